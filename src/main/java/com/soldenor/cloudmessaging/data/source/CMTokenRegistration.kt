/*
 * Sends a messaging token through CMTokenDS, tagged with a device type built from the stored
 * language id (empty when none is stored), then saves the user the server returns as the current
 * user.
 */
package com.soldenor.cloudmessaging.data.source

import com.soldenor.modules.profile.data.model.UpdateUserParam
import app.user.UserMappers
import com.soldenor.modules.user.data.source.UserDataStore

class CMTokenRegistration(
    private val tokenDs: CMTokenDS,
    private val userDs: UserDataStore,
) {
    suspend fun registerCMToken(token: String) {
        val response = tokenDs.updateToken(
            UpdateUserParam(token).updateDeviceType(userDs.getLanguage()?.id.orEmpty()),
        )
        val user = UserMappers.toUserEntity(response.data, response.token, null)
        userDs.saveCurrentUserData(user)
    }
}
