/*
 * Holds one file or folder entry as a Realm record keyed by its path, with optional account,
 * password and nickname for paths containing "smb". The public getters and setters go through the
 * k() to r() and c() to j() accessors, which here just read and write the fields. The entry also
 * travels through a Parcel, where FileItemEntityCreator rebuilds it, and through Java
 * serialization. Equality and hashing use only the name and the path.
 */
package com.evrator.android.db.model;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.i;

import java.io.Serializable;

public class FileItemEntity extends RealmObject implements Parcelable, i, Serializable {
    /**
     * 文件名字
     */
    private String fileName;
    /**
     * 文件路径
     */
    @PrimaryKey
    private String path;

    /**
     * 是否为文件夹
     */
    private boolean isDir = true;

    // 用于smb协议文件夹的访问
    private String account;
    private String password;
    private String nickName;

    // 是否为匿名访问
    private boolean anonymous = false;

    /**
     * 用于区分是否为用户添加文件夹
     */
    private boolean addByUser = false;


    /**
     * Leaves every field at its default: isDir true, anonymous and addByUser false, strings null.
     * Realm needs a public no-argument constructor.
     */
    public FileItemEntity() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, and any non-zero byte
     * becomes true. Adding or reordering a field means changing both methods together.
     */
    protected FileItemEntity(Parcel in) {
        fileName = in.readString();
        path = in.readString();
        isDir = in.readByte() != 0;
        account = in.readString();
        password = in.readString();
        nickName = in.readString();
        anonymous = in.readByte() != 0;
        addByUser = in.readByte() != 0;
    }

    public static final Creator<FileItemEntity> CREATOR = new FileItemEntityCreator();

    /**
     * Sets only the name, the path and the directory flag; the credentials and the other two flags
     * keep their defaults.
     */
    public FileItemEntity(String fileName, String path, boolean isDir) {
        this.fileName = fileName;
        this.path = path;
        this.isDir = isDir;
    }

    /**
     * The getters and setters call the single-letter accessors instead of touching the fields, so
     * whatever those accessors do decides what is read or stored.
     */
    public String getFileName() {
        return k();
    }

    public void setFileName(String str) {
        f(str);
    }

    public void setAnonymous(boolean anonymous) {
        d(anonymous);
    }

    public String getPath() {
        return l();
    }

    public void setPath(String str) {
        g(str);
    }

    public void setAddByUser(boolean addByUser) {
        e(addByUser);
    }

    public void setAccount(String str) {
        h(str);
    }

    /**
     * The only setter for isDir in this class; no public setDir wrapper forwards to it.
     */
    @Override
    public void c(boolean isDir) {
        this.isDir = isDir;
    }

    public boolean isDir() {
        return m();
    }

    public String getParentPath() {
        return parentPathOf(l());
    }

    public void setPassword(String str) {
        i(str);
    }

    @Override
    public void d(boolean anonymous) {
        this.anonymous = anonymous;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setNickName(String str) {
        j(str);
    }

    @Override
    public void e(boolean addByUser) {
        this.addByUser = addByUser;
    }

    /**
     * 路径不为空且不是smb路径时返回true
     */
    public boolean isLocal() {
        // The test matches "smb" anywhere in the path, so any path that contains it counts as
        // remote. A null path is not local either.
        return (l() == null || l().contains("smb")) ? false : true;
    }


    @Override
    public boolean equals(Object obj) {
        // Two entries are equal when both fileName and path are equal, with null matching null;
        // isDir, the credentials and the flags are ignored. Because getClass() must match exactly,
        // a subclass instance never equals a plain FileItemEntity.
        boolean result = true;
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        FileItemEntity fileItemEntity = (FileItemEntity) obj;
        if (k() != null ? !k().equals(fileItemEntity.k()) : fileItemEntity.k() != null) {
            result = false;
        } else if (l() != null) {
            result = l().equals(fileItemEntity.l());
        } else if (fileItemEntity.l() != null) {
            result = false;
        }
        return result;
    }

    public String getAccount() {
        return n();
    }

    @Override
    public void f(String str) {
        fileName = str;
    }

    public String getPassword() {
        return o();
    }

    @Override
    public void g(String str) {
        path = str;
    }

    public String getNickName() {
        return p();
    }

    @Override
    public void h(String str) {
        account = str;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, computed as 31 × hash(fileName) + hash(path) with
        // null counted as 0, so equal entries always share a hash.
        return ((k() != null ? k().hashCode() : 0) * 31) + (l() != null ? l().hashCode() : 0);
    }

    @Override
    public void i(String str) {
        password = str;
    }

    public boolean isAnonymous() {
        return q();
    }

    @Override
    public void j(String str) {
        nickName = str;
    }

    public boolean isAddByUser() {
        return r();
    }


    @Override
    public String k() {
        return fileName;
    }

    @Override
    public String l() {
        return path;
    }

    @Override
    public boolean m() {
        return isDir;
    }

    @Override
    public String n() {
        return account;
    }

    @Override
    public String o() {
        return password;
    }

    @Override
    public String p() {
        return nickName;
    }

    @Override
    public boolean q() {
        return anonymous;
    }

    @Override
    public boolean r() {
        return addByUser;
    }

    @Override
    public String toString() {
        return "FileItemEntity{fileName='" + k() + "', path='" + l() + "', isDir=" + m() + ", account='" + n() + "', password='" + o() + "', nickName='" + p() + "', anonymous=" + q() + ", isAddByUser=" + r() + '}';
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the format the Parcel constructor reads back; each boolean
        // is written as 1 or 0.
        dest.writeString(k());
        dest.writeString(l());
        dest.writeByte((byte) (m() ? 1 : 0));
        dest.writeString(n());
        dest.writeString(o());
        dest.writeString(p());
        dest.writeByte((byte) (q() ? 1 : 0));
        dest.writeByte((byte) (r() ? 1 : 0));
    }

    // smb路径的上级目录，不是smb路径或已是根目录时返回null
    private String parentPathOf(String str) {
        if (str.contains("smb")) {
            int length = str.length() - 2;
            int lastIndexOf = str.lastIndexOf("/", length);
            if (lastIndexOf != 5) {
                str = str.substring(0, lastIndexOf + 1);
                return str;
            }
        }
        str = null;
        return str;
    }


}
