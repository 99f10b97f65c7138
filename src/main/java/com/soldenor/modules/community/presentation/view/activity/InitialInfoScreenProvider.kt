/*
 * Supplies the value returned by passing the Info screen to n7.a_2.y.
 */
package com.soldenor.modules.community.presentation.view.activity

private class InitialInfoScreenProvider : () -> Any {
    override fun invoke(): Any = n7.a_2.y(NurseryDetailsScreens.Info)
}
