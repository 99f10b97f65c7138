package com.soldenor.modules.home.base.presentation.view.activity

import android.support.v4.media.b_2
import oq.f
import p0.e0_2

internal class TimeStateUpdate(private val timeState: e0_2<Long>) : () -> Unit {
    override fun invoke() {
        // Replaces the stored value with a freshly computed Long on every call, so each invocation
        // overwrites the previous reading.
        timeState.value = f(b_2.w("systemUTC().instant()")).a()
    }
}
