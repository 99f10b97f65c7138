/*
 * Holds a singleton string callback that discards whatever value it receives.
 */
package com.soldenor.modules.base.presentation.view.ui

private object InstaKidsPasswordFieldValueIgnored : (String) -> Unit {
    override fun invoke(value: String) {
    }
}
