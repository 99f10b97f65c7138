package com.soldenor.modules.user.data.source

import com.soldenor.core.data.local.UserType
import kotlinx.coroutines.flow.Flow

/**
 * Gets user type flow from datastore
 */
internal fun UserDs.getUserTypeFlow(): Flow<UserType> = UserTypeFlow(UserTypeKeyFlow(dataStore.data))
