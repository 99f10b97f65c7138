/*
 * Collects the view model's connection flow into a ConnectionStateCollector, suspending until the
 * flow completes; the empty catch swallows upstream errors, so a failing flow just ends collection
 * and the call returns normally.
 */
package com.soldenor.modules.user.presentation.viewmodel

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch

class UserViewModelInitJob(private val viewModel: UserViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Fresh shared holder handed to the collector.
        viewModel.connectionFlow
            .catch {}
            .collect(ConnectionStateCollector(Ref.ObjectRef<Any?>(), viewModel))
    }
}
