/*
 * Each invocation writes the fixed constructor text into the shared string value holder, replacing
 * its current value.
 */
package com.soldenor.modules.base.presentation.view.custom

import U0.W_2

internal class AddMessageViewValueUpdate(
    private val text: String,
    private val valueState: W_2<String>,
) {
    operator fun invoke() {
        valueState.value = text
    }
}
