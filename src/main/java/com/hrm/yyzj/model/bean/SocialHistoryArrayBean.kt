/*
 * Moves isHistory and type through an Android Parcel, written and read back in the same order.
 */
package com.hrm.yyzj.model.bean

import android.os.Parcel
import android.os.Parcelable

data class SocialHistoryArrayBean(
    val isHistory:Boolean,
    val type:Int
):Parcelable{
    /**
     * Reads the byte and then the int, matching writeToParcel; any nonzero byte becomes true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (isHistory) 1 else 0)
        parcel.writeInt(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android rebuilds instances from a Parcel through this object named CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<SocialHistoryArrayBean> {
        override fun createFromParcel(parcel: Parcel): SocialHistoryArrayBean {
            return SocialHistoryArrayBean(parcel)
        }

        override fun newArray(size: Int): Array<SocialHistoryArrayBean?> {
            return arrayOfNulls(size)
        }
    }
}
