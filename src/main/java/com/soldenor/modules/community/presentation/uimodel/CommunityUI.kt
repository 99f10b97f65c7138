/*
 * Holds a community's display fields for the presentation layer as a serializable value, where an
 * all-default instance stands for no selection.
 */
package com.soldenor.modules.community.presentation.uimodel

import com.soldenor.modules.community.data.model.CommunityTypeModel
import com.soldenor.modules.community.data.param.FilterTag
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so kotlinx serialization can decode input that lacks any key, and the
 * no-argument constructor builds the placeholder.
 */
@Serializable
data class CommunityUI(
    val id: String = "",
    var name: String = "",
    var image: String? = null,
    val email: String? = null,
    val description: String? = null,
    val phone: String? = null,
    val address: String? = null,
    val type: CommunityTypeModel = CommunityTypeModel("nursery"),
    val city: String? = null,
    val district: String? = null,
    val addressToDisplay: String? = null,
    val discount: String? = null,
    val active: Boolean = false,
    val rating: String = "",
    val reviewsCount: Int = 0,
    val tags: List<FilterTag>? = null,
) {
    // True when no id has been set.
    fun isEmpty(): Boolean = id.length == 0

    /**
     * empty() returns the all-default instance, whose zero-length id makes isEmpty() true.
     */
    companion object {
        /** No community selected. */
        fun empty() = CommunityUI()
    }
}
