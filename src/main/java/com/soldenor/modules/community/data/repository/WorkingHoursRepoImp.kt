/*
 * Wraps one working-hours lookup for a community in a cold flow that emits one Result holding the
 * value or the exception.
 */
package com.soldenor.modules.community.data.repository

import com.soldenor.modules.community.data.source.WorkingHoursDS
import kotlinx.coroutines.flow.flow

class WorkingHoursRepoImp(
    private val dataSource: WorkingHoursDS
) {
    fun getWorkingHours(communityId: String) =
        flow {
            emit(runCatching {
                dataSource.getWorkingHours(communityId)
            })
        }
}
