/*
 * Holds one community's details as a single serializable value for the presentation layer: contact
 * channels, gallery images, price and month/year ranges kept as strings, tags, courses, packages,
 * coordinates and rating data.
 */
package com.soldenor.modules.community.presentation.uimodel

import com.soldenor.modules.community.data.model.Course
import com.soldenor.modules.community.data.model.NurseryPackage
import com.soldenor.modules.community.data.param.FilterTag
import com.soldenor.modules.profile.presentation.custom.ImageUIModel
import kotlinx.serialization.Serializable

/**
 * Every property type, including ImageUIModel, FilterTag, Course and NurseryPackage, must itself
 * be serializable. shareUrl is the only var and the only property with a default, so it may be
 * absent when decoding and can be assigned after construction.
 */
@Serializable
data class CommunityDetailsUI(
    val id: String,
    val name: String,
    val image: String?,
    val description: String?,
    val address: String?,
    val phoneNumber: String,
    val whatsApp: String?,
    val faceBook: String?,
    val website: String?,
    val email: String,
    val instagram: String?,
    val gallery: List<ImageUIModel>,
    val priceFrom: String?,
    val priceTo: String?,
    val monthFrom: String?,
    val yearFrom: String?,
    val monthTo: String?,
    val yearTo: String?,
    val tags: List<FilterTag>?,
    val courses: List<Course>?,
    val discount: String?,
    val active: Boolean,
    val packages: List<NurseryPackage>?,
    val code:String?,
    val lat:Double?,
    val long:Double?,
    val link:String,
    val rating:String,
    val reviewsCount:Int,
    val age : String?,
    var shareUrl: String = ""
)
