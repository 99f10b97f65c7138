/*
 * Holds the decoded details of one community listing: identity, contact and social links, images,
 * price and month/year ranges, city, district and coordinates, courses, tags, packages, discount,
 * join code, link and rating.
 */
package com.soldenor.modules.community.data.model

import com.soldenor.modules.community.data.param.FilterTag
import com.soldenor.modules.countries.data.model.City
import com.soldenor.modules.countries.data.model.District
import kotlinx.serialization.Serializable

/**
 * Properties with defaults may be absent from the input, but id, name, phoneNumber, active, link
 * and rating have none, so by default decoding fails if any is missing. A missing email becomes an
 * empty string, not null.
 */
@Serializable
data class CommunityDetailsResponse(
    val id: String,
    val name: String,
    val image: String? = null,
    val images: List<String> = ArrayList(),
    val description: String? = null,
    val address: String? = null,
    val phoneNumber: String,
    val whatsApp: String? = null,
    val faceBook: String? = null,
    val website: String? = null,
    val email: String = "",
    val instagram: String? = null,
    val gallery: List<Gallery>? = null,
    val socials: List<Social>? = null,
    val priceFrom: String? = null,
    val priceTo: String? = null,
    val monthFrom: String? = null,
    val yearFrom: String? = null,
    val monthTo: String? = null,
    val yearTo: String? = null,
    val city: City? = null,
    val district: District? = null,
    val courses: List<Course>? = null,
    val tags: List<FilterTag>? = null,
    val discount: String? = null,
    val active: Int,
    val packages: List<NurseryPackage>? = null,
    val lat: Double? = null,
    val long: Double? = null,
    val activeJoinCode: String? = null,
    val link: String,
    val rating: Float?,
    val reviewsCount: Int? = null
)
