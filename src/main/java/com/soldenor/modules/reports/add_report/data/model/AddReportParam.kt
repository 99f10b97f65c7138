package com.soldenor.modules.reports.add_report.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A daily report as the add-report wizard builds it and POST api/reports/store (or PUT
 * api/reports/{id}) receives it: one report for each child in child_ids. Ids of the picked
 * categories (moods, activities, learning, skills, attitudes, medicines) are sent as numbers.
 */
@Serializable
data class AddReportParam(
    @SerialName("child_ids") val childIds: List<Int> = emptyList(),
    @SerialName("teacher_id") val userId: String = "",
    val moods: List<Int>? = null,
    @SerialName("teacher_comment") val teacherComment: String? = null,
    val foods: List<EatingParam>? = null,
    val drinks: List<DrinkingParam>? = null,
    val activities: List<Int>? = null,
    @SerialName("daily_learning") val learns: List<Int>? = null,
    val skills: List<Int>? = null,
    val attitudes: List<Int>? = null,
    val subjects: List<SubjectParam>? = null,
    val toilets: List<ToiletIfoData>? = null,
    val sleeping: Boolean? = null,
    @SerialName("nap_times") val napTimes: List<NapTime>? = null,
    val medicines: List<Int>? = null,
    @SerialName("home_work_comment") val homework: String? = null,
    @SerialName("parent_comment") val parentComment: String? = null,
    @SerialName("with_notification") val withNotification: Boolean = false,
    val date: String? = null,
) {
    companion object {
        /** A report with nothing filled in yet. */
        fun empty() = AddReportParam()
    }
}
