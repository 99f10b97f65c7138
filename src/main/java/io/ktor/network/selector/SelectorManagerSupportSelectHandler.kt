package io.ktor.network.selector

import cb.UnitResult
import kotlin.jvm.internal.Lambda
import ob.BooleanCallback

// Cancellation handler used by select: the cause is ignored.
private object SelectorManagerSupportSelectHandler : Lambda<Any?>(1), BooleanCallback {
    override fun invoke(e: Any?): Any? {
        // Always returns the one shared instance, whatever argument is passed.
        return UnitResult.INSTANCE
    }
}
