/*
 * Fetches one notifications page through the injected Ktor client and decodes the body as a paged
 * list of notification models.
 */
package com.soldenor.modules.notifications.data

import app.model.serial.SoldeNorNewListResponse
import com.soldenor.modules.notifications.data.model.NotificationModel
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter

class NotificationsDS(private val client: HttpClient) {

    suspend fun getNotificationsList(page: Int, size: Int): SoldeNorNewListResponse<NotificationModel> {
        return client.get("api/V2/notifications/list") {
            // Paging values travel as query parameters, not in the path.
            parameter("page", page)
            parameter("size", size)
        }.body()
    }
}
