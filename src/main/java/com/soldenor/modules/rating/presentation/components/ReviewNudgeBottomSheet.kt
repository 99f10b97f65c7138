/*
 * Drives a rating bottom sheet: it loads the nursery id and an optional starting star count into a
 * view model, opens the sheet when the view model says the nudge should show, and after a
 * successful submission with a success view it marks the nudge completed and reports the result
 * after a pause. The composable's three effects each pass their state to a suspend helper. The
 * helpers read the collected State objects when they run, so the reported values are those current
 * after the delay. Two smaller composables animate a star pop and a success scale-in.
 */
package com.soldenor.modules.rating.presentation.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.obberex.base.ui.state.BaseUIModel
import com.soldenor.modules.rating.domain.RatingRequester
import com.soldenor.modules.rating.presentation.RatingUIModel
import com.soldenor.modules.rating.presentation.viewmodel.RatingViewModel
import kotlinx.coroutines.delay
import nursery.NurseryInfo
import org.koin.androidx.compose.koinViewModel
import ui.NudgeResult

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ReviewNudgeBottomSheet(
    ratingUseCase: RatingRequester,
    nudgeState: NurseryInfo,
    onNudgeResult: (NudgeResult) -> Unit,
) {
    // The view model comes from Koin, and its flows below are collected with lifecycle awareness,
    // so collection pauses while the lifecycle is below started.
    val viewModel = koinViewModel<RatingViewModel>()
    val screenState = viewModel.uiState.collectAsStateWithLifecycle()
    val shouldShow = viewModel.shouldShowReviewNudge.collectAsStateWithLifecycle()
    val starCount = viewModel.rating.star.collectAsStateWithLifecycle()
    val message = viewModel.rating.message.collectAsStateWithLifecycle()
    val isEnabled = viewModel.rating.isEnabled.collectAsStateWithLifecycle()
    val successShown = remember { mutableStateOf(false) }
    // Skipping the partial state makes show() expand the sheet fully in one step.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Keyed on nudgeState, so a different NurseryInfo restarts this effect and applies the id and
    // rating again.
    LaunchedEffect(nudgeState) {
        val initialRating = nudgeState.initialRating
        applyNudgeState(viewModel, nudgeState, initialRating)
    }
    // Restarts each time the success flag flips; submitNudge checks every condition itself, so a
    // restart with a false flag returns at once.
    LaunchedEffect(screenState.value.isSuccess()) { 
        submitNudge(ratingUseCase, nudgeState, onNudgeResult, screenState, shouldShow, successShown, starCount, message, isEnabled)
     }
    // The sheet is only ever opened here; when shouldShow turns false the effect restarts but
    // enableSheet does nothing.
    LaunchedEffect(shouldShow.value) { 
        enableSheet(shouldShow.value, sheetState)
     }
}

    private suspend fun applyNudgeState(viewModel: RatingViewModel, nudgeState: NurseryInfo, count: Int) {
        viewModel.update(nurseryId = nudgeState.id)
        // A count of zero or below means no preset: an initialRating of 0 leaves the view model's
        // star count unchanged, while 4 presets four stars.
        if (count > 0) {
            viewModel.update(count = count)
        }
    }

    // Marks the nudge as done, keeps the success view visible briefly, then reports the result.
    private suspend fun submitNudge(ratingUseCase: RatingRequester, nudgeState: NurseryInfo, onNudgeResult: (NudgeResult) -> Unit, screenState: State<BaseUIModel<RatingUIModel>>, shouldShow: State<Boolean>, successShown: MutableState<Boolean>, starCount: State<Int>, message: State<String>, isEnabled: State<Boolean>) {
        // The cast assumes that success data is a RatingUIModel; the nudge must also still be
        // marked to show.
        if (!screenState.value.isSuccess() || !(screenState.value.data as RatingUIModel).showSuccessView || !shouldShow.value) {
            return
        }
        successShown.value = true
        // Completion is recorded before the 1.5 s wait, so cancelling the effect during the wait
        // does not undo it.
        ratingUseCase.markNudgeCompleted(nudgeState.id)
        delay(timeMillis = 1500L)
        // A blank message is reported as null, and hasVisualAsset is true only when details.image
        // is non-null.
        onNudgeResult(
            NudgeResult(
                ratingValue = starCount.value,
                userMessage = message.value.takeIf { it.isNotBlank() },
                shouldMinimize = isEnabled.value,
                hasVisualAsset = nudgeState.details.image != null,
            )
        )
    }

    @OptIn(ExperimentalMaterial3Api::class)
    private suspend fun enableSheet(enabled: Boolean, sheetState: SheetState) { if (enabled) sheetState.show() }

@Composable
private fun NudgeAnimatedStar(selected: Boolean) {
    // The star rests at scale 1, and the effect below restarts on every selection change;
    // deselecting leaves the scale as it is.
    val scale = remember { Animatable(initialValue = 1f) }
    LaunchedEffect(selected) { animateNudgeStar(selected, scale) }
}

    // A selected star pops up to 1.3x and springs back to its normal size.
    private suspend fun animateNudgeStar(selected: Boolean, scale: Animatable<Float, AnimationVector1D>) {
        if (!selected) {
            return
        }
        // A damping ratio of 0.5 overshoots, so the stiff spring springs past 1.3 before the
        // second call begins.
        scale.animateTo(targetValue = 1.3f, animationSpec = spring(dampingRatio = 0.5f, stiffness = 1500f))
        // The lower stiffness makes the return to normal size slower and softer than the pop.
        scale.animateTo(targetValue = 1f, animationSpec = spring(dampingRatio = 0.5f, stiffness = 200f))
    }

@Composable
private fun NudgeSuccessContent() {
    // The success content starts at scale 0 and, because of the Unit key, grows once when it first
    // enters composition.
    val scale = remember { Animatable(initialValue = 0f) }
    LaunchedEffect(Unit) { animateNudgeSuccess(scale) }
}

    private suspend fun animateNudgeSuccess(scale: Animatable<Float, AnimationVector1D>) { scale.animateTo(targetValue = 1f, animationSpec = spring(dampingRatio = 0.5f, stiffness = 1500f)) }
