// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging is not served by
// the Maven repositories here). There is no push service: the token task fails, so the app sends
// no push token to the backend.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseMessaging private constructor() {
    /** The device's push token: always a failed task here. */
    val token: Task<String>
        get() = Tasks.forException(IllegalStateException("No push service in this build"))

    companion object {
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance(): FirebaseMessaging = instance
    }
}
