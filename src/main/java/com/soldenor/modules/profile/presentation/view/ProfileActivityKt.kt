/*
 * Shows the signed-in user's profile in Compose, reading the user from a Koin-provided
 * AppInfoViewModel, and wraps that screen for hosting. ProfileScreenActivity sets up a component
 * context and sends both the back icon and the system back press to onFinish. It also turns a
 * tapped profile image URL into a one-image preview parameter. ProfileScreen recomposes whenever
 * the view model's user flow emits, and it shows the gender, birth date and phone sections only
 * when those values are non-null. It also holds local state that controls whether the mobile
 * verification dialog is shown.
 */
@file:JvmName("ProfileActivityKt")

package com.soldenor.modules.profile.presentation.view

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import org.koin.compose.koinInject
import colors.AppColors
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.soldenor.core.extensions.ProvideComponentContext
import com.soldenor.core.presentation.LocalStringResources
import com.soldenor.core.presentation.view.ui.BackIcon
import com.soldenor.core.presentation.view.ui.InstaImage
import com.soldenor.modules.base.domain.Gender
import com.soldenor.modules.base.presentation.view.ui.ActionButton
import com.soldenor.modules.base.presentation.view.ui.MessageText
import com.soldenor.modules.base.presentation.view.ui.TitleMediumText
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import app.images.preview.ImagePreviewParam
import com.soldenor.modules.profile.presentation.custom.ImageUIModel
import com.soldenor.modules.usermanagement.presentation.entity.UserEntity
import com.soldenor.modules.usermanagement.presentation.view.ShowMobileVerificationDialog

@Composable
fun ProfileScreen(
    onBackClick: () -> Unit,
    onEditClick: () -> Unit,
    onViewImage: (String) -> Unit
) {
    // remember keeps this flag only across recompositions, so it resets to false whenever the
    // screen leaves composition. The Verify link sets it to true, and dismissing the dialog sets
    // it back to false.
    var mobileVerificationDialogVisible by remember { mutableStateOf(false) }

    // The view model comes from Koin rather than from a parameter, so this screen uses whichever
    // instance the Koin module supplies.
    val appInfoViewModel = koinInject<AppInfoViewModel>()

    // Each emission of the user flow recomposes the whole column, and the code below reads user as
    // non-null.
    val user by appInfoViewModel.user.collectAsState()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.Background)
            .padding(horizontal = 10.dp, vertical = 20.dp)
    ) {
        // A Box lets the back icon and the edit button sit in opposite top corners of the same
        // row.
        Box(
            modifier = Modifier.fillMaxWidth()
        ) {
            BackIcon(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .clickable { onBackClick() }
            )
            ActionButton(
                modifier = Modifier.align(Alignment.TopEnd),
                text = LocalStringResources.current.edit,
                onClick = onEditClick
            )
        }

        InstaImage(
            modifier = Modifier
                .padding(top = 20.dp)
                .size(100.dp)
                .clip(CircleShape)
                .align(Alignment.CenterHorizontally)
                .clickable {
                    // When profileImage is null the tap does nothing, so onViewImage only ever
                    // receives an actual URL.
                    user.profileImage?.let { profileImage ->
                        onViewImage(profileImage)
                    }
                },
            url = user.profileImage
        )

        TitleMediumText(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 5.dp),
            text = user.username
        )

        MessageText(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 2.dp),
            text = user.email
        )

        // The value is copied to a local because user is a delegated property, and a smart cast
        // cannot be applied to it directly.
        val gender = user.gender
        if (gender != null) {
            // Every value other than FEMALE is shown with the male label.
            val genderText = if (gender == Gender.FEMALE) {
                LocalStringResources.current.female
            } else {
                LocalStringResources.current.male
            }
            MessageText(
                modifier = Modifier.padding(top = 20.dp),
                text = LocalStringResources.current.gender
            )
            MessageText(
                modifier = Modifier.padding(top = 4.dp),
                text = genderText
            )
        }

        val birthDate = user.birthDate
        if (birthDate != null) {
            MessageText(
                modifier = Modifier.padding(top = 10.dp),
                text = LocalStringResources.current.birthDate
            )
            MessageText(
                modifier = Modifier.padding(top = 4.dp),
                text = birthDate
            )
        }

        val phoneNumber = user.phoneNumber
        if (phoneNumber != null) {
            // The label and the Verify link sit side by side in this row, and the number itself is
            // shown on the line below.
            Row {
                MessageText(
                    modifier = Modifier.padding(top = 10.dp),
                    text = LocalStringResources.current.phoneNumber
                )
                // Opens the mobile verification dialog
                MessageText(
                    modifier = Modifier
                        .padding(start = 20.dp, top = 10.dp)
                        .clickable { mobileVerificationDialogVisible = true },
                    text = LocalStringResources.current.verify,
                    color = AppColors.Link
                )
            }
            MessageText(
                modifier = Modifier.padding(top = 4.dp),
                text = phoneNumber
            )
        }
    }

    // The dialog is only composed while the flag is true, so it is always passed visible = true.
    // Clearing the flag on dismiss removes it from composition.
    if (mobileVerificationDialogVisible) {
        ShowMobileVerificationDialog(
            visible = true,
            onDismiss = {
                mobileVerificationDialogVisible = false
            }
        )
    }
}

@Composable
fun ProfileScreenActivity(
    onEditClick: () -> Unit,
    onImageView: (ImagePreviewParam) -> Unit,
    onFinish: () -> Unit
) {
    // remember keeps one DefaultComponentContext across recompositions, and nothing in this
    // function advances its LifecycleRegistry.
    ProvideComponentContext(remember { DefaultComponentContext(LifecycleRegistry()) }) {
        // The back icon and the BackHandler below both call onFinish, so either way of going back
        // ends the screen in the same way.
        ProfileScreen(
            onBackClick = { onFinish() },
            onEditClick = onEditClick,
            onViewImage = {
                onImageView(
                    ImagePreviewParam(
                        imagePosition = 0,
                        images = arrayListOf(
                            ImageUIModel(imageUrl = it)
                        )
                    )
                )
            }
        )
        // This intercepts the system back press inside the same provided context, so it finishes
        // the screen instead of using the default back behaviour.
        BackHandler {
            onFinish()
        }
    }
}
