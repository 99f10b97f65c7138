/*
 * Branches on whether a current nursery is stored: the value read from the data store goes to
 * onSuccess, or onError gets a new exception when isEmpty is true. The callbacks' results are
 * ignored.
 */
package com.soldenor.modules.core

import com.soldenor.core.data.model.NoCommunityException
import com.soldenor.modules.community.presentation.uimodel.CommunityUI
import com.soldenor.modules.user.data.source.UserDataStore

// Reports a NoCommunityException when the user has no current nursery
suspend fun UserDataStore.checkNursery(onSuccess: suspend (CommunityUI) -> Unit?, onError: suspend (NoCommunityException) -> Unit?) {
    getCurrentNurseryWithEmpty().also { response ->
        if (response.isEmpty()) {
            onError(NoCommunityException())
        } else {
            onSuccess(response)
        }
    }
}
