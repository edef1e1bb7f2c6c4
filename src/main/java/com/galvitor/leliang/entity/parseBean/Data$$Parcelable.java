/*
 * Makes Data passable through Android Parcels by subclassing it and letting PGUtils move the
 * fields. writeToParcel writes them, the Parcel constructor reads them back, and the Data
 * constructor copies an existing instance.
 */
package com.galvitor.leliang.entity.parseBean;

import android.os.Parcel;
import android.os.Parcelable;

import com.baoyz.pg.PGUtils;

public class Data$$Parcelable extends Data implements Parcelable {

    /**
     * Android calls this to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<Data$$Parcelable> CREATOR = new Parcelable.Creator<Data$$Parcelable>() {
        public Data$$Parcelable createFromParcel(Parcel parcel) {
            return new Data$$Parcelable(parcel);
        }

        public Data$$Parcelable[] newArray(int size) {
            return new Data$$Parcelable[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flag) {
        PGUtils.write(this, dest);
    }

    public Data$$Parcelable(Parcel parcel) {
        PGUtils.read(this, parcel);
    }

    public Data$$Parcelable(Data delegate) {
        PGUtils.clone(delegate, this);
    }

}
