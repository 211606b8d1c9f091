/*
 * Holds one leave-request task record as parsed by Gson and lets it pass between Android
 * components as a Parcelable. Fields without SerializedName, such as Assignee or FormNo, are read
 * from JSON keys spelled exactly as the property names. The Parcel constructor reads values in the
 * same order that writeToParcel writes them, so adding or reordering a field in only one of them
 * shifts every later value.
 */
package com.hrm.yyzj.model.bean

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class DataHoliday(
    //审核人
    val Assignee: String,
    @SerializedName("CompletedDate") val completedDate: String,
    //开始时间
    @SerializedName("StartDate") val startDate: String,
    //创建时间
    @SerializedName("CreatedDate") val createdDate: String,
    @SerializedName("Description") val description: String,
    //请假单号
    val FormNo: String,
    @SerializedName("Id") val id: String,
    //待办id
    @SerializedName("TaskId") val taskId: String,
    val Name: String,
    //所有人
    val Owner: String,
    val ParentTaskId: String,
    //重要性
    val Priority: Int,
    //流程id
    val ProcessInstanceId: String,
    //状态
    @SerializedName("Status") val status: Int
):Parcelable{
    /**
     * Each readString is forced non-null with !!, so parceling an object whose string field holds
     * null throws when it is rebuilt.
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

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Assignee)
        parcel.writeString(completedDate)
        parcel.writeString(startDate)
        parcel.writeString(createdDate)
        parcel.writeString(description)
        parcel.writeString(FormNo)
        parcel.writeString(id)
        parcel.writeString(taskId)
        parcel.writeString(Name)
        parcel.writeString(Owner)
        parcel.writeString(ParentTaskId)
        // Priority is the twelfth value and an Int, matching the readInt in the same place in the
        // Parcel constructor.
        parcel.writeInt(Priority)
        parcel.writeString(ProcessInstanceId)
        parcel.writeInt(status)
    }

    /**
     * Zero means the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this companion, named CREATOR, to rebuild instances and arrays from a
     * Parcel.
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
