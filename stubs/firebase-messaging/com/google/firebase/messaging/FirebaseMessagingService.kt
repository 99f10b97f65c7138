// Stand-in for Firebase Cloud Messaging's service base class (firebase-messaging is not served by
// the Maven repositories here). No push service delivers here: nothing calls these hooks except
// code (or a test) that hands the service a message or a token itself.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

abstract class FirebaseMessagingService : Service() {
    /** A push message arrived. */
    open fun onMessageReceived(message: RemoteMessage) {}

    /** The device's push token changed. */
    open fun onNewToken(token: String) {}

    /** Messages come through the hooks above; nothing binds to this service. */
    override fun onBind(intent: Intent?): IBinder? = null
}
