/*
 * Fetches home data through TeacherSD and returns its data field, mapping any failure that becomes
 * an HTTP400 CustomException to a default TeacherHomeData.
 */
package com.soldenor.modules.home.teacher.data

import teacherhome.TeacherHomeRepo
import com.soldenor.core.data.model.CustomException
import com.soldenor.core.extensions.mapToException

class TeacherRepoImp(
    private val repo: TeacherSD
) : TeacherHomeRepo {
    override suspend fun getHomeData(): TeacherHomeData {
        return try {
            repo.getHomeData().data
        }catch (e:Throwable){
            // A 400 response is treated as empty home data
            if ((e.mapToException() as? CustomException)?.kind == CustomException.Kind.HTTP400){
                TeacherHomeData()
            }else{
                // The original throwable is rethrown, not its mapped form.
                throw e
            }
        }
    }
}
