/*
 * Describes one community record for kotlinx serialization, with contact details, a City and
 * District location, filter tags and rating; name and image are var, so they can be reassigned
 * after creation.
 */
package com.soldenor.modules.community.data.model

import com.soldenor.modules.community.data.param.FilterTag
import com.soldenor.modules.countries.data.model.City
import com.soldenor.modules.countries.data.model.District
import kotlinx.serialization.Serializable

/**
 * Only id and name are required; a missing type decodes as "nursery" and a missing active as 0.
 */
@Serializable
data class CommunityModel(
    val id: String,
    var name: String,
    var image: String?=null,
    val email: String?=null,
    val description: String?=null,
    val phone: String?=null,
    val address: String?=null,
    val city: City?=null,
    val district: District?=null,
    val discount: String?=null,
    val type: CommunityTypeModel?=CommunityTypeModel("nursery"),
    val active: Int=0,
    val rating: String?=null,
    val reviewsCount: Int?=null,
    val tags: List<FilterTag>?=null
)
