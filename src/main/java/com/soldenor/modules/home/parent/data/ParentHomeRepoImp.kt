package com.soldenor.modules.home.parent.data

import com.soldenor.core.data.model.CustomException
import com.soldenor.core.extensions.mapToException
import com.soldenor.modules.user.data.source.UserDataStore
import parenthome.ParentHomeRepository

internal class ParentHomeRepoImp(
    private val api: ParentHomeDS,
    private val userRepository: UserDataStore
) : ParentHomeRepository {

    override suspend fun getHomeData(): ParentHomeData {
        // Any failure other than HTTP 400 is rethrown unchanged.
        // The home is the selected child's; with no child selected the request goes without one.
        val childId = userRepository.getSelectedCurrentStudent()?.id.orEmpty()
        return try {
            api.getHomeData(childId).data
        } catch (e: Throwable) {
            // A 400 response becomes an empty home screen: empty lists, no last report.
            if ((e.mapToException() as? CustomException)?.kind == CustomException.Kind.HTTP400) {
                ParentHomeData(ArrayList(), ArrayList(), ArrayList(), null, ArrayList())
            } else {
                throw e
            }
        }
    }
}
