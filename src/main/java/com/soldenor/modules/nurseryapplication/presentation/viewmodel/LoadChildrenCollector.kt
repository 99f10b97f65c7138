/*
 * Collects the repository's children flow into ChildrenFlowCollector; an upstream failure goes to
 * LoadChildrenCatch, which restarts collection in a new coroutine.
 */
package com.soldenor.modules.nurseryapplication.presentation.viewmodel

import kotlinx.coroutines.flow.catch

internal class LoadChildrenCollector(private val viewModel: ApplyToNurseryViewModel) {
	suspend operator fun invoke(): Unit {
		viewModel.repository.dataSource.children
			.catch { cause -> LoadChildrenCatch(viewModel)(this@catch, cause) }
			.collect(ChildrenFlowCollector(viewModel))
	}
}
