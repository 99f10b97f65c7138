package com.soldenor.modules.summary.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import media.SummaryMedia

/** One entry of the day's timeline ("HH:mm", what happened). */
@Serializable
data class SummaryTimelineItem(
    val time: String,
    val title: String,
    val description: String? = null,
)

/** A child's day as the parent sees it: attendance, the teacher's story, photos and a timeline. */
@Serializable
data class DailySummary(
    @SerialName("child_id") val childId: String,
    val date: String,
    @SerialName("attendance_status") val attendanceStatus: String? = null,
    @SerialName("attend_at") val attendAt: String? = null,
    @SerialName("leave_at") val leaveAt: String? = null,
    @SerialName("story_id") val storyId: String? = null,
    val story: String? = null,
    val photos: List<SummaryMedia> = emptyList(),
    val timeline: List<SummaryTimelineItem> = emptyList(),
)
