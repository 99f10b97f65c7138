/*
 * Turns a pending notification into navigation. It resolves the notification and current user type
 * to an action, maps the action to a destination, navigates there, and then marks the notification
 * consumed. Any step that yields nothing ends the effect with the notification left unconsumed.
 */
package com.soldenor.modules.home.base.presentation.view.activity

import actions.NoNotificationAction
import com.obberex.base.data.NotificationType
import com.obberex.core.contract.UserType
import com.soldenor.modules.base.presentation.viewmodel.SharedNavigationViewModel
import composestate.MutableState2
import kotlinx.coroutines.delay
import navigation.AppNavigator
import notifications.NavigationEvent
import shared.NotificationActionResolver

private suspend fun notificationEffect(
    viewModel: SharedNavigationViewModel,
    notificationState: MutableState2,
    userTypeState: MutableState2,
    eventChannel: AppNavigator
) {
    // The held value must be a non-null NavigationEvent; the state is read again for the resolver
    // call.
    val option = notificationState.value as NavigationEvent
    if (option.notificationType != NotificationType.NONE) {
        val action = NotificationActionResolver.resolve(notificationState.value as NavigationEvent, userTypeState.value as UserType)
        if (action != NoNotificationAction) {
            // A null destination skips both navigation and consumption.
            val notification = HomeNavigation.destinationFor(action)
            notification?.let {
                HomeNavigation.navigate(eventChannel, it)
                // consumeNotification runs only after navigation and a 200 ms pause, so a
                // cancellation during the pause leaves the notification pending.
                delay(200)
                viewModel.consumeNotification()
            }
        }
    }
}
