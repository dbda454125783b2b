/*
 * Holds one file or folder entry as a Realm record keyed by its path, with optional account,
 * password and nickname for paths containing "smb". The public getters and setters go through the
 * realmGet$ and realmSet$ accessors, which here just read and write the fields. The entry also
 * travels through a Parcel, where FileItemEntityCreator rebuilds it, and through Java
 * serialization. Equality and hashing use only the name and the path.
 */
package com.evrator.android.db.model;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

public class FileItemEntity extends RealmObject implements Parcelable, Serializable {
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
     * The getters and setters call the realmGet$/realmSet$ accessors instead of touching the fields, so
     * whatever those accessors do decides what is read or stored.
     */
    public String getFileName() {
        return realmGet$fileName();
    }

    public void setFileName(String str) {
        realmSet$fileName(str);
    }

    public void setAnonymous(boolean anonymous) {
        realmSet$anonymous(anonymous);
    }

    public String getPath() {
        return realmGet$path();
    }

    public void setPath(String str) {
        realmSet$path(str);
    }

    public void setAddByUser(boolean addByUser) {
        realmSet$addByUser(addByUser);
    }

    public void setAccount(String str) {
        realmSet$account(str);
    }

    /**
     * The only setter for isDir in this class; no public setDir wrapper forwards to it.
     */
    public void realmSet$isDir(boolean isDir) {
        this.isDir = isDir;
    }

    public boolean isDir() {
        return realmGet$isDir();
    }

    public String getParentPath() {
        return parentPathOf(realmGet$path());
    }

    public void setPassword(String str) {
        realmSet$password(str);
    }

    public void realmSet$anonymous(boolean anonymous) {
        this.anonymous = anonymous;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setNickName(String str) {
        realmSet$nickName(str);
    }

    public void realmSet$addByUser(boolean addByUser) {
        this.addByUser = addByUser;
    }

    /**
     * 路径不为空且不是smb路径时返回true
     */
    public boolean isLocal() {
        // The test matches "smb" anywhere in the path, so any path that contains it counts as
        // remote. A null path is not local either.
        return (realmGet$path() == null || realmGet$path().contains("smb")) ? false : true;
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
        if (realmGet$fileName() != null ? !realmGet$fileName().equals(fileItemEntity.realmGet$fileName()) : fileItemEntity.realmGet$fileName() != null) {
            result = false;
        } else if (realmGet$path() != null) {
            result = realmGet$path().equals(fileItemEntity.realmGet$path());
        } else if (fileItemEntity.realmGet$path() != null) {
            result = false;
        }
        return result;
    }

    public String getAccount() {
        return realmGet$account();
    }

    public void realmSet$fileName(String str) {
        fileName = str;
    }

    public String getPassword() {
        return realmGet$password();
    }

    public void realmSet$path(String str) {
        path = str;
    }

    public String getNickName() {
        return realmGet$nickName();
    }

    public void realmSet$account(String str) {
        account = str;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, computed as 31 × hash(fileName) + hash(path) with
        // null counted as 0, so equal entries always share a hash.
        return ((realmGet$fileName() != null ? realmGet$fileName().hashCode() : 0) * 31) + (realmGet$path() != null ? realmGet$path().hashCode() : 0);
    }

    public void realmSet$password(String str) {
        password = str;
    }

    public boolean isAnonymous() {
        return realmGet$anonymous();
    }

    public void realmSet$nickName(String str) {
        nickName = str;
    }

    public boolean isAddByUser() {
        return realmGet$addByUser();
    }


    public String realmGet$fileName() {
        return fileName;
    }

    public String realmGet$path() {
        return path;
    }

    public boolean realmGet$isDir() {
        return isDir;
    }

    public String realmGet$account() {
        return account;
    }

    public String realmGet$password() {
        return password;
    }

    public String realmGet$nickName() {
        return nickName;
    }

    public boolean realmGet$anonymous() {
        return anonymous;
    }

    public boolean realmGet$addByUser() {
        return addByUser;
    }

    @Override
    public String toString() {
        return "FileItemEntity{fileName='" + realmGet$fileName() + "', path='" + realmGet$path() + "', isDir=" + realmGet$isDir() + ", account='" + realmGet$account() + "', password='" + realmGet$password() + "', nickName='" + realmGet$nickName() + "', anonymous=" + realmGet$anonymous() + ", isAddByUser=" + realmGet$addByUser() + '}';
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the format the Parcel constructor reads back; each boolean
        // is written as 1 or 0.
        dest.writeString(realmGet$fileName());
        dest.writeString(realmGet$path());
        dest.writeByte((byte) (realmGet$isDir() ? 1 : 0));
        dest.writeString(realmGet$account());
        dest.writeString(realmGet$password());
        dest.writeString(realmGet$nickName());
        dest.writeByte((byte) (realmGet$anonymous() ? 1 : 0));
        dest.writeByte((byte) (realmGet$addByUser() ? 1 : 0));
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
