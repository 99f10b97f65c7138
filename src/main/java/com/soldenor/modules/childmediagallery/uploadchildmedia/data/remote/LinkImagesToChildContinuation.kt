// Coroutine base classes and metadata are internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.soldenor.modules.childmediagallery.uploadchildmedia.data.remote

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

@DebugMetadata(
    c = "com.soldenor.modules.childmediagallery.uploadchildmedia.data.remote.ChildImagesRemoteDataSourceImpl",
    f = "ChildImagesRemoteDataSourceImpl.kt",
    l = [90, 91],
    m = "linkImagesToChild",
    v = 2
)
/**
 * Holds the suspended progress of linkImagesToChild in ChildImagesRemoteDataSourceImpl so the call
 * can continue after a suspension point.
 */
internal class LinkImagesToChildContinuation(
    val outer: ChildImagesRemoteDataSourceImpl,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var result: Any? = null
    var state: Int = 0
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The sign bit marks a resumption for the outer state machine.
        this.state = state or Int.MIN_VALUE
        // The null argument is not used on resumption. The outer method continues from the saved
        // state in this object.
        return outer.linkImagesToChild(null, this)
    }
}
