/*
 * Adds one rounded, colored card per title to a lazy list, so an instance can be passed wherever a
 * LazyListScope content lambda is expected. The color is chosen by index before each item is
 * added, and each card shows its title as message text.
 */
package com.soldenor.modules.get_demo.presentation.view.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import colors.OnBoardingColors
import com.soldenor.modules.base.presentation.view.ui.MessageText
import dimens.cornerRadius

internal class OwnerOnBoardingThirdScreenItems(private val titles: List<String>) :
    (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // Items are added in list order, one per title; an empty list adds none.
        titles.forEachIndexed { index, title ->
            // The first two cards have their own background, all others share one
            val canvasColor = when (index) {
                0 -> {
                    OnBoardingColors.firstCardColor
                }
                1 -> {
                    OnBoardingColors.secondCardColor
                }
                else -> {
                    OnBoardingColors.otherCardColor
                }
            }
            lazyListScope.item {
                // Padding before background acts as an outer margin between cards, and padding
                // after it insets the text within the colored area, so swapping them changes the
                // card's layout.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 10.dp, vertical = 5.dp)
                        .background(canvasColor, RoundedCornerShape(cornerRadius(LocalContext.current)))
                        .padding(horizontal = 20.dp, vertical = 20.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    MessageText(
                        message = title,
                        maxLines = 5
                    )
                }
            }
        }
    }
}
