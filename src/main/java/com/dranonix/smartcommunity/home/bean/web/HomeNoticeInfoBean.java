/*
 * Holds one notice summary (cover image URL, id, related ids, publish time, send status and title)
 * and lets it pass between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must handle the same six fields in the same order. CREATOR is the static hook
 * Android uses to rebuild instances from a Parcel.
 */
package com.dranonix.smartcommunity.home.bean.web;

import android.os.Parcel;
import android.os.Parcelable;

public class HomeNoticeInfoBean implements Parcelable {

    private String coverImageUrl;
    private String id;
    private String noticeRelationIds;
    private String publishTime;
    private int sendStatus;
    private String titleName;

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNoticeRelationIds() {
        return noticeRelationIds;
    }

    public void setNoticeRelationIds(String noticeRelationIds) {
        this.noticeRelationIds = noticeRelationIds;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public int getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(int sendStatus) {
        this.sendStatus = sendStatus;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    @Override
    public String toString() {
        // Null string fields print as the text null inside the quotes, because string
        // concatenation converts null that way.
        return "HomeNoticeInfoBean{" +
                "coverImageUrl='" + coverImageUrl + '\'' +
                ", id='" + id + '\'' +
                ", noticeRelationIds='" + noticeRelationIds + '\'' +
                ", publishTime='" + publishTime + '\'' +
                ", sendStatus=" + sendStatus +
                ", titleName='" + titleName + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns zero because none of the fields holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the parcel format: four strings, then the int sendStatus, then
        // titleName. The Parcel constructor reads fields back by position, so any field that is
        // added or moved must change in both places.
        dest.writeString(this.coverImageUrl);
        dest.writeString(this.id);
        dest.writeString(this.noticeRelationIds);
        dest.writeString(this.publishTime);
        dest.writeInt(this.sendStatus);
        dest.writeString(this.titleName);
    }

    public HomeNoticeInfoBean() {
    }

    /**
     * Reads fields by position, in the same order writeToParcel wrote them. If the two orders
     * differ, values land in the wrong fields or the int is read from string data.
     */
    protected HomeNoticeInfoBean(Parcel in) {
        this.coverImageUrl = in.readString();
        this.id = in.readString();
        this.noticeRelationIds = in.readString();
        this.publishTime = in.readString();
        this.sendStatus = in.readInt();
        this.titleName = in.readString();
    }

    /**
     * Android requires a static field with exactly this name. newArray only allocates the array
     * and leaves every element null.
     */
    public static final Creator<HomeNoticeInfoBean> CREATOR = new Creator<HomeNoticeInfoBean>() {
        @Override
        public HomeNoticeInfoBean createFromParcel(Parcel source) {
            return new HomeNoticeInfoBean(source);
        }

        @Override
        public HomeNoticeInfoBean[] newArray(int size) {
            return new HomeNoticeInfoBean[size];
        }
    };
}
