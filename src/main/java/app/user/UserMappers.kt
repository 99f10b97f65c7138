/*
 * Converts server-side user data into presentation entities. It maps type strings to `UserType`,
 * logging each result, and maps `Student` and `User` models to `StudentEntity` and `UserEntity`,
 * including gender, parents and communities. It also resolves an Android `Context` from a Koin
 * scope.
 */
package app.user

import android.content.Context
import com.soldenor.core.data.local.UserType
import com.soldenor.modules.base.domain.Gender
import com.soldenor.modules.usermanagement.data.model.Extra
import com.soldenor.modules.usermanagement.data.model.Student
import com.soldenor.modules.usermanagement.data.model.User
import com.soldenor.modules.usermanagement.data.model.UserMini
import com.soldenor.modules.usermanagement.presentation.entity.StudentEntity
import com.soldenor.modules.usermanagement.presentation.entity.UserEntity
import keyevent.CommunityMapper
import logging.AppLogger
import org.koin.android.error.MissingAndroidContextException
import org.koin.core.error.NoDefinitionFoundException
import org.koin.core.scope.Scope

object UserMappers {
    /**
     * A missing `Context` definition surfaces as `MissingAndroidContextException`, whose message
     * points to `androidContext()` in the Koin setup.
     */
    fun Scope.getAndroidContext(): Context =
        try {
            get(Context::class)
        } catch (e: NoDefinitionFoundException) {
            throw MissingAndroidContextException("Can't resolve Context instance. Please use androidContext() function in your KoinApplication configuration.")
        }

    fun String.toUserType(): UserType {
        // Matching is case-insensitive, so "Teacher" and "TEACHER" both give `TEACHER`. "owner"
        // also maps to `TEACHER`, and any other string maps to `GUEST`.
        val userType = when (lowercase()) {
            "student" -> UserType.STUDENT
            "teacher" -> UserType.TEACHER
            "parent" -> UserType.PARENT
            "owner" -> UserType.TEACHER
            else -> UserType.GUEST
        }
        AppLogger.logD("AppDebug user type: $userType  string was $this")
        return userType
    }

    fun serverTypeToUserType(serverType: String?): UserType {
        // Codes are compared exactly as strings: "1" and "4" both give `TEACHER`, while null or
        // any other code gives `GUEST`.
        val userType = when (serverType) {
            "2" -> UserType.PARENT
            "3" -> UserType.STUDENT
            "1" -> UserType.TEACHER
            "4" -> UserType.TEACHER
            else -> UserType.GUEST
        }
        AppLogger.logD("AppDebug user type: $userType  string was $serverType")
        return userType
    }

    /**
     * The username joins only non-null name parts, so a missing `lastName` leaves no trailing
     * space and two missing parts give an empty string.
     */
    fun Student.toStudentEntity(): StudentEntity =
        StudentEntity(
            id = id,
            username = listOfNotNull(firstName, lastName).joinToString(" "),
            firstName = firstName,
            lastName = lastName,
            phoneNumber = phoneNumber,
            profileImage = profileImage,
            gradeId = gradeId,
            grade = grade,
            classId = classId,
            studentId = this.id,
            studentClass = classes,
            birthDate = this.birthDate,
            email = this.email,
            parents = parents?.map {
                // Parent names are interpolated, so a null part becomes the text "null", as in
                // "Ann null".
                UserMini(
                    id = it.id,
                    name = "${it.firstName} ${it.lastName}",
                    image = it.image
                )
            }, gender = this.gender.takeIf {
                it != null
            }?.let {
                // Any non-null value other than `Gender.MALE.type` becomes `FEMALE`, and a null
                // gender stays null.
                if (it.equals(Gender.MALE.type)) Gender.MALE else Gender.FEMALE
            },
        )

    /**
     * Arguments are positional, so this order must follow the `UserEntity` constructor. A null
     * `fcmToken` becomes the text "null" through interpolation. Latitude and longitude are null
     * when `extra` or its field is null.
     */
    fun toUserEntity(user: User, token: String, extra: Extra?): UserEntity = with(user) { UserEntity(
        id,
        email,
        this.phoneNumber,
        listOfNotNull(firstName, lastName).joinToString(" "),
        firstName,
        lastName,
        "$fcmToken",
        image,
        extra?.lat?.toDouble(),
        extra?.long?.toDouble(),
        false,
        type.toUserType(),
        token,
        address,
        gender.takeIf {
            // Only a value equal to "male" gives `MALE`, so "Male" becomes `FEMALE`.
            it != null
        }?.let { if (it == "male") Gender.MALE else Gender.FEMALE },
        this.communitiesModel.map { CommunityMapper.toCommunityEntity(it) },
        subjects,
        this.birthDate,
        this.mobileVerified?.let {
            // A value of 1 gives true, any other value gives false, and null stays null.
            it == 1
        },
        this.countryCode
    ) }
}
