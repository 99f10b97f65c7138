package app.posts.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.soldenor.R
import com.soldenor.modules.posts.presentation.uimodel.PostUIModel
import theme.LocalizedStrings

/** A post's like toggle (PostActions): the filled heart while [model] is liked; a tap hands the post on. */
@Composable
fun LikeButton(model: PostUIModel, onLikeToggle: (PostUIModel) -> Unit) {
    Image(
        painter = painterResource(if (model.isLiked) R.drawable.ic_liked else R.drawable.ic_like),
        contentDescription = LocalizedStrings.strings.likes,
        modifier = Modifier.clickable { onLikeToggle(model) }.padding(5.dp).size(24.dp)
    )
}

/** A post's comment button (PostActions): opens the post's comments. */
@Composable
fun CommentButton(onCommentClick: () -> Unit) {
    Image(
        painter = painterResource(R.drawable.ic_comment),
        contentDescription = LocalizedStrings.strings.comments,
        modifier = Modifier.clickable { onCommentClick() }.padding(5.dp).size(24.dp)
    )
}
