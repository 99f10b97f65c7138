/*
 * Triggers the profile view model's load, adding no arguments or logic.
 */
package com.soldenor.modules.nursery.presentation

import com.soldenor.modules.nursery.presentation.viewmodel.NurseryProfileViewModel

/** Loads the nursery profile. */
fun load(viewModel: NurseryProfileViewModel) {
    viewModel.load()
}
