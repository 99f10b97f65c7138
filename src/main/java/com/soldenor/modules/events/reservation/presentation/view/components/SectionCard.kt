/*
 * Marks a section's rows expanded by writing true into caller-owned state.
 */
package com.soldenor.modules.events.reservation.presentation.view.components

import androidx.compose.runtime.MutableState

private fun expandRows(expandedState: MutableState<Boolean>) {
    expandedState.value = true
}
