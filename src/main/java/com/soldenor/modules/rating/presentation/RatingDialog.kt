/*
 * Shows a dialog where the user rates a community entry and leaves feedback, backed by a
 * Hilt-provided RatingViewModel. On entry it fetches the user's existing feedback once and, when
 * that succeeds, copies it into the view model's rating parameters. Each input writes one field
 * back through updateParam, and the submit button sends the gathered parameters to rateItem. A
 * success or not-found screen is drawn over the form inside the same Box, while
 * LoadingErrorContent handles loading and any other error from both states.
 */
package com.soldenor.modules.rating.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.soldenor.R
import com.soldenor.core.data.model.CustomException
import com.soldenor.core.presentation.LocalStringResources
import com.soldenor.core.presentation.view.RatingBar
import com.soldenor.core.presentation.view.ui.BaseDialogView
import com.soldenor.core.presentation.view.ui.InstaCheckWithTitleNext
import com.soldenor.core.presentation.view.ui.InstaImage
import com.soldenor.modules.base.presentation.view.ui.ActionButtonWithLoading
import com.soldenor.modules.base.presentation.view.ui.ActionButton
import com.soldenor.modules.base.presentation.view.ui.InstaTextField
import com.soldenor.modules.base.presentation.view.ui.LoadingErrorContent
import com.soldenor.modules.base.presentation.view.ui.MessageText
import com.soldenor.modules.base.presentation.view.ui.TitleMediumText
import com.soldenor.modules.community.presentation.uimodel.CommunityDetailsUI
import com.soldenor.modules.rating.presentation.viewmodel.RatingViewModel
import theme.AppColors

/**
 * Wraps RatingDialogView in BaseDialogView and passes the same onDismiss to both, so closing the
 * dialog and the not-found Close button end in the same callback.
 */
@Composable
fun ShowRatingDialog(
    modifier: Modifier,
    nursery: CommunityDetailsUI,
    onSuccess: () -> Unit,
    onDismiss: () -> Unit
) {
    BaseDialogView(
        content = {
            RatingDialogView(modifier, nursery, onSuccess, onDismiss)
        },
        onDismiss = onDismiss
    )
}

@Composable
fun RatingDialogView(
    modifier: Modifier,
    nursery: CommunityDetailsUI,
    onSuccess: () -> Unit,
    onDismiss: () -> Unit
) {
    // The view model comes from hiltViewModel rather than a parameter, so its state outlives
    // recompositions of this dialog.
    val model: RatingViewModel = hiltViewModel()

    // Both flows are collected as Compose state, so every read of .value below recomposes the
    // dialog when the view model emits.
    val reviewState = model.userReviewState.uiModel.collectAsState()
    val ratingState = model.ratingState.uiModel.collectAsState()

    // A constant key runs the fetch once when the dialog enters composition, not on every
    // recomposition.
    LaunchedEffect(key1 = true) {
        model.requestUserFeedback(nursery.id)
    }

    // Prefill the rating form with the user's existing review
    LaunchedEffect(key1 = reviewState.value.data) {
        // The effect reruns whenever the review data object changes, but only a successful result
        // is copied, so the initial or loading data never overwrites the form.
        if (reviewState.value.isSuccess) {
            model.updateParam(
                rate = reviewState.value.data.rate?.toInt(),
                nurseryId = nursery.id,
                feedback = reviewState.value.data.feedback,
                isAnonymous = reviewState.value.data.isAnonymous
            )
        }
    }

    Box(
        modifier = modifier
    ) {
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            // weight(1f) gives the form all remaining height, which keeps the submit button at the
            // bottom of the outer Column.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(10.dp)
                    .weight(1f)
            ) {
                InstaImage(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .size(60.dp)
                        .clip(CircleShape),
                    imageUrl = nursery.image
                )

                TitleMediumText(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(top = 4.dp),
                    text = nursery.name
                )

                // The bar shows the stored userRate, and each change is converted with toInt
                // before storing, so the rating kept in the parameters is whole-numbered.
                RatingBar(
                    modifier = Modifier
                        .padding(vertical = 16.dp)
                        .align(Alignment.CenterHorizontally),
                    rating = ratingState.value.data.param.userRate
                ) { rating ->
                    model.updateParam(
                        rate = rating.toInt()
                    )
                }

                MessageText(
                    modifier = Modifier.padding(top = 10.dp),
                    text = LocalStringResources.current.feedbackTitle
                )
                // Null feedback is shown as an empty field.
                InstaTextField(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 10.dp),
                    label = LocalStringResources.current.feedbackHint,
                    value = ratingState.value.data.param.userFeedback ?: "",
                    onValueChange = {
                        model.updateParam(
                            feedback = it
                        )
                    }
                )

                // Toggling the checkbox stores only the isAnonymous flag and leaves the other
                // parameters unchanged.
                InstaCheckWithTitleNext(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 10.dp),
                    key = LocalStringResources.current.anonymousTitle,
                ) {
                    model.updateParam(
                        isAnonymous = it
                    )
                }

            }

            // Submit is enabled when nothing is loading and there is feedback text or a nonzero
            // rating: a rating of 0 with feedback "ok" is enabled, but a rating of 0 with null or
            // empty feedback is not.
            ActionButtonWithLoading(
                modifier = Modifier.fillMaxWidth(),
                text = LocalStringResources.current.submitRating,
                loading = ratingState.value.loading,
                enabled = !ratingState.value.loading && (!ratingState.value.data.param.userFeedback.isNullOrEmpty() || ratingState.value.data.param.userRate != 0f)
            ) {
                // The parameters are read when the button is clicked, so all edits made through
                // updateParam are included.
                model.rateItem(param = ratingState.value.data.param)
            }

        }

        // Drawn after the form in the same Box with a filled background, this view covers the form
        // once a rating succeeds with showSuccessView set.
        if (ratingState.value.isSuccess && ratingState.value.data.showSuccessView) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(AppColors.Background)
                    .padding(10.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_image_success),
                    contentDescription = null
                )
                MessageText(text = LocalStringResources.current.ratingSuccessMessage)

                // The rating state is updated through assignData before onSuccess runs, so the
                // parent is notified only after that update.
                ActionButton(
                    modifier = Modifier.padding(top = 20.dp),
                    text = LocalStringResources.current.done,
                    onClick = {
                        model.ratingState.assignData(ratingState.value.data)
                        onSuccess()
                    }
                )
            }
        }

        // Only a NOT_FOUND from the rating state shows this view; the same kind on the review
        // state is filtered out below and produces no overlay, so the form stays empty and usable.
        if (ratingState.value.error?.kind == CustomException.Kind.NOT_FOUND) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(AppColors.Background)
                    .padding(10.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                MessageText(text = LocalStringResources.current.ratingNotFoundMessage)

                // The error is cleared before onDismiss, so the rating state no longer holds the
                // NOT_FOUND after the dialog closes.
                ActionButton(
                    modifier = Modifier.padding(top = 20.dp),
                    text = LocalStringResources.current.close,
                    onClick = {
                        model.ratingState.hideError()
                        onDismiss()
                    }
                )
            }
        }

        // NOT_FOUND errors are handled by the view above
        LoadingErrorContent(
            loading = reviewState.value.loading,
            error = if (reviewState.value.error?.kind != CustomException.Kind.NOT_FOUND) reviewState.value.error else null,
            secondError = if (ratingState.value.error?.kind != CustomException.Kind.NOT_FOUND) ratingState.value.error else null,
            backgroundColor = AppColors.Background,
        ) {
            // Retry only fetches the user's feedback again, even when the error being shown came
            // from the rating state.
            model.requestUserFeedback(nursery.id)
        }
    }
}
