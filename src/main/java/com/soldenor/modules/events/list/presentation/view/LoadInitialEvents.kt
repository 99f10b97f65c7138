/*
 * Asks the events view model for its events, marking the request as an initial load.
 */
package com.soldenor.modules.events.list.presentation.view

import com.obberex.core.extensions.LoadingType
import com.soldenor.modules.events.list.presentation.viewmodel.EventsViewModel

private fun loadInitialEvents(viewModel: EventsViewModel){
    viewModel.requestEvents(loadingType = LoadingType.INITIAL)
}
