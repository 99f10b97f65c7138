/*
 * Wraps a Boolean callback as a function object, passing each isLast flag through unchanged.
 */
package com.soldenor.modules.get_demo.presentation.view.ui

internal class OwnerOnBoardingThirdScreenCallback(private val callback: (Boolean) -> Unit) :
    (Boolean) -> Unit {
    override fun invoke(
        isLast: Boolean
    ) = callback.invoke(isLast)
}
