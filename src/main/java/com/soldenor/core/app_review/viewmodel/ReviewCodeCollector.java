package com.soldenor.core.app_review.viewmodel;

import com.soldenor.core.app_review.ReviewCode;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import logging.AppLogger;

/**
 * Every emitted value is logged first, including NO_ERROR.
 */
public final class ReviewCodeCollector implements FlowCollector<ReviewCode> {

    public final AppReviewViewModel viewModel;

    public ReviewCodeCollector(AppReviewViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(ReviewCode code, Continuation<? super Unit> continuation) {
        // A null is not NO_ERROR either, so it also starts the fallback.
        AppLogger.log(AppLogger.INSTANCE, "AppDebug: requestInAppReview() Result code=" + code);
        if (code != ReviewCode.NO_ERROR) {
            // Fall back to the in-market review when the in-app review did not succeed
            this.viewModel.requestInMarketReview();
        }
        return Unit.INSTANCE;
    }
}
