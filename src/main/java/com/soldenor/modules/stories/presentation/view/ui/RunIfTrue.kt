/*
 * Runs block only when the state currently reads true.
 */
package com.soldenor.modules.stories.presentation.view.ui

import androidx.compose.runtime.State

inline suspend fun runIfTrue(state: State<Boolean>, crossinline block: () -> Unit) {
    if (state.value) block()
}
