/*
 * Fetches 20 users who liked a post at viewModel.page, passes the response pagination to
 * updatePage, then maps the items through UserMapper.
 */
package com.obberex.classesusers.presentation

import mapper.UserMapper

/**
 * Fetches 20 users at viewModel.page.
 */
internal suspend fun fetchPostLikeUsers(viewModel: UsersIndexViewModel, postId: String) =
    viewModel.repository.let { repo ->
        repo.dataSource.let { ds ->
            ds.fetchPostLikeUsers(postId, viewModel.page, 20).let { response ->
                viewModel.updatePage(response.pagination)
                // Mapping keeps the order of the response items.
                response.items().map { UserMapper.toUser(it) }
            }
        }
    }
