/*
 * Asks the helper's current user data source to remove the nudge under the key.
 */
package com.soldenor.modules.discovery.nudge

suspend fun nudgeRemove(key: String) {
    NudgeTriggerHelper.userDataSource.value.removeNudge(key)
}
