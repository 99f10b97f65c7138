/*
 * Turns two UI requests into blocks passed to B_2.o with v_2.h(this) as the first argument: one
 * block for the in-app review and one for showing the review dialog. Each block gets this view
 * model, so it can reach the user store, the dialog state that starts as FALSE, and the review
 * manager holder.
 */
package com.soldenor.core.app_review.viewmodel;

import Ta.f_2;

import androidx.lifecycle.v_2;

import com.soldenor.base.presentation.viewmodel.BaseViewModel;

import com.soldenor.modules.user.data.source.UserDataStore;

import app.navigation.screens.DependencyProvider;

import kotlinx.coroutines.flow.i_2;

import logging.AppLogger;

import ub.B_2;

import flow.s_2;

public final class AppReviewViewModel extends BaseViewModel {
    public final UserDataStore userRepository;
    public final i_2 reviewDialogState;
    public final f_2 lazyReviewManager;

    public AppReviewViewModel(UserDataStore userRepository) {
        this.userRepository = userRepository;
        this.reviewDialogState = s_2.b(Boolean.FALSE);
        this.lazyReviewManager = kotlin.a_2.a(new DependencyProvider(29));
    }

    public final void requestInAppReview() {
        B_2.o(v_2.h(this), null, null, new AppReviewViewModel$requestInAppReview$1(this, null), 3);
    }

    public final void showReviewDialog(boolean showInAppReview, boolean ignorePreconditions) {
        AppLogger.log(AppLogger.INSTANCE, "AppDebug: showReviewDialog() " + showInAppReview);
        // The block takes ignorePreconditions first, then this, then showInAppReview, while the
        // method takes them in the other order. Keep that mapping if either signature changes.
        B_2.o(v_2.h(this), null, null, new AppReviewViewModel$showReviewDialog$1(ignorePreconditions, this, showInAppReview, null), 3);
    }
}
