/*
 * Sets the notification view model's current type to the event notification type, passed as its
 * raw value.
 */
package com.soldenor.modules.events.list.presentation.view

import com.obberex.base.data.NotificationType
import com.soldenor.cloudmessaging.presentation.viewmodel.NotificationViewModel

private fun notifyEventType(viewModel: NotificationViewModel){
    viewModel.setNotificationType(NotificationType.EVENT.value)
}
