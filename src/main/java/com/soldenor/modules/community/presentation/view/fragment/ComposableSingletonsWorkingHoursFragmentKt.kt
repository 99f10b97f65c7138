/*
 * Passes a working-hours model to WorkingHoursItem inside a full-width card with rounded 10dp
 * corners.
 */
package com.soldenor.modules.community.presentation.view.fragment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.soldenor.modules.community.data.model.WorkingHoursModel
import theme.AppColors

internal object ComposableSingletonsWorkingHoursFragmentKt {
    /**
     * Modifiers apply in order, so the first padding leaves 5dp above and below outside the card
     * colour and the last one keeps the content 10dp inside it.
     */
    val lambda: @Composable (WorkingHoursModel) -> Unit = { model ->
        WorkingHoursItem(
            Modifier
                .fillMaxWidth()
                .padding(vertical = 5.dp)
                .background(AppColors.cardBackground, RoundedCornerShape(10.dp))
                .padding(10.dp),
            model
        )
    }
}
