/*
 * Accepts a string parameter and ignores it, returning Unit with no effects.
 */
package com.soldenor.modules.community.presentation.view.activity

private class IgnoreStringParam : (String) -> Unit {
    override fun invoke(value: String) = Unit
}
