package com.obberex.classesusers.presentation.components

import com.obberex.classesusers.domain.entity.UserIndexSource
import com.obberex.classesusers.presentation.UsersIndexViewModel
import com.obberex.core.extensions.LoadingType

internal suspend fun loadUsersIndex(viewModel: UsersIndexViewModel, source: UserIndexSource, id: String?) {
    // Always requests an INITIAL load, passing id through even when null.
    viewModel.loadUsers(source, id, LoadingType.INITIAL)
}
