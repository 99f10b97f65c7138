package com.soldenor.modules.community.presentation.uimodel

import com.soldenor.modules.community.data.model.Course

/** A group of a nursery's courses under one title, as the courses tab lists them. */
data class GroupedCoursesUI(
    val title: String,
    val courses: List<Course>,
)
