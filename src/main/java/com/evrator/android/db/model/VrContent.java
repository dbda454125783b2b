/*
 * Stores one VR content item as a Realm record: its id, title, type, poster, version data,
 * download progress and local file paths. Every public getter and setter goes through a realmGet$
 * or realmSet$ accessor that here just reads or writes the public field; Realm's managed proxies
 * use accessors with these names to serve stored values. The type checks test whether type ends
 * with a DBUtil.ContentType name. The object is passed between components as a Parcelable, with a
 * fixed field order shared by the Parcel constructor and writeToParcel.
 */
package com.evrator.android.db.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrator.android.db.api.DBUtil;

import io.realm.RealmObject;

/**
 * 应用在DB中存储的内容
 */
public class VrContent extends RealmObject implements Parcelable {
    /**
     * vr 内容的Id
     */
    public String contentId;
    /**
     * vr内容的标题
     */
    public String title;
    /**
     * vr内容的类型
     */
    public String type;
    /**
     * 海报图片的url地址
     */
    public String posterImageUrl;
    /**
     * 最近一次更新的时间
     */
    public long updateTime;
    /**
     * 下载开始的时间
     */
    public long downLoadTime;
    /**
     * 内容的总大小
     */
    public long filesize;


    /**
     * 下载地址
     */
    public String downLoadUrl;

    /**
     * 时长
     */
    public long duration;

    public String packageName;

    /**
     * 版本号
     */
    public int versionCode;

    /**
     * 版本名
     */
    public String versionName;

    /**
     * 下载的标记
     */
    public long downloadId;

    public long downloadFilesize;

    /**
     * 下载状态
     */
    public String downloadState;

    /**
     * 本地保存的文件名
     */
    public String filePath;
    /**
     * 图片的本地文件路径
     */
    public String imageFilePath;

    /**
     * 作者
     */
    public String author;

    public int level;


    /**
     * Leaves every string null and every number zero; Realm needs a public no-argument
     * constructor, and callers fill the fields through the setters.
     */
    public VrContent() {

    }

    /**
     * Reads sixteen values in the order writeToParcel writes them. Duration, downloadId and
     * versionCode are not in that sequence, so after a round trip they keep their default of 0.
     * updateTime is read near the end, not next to downLoadTime, because that is where the writer
     * puts it.
     */
    public VrContent(Parcel in) {
        contentId = in.readString();
        title = in.readString();
        type = in.readString();
        posterImageUrl = in.readString();
        downLoadTime = in.readLong();
        filesize = in.readLong();
        downloadState = in.readString();
        filePath = in.readString();
        downLoadUrl = in.readString();
        packageName = in.readString();
        downloadFilesize = in.readLong();
        author = in.readString();
        imageFilePath = in.readString();
        versionName = in.readString();
        updateTime = in.readLong();
        level = in.readInt();
    }


    /**
     * Each getter returns the result of its realmGet$ accessor rather than the field, so the
     * accessor decides what callers see.
     */
    public String getAuthor() {
        return realmGet$author();
    }

    public String getContentId() {
        return realmGet$contentId();
    }

    public long getDownLoadTime() {
        return realmGet$downLoadTime();
    }

    public String getDownLoadUrl() {
        return realmGet$downLoadUrl();
    }

    public long getDownloadFilesize() {
        return realmGet$downloadFilesize();
    }

    public long getDownloadId() {
        return realmGet$downloadId();
    }

    public String getDownloadState() {
        return realmGet$downloadState();
    }

    public long getDuration() {
        return realmGet$duration();
    }

    public String getFilePath() {
        return realmGet$filePath();
    }

    public long getFilesize() {
        return realmGet$filesize();
    }

    public String getImageFilePath() {
        return realmGet$imageFilePath();
    }

    public int getLevel() {
        return realmGet$level();
    }

    public String getPackageName() {
        return realmGet$packageName();
    }

    public String getPosterImageUrl() {
        return realmGet$posterImageUrl();
    }

    public String getTitle() {
        return realmGet$title();
    }

    public String getType() {
        return realmGet$type();
    }

    public long getUpdateTime() {
        return realmGet$updateTime();
    }

    public int getVersionCode() {
        return realmGet$versionCode();
    }

    public String getVersionName() {
        return realmGet$versionName();
    }

    /**
     * 该vr 内容是否为游戏类型
     *
     * @return true if game， false otherwise
     */
    public boolean isGame() {
        // Expects a non-null type. It matches when type ends with the game constant's toString(),
        // so a type that has extra text before that name still counts as a game.
        return realmGet$type().endsWith(DBUtil.ContentType.game.toString());
    }


    /**
     * Uses the same suffix rule as isGame, compared against the hide constant.
     */
    public boolean isHide() {
        return realmGet$type().endsWith(DBUtil.ContentType.hide.toString());
    }


    /**
     * 该vr 内容是否为视频类型
     *
     * @return true if video, false otherwise
     */
    public boolean isVideo() {
        // Uses the same suffix rule as isGame, compared against the video constant.
        return realmGet$type().endsWith(DBUtil.ContentType.video.toString());
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * The realmGet$ accessors read the fields directly; they are the only place the public getters
     * read state.
     */
    public String realmGet$author() {
        return author;
    }

    public String realmGet$contentId() {
        return contentId;
    }

    public long realmGet$downLoadTime() {
        return downLoadTime;
    }

    public String realmGet$downLoadUrl() {
        return downLoadUrl;
    }

    public long realmGet$downloadFilesize() {
        return downloadFilesize;
    }

    public long realmGet$downloadId() {
        return downloadId;
    }

    public String realmGet$downloadState() {
        return downloadState;
    }

    public long realmGet$duration() {
        return duration;
    }

    public String realmGet$filePath() {
        return filePath;
    }

    public long realmGet$filesize() {
        return filesize;
    }

    public String realmGet$imageFilePath() {
        return imageFilePath;
    }

    public int realmGet$level() {
        return level;
    }

    public String realmGet$packageName() {
        return packageName;
    }

    public String realmGet$posterImageUrl() {
        return posterImageUrl;
    }

    public String realmGet$title() {
        return title;
    }

    public String realmGet$type() {
        return type;
    }

    public long realmGet$updateTime() {
        return updateTime;
    }

    public int realmGet$versionCode() {
        return versionCode;
    }

    public String realmGet$versionName() {
        return versionName;
    }

    /**
     * Each realmSet$ accessor assigns its field with no checks, so null strings and negative
     * sizes, times or levels are stored as given.
     */
    public void realmSet$author(String str) {
        author = str;
    }

    public void realmSet$contentId(String str) {
        contentId = str;
    }

    public void realmSet$downLoadTime(long time) {
        downLoadTime = time;
    }

    public void realmSet$downLoadUrl(String str) {
        downLoadUrl = str;
    }

    public void realmSet$downloadFilesize(long size) {
        downloadFilesize = size;
    }

    public void realmSet$downloadId(long id) {
        downloadId = id;
    }

    public void realmSet$downloadState(String str) {
        downloadState = str;
    }

    public void realmSet$duration(long time) {
        duration = time;
    }

    public void realmSet$filePath(String str) {
        filePath = str;
    }

    public void realmSet$filesize(long size) {
        filesize = size;
    }

    public void realmSet$imageFilePath(String str) {
        imageFilePath = str;
    }

    public void realmSet$level(int i) {
        level = i;
    }

    public void realmSet$packageName(String str) {
        packageName = str;
    }

    public void realmSet$posterImageUrl(String str) {
        posterImageUrl = str;
    }

    public void realmSet$title(String str) {
        title = str;
    }

    public void realmSet$type(String str) {
        type = str;
    }

    public void realmSet$updateTime(long time) {
        updateTime = time;
    }

    public void realmSet$versionCode(int i) {
        versionCode = i;
    }

    public void realmSet$versionName(String str) {
        versionName = str;
    }


    /**
     * The public setters only forward to the realmSet$ accessors, so any change to how a value is
     * stored belongs in the accessor.
     */
    public void setAuthor(String str) {
        realmSet$author(str);
    }

    public void setContentId(String str) {
        realmSet$contentId(str);
    }

    public void setDownLoadTime(long time) {
        realmSet$downLoadTime(time);
    }

    public void setDownLoadUrl(String str) {
        realmSet$downLoadUrl(str);
    }

    public void setDownloadFilesize(long size) {
        realmSet$downloadFilesize(size);
    }

    public void setDownloadId(long id) {
        realmSet$downloadId(id);
    }

    public void setDownloadState(String str) {
        realmSet$downloadState(str);
    }

    public void setDuration(long time) {
        realmSet$duration(time);
    }

    public void setFilePath(String str) {
        realmSet$filePath(str);
    }

    public void setFilesize(long size) {
        realmSet$filesize(size);
    }

    public void setImageFilePath(String str) {
        realmSet$imageFilePath(str);
    }

    public void setLevel(int i) {
        realmSet$level(i);
    }

    public void setPackageName(String str) {
        realmSet$packageName(str);
    }

    public void setPosterImageUrl(String str) {
        realmSet$posterImageUrl(str);
    }

    public void setTitle(String str) {
        realmSet$title(str);
    }

    public void setType(String str) {
        realmSet$type(str);
    }

    public void setUpdateTime(long time) {
        realmSet$updateTime(time);
    }

    public void setVersionCode(int i) {
        realmSet$versionCode(i);
    }

    public void setVersionName(String str) {
        realmSet$versionName(str);
    }


    @Override
    public String toString() {
        // Shows only the id, type, poster URL, title, author, download state, download id and file
        // path. downloadId is printed here even though it does not travel through the Parcel.
        return "vrid:" + realmGet$contentId() + ";type:" + realmGet$type() + ",posterImageUrl:" + realmGet$posterImageUrl() + ";title:" + realmGet$title() + ";author:" + realmGet$author() + ";downloadState:" + realmGet$downloadState() + ";downloadId:" + realmGet$downloadId() + ";filePath:" + realmGet$filePath();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // These writes are the wire format and must stay in step with the Parcel constructor. For
        // example, moving updateTime to follow downLoadTime here but not in the reader would make
        // the reader take the updateTime value as filesize and push every later long one slot
        // along.
        dest.writeString(realmGet$contentId());
        dest.writeString(realmGet$title());
        dest.writeString(realmGet$type());
        dest.writeString(realmGet$posterImageUrl());
        dest.writeLong(realmGet$downLoadTime());
        dest.writeLong(realmGet$filesize());
        dest.writeString(realmGet$downloadState());
        dest.writeString(realmGet$filePath());
        dest.writeString(realmGet$downLoadUrl());
        dest.writeString(realmGet$packageName());
        dest.writeLong(realmGet$downloadFilesize());
        dest.writeString(realmGet$author());
        dest.writeString(realmGet$imageFilePath());
        dest.writeString(realmGet$versionName());
        dest.writeLong(realmGet$updateTime());
        dest.writeInt(realmGet$level());

    }

    /**
     * The object Android looks up to unparcel this class; VrContentCreator forwards to the Parcel
     * constructor.
     */
    public static final Creator<VrContent> CREATOR = new VrContentCreator();

}
