package com.soldenor.modules.home.parent.data

import com.soldenor.core.data.model.CustomException
import com.soldenor.modules.user.data.source.UserDataStore
import repository.ParentHomeRepository

internal class ParentHomeRepoImp(
    private val api: ParentHomeDataSource,
    private val userRepository: UserDataStore
) : ParentHomeRepository {

    override suspend fun getHomeData(): ParentHomeData {
        // Any CustomException other than HTTP 400 is rethrown unchanged.
        val nurseryId = userRepository.getCurrentNurseryWithEmpty().let { if (!it.isEmpty()) null else it.id }
        return try {
            api.fetchHomeData(nurseryId).data
        } catch (e: CustomException) {
            // A 400 response becomes an empty home screen: empty lists, no last report.
            if (e.kind == CustomException.Kind.HTTP400) {
                ParentHomeData(ArrayList(), ArrayList(), ArrayList(), null, ArrayList())
            } else {
                throw e
            }
        }
    }
}
