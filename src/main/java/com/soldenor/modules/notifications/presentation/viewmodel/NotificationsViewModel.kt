package com.soldenor.modules.notifications.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.soldenor.core.base.BaseViewModel
import com.soldenor.core.extensions.MutableListState
import com.soldenor.core.extensions.collectLambdaIntoListState
import com.soldenor.core.extensions.formatDate
import com.soldenor.modules.notifications.data.NotificationsRepoImp
import com.soldenor.modules.notifications.domain.repository.NotificationsRepository
import com.soldenor.modules.notifications.presentation.uimodel.NotificationType
import com.soldenor.modules.notifications.presentation.uimodel.NotificationUI
import java.text.SimpleDateFormat
import kotlinx.coroutines.launch

class NotificationsViewModel(val repository: NotificationsRepository) : BaseViewModel() {

    val notifications = MutableListState<NotificationUI>(emptyList())

    /**
     * Loads into notifications inside viewModelScope, so the request is cancelled when the
     * ViewModel is cleared.
     */
    fun requestNotifications() {
        viewModelScope.launch {
            collectLambdaIntoListState({
                (repository as NotificationsRepoImp).getNotificationsList().map {
                    // Every item maps to ANNOUNCEMENT. createdAt must match yyyy-MM-dd HH:mm:ss or
                    // parse throws; it is reshown in 12-hour form, so hour 14 appears as 02 PM.
                    NotificationUI(
                        NotificationType.ANNOUNCEMENT,
                        it.data.id,
                        title = it.data.title,
                        detail = it.data.description,
                        image = it.data.image,
                        date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(it.createdAt)!!
                            .formatDate("dd MMM yyyy hh:mm a")
                    )
                }
            }, notifications, true)
        }
    }
}
