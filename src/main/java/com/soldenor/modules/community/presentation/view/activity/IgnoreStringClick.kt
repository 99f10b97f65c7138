/*
 * Accepts a string and discards it, acting as a no-op click handler.
 */
package com.soldenor.modules.community.presentation.view.activity

private class IgnoreStringClick : (String) -> Unit {
    override fun invoke(value: String) = Unit
}
