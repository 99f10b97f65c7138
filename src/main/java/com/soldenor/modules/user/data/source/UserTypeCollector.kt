/*
 * Final step of getUserTypeFlow: turns each stored user-type string into a UserType and passes it
 * to the downstream collector.
 */
package com.soldenor.modules.user.data.source

import com.soldenor.core.data.local.UserType
import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector<String?> that forwards mapped UserType value to downstream.
 */
internal class UserTypeCollector(
    private val downstream: FlowCollector<UserType>,
) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        // The match is exact and case-sensitive, so null, an unknown value or a lowercase spelling
        // such as "parent" all become GUEST.
        val type: UserType =
            when (value) {
                "PARENT" -> UserType.PARENT
                "STUDENT" -> UserType.STUDENT
                "TEACHER" -> UserType.TEACHER
                "NURSERY_OWNER" -> UserType.NURSERY_OWNER
                else -> UserType.GUEST
            }
        downstream.emit(type)
    }
}
