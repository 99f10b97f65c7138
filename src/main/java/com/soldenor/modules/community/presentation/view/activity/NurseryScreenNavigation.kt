/*
 * Maps a tab index to a NurseryDetailsScreens destination and passes it to the navigator's e. The
 * Reviews, Posts, Packages and WorkingHours screens carry the details data read from uiState at
 * the moment of the call, while Info and Images carry none.
 */
package com.soldenor.modules.community.presentation.view.activity

import com.arkivanov.decompose.router.stack.e
import com.soldenor.core.presentation.BaseUIModel
import com.soldenor.modules.community.presentation.uimodel.CommunityDetailsUI
import r5.b_2
import androidx.compose.runtime.State

private class NurseryScreenNavigation(
    private val navigator: b_2<NurseryDetailsScreens>,
    private val uiState: State<BaseUIModel<CommunityDetailsUI>>,
) : Function1<Int, Unit> {
    override fun invoke(
        index: Int,
    ) {
        // Index 2, for example, yields Posts built from the current details data; any index
        // outside 0 to 5 returns early without navigating.
        val destinationScreen =
            when (index) {
                0 -> NurseryDetailsScreens.Info
                1 -> NurseryDetailsScreens.Reviews(getDetailsState(uiState).data)
                2 -> NurseryDetailsScreens.Posts(getDetailsState(uiState).data)
                3 -> NurseryDetailsScreens.Packages(getDetailsState(uiState).data)
                4 -> NurseryDetailsScreens.WorkingHours(getDetailsState(uiState).data)
                5 -> NurseryDetailsScreens.Images
                else -> return
            }
        navigator.e(destinationScreen)
    }
}
