package com.soldenor.cloudmessaging.data.source

import com.soldenor.modules.profile.data.model.UpdateUserParam
import com.soldenor.modules.user.data.source.UserDs
import mapper.toUserEntity

class CMTokenRegistration(
    private val tokenDs: CMTokenDS,
    private val userDs: UserDs,
) {
    /**
     * The server's reply replaces the locally stored current user.
     */
    suspend fun registerCMToken(token: String) {
        val response = tokenDs.updateToken(
            UpdateUserParam(token).updateDeviceType(userDs.getLanguage().id),
        )
        val user = toUserEntity(response.data, response.token, null)
        userDs.saveCurrentUserData(user)
    }
}
