/*
 * Loads the packs into the packs state through loadIntoListState with callback index 5. It is the
 * only list load here that is not tied to a child.
 */
package com.obberex.idi.teacher.presentation.viewmodel

import callbacks.ChildProgressCallback
import com.obberex.core.extensions.loadIntoListState

@Suppress("FunctionName")
internal suspend fun IDIChildProgressViewModel.runLoadPacks() {
    loadIntoListState(
        { _loadPacks_suspendPage() },
        _packs,
        true,
        ChildProgressCallback(this, 5),
        false
    )
}
