/*
 * Fetches the app settings with one GET request and lets Ktor deserialize the wrapped response
 * body into AppSettings.
 */
package com.soldenor.modules.base.data.source

import app.model.serial.AppSettings
import com.soldenor.modules.base.data.model.SoldeNorResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get

class AppSettingsDS(val client: HttpClient) {
    suspend fun getSettings(): SoldeNorResponse<AppSettings> {
        return client.get("api/settings").body()
    }
}
