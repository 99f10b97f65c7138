/*
 * Renders a Compose form for editing the user's profile: a photo, first and last name, gender and
 * birth date, with a save button pinned at the bottom. Each input writes back through
 * ProfileViewModel2.updateState or updateForm, and the screen redraws from uiState. The save
 * request's loading, error and success flags come from a separate state, viewModel.user.uiModel.
 * Photo picking goes through the injected AppInfoViewModel: the picker icon starts a selection,
 * and ListenToMedia feeds the result into the form. While a save is loading, the name fields,
 * gender choices and button are disabled, and on success a dialog confirms and then leaves through
 * onBackPressed.
 */
package com.soldenor.modules.profile.presentation.view

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import org.koin.compose.koinInject
import org.koin.androidx.compose.koinViewModel
import com.soldenor.R
import com.soldenor.core.extensions.clickWithDisable as clickableIf
import modifiers.roundedBackground
import modifiers.roundedBorder
import com.soldenor.core.presentation.LocalStringResources as LocalTexts
import com.soldenor.core.presentation.view.ui.BackIcon
import widgets.BirthDateField as InstaDate
import com.soldenor.core.presentation.view.ui.InstaImage
import components.MessageDialog as SuccessDialog
import com.soldenor.modules.base.domain.Gender
import com.soldenor.modules.base.presentation.uimodel.MediaSourceType
import com.soldenor.modules.base.presentation.view.ui.ActionButtonWithLoading as InstaButton
import com.soldenor.modules.base.presentation.view.ui.ErrorMessageIfAny as InstaMessage
import com.soldenor.modules.base.presentation.view.ui.MessageText as InstaText
import com.soldenor.modules.base.presentation.view.ui.AppTextField as SoldeNorTextField
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import com.soldenor.modules.home.base.presentation.view.ListenToMedia
import com.soldenor.modules.profile.presentation.viewmodel.ProfileViewModel2
import theme.AppColors

/**
 * onBackPressed is the screen's only exit, called from three places: the system back gesture, the
 * back icon and confirming the success dialog.
 */
@Composable
fun EditProfileScreen(
    onBackPressed: () -> Unit,
) {
    // The form's view model is scoped to the enclosing ViewModelStoreOwner, so recomposition reuses
    // it instead of recreating it; AppInfoViewModel is the app's single instance (media picks).
    val viewModel = koinViewModel<ProfileViewModel2>()
    val appInfo = koinInject<AppInfoViewModel>()

    // collectAsState without an initial value needs a StateFlow, so each new form or request state
    // recomposes the whole screen. data holds the editable fields and updateProfile holds the save
    // status.
    val data by viewModel.uiState.collectAsState()
    val updateProfile by viewModel.user.uiModel.collectAsState()
    val focusManager = LocalFocusManager.current

    // With no enabled flag, this catches system back for as long as the screen is composed, so the
    // caller decides where to navigate instead of the default back behaviour.
    BackHandler {
        onBackPressed.invoke()
    }

    // Only the first picked image is used (an empty pick doesn't get here). The shared
    // AppInfoViewModel's media is cleared once it has been copied into the profile data.
    ListenToMedia(appInfo, MediaSourceType.USER_PROFILE, onImages = {
        viewModel.updateForm(it.firstOrNull()?.image)
        appInfo.clearMediaSelection()
    })

    // Tapping anywhere outside the inputs clears the focus
    Box(Modifier.fillMaxSize().pointerInput(Unit) {
        // Keyed on Unit, so the tap detector is installed once and is not restarted on
        // recomposition.
        detectTapGestures(onTap = {
            focusManager.clearFocus()
        })
    }) {
        // The weighted column above the button takes all remaining height, so the save button
        // stays on screen however long the form grows.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(AppColors.BACKGROUND_COLOR)
                .padding(horizontal = 10.dp)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f)
                    .padding(vertical = 10.dp)
                    .verticalScroll(rememberScrollState())
            ) {
                BackIcon(
                    modifier = Modifier
                        .padding(top = 20.dp)
                        .clickable {
                            onBackPressed.invoke()
                        },
                )

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 10.dp)
                        .weight(1f)
                        .verticalScroll(rememberScrollState())
                ) {
                    // Only the photo is linked to the parent; the picker icon is positioned
                    // entirely relative to the photo.
                    ConstraintLayout(modifier = Modifier.align(Alignment.CenterHorizontally)) {
                        val (image, selectImage) = createRefs()

                        // The URL prefers a freshly picked imageFile, but only if it is a String;
                        // any other type, or null, falls back to the saved imageUrl. For example,
                        // imageFile = null with imageUrl set shows the saved photo.
                        InstaImage(
                            modifier = Modifier
                                .size(100.dp)
                                .clip(CircleShape)
                                .constrainAs(image) {
                                    top.linkTo(parent.top)
                                },
                            url = (data.imageFile as? String) ?: data.imageUrl,
                        )

                        // The picker icon sits on the end edge of the profile image
                        Image(
                            painterResource(R.drawable.ic_select_image),
                            null,
                            Modifier
                                .constrainAs(selectImage) {
                                    linkTo(image.end, image.end)
                                    // Linking both vertical edges to the photo's top and bottom
                                    // centres the icon vertically, so together with the line above
                                    // it sits at the midpoint of the photo's end edge.
                                    linkTo(image.top, image.bottom)
                                }
                                .clickable {
                                    // The picked images are not returned here; they arrive later
                                    // through the ListenToMedia callback. The icon has no loading
                                    // check, so it stays clickable during a save.
                                    appInfo.selectImages(MediaSourceType.USER_PROFILE, false)
                                },
                        )
                    }

                    Row {
                        // A null name shows as empty text. Each keystroke calls updateState with
                        // only firstName, which leaves the other fields to the view model. Done
                        // moves focus on to the last name field.
                        SoldeNorTextField(
                            modifier = Modifier
                                .weight(1f)
                                .padding(top = 10.dp, end = 5.dp),
                            hint = LocalTexts.current.firstName,
                            value = data.firstName.orEmpty(),
                            singleLine = true,
                            enabled = !updateProfile.loading,
                            onValueChange = {
                                viewModel.updateState(firstName = it)
                            },
                            onDone = {
                                focusManager.moveFocus(FocusDirection.Next)
                            },
                        )

                        // Same wiring as the first name, but it passes only lastName. Done moves
                        // focus to whatever focusable element comes next.
                        SoldeNorTextField(
                            modifier = Modifier
                                .weight(1f)
                                .padding(top = 10.dp, end = 5.dp),
                            hint = LocalTexts.current.lastName,
                            value = data.lastName.orEmpty(),
                            singleLine = true,
                            enabled = !updateProfile.loading,
                            onValueChange = {
                                viewModel.updateState(lastName = it)
                            },
                            onDone = {
                                focusManager.moveFocus(FocusDirection.Next)
                            },
                        )
                    }

                    Row(
                        Modifier
                            .fillMaxWidth()
                            .padding(top = 10.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        InstaText(text = LocalTexts.current.gender)

                        // Both flags compare the stored type string with the enum's type. A gender
                        // that matches neither, null included, shows both options unselected.
                        val maleSelected = data.gender == Gender.MALE.type

                        val femaleSelected = data.gender == Gender.FEMALE.type

                        // Modifier order matters here. The outer start padding spaces the option
                        // from the label, the background or border is drawn next, and the inner
                        // 10dp padding sits inside that border. The click area therefore covers
                        // the whole bordered box, and it is gated on the loading flag.
                        val maleGenderModifier = (
                            if (maleSelected) {
                                Modifier.padding(start = 10.dp).roundedBackground(color = AppColors.SELECTED_COLOR)
                            } else {
                                Modifier.padding(start = 10.dp).roundedBorder(color = AppColors.BORDER_COLOR)
                            }
                            )
                            .padding(10.dp)
                            .clickableIf(!updateProfile.loading) {
                                // Focus is cleared first so a name field is no longer focused when
                                // the gender changes.
                                focusManager.clearFocus()
                                viewModel.updateState(gender = Gender.MALE.type)
                            }
                        val femaleGenderModifier = (
                            if (femaleSelected) {
                                Modifier.padding(start = 10.dp).roundedBackground(color = AppColors.SELECTED_COLOR)
                            } else {
                                Modifier.padding(start = 10.dp).roundedBorder(color = AppColors.BORDER_COLOR)
                            }
                            )
                            .padding(10.dp)
                            .clickableIf(!updateProfile.loading) {
                                focusManager.clearFocus()
                                viewModel.updateState(gender = Gender.FEMALE.type)
                            }

                        // The text colour uses the same selected flag as the background, so the
                        // highlight and the text colour always switch together.
                        InstaText(
                            modifier = maleGenderModifier,
                            text = LocalTexts.current.male,
                            maxLines = 3,
                            textColor = if (maleSelected) AppColors.SELECTED_TEXT_COLOR else AppColors.TEXT_COLOR,
                        )

                        InstaText(
                            modifier = femaleGenderModifier,
                            text = LocalTexts.current.female,
                            maxLines = 3,
                            textColor = if (femaleSelected) AppColors.SELECTED_TEXT_COLOR else AppColors.TEXT_COLOR,
                        )
                    }

                    Row(
                        Modifier
                            .fillMaxWidth()
                            .padding(10.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        InstaText(text = LocalTexts.current.birthDate)

                        // Unlike the other inputs, this field gets no enabled flag from the
                        // loading state, so a date can still be chosen while a save runs.
                        InstaDate(
                            modifier = Modifier
                                .padding(start = 5.dp)
                                .roundedBorder(color = AppColors.BORDER_COLOR)
                                .padding(10.dp),
                            value = data.birthDate.orEmpty(),
                            placeholder = LocalTexts.current.selectBirthDate,
                            onDateSelected = {
                                viewModel.updateState(birthDate = it)
                            },
                        )
                    }
                }
            }

            // updateUser takes no arguments, so what it saves is whatever the view model holds at
            // that moment. Disabling the button while loading keeps repeated taps from starting a
            // second save.
            InstaButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 10.dp),
                text = LocalTexts.current.save,
                loading = updateProfile.loading,
                enabled = !updateProfile.loading,
                onClick = {
                    viewModel.updateUser()
                },
            )
        }

        // It is drawn inside the outer Box after the form, so it layers over the form. Dismissing
        // hides the error on the same user state that feeds updateProfile.
        InstaMessage(
            error = updateProfile.error,
            onDismiss = {
                viewModel.user.hideError()
            },
        )

        // The dialog stays composed as long as isSuccess is true. Confirming first passes the user
        // state its own current data through assignData, and only then navigates back.
        if (updateProfile.isSuccess) {
            SuccessDialog(
                message = LocalTexts.current.updatedSuccessfully,
                onConfirm = {
                    viewModel.user.assignData(viewModel.user.data)
                    onBackPressed.invoke()
                },
            )
        }
    }
}
