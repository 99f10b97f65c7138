package com.soldenor.core.data.local

import com.soldenor.modules.community.presentation.uimodel.CommunityUI
import com.soldenor.modules.user.data.source.UserDataStore
import com.soldenor.modules.usermanagement.presentation.entity.StudentEntity
import com.soldenor.modules.usermanagement.presentation.entity.UserEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AppSharedRepository(val userDataSource: UserDataStore) {
    /** The session store, under the names the screens and the HTTP client use. */
    val userDs: UserDataStore get() = userDataSource
    val preferences: UserDataStore get() = userDataSource

    /**
     * The signed-in account (teacher, parent or owner), or null when nobody is signed in.
     */
    suspend fun getUser(): UserEntity? =
        withContext(Dispatchers.IO) {
            userDataSource.getUser()
        }

    /** The signed-in account, or the empty user when nobody is signed in. */
    suspend fun getUserWithEmpty(): UserEntity =
        withContext(Dispatchers.IO) {
            userDataSource.getUser() ?: UserEntity.empty()
        }

    suspend fun getUserType(): UserType = userDataSource.getUserType()

    /** True when a session token is stored. */
    suspend fun hasCredentials(): Boolean = !userDataSource.getToken().isNullOrEmpty()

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
    }
}
