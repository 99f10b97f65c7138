package com.soldenor.core.data.local

import com.soldenor.modules.community.presentation.uimodel.CommunityUI
import com.soldenor.modules.user.data.source.UserDataStore
import com.soldenor.modules.usermanagement.presentation.entity.StudentEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AppSharedRepository(private val userDataSource: UserDataStore) {
    /**
     * Parents get their own account. Every other user type gets the currently selected student.
     */
    suspend fun getUser(): User? =
        withContext(Dispatchers.IO) {
            return@withContext if (userDataSource.getUserType() == UserType.PARENT) {
                userDataSource.getUser()
            } else {
                userDataSource.getSelectedCurrentStudent()
            }
        }

    suspend fun getUserWithEmpty() =
        withContext(Dispatchers.IO) {
            return@withContext if (userDataSource.getUserType() == UserType.PARENT) {
                userDataSource.getUser()
            } else {
                // The safe cast turns a selected student that is not a User into null instead of
                // throwing.
                userDataSource.getSelectedCurrentStudent() as? User
            }
        }

    suspend fun getLanguageID() = userDataSource.getLanguage().id

    /**
     * Every user type except GUEST counts as logged in.
     */
    suspend fun isLogin(): Boolean = userDataSource.getUserType() != UserType.GUEST

    /**
     * Any failure while reading the nursery yields null rather than propagating to the caller.
     */
    suspend fun getSelectedCommunity(): CommunityUI? =
        runCatching {
            userDataSource.getCurrentNursery()
        }.getOrNull()

    suspend fun getSelectedStudent(): StudentEntity? =
        runCatching {
            userDataSource.getSelectedCurrentStudent()
        }.getOrNull()

    suspend fun setShouldLogOut(should: Boolean) {
        if (should) {
            userDataSource.logOut()
        }

        userDataSource.logOut()
    }
}
