/*
 * Holds one row of the CITY table: an id key, a name, and the parent id and level that place it in
 * a province, city, district tree. It travels between Android components as a Parcel.
 */
package com.renteto.parents.api.dao;

import android.os.Parcel;
import android.os.Parcelable;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class City implements Parcelable {
    @Id
    private String id;
    private String name;
    /** The region this one lies in ("0" for a province) and its level: 1 province, 2 city, 3 district. */
    private String parentId;
    private String level;

    /**
     * Leaves parentId and level null, which CityDao stores as NULL columns.
     */
    public City(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public City(String id, String name, String parentId, String level) {
        this(id, name);
        this.parentId = parentId;
        this.level = level;
    }

    public City() {
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParentId() {
        return this.parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getLevel() {
        return this.level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the flags are zero.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the order id, name, parentId, level, the same order City(Parcel) reads; a
        // field added to one side only shifts every later value.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.parentId);
        dest.writeString(this.level);
    }

    protected City(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.parentId = in.readString();
        this.level = in.readString();
    }

    /**
     * Android uses this creator to rebuild a City from a Parcel and to make arrays of City.
     */
    public static final Parcelable.Creator<City> CREATOR = new Parcelable.Creator<City>() {
        @Override
        public City createFromParcel(Parcel source) {
            return new City(source);
        }

        @Override
        public City[] newArray(int size) {
            return new City[size];
        }
    };
}
