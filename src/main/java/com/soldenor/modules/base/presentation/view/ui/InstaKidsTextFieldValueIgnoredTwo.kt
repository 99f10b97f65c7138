/*
 * Provides a callback taking a String; invoking it changes nothing.
 */
package com.soldenor.modules.base.presentation.view.ui

private object InstaKidsTextFieldValueIgnoredTwo : (String) -> Unit {
    override fun invoke(value: String) {
    }
}
