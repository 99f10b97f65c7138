package com.obberex.classesusers.data.repository

import com.obberex.classesusers.data.source.remote.ClassDto
import com.obberex.classesusers.data.source.remote.UserDto
import com.obberex.classesusers.data.source.remote.UsersRemoteDataSource
import com.obberex.core.contract.UserType

/**
 * Classes of the signed-in user's nursery (a teacher's own classes) and their users. Classes are
 * kept until a refresh asks the server again. [schoolId] and [teacherId] read the session.
 */
class UsersRepository(
    val dataSource: UsersRemoteDataSource,
    private val schoolId: suspend () -> String?,
    private val teacherId: suspend () -> String?,
) {
    @Volatile
    private var cachedClasses: List<ClassDto>? = null

    suspend fun getClasses(bypassCache: Boolean): List<ClassDto> {
        if (!bypassCache) cachedClasses?.let { return it }
        return dataSource.getClasses(schoolId(), teacherId()).also { cachedClasses = it }
    }

    suspend fun getUsersForClass(classId: String, userType: UserType): List<UserDto> =
        dataSource.getUsersForClass(schoolId(), classId, userType)
}
