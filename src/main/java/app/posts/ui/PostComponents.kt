/*
 * Compose pieces for the bottom of a post: PostItem stacks an action row above a stats block, and
 * both receive the same post and click callbacks. PostStats shows a tappable likes line and a
 * comments line, each only when its count is above zero.
 */
package app.posts.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.soldenor.modules.base.presentation.view.ui.MessageTextWithColor
import com.soldenor.modules.posts.presentation.uimodel.PostUIModel
import com.soldenor.core.extensions.clickWithDisable as clickableItem
import theme.AppColors
import theme.LocalizedStrings

@Composable
fun PostItem(
    post: PostUIModel,
    onLikeToggle: (PostUIModel) -> Unit,
    onCommentClick: () -> Unit,
    onLikesClick: () -> Unit
) {
    // The actions must come before the stats so the buttons render above the count lines.
    Column(
        modifier = Modifier
    ) {
        PostActions(
            modifier = Modifier.padding(horizontal = 5.dp),
            post = post,
            onLikeToggle = onLikeToggle,
            onCommentClick = onCommentClick
        )
        PostStats(
            post = post,
            onCommentClick = onCommentClick,
            onLikesClick = onLikesClick
        )
    }
}

@Composable
fun PostActions(
    modifier: Modifier,
    post: PostUIModel,
    onLikeToggle: (PostUIModel) -> Unit,
    onCommentClick: () -> Unit
) {
    // The outer Row spreads its children with SpaceBetween, while the inner Row keeps the like and
    // comment buttons together at the start.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The like callback gets the whole post model, while the comment callback takes no
            // arguments.
            LikeButton(
                model = post,
                onLikeToggle = onLikeToggle
            )

            CommentButton(onCommentClick = onCommentClick)
        }
    }
}

@Composable
fun PostStats(
    post: PostUIModel,
    onCommentClick: () -> Unit,
    onLikesClick: () -> Unit
) {
    Column(
        modifier = Modifier.padding(horizontal = 10.dp)
    ) {
        // The likes line is hidden at zero. With a formatted count of "12" it reads "12" followed
        // by the localized likes word, and tapping it calls onLikesClick.
        if (post.likesCount > 0) {
            MessageTextWithColor(
                modifier = Modifier
                    .clickableItem(true) { onLikesClick() }
                    .padding(2.dp),
                content = "${post.likesCountFormatted} ${LocalizedStrings.strings.likes}"
            )
        }

        // Same rule for comments: a formatted count of "3" gives "Comments (3)".
        if (post.commentsCount > 0) {
            // Unlike the likes line, this text uses the secondary text color, and tapping it calls
            // the same onCommentClick that the comment button uses.
            MessageTextWithColor(
                modifier = Modifier
                    .clickableItem(true) { onCommentClick() }
                    .padding(2.dp),
                content = "${LocalizedStrings.strings.comments} (${post.commentsCountFormatted})",
                color = AppColors.secondaryText
            )
        }
    }
}
