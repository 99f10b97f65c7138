package com.soldenor.modules.base.presentation.viewmodel

import com.obberex.base.data.NotificationType
import notification.NavigationEvent

/**
 * Emits an empty notification event of type [NotificationType.NONE] to clear the current one.
 */
internal class ResetNotificationEmitter(
    private val viewModel: SharedNavigationViewModel,
) {

    suspend operator fun invoke() {
        // Every field but the NONE type is null or an empty string, so the event points nowhere
        // and only its type marks it as a reset.
        viewModel.navigationEvents.emit(
            NavigationEvent(
                null,
                null,
                null,
                null,
                NotificationType.NONE,
                null,
                "",
                null
            )
        )
    }
}
