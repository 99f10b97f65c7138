/*
 * Builds three lambdas for other code to plug in: a dispatcher for report actions, the item
 * content of a checkout list, and the transition spec of an animated navigation host. They share
 * no state with each other. Each one closes over its arguments and reads the current value of any
 * state holder only when the lambda runs, not when it is built. The file-wide suppression lets the
 * code compile references to members whose declared visibility would otherwise block them.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.navigation.screens

import androidx.collection.MutableObjectFloatMap
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.ComposeNavigator
import app.ui.lambdas2.ReportAction
import app.ui.lambdas2.ReportActionClear
import app.ui.lambdas2.ReportActionDelete
import app.ui.lambdas2.ReportActionOther
import app.ui.lambdas2.ReportActionRemove
import app.ui.lambdas2.ReportActionSelect
import cart.uimodel.CartUIModel
import com.soldenor.core.data.local.UserType
import com.soldenor.core.presentation.BaseUIModel
import com.soldenor.modules.cart.presentation.CartViewModel
import com.soldenor.modules.reports.details.presentation.uimodel.mapper.ReportDetailsUI

/**
 * The returned lambda compares each action against the shared action objects in turn, so at most
 * one branch runs, and an action that matches none is ignored. Delete and select do nothing unless
 * the user type read at that moment is TEACHER.
 */
fun reportDetailsActionHandler(
    onClear: () -> Unit,
    onDelete: (String) -> Unit,
    reportId: String,
    onStudentClick: (String) -> Unit,
    userType: MutableState<UserType>,
    selectionMode: MutableState<Boolean>,
    reportDetails: MutableState<BaseUIModel<ReportDetailsUI>>,
): (ReportAction) -> Unit {
    return { action ->
        if (action == ReportActionClear) {
            onClear()
        } else if (action == ReportActionDelete) {
            // Only teachers may act on the report itself
            if (userType.value == UserType.TEACHER) {
                onDelete(reportId)
            }
        } else if (action == ReportActionSelect) {
            if (userType.value == UserType.TEACHER) {
                selectionMode.value = true
            }
        } else if (action == ReportActionRemove || action == ReportActionOther) {
            // Remove and Other both open the report's student, and only when its id is neither
            // null nor empty. With no student, nothing is called.
            val studentId = reportDetails.value.data.student?.id
            if (!studentId.isNullOrEmpty()) {
                onStudentClick(reportDetails.value.data.student?.id ?: "")
            }
        }
    }
}

/**
 * Emits one row per cart item, then the cart footer, then the checkout footer, so the two footers
 * always come after the items. An empty item list leaves only the footers.
 */
fun CheckoutScreenLambda(
    bottomState: MutableState<BaseUIModel<CartUIModel>>,
    viewModel: CartViewModel,
    loadingState: MutableState<Boolean>,
    coupons: MutableState<String?>,
    ticketNumber: MutableState<String?>,
    openEventBottomSheet: MutableState<String?>,
    showBottomSheet: MutableState<Boolean>,
): LazyListScope.() -> Unit {
    return {
        items(bottomState.value.data.items) { item ->
            CheckoutItem(item = item)
        }

        item {
            CartFooter(
                loadingState = loadingState,
                openEventBottomSheet = openEventBottomSheet,
                viewModel = viewModel,
                coupons = coupons,
                ticketNumber = ticketNumber,
            )
        }

        item {
            CheckoutScreenFooter(
                loadingState = loadingState,
                showBottomSheet = showBottomSheet,
            )
        }
    }
}

/**
 * zIndices lasts beyond a single transition. Each call reads the z-index stored for the initial
 * entry's id, adjusts it and stores it under the target's id, so depth builds up along the back
 * stack.
 */
fun navHostTransitionSpec(
    zIndices: MutableObjectFloatMap<String>,
    composeNavigator: ComposeNavigator,
    enterTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition,
    exitTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition,
    sizeTransform: AnimatedContentTransitionScope<NavBackStackEntry>.() -> SizeTransform?,
    visibleEntries: State<List<NavBackStackEntry>>,
    inPredictiveBack: MutableState<Boolean>,
): AnimatedContentTransitionScope<NavBackStackEntry>.() -> ContentTransform {
    return {
        // An initial entry that is no longer visible is not animated away from
        if (visibleEntries.value.contains(initialState)) {
            var zIndex = zIndices.getOrPut(initialState.id) { 0f }
            // Example: with A stored at 0, navigating forward to B gives B 1, and popping from B
            // at 1 back to A gives A 0. A predictive back gesture counts as a pop, and a
            // transition between entries with the same id keeps the z-index unchanged.
            if (targetState.id != initialState.id) {
                if (!composeNavigator.isPop.value && !inPredictiveBack.value) {
                    zIndex += 1f
                } else {
                    zIndex -= 1f
                }
            }
            zIndices[targetState.id] = zIndex
            ContentTransform(
                enterTransition(this),
                exitTransition(this),
                zIndex,
                sizeTransform(this),
            )
        } else {
            EnterTransition.None togetherWith ExitTransition.None
        }
    }
}
