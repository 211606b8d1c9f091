/*
 * Carries the result of an order commit, and @Parcelize lets it travel in a Bundle or Intent.
 */
package com.hrm.yyzj.model.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class OrderCommitEntity(
    val batchCode: String,
    val isSeparated: Boolean,
    val orderCode: String,
    val state: Int,
    val totalPrice: Int
): Parcelable
