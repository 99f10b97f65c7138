/*
 * Wraps the phone-with-dial-code input for the registration form and adds an error text beneath
 * it. Phone and country changes pass straight through to the caller.
 */
package countrypicker

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import com.soldenor.modules.base.presentation.view.ui.SmallText
import phoneinput.PhoneSignInWithCountryCode
import theme.AppColors

/** The registration form's phone: dial code and number, with [error] under them. */
@Composable
fun CountryCodeField(
    modifier: Modifier = Modifier,
    phone: String,
    countryCode: String?,
    isError: Boolean = false,
    error: String? = null,
    onPhoneChange: (String) -> Unit,
    onCountryChange: (String) -> Unit,
    onFocusChanged: (FocusState) -> Unit = {},
) {
    // The focus modifier sits on the wrapping column, so focus changes inside the phone input
    // reach onFocusChanged.
    Column(modifier = modifier.onFocusChanged(onFocusChanged)) {
        PhoneSignInWithCountryCode(
            phone = phone,
            countryCode = countryCode,
            onPhoneChange = onPhoneChange,
            onCountryCodeChange = onCountryChange,
            onDone = {},
            isLocaleError = isError,
        )
        // The text appears only when error is non-null, whatever isError says. isError is only
        // handed to the input as its locale-error flag.
        error?.let { SmallText(text = it, color = AppColors.error) }
    }
}
