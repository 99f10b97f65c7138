/*
 * Logs an upload error, then resumes the waiting continuation with a null URL and the error text.
 */
package com.soldenor.modules.childmediagallery.quicksnap.presentation.viewmodel

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import logging.Logger

internal fun Continuation<Pair<String?, String?>>.resumeWithUploadError(error: String) {
    Logger.log(6, "📸 [QuickSnap] Upload error: $error", null)
    resume(null to error)
}
