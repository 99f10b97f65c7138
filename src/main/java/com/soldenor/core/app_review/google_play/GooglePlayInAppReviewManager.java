package com.soldenor.core.app_review.google_play;

import app.logging.delegate.TrackLabelHelper;

import review.ReviewManager;

import flow.d_2;
import flow.g_2;
import flow.p_2;

/**
 * Review manager that returns its requests as flows built from blocks that receive this instance.
 * Nothing is kept between calls.
 */
public final class GooglePlayInAppReviewManager implements ReviewManager {

    public final TrackLabelHelper reviewManager;

    public GooglePlayInAppReviewManager(final TrackLabelHelper reviewManager) {
        this.reviewManager = reviewManager;
    }

    /**
     * Left empty because this class holds no per-request state to clear.
     */
    @Override
    public final void reset() {
    }

    @Override
    public final d_2 requestInMarketReview() {
        GooglePlayInAppReviewManager$requestInMarketReview$1 block = new GooglePlayInAppReviewManager$requestInMarketReview$1(this, null);
        p_2 flow = new p_2(block);
        return flow;
    }

    /**
     * Only the in-app flow is also wrapped in g_2 with a handler. The in-market flow is returned
     * unwrapped.
     */
    @Override
    public final d_2 requestInAppReview() {
        GooglePlayInAppReviewManager$requestInAppReview$1 block = new GooglePlayInAppReviewManager$requestInAppReview$1(this, null);
        p_2 flow = new p_2(block);
        GooglePlayInAppReviewManager$requestInAppReview$2 handler = new GooglePlayInAppReviewManager$requestInAppReview$2(3, null);
        g_2 caught = new g_2(flow, handler);
        return caught;
    }
}
