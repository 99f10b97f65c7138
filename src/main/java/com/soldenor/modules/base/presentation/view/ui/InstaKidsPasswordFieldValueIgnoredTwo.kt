/*
 * Singleton callback taking a String; the passed string is not used.
 */
package com.soldenor.modules.base.presentation.view.ui

private object InstaKidsPasswordFieldValueIgnoredTwo : (String) -> Unit {
    override fun invoke(value: String) {
    }
}
