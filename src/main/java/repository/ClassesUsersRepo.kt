package repository

import com.soldenor.modules.base.data.model.ChildAttendanceModel
import com.soldenor.modules.base.presentation.uimodel.ClassUI
import com.soldenor.modules.usermanagement.presentation.entity.StudentEntity
import com.soldenor.modules.usermanagement.presentation.entity.UserEntity

/**
 * The classes of the signed-in user's nursery and the people in a class (children, parents,
 * teachers), as the class and user pickers read them. [name] filters by name ("" for everyone).
 */
interface ClassesUsersRepo {
    suspend fun getTeacherClasses(): List<ClassUI>
    suspend fun getChildClasses(): List<ClassUI>
    suspend fun getMyChildClasses(nurseryId: String?): List<ClassUI>
    suspend fun getChildrenList(classId: String?, name: String?): List<StudentEntity>
    suspend fun getParentsList(classId: String?, name: String?): List<UserEntity>
    suspend fun getTeachersList(classId: String?, name: String?): List<UserEntity>
    suspend fun getChildrenWithAttendanceList(classId: String?, date: String?, name: String?): List<ChildAttendanceModel>
}
