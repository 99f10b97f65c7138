package com.obberex.classesusers.presentation

import mapper.UserMapper

/**
 * Fetches 20 users at viewModel.page. Either cast throws ClassCastException when the repository or
 * its data source has another type.
 */
internal suspend fun fetchPostLikeUsers(viewModel: UsersIndexViewModel, postId: String) =
    (viewModel.repositoryHolder as com.obberex.classesusers.data.repository.UsersRepository).let { repo ->
        (repo.dataSource as com.obberex.classesusers.data.source.remote.UsersRemoteDataSource).let { ds ->
            ds.fetchPostLikeUsers(postId, viewModel.page, 20).let { response ->
                viewModel.updatePage(response.pagination)
                response.items().map { UserMapper.toUser(it) }
            }
        }
    }
