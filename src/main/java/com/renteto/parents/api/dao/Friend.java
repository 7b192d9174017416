/*
 * Models a contact as a greenDAO entity keyed by a string id, with nine string fields that
 * FriendDao maps to the FRIEND table column by column. The same fields can be passed between
 * Android components as a Parcelable: writeToParcel and the Parcel constructor move them in one
 * fixed order, and CREATOR rebuilds instances from that stream. The shorter constructors fill only
 * some fields and leave the rest null, which FriendDao stores as SQL NULL.
 */
package com.renteto.parents.api.dao;

import android.os.Parcel;
import android.os.Parcelable;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class Friend implements Parcelable {
    @Id
    private String id;
    private String phoneNumber;
    private String name;
    private String portraitUri;
    private String displayName;
    private String letters;
    private String isSelect;
    private String userType;
    private String merchantId;

    /**
     * Sets every field in the FRIEND column order, and the other constructors delegate here. A new
     * field must be added to this signature and to each delegating call.
     */
    public Friend(String id, String phoneNumber, String name, String portraitUri, String displayName, String letters, String isSelect, String userType, String merchantId) {
        this.id = id;
        this.phoneNumber = phoneNumber;
        this.name = name;
        this.portraitUri = portraitUri;
        this.displayName = displayName;
        this.letters = letters;
        this.isSelect = isSelect;
        this.userType = userType;
        this.merchantId = merchantId;
    }

    /**
     * FriendDao.readEntity needs this constructor: it creates an empty instance and then fills it
     * through the setters.
     */
    public Friend() {
    }

    /**
     * Uses the member's user_id as this friend's key, not the member's own row id, so a Friend
     * built from a member shares its key with a stored Friend for the same user. Phone number,
     * display name, letters and isSelect stay null. A null member throws NullPointerException on
     * the first field access.
     */
    public Friend(GroupMember member) {
        this(member.user_id, null, member.user_name, member.user_avatar, null, null, null, member.user_type, member.merchant_id);
    }

    /**
     * Leaves phoneNumber, displayName, userType and merchantId null.
     */
    public Friend(String id, String name, String portraitUri, String letters, String isSelect) {
        this(id, null, name, portraitUri, null, letters, isSelect, null, null);
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPhoneNumber() {
        return this.phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPortraitUri() {
        return this.portraitUri;
    }

    public void setPortraitUri(String portraitUri) {
        this.portraitUri = portraitUri;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getLetters() {
        return this.letters;
    }

    public void setLetters(String letters) {
        this.letters = letters;
    }

    public String getIsSelect() {
        return this.isSelect;
    }

    public void setIsSelect(String isSelect) {
        this.isSelect = isSelect;
    }

    public String getUserType() {
        return this.userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getMerchantId() {
        return this.merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor exactly.
        // Reordering either side shifts every later value into the wrong field.
        dest.writeString(this.id);
        dest.writeString(this.phoneNumber);
        dest.writeString(this.name);
        dest.writeString(this.portraitUri);
        dest.writeString(this.displayName);
        dest.writeString(this.letters);
        dest.writeString(this.isSelect);
        dest.writeString(this.userType);
        dest.writeString(this.merchantId);
    }

    protected Friend(Parcel in) {
        this.id = in.readString();
        this.phoneNumber = in.readString();
        this.name = in.readString();
        this.portraitUri = in.readString();
        this.displayName = in.readString();
        this.letters = in.readString();
        this.isSelect = in.readString();
        this.userType = in.readString();
        this.merchantId = in.readString();
    }

    /**
     * Android rebuilds single Friend objects and arrays from a Parcel through this object.
     * Parcelable requires it as a public static CREATOR field.
     */
    public static final Parcelable.Creator<Friend> CREATOR = new Parcelable.Creator<Friend>() {
        @Override
        public Friend createFromParcel(Parcel source) {
            return new Friend(source);
        }

        @Override
        public Friend[] newArray(int size) {
            return new Friend[size];
        }
    };
}
