/*
 * Passes a review model to ReviewItem inside a full-width card with rounded 10dp corners.
 */
package com.soldenor.modules.community.presentation.view.fragment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.soldenor.modules.rating.presentation.uimodel.ReviewUIModel
import theme.AppColors

internal object ComposableSingletonsReviewsFragmentKt {
    /**
     * Modifier order matters: the 5dp vertical padding before background spaces cards apart
     * outside the card, and the 10dp padding after it insets the content inside.
     */
    val lambda: @Composable (ReviewUIModel) -> Unit = { model ->
        ReviewItem(
            Modifier
                .fillMaxWidth()
                .padding(vertical = 5.dp)
                .background(AppColors.cardBackground, RoundedCornerShape(10.dp))
                .padding(10.dp),
            model
        )
    }
}
