/*
 * Extends ProductInfo with Android Parcelable support so a product can travel in a Parcel. The
 * Parcel constructor and writeToParcel both hand field handling to PGUtils, and the copy
 * constructor fills a new instance from an existing ProductInfo.
 */
package com.galvitor.leliang.entity.parseBean;

public class ProductInfo$$Parcelable
      extends ProductInfo
      implements android.os.Parcelable  {

    /**
     * Android uses this CREATOR to rebuild instances from a Parcel through the Parcel constructor
     * and to allocate typed arrays.
     */
    public static final android.os.Parcelable.Creator<ProductInfo$$Parcelable> CREATOR = new Creator<ProductInfo$$Parcelable>() {
        @Override public ProductInfo$$Parcelable createFromParcel(android.os.Parcel source) {
            return new ProductInfo$$Parcelable(source);
        }

        @Override public ProductInfo$$Parcelable[] newArray(int size) {
            return new ProductInfo$$Parcelable[size];
        }
    };

    public ProductInfo$$Parcelable(android.os.Parcel in) {
        com.baoyz.pg.PGUtils.read(this, in);
    }

    public ProductInfo$$Parcelable(ProductInfo user) {
        com.baoyz.pg.PGUtils.clone(user, this);
    }

    @Override
    public int describeContents() {
        // 0 reports that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        com.baoyz.pg.PGUtils.write(this, dest);
    }
}
