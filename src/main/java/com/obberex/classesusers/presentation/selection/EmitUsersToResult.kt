/*
 * Passes the list held by listState to onResult, reading its value once at call time.
 */
package com.obberex.classesusers.presentation.selection

import androidx.compose.runtime.State
import model.ClassItem

public fun emitUsersToResult(
    onResult: (List<ClassItem>) -> Unit,
    listState: State<List<ClassItem>>,
) {
    onResult(listState.value)
}
