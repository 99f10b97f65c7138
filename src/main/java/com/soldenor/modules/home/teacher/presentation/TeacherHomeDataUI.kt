/*
 * Holds the teacher home screen's stories, nurseries and four integer figures as one immutable
 * value.
 */
package com.soldenor.modules.home.teacher.presentation

import com.soldenor.modules.community.presentation.uimodel.CommunityUI
import com.soldenor.modules.stories.presentation.uimodel.StoryUIModel

/**
 * Every field has a default, so a bare instance has empty lists and all counts at zero.
 */
data class TeacherHomeDataUI(
    val stories: List<StoryUIModel> = ArrayList(),
    val nurseries: List<CommunityUI> = ArrayList(),
    val reportPercentage: Int = 0,
    val childrenCount: Int = 0,
    val classesCount: Int = 0,
    val reportSatisfaction: Int = 0
)
