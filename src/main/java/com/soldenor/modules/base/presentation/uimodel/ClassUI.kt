package com.soldenor.modules.base.presentation.uimodel

import kotlinx.serialization.Serializable

@Serializable
data class ClassUI(
    val id: String,
    val title: String = "",
    var isSelected: Boolean = false,
) {

    /**
     * An id of "-1" marks the all-classes entry, not a real class.
     */
    fun isAllClasses(): Boolean = this.id == "-1"

    fun isEmpty(): Boolean =
        this.id.isEmpty()

    companion object
}
