/*
 * Seeds the details view model's comments from a loaded post when the post state is success and
 * carries a non-empty id.
 */
package com.soldenor.modules.posts.presentation.view

import androidx.compose.runtime.MutableState
import com.obberex.base.ui.state.BaseUIModel
import com.soldenor.modules.posts.presentation.uimodel.PostUIModel
import com.soldenor.modules.posts.presentation.viewmodel.PostDetailsViewModel

class PostCommentsSync(
    private val commentViewModel: PostDetailsViewModel,
    private val postState: MutableState<BaseUIModel<PostUIModel?>>,
) {
    suspend operator fun invoke() {
        if (postState.value.isSuccess && !postState.value.data?.id.isNullOrEmpty()) {
                // A missing count or page size falls back to 0, while a missing comment list is
                // passed on as null.
                commentViewModel.initComments(
                    postState.value.data?.commentsCount ?: 0,
                    postState.value.data?.commentPerPage ?: 0,
                    postState.value.data?.comments
                )
            }
    }
}
