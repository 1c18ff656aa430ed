/*
 * Holds one house person's record as twenty plain fields with getters and setters, and lets it
 * travel between Android components through Parcel. writeToParcel and the protected Parcel
 * constructor form a pair that must write and read the same fields in the same order. CREATOR is
 * the entry point Android uses to reach that constructor. A copy constructor duplicates another
 * instance field by field, and toString renders every field on one line.
 */
package com.dranonix.smartcommunity.house.bean.web;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Has no equals or hashCode, so two instances with equal fields still compare by identity.
 */
public class HMHousePersonInfo implements Parcelable {

    /**
     * Every field except agender and cardType is a String, so unset text fields are null while
     * those two default to 0.
     */
    private String id;//":5,
    private int agender;//":1,
    private String birthdate;
    private String cardImage;//身份证 图片
    private String cardNo;//身份证
    /**
     * Numeric code that sits beside the display text in cardTypeName; the two are set
     * independently, so nothing here keeps them consistent.
     */
    private int cardType;//":0,
    private String cardTypeName;//":"身份证",
    private String houseDeedImages;//房套deed 图片
    private String houseId;//":1,
    private String housePersonCode;//":"",
    private String lesseeEndTime;//":null,
    private String lesseeStartTime;//":null,
    private String mobile;
    private String name;
    private String nationName;
    /**
     * nation and nationName have separate setters with no link between them, and the same holds
     * for nationality and nationalityName.
     */
    private String nation;//":"01",
    private String nationSsx;
    private String nationality;//":"001"      中国  国籍
    private String nationalityName;// 国籍
    private String personImage;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getAgender() {
        return agender;
    }

    public void setAgender(int agender) {
        this.agender = agender;
    }

    public String getBirthdate() {
        return birthdate;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    public String getCardImage() {
        return cardImage;
    }

    public void setCardImage(String cardImage) {
        this.cardImage = cardImage;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public String getCardTypeName() {
        return cardTypeName;
    }

    public void setCardTypeName(String cardTypeName) {
        this.cardTypeName = cardTypeName;
    }

    public String getHouseDeedImages() {
        return houseDeedImages;
    }

    public void setHouseDeedImages(String houseDeedImages) {
        this.houseDeedImages = houseDeedImages;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getHousePersonCode() {
        return housePersonCode;
    }

    public void setHousePersonCode(String housePersonCode) {
        this.housePersonCode = housePersonCode;
    }

    public String getLesseeEndTime() {
        return lesseeEndTime;
    }

    public void setLesseeEndTime(String lesseeEndTime) {
        this.lesseeEndTime = lesseeEndTime;
    }

    public String getLesseeStartTime() {
        return lesseeStartTime;
    }

    public void setLesseeStartTime(String lesseeStartTime) {
        this.lesseeStartTime = lesseeStartTime;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNationName() {
        return nationName;
    }

    public void setNationName(String nationName) {
        this.nationName = nationName;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getNationSsx() {
        return nationSsx;
    }

    public void setNationSsx(String nationSsx) {
        this.nationSsx = nationSsx;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getNationalityName() {
        return nationalityName;
    }

    public void setNationalityName(String nationalityName) {
        this.nationalityName = nationalityName;
    }

    public String getPersonImage() {
        return personImage;
    }

    public void setPersonImage(String personImage) {
        this.personImage = personImage;
    }

    /**
     * Concatenates all twenty fields in declaration order, quoting the strings but not the two
     * ints. A null string prints as the text null inside the quotes, so an instance with only name
     * set to A gives id='null', agender=0, and later name='A'.
     */
    @Override
    public String toString() {
        return "HMHousePersonInfo{" +
                "id='" + id + '\'' +
                ", agender=" + agender +
                ", birthdate='" + birthdate + '\'' +
                ", cardImage='" + cardImage + '\'' +
                ", cardNo='" + cardNo + '\'' +
                ", cardType=" + cardType +
                ", cardTypeName='" + cardTypeName + '\'' +
                ", houseDeedImages='" + houseDeedImages + '\'' +
                ", houseId='" + houseId + '\'' +
                ", housePersonCode='" + housePersonCode + '\'' +
                ", lesseeEndTime='" + lesseeEndTime + '\'' +
                ", lesseeStartTime='" + lesseeStartTime + '\'' +
                ", mobile='" + mobile + '\'' +
                ", name='" + name + '\'' +
                ", nationName='" + nationName + '\'' +
                ", nation='" + nation + '\'' +
                ", nationSsx='" + nationSsx + '\'' +
                ", nationality='" + nationality + '\'' +
                ", nationalityName='" + nationalityName + '\'' +
                ", personImage='" + personImage + '\'' +
                '}';
    }

    /**
     * Returns 0 because the parcel gets only strings and ints and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes eighteen strings and two ints in a fixed sequence. Parcel stores no field names, so
     * adding, removing or reordering a write here without the same change in the Parcel
     * constructor shifts every later value into the wrong field. flags is not consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString accepts null and readString gives it back as null, so unset fields
        // round-trip unchanged.
        dest.writeString(this.id);
        // The ints sit in the second and sixth slots and must be read back with readInt at those
        // same positions.
        dest.writeInt(this.agender);
        dest.writeString(this.birthdate);
        dest.writeString(this.cardImage);
        dest.writeString(this.cardNo);
        dest.writeInt(this.cardType);
        dest.writeString(this.cardTypeName);
        dest.writeString(this.houseDeedImages);
        dest.writeString(this.houseId);
        dest.writeString(this.housePersonCode);
        dest.writeString(this.lesseeEndTime);
        dest.writeString(this.lesseeStartTime);
        dest.writeString(this.mobile);
        dest.writeString(this.name);
        dest.writeString(this.nationName);
        dest.writeString(this.nation);
        dest.writeString(this.nationSsx);
        dest.writeString(this.nationality);
        dest.writeString(this.nationalityName);
        dest.writeString(this.personImage);
    }

    /**
     * Needed because declaring other constructors removes Java's implicit no-argument one.
     */
    public HMHousePersonInfo() {
    }

    /**
     * Copies all fields of the given info; a null info leaves this one empty.
     */
    public HMHousePersonInfo(HMHousePersonInfo info) {
        if (info == null) {
            return;
        }
        // Copies each field through the source's getters. The strings are shared references, but
        // String is immutable, so a later setter on either object changes only that object.
        this.id = info.getId();
        this.agender = info.getAgender();
        this.birthdate = info.getBirthdate();
        this.cardImage = info.getCardImage();
        this.cardNo = info.getCardNo();
        this.cardType = info.getCardType();
        this.cardTypeName = info.getCardTypeName();
        this.houseDeedImages = info.getHouseDeedImages();
        this.houseId = info.getHouseId();
        this.housePersonCode = info.getHousePersonCode();
        this.lesseeEndTime = info.getLesseeEndTime();
        this.lesseeStartTime = info.getLesseeStartTime();
        this.mobile = info.getMobile();
        this.name = info.getName();
        this.nationName = info.getNationName();
        this.nation = info.getNation();
        this.nationSsx = info.getNationSsx();
        this.nationality = info.getNationality();
        this.nationalityName = info.getNationalityName();
        this.personImage = info.getPersonImage();
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them; in the shown code it is
     * reached only through CREATOR.createFromParcel.
     */
    protected HMHousePersonInfo(Parcel in) {
        this.id = in.readString();
        this.agender = in.readInt();
        this.birthdate = in.readString();
        this.cardImage = in.readString();
        this.cardNo = in.readString();
        this.cardType = in.readInt();
        this.cardTypeName = in.readString();
        this.houseDeedImages = in.readString();
        this.houseId = in.readString();
        this.housePersonCode = in.readString();
        this.lesseeEndTime = in.readString();
        this.lesseeStartTime = in.readString();
        this.mobile = in.readString();
        this.name = in.readString();
        this.nationName = in.readString();
        this.nation = in.readString();
        this.nationSsx = in.readString();
        this.nationality = in.readString();
        this.nationalityName = in.readString();
        this.personImage = in.readString();
    }

    /**
     * Android looks up this public static field by the name CREATOR when unparcelling, so renaming
     * it or making it non-static breaks reconstruction of this type.
     */
    public static final Parcelable.Creator<HMHousePersonInfo> CREATOR = new Parcelable.Creator<HMHousePersonInfo>() {
        @Override
        public HMHousePersonInfo createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which consumes the twenty values from the
            // parcel's current position.
            return new HMHousePersonInfo(source);
        }

        @Override
        public HMHousePersonInfo[] newArray(int size) {
            // Returns an array of nulls of the requested length, so size 3 gives three null slots
            // and size 0 gives an empty array.
            return new HMHousePersonInfo[size];
        }
    };
}
