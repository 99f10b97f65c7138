/*
 * Stores a new reload trigger on the rail view model and always reloads, clearing cached events
 * first only when the trigger changed.
 */
package com.soldenor.modules.events.list.presentation.viewmodel

import trigger.ReloadTrigger
import com.obberex.core.extensions.LoadingType

private fun applyReloadTrigger(trigger: ReloadTrigger, viewModel: HomeEventsRailViewModel) {
    val previous = viewModel.lastTrigger
    viewModel.lastTrigger = trigger

    // With no earlier trigger, or an equal one, the cache is kept.
    if (previous != null && previous != trigger) {
        viewModel.cachedEvents.clear()
    }

    viewModel.reload(loadingType = LoadingType.INITIAL)
}
