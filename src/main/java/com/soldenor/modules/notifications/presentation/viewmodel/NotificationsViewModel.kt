package com.soldenor.modules.notifications.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.soldenor.base.presentation.viewmodel.BaseViewModel
import com.soldenor.core.extensions.MutableListState
import com.soldenor.modules.notifications.data.NotificationsRepoImp
import com.soldenor.modules.notifications.presentation.uimodel.NotificationUI
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class NotificationsViewModel(val repository: NotificationsRepoImp) : BaseViewModel() {

    val notifications = MutableListState<NotificationUI>(emptyList())

    /** True while the server holds more pages than those loaded (20 a page). */
    val hasMorePages: StateFlow<Boolean> get() = repository.hasMorePages

    /**
     * Loads into notifications inside viewModelScope, so the request is cancelled when the
     * ViewModel is cleared. A refresh starts again from page 1; otherwise the next page is
     * appended.
     */
    fun requestNotifications(isRefresh: Boolean = true) {
        viewModelScope.launch {
            notifications.setLoading(loading = isRefresh, silentLoading = !isRefresh)
            try {
                val list = repository.getNotificationsList(isRefresh).map {
                    // createdAt must match yyyy-MM-dd HH:mm:ss or parse throws; it is reshown in
                    // 12-hour form, so hour 14 appears as 02 PM.
                    NotificationUI(
                        notificationId = it.data.id,
                        itemId = it.data.id,
                        title = it.data.title,
                        description = it.data.description,
                        image = it.data.image,
                        date = SimpleDateFormat("dd MMM yyyy hh:mm a", Locale.ENGLISH).format(
                            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(it.createdAt)!!
                        )
                    )
                }
                notifications.showData(list, isRefresh)
            } catch (e: Throwable) {
                notifications.showError(e, false)
            }
        }
    }
}
