/*
 * Sends false, false to the view model's updateSheetState only when show is true.
 */
package com.obberex.albums.presentation.components

import com.obberex.classesusers.presentation.ClassesSelectorViewModel

private fun dismissClassSelector(
    show: Boolean,
    viewModel: ClassesSelectorViewModel,
) {
    if (show) viewModel.updateSheetState(false, false)
}
