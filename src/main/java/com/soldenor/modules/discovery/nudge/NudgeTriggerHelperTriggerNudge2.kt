/*
 * Looks up a nudge by key through the helper's current user data source.
 */
package com.soldenor.modules.discovery.nudge

suspend fun nudgeLookup(key: String) = NudgeTriggerHelper.userDataSource.value.lookupNudge(key)
