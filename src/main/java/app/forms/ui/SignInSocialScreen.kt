/*
 * Renders a form that completes a user's profile, backed by CompleteDataViewModel, then routes to
 * home or phone verification. Each field shows a value from socialParamState and writes edits to a
 * matching view model property. Each field also has its own local error message, which an edit
 * clears and the submit button refills from validate. Four observed states drive loading, error
 * dialogs and navigation. An isLoading error of kind NOT_COMPLETED requests a verification code,
 * and success in messageState then opens verification. Success in userEntityState opens home,
 * after which the data is passed back to assignData.
 */
package app.forms.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import com.soldenor.core.data.model.CustomException
import com.soldenor.modules.base.domain.Gender
import com.soldenor.modules.base.presentation.view.ui.ActionButton
import com.soldenor.modules.base.presentation.view.ui.MessageText as MessageBlock
import com.soldenor.modules.base.presentation.view.ui.PasswordField
import com.soldenor.modules.base.presentation.view.ui.TextField
import com.soldenor.modules.usermanagement.presentation.entity.UserEntity
import com.soldenor.modules.usermanagement.presentation.viewmodel.CompleteDataViewModel
import countrypicker.CountryCodeField
import dimens.FieldCornerRadius
import com.soldenor.core.extensions.addBackgroundWithStroke as fieldBorder
import extensions.toDisplayMessage
import genderpicker.genderSelector
import localization.localizedStrings as appStrings
import widgets.BirthDateField
import widgets.ExceptionMessage

@Composable
fun signInSocialScreen(
    mViewModel: CompleteDataViewModel,
    openHomeScreen: (UserEntity) -> Unit,
    openVerification: (String, String, String) -> Unit,
    onLoginClick: (String, String) -> Unit
) {
    // Used on submit to drop focus from the active field before validation results are shown.
    val localFocusManager = LocalFocusManager.current

    // May be null, so it is only called with a safe call when a birth date is picked.
    val keyboardController = LocalSoftwareKeyboardController.current

    // Collect all model states
    val socialParamState by mViewModel.socialParamState.uiModel.collectAsState()
    // Each state exposes loading, error, isSuccess and data. Loading from three of them is merged
    // into one flag for the submit button.
    val userEntityState by mViewModel.userEntityState.uiModel.collectAsState()
    val isLoadingState by mViewModel.isLoading.uiModel.collectAsState()
    val messageState by mViewModel.messageState.uiModel.collectAsState()

    // A null value means the field has no error, and a non-null value both marks the field red and
    // gives the text shown. Only the submit handler sets these, and each field's own edit clears
    // its message.
    var firstNameErrorMessage by remember { mutableStateOf<String?>(null) }
    var lastNameErrorMessage by remember { mutableStateOf<String?>(null) }
    var phoneErrorMessage by remember { mutableStateOf<String?>(null) }
    var emailErrorMessage by remember { mutableStateOf<String?>(null) }
    var passwordErrorMessage by remember { mutableStateOf<String?>(null) }
    var confirmPasswordErrorMessage by remember { mutableStateOf<String?>(null) }
    var birthDateErrorMessage by remember { mutableStateOf<String?>(null) }
    var genderErrorMessage by remember { mutableStateOf<String?>(null) }

    Box(modifier = Modifier.fillMaxSize()) {
        Column(modifier = Modifier.fillMaxSize().padding(16.dp, 10.dp)) {

            // Details Form
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(bottom = 10.dp)
                    .verticalScroll(rememberScrollState())
            ) {

                // The two name fields split the row with equal weight, and 5dp of padding on each
                // inner side leaves a 10dp gap.
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    // The text shown comes from socialParamState, not local state. A typed change
                    // therefore appears only once the view model's firstName setter is reflected
                    // back in that state.
                    TextField(
                        modifier = Modifier.fillMaxWidth().weight(1f).padding(end = 5.dp),
                        label = appStrings.firstName,
                        value = socialParamState.data.firstName,
                        isError = firstNameErrorMessage != null,
                        error = firstNameErrorMessage,
                        onValueChange = {
                            mViewModel.firstName = it
                            firstNameErrorMessage = null
                        },
                        onFocusChanged = {}
                    )
                    TextField(
                        modifier = Modifier.fillMaxWidth().weight(1f).padding(start = 5.dp),
                        label = appStrings.lastName,
                        value = socialParamState.data.lastName,
                        isError = lastNameErrorMessage != null,
                        error = lastNameErrorMessage,
                        onValueChange = {
                            mViewModel.lastName = it
                            lastNameErrorMessage = null
                        },
                        onFocusChanged = {}
                    )
                }

                // A null phone number is shown as an empty field. Changing the country also clears
                // the phone error, so a message raised for the old code and number pair goes away.
                CountryCodeField(
                    modifier = Modifier.fillMaxWidth(),
                    phone = socialParamState.data.phoneNumber ?: "",
                    countryCode = socialParamState.data.countryCode,
                    isError = phoneErrorMessage != null,
                    error = phoneErrorMessage,
                    onPhoneChange = {
                        mViewModel.phoneNumber = it
                        phoneErrorMessage = null
                    },
                    onCountryChange = {
                        mViewModel.countryCode = it
                        phoneErrorMessage = null
                    },
                    onFocusChanged = {}
                )

                // When disabled, the field still shows the account's e-mail but cannot be changed.
                TextField(
                    modifier = Modifier.fillMaxWidth(),
                    label = appStrings.email,
                    value = socialParamState.data.email,
                    // The e-mail can only be edited when the account is not a social one
                    enabled = socialParamState.data.social_type.isNullOrEmpty(),
                    isError = emailErrorMessage != null,
                    error = emailErrorMessage,
                    onValueChange = {
                        mViewModel.email = it
                        emailErrorMessage = null
                    },
                    onFocusChanged = {}
                )

                // Both password fields exist only for accounts with no social_type, the same test
                // that unlocks the e-mail field. When they are hidden, submit can still store
                // errors for them, but nothing displays them.
                if (socialParamState.data.social_type.isNullOrEmpty()) {
                    // An edit to either password clears both messages, so a stale error on the
                    // other field does not linger.
                    PasswordField(
                        modifier = Modifier.fillMaxWidth(),
                        label = appStrings.password,
                        value = socialParamState.data.password ?: "",
                        isError = passwordErrorMessage != null,
                        error = passwordErrorMessage,
                        onValueChange = {
                            mViewModel.password = it
                            passwordErrorMessage = null
                            confirmPasswordErrorMessage = null
                        },
                        onFocusChanged = {}
                    )
                    PasswordField(
                        modifier = Modifier.fillMaxWidth(),
                        label = appStrings.confirmPassword,
                        value = socialParamState.data.confirmPassword ?: "",
                        isError = confirmPasswordErrorMessage != null,
                        error = confirmPasswordErrorMessage,
                        onValueChange = {
                            mViewModel.confirmPassword = it
                            confirmPasswordErrorMessage = null
                            passwordErrorMessage = null
                        },
                        onFocusChanged = {}
                    )
                }
                Spacer(modifier = Modifier.height(6.dp))
                // The label and the picker are grouped with a 3dp inset so they line up with the
                // fields above.
                Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 3.dp)) {
                    MessageBlock(
                        text = appStrings.birthDate,
                    )
                    Spacer(modifier = Modifier.height(2.dp))
                    // fieldBorder comes before padding in the chain, so the border wraps the outer
                    // edge and the 10dp padding sits inside it. The keyboard is hidden on
                    // selection because a text field may still hold focus and keep it open.
                    BirthDateField(
                        modifier = Modifier.fieldBorder(cornerRadius = FieldCornerRadius).padding(10.dp),
                        value = socialParamState.data.birthDate,
                        placeholder = appStrings.selectBirthDate,
                        isError = birthDateErrorMessage != null,
                        error = birthDateErrorMessage,
                        onDateSelected = {
                            keyboardController?.hide()
                            mViewModel.birthDate = it
                            birthDateErrorMessage = null
                        }
                    )
                }
                Spacer(modifier = Modifier.height(10.dp))
                Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 3.dp)) {
                    MessageBlock(
                        text = appStrings.gender,
                    )
                    Spacer(modifier = Modifier.height(2.dp))
                    // The stored gender string is matched against each Gender type, ignoring case,
                    // so a value that differs only in letter case still selects its entry. A null
                    // or unknown value finds no entry and passes null, leaving nothing selected.
                    genderSelector(
                        modifier = Modifier.fillMaxWidth(),
                        value = Gender.entries.find { it.type.equals(socialParamState.data.gender, ignoreCase = true) },
                        error = genderErrorMessage,
                        onSelect = {
                            mViewModel.gender = it
                            genderErrorMessage = null
                        }
                    )
                }
            }

            // socialParamState loading is not part of this flag, so it never disables the button.
            val isLoading = userEntityState.loading || isLoadingState.loading || messageState.loading

            // On click, focus is cleared first. The current socialParamState data is validated,
            // and every field's message is replaced, including with null, so fields that are now
            // correct lose their old error. submit runs only when the whole result is valid.
            ActionButton(
                modifier = Modifier.fillMaxWidth(),
                text = appStrings.submit,
                loading = isLoading,
                enabled = !isLoading,
                onClick = {
                    localFocusManager.clearFocus()
                    val errors = mViewModel.validate(socialParamState.data)
                    firstNameErrorMessage = errors.firstName
                    lastNameErrorMessage = errors.lastName
                    phoneErrorMessage = errors.phoneNumber
                    emailErrorMessage = errors.email
                    passwordErrorMessage = errors.password
                    confirmPasswordErrorMessage = errors.confirmPassword
                    birthDateErrorMessage = errors.birthDate
                    genderErrorMessage = errors.gender
                    if (errors.isValid) {
                        mViewModel.submit()
                    }
                }
            )
        }

        // Each state with an error gets its own dialog, whose confirm hides only that state's
        // error. If several states fail together, several dialogs are composed at once.
        socialParamState.error?.let { error ->
            ExceptionMessage(
                message = error.toDisplayMessage(),
                onConfirm = { mViewModel.socialParamState.hideError() }
            )
        }

        userEntityState.error?.let { error ->
            ExceptionMessage(
                message = error.toDisplayMessage(),
                onConfirm = { mViewModel.userEntityState.hideError() }
            )
        }

        messageState.error?.let { error ->
            ExceptionMessage(
                message = error.toDisplayMessage(),
                onConfirm = { mViewModel.messageState.hideError() }
            )
        }

        // Errors in isLoading are split by kind: NOT_COMPLETED opens no dialog, HTTP offers a
        // login, and any other kind shows its message.
        val error = isLoadingState.error
        if (error != null) {
            // If the phone is null, no code is requested and the error is simply hidden. A null
            // country code falls back to "+20". hideError runs in the same pass so that, once the
            // state drops the error, later recompositions do not request the code again.
            if (error.kind == CustomException.Kind.NOT_COMPLETED) {
                // The account still has to be completed: request a code for the entered phone number
                val phoneNumber = socialParamState.data.phoneNumber
                if (phoneNumber != null) {
                    mViewModel.sendVerificationCode(socialParamState.data.countryCode ?: "+20", phoneNumber)
                }
                mViewModel.isLoading.hideError()
            } else if (error.kind == CustomException.Kind.HTTP) {
                // Confirm clears the error and then hands the phone, or an empty string, and the
                // dial code to onLoginClick. Dismiss only clears the error.
                ExceptionMessage(
                    message = appStrings.alreadyRegisteredMessage,
                    confirmText = appStrings.login,
                    onConfirm = {
                        mViewModel.isLoading.hideError()
                        // The phone sign-in opens with the registered phone and its dial code.
                        onLoginClick(socialParamState.data.phoneNumber.orEmpty(), socialParamState.data.countryCode ?: "+20")
                    },
                    onDismiss = { mViewModel.isLoading.hideError() }
                )
            } else {
                // All remaining kinds use the exception's own display text with a single confirm.
                ExceptionMessage(
                    message = error.toDisplayMessage(),
                    onConfirm = { mViewModel.isLoading.hideError() }
                )
            }
        }

        // Handle navigation based on userEntityState
        if (userEntityState.isSuccess && !userEntityState.data.isEmpty()) {
            // This runs inside composition, so it fires on any recomposition while the state still
            // reports success with non-empty data. The same data is then passed to assignData.
            openHomeScreen(userEntityState.data)
            mViewModel.userEntityState.assignData(userEntityState.data)
        }

        // Verification opens only when a phone number exists. The password is passed as an empty
        // string when it is null, as it is when the password fields were hidden, and the dial code
        // falls back to "+20" as above.
        if (messageState.isSuccess && messageState.data.isNotEmpty()) {
            val phoneNumber = socialParamState.data.phoneNumber
            if (phoneNumber != null) {
                openVerification(
                    socialParamState.data.countryCode ?: "+20",
                    phoneNumber,
                    socialParamState.data.password ?: ""
                )
            }
            // The message data is passed back to assignData whether or not the phone was present,
            // so this also runs when openVerification was skipped.
            mViewModel.messageState.assignData(messageState.data)
        }
    }
}
