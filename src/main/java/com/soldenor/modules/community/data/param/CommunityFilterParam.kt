/*
 * Holds optional community search criteria as a kotlinx-serializable value; every field defaults
 * to null except schoolType, which defaults to "2".
 */
package com.soldenor.modules.community.data.param

import kotlinx.serialization.Serializable

@Serializable
data class CommunityFilterParam(
    val price: String? = null,
    val month: String? = null,
    val year: String? = null,
    val name: String? = null,
    val tags: List<String>? = null,
    val countryID: String? = null,
    val cityID: String? = null,
    val districtID: String? = null,
    val schoolType: String = "2"
)
