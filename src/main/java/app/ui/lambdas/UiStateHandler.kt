/*
 * Turns one untyped argument into either a state update or a set of lazy-list rows, depending on
 * the integer kind chosen at construction. Most kinds cast the argument and write it, or a value
 * derived from it, into the single StateHolder this instance owns. The list kinds instead treat
 * the argument as a LazyListScope or LazyGridScope and add rows built from the UI model currently
 * stored in that holder. The caller must pair each kind with matching input and stored value
 * types, because a mismatch only shows up as a ClassCastException when the function is invoked.
 */
package app.ui.lambdas

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.focus.FocusState
import com.soldenor.core.presentation.BaseListUIModel
import com.soldenor.core.presentation.BaseUIModel
import com.soldenor.modules.base.presentation.uimodel.ClassUI
import com.soldenor.modules.chat.presentation.view.ChildViewItemContent
import com.soldenor.modules.community.presentation.uimodel.CommunityDetailsUI
import com.soldenor.modules.community.presentation.view.fragment.NurseryPackagesItemContent
import com.soldenor.modules.orders.list.presentation.view.OrderDetailsItemContent
import com.soldenor.modules.posts.presentation.view.PostLikesItemContent
import com.soldenor.modules.reports.details.presentation.uimodel.mapper.ReportDetailsUI
import com.soldenor.modules.reports.events.list.presentation.uimodel.EventUIModel
import logging.AppLogger
import lordavo.OrderDetailsUIModel
import state.StateHolder

/**
 * kind is fixed for the life of the instance and picks exactly one branch per call, and every
 * branch reads or writes only the state given here.
 */
class UiStateHandler(
    val kind: Int,
    val state: StateHolder,
) : (Any) -> Unit {
    override fun invoke(input: Any) {
        when (kind) {
            0 -> {
                val scope = input as LazyListScope
                // The holder must already contain a BaseUIModel whose data is CommunityDetailsUI.
                // Because of the elvis default below, null packages produce zero rows rather than
                // an error.
                val uiState = (state.value as BaseUIModel<*>).data as CommunityDetailsUI
                val items = uiState.packages ?: emptyList()
                scope.items(items) { packageItem ->
                    NurseryPackagesItemContent(packageItem)
                }
            }

            1 -> {
                state.value = input as String
            }

            2 -> {
                state.value = input as String
            }

            3 -> {
                // The holder is written before logging, so a failing cast leaves both the state
                // and the log untouched.
                state.value = input as String
                AppLogger.d("AppDebug, onTextChange  $input")
            }

            4 -> {
                state.value = input as String
            }

            5 -> {
                // Trimming removes only leading and trailing whitespace, so "  ab c " is stored as
                // "ab c".
                state.value = (input as String).trim()
            }

            6 -> {
                AppLogger.d("AppDebug :onCountryCodeChanged $input")
                state.value = (input as String).trim()
            }

            7 -> {
                val scope = input as LazyListScope
                val uiState = state

                // Rows are emitted in a fixed sequence: one header, then one row per order item,
                // then one transaction row. An order with three items therefore yields five rows.
                scope.item { OrderHeader(uiState) }
                val orderItems = ((uiState.value as BaseUIModel<*>).data as OrderDetailsUIModel).items
                scope.items(orderItems) { orderItem ->
                    OrderDetailsItemContent(orderItem)
                }
                scope.item { OrderTransaction(uiState) }
            }

            8 -> {
                // Only a focus loss writes true, and gaining focus leaves the value as it was.
                // Once set, the flag stays true until some other code resets it.
                if (!(input as FocusState).isFocused) {
                    state.value = true
                }
            }

            9 -> {
                if (!(input as FocusState).isFocused) {
                    state.value = true
                }
            }

            10 -> {
                if (!(input as FocusState).isFocused) {
                    state.value = true
                }
            }

            11 -> {
                state.value = input as String
            }

            12 -> {
                // The cast serves only as a type check and its result is discarded. A ClassUI
                // input sets the flag to false, while any other type throws before the write.
                input as ClassUI
                state.value = false
            }

            13 -> {
                input as EventUIModel
                state.value = false
            }

            14 -> {
                state.value = input as Boolean
            }

            15 -> {
                state.value = input as String
            }

            16 -> {
                state.value = input as String
            }

            17 -> {
                val scope = input as LazyListScope
                // The list model's data is passed straight to items, so an empty list adds no
                // rows.
                val likes = (state.value as BaseListUIModel<*>).data
                scope.items(likes) { like ->
                    PostLikesItemContent(like)
                }
            }

            18 -> {
                val scope = input as LazyListScope
                val uiState = state
                // The model is cast again for each field. Each of the four sections is added only
                // when it is non-null, so two null fields leave two rows in subjects, activities,
                // dailyLearn, skills order.
                val subjects = ((uiState.value as BaseUIModel<*>).data as ReportDetailsUI).subjects
                if (subjects != null) {
                    scope.item { InfoItem(subjects) }
                }
                val activities = ((uiState.value as BaseUIModel<*>).data as ReportDetailsUI).activities
                if (activities != null) {
                    scope.item { InfoItem(activities) }
                }
                val dailyLearn = ((uiState.value as BaseUIModel<*>).data as ReportDetailsUI).dailyLearn
                if (dailyLearn != null) {
                    scope.item { InfoItem(dailyLearn) }
                }
                val skills = ((uiState.value as BaseUIModel<*>).data as ReportDetailsUI).skills
                if (skills != null) {
                    scope.item { InfoItem(skills) }
                }
            }

            19 -> {
                val scope = input as LazyListScope
                val uiState = state
                // foodList is tested for emptiness rather than null. The FoodList row receives the
                // whole holder, not the list itself.
                if (((uiState.value as BaseUIModel<*>).data as ReportDetailsUI).foodList.isNotEmpty()) {
                    scope.item { FoodList(uiState) }
                }
                val mood = ((uiState.value as BaseUIModel<*>).data as ReportDetailsUI).mood
                if (mood != null) {
                    scope.item { InfoItem(mood) }
                }
                val attitude = ((uiState.value as BaseUIModel<*>).data as ReportDetailsUI).attitude
                if (attitude != null) {
                    scope.item { InfoItem(attitude) }
                }
                val napTimes = ((uiState.value as BaseUIModel<*>).data as ReportDetailsUI).napTimes
                if (napTimes != null) {
                    scope.item { InfoItem(napTimes) }
                }
                val toilet = ((uiState.value as BaseUIModel<*>).data as ReportDetailsUI).toilet
                if (toilet != null) {
                    scope.item { InfoItem(toilet) }
                }
                val medicine = ((uiState.value as BaseUIModel<*>).data as ReportDetailsUI).medicine
                if (medicine != null) {
                    scope.item { InfoItem(medicine) }
                }
            }

            20 -> {
                state.value = input as String
            }

            21 -> {
                state.value = input as Boolean
            }

            22 -> {
                state.value = input as String
            }

            23 -> {
                state.value = input as String
            }

            24 -> {
                // Because of type erasure, this cast checks only that the input is a List and not
                // the type of its elements.
                input as List<*>
                state.value = false
            }

            25 -> {
                // No cast is made here, so any value, including one of an unexpected type, is
                // stored as given.
                state.value = input
            }

            26 -> {
                state.value = input
            }

            27 -> {
                state.value = input
            }

            28 -> {
                // This branch needs a grid scope, and passing a LazyListScope here would throw.
                val scope = input as LazyGridScope
                val children = (state.value as BaseListUIModel<*>).data
                scope.items(children) { child ->
                    ChildViewItemContent(child)
                }
            }

            else -> {
                // The else branch covers every kind outside 0 to 28, including negative values,
                // and stores the input only if it is a List.
                state.value = input as List<*>
            }
        }
    }
}
