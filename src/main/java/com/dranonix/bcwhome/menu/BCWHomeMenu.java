/*
 * Holds one home-screen menu entry: its id, display name, image resource, badge state, sort
 * position and its enabled and added flags. Instances move between components through the Android
 * Parcel mechanism, via writeToParcel and the CREATOR-backed constructor. The menu manager also
 * stores them as JSON and files each one into its selected or unselected list by the enable flag.
 */
package com.dranonix.bcwhome.menu;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 首页展示的menu实体
 */
public class BCWHomeMenu implements Parcelable {

    private int menuId;//每个菜单具备唯一Id
    private int sortIndex;//排序索引
    private String name;//名称
    private int imgResId;
    /**
     * Besides display, the manager uses this flag to choose which stored list a newly seen menu
     * joins and which list it is removed from.
     */
    private boolean enable;//是否可用(已添加的item为true，未添加的item为false)
    private boolean added;
    private boolean showBadge;
    private int badgeNum;


    public int getMenuId() {
        return menuId;
    }

    public void setMenuId(int menuId) {
        this.menuId = menuId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImgResId() {
        return imgResId;
    }

    public void setImgResId(int imgResId) {
        this.imgResId = imgResId;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isAdded() {
        return added;
    }

    public void setAdded(boolean added) {
        this.added = added;
    }

    public int getBadgeNum() {
        return badgeNum;
    }

    public void setBadgeNum(int badgeNum) {
        this.badgeNum = badgeNum;
    }

    public boolean isShowBadge() {
        return showBadge;
    }

    public void setShowBadge(boolean showBadge) {
        this.showBadge = showBadge;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public BCWHomeMenu() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the read order in the Parcel constructor exactly; each
        // boolean goes out as one byte, 1 or 0, and sortIndex is written last.
        dest.writeInt(this.menuId);
        dest.writeString(this.name);
        dest.writeInt(this.imgResId);
        dest.writeByte(this.enable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.added ? (byte) 1 : (byte) 0);
        dest.writeInt(this.badgeNum);
        dest.writeByte(this.showBadge ? (byte) 1 : (byte) 0);
        dest.writeInt(this.sortIndex);
    }

    protected BCWHomeMenu(Parcel in) {
        this.menuId = in.readInt();
        this.name = in.readString();
        this.imgResId = in.readInt();
        // Any nonzero byte reads back as true, so the 1/0 bytes written above round-trip
        // unchanged.
        this.enable = in.readByte() != 0;
        this.added = in.readByte() != 0;
        this.badgeNum = in.readInt();
        this.showBadge = in.readByte() != 0;
        this.sortIndex = in.readInt();
    }

    /**
     * Parcelable framework entry point; createFromParcel rebuilds an instance through the
     * protected constructor.
     */
    public static final Parcelable.Creator<BCWHomeMenu> CREATOR = new Parcelable.Creator<BCWHomeMenu>() {
        @Override
        public BCWHomeMenu createFromParcel(Parcel source) {
            return new BCWHomeMenu(source);
        }

        @Override
        public BCWHomeMenu[] newArray(int size) {
            return new BCWHomeMenu[size];
        }
    };
}
