/*
 * Holds a callback that accepts a String and leaves it unused.
 */
package com.soldenor.modules.base.presentation.view.ui

private object InstaKidsTextFieldWithHolderValueIgnoredTwo : (String) -> Unit {
    override fun invoke(value: String) {
    }
}
