/*
 * Turns a (Boolean, ServerUserType) callback into a coroutine launch: each invocation starts
 * completeUserDataMainContent in the given scope, passing the held repository, view model and
 * navigator along with the user type.
 */
package com.soldenor.modules.usermanagement.presentation.view

import com.soldenor.core.data.local.AppSharedRepository
import com.soldenor.modules.usermanagement.presentation.entity.ServerUserType
import com.soldenor.modules.usermanagement.presentation.viewmodel.CompleteDataViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.core.text.AppNavigator

class CompleteUserDataCallback(
    val scope: CoroutineScope, val localStore: AppSharedRepository,
    val viewModel: CompleteDataViewModel, val navigator: AppNavigator
) : (Boolean, ServerUserType) -> Unit {

    override fun invoke(success: Boolean, userType: ServerUserType) {
        // Each call launches a new coroutine with nothing to deduplicate them, so two invocations
        // run the content routine twice.
        scope.launch {
            completeUserDataMainContent(localStore, userType, viewModel, navigator)
        }
    }
}
