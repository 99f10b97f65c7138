/*
 * Exposes the push token as a Flow that emits one value per collection. It checks Google Play
 * Services availability first. If Play Services is available, it waits for the Firebase Messaging
 * token task through a completion listener. Otherwise it calls getHmsToken directly. Failures on
 * either path emit null instead of ending the flow with an error, and awaitClose keeps the flow
 * open until the collector cancels.
 */
package com.obberex.notifications.platform

import android.content.Context
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.messaging.FirebaseMessaging
import logging.Logger
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import kotlin.Lazy

/**
 * TokenProvider - Hybrid implementation that tries FCM first,
 * but falls back to the HMS token when Google Play Services are unavailable
 */
class TokenProvider(private val context: Lazy<Context>) {

    fun observeToken(): Flow<String?> = callbackFlow {
        val appContext = context.value
        // A NoClassDefFoundError means the Play Services classes are absent at runtime, so it
        // counts as unavailable instead of crashing the flow.
        val isGoogleAvailable = try {
            val googleApi = GoogleApiAvailability.getInstance()
            val googlePlayResult = googleApi.isGooglePlayServicesAvailable(appContext)
            googlePlayResult == com.google.android.gms.common.ConnectionResult.SUCCESS
        } catch (_: NoClassDefFoundError) {
            false
        } catch (e: Exception) {
            Logger.error("NOTIF_SYSTEM: \u274C Error checking Google Play Services availability", e)
            false
        }

        if (isGoogleAvailable) {
            // Try FCM
            FirebaseMessaging.getInstance().token.addOnCompleteListener { future ->
                launch {
                    try {
                        android.util.Log.d("PushTokenTest", "FCM token task completed: ${future.isSuccessful}")
                        if (future.isSuccessful && future.result != null) {
                            val token = future.result!!
                            android.util.Log.d("PushTokenTest", "FCM token length: ${token.length}")
                            send(token)
                        } else {
                            android.util.Log.w("PushTokenTest", "FCM token became null after Google token failure")

                            send(null)
                        }
                    } catch (e: Exception) {
                        Logger.error("Error observing HMS token", e)
                        send(null)
                    }
                }
            }
        } else {
            // No Google Play Services: fall back to the HMS token
            try {
                val token = getHmsToken(context.value)
                // The non-suspending trySend emits from the producer body, and the catch below
                // still emits null, so collectors see null instead of an error.
                trySend(token)
            } catch (e: Exception) {
                Logger.error("Error observing HMS token", e)
                trySend(null)
            }
        }

        awaitClose {

        }
    }
}
