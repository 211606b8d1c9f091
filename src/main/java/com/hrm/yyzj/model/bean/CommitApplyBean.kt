/*
 * Bundles material items with two submission settings and flattens them into a Parcel by hand so
 * they can pass between Android components.
 */
package com.hrm.yyzj.model.bean

import android.os.Parcel
import android.os.Parcelable

data class CommitApplyBean (
    var commitHistory: Boolean,
    var data: MutableList<MaterialBean>,
    var commitEmptyMaterial: String
):Parcelable{
   /**
    * Must read in the same order writeToParcel writes; a null string or list here throws.
    */
   constructor(parcel: Parcel) : this(
      parcel.readByte() != 0.toByte(),
      parcel.createTypedArrayList(MaterialBean)!!,
      parcel.readString()!!
   ) {
   }

   override fun writeToParcel(parcel: Parcel, flags: Int) {
      // Stored as a byte: 1 for true, 0 for false.
      parcel.writeByte(if (commitHistory) 1 else 0)
      parcel.writeTypedList(data)
      parcel.writeString(commitEmptyMaterial)
   }

   override fun describeContents(): Int {
      return 0
   }

   companion object CREATOR : Parcelable.Creator<CommitApplyBean> {
      override fun createFromParcel(parcel: Parcel): CommitApplyBean {
         return CommitApplyBean(parcel)
      }

      override fun newArray(size: Int): Array<CommitApplyBean?> {
         return arrayOfNulls(size)
      }
   }

}
