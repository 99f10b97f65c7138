/*
 * Stores an HTTP error record in Firestore, under "ErrorsNetwork" when no response came back or
 * "Errors" otherwise, inside the caller's subcollection, with a document id made from the current
 * time.
 */
package com.soldenor.modules.logging.data.source

import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.soldenor.modules.logging.data.ErrorLoggingParam

import java.util.Calendar

object FireBaseLoggingDS {
    /**
     * Lets Java callers call FireBaseLoggingDS.logErrorHttp directly, without going through
     * INSTANCE.
     */
    @JvmStatic
    fun logErrorHttp(subPath:String,data:ErrorLoggingParam) {
        val docId = if (data.response == null)"ErrorsNetwork" else "Errors"

        val firestore = Firebase.firestore
        // 00Soldenor/{Errors|ErrorsNetwork}/{subPath}/{timestamp}
        firestore.collection("00Soldenor").document(docId).collection(subPath)
            .document(Calendar.getInstance().time.toString()).set(data)
            .addOnSuccessListener { }
            .addOnFailureListener { }
    }

}
