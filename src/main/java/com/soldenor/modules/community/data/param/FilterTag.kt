/*
 * Serializable filter option whose mutable isSelected flag records its selection in place.
 */
package com.soldenor.modules.community.data.param

import kotlinx.serialization.Serializable

@Serializable
data class FilterTag(
    val id: String,
    val name: String,
    val image: String = "",
    var isSelected: Boolean = false
) {
    /**
     * Only id is checked, so a tag with a name but an empty id still counts as empty.
     */
    fun isEmpty(): Boolean = id.isEmpty()

    companion object {
        /** No selection: an empty id and name. */
        fun empty(): FilterTag = FilterTag("", "")
    }
}
