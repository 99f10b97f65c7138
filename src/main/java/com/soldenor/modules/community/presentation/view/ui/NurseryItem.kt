/*
 * Renders one community nursery as a Compose card, plus a shimmer placeholder card and the small
 * views both of them use. NurseryItem reads every value from one CommunityUI and lays it out as
 * avatar, name, optional address, rating row and an optional badge, then a divider and tag icons
 * when tags exist. Taps go to the caller as the item id, but only for items that are not empty.
 * NurseryRatingValueView is shared by the real card and the shimmer card, and its text comes from
 * LocalStringResources.
 */
package com.soldenor.modules.community.presentation.view.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.soldenor.core.presentation.LocalStringResources
import com.soldenor.core.presentation.view.ui.InstaImage
import com.soldenor.modules.base.presentation.view.ui.MessageText
import com.soldenor.modules.base.presentation.view.ui.SmallText
import com.soldenor.modules.base.presentation.view.ui.TitleMediumText
import com.soldenor.modules.base.presentation.view.ui.TitleMediumTextShimmer
import com.soldenor.modules.community.data.param.FilterTag
import com.soldenor.modules.community.presentation.uimodel.CommunityUI

import theme.AppColors

/**
 * The caller's modifier is applied only to the outer Card, because inner layouts start from a
 * fresh Modifier, so caller sizing or padding never reaches the avatar or text.
 */
@Composable
fun NurseryItem(
    modifier: Modifier,
    communityUI: CommunityUI,
    onClick: (String) -> Unit,
) {
    Card(
        modifier = modifier
            .clickable {
                // When isEmpty() returns true, the card still draws but ignores the tap, so
                // onClick is never called with the id of an empty item.
                if (!communityUI.isEmpty()) {
                    onClick(communityUI.id)
                }
            },
        elevation = CardDefaults.cardElevation(
            defaultElevation = 1.dp
        ),
        colors = CardDefaults.cardColors(
            containerColor = AppColors.Background,
        )
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Row(
                modifier = Modifier
                    .fillMaxWidth(),
            ) {
                // Padding comes before size and clip, so the 16dp inset sits outside the 60dp
                // circle and the whole slot is 76dp wide and 76dp tall.
                InstaImage(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 16.dp)
                        .size(60.dp)
                        .clip(CircleShape),
                    url = communityUI.image,
                    contentScale = ContentScale.Inside,
                    drawableRes = com.soldenor.R.drawable.app_icon
                )

                // weight(1f) gives this column the width left after the avatar and the optional
                // badge, so a long name wraps here instead of pushing the badge out of the row.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 10.dp, top = 16.dp, end = 10.dp, bottom = 8.dp),
                ) {
                    TitleMediumText(
                        modifier = Modifier
                            .fillMaxWidth(),
                        str = communityUI.name,
                        textAlign = TextAlign.Start,
                    )
                    // This row is emitted even when addressToDisplay is null, so the text column
                    // still gets its 4dp top padding with no address.
                    Row(
                        modifier = Modifier
                            .padding(
                                top = 4.dp
                            ),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        communityUI.addressToDisplay?.let {
                            // A null content description marks the pin as decorative, since the
                            // address text beside it carries the meaning.
                            Icon(
                                painterResource(id = com.soldenor.R.drawable.ic_location),
                                null
                            )
                            Spacer(modifier = Modifier.width(4.dp))
                            MessageText(
                                str = it
                            )
                        }
                    }
                    // The rating and count come straight from CommunityUI; this view formats them
                    // itself.
                    NurseryRatingValueView(
                        modifier = Modifier,
                        rating = communityUI.rating,
                        reviewsCount = communityUI.reviewsCount
                    )
                }
                // The badge appears only for active items and takes its width from the same row,
                // which narrows the weighted text column.
                if (communityUI.active) {
                    SmartNurseryView(
                        modifier = Modifier
                            .padding(end = 8.dp)
                    )
                }
            }

            // A null list and an empty list both skip the divider and the tag row, so no empty
            // strip is drawn under the header.
            if (!communityUI.tags.isNullOrEmpty()) {
                HorizontalDivider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .height(0.5.dp),
                    color = AppColors.DividerColor
                )
                Row(
                    modifier = Modifier
                        .align(Alignment.Start)
                        .padding(16.dp),
                ) {
                    // At most six tags are shown
                    communityUI
                        .tags
                        .take(6)
                        .forEach {
                            // Each tag is followed by a 4dp spacer, the last one too, so six tags
                            // take 6 × 30 + 6 × 4 = 204dp inside the row's 16dp padding.
                            TagItem(it)
                            Spacer(
                                modifier = Modifier
                                    .width(4.dp)
                            )
                        }
                }
            }
        }
    }
}

/**
 * The integer argument to RoundedCornerShape is a percent, so the 30dp box has corners of 3% of
 * 30dp, which is 0.9dp. The 4dp padding leaves a 22dp area for the icon.
 */
@Composable
fun TagItem(item: FilterTag) {
    Box(
        Modifier
            .size(30.dp)
            .background(AppColors.TagBackground, RoundedCornerShape(3))
            .padding(4.dp),
    ) {
        // The tint replaces the image's own colours with AppColors.TagTint, so every tag icon
        // draws in one colour whatever the source image holds.
        InstaImage(
            url = item.image,
            alignment = Alignment.Center,
            colorFilter = ColorFilter.tint(AppColors.TagTint)
        )
    }
}

/**
 * Has the same card frame as NurseryItem but no avatar, address, badge, tags or click handler, so
 * only the title and rating area stand in while the item loads.
 */
@Composable
fun NurseryShimmerItem(
    modifier: Modifier
) {
    Card(
        modifier = modifier,
        elevation = CardDefaults.cardElevation(
            defaultElevation = 1.dp
        ),
        colors = CardDefaults.cardColors(
            containerColor = AppColors.Background,
        )
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Row(
                modifier = Modifier
                    .fillMaxWidth(),
            ) {

                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 10.dp, end = 10.dp, bottom = 8.dp),
                ) {
                    TitleMediumTextShimmer()
                    // With these literals the row reads "-" for the rating and "(<reviews label>
                    // -1)" for the count.
                    NurseryRatingValueView(
                        rating = "-",
                        reviewsCount = -1
                    )
                }
            }

        }
    }
}

/**
 * The same modifier is chained onto the row and again onto the star and both texts, so any
 * argument other than the default is applied to each of them as well. The callers here pass
 * Modifier or leave the default.
 */
@Composable
fun NurseryRatingValueView(
    modifier: Modifier = Modifier,
    rating: String,
    reviewsCount: Int
) {
    val strings = LocalStringResources.current
    Row(
        modifier = modifier
            .padding(
                top = 4.dp,
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        // The 2dp bottom padding is inside the 15dp size, so the star draws in a 13dp area raised
        // above the row's centre line.
        Image(
            modifier = modifier
                .size(15.dp)
                .padding(bottom = 2.dp),
            painter = painterResource(id = com.soldenor.R.drawable.ic_smart_star),
            contentDescription = null,
            colorFilter = ColorFilter.tint(
                color = AppColors.RatingColor
            )
        )
        Spacer(modifier = Modifier.width(4.dp))
        // The rating is drawn as given, with no formatting, so the caller decides how it looks,
        // for example "-" in the shimmer card.
        MessageText(
            modifier = modifier
                .padding(2.dp),
            color = AppColors.RatingColor,
            str = rating,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.width(4.dp))
        MessageText(
            modifier = modifier
                .padding(2.dp),
            color = AppColors.SecondaryText,
            str = "(${strings.reviews} $reviewsCount)",
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Draws the badge for active nurseries. Its 60dp height matches the 60dp avatar in NurseryItem.
 */
@Composable
fun SmartNurseryView(
    modifier: Modifier = Modifier
) {
    val strings = LocalStringResources.current
    Column(
        modifier = modifier
            .height(60.dp)
            // Badge image drawn behind the content
            .paint(
                painterResource(id = com.soldenor.R.drawable.ic_smart_nursery),
                contentScale = ContentScale.Inside
            )
            .padding(horizontal = 1.dp, vertical = 2.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = com.soldenor.R.drawable.ic_smart_star),
            contentDescription = null,
            modifier = Modifier
                .size(20.dp)
        )
        Spacer(modifier = Modifier.height(2.dp))
        SmallText(
            str = strings.smartNursery,
            textAlign = TextAlign.Center
        )
    }
}
