package com.soldenor.core.app_review.google_play;

import com.soldenor.core.app_review.ReviewCode;

import kotlinx.coroutines.flow.Flow;
import review.ReviewActivityHolder;
import review.ReviewManager;

/**
 * Review manager that returns its requests as flows built from blocks that receive this instance.
 * Nothing is kept between calls.
 */
public final class GooglePlayInAppReviewManager implements ReviewManager {

    public final ReviewActivityHolder holder;

    public GooglePlayInAppReviewManager(final ReviewActivityHolder holder) {
        this.holder = holder;
    }

    /**
     * Nothing to prepare: the review info is requested with each in-app request.
     */
    @Override
    public final void init() {
    }

    /**
     * Left empty because this class holds no per-request state to clear.
     */
    @Override
    public final void reset() {
    }

    @Override
    public final Flow<ReviewCode> requestInMarketReview() {
        return RequestInMarketReviewFlowKt.requestInMarketReviewFlow(this);
    }

    /**
     * Only the in-app flow is also caught (its block's catch turns a ReviewException into a code).
     * The in-market flow is returned unwrapped.
     */
    @Override
    public final Flow<ReviewCode> requestInAppReview() {
        return RequestInAppReviewFlowKt.requestInAppReviewFlow(this);
    }
}
