/*
 * Singleton string callback that receives a value and does nothing with it.
 */
package com.soldenor.modules.base.presentation.view.ui

private object InstaKidsTextFieldWithHolderValueIgnored : (String) -> Unit {
    override fun invoke(value: String) {
    }
}
