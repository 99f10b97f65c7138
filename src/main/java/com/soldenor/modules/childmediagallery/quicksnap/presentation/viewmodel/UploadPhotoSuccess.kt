/*
 * Resumes the continuation with the first uploaded item, or null when the list is empty, and no
 * error.
 */
package com.soldenor.modules.childmediagallery.quicksnap.presentation.viewmodel

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal fun Continuation<Pair<String?, String?>>.resumeWithFirstItem(items: List<String>) {
    resume(items.firstOrNull() to null)
}
