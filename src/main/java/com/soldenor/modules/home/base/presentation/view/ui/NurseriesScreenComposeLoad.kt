/*
 * Starts a community load, passing true as the first loadCommunities argument.
 */
package com.soldenor.modules.home.base.presentation.view.ui

import com.soldenor.modules.community.presentation.viewmodel.CommunitiesViewModel

private suspend fun CommunitiesViewModel.onLoad() {
    loadCommunities(true, "")
}
