// Stand-in for Firebase Cloud Messaging's message (firebase-messaging is not served by the Maven
// repositories here), built the way the library builds one: from the extras bundle of the push
// intent, where the sender's data are the plain keys and the "google."/"gcm." keys are the
// service's own (google.sent_time: when the message was sent, in ms).
package com.google.firebase.messaging

import android.os.Bundle

class RemoteMessage(private val bundle: Bundle) {
    /** The sender's key/value data. */
    val data: Map<String, String>
        get() = bundle.keySet()
            .filterNot { it.startsWith("google.") || it.startsWith("gcm.") || it in reservedKeys }
            .mapNotNull { key -> (bundle.get(key) as? String)?.let { key to it } }
            .toMap()

    /** When the message was sent (ms since the epoch), 0 when unknown. */
    val sentTime: Long
        get() = when (val time = bundle.get("google.sent_time")) {
            is Long -> time
            is String -> time.toLongOrNull() ?: 0L
            else -> 0L
        }

    private companion object {
        val reservedKeys = setOf("from", "message_type", "collapse_key")
    }
}
