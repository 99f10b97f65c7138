/*
 * Asks the user data source to refresh whatever it keeps under the "memories" key.
 */
package com.soldenor.modules.childmemoriesunified.presentation.screen

import com.soldenor.modules.user.data.source.UserDataSource

private suspend fun refreshMemories(userDataSource: UserDataSource) {
    userDataSource.refresh("memories")
}
