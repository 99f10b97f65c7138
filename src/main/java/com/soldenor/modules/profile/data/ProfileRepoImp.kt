/*
 * Fetches profile and children data through ProfileDS, maps it to presentation entities and keeps
 * the UserDataStore cache in step with what was fetched. For parent accounts, child reads and
 * child image updates also rewrite the cached children list and the selected child. updateToken
 * gets an FCM token from the top-level helper, sends it to the data source and stores the returned
 * user through saveUseData. requestMYChildren returns an empty list when no nursery or user is
 * cached, while getUserProfileData and requestParentChildren read the cached user or nursery
 * directly.
 */
package com.soldenor.modules.profile.data

import android.content.Context

import com.google.firebase.messaging.FirebaseMessaging

import com.soldenor.isFirebaseMessagingAvailable

import com.soldenor.core.data.local.UserType
import com.soldenor.modules.base.domain.Gender
import com.soldenor.modules.posts.data.source.upload_source.MediaFileUtils
import com.soldenor.modules.profile.data.model.UpdateUserParam
import com.soldenor.modules.profile.data.source.ProfileDS
import com.soldenor.modules.profile.presentation.param.StudentUpdateParam
import com.soldenor.modules.user.data.source.UserDataStore
import com.soldenor.modules.usermanagement.data.model.Student
import com.soldenor.modules.usermanagement.presentation.entity.StudentEntity
import com.soldenor.modules.usermanagement.presentation.entity.UserEntity

import debug.AppDebug

import kotlinx.coroutines.tasks.await

import app.errors.ValueFormats
import app.serial.builtin2.MiniChildModel
import app.user.UserMappers
import app.user.UserMappers.toStudentEntity
import app.user.UserMappers.toUserType

import app.serial.builtin2.UserProfileModel

import org.koin.core.context.GlobalContext

import uimappers.toClassUI

class ProfileRepoImp(private val profileDataSource : ProfileDS,val userDataSource: UserDataStore)
{
    // For a parent, the fetched child also replaces its entry in the cached children list.
    suspend fun getChildData(userId: String): StudentEntity {
        val childData: Student = profileDataSource.getChildProfile(userId)
        val studentEntity = childData.toStudentEntity()
        val currentUserType = userDataSource.getUserType()
        if (currentUserType == UserType.PARENT){
            val childList = userDataSource.getCurrentChildren()
            // indexOfFirst gives -1 when no cached child has this studentId, and in that case
            // neither the selected child nor the list is written.
            val selectedChildIndex = childList.indexOfFirst { it.studentId == userId }
            if (selectedChildIndex != -1){
                userDataSource.saveSelectedCurrentStudent(value = studentEntity)
                // Only the matching position is swapped, so cached [A, B, C] with userId matching
                // B becomes [A, fetched B, C] in the same order.
                val updatedList = childList.mapIndexed { index, child ->
                    if (index == selectedChildIndex) studentEntity
                    else child
                }
                userDataSource.saveCurrentStudents(value = updatedList)
            }
        }
        return studentEntity
    }
    suspend fun getUserProfileData(userId: String?): UserEntity {
        val currentUser = userDataSource.getCurrentUser()
        // A null or empty userId falls back to the cached current user's id, so callers can pass
        // nothing to load their own profile.
        val userProfileData: UserProfileModel = profileDataSource.getUserProfile(
            if (userId.isNullOrEmpty()) currentUser.id else userId
        )

        return UserEntity(
            userProfileData.id,
            userProfileData.email,
            userProfileData.phoneNumber,
            userProfileData.name ?: "",
            "",
            "",
            userProfileData.fcmToken.toString(),
            userProfileData.image,
            null,
            null,
            false,
            userProfileData.type?.toUserType()
                ?: UserMappers.serverTypeToUserType(userProfileData.accountTypeID),
            "",
            userProfileData.address,
            when (userProfileData.gender) {
                "male" -> Gender.MALE
                null -> null
                else -> Gender.FEMALE
            },
            listOf(),
            null,
            userProfileData.birthDate,
            null,
            userProfileData.countryCode,
            userProfileData.classes?.map { it.toClassUI() },
            userProfileData.children?.map { ValueFormats.json.decodeFromJsonElement(MiniChildModel.serializer(), it) }
        )
    }

    suspend fun requestMYChildren(): List<StudentEntity>? {
        val selectedNursery = userDataSource.getCurrentNurseryWithEmpty()
        val userInfo = userDataSource.getCurrentUserWithEmpty()
        // Returns before any remote call, so the cached children list is left unchanged.
        if (selectedNursery.isEmpty() || userInfo.isEmpty()) return listOf()
        val myChildren: List<Student> =
            profileDataSource.getMyChildren(selectedNursery.id, userInfo.id)
        return  myChildren.map { child ->
           child.toStudentEntity()
        }.apply {
            userDataSource.saveCurrentStudents(value = this)
        }
    }

    suspend fun saveUseData(currentUser: UserEntity) {
        userDataSource.saveCurrentUserData(currentUser)
        userDataSource.setUserType(currentUser.type)
        // saveToken is skipped for an empty token, so the token already stored stays in place.
        if (currentUser.token.isNotEmpty()) userDataSource.saveToken(currentUser.token)
        userDataSource.saveCurrentSelectedCommunity(currentUser.communitiesUI)

    }

    suspend fun updateStudentProfileInstaImage(studentParam: StudentUpdateParam):String{
        // With no image this is null, and an empty byte array is uploaded in its place.
        val imageFile = studentParam.image?.let {
            MediaFileUtils.readImageAsBytes(file = it )
        }
        val result  = profileDataSource.updateChildProfileInstaImage(
            studentParam.id!!, imageFile ?: byteArrayOf())
       val currentUserType = userDataSource.getCurrentUserWithEmpty().type
        // Accounts other than parents get the new image value back without any cache change.
        if (currentUserType != UserType.PARENT) return result.data.profileImage ?: ""
        val currentStudents = userDataSource.getCurrentChildren()
        // Children are matched on id here, whereas getChildData matches on studentId.
        val updatedStudents = currentStudents.map { student ->
            if (student.id == studentParam.id){
                student.copy(profileImage = result.data.profileImage)
            } else {
                student
            }
        }
        userDataSource.saveCurrentStudents(value = updatedStudents)
        // Looks in the list read before the update; if no child matches, the list is already saved
        // but the selected child is not touched.
        val updatedStudent = currentStudents.firstOrNull { it.id == studentParam.id }?.copy(profileImage = result.data.profileImage)
            ?: return result.data.profileImage ?: ""
        // The updated child becomes the selected student, whichever child was selected before.
        userDataSource.saveSelectedCurrentStudent(value = updatedStudent)
        return  result.data.profileImage ?: ""
    }

    suspend fun requestParentChildren(parentUserId: String): List<Student> {
       val nursery = userDataSource.getCurrentNursery()
        // Uses the cached nursery's id as the school, and unlike requestMYChildren the result is
        // not cached.
        return profileDataSource.getMyChildren(schoolId = nursery.id, parentId = parentUserId)
    }

     suspend fun updateToken() : Boolean {
        val fcmToken = getFireBaseToken()
        val user = userDataSource.getCurrentUserWithEmpty()
        AppDebug.log("AppDebug: FirebaseToken received ${!fcmToken.isNullOrEmpty()}")
        AppDebug.log("AppDebug: PROFILERepo User= ${user.id}")
        AppDebug.log("AppDebug: PROFILERepo UserCheck ${!user.isEmpty()}")
        // Both a token and a cached user are required; otherwise no request is sent and false is
        // returned.
        if (!fcmToken.isNullOrEmpty() && !user.isEmpty()) {
           val param = UpdateUserParam(
                fcm_token = fcmToken).updateDeviceType(userDataSource.getLanguage().id)
            val result = profileDataSource.updateToken(param)
            // The cached user's token is passed in, so saveUseData keeps the existing session
            // token.
            val updatedUserData = UserMappers.toUserEntity(
                result.data, user.token, result.data.data
            )
            saveUseData(updatedUserData)
            return true
        }else return false

    }
}

// Returns null when Firebase messaging can't be used on this device.
private suspend fun getFireBaseToken(): String? {
    // The Context comes from Koin's global container, so Koin must be started before this runs.
    val context: Context = GlobalContext.get().get()
    return if (isFirebaseMessagingAvailable(context)) {
        // await suspends until the Firebase task finishes and throws if that task fails.
        FirebaseMessaging.getInstance().token.await()
    } else null
}
