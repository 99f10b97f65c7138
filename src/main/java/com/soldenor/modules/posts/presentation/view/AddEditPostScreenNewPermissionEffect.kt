/*
 * Asks the user data source to load the create_post permissions, suspending until that call
 * returns.
 */
package com.soldenor.modules.posts.presentation.view

import com.soldenor.modules.user.data.source.UserDataSource

private class AddEditPostScreenNewPermissionEffect(
    private val userPermissions: UserDataSource
) {
    suspend operator fun invoke() {
        userPermissions.loadPermissions("create_post")
    }
}
