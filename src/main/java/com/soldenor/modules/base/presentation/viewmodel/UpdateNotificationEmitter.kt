package com.soldenor.modules.base.presentation.viewmodel

import com.obberex.base.data.NotificationType
import notification.NavigationEvent

/**
 * Publishes the notification; nursery notifications are only published when they carry a target.
 */
internal class UpdateNotificationEmitter(
    private val viewModel: SharedNavigationViewModel,
    private val notification: NavigationEvent,
) {

    suspend operator fun invoke() {
        // Nursery and review-nursery events with a null or empty target are dropped, leaving the
        // current event in place; every other type is published even without a target.
        if (notification.type == NotificationType.NURSERY || notification.type == NotificationType.REVIEW_NURSERY) {
            if (!notification.target.isNullOrEmpty()) viewModel.navigationEvents.value = notification
        } else viewModel.navigationEvents.value = notification
    }
}
