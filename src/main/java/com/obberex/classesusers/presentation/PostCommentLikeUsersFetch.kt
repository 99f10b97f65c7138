package com.obberex.classesusers.presentation

import com.obberex.classesusers.data.repository.UsersRepository
import com.obberex.classesusers.data.source.remote.UsersRemoteDataSource
import mapper.UserMapper

/**
 * Fetches 20 users at viewModel.page and throws ClassCastException unless repositoryHolder is a
 * UsersRepository backed by UsersRemoteDataSource.
 */
internal suspend fun fetchPostCommentLikeUsers(viewModel: UsersIndexViewModel, postId: String) =
    (viewModel.repositoryHolder as UsersRepository).let { repo ->
        (repo.dataSource as UsersRemoteDataSource).let { ds ->
            ds.fetchPostCommentLikeUsers(postId, viewModel.page, 20).let { response ->
                viewModel.updatePage(response.pagination)
                response.items().map { UserMapper.toUser(it) }
            }
        }
    }
