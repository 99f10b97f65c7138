// Coroutine base classes and metadata are internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.soldenor.modules.childmediagallery.uploadchildmedia.presentation.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import util.Strings

@DebugMetadata(
    c = "com.soldenor.modules.childmediagallery.uploadchildmedia.presentation.components.UploadSuccessCelebrationKt\$UploadSuccessCelebration\$1\$1",
    f = "UploadSuccessCelebration.kt",
    l = [130, 138],
    m = "invokeSuspend",
    v = 2
)
/**
 * Runs the celebration as a resumable state machine: label 0 starts a spring on scaleAnimatable,
 * then settleAnimatable tweens to 1f, and each suspension records the next label so a resume
 * continues at the right step.
 */
internal class UploadSuccessCelebrationCoroutine(
    val scaleAnimatable: Animatable<Float, AnimationVector1D>,
    val settleAnimatable: Animatable<Float, AnimationVector1D>,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * Step to resume at: 0 means not started, 1 means after the spring, 2 means after the tween;
     * any other value throws.
     */
    var label: Int = 0

    /**
     * Builds a fresh instance holding the same two Animatables, so each launch gets its own label
     * starting at 0.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        UploadSuccessCelebrationCoroutine(
            scaleAnimatable,
            settleAnimatable,
            completion as Continuation<Any?>,
        ) as Continuation<Unit>

    /**
     * Launch entry point: creates a new instance and starts it with a successful Unit result.
     */
    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? =
        (create(p1, p2) as UploadSuccessCelebrationCoroutine).invokeSuspend(Result.success(Unit))

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutine_suspended = COROUTINE_SUSPENDED
        when (this.label) {
            0 -> {
                val target = Strings.boxFloat(result.value, 1.0f)
                // A damping ratio of 0.5 is below 1, so the scale overshoots and bounces before it
                // settles.
                val springSpec = spring<Float>(dampingRatio = 0.5f, stiffness = 1500.0f)
                // Set before starting so that, if the spring suspends, the resume lands in branch
                // 1 and falls through to the tween.
                this.label = 1
                if ((suspend { this.scaleAnimatable.animateTo(target, springSpec) })
                        .startCoroutineUninterceptedOrReturn(this) == coroutine_suspended
                ) {
                    return coroutine_suspended
                }
            }
            // Rethrows a failure or cancellation from the spring, so the tween never starts after
            // a failed first step.
            1 -> result.throwOnFailure()
            2 -> {
                result.throwOnFailure()
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        val target2 = 1.0f
        val tweenSpec = tween<Float>(durationMillis = 300)
        this.label = 2
        if ((suspend { this.settleAnimatable.animateTo(target2, tweenSpec) })
                .startCoroutineUninterceptedOrReturn(this) == coroutine_suspended
        ) {
            return coroutine_suspended
        }
        // Reached when the tween completes without suspending.
        return Unit
    }
}
