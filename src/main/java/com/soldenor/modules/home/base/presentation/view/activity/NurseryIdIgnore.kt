/*
 * Accepts a nursery ID as a callback and discards it, returning Unit.
 */
package com.soldenor.modules.home.base.presentation.view.activity

private class NurseryIdIgnore : (String) -> Unit {
    override fun invoke(nurseryID: String) = Unit
}
