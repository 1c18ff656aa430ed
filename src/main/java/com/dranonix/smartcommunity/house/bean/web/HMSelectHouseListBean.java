/*
 * Building, unit or house entry (id and name) that can travel in a Parcel between components; its
 * fields are set only by JSON mapping or by the Parcel constructor.
 */
package com.dranonix.smartcommunity.house.bean.web;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 楼栋、单元或房屋（选择房屋时逐级列出）
 */
public class HMSelectHouseListBean implements Parcelable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the read order in the Parcel constructor, id then name; swapping
        // one side swaps the two values on the other.
        dest.writeString(this.id);
        dest.writeString(this.name);
    }

    protected HMSelectHouseListBean(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
    }

    public static final Parcelable.Creator<HMSelectHouseListBean> CREATOR = new Parcelable.Creator<HMSelectHouseListBean>() {
        @Override
        public HMSelectHouseListBean createFromParcel(Parcel source) {
            return new HMSelectHouseListBean(source);
        }

        @Override
        public HMSelectHouseListBean[] newArray(int size) {
            return new HMSelectHouseListBean[size];
        }
    };
}
