/*
 * Renders a pager page through onBoardingItem, giving it that page's data, that page's image
 * painter and the shared current page index.
 */
package com.soldenor.modules.splash.presentation.view.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import coil.compose.AsyncImagePainter
import onboarding.OnBoardingData

class OnBoardingItemsLambda2(private val items: List<OnBoardingData>, private val painters: List<AsyncImagePainter>, private val currentPage: MutableState<Int>) : Function3<Int, Composer?, Int, Unit> {
    override fun invoke(page: Int, composer: Composer?, changed: Int) {
                        // Both lists are indexed by the same page number, so each needs an entry
                        // for every pager page.
                        onBoardingItem(
                            items[page],
                            currentPage.value,
                            painters[page]
                        )

    }
}
