package com.soldenor.core.app_review.viewmodel;

import Ta.q_2;

import androidx.lifecycle.v_2;

import com.soldenor.core.app_review.ReviewCode;

import logging.AppLogger;

import ub.B_2;

import flow.e_2;

/**
 * Every emitted value is logged first, including NO_ERROR.
 */
public final class ReviewCodeCollector implements e_2 {

    public final AppReviewViewModel viewModel;

    public ReviewCodeCollector(AppReviewViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object value, Xa.b_2 continuation) {
        // Any value other than a ReviewCode fails this cast. A null passes it and, not being
        // NO_ERROR, also starts the fallback.
        ReviewCode code = (ReviewCode) value;
        AppLogger.log(AppLogger.INSTANCE, "AppDebug: requestInAppReview() Result code=" + code);
        if (code != ReviewCode.NO_ERROR) {
            // Fall back to the in-market review when the in-app review did not succeed
            AppReviewViewModel viewModel = this.viewModel;
            B_2.o(v_2.h(viewModel), null, null,
                    new AppReviewViewModel$requestInMarketReview$1(viewModel, null), 3);
        }
        return q_2.a;
    }
}
