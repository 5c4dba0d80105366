/*
 * Carries one name string as a Parcelable value.
 */
package com.lordetix.melritro.data.entity

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the Parcel read and write code from name.
 */
@Parcelize
data class TestData(
    val name: String,
) : Parcelable
