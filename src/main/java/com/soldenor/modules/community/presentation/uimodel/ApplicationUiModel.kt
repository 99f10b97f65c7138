/*
 * Holds one child's application as a serializable presentation value, with child, parent, contact
 * and health details, a status with its label, and optional city, state and grade objects beside
 * their IDs.
 */
package com.soldenor.modules.community.presentation.uimodel

import com.soldenor.modules.countries.data.model.City
import com.soldenor.modules.usermanagement.data.model.Grade
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization treats each key as optional when
 * decoding, and a no-argument instance starts at PENDING with blank strings and null optionals.
 */
@Serializable
data class ApplicationUiModel(
    val id: String = "",
    val nurseryID: String = "",
    val childName: String = "",
    val childGender: String = "",
    val childBirthDate: String? = null,
    val cityID: String? = null,
    val districtID: String? = null,
    val gradeID: String? = null,
    val contactNumber: String = "",
    val address: String = "",
    val fatherName: String = "",
    val fatherJob: String? = null,
    val motherName: String = "",
    val motherJob: String? = null,
    val note: String? = null,
    val disease: String? = null,
    val allergy: String? = null,
    val promoCode: String? = null,
    val status: ApplicationStatus = ApplicationStatus.PENDING,
    val statusLabel: String = "",
    val communityUI: CommunityUI? = null,
    val updatedAt: String = "",
    val city: City? = null,
    val state: City? = null,
    val grade: Grade? = null,
    val outsideNursery: Boolean? = null
)
