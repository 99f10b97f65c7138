package com.soldenor.modules.posts.presentation.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.model.serialization.PostInteractionUI

// Arity includes the composer and change-flag parameters added by the Compose compiler.
class LikeItemContentLambda(
    private val items: List<PostInteractionUI>
) {
    @Composable
    operator fun invoke(lazyColumnItemScope: LazyItemScope, index: Int) {
        // Each like is drawn with the comment author header, at full width with 5dp vertical
        // padding, and its PostInteractionUI is passed as uiModel.
        commentAuthorHeader(
            modifier = Modifier.fillMaxWidth().padding(vertical = 5.dp),
            uiModel = items[index]
        )
    }
}
