package com.soldenor.modules.splash.presentation.view.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.soldenor.core.presentation.LocalStringResources
import theme.AppColors

class OnBoardingButtonTextLambda8(private val currentPage: MutableState<Int>) : Function3<RowScope?, Composer?, Int, Unit> {
    override fun invoke(rowScope: RowScope?, composer: Composer?, changed: Int) {
                        // Must use the same last-page index as OnBoardingNextLambda7, or the label
                        // reads finish while the button advances, or the reverse.
                        // The body is composable: it runs with the composer and change flags received here.
                        (@Composable {
                        Text(
                            text =
                                    if (currentPage.value == 3) LocalStringResources.current.finish else LocalStringResources.current.next,
                            color = AppColors.buttonText
                        )
                        } as (Composer?, Int) -> Unit).invoke(composer, changed)

    }
}
