/*
 * A second callback that does nothing when invoked and returns Unit.
 */
package com.soldenor.modules.posts.presentation.viewmodel

internal object DeletePostAction2 : () -> Unit {
    override fun invoke() = Unit

}
