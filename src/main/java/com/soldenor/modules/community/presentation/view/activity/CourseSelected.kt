/*
 * Stores each course passed in as the new value of the shared selectedCourse state, replacing any
 * earlier selection.
 */
package com.soldenor.modules.community.presentation.view.activity

import com.soldenor.modules.community.data.model.Course
import androidx.compose.runtime.MutableState

private class CourseSelected(
    private val selectedCourse: MutableState<Course?>,
) : Function1<Course, Unit> {
    override fun invoke(course: Course) {
        selectedCourse.value = course
    }
}
