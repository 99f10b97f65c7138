package com.soldenor.modules.profile.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import app.model.serializers.UserUpdateData
import com.soldenor.base.presentation.viewmodel.BaseViewModel
import com.soldenor.core.data.model.CustomException
import com.soldenor.core.extensions.MutableState
import com.soldenor.modules.profile.data.UpdateProfileRepoImp
import com.soldenor.modules.user.data.source.UserDataStore
import com.soldenor.modules.usermanagement.presentation.entity.UserEntity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import localization.localizedStrings

/**
 * The profile edit form: [uiState] holds the editable fields, prefilled from
 * the stored user; [user] gets the updated user, or the form's or the request's error;
 * [isUpdating] gets the account deletion's outcome.
 */
class ProfileViewModel2(
    private val repository: UpdateProfileRepoImp,
    private val userDataSource: UserDataStore,
) : BaseViewModel() {
    val user = MutableState(UserEntity.empty())
    val isUpdating = MutableState(false)
    internal val uiState = MutableStateFlow(UserUpdateData())

    /** The form's and the update's error (shown on [user]). */
    val errorState get() = user

    init {
        viewModelScope.launch {
            val current = userDataSource.getCurrentUserWithEmpty()
            uiState.value = UserUpdateData(
                firstName = current.firstName,
                lastName = current.lastName,
                imageUrl = current.profileImage,
                phoneNumber = current.phoneNumber,
                gender = current.gender?.type,
                birthDate = current.birthDate,
                fcmToken = current.fcmToken,
            )
        }
    }

    /** A null argument keeps the field's current value; phone, image URL and token always stay. */
    fun updateState(
        firstName: String? = null,
        lastName: String? = null,
        gender: String? = null,
        birthDate: String? = null,
        imageFile: Any? = null,
    ) {
        val value = uiState.value
        uiState.value = value.copy(
            firstName = firstName ?: value.firstName,
            lastName = lastName ?: value.lastName,
            imageFile = imageFile ?: value.imageFile,
            gender = gender ?: value.gender,
            birthDate = birthDate ?: value.birthDate,
        )
    }

    /** A new photo picked for the profile. */
    fun updateForm(media: Any?) = updateState(imageFile = media)

    /**
     * Checks the form in order (first failure shown): names, gender, birth date, and a phone of
     * at least 10 characters; then sends the name, phone and new photo.
     */
    fun updateUser() {
        viewModelScope.launch {
            val form = uiState.value
            val errorMsg = when {
                form.firstName.isNullOrEmpty() -> localizedStrings.firstNameRequired
                form.lastName.isNullOrEmpty() -> localizedStrings.lastNameRequired
                form.gender.isNullOrEmpty() -> localizedStrings.genderRequired
                form.birthDate.isNullOrEmpty() -> localizedStrings.birthDateRequired
                (form.phoneNumber?.length ?: 0) < 10 -> localizedStrings.invalidPhoneNumber
                else -> null
            }
            if (errorMsg != null) {
                user.showError(CustomException(errorMsg, CustomException.Kind.LOCALE_ERROR), false)
                return@launch
            }
            user.setLoading()
            try {
                val current = userDataSource.getCurrentUserWithEmpty()
                user.showData(
                    repository.updateUserInfo(
                        name = listOfNotNull(form.firstName, form.lastName).joinToString(" "),
                        email = current.email,
                        country = "",
                        image = form.imageFile,
                        state = current.address.orEmpty(),
                        phone = form.phoneNumber.orEmpty(),
                    )
                )
            } catch (e: Exception) {
                user.showError(e, false)
            }
        }
    }

    /** Deletes the account at the backend, then signs out locally; [isUpdating] gets true. */
    fun deleteAccount() {
        viewModelScope.launch {
            isUpdating.setLoading()
            try {
                isUpdating.showData(repository.deleteAccount())
            } catch (e: Exception) {
                isUpdating.showError(e, false)
            }
        }
    }
}
