/*
 * Defines a singleton string callback whose invoke drops its argument unused.
 */
package com.soldenor.modules.base.presentation.view.ui

private object InstaKidsTextFieldValueIgnored : (String) -> Unit {
    override fun invoke(value: String) {
    }
}
