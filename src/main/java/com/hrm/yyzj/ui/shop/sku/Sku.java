/*
 * Holds an id, a float price, a picture string, a list of SkuAttribute and a stock count, and can
 * be passed between Android components as a Parcelable. writeToParcel flattens the fields in a
 * fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * order.
 */
package com.hrm.yyzj.ui.shop.sku;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Sku implements Parcelable {
    private long sid;
    private float price;
    private String pictureUrl;
    private List<SkuAttribute> attributes;
    private int stockQuantity;

    /**
     * Leaves sid, price and stockQuantity at zero and pictureUrl and attributes null until the
     * setters run.
     */
    public Sku() {
    }

    public List<SkuAttribute> getAttributes() {
        return attributes;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public float getPrice() {
        return price;
    }

    public long getSid() {
        return sid;
    }

    public int getStockQuantity() {
        return stockQuantity;
    }

    public void setAttributes(List<SkuAttribute> attributes) {
        this.attributes = attributes;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setSid(long sid) {
        this.sid = sid;
    }

    public void setStockQuantity(int stockQuantity) {
        this.stockQuantity = stockQuantity;
    }


    /**
     * Attributes are printed through the list's own toString, so each SkuAttribute appears as its
     * own toString returns it.
     */
    @Override
    public String toString() {
        return "Sku{" +
                "sid=" + sid +
                ", price=" + price +
                ", pictureUrl='" + pictureUrl + '\'' +
                ", attributes=" + this.attributes +
                ", stockQuantity=" + stockQuantity +
                '}';

    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor, which is the only case this
        // Parcelable flag mask describes.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Adding a field requires a matching write here and a read at the same position in
        // Sku(Parcel); a mismatch shifts every later value.
        dest.writeLong(this.sid);
        dest.writeFloat(this.price);
        dest.writeString(this.pictureUrl);
        // A null attribute list is written as a marker and comes back as null, not as an empty
        // list, from createTypedArrayList.
        dest.writeTypedList(this.attributes);
        dest.writeInt(this.stockQuantity);
    }

    public Sku(Parcel in) {
        this.sid = in.readLong();
        this.price = in.readFloat();
        this.pictureUrl = in.readString();
        // Needs SkuAttribute to be Parcelable with a CREATOR. Fields are read in the order sid,
        // price, pictureUrl, attributes, stockQuantity, matching the write order.
        this.attributes = in.createTypedArrayList(SkuAttribute.CREATOR);
        this.stockQuantity = in.readInt();
    }

    /**
     * Android uses this static field, which must be named CREATOR, to rebuild Sku objects and
     * arrays from a Parcel.
     */
    public static final Creator<Sku> CREATOR = new Creator<Sku>() {
        @Override
        public Sku createFromParcel(Parcel source) {
            return new Sku(source);
        }

        @Override
        public Sku[] newArray(int size) {
            return new Sku[size];
        }
    };
}
