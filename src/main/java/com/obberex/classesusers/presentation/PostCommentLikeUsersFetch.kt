/*
 * Fetches 20 users who liked a comment at viewModel.page, hands the response pagination to the
 * view model, then maps the items to users.
 */
package com.obberex.classesusers.presentation

import mapper.UserMapper

/**
 * Fetches 20 users at viewModel.page.
 */
internal suspend fun fetchPostCommentLikeUsers(viewModel: UsersIndexViewModel, commentId: String) =
    viewModel.repository.let { repo ->
        repo.dataSource.let { ds ->
            ds.fetchPostCommentLikeUsers(commentId, viewModel.page, 20).let { response ->
                viewModel.updatePage(response.pagination)
                // If mapping throws, the pagination has already been recorded.
                response.items().map { UserMapper.toUser(it) }
            }
        }
    }
