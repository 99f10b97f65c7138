package com.soldenor.modules.nurseryapplication.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class LoadChildrenCatch(private val viewModel: ApplyToNurseryViewModel) {
	// Waits a second after a failure, then starts loading the children again.
	suspend operator fun invoke(collector: FlowCollector<*>, cause: Throwable): Unit {
		delay(1000)
		// A fresh coroutine lets this catch return; every later failure schedules another retry
		// until viewModelScope is cancelled.
		viewModel.viewModelScope.launch(Dispatchers.IO) {
			LoadChildrenCollector(viewModel)()
		}
	}
}
