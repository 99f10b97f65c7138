package com.soldenor.modules.base.data

import com.soldenor.core.data.local.AppSharedRepository
import com.soldenor.core.data.local.UserType
import com.soldenor.core.data.model.CustomException
import com.soldenor.modules.base.data.source.ClassesUsersDS
import com.soldenor.modules.community.presentation.uimodel.CommunityUI
import com.soldenor.modules.user.data.source.UserDataStore
import com.soldenor.modules.usermanagement.presentation.entity.StudentEntity
import com.soldenor.modules.usermanagement.presentation.entity.UserEntity
import domain.ClassesUsersRepo

class ClassesUsersRepoImp(private val classesSource: ClassesUsersDS,
                          private val userSource: UserDataStore,
                          private val localUserSource: AppSharedRepository) : ClassesUsersRepo {

    /**
     * Any failure reading the nursery or the user becomes NOT_FOUND, and the original cause is
     * dropped.
     */
    override suspend fun getTeacherClasses(): List<ClassUI> {

        val parent: CommunityUI = try {
            userSource.getCurrentNursery()
        } catch (e: Throwable) {
            throw CustomException(null, CustomException.Kind.NOT_FOUND)
        }
        val teacher = try {
            userSource.getCurrentUser()
        } catch (e: Throwable) {
            throw CustomException(null, CustomException.Kind.NOT_FOUND)
        }

        // Filters by teacher id in the second slot; the other two filters stay null.
        return classesSource.getClassesList(parent.id, teacher.id, null, null)

    }

    override suspend fun getChildClasses(): List<ClassUI> {

        val parent: CommunityUI = try {
            userSource.getCurrentNursery()
        } catch (e: Throwable) {
            throw CustomException(null, CustomException.Kind.NOT_FOUND)
        }

        // Parents are routed to the parent-slot query; other users filter by the selected student
        // in the fourth slot.
        if (localUserSource.getUserDataSource().getUserType() == UserType.PARENT)
            return getMyChildClasses(parent.id)

        val child = try {
            userSource.getSelectedCurrentStudent()
        } catch (e: Throwable) {
            throw CustomException(null, CustomException.Kind.NOT_FOUND)
        }
        return classesSource.getClassesList(parent.id, null, null, child.id)
    }

    /**
     * getChildClasses passes the current nursery's id as parentId. No selected student yields an
     * empty list rather than an exception.
     */
    override suspend fun getMyChildClasses(parentId: String?): List<ClassUI> {

        val myChild = try {
            userSource.getSelectedCurrentStudent()
        } catch (e: Throwable) {
            return emptyList()
        }

        return classesSource.getClassesList(parentId, null, myChild.id, null)

    }

    /**
     * A missing nursery yields an empty list here, unlike getTeacherClasses, which throws.
     */
    override suspend fun getChildrenList(classId: String?, lastKey: String?): List<StudentEntity> {
        val parent: CommunityUI = try {
            userSource.getCurrentNursery()
        } catch (e: Throwable) {
            return emptyList()
        }
        return classesSource.getChildrenList(parent.id, classId, lastKey)
    }

    override suspend fun getParentsList(classId: String?, lastKey: String?): List<UserEntity> {

        return classesSource.getParentsList(classId, lastKey)
    }

    override suspend fun getTeachersList(classId: String?, lastKey: String?): List<UserEntity> {

        return classesSource.getTeachersList(classId, lastKey)
    }


    override suspend fun getChildrenWithAttendanceList(sessionId: String?, firstKey: String?, lastKey: String?): List<StudentEntity> {

        // The result is unused; this only enforces that a current nursery exists.
        try {
            userSource.getCurrentNursery()
        } catch (e: Throwable) {
            throw CustomException(null, CustomException.Kind.NOT_FOUND)
        }

        // A null sessionId or null data both give an empty list.
        if (sessionId != null)
            return classesSource.getChildrenWithAttendanceList(
                    sessionId, firstKey, lastKey).data ?: emptyList()
        else
            return emptyList()

    }

}
