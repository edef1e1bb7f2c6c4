/*
 * Makes a HotCatetory passable through an Android Parcel by subclassing it and delegating field
 * copying to PGUtils. One constructor rebuilds an instance from a parcel, the other copies an
 * existing HotCatetory, and writeToParcel writes the fields out.
 */
package com.galvitor.leliang.entity.parseBean;

import android.os.Parcel;
import android.os.Parcelable;

import com.baoyz.pg.PGUtils;

/**
 * Parcelable implementation for {@link HotCatetory}.
 */
public class HotCatetory$$Parcelable extends HotCatetory implements Parcelable {

    /**
     * Android uses CREATOR to rebuild single instances, and arrays of them, from a parcel.
     */
    public static final Creator<HotCatetory$$Parcelable> CREATOR = new Creator<HotCatetory$$Parcelable>() {
        @Override
        public HotCatetory$$Parcelable createFromParcel(Parcel source) {
            return new HotCatetory$$Parcelable(source);
        }

        @Override
        public HotCatetory$$Parcelable[] newArray(int size) {
            return new HotCatetory$$Parcelable[size];
        }
    };

    public HotCatetory$$Parcelable(Parcel source) {
        PGUtils.read(this, source);
    }

    public HotCatetory$$Parcelable(HotCatetory user) {
        PGUtils.clone(user, this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        PGUtils.write(this, dest);
    }
}
