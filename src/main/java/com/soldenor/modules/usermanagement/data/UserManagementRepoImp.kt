/*
 * Wraps the remote authentication calls and keeps the local user store in step with their results.
 * Sign-in, registration, code sending and forgot-password only forward to the remote source and
 * report success. verifyPassword, resetPassword and registerWithSocial pass the server response
 * through mapUserToData, which stores the user type, token, user data and selected community.
 * verifyUser updates the stored user's phone details and may then sign in through verifyPassword.
 * No call catches remote exceptions, so failures reach the caller.
 */
package com.soldenor.modules.usermanagement.data

import app.serial.builtin2.CreatePasswordParam
import app.user.UserMappers
import com.soldenor.core.data.local.AppSharedRepository
import com.soldenor.modules.user.data.source.UserDataStore
import com.soldenor.modules.usermanagement.data.model.SignInParam
import com.soldenor.modules.usermanagement.data.model.SignInResponse
import com.soldenor.modules.usermanagement.data.model.SignInSocialParam
import com.soldenor.modules.usermanagement.presentation.entity.UserEntity

class UserManagementRepoImp(
    val remoteDataSource: AuthRemoteDataSource,
    val userDataSource: UserDataStore,
    val localDatabase: AppSharedRepository
) {

    /**
     * The result is always true; a failed request shows up only as an exception from the remote
     * call.
     */
    suspend fun signIn(body: SignInParam): Boolean {
        remoteDataSource.signIn(body)

        return true
    }

    /** The backend ends the session of the stored token first; the local session is cleared either way. */
    suspend fun signOut() {
        try {
            remoteDataSource.signOut()
        } finally {
            userDataSource.logOut()
        }
    }

    suspend fun verifyPassword(body: SignInParam): UserEntity {
        val userResponse = remoteDataSource.verifyPassword(body)
        return mapUserToData(userResponse)
    }

    suspend fun sendMobileVerification(mobile_no: String, countryDialCode: String): String {

        // The remote call takes the dial code before the number, the reverse of this method's
        // parameters.
        remoteDataSource.sendMobileVerification(countryDialCode, mobile_no)

        return countryDialCode
    }

    suspend fun register(body: SignInSocialParam): Boolean {

        val lang = userDataSource.getLanguage()

        // The request sends the copy returned by updateDeviceType with the stored language id, not
        // the body passed in.
        val bodyInfo = body.updateDeviceType(lang.id)

        remoteDataSource.register(bodyInfo)

        return true
    }

    suspend fun verifyUser(
        countryCode: String,
        mobileNumber: String,
        verificationCode: String,
        password: String?
    ): Pair<Boolean, UserEntity> {

        remoteDataSource.verifyPhoneForLoggedInUser(
            countryCode,
            mobileNumber,
            verificationCode
        )

        // The phone fields are updated only when a stored user exists; otherwise the local store
        // is left untouched here.
        if (!userDataSource.getCurrentUserWithEmpty().isEmpty()) {
            // update logged in user
            val user = userDataSource.getCurrentUser()
            val newUser = user.copy(
                phoneNumber = mobileNumber,
                countryCode = countryCode,
                mobileVerified = true
            )

            userDataSource.saveCurrentUserData(newUser)
        }


        // A null or empty password skips the sign-in; a non-empty one replaces the stored user and
        // token with the server's response.
        if (password.orEmpty().isNotEmpty()) {

            verifyPassword(
                SignInParam(
                    phone = mobileNumber,
                    password = password.orEmpty(),
                    countryCode = countryCode
                )
            )
        }

        // The user is read after both steps, so it reflects any sign-in; it may be empty when
        // nobody was stored and no password was given.
        return Pair(first = true, second = userDataSource.getCurrentUserWithEmpty())
    }

    suspend fun resetPassword(body: CreatePasswordParam): UserEntity {

        // The request is rebuilt from the fields the endpoint takes.
        val bodyItem = CreatePasswordParam(
            phone = body.phone,
            countryCode = body.countryCode,
            code = body.code,
            password = body.password,
            confirmPassword = body.confirmPassword
        )

        val userResponse = remoteDataSource.resetPassword(bodyItem)

        return mapUserToData(userResponse)
    }


    suspend fun forgotPassword(body: SignInParam): Boolean {
        remoteDataSource.forgetPassword(body)

        return true
    }

    suspend fun mapUserToData(userResponse: SignInResponse): UserEntity {
        val userEntity = UserMappers.toUserEntity(
            userResponse.user,
            userResponse.token,
            userResponse.user.data
        )

        val type = userEntity.type
        // The saves run in order with no rollback, so if a later one throws, the type and token
        // already saved stay written.
        localDatabase.userDataSource.setUserType(type)
        localDatabase.userDataSource.saveToken(userEntity.token)
        userDataSource.saveCurrentUserData(userEntity)
        userDataSource.saveCurrentSelectedCommunity(userEntity.communitiesUI)

        return userEntity
    }

    /**
     * Unlike register, this stores the returned user, so the user ends up signed in.
     */
    suspend fun registerWithSocial(body: SignInSocialParam): UserEntity {

        val lang = userDataSource.getLanguage()

        val bodyInfo = body.updateDeviceType(lang.id)

        val userResponse = remoteDataSource.registerWithSocial(bodyInfo)

        return mapUserToData(userResponse)
    }

}
