/*
 * Fetches settings from the settings source, stores that result in the user data store, then
 * returns it to the caller, null included.
 */
package com.soldenor.modules.base.data

import com.soldenor.modules.base.data.source.AppSettingsDS
import com.soldenor.modules.user.data.source.UserDataStore
import app.model.serial.AppSettings

class AppSettingsRepoImp(
        private val userSource: UserDataStore,
        private val settingsSource: AppSettingsDS
) {

    suspend fun getSettings(): AppSettings? {
        val settings = settingsSource.getSettings().data
        userSource.saveSettings(settings)
        return settings
    }

}
