/*
 * Puts the summer camps view model into its initial loading state through its loading updater.
 */
package com.soldenor.modules.summerCamps.presentation.ui

import com.obberex.core.extensions.LoadingType
import com.soldenor.modules.summerCamps.presentation.viewmodel.SummerCampsViewModel

internal suspend fun setSummerCampsInitialLoading(viewModel: SummerCampsViewModel) {
    viewModel.updateLoading(LoadingType.INITIAL)
}
