/*
 * Holds a reusable composable lambda that draws one attendance day as a full-width cream card with
 * rounded corners, using ChildAttendanceInfoItem for the row content.
 */
package com.soldenor.modules.attendance.add.presentation.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.soldenor.modules.attendance.add.presentation.uimodel.AttendanceDayUIModel
import com.soldenor.modules.attendance.add.presentation.view.ui.ChildAttendanceInfoItem

import theme.AppColors

/**
 * Because the lambda lives in an object, it is created once and the same instance is shared by
 * every caller rather than rebuilt on each recomposition.
 */
internal object ComposableSingletons {
    /**
     * Modifier order matters in the item: the 5 dp vertical padding comes before the background,
     * so gaps sit outside the cream fill, while the 10 dp padding after it insets the content
     * inside the card.
     */
    internal object ChildAttendanceFragmentKt {
        // Item content for a single attendance day
        val dayItemContent: @Composable (AttendanceDayUIModel) -> Unit = {
            ChildAttendanceInfoItem(
                Modifier
                    .fillMaxWidth()
                    .padding(vertical = 5.dp)
                    .background(AppColors.cream, RoundedCornerShape(10.dp))
                    .padding(10.dp),
                it
            )
        }

    }
}
