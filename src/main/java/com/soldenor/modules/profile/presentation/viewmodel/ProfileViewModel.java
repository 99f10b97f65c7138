/*
 * Backs the profile screen. user and isUpdating are MutableStates, and uiState holds the editable
 * UserUpdateData that updateState rebuilds field by field. The constructor launches
 * UpdateProfileViewModel$1 in the view model scope, and deleteAccount and updateUser each launch
 * their own block there, each receiving this view model. updateState reads the current uiState
 * value on every call, so edits build up across calls.
 */
package com.soldenor.modules.profile.presentation.viewmodel;

import androidx.lifecycle.ViewModelKt;

import app.model.serializers.UserUpdateData;

import com.soldenor.base.presentation.viewmodel.BaseViewModel;
import com.soldenor.core.extensions.MutableState;
import com.soldenor.modules.profile.data.UpdateProfileRepoImp;
import com.soldenor.modules.user.data.source.UserDataStore;
import com.soldenor.modules.usermanagement.presentation.entity.UserEntity;

import coroutines.BuildersKt2;

import flow.StateFlowFactory;

import kotlinx.coroutines.flow.i_2;

import userentity.UserEntityCompanion;

public final class ProfileViewModel extends BaseViewModel {
    public final UpdateProfileRepoImp repository;
    public final UserDataStore userDataSource;
    public final MutableState user;
    public final MutableState isUpdating;
    public final i_2 uiState;

    public ProfileViewModel(UpdateProfileRepoImp repository, UserDataStore userDataSource) {
        this.repository = repository;
        this.userDataSource = userDataSource;
        // The user starts as the companion's empty entity, so observers have a value before
        // anything is loaded.
        UserEntity entity = UserEntityCompanion.empty();
        user = new MutableState<>(entity);
        Boolean updating = Boolean.FALSE;
        isUpdating = new MutableState<>(updating);
        // Every field of the edit form starts null; updateState then fills the fields in one at a
        // time.
        uiState = StateFlowFactory.createStateFlow(new UserUpdateData(null, null, null, null, null, null, null, null));
        BuildersKt2.launch(ViewModelKt.getViewModelScope(this), null, null, new UpdateProfileViewModel$1(this, null), 3);
    }

    // Each set bit of mask leaves the matching argument at its default (null), which keeps the current value.
    public static void updateState(ProfileViewModel viewModel, String firstName, String lastName, String gender, String birthDate, Object imageFile, int mask) {
        // Bits are checked one per argument: first name 1, last name 2, gender 8, birth date 0x10,
        // image file 0x20; no argument is read from bit 4.
        String newFirstName;
        if ((mask & 1) != 0) {
            newFirstName = null;
        } else {
            newFirstName = firstName;
        }
        String newLastName;
        if ((mask & 2) != 0) {
            newLastName = null;
        } else {
            newLastName = lastName;
        }
        String newGender;
        if ((mask & 8) != 0) {
            newGender = null;
        } else {
            newGender = gender;
        }
        String newBirthDate;
        if ((mask & 0x10) != 0) {
            newBirthDate = null;
        } else {
            newBirthDate = birthDate;
        }
        Object newImageFile;
        if ((mask & 0x20) != 0) {
            newImageFile = null;
        } else {
            newImageFile = imageFile;
        }
        i_2 uiState = viewModel.uiState;
        UserUpdateData value = (UserUpdateData) uiState.getValue();
        // A null value falls back to the stored one, so no field can be cleared to null through
        // this method. For example, mask 0x21 keeps the stored first name and image file. Last
        // name, gender and birth date are replaced wherever their arguments are non-null.
        String resolvedFirstName = newFirstName == null ? value.firstName : newFirstName;
        String resolvedLastName = newLastName == null ? value.lastName : newLastName;
        // Phone number, FCM token and image URL are never changed here; they are copied unchanged
        // from the current value.
        String phoneNumber = value.phoneNumber;
        String resolvedBirthDate = newBirthDate == null ? value.birthDate : newBirthDate;
        Object resolvedImageFile = newImageFile == null ? value.imageFile : newImageFile;
        String resolvedGender = newGender == null ? value.gender : newGender;
        String fcmToken = value.fcmToken;
        String imageUrl = value.imageUrl;
        // The constructor order differs from the order of the locals: image URL is third and the
        // image file fourth, followed by phone number, gender, birth date and token.
        uiState.i(null, new UserUpdateData(resolvedFirstName, resolvedLastName, imageUrl, resolvedImageFile, phoneNumber, resolvedGender, resolvedBirthDate, fcmToken));
    }

    /**
     * Returns at once; the deleteAccount$1 block runs in the view model scope with this view
     * model.
     */
    public final void deleteAccount() {
        BuildersKt2.launch(ViewModelKt.getViewModelScope(this), null, null, new UpdateProfileViewModel$deleteAccount$1(this, null), 3);
    }

    /**
     * Returns at once; updateUser$1 runs in the view model scope and can read the edits collected
     * in uiState.
     */
    public final void updateUser() {
        BuildersKt2.launch(ViewModelKt.getViewModelScope(this), null, null, new UpdateProfileViewModel$updateUser$1(this, null), 3);
    }
}
