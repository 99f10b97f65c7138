/*
 * Fetches teacher home data remotely; when the mapped failure is an HTTP400 CustomException it
 * returns an empty TeacherHomeData, otherwise the failure propagates.
 */
package com.soldenor.modules.home.teacher.data

import com.soldenor.core.data.model.CustomException
import com.soldenor.core.extensions.logAndMapThrowable
import com.soldenor.modules.user.data.source.UserDataStore

class TeacherHomeRepository(
    private val remoteSource: TeacherHomeRemoteDataSource,
    userDataStore: UserDataStore
) : teacherhome.TeacherHomeRepo {
    
    /**
     * Obtiene los datos del home para profesores.
     */
    override suspend fun getHomeData(): TeacherHomeData {
        return try {
            remoteSource.fetchHomeData().data
        } catch (e: Throwable) {
            val exception = logAndMapThrowable(e)
            // A mapped result that is not a CustomException makes the safe cast null, so the check
            // fails and the throwable is rethrown.
            if ((exception as? CustomException)?.kind == CustomException.Kind.HTTP400) {
                // Retornar estado vacío en caso de error 400
                TeacherHomeData()
            } else {
                // The original throwable is rethrown, not the mapped one.
                throw e
            }
        }
    }
}
