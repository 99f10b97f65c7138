/*
 * A serializable view of one report, joining teacher, student, comments, homework and satisfaction
 * data.
 */
package com.soldenor.modules.reports.details.presentation.uimodel

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import org.jetbrains.compose.resources.DrawableResource

/**
 * Serializing satisfactionStatusIcon needs a contextual serializer for DrawableResource registered
 * in the serializers module in use.
 */
@Serializable
data class ReportUI(
    val id: String,
    val studentId: String,
    val teacherId: String,
    val teacherName: String,
    val teacherImage: String?,
    val teacherSubject: String?,
    val studentName: String?,
    val studentImage: String?,
    val teacherComment: String?,
    val parentComment: String?,
    val homework: String?,
    val created_at: String,
    val isSeen: Boolean,
    val satisfactionStatus: SatisfactionStatus?,
    @Contextual val satisfactionStatusIcon: DrawableResource?
)
