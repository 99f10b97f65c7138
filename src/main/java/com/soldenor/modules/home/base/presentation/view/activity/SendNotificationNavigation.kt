/*
 * Turns a pending notification into a home navigation event for the current user type, sends it,
 * then marks the notification consumed.
 */
package com.soldenor.modules.home.base.presentation.view.activity

import navigation.NoNavigation
import eventbus.EventSender
import com.obberex.base.data.NotificationType
import com.obberex.core.contract.UserType
import com.soldenor.modules.base.presentation.viewmodel.SharedNavigationViewModel
import util.NotificationRouter
import kotlinx.coroutines.delay
import U0.W_2
import notification.NavigationEvent

internal suspend fun sendNotificationNavigation(
    viewModel: SharedNavigationViewModel,
    notificationState: W_2<NavigationEvent>,
    userTypeState: W_2<UserType>,
    notificationSender: EventSender,
) {
    val type = notificationState.value.notificationType
    // NONE means nothing is pending, so the call does nothing at all, not even consume.
    if (type != NotificationType.NONE) {
        // The route depends on both the notification and the user type.
        val navigationEvent = NotificationRouter.route(notificationState.value, userTypeState.value)
        // NoNavigation, or an event that toEvent maps to null, sends nothing, yet the notification
        // is still consumed below.
        if (navigationEvent != NoNavigation) {
            HomeEvents.toEvent(navigationEvent)?.let {
                HomeEvents.send(notificationSender, it)
            }
        }
        // consume runs only after any send and a 200 ms pause.
        delay(200)
        viewModel.consume()
    }
}
