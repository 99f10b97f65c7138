/*
 * Runs as a two-step coroutine body. Step 0 calls requestNurseryReview on the RatingRequester with
 * ReviewTrigger.NURSERY_PROFILE and the nursery id from nurseryInfo. If the call suspends, the
 * body returns COROUTINE_SUSPENDED, and the later resume enters step 1, which only rethrows a
 * failure before Unit is returned. invoke makes a fresh copy through create, carrying
 * reviewRepository and nurseryInfo, and starts it with Unit.
 */
package com.soldenor.modules.nursery.presentation

import Fl.SuspendFunction2
import Sl.CoroutineScope
import com.soldenor.modules.rating.domain.RatingRequester
import com.soldenor.modules.rating.domain.ReviewTrigger
import kotlin.ResultKt
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import ql.Unit
import ul.Continuation
import wl.DebugMetadata
import xh.NurseryInfo

// Requests a review of the shown nursery from the nursery profile.
@DebugMetadata(c = "com.soldenor.modules.nursery.presentation.NurserProfileInfoScreenKt\$NurseryProfileInfoScreen\$1\$10\$1\$1", f = "NurserProfileInfoScreen.kt", l = [462], m = "invokeSuspend", v = 2)
internal class NurseryProfileReviewAction10(
    val reviewRepository: RatingRequester,
    val nurseryInfo: NurseryInfo,
    continuation: Continuation<Any?>?,
) : SuspendLambda(2, continuation), SuspendFunction2<CoroutineScope, Continuation<in Unit>, Any?> {
    /**
     * 0 means not started and 1 means waiting on requestNurseryReview. Any other value throws in
     * invokeSuspend.
     */
    var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return NurseryProfileReviewAction10(reviewRepository, nurseryInfo, completion as Continuation<Any?>)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<in Unit>): Any? {
        return (create(p1, p2) as NurseryProfileReviewAction10).invokeSuspend(Unit)
    }

    public override fun invokeSuspend(result: Any?): Any? {
        val singletons = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                ResultKt.throwOnFailure(result)
                val ratingRequester = reviewRepository
                val reviewTrigger = ReviewTrigger.NURSERY_PROFILE
                // Read when the body runs, not when the object is built, so it reflects
                // nurseryInfo at that moment.
                val nurseryId: String = nurseryInfo.nurseryId
                // The label is set before the call, so a resume after suspension goes to branch 1
                // and does not repeat the request.
                label = 1
                if (ratingRequester.requestNurseryReview(reviewTrigger, nurseryId, this) === singletons) {
                    return singletons
                }
            }
            // A failure from the review request surfaces here as an exception.
            1 -> ResultKt.throwOnFailure(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
