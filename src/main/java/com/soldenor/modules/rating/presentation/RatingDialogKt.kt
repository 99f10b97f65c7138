/*
 * Shows a rating form for a community entry: a star bar, a feedback field and an anonymity toggle,
 * with a send button that passes the form's values to RatingViewModel. The view reads two state
 * flows from the view model. reviewState's loading and error drive the shared loading and error
 * view, whose retry repeats requestUserFeedback. ratingState holds the editable param and the
 * result of sending it. Every input goes back through updateParam, so the form always shows the
 * view model's values rather than local state. Overlays later in the Box draw on top of the form,
 * and the loading and error view is drawn last of all.
 */
package com.soldenor.modules.rating.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.soldenor.core.data.model.CustomException
import com.soldenor.core.presentation.view.RatingBar
import com.soldenor.core.presentation.view.ui.RatingOptionRow
import app.localization.LocalizedStrings
import com.soldenor.modules.base.presentation.view.ui.ActionButton
import com.soldenor.modules.base.presentation.view.ui.SoldeNorToolBarWithError as LoadingErrorView
import com.soldenor.modules.base.presentation.view.ui.ActionButtonWithLoading as LoadingLabelButton
import com.soldenor.modules.base.presentation.view.ui.MessageText
import com.soldenor.modules.base.presentation.view.ui.AppTextField as TextField
import com.soldenor.modules.base.presentation.view.ui.ToolBarTitleText
import com.soldenor.modules.community.presentation.uimodel.CommunityDetailsUI
import com.soldenor.modules.rating.presentation.viewmodel.RatingViewModel
import com.soldenor.core.presentation.view.ui.BaseDialogView as AppDialog
import app.ui.render.showPainter
import app.ui.render.showUrl
import kotlin.math.ceil
import org.koin.compose.koinInject
import resources.Res
import resources.ic_active_check
import theme.AppColors

/**
 * Both the dialog frame and the NOT_FOUND overlay's OK button end up calling the same onDismiss.
 */
@Composable
fun RatingDialog(
    modifier: Modifier,
    nursery: CommunityDetailsUI,
    onSuccess: () -> Unit,
    onDismiss: () -> Unit,
) {
    AppDialog(
        content = { RatingDialogView(modifier, nursery, onSuccess, onDismiss) },
        onDismiss = onDismiss,
    )
}

@Composable
fun RatingDialogView(
    modifier: Modifier,
    nursery: CommunityDetailsUI,
    onSuccess: () -> Unit,
    onDismiss: () -> Unit,
) {
    // The view model comes from Koin, so how long its state lives depends on that binding, not on
    // this composable.
    val vm = koinInject<RatingViewModel>()
    val reviewUI by vm.reviewState.uiModel.collectAsState()
    val ratingUI by vm.ratingState.uiModel.collectAsState()

    // The key is constant, so the request runs once each time this view enters composition and is
    // not repeated on recomposition.
    LaunchedEffect(true) { vm.requestUserFeedback(nursery.id) }

    Box(modifier = modifier) {
        Column(modifier = Modifier.fillMaxSize()) {
            Column(modifier = Modifier.fillMaxWidth().padding(10.dp).imePadding()) {
                showUrl(
                    Modifier.align(Alignment.CenterHorizontally).size(60.dp).clip(CircleShape),
                    nursery.image,
                    ContentScale.Crop,
                    null,
                    null,
                )

                ToolBarTitleText(
                    modifier = Modifier.align(Alignment.CenterHorizontally).padding(top = 4.dp),
                    text = nursery.name,
                )

                // The bar shows param.userRate, so it only changes after updateParam updates
                // ratingState.
                RatingBar(
                    modifier = Modifier.padding(vertical = 16.dp).align(Alignment.CenterHorizontally),
                    rating = ratingUI.data.param.userRate.toFloat(),
                    onRatingChanged = { vm.updateParam(rate = ceil(it).toInt()) },
                )

                MessageText(
                    modifier = Modifier.padding(top = 10.dp),
                    text = LocalizedStrings.strings.reviewPrompt,
                )

                TextField(
                    modifier = Modifier.fillMaxWidth().padding(top = 10.dp),
                    value = ratingUI.data.param.userFeedback ?: "",
                    onValueChange = { vm.updateParam(feedback = it) },
                    label = LocalizedStrings.strings.writeFeedback,
                )

                RatingOptionRow(
                    modifier = Modifier.fillMaxWidth().padding(top = 10.dp),
                    text = LocalizedStrings.strings.hideName,
                    checked = ratingUI.data.param.isAnonymous,
                    onCheckedChange = { vm.updateParam(isAnonymous = it) },
                )
            }

            // The send button is enabled only when nothing is loading and there is something to
            // send. With rate 0 and feedback "" it is disabled; with rate 0 and feedback "ok", or
            // rate 2 and no feedback, it is enabled.
            LoadingLabelButton(
                modifier = Modifier.fillMaxWidth(),
                text = LocalizedStrings.strings.send,
                loading = ratingUI.loading,
                enabled = !ratingUI.loading &&
                    (!ratingUI.data.param.userFeedback.isNullOrEmpty() || ratingUI.data.param.userRate != 0),
            ) {
                // Sends the param read during the latest composition.
                vm.rateItem(ratingUI.data.param)
            }
        }

        // Needs both a successful state and showSuccessView. Clearing the flag hides the overlay
        // even while isSuccess stays true.
        if (ratingUI.isSuccess && ratingUI.data.showSuccessView) {
            Column(
                modifier = Modifier.fillMaxSize().background(AppColors.BackgroundColor).padding(10.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                showPainter(painter = Res.drawable.ic_active_check)

                MessageText(text = LocalizedStrings.strings.thanksFeedback)

                // The flag is cleared before onSuccess runs, so the overlay does not come back if
                // this view stays composed.
                ActionButton(
                    modifier = Modifier.padding(top = 20.dp),
                    text = LocalizedStrings.strings.done,
                    onClick = {
                        vm.ratingState.showDataSilently(ratingUI.data.copy(showSuccessView = false))
                        onSuccess()
                    },
                )
            }
        }

        // A NOT_FOUND from ratingState gets its own thank-you screen. The error view below skips
        // it, so the two never show together.
        if (ratingUI.error?.kind == CustomException.Kind.NOT_FOUND) {
            Column(
                modifier = Modifier.fillMaxSize().background(AppColors.BackgroundColor).padding(10.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                MessageText(text = LocalizedStrings.strings.thanksFeedback)

                // hideError clears the error before dismissing, so the overlay is gone if the view
                // is shown again with the same view model.
                ActionButton(
                    modifier = Modifier.padding(top = 20.dp),
                    text = LocalizedStrings.strings.ok,
                    height = 45.dp,
                    onClick = {
                        vm.ratingState.hideError()
                        onDismiss()
                    },
                )
            }
        }

        // NOT_FOUND errors are handled by the view above, all others by the state view
        LoadingErrorView(
            loading = reviewUI.loading,
            error = if (reviewUI.error?.kind != CustomException.Kind.NOT_FOUND) reviewUI.error else null,
            errorOverlay = if (ratingUI.error?.kind != CustomException.Kind.NOT_FOUND) ratingUI.error else null,
            onRetry = { vm.requestUserFeedback(nursery.id) },
        )
    }
}
