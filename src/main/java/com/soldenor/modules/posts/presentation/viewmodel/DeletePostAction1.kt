/*
 * A callback with no parameters that does nothing when invoked and returns Unit.
 */
package com.soldenor.modules.posts.presentation.viewmodel

internal object DeletePostAction1 : () -> Unit {
    override fun invoke() = Unit

}
