/*
 * Renders one feed post in Compose: an avatar and name header, an optional caption, a swipeable
 * media pager and the like and comment row. PostView holds the only local state, a flag toggled by
 * the more icon, and passes it to PostMedia, which draws an options panel over the media while the
 * flag is true. Each option callback that PostView hands down clears the flag before forwarding,
 * so the panel closes once edit, delete or report is chosen. PostViewSimmer is a shimmering
 * placeholder with the same header shape and a plain media block.
 */
package com.soldenor.modules.posts.presentation.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.soldenor.R
import com.soldenor.core.presentation.LocalStringResources
import com.soldenor.modules.base.presentation.view.ui.BodyText as ExpandableText
import com.soldenor.core.presentation.view.ui.InstaImage
import components.shimmerBrush
import com.soldenor.modules.base.presentation.view.ui.ActionButton
import com.soldenor.modules.base.presentation.view.ui.MessageText
import com.soldenor.modules.base.presentation.view.ui.TitleMediumText
import com.soldenor.modules.base.presentation.view.ui.ActionButton as actionButtonWithStroke
import com.soldenor.modules.posts.presentation.uimodel.MediaType
import com.soldenor.modules.posts.presentation.uimodel.PostUIModel
import app.posts.ui.PostItem
import indicator.PageIndicator
import kotlinx.coroutines.launch
import style.AppStyle

/**
 * Stacks header, caption, media and actions in one column and forwards taps to the caller. Only
 * the last three callbacks have no-op defaults, so the other six must be passed.
 */
@Composable
fun PostView(
    modifier: Modifier,
    postUIModel: PostUIModel,
    canEdit: Boolean,
    onNurseryClick: (String) -> Unit,
    onMediaClick: (Int, PostUIModel) -> Unit,
    onDelete: (String) -> Unit,
    onReportOrBlock: (String) -> Unit,
    onEditPost: (PostUIModel) -> Unit,
    onLikeToggle: (PostUIModel) -> Unit = {},
    onCommentClick: (PostUIModel) -> Unit = {},
    onLikesClick: (String) -> Unit = {}
){
    // The flag survives recomposition but is lost when this composable leaves composition, and
    // then starts closed again.
    val showMore = remember {
        mutableStateOf(false)
    }
    Column (modifier = modifier){
        Row (modifier = Modifier.fillMaxWidth().padding(horizontal = 10.dp), verticalAlignment = Alignment.CenterVertically) {
            // If nurseryId is null, let skips the call, so the avatar tap does nothing.
            InstaImage(modifier = Modifier.size(40.dp).clip(CircleShape).clickable {
                postUIModel.nurseryId?.let { onNurseryClick(it) }
            }, imageUrl = postUIModel.image, defaultImage = R.drawable.app_icon)
            // weight(1f) gives this column the width left after the 40 dp avatar and the more
            // icon, so the icon keeps its place beside long names.
            Column (modifier = Modifier.fillMaxWidth().padding(horizontal = 10.dp).weight(1f)) {
                TitleMediumText(text = postUIModel.name)
                MessageText(text = postUIModel.createdAt)
            }
            Image(painter = painterResource(id = R.drawable.ic_more), contentDescription = null,
                modifier = Modifier.padding(horizontal = 5.dp)
                    .clickable {
                        // Toggling rather than setting true means a second tap on the icon closes
                        // the panel without choosing an option.
                        showMore.value = !showMore.value
                    })
        }
        // A null caption draws nothing, so no padding is added; an empty string would still draw
        // the padded text block.
        postUIModel.caption?.let {
            ExpandableText(text = it, modifier = Modifier.padding(vertical = 8.dp, horizontal = 10.dp))

        }
        // The 380 dp height goes to PostMedia's inner column, not its outer box, so a post with no
        // media takes only the panel's height, or none when the panel is hidden.
        PostMedia(modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp)
            .height(380.dp),
            postUIModel,
            canEdit,
            showOptions = showMore.value,
            onMediaClick = onMediaClick,
            onDelete={
                showMore.value = false
                onDelete(it)
            },
            onReportOrBlock={
                showMore.value = false
                onReportOrBlock(it)
            },
            onEditPost = {
                showMore.value = false
                onEditPost(it)
            }
        )
        // Like and comment buttons over the likes and comments counts.
        PostItem(postUIModel, onLikeToggle, { onCommentClick(postUIModel) }, { onLikesClick(postUIModel.id) })
    }
}


/**
 * Paints the media pager and then, in the same box, the options panel, so the panel covers the top
 * of the media instead of pushing it down.
 */
@Composable
fun PostMedia(
    modifier: Modifier,
    postUIModel: PostUIModel,
    canEdit: Boolean,
    showOptions : Boolean,
    onMediaClick: (Int, PostUIModel) -> Unit,
    onDelete: (String) -> Unit,
    onReportOrBlock: (String) -> Unit,
    onEditPost: (PostUIModel) -> Unit
){
    val scope = rememberCoroutineScope()
    // pageCount is a lambda, so the pager reads mediaList.size each time it needs the count
    // instead of fixing it when first remembered.
    val pagerState = rememberPagerState(pageCount = { postUIModel.mediaList.size })
    val pageIndex = remember {
        // remember has no keys, which is fine here because pagerState is itself remembered and
        // stays the same object.
        derivedStateOf { pagerState.currentPage }
    }
    Box (modifier =  Modifier.fillMaxWidth()){
        if(postUIModel.mediaList.isNotEmpty()){
            Column (modifier = modifier) {
                HorizontalPager(state = pagerState, modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)) { page ->
                    Box (modifier = Modifier.fillMaxSize().clickable {
                        // The index sent is the pager's current page from state, not this lambda's
                        // page argument.
                        onMediaClick(pageIndex.value, postUIModel)
                    }){
                        InstaImage(modifier = Modifier.fillMaxSize(), imageUrl = postUIModel.mediaList[page].image, contentScale = ContentScale.Crop)
                        // Only VIDEO items get the centred play icon on a circular overlay; the
                        // tap still goes to onMediaClick like any image.
                        if(postUIModel.mediaList[page].type == MediaType.VIDEO){
                            Image(
                                painter = painterResource(id = R.drawable.ic_play),
                                contentDescription = null,
                                colorFilter = ColorFilter.tint(AppStyle.videoIconColor),
                                modifier = Modifier.background(AppStyle.overlayColor, CircleShape).padding(2.dp).align(Alignment.Center))
                        }
                    }
                }
                // Dots appear only with two or more items; with three items, three dots show and
                // pageIndex marks the current one.
                if(postUIModel.mediaList.size > 1){
                    // The app's page dots; unlike the onboarding slider's BottomSection they take no
                    // taps, so paging is by swipe.
                    PageIndicator(
                        modifier = Modifier.padding(top = 3.dp).align(Alignment.CenterHorizontally),
                        pageCount = postUIModel.mediaList.size,
                        currentPage = pageIndex.value
                    )
                }
            }
        }
        // The options panel is drawn over the media inside the same box
        if(showOptions){
            // The panel has no fixed height, so it is only as tall as its buttons plus 20 dp
            // padding on each side.
            Column (modifier = Modifier.fillMaxWidth().background(AppStyle.overlayColor).padding(20.dp), horizontalAlignment = Alignment.CenterHorizontally){
                // Edit and delete need both the post's own enableEdit flag and the caller's
                // canEdit; either false leaves only report or block.
                if(postUIModel.enableEdit && canEdit){
                    actionButtonWithStroke(modifier = Modifier
                        .width(250.dp)
                        .padding(vertical = 5.dp), text = LocalStringResources.current.edit,
                        onClick = {
                            onEditPost(postUIModel)
                        })
                    // Delete hands back only the post id, while edit hands back the whole model.
                    ActionButton( modifier = Modifier
                        .width(250.dp)
                        .padding(vertical = 5.dp), text = LocalStringResources.current.delete,
                        backgroundColor = AppStyle.deleteColor,
                        onClick = {
                            onDelete(postUIModel.id)
                        })
                }
                // Report or block is drawn whenever the panel shows, whatever the edit rights.
                ActionButton( modifier = Modifier
                    .width(250.dp)
                    .padding(vertical = 5.dp), text = LocalStringResources.current.reportOrBlock,
                    onClick = {
                        onReportOrBlock(postUIModel.id)
                    })
            }
        }
    }
}

/**
 * Mirrors the post's header and media layout with empty content and shimmer backgrounds, and takes
 * no data or callbacks.
 */
@Composable
fun PostViewSimmer(modifier: Modifier) {
    Column(modifier = modifier) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // The circle clip comes before the background, so the shimmer fills a circle rather
            // than a square.
            InstaImage(modifier = Modifier.size(40.dp).clip(CircleShape).background(shimmerBrush()), imageUrl = "")
            // The clip on this column rounds only the outer corners of the two stacked bars as one
            // block, not each bar.
            Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 10.dp).clip(RoundedCornerShape(10.dp)).weight(1f)) {
                TitleMediumText(text = "", modifier = Modifier.fillMaxWidth().background(shimmerBrush()))
                MessageText(text = "", modifier = Modifier.fillMaxWidth().background(shimmerBrush()))
            }
        }
        // A fixed 280 dp shimmer block stands where the media pager would be.
        Box(modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp)
            .height(280.dp).background(shimmerBrush()))

    }
}
