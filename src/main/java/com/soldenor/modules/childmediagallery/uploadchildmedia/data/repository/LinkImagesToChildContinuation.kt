// Coroutine base classes and metadata are internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.soldenor.modules.childmediagallery.uploadchildmedia.data.repository

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

@DebugMetadata(
    c = "com.soldenor.modules.childmediagallery.uploadchildmedia.data.repository.ChildImagesRepositoryImpl",
    f = "ChildImagesRepositoryImpl.kt",
    l = [30],
    m = "linkImagesToChild",
    v = 2
)
internal class LinkImagesToChildContinuation(
    val outer: ChildImagesRepositoryImpl,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    /**
     * childId and images keep the call's arguments across the suspension, because the resumed call
     * is passed nulls.
     */
    var childId: String? = null
    var images: List<*>? = null
    var result: Any? = null
    var state: Int = 0
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The sign bit marks a resumption for the outer state machine.
        this.state = state or Int.MIN_VALUE
        // Both nulls stand in for the arguments on resumption. The fields above carry the real
        // values.
        return outer.linkImagesToChild(null, null, this)
    }
}
