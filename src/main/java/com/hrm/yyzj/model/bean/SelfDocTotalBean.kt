/*
 * Bundles a history list and a document list so both can travel in a Parcel; the secondary
 * constructor and writeToParcel must keep the same field order.
 */
package com.hrm.yyzj.model.bean

import android.os.Parcel
import android.os.Parcelable

data class SelfDocTotalBean(
        var history: List<SocialHistoryArrayBean>,
        var docData:List<MaterialBean>
        ) :Parcelable  {
        /**
         * Reads history first, then docData, mirroring writeToParcel; the !! throws if either list
         * comes back null.
         */
        constructor(parcel: Parcel) : this(
                parcel.createTypedArrayList(SocialHistoryArrayBean)!!,
                parcel.createTypedArrayList(MaterialBean)!!) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeTypedList(history)
                parcel.writeTypedList(docData)
        }

        override fun describeContents(): Int {
                return 0
        }

        companion object CREATOR : Parcelable.Creator<SelfDocTotalBean> {
                override fun createFromParcel(parcel: Parcel): SelfDocTotalBean {
                        return SelfDocTotalBean(parcel)
                }

                /**
                 * Returns an all-null array of the requested size for the platform to fill.
                 */
                override fun newArray(size: Int): Array<SelfDocTotalBean?> {
                        return arrayOfNulls(size)
                }
        }
}
