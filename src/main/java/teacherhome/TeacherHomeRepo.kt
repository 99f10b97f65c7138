package teacherhome

import com.soldenor.modules.home.teacher.data.TeacherHomeData

/**
 * The teacher home's data: stories, nurseries and the header counts (TeacherHomeRepository,
 * registered under this type).
 */
interface TeacherHomeRepo {
    suspend fun getHomeData(): TeacherHomeData
}
