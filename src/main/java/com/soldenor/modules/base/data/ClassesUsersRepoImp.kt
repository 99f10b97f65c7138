/*
 * Builds class, child, parent and teacher lists for the signed-in context. Methods read the
 * current nursery, user or selected student from the user data store, pass their ids as filters to
 * the classes source, and map the results with the private helpers at the end. getTeacherClasses,
 * getChildClasses and getChildrenWithAttendanceList turn a failed context lookup into a NOT_FOUND
 * CustomException. getMyChildClasses and getChildrenList return an empty list instead. The parent
 * and teacher lists read no context.
 */
package com.soldenor.modules.base.data

import com.soldenor.core.data.local.AppSharedRepository
import com.soldenor.core.data.local.UserType
import com.soldenor.core.data.model.CustomException
import com.soldenor.modules.base.data.source.ClassesUsersDS
import com.soldenor.modules.community.presentation.uimodel.CommunityUI
import com.soldenor.modules.user.data.source.UserDataStore
import com.soldenor.modules.usermanagement.presentation.entity.StudentEntity
import com.soldenor.modules.usermanagement.presentation.entity.UserEntity
import com.soldenor.modules.base.data.model.ChildAttendanceModel
import com.soldenor.modules.base.data.model.SoldeNorClass
import com.soldenor.modules.base.data.model.UserModel
import com.soldenor.modules.base.presentation.uimodel.ClassUI
import repository.ClassesUsersRepo
import kotlin.coroutines.cancellation.CancellationException

class ClassesUsersRepoImp(private val classesSource: ClassesUsersDS,
                          private val userSource: UserDataStore,
                          private val localUserSource: AppSharedRepository) : ClassesUsersRepo {

    /**
     * The nursery id goes in the first filter slot and the current user's id in the second; both
     * lookups must succeed or NOT_FOUND is thrown.
     */
    override suspend fun getTeacherClasses(): List<ClassUI> {

        val nursery: CommunityUI = try {
            userSource.getCurrentNursery()
        } catch (e: Throwable) {
            throw CustomException(null, CustomException.Kind.NOT_FOUND)
        }
        val teacher = try {
            userSource.getCurrentUser()
        } catch (e: Throwable) {
            throw CustomException(null, CustomException.Kind.NOT_FOUND)
        }

        return classesSource.getClassesList(nursery.id, teacher.id, null, null).map { it.toClassUI() }

    }

    override suspend fun getChildClasses(): List<ClassUI> {

        val nursery: CommunityUI = try {
            userSource.getCurrentNursery()
        } catch (e: Throwable) {
            throw CustomException(null, CustomException.Kind.NOT_FOUND)
        }

        // Parents take the my-child path, so a missing selected student gives them an empty list
        // where other users get NOT_FOUND.
        if (localUserSource.getUserType() == UserType.PARENT)
            return getMyChildClasses(nursery.id)

        val child = try {
            // The !! makes a null student throw, so a null student and a failed lookup both end up
            // as NOT_FOUND.
            userSource.getSelectedCurrentStudent()!!
        } catch (e: Throwable) {
            throw CustomException(null, CustomException.Kind.NOT_FOUND)
        }
        // Here the student id sits in the fourth filter slot, while getMyChildClasses puts it in
        // the third.
        return classesSource.getClassesList(nursery.id, null, null, child.id).map { it.toClassUI() }
    }

    /**
     * getChildClasses passes the current nursery's id. No selected student yields an
     * empty list rather than an exception.
     */
    override suspend fun getMyChildClasses(nurseryId: String?): List<ClassUI> {

        val myChild = try {
            userSource.getSelectedCurrentStudent()!!
        } catch (e: Throwable) {
            return emptyList()
        }

        // A null nursery id is sent as an empty string.
        return classesSource.getClassesList(nurseryId.orEmpty(), null, myChild.id, null).map { it.toClassUI() }

    }

    override suspend fun getChildrenList(classId: String?, name: String?): List<StudentEntity> {
        val nursery: CommunityUI = try {
            // Cancellation is rethrown so a cancelled caller is not handed an empty list as if no
            // nursery existed.
            userSource.getCurrentNursery()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            return emptyList()
        }
        return classesSource.getChildrenList(nursery.id, classId.orEmpty(), name.orEmpty()).map {
            // Each student keeps the requested classId as given, null included, not the empty
            // string sent as a filter.
            StudentEntity(id = it.id, firstName = it.firstName, lastName = it.lastName, profileImage = it.image, classId = classId)
        }
    }

    override suspend fun getParentsList(classId: String?, name: String?): List<UserEntity> {

        // Each user is tagged PARENT; null filters are sent as empty strings.
        return classesSource.getParentsList(classId.orEmpty(), name.orEmpty()).map { it.toUserEntity(UserType.PARENT) }
    }

    override suspend fun getTeachersList(classId: String?, name: String?): List<UserEntity> {

        return classesSource.getTeachersList(classId.orEmpty(), name.orEmpty()).map { it.toUserEntity(UserType.TEACHER) }
    }


    override suspend fun getChildrenWithAttendanceList(classId: String?, date: String?, name: String?): List<ChildAttendanceModel> {

        // The nursery is only checked, never used, and the check runs first, so a null class id
        // still throws NOT_FOUND when no nursery is set.
        try {
            userSource.getCurrentNursery()
        } catch (e: Throwable) {
            throw CustomException(null, CustomException.Kind.NOT_FOUND)
        }

        // A null class id gives an empty list.
        if (classId != null)
            return classesSource.getChildrenWithAttendanceList(
                    classId, date.orEmpty(), name.orEmpty()).data
        else
            return emptyList()

    }

}

private fun SoldeNorClass.toClassUI() = ClassUI(id = id, title = title)

private fun UserModel.toUserEntity(type: UserType) =
    UserEntity(id = id, firstName = firstName, lastName = lastName, profileImage = image, type = type)
