/*
 * Holds one child's application as a serializable value, pairing raw ID strings such as cityID and
 * gradeID with nested City, Grade and CommunityModel objects.
 */
package com.soldenor.modules.community.data.model

import com.soldenor.modules.countries.data.model.City
import com.soldenor.modules.usermanagement.data.model.Grade
import kotlinx.serialization.Serializable

/**
 * Under kotlinx serialization, fields defaulting to null may be absent when decoding; the rest
 * need their key, including the nullable isOutSideNursery. The state field reuses the City type.
 */
@Serializable
data class ApplicationModel(
    val id: String,
    val nurseryID: String,
    val childName: String,
    val childGender: String,
    val childBirthDate: String? = null,
    val cityID: String? = null,
    val districtID: String? = null,
    val gradeID: String? = null,
    val contactNumber: String,
    val address: String,
    val fatherName: String? = null,
    val fatherJob: String? = null,
    val motherName: String? = null,
    val motherJob: String? = null,
    val note: String? = null,
    val disease: String? = null,
    val allergy: String? = null,
    val promoCode: String? = null,
    val applicationStatus: String,
    val updatedAt: String,
    val community: CommunityModel,
    val isOutSideNursery: Int?,
    val city: City,
    val state: City,
    val grade: Grade,
)
