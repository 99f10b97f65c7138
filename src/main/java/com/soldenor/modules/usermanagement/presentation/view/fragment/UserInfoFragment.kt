/*
 * Builds a Compose registration form whose fields read their values from the view model and write
 * every edit straight back to it, then submits registration and reacts to the result. Four view
 * model holders (socialParam, userEntity, isRegistering and codeStatus) each expose a uiModel flow
 * that is collected as state, so every emission recomposes the screen. The register button calls
 * registerUser, and the outcome arrives through isRegistering, userEntity and codeStatus. Errors
 * from each holder raise an alert whose callback clears that holder's error. A NOT_COMPLETED
 * registration error instead sends a code, and two effects navigate once a success result arrives.
 */
package com.soldenor.modules.usermanagement.presentation.view.fragment

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.soldenor.core.data.model.CustomException
import com.soldenor.core.extensions.addBackgroundSelected
import com.soldenor.core.extensions.addBackgroundWithStroke
import com.soldenor.core.presentation.LocalAppStrings
import com.soldenor.core.presentation.view.ui.DateAndTimeCompose
import com.soldenor.core.presentation.view.ui.InstaAlertsCompose
import com.soldenor.modules.base.domain.Gender
import com.soldenor.modules.base.presentation.view.ui.SoldeNorBoldTextCompose
import com.soldenor.modules.base.presentation.view.ui.SoldeNorPasswordFieldCompose
import com.soldenor.modules.base.presentation.view.ui.SoldeNorToolBarButtonCompose
import com.soldenor.modules.base.presentation.view.ui.SoldeNorToolBarCompose
import com.soldenor.modules.usermanagement.presentation.entity.UserEntity
import com.soldenor.modules.usermanagement.presentation.viewmodel.CompleteDataViewModel

import errors.read
import theme.AppColors

@Composable
fun CompleteUserInfoScreen(mViewModel: CompleteDataViewModel, openHomeScreen: (UserEntity) -> Unit, openVerification: (String, String) -> Unit) {
    // readParam.data is the only store for the form: no field keeps local text, so what each field
    // shows is whatever the last updateParams call left there.
    val readParam by mViewModel.socialParam.uiModel.collectAsState()
    val userEntity by mViewModel.userEntity.uiModel.collectAsState()
    val isRegistering by mViewModel.isRegistering.uiModel.collectAsState()
    val codeStatus by mViewModel.codeStatus.uiModel.collectAsState()
    // The focus manager moves focus down on each field's next action and drops focus before
    // registering.
    val focusManager = LocalFocusManager.current

    Box(modifier = Modifier.fillMaxSize()) {
        Column(modifier = Modifier
            .fillMaxSize()
            .padding(10.dp)) {
            // weight(1f) lets the scrollable form take all the height left over, which keeps the
            // register button pinned under it instead of scrolling with the fields.
            Column(modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(bottom = 10.dp)
                .verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                    // Both name fields take weight(1f) in the row, so they split the width evenly
                    // with a 10dp gap. Each edit is trimmed before it is stored, and because the
                    // field shows the stored value, typing "Ann " displays "Ann" at once, so a
                    // trailing space never stays visible.
                    SoldeNorToolBarCompose(modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .padding(end = 5.dp),
                        hint = LocalAppStrings.current.firstName,
                        text = readParam.data.firstName,
                        onTextChanged = {
                            mViewModel.updateParams(firstName = it.trim())
                        },
                        onNextPressed = {
                            focusManager.moveFocus(FocusDirection.Down)
                        })

                    SoldeNorToolBarCompose(modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .padding(start = 5.dp),
                        hint = LocalAppStrings.current.lastName,
                        text = readParam.data.lastName,
                        onTextChanged = {
                            mViewModel.updateParams(lastName = it.trim())
                        },
                        onNextPressed = {
                            focusManager.moveFocus(FocusDirection.Down)
                        })
                }

                // Like the name fields, the email is trimmed on every edit, and the next action
                // moves focus to the password field.
                SoldeNorToolBarCompose(modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp),
                    hint = LocalAppStrings.current.email,
                    text = readParam.data.email,
                    // editable only when the account does not come from a social sign-in
                    isEnabled = readParam.data.social_type.isNullOrEmpty(),
                    onTextChanged = {
                        mViewModel.updateParams(email = it.trim())
                    },
                    onNextPressed = {
                        focusManager.moveFocus(FocusDirection.Down)
                    })

                // A null password is shown as an empty field. Trimming means a password can never
                // start or end with a space.
                SoldeNorPasswordFieldCompose(modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp),
                    hint = LocalAppStrings.current.password,
                    text = readParam.data.password ?: "",
                    onTextChanged = {
                        mViewModel.updateParams(password = it.trim())
                    },
                    onNextPressed = {
                        focusManager.moveFocus(FocusDirection.Down)
                    })

                // The confirmation is stored separately from the password, and this screen does
                // not compare the two.
                SoldeNorPasswordFieldCompose(modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp),
                    hint = LocalAppStrings.current.confirmPassword,
                    text = readParam.data.confirmPassword ?: "",
                    onTextChanged = {
                        mViewModel.updateParams(confirmPassword = it.trim())
                    },
                    onNextPressed = {
                        focusManager.moveFocus(FocusDirection.Down)
                    })

                // This field alone has no fillMaxWidth, so it is only as wide as its content. It
                // uses a numeric keyboard, and a null phone number is shown as empty.
                SoldeNorToolBarCompose(modifier = Modifier
                    .padding(top = 10.dp),
                    hint = LocalAppStrings.current.phoneNumber,
                    text = readParam.data.phoneNumber ?: "",
                    keyboardType = KeyboardType.Number,
                    onTextChanged = {
                        mViewModel.updateParams(phoneNumber = it.trim())
                    },
                    onNextPressed = {
                        focusManager.moveFocus(FocusDirection.Down)
                    })

                Row(modifier = Modifier
                    .fillMaxWidth()
                    .padding(10.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                    SoldeNorBoldTextCompose(tag = LocalAppStrings.current.birthDate)

                    // The chosen date is passed to updateParams unchanged, with no trimming, and
                    // outSideValue feeds the stored birthDate back into the picker.
                    DateAndTimeCompose(modifier = Modifier
                        .padding(start = 5.dp)
                        .addBackgroundWithStroke()
                        .padding(10.dp),
                        outSideValue = readParam.data.birthDate,
                        placeHolder = LocalAppStrings.current.birthDateHint,
                        onValueChanged = {
                            mViewModel.updateParams(birthDate = it)
                        })
                }

                Row(modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 10.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                    SoldeNorBoldTextCompose(tag = LocalAppStrings.current.gender)

                    // Gender is held as the type value of Gender, so the selection is found by
                    // comparing strings against Gender.MALE.type and Gender.FEMALE.type.
                    val gender = readParam.data.gender

                    // Modifier order sets the layout: the 10dp start padding sits outside the
                    // background, and the trailing padding(10dp) sits inside it. The clickable
                    // area is therefore the background plus its inner padding, but not the start
                    // gap. The selected option gets a filled primary background, and the other
                    // gets a stroke.
                    val femaleModifier = (if (gender == Gender.FEMALE.type) Modifier
                        .padding(start = 10.dp)
                        .addBackgroundSelected(color = AppColors.primary) else Modifier
                        .padding(start = 10.dp)
                        .addBackgroundWithStroke())
                        .padding(10.dp)
                        .clickable {
                            // Tapping always sets this value, so tapping an option that is already
                            // selected leaves it selected rather than clearing it.
                            mViewModel.updateParams(gender = Gender.FEMALE.type)
                        }

                    // Built the same way as the female option, so both look alike apart from their
                    // selection state.
                    val maleModifier = (if (gender == Gender.MALE.type) Modifier
                        .padding(start = 10.dp)
                        .addBackgroundSelected(color = AppColors.primary) else Modifier
                        .padding(start = 10.dp)
                        .addBackgroundWithStroke())
                        .padding(10.dp)
                        .clickable {
                            mViewModel.updateParams(gender = Gender.MALE.type)
                        }

                    // Male is placed before female even though its modifier is built second. The
                    // selected option's text uses onPrimary so it stays readable on the filled
                    // background.
                    SoldeNorBoldTextCompose(modifier = maleModifier,
                        tag = LocalAppStrings.current.male,
                        maxLines = 3,
                        color = if (gender == Gender.MALE.type) AppColors.onPrimary else AppColors.primary)

                    SoldeNorBoldTextCompose(modifier = femaleModifier,
                        tag = LocalAppStrings.current.female,
                        maxLines = 3,
                        color = if (gender == Gender.FEMALE.type) AppColors.onPrimary else AppColors.primary)
                }
            }

            // The button shows loading while any of the three request holders is loading, and it
            // is enabled exactly when none of them is, which blocks a second submit while one is
            // in flight. The loading state of socialParam plays no part here.
            SoldeNorToolBarButtonCompose(modifier = Modifier
                .fillMaxWidth(),
                hint = LocalAppStrings.current.register,
                isLoading = userEntity.loading || isRegistering.loading || codeStatus.loading,
                isEnabled = !userEntity.loading && !isRegistering.loading && !codeStatus.loading
            ) {
                // Focus is cleared before the call so that no field stays focused during
                // registration.
                focusManager.clearFocus()
                mViewModel.registerUser()
            }
        }
    }

    // Each holder's error gets its own alert, and read turns the error into display text using the
    // current context.
    val paramError = readParam.error
    if (paramError != null) {
        InstaAlertsCompose(text = LocalContext.current.read(paramError), errorDetails = {
            mViewModel.socialParam.hideError()
        })
    }

    val userEntityError = userEntity.error
    if (userEntityError != null) {
        InstaAlertsCompose(text = LocalContext.current.read(userEntityError), errorDetails = {
            mViewModel.userEntity.hideError()
        })
    }

    val codeStatusError = codeStatus.error
    if (codeStatusError != null) {
        InstaAlertsCompose(text = LocalContext.current.read(codeStatusError), errorDetails = {
            mViewModel.codeStatus.hideError()
        })
    }

    val registerError = isRegistering.error
    if (registerError != null) {
        // an account that is not yet verified gets a new code instead of an alert
        if (registerError.kind == CustomException.Kind.NOT_COMPLETED) {
            // This branch runs during composition rather than in an effect. The error is hidden in
            // the same pass, so the branch is not entered again for that error. Without a phone
            // number, no code is sent, but the error is still hidden.
            readParam.data.phoneNumber?.let {
                mViewModel.sendCode(it)
            }

            mViewModel.isRegistering.hideError()
        } else {
            // Any other registration error kind is shown as an ordinary alert.
            InstaAlertsCompose(text = LocalContext.current.read(registerError), errorDetails = {
                mViewModel.isRegistering.hideError()
            })
        }
    }

    // This runs as an effect keyed on the user state, so openHomeScreen is called once per
    // non-empty user held in success state.
    LaunchedEffect(userEntity.isSuccess, userEntity.data) {
        // Both conditions are needed: a success holding an empty user does not navigate.
        if (userEntity.isSuccess && !userEntity.data.isEmpty()) {
            openHomeScreen(userEntity.data)
        }
    }

    // A successful, non-empty code result leads to verification, once per such result, as above.
    LaunchedEffect(codeStatus.isSuccess, codeStatus.data) {
        // The phone number and password are read from the form at the moment the effect runs. If
        // the phone number is null, nothing happens even on success.
        if (codeStatus.isSuccess && codeStatus.data.isNotEmpty()) {
            val phoneNumber = readParam.data.phoneNumber
            if (phoneNumber != null) {
                openVerification(phoneNumber, readParam.data.password ?: "")
            }
        }
    }
}
