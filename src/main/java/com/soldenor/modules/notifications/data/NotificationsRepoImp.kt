package com.soldenor.modules.notifications.data

import com.soldenor.modules.notifications.data.model.NotificationModel
import com.soldenor.modules.user.data.source.UserDataStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.coroutines.cancellation.CancellationException

class NotificationsRepoImp(
    private val notificationsDataSource: NotificationsDS,
    private val userDataStore: UserDataStore,
) {
    private var page = 0
    val hasMorePages = MutableStateFlow(false)
    suspend fun getNotificationsList(
        reset: Boolean,
    ): List<NotificationModel> {
        // page is 1-based: it is incremented before the request, so the first call after a reset
        // asks for page 1; a failed request gives its number back, so the next load asks for it
        // again.
        if (reset) {
            page = 0
        }
        try {
            // The result is unused. If this throws, an empty list is returned with no request made
            // and page and hasMorePages unchanged.
            userDataStore.getCurrentNursery()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            return emptyList()
        }
        page++
        val res = runCatching { notificationsDataSource.getNotificationsList(page, 20) }
            .onFailure { page-- }.getOrThrow()
        // With 20 per page, page 3 covers 60 items, so a total of 61 means more pages. A missing
        // pagination total counts as 0, giving false.
        hasMorePages.emit(page * 20 < (res.pagination?.total ?: 0))
        return res.data
    }
}
