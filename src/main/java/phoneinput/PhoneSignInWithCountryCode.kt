/*
 * Lays out the sign-in phone input as two text fields in one row: a narrow dial-code field and a
 * number field that takes the remaining width. Both fields are controlled by the caller, which
 * owns the text and receives every edit through the change callbacks. The two fields also share
 * the enabled flag and the error marking.
 */
package phoneinput

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection as LayoutDirectionLocal
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import theme.AppColors
import theme.LocalizedStrings

/**
 * The phone of the sign-in form: the dial code ("+20" when none is given) and the number, side by
 * side and always left to right. [isLocaleError] marks both fields (a number that does not match
 * the dial code). The keyboard's done action runs [onDone].
 */
@Composable
fun PhoneSignInWithCountryCode(
    modifier: Modifier = Modifier,
    phone: String,
    countryCode: String?,
    enabled: Boolean = true,
    onPhoneChange: (String) -> Unit,
    onCountryCodeChange: (String) -> Unit,
    onDone: () -> Unit,
    isLocaleError: Boolean = false,
) {
    // Forcing left-to-right keeps the dial code to the left of the number even when the app runs
    // in a right-to-left language.
    CompositionLocalProvider(LayoutDirectionLocal provides LayoutDirection.Ltr) {
        Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
            // Showing "+20" when countryCode is null changes only the display: the caller's value
            // stays null until the user edits this field. Its 96 dp width includes the 8 dp end
            // padding that separates the two fields.
            OutlinedTextField(
                value = countryCode ?: "+20",
                onValueChange = onCountryCodeChange,
                modifier = Modifier.width(96.dp).padding(end = 8.dp),
                enabled = enabled,
                singleLine = true,
                isError = isLocaleError,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Next),
            )
            // Weight 1 gives this field all the row width left after the 96 dp dial-code field.
            OutlinedTextField(
                value = phone,
                onValueChange = onPhoneChange,
                modifier = Modifier.weight(1f),
                enabled = enabled,
                singleLine = true,
                isError = isLocaleError,
                placeholder = { Text(LocalizedStrings.strings.phoneNumber, color = AppColors.placeholderColor) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = { onDone() }),
            )
        }
    }
}
