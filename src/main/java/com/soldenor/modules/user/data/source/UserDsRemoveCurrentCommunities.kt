package com.soldenor.modules.user.data.source

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Removes current nursery/day care community from users datastore.
 */
internal val removeCurrentCommunitiesEdit: suspend (MutablePreferences) -> Unit = {
    it.remove(UserDs.portalKey)
}
