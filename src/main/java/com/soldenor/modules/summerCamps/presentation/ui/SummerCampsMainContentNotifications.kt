/*
 * Marks summer camp notifications as read on the notification view model, passing that type's
 * value.
 */
package com.soldenor.modules.summerCamps.presentation.ui

import com.obberex.base.data.NotificationType
import com.soldenor.cloudmessaging.presentation.viewmodel.NotificationViewModel

internal suspend fun markSummerCampNotificationRead(viewModel: NotificationViewModel) {
    viewModel.markRead(NotificationType.SUMMER_CAMP.value)
}
