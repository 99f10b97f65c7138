/*
 * Wraps phone-based auth endpoints as suspend calls on one shared HttpClient, each sending a POST
 * to a relative path. Phone numbers and codes travel as query parameters, while parameter objects
 * go as request bodies. Calls ending in body<Unit>() only await the response, whereas
 * verifyPassword and resetPassword decode it into SignInResponse.
 */
package com.soldenor.modules.usermanagement.data

import com.soldenor.modules.usermanagement.data.model.SignInParam
import com.soldenor.modules.usermanagement.data.model.SignInResponse
import com.soldenor.modules.usermanagement.data.model.SignInSocialParam
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import params.ResetPasswordParam

class UserManagementDS(private val client: HttpClient) {
    /**
     * Hits the same endpoint with the same query as signIn; only the argument type differs.
     */
    suspend fun sendMobileVerification(phone: String) =
        client.post {
            url("api/auth/send-phone-verification")
            parameter("phone", phone)
        }
            .body<Unit>()

    suspend fun register(param: SignInSocialParam) =
        client.post("api/auth/register") {
            setBody(param)
        }
            .body<Unit>()

    // Sign-in requests a verification code for the given phone number.
    suspend fun signIn(param: SignInParam) =
        client.post("api/auth/send-phone-verification") {
            parameter("phone", param.phone)
        }
            .body<Unit>()

    /**
     * Sends the whole SignInParam as the body and decodes the reply, unlike signIn, which forwards
     * only the phone.
     */
    suspend fun verifyPassword(param: SignInParam): SignInResponse =
        client.post("api/auth/auth-phone") {
            setBody(param)
        }
            .body()

    suspend fun verifyPhoneForLoggedInUser(phone: String, verificationCode: String) =
        client.post {
            url("api/auth/verify/phone")
            parameter("phone", phone)
            // Both values go in the query string, not the body.
            parameter("verification_code", verificationCode)
        }
            .body<Unit>()

    suspend fun forgetPassword(param: SignInParam) =
        client.post("api/auth/forget-phone") {
            setBody(param)
        }
            .body<Unit>()

    suspend fun resetPassword(param: ResetPasswordParam): SignInResponse =
        client.post("api/auth/reset-password-by-phone") {
            setBody(param)
        }
            .body()

    /**
     * Has no body or parameters, so the request carries only what the client itself attaches.
     */
    suspend fun signOut() =
        client
            .post("api/auth/logout")
            .body<Unit>()

}
