/*
 * Collects the user data source's observed flow into a FlowCollectorAdapter, suspending until the
 * flow ends; the empty catch swallows upstream errors, so collection simply stops on failure.
 */
package com.soldenor.modules.user.presentation.viewmodel

import collectors.FlowCollectorAdapter
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch

class UserViewModelStudentObservationJob(private val viewModel: UserViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Fresh shared holder handed to the collector.
        viewModel.userRepository.dataSource.observedFlow
            .catch {}
            .collect(FlowCollectorAdapter(Ref.ObjectRef<Any?>(), viewModel))
    }
}
