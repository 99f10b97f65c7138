/*
 * Forwards one view event to the view model's events via emit.
 */
package com.soldenor.modules.parentlinking.presentation.viewmodel

import linking.ViewEvent

internal suspend fun emitViewEvent(
    viewModel: LinkRequestsViewModel,
    event: ViewEvent,
) { viewModel.events.emit(event) }
