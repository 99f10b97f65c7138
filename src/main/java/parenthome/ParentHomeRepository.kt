package parenthome

import com.soldenor.modules.home.parent.data.ParentHomeData

/**
 * The parent home's data: stories, nurseries, events, the last report and recent albums of the
 * selected child (ParentHomeRepoImp, registered under this type).
 */
interface ParentHomeRepository {
    suspend fun getHomeData(): ParentHomeData
}
