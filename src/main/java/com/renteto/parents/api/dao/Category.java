/*
 * Holds one row of the CATEGORY table, an id key with a name and a level, and can be passed
 * between Android components as a Parcel.
 */
package com.renteto.parents.api.dao;

import android.os.Parcel;
import android.os.Parcelable;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class Category implements Parcelable {
    @Id
    private String id;
    private String name;
    private String level;

    public Category(String id, String name, String level) {
        this.id = id;
        this.name = name;
        this.level = level;
    }

    public Category() {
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

    public String getLevel() {
        return this.level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    @Override
    public int describeContents() {
        // Zero because the Parcel carries only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order id, name, level must match the read order in Category(Parcel); any
        // change to one must be made to the other, or fields arrive swapped.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.level);
    }

    protected Category(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.level = in.readString();
    }

    /**
     * Android calls this creator to rebuild a Category from a Parcel or to size an array of them.
     */
    public static final Parcelable.Creator<Category> CREATOR = new Parcelable.Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel source) {
            return new Category(source);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };
}
