package com.soldenor.modules.home.teacher.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import com.soldenor.modules.community.data.model.CommunityModel
import com.soldenor.modules.stories.data.StoryModel

/**
 * Modelo de datos retornado por el API de home para profesores.
 */
@Serializable
data class TeacherHomeData(
    val stories: List<StoryModel>? = null,
    val schools: List<CommunityModel>? = null,
    @SerialName("report_percentage")
    val reportPercentage: Int? = null,
    @SerialName("children_count")
    val childrenCount: Int? = null,
    @SerialName("classes_count")
    val classesCount: Int? = null,
    val reportSatisfaction: Int? = null
)
