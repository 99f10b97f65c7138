/*
 * Compose building blocks for choosing a country and entering a phone number. A full-screen dialog
 * lists CountryEntry values, a phone field hands all its settings to
 * PhoneNumberWithCountryCodeViewContent, and a clickable button shows the selected country. The
 * dialog keeps the search text, a loading flag and a working list as remembered state and passes
 * them to CountryPickerDialogContent. Selection and dismissal reach the caller only through the
 * callbacks it passes in.
 */
package app.countrypicker

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import com.soldenor.core.country_code.component.PhoneNumberWithCountryCodeViewContent

/**
 * By default the dialog turns off the platform width limit, so the content can span the window.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PickerDialog(
    modifier: Modifier = Modifier,
    showSearch: Boolean = true,
    countryList: List<CountryEntry>,
    onDismissRequest: () -> Unit,
    onSelected: (CountryEntry) -> Unit,
    properties: DialogProperties = DialogProperties(usePlatformDefaultWidth = false),
) {
    // Remembered state survives recomposition while the dialog stays in the composition; it starts
    // again from empty when the dialog leaves and returns.
    val searchFieldState = remember { mutableStateOf("") }
    val loadingState = remember { mutableStateOf(false) }
    // tempList starts as countryList, and remember has no key, so a different countryList passed
    // in later does not reset it; the original list is also passed on separately.
    val tempList = remember { mutableStateOf(countryList) }
    // The dialog itself always fills the screen; the caller's modifier is given to the content
    // instead.
    BasicAlertDialog(
        onDismissRequest = {
            onDismissRequest()
        },
        modifier = Modifier.fillMaxSize(),
        properties = properties,
    ) {
        // The arguments are positional, so their order must match the CountryPickerDialogContent
        // parameter list.
        CountryPickerDialogContent(
            loadingState,
            countryList,
            searchFieldState,
            tempList,
            onDismissRequest,
            showSearch,
            onSelected,
            modifier,
        )
    }
}

/**
 * The default colors are built from textColor, containerColor and the two indicator colors, so
 * those four only take effect when colors is not passed. Likewise, placeholder is used only by the
 * default placeholderContent.
 */
@Composable
fun PhoneNumberWithCountryCodeField(
    modifier: Modifier,
    phoneNumber: String,
    countryCode: String,
    placeholder: String = AppStrings.phoneNumberPlaceholder,
    showCountryCode: Boolean = true,
    onPhoneNumberChange: (String) -> Unit,
    onCountryCodeChange: (String) -> Unit,
    onCountrySelected: (CountryEntry) -> Unit,
    showCountryFlag: Boolean = true,
    enabled: Boolean = true,
    shape: Shape = RoundedCornerShape(10),
    countries: List<CountryEntry> = emptyList(),
    imeAction: Int = 7,
    focusedIndicatorColor: Color = AppColors.focusedIndicator,
    unfocusedIndicatorColor: Color = AppColors.unfocusedIndicator,
    containerColor: Color = AppColors.fieldContainer,
    textColor: Color = AppColors.fieldText,
    isError: Boolean = false,
    errorMessage: String? = null,
    placeholderContent: @Composable () -> Unit = { Text(placeholder) },
    colors: TextFieldColors = TextFieldDefaults.colors(
        focusedTextColor = textColor,
        disabledTextColor = Color.Transparent,
        focusedContainerColor = containerColor,
        unfocusedContainerColor = containerColor,
        cursorColor = textColor,
        focusedIndicatorColor = focusedIndicatorColor,
        unfocusedIndicatorColor = unfocusedIndicatorColor,
    ),
    trailingIcon: @Composable () -> Unit = {},
) {
    // The phone number is always laid out left-to-right, also in RTL locales.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        // The arguments are positional, so this order must follow
        // PhoneNumberWithCountryCodeViewContent. Several neighbouring Boolean arguments would
        // still compile if swapped.
        PhoneNumberWithCountryCodeViewContent(
            phoneNumber,
            countryCode,
            onCountryCodeChange,
            showCountryCode,
            showCountryFlag,
            enabled,
            modifier,
            imeAction,
            onCountrySelected,
            onPhoneNumberChange,
            trailingIcon,
            isError,
            shape,
            colors,
            countries,
            placeholderContent,
            errorMessage,
        )
    }
}

/**
 * Draws the optional flag, the optional dial code and a dropdown arrow in a centred row; enabled
 * and the click wrapper are handed to clickableIf.
 */
@Composable
fun CountryButton(
    modifier: Modifier = Modifier,
    selectedCountry: CountryEntry,
    enabled: Boolean,
    padding: Dp = 8.dp,
    showCountryCode: Boolean,
    showCountryFlag: Boolean,
    onClickSelectedCountry: () -> Unit,
    ) {
    // The wrapper is created again whenever a different onClickSelectedCountry value is passed, so
    // the current lambda is always used.
    val onClick = remember(onClickSelectedCountry) { { onClickSelectedCountry() } }
    // Padding is applied before the click modifier, so the padding lies outside the clickable
    // area.
    Row(
        modifier = modifier.padding(padding).clickableIf(enabled, onClick),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (showCountryFlag) {
            // The flag is drawn at a fixed 28 by 18 dp, whatever the image's own size.
            AppImage(Modifier.width(28.dp).height(18.dp), selectedCountry.flag)
        }
        if (showCountryCode) {
            Text(
                text = selectedCountry.code,
                modifier = Modifier.padding(start = 4.dp),
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium,
            )
        }
        // The arrow is always shown, even when both flag and code are hidden, and it has no
        // content description.
        Icon(Icons.Default.ArrowDropDown, contentDescription = null)
    }
}
