/*
 * Shows a paged list of reviews for a community entry using Jetpack Compose. NurseryReviewsScreen
 * places a dismissible RatingHeader above a VerticalListScreen. That list reads reviewList and
 * hasNextPage from the RatingViewModel and asks it for more feedback, keyed by the entry's id,
 * when it needs another page. FeedBackItem draws each row: either an anonymous icon or the user's
 * image, then the name, the stars and any text. Close and add-review taps go up through callbacks,
 * and only closing changes state held here.
 */
package com.soldenor.modules.community.presentation.view.fragment

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import theme.AppColors
import com.soldenor.R
import com.soldenor.core.extensions.outlineBorder
import com.soldenor.core.presentation.LocalStringResources
import com.soldenor.core.presentation.view.RatingBar
import com.soldenor.core.presentation.view.ui.InstaImage
import com.soldenor.core.presentation.view.ui.VerticalListScreen
import com.soldenor.modules.base.presentation.view.ui.ActionButton
import com.soldenor.modules.base.presentation.view.ui.MessageText
import com.soldenor.modules.base.presentation.view.ui.TitleMediumText
import com.soldenor.modules.community.presentation.uimodel.CommunityDetailsUI
import com.soldenor.modules.rating.presentation.uimodel.ReviewUIModel
import com.soldenor.modules.rating.presentation.viewmodel.RatingViewModel

/**
 * Puts the caller's modifier only on the outer Column, so the caller decides the spacing around
 * each row.
 */
@Composable
fun FeedBackItem(modifier: Modifier, model: ReviewUIModel) {
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Row(modifier = Modifier.fillMaxWidth()) {
            Box {
                // Anonymous reviews never load the user's image. A tinted, bordered local drawable
                // is shown instead at the same 35dp circle, so the row lines up either way.
                if (model.isAnonymous) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_anonymous),
                        contentDescription = null,
                        modifier = Modifier
                            .size(35.dp)
                            .clip(CircleShape)
                            .outlineBorder(),
                        colorFilter = ColorFilter.tint(AppColors.avatarTint)
                    )
                } else {
                    InstaImage(
                        modifier = Modifier
                            .size(35.dp)
                            .clip(CircleShape),
                        model = model.userImage

                    )
                }
            }
            // weight(1f) gives the name whatever width the avatar and stars leave. A long name
            // then wraps, up to five lines, instead of pushing the rating bar out of the row.
            TitleMediumText(
                modifier = Modifier
                    .padding(horizontal = 6.dp)
                    .weight(1f),
                text = model.userName,
                maxLines = 5
            )
            // A null rate is drawn as zero stars, and the bar ignores taps because it only
            // displays the rating.
            RatingBar(rating = model.rate ?: 0F, starSize = 15, isClickable = false)
        }
        // When feedback is null the text block is left out, so a review with only a rating shows
        // just the top row.
        model.feedback?.let {
            MessageText(
                modifier = Modifier.padding(top = 8.dp),
                text = it
            )
        }
    }
}

@ExperimentalMaterialApi
@Composable
fun NurseryReviewsScreen(
    nursery: CommunityDetailsUI,
    mViewModel: RatingViewModel,
    showReview: () -> Unit
) {
    // Because the flag lives in remember, the header stays hidden across recompositions. It shows
    // again once this composable leaves the composition and comes back.
    var showRating by remember {
        mutableStateOf(true)
    }
    Column(
        modifier = Modifier.fillMaxSize().padding(bottom = 60.dp)
    ) {
        if (showRating) {
            // The first 10dp padding is a margin outside the rounded background, and the second
            // 10dp is space inside it.
            RatingHeader(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(10.dp)
                    .background(AppColors.headerBackground, RoundedCornerShape(10.dp))
                    .padding(10.dp),
                onCloseClick = {
                    showRating = false
                },
                onAddReviewClick = {
                    showReview()
                }
            )
        }
        // Paging is handed off here. Whatever VerticalListScreen passes to onLoadMore goes
        // straight to requestFeedback along with nursery.id. New rows appear when the view model
        // updates reviewList and hasNextPage.
        VerticalListScreen(
            modifier = Modifier
                .fillMaxSize()
                .background(AppColors.screenBackground)
                .padding(10.dp),
            items = mViewModel.reviewList,
            hasNextPage = mViewModel.hasNextPage,
            hasPagination = true,
            itemContent = { review -> FeedBackItem(modifier = Modifier, model = review) },
            onLoadMore = { mViewModel.requestFeedback(nursery.id, it) }
        )
    }
}

/**
 * Holds no state of its own, so hiding the header is up to the caller, which NurseryReviewsScreen
 * does by clearing showRating.
 */
@Composable
fun RatingHeader(
    modifier: Modifier,
    onCloseClick: () -> Unit,
    onAddReviewClick: () -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Aligned to End, this icon sits at the header's top-right corner.
        Image(
            modifier = Modifier
                .align(Alignment.End)
                .clickable(onClick = {
                    onCloseClick()
                }),
            painter = painterResource(id = R.drawable.ic_close_circular),
            contentDescription = null
        )
        MessageText(
            modifier = Modifier
                .padding(top = 5.dp)
                .align(Alignment.CenterHorizontally),
            text = LocalStringResources.current.ratingHeaderTitle
        )
        // Only calls onAddReviewClick. Opening the review form and then refreshing the list happen
        // elsewhere.
        ActionButton(
            modifier = Modifier
                .padding(top = 10.dp)
                .align(Alignment.CenterHorizontally),
            text = LocalStringResources.current.addReviewLabel,
            onClick = {
                onAddReviewClick()
            }
        )
    }
}
