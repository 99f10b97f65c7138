/*
 * Exits a user from a nursery by sending the unlink request to the server, then updating the user
 * data store.
 */
package com.soldenor.modules.community.exit.data

import com.soldenor.modules.community.exit.data.source.ExitNurseryDS
import com.soldenor.modules.user.data.source.UserDataStore

class ExitNurseryRepoImp(private val nurseryDataSource : ExitNurseryDS , private val userDataSource: UserDataStore) {
    suspend fun exitNursery(nurseryId: String, userId: String){
        // The response is discarded, and if this call throws, the store update below never runs.
        nurseryDataSource.exitUserFromNursery(userId = userId)
        userDataSource.exitFromNursery(nurseryId =nurseryId,id=userId)
    }
}
