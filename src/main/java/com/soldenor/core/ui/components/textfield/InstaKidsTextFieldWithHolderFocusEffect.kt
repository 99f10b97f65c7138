package com.soldenor.core.ui.components.textfield

import focus.FocusHandle
import input.TextFieldCallbacks
import kotlinx.coroutines.delay

/**
 * Manages the focus effect for an InstaKids text field.
 *
 * When focus should be requested, waits for a short delay and then requests focus
 * on the text field. Also calls onRequestFocus on the TextFieldCallbacks if provided.
 *
 * @param shouldRequestFocus Whether focus should be requested. Nothing happens if this is false.
 * @param focusRequester The FocusHandle instance used to request focus on the text field.
 * @param callbacks An optional TextFieldCallbacks instance that will also have its onRequestFocus method called.
 */
suspend fun InstaKidsTextFieldWithHolderFocusEffect(
    shouldRequestFocus: Boolean,
    focusRequester: FocusHandle,
    callbacks: TextFieldCallbacks?
) {
    // Returns before the delay, so neither focus nor callbacks are touched.
    if (!shouldRequestFocus) return

    // Short delay before requesting focus
    delay(100)

    // Request focus
    try {
        // onRequestFocus runs only after this returns; an IllegalStateException from either call
        // is swallowed, and other exceptions still propagate.
        focusRequester.requestFocus()
        callbacks?.onRequestFocus()
    } catch (e: IllegalStateException) {
        // A failed focus request is ignored
    }
}
