/*
 * Holds one material entry (sample links, recipient details and the user's entered value, local
 * path and upload flag) and lets it pass between Android components as a Parcelable. The secondary
 * constructor and writeToParcel must handle all thirteen properties in the same order and types,
 * or every later field is read wrongly. getItemType turns materialType into a TEXT or IMG code for
 * a multi-type list adapter.
 */
package com.hrm.yyzj.model.bean

import android.os.Parcel
import android.os.Parcelable

import com.chad.library.adapter.base.entity.MultiItemEntity

data class MaterialBean(
    val address: String?,
    val contact: String?,
    val emptyMaterialSampleLink: String?,
    val materialSampleLink: String?,
    val materialType: Int,
    val name: String,
    val number: Int,
    val receiver: String?,
    val requirement: String?,
    var value:String?,
    var writedValue:String?,
    var localPath: String?,
    var upload: Boolean
) :Parcelable, MultiItemEntity{

    private var itemType: Int = TEXT

    /**
     * Rebuilds a bean from a parcel; name is written non-null, so it is read with !!, and upload
     * is true for any nonzero byte.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte()
    )

    companion object CREATOR : Parcelable.Creator<MaterialBean> {

        // Item type codes returned by getItemType; TEXT is also the fallback.
        val TEXT = 1
        val IMG = 2

        override fun createFromParcel(parcel: Parcel): MaterialBean {
            return MaterialBean(parcel)
        }

        override fun newArray(size: Int): Array<MaterialBean?> {
            return arrayOfNulls(size)
        }
    }

    // materialType 0 and 1 show as text, 2 as image
    override fun getItemType(): Int {
        // Any unlisted materialType, such as 3 or -1, yields TEXT rather than failing.
        return when (materialType) {
            0 -> {
                TEXT
            }
            1 -> {
                TEXT
            }
            2 -> {
                IMG
            }
            else -> {
                TEXT
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address)
        parcel.writeString(contact)
        parcel.writeString(emptyMaterialSampleLink)
        parcel.writeString(materialSampleLink)
        parcel.writeInt(materialType)
        parcel.writeString(name)
        parcel.writeInt(number)
        parcel.writeString(receiver)
        parcel.writeString(requirement)
        parcel.writeString(value)
        parcel.writeString(writedValue)
        parcel.writeString(localPath)
        // Booleans are written as a byte, 1 or 0, matching the read in the constructor.
        parcel.writeByte(if (upload) 1 else 0)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }
}
