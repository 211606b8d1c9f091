package com.hrm.yyzj.model.bean

import android.os.Parcel
import android.os.Parcelable

data class DataHoliday(
    //审核人
    val Assignee: String,
    val CompletedDate: String,
    //开始时间
    val StartDate: String,
    //创建时间
    val CreatedDate: String,
    val Description: String,
    //请假单号
    val FormNo: String,
    val Id: String,
    //待办id
    val TaskId: String,
    val Name: String,
    //所有人
    val Owner: String,
    val ParentTaskId: String,
    //重要性
    val Priority: Int,
    //流程id
    val ProcessInstanceId: String,
    //状态
    val Status: Int
):Parcelable{
    /**
     * Reads fields in exactly the order writeToParcel writes them, with Priority and Status as
     * ints; any reorder shifts every later value. Each !! throws if a null string was written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt()
    )

    /**
     * The order here must stay in step with the Parcel constructor above.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Assignee)
        parcel.writeString(CompletedDate)
        parcel.writeString(StartDate)
        parcel.writeString(CreatedDate)
        parcel.writeString(Description)
        parcel.writeString(FormNo)
        parcel.writeString(Id)
        parcel.writeString(TaskId)
        parcel.writeString(Name)
        parcel.writeString(Owner)
        parcel.writeString(ParentTaskId)
        parcel.writeInt(Priority)
        parcel.writeString(ProcessInstanceId)
        parcel.writeInt(Status)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the creator through a static field named CREATOR, so the companion keeps that
     * name.
     */
    companion object CREATOR : Parcelable.Creator<DataHoliday> {
        override fun createFromParcel(parcel: Parcel): DataHoliday {
            return DataHoliday(parcel)
        }

        override fun newArray(size: Int): Array<DataHoliday?> {
            return arrayOfNulls(size)
        }
    }

}
