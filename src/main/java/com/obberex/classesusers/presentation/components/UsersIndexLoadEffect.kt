package com.obberex.classesusers.presentation.components

import com.obberex.classesusers.domain.entity.UserIndexSource
import com.obberex.classesusers.presentation.UsersIndexViewModel
import com.obberex.core.extensions.LoadingType

internal suspend fun loadUsersIndex(viewModel: UsersIndexViewModel, source: UserIndexSource, userId: String?) {
    // Always requests an INITIAL load, passing userId through even when null.
    viewModel.loadUsers(source, userId, LoadingType.INITIAL)
}
