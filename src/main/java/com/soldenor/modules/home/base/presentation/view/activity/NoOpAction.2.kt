/*
 * Zero-argument callback object whose invoke does nothing, for use as an empty action.
 */
package com.soldenor.modules.home.base.presentation.view.activity

import kotlin.jvm.internal.Lambda

internal object NoOpAction : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
    }
}
