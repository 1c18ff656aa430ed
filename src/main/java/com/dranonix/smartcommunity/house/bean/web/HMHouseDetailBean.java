/*
 * Holds one person's record for a house as 28 String fields with plain getters and setters. It
 * implements Android's Parcelable so the record can be flattened into a Parcel and rebuilt
 * elsewhere. writeToParcel writes the fields in one fixed sequence, and the protected Parcel
 * constructor reads them back in that same sequence. CREATOR is the hook the framework calls to
 * rebuild an instance. Because parcel data is positional and carries no field names, those two
 * methods must stay in lockstep whenever a field is added, removed or moved.
 */
package com.dranonix.smartcommunity.house.bean.web;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Every value is kept as raw String text, including the birth date and the lease start and end
 * times. The class does no parsing, formatting or validation, and accepts null or empty text in
 * any field.
 */
public class HMHouseDetailBean implements Parcelable{
    /**
     * 家庭地址
     */
    private String address;
    /**
     * 居民性别
     */
    private String agender;
    /**
     * 居民性别名称
     */
    private String agenderName;
    /**
     * 居民出生日期
     */
    private String birthdateStr;
    /**
     * 居民证件上传地址
     */
    private String cardImage;
    /**
     * 居民证件URL全路径
     */
    private String cardImageUrl;
    /**
     * 证件号码
     */
    private String cardNo;
    /**
     * 证件类型
     */
    private String cardType;
    /**
     * 证件类型名称
     */
    private String cardTypeName;
    /**
     * 房产证上传地址
     */
    private String houseDeedImages;
    /**
     * 房产证URL全路径
     */
    private String houseDeedImagesUrl;
    /**
     * 所属房屋唯一ID
     */
    private String houseId;
    /**
     * 所属房屋编号
     */
    private String houseNum;
    /**
     * id唯一标识
     */
    private String id;
    /**
     * 手机号码
     */
    private String mobile;
    /**
     * 居民姓名
     */
    private String name;
    /**
     * 民族
     */
    private String nation;
    /**
     * 民族名称
     */
    private String nationName;
    /**
     * 少数民族属性
     **/
    private String nationSsx;
    /**
     * 少数民族属性名称
     */
    private String nationSsxName;
    /**
     * 国籍
     */
    private String nationality;
    /**
     * 国籍名称
     */
    private String nationalityName;
    /**
     * 居民个人照片上传地址
     */
    private String personImage;
    /**
     * 居民个人照片URL路径
     */
    private String personImageUrl;
    /**
     * 关系类型
     */
    private String housePersonCode;
    /**
     * 关系类型名称
     */
    private String housePersonCodeName;
    /**
     * 租赁开始时间
     */
    private String lesseeStartTime;
    /**
     * 租赁结束时间
     */
    private String lesseeEndTime;

    /**
     * Accessors store and return the reference exactly as given, with no trimming or null check,
     * so a field that was never set reads back as null.
     */
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAgender() {
        return agender;
    }

    /**
     * Setting a code such as agender does not touch its matching Name field, here agenderName.
     * Each code/name pair is set independently, so changing one leaves the other as it was.
     */
    public void setAgender(String agender) {
        this.agender = agender;
    }

    public String getAgenderName() {
        return agenderName;
    }

    public void setAgenderName(String agenderName) {
        this.agenderName = agenderName;
    }

    public String getBirthdateStr() {
        return birthdateStr;
    }

    public void setBirthdateStr(String birthdateStr) {
        this.birthdateStr = birthdateStr;
    }

    public String getCardImage() {
        return cardImage;
    }

    /**
     * cardImage and cardImageUrl have no link in code: setting one never derives or updates the
     * other, and the same holds for the house deed and person image pairs.
     */
    public void setCardImage(String cardImage) {
        this.cardImage = cardImage;
    }

    public String getCardImageUrl() {
        return cardImageUrl;
    }

    public void setCardImageUrl(String cardImageUrl) {
        this.cardImageUrl = cardImageUrl;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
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

    /**
     * houseDeedImages is held as a single String despite the plural name, and this class never
     * splits it into parts.
     */
    public void setHouseDeedImages(String houseDeedImages) {
        this.houseDeedImages = houseDeedImages;
    }

    public String getHouseDeedImagesUrl() {
        return houseDeedImagesUrl;
    }

    public void setHouseDeedImagesUrl(String houseDeedImagesUrl) {
        this.houseDeedImagesUrl = houseDeedImagesUrl;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getHouseNum() {
        return houseNum;
    }

    public void setHouseNum(String houseNum) {
        this.houseNum = houseNum;
    }

    public String getId() {
        return id;
    }

    /**
     * id and houseId are independent fields, and nothing here checks that either is set or unique.
     */
    public void setId(String id) {
        this.id = id;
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

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getNationName() {
        return nationName;
    }

    public void setNationName(String nationName) {
        this.nationName = nationName;
    }

    public String getNationSsx() {
        return nationSsx;
    }

    public void setNationSsx(String nationSsx) {
        this.nationSsx = nationSsx;
    }

    public String getNationSsxName() {
        return nationSsxName;
    }

    public void setNationSsxName(String nationSsxName) {
        this.nationSsxName = nationSsxName;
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

    /**
     * The housePersonCode accessors sit between getNationalityName and setNationalityName.
     * Accessors pair with fields by name, so their position in the class has no effect.
     */
    public String getHousePersonCode() {
        return housePersonCode;
    }

    public void setHousePersonCode(String housePersonCode) {
        this.housePersonCode = housePersonCode;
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

    public String getPersonImageUrl() {
        return personImageUrl;
    }

    public void setPersonImageUrl(String personImageUrl) {
        this.personImageUrl = personImageUrl;
    }

    public String getHousePersonCodeName() {
        return housePersonCodeName;
    }

    public void setHousePersonCodeName(String housePersonCodeName) {
        this.housePersonCodeName = housePersonCodeName;
    }

    /**
     * Lease times are opaque strings, and nothing checks that the start comes before the end or
     * that either is present.
     */
    public String getLesseeStartTime() {
        return lesseeStartTime;
    }

    public void setLesseeStartTime(String lesseeStartTime) {
        this.lesseeStartTime = lesseeStartTime;
    }

    public String getLesseeEndTime() {
        return lesseeEndTime;
    }

    public void setLesseeEndTime(String lesseeEndTime) {
        this.lesseeEndTime = lesseeEndTime;
    }

    @Override
    public String toString() {
        // Concatenates all 28 fields in declaration order, each one quoted. A null field renders
        // as the text null inside the quotes, for example address='null', so an unset field and a
        // field holding the word null print the same.
        return "HMHouseDetailBean{" +
                "address='" + address + '\'' +
                ", agender='" + agender + '\'' +
                ", agenderName='" + agenderName + '\'' +
                ", birthdateStr='" + birthdateStr + '\'' +
                ", cardImage='" + cardImage + '\'' +
                ", cardImageUrl='" + cardImageUrl + '\'' +
                ", cardNo='" + cardNo + '\'' +
                ", cardType='" + cardType + '\'' +
                ", cardTypeName='" + cardTypeName + '\'' +
                ", houseDeedImages='" + houseDeedImages + '\'' +
                ", houseDeedImagesUrl='" + houseDeedImagesUrl + '\'' +
                ", houseId='" + houseId + '\'' +
                ", houseNum='" + houseNum + '\'' +
                ", id='" + id + '\'' +
                ", mobile='" + mobile + '\'' +
                ", name='" + name + '\'' +
                ", nation='" + nation + '\'' +
                ", nationName='" + nationName + '\'' +
                ", nationSsx='" + nationSsx + '\'' +
                ", nationSsxName='" + nationSsxName + '\'' +
                ", nationality='" + nationality + '\'' +
                ", nationalityName='" + nationalityName + '\'' +
                ", personImage='" + personImage + '\'' +
                ", personImageUrl='" + personImageUrl + '\'' +
                ", housePersonCode='" + housePersonCode + '\'' +
                ", housePersonCodeName='" + housePersonCodeName + '\'' +
                ", lesseeStartTime='" + lesseeStartTime + '\'' +
                ", lesseeEndTime='" + lesseeEndTime + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor: all content is Strings, so the
        // CONTENTS_FILE_DESCRIPTOR bit never applies.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the fields one after another with writeString, which also carries null values,
        // and the flags argument is not consulted. This order is the wire format. If, say, cardNo
        // and cardType swapped places here but not in the Parcel constructor, a round trip would
        // put the card number into cardType and the type into cardNo.
        dest.writeString(this.address);
        dest.writeString(this.agender);
        dest.writeString(this.agenderName);
        dest.writeString(this.birthdateStr);
        dest.writeString(this.cardImage);
        dest.writeString(this.cardImageUrl);
        dest.writeString(this.cardNo);
        dest.writeString(this.cardType);
        dest.writeString(this.cardTypeName);
        dest.writeString(this.houseDeedImages);
        dest.writeString(this.houseDeedImagesUrl);
        dest.writeString(this.houseId);
        dest.writeString(this.houseNum);
        dest.writeString(this.id);
        dest.writeString(this.mobile);
        dest.writeString(this.name);
        dest.writeString(this.nation);
        dest.writeString(this.nationName);
        dest.writeString(this.nationSsx);
        dest.writeString(this.nationSsxName);
        dest.writeString(this.nationality);
        dest.writeString(this.nationalityName);
        dest.writeString(this.personImage);
        dest.writeString(this.personImageUrl);
        dest.writeString(this.housePersonCode);
        dest.writeString(this.housePersonCodeName);
        dest.writeString(this.lesseeStartTime);
        // A new field must be written here and read at the matching position in the Parcel
        // constructor; otherwise every later field shifts by one on read.
        dest.writeString(this.lesseeEndTime);
    }

    /**
     * Leaves every field null; values arrive only through the setters afterwards.
     */
    public HMHouseDetailBean() {
    }

    /**
     * Rebuilds an instance by reading Strings in exactly the order writeToParcel wrote them,
     * starting at the Parcel's current read position. It is protected, so outside code goes
     * through CREATOR.
     */
    protected HMHouseDetailBean(Parcel in) {
        this.address = in.readString();
        this.agender = in.readString();
        this.agenderName = in.readString();
        this.birthdateStr = in.readString();
        this.cardImage = in.readString();
        this.cardImageUrl = in.readString();
        this.cardNo = in.readString();
        this.cardType = in.readString();
        this.cardTypeName = in.readString();
        this.houseDeedImages = in.readString();
        this.houseDeedImagesUrl = in.readString();
        this.houseId = in.readString();
        this.houseNum = in.readString();
        this.id = in.readString();
        this.mobile = in.readString();
        this.name = in.readString();
        this.nation = in.readString();
        this.nationName = in.readString();
        this.nationSsx = in.readString();
        this.nationSsxName = in.readString();
        this.nationality = in.readString();
        this.nationalityName = in.readString();
        this.personImage = in.readString();
        this.personImageUrl = in.readString();
        this.housePersonCode = in.readString();
        this.housePersonCodeName = in.readString();
        this.lesseeStartTime = in.readString();
        // lesseeEndTime is read last because it was written last, and each read advances the
        // Parcel. Reading stops here, leaving the position just past this object's data for any
        // values that follow.
        this.lesseeEndTime = in.readString();
    }

    /**
     * Android finds this public static final field by its name CREATOR when unparcelling, so
     * renaming it or making it non-static would leave the framework unable to rebuild the object.
     */
    public static final Parcelable.Creator<HMHouseDetailBean> CREATOR = new Parcelable.Creator<HMHouseDetailBean>() {
        @Override
        public HMHouseDetailBean createFromParcel(Parcel source) {
            // Delegates to the protected constructor, which consumes this object's fields from the
            // source's current position.
            return new HMHouseDetailBean(source);
        }

        @Override
        public HMHouseDetailBean[] newArray(int size) {
            // Returns an array of the requested size whose slots all start as null.
            return new HMHouseDetailBean[size];
        }
    };
}
