/*
 * Wraps the authentication endpoints as suspend calls on one injected Ktor HttpClient. Each method
 * POSTs a request to a fixed relative path and reads the response through body(), either into a
 * SignInResponse or as Unit. The class keeps no state besides the client.
 */
package com.soldenor.modules.usermanagement.data

import com.soldenor.modules.usermanagement.data.model.SignInParam
import com.soldenor.modules.usermanagement.data.model.SignInResponse
import com.soldenor.modules.usermanagement.data.model.SignInSocialParam
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import app.serial.builtin2.CreatePasswordParam
import app.serial.builtin2.UserManagementParam

class AuthRemoteDataSource(private val client: HttpClient) {

    /**
     * Sends the nullable param as given. The response is read as Unit, so no returned content is
     * kept.
     */
    suspend fun register(param: SignInSocialParam?): Unit = client.post(
        "api/V2/auth/register"
    ) { setBody(param) }.body()

    suspend fun sendMobileVerification(countryCode: String, mobile: String): Unit =
        client.post(
            "api/V2/auth/send-phone-verification"
        ) {
            // Wraps the two values in UserManagementParam, so the body carries phone and
            // countryCode but no verification code.
            setBody(
                UserManagementParam(
                    phone = mobile,
                    countryCode = countryCode
                )
            )
        }.body()

    suspend fun verifyPhoneForLoggedInUser(
        countryCode: String,
        mobile: String,
        verificationCode: String
    ): Unit = client.post(
        "api/V2/auth/verify/phone"
    ) {
        setBody(
            UserManagementParam(
                phone = mobile,
                countryCode = countryCode,
                verificationCode = verificationCode
            )
        )
    }.body()

    suspend fun verifyPassword(param: SignInParam?): SignInResponse = client.post(
        "api/V2/auth/auth-phone"
    ) { setBody(param) }.body()

    /**
     * Shares the endpoint and body shape of sendMobileVerification, taking only phone and
     * countryCode from params. Other SignInParam fields are not sent.
     */
    suspend fun signIn(params: SignInParam): Unit = client.post(
        "api/V2/auth/send-phone-verification"
    ) {
        setBody(UserManagementParam(phone = params.phone, countryCode = params.countryCode))
    }.body()

    suspend fun forgetPassword(params: SignInParam?): Unit = client.post(
        "api/V2/auth/forget-phone"
    ) { setBody(params) }.body()

    suspend fun resetPassword(param: CreatePasswordParam?): SignInResponse = client.post(
        "api/V2/auth/reset-password-by-phone"
    ) { setBody(param) }.body()

    suspend fun registerWithSocial(param: SignInSocialParam?): SignInResponse = client.post(
        "api/V2/auth/social-register"
    ) { setBody(param) }.body()


    /**
     * Sends no body and, unlike the other calls, uses a path without the V2 segment.
     */
    suspend fun signOut(): Unit = client.post("api/auth/logout").body()
}
