/*
 * Fetches link requests from the repository, which must be a LinkRequestRepositoryImpl, or the
 * cast throws to the caller.
 */
package com.soldenor.modules.parentlinking.presentation.viewmodel

import com.soldenor.modules.parentlinking.data.repository.LinkRequestRepositoryImpl
import java.io.Serializable

internal suspend fun fetchLinkRequests(
    viewModel: LinkRequestsViewModel,
): Serializable {
    return (viewModel.repository as LinkRequestRepositoryImpl).getRequests()
}
