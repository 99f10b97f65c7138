/*
 * Parcelable item holding an id and name, with a mutable isSelected flag defaulting to false.
 */
package com.soldenor.modules.community.presentation.uimodel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ApplicationTypeModel(
    val id: String,
    val name: String,
    var isSelected: Boolean = false
): Parcelable
