/*
 * Links profile edits and account deletion between the remote profile source and the local user
 * store. updateUserInfo turns the optional image into bytes and sends the fields. It then builds a
 * UserEntity from the response and the stored token, and saves it through saveUseData.
 * deleteAccount calls the remote source before clearing the local session.
 */
package com.soldenor.modules.profile.data

import com.soldenor.modules.posts.data.source.upload_source.MediaFileUtils
import com.soldenor.modules.profile.data.source.UpdateProfileDS
import com.soldenor.modules.usermanagement.presentation.entity.UserEntity
import com.soldenor.modules.user.data.source.UserDataStore
import app.user.UserMappers

class UpdateProfileRepoImp(
    private val profileDataSource: UpdateProfileDS,
    private val userDataSource: UserDataStore
){

    suspend fun updateUserInfo(
        name: String,
        email: String,
        country: String,
        image: Any?,
        state: String,
        phone: String,
    ): UserEntity {

        // A null image gives null bytes, which go to the data source as they are.
        val imageByteArray = image?.let { MediaFileUtils.readImageAsBytes(it) }

        val res = profileDataSource.updateUserInfo(
            name,
            email,
            state,
            country,
            phone,
            imageByteArray
        )

        val  data = res.data
        // The token comes from the stored user, not the response, so the saved entity keeps the
        // current session token.
        val token = userDataSource.getCurrentUserWithEmpty().token
        val userEntity = UserMappers.toUserEntity(data,  token,res.data.data)

        saveUseData(userEntity)

        return userEntity
    }

    suspend fun saveUseData(userEntity: UserEntity) : UserEntity{
        userDataSource.saveCurrentUserData(userEntity)

        // Each save also writes the entity's communitiesUI as the selected community.
        userDataSource.saveCurrentSelectedCommunity(userEntity.communitiesUI)

        return userEntity

    }

    suspend fun deleteAccount():Boolean{
        profileDataSource.deleteAccount()

        // If deleteAccount throws, logOut is skipped and the exception propagates, so true means
        // both steps finished.
        userDataSource.logOut()
        return true
    }

}
