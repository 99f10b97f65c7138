package com.obberex.idi.teacher.presentation.viewmodel

import callbacks.ChildProgressCallback
import com.obberex.core.extensions.loadWithCallbacks

/**
 * No state flow is passed, so both outcomes reach only the callbacks.
 */
@Suppress("FunctionName")
internal suspend fun IDIChildProgressViewModel.runLoadPackScales(childId: String) {
    // One callback for the loaded scales, one for a failure
    loadWithCallbacks(
        { _loadPackScales_suspendPage(childId) },
        ChildProgressCallback(this, 3),
        ChildProgressCallback(this, 4)
    )
}
