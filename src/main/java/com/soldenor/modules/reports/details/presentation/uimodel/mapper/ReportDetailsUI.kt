/*
 * Holds one report's details as a single serializable value, with every field defaulted so an
 * empty instance can be built and filled in. The constructor sets the identity, comment and food
 * fields, while the var fields for categories, satisfaction, user type and teacher can be
 * reassigned on the same instance afterwards.
 */
package com.soldenor.modules.reports.details.presentation.uimodel.mapper

import com.soldenor.core.data.local.UserType
import com.soldenor.modules.reports.details.presentation.uimodel.SatisfactionStatus
import com.soldenor.modules.usermanagement.presentation.entity.StudentEntity
import kotlinx.serialization.Serializable

/**
 * The kotlinx.serialization plugin makes fields with defaults optional when decoding, so missing
 * keys fall back to empty strings, nulls, an empty list or PARENT. Nested types such as
 * StudentEntity and InfoUI need serializers of their own for this to compile.
 */
@Serializable
data class ReportDetailsUI(
    val id: String = "",
    val studentId: String = "",
    val student: StudentEntity? = null,
    val userName: String = "",
    val userImage: String? = null,
    val teacherComment: String? = null,
    val parentComment: String? = null,
    val homework: String? = null,
    val created_at: String = "",
    val originalDate: String = "",
    val foodList: List<InfoDetailsUI> = emptyList(),
    var mood: InfoUI? = null,
    var activities: InfoUI? = null,
    var subjects: InfoUI? = null,
    var dailyLearn: InfoUI? = null,
    var attitude: InfoUI? = null,
    var skills: InfoUI? = null,
    var napTimes: InfoUI? = null,
    var medicine: InfoUI? = null,
    var toilet: InfoUI? = null,
    var satisfaction: SatisfactionStatus? = null,
    var currentUserType: UserType = UserType.PARENT,
    var teacherID: String? = null,
)
