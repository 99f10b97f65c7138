/*
 * Renders a phone-number text field with a country-code button and a country-picker dialog, all
 * configured through constructor parameters. Content keeps remembered state for the dial code, the
 * chosen country and whether the picker is open. Effects copy initialCountryCode into that state
 * and report each dial-code change through onPhoneNumberChange. The dialog and the button lambda
 * share the same state objects, so a pick or a dismissal updates what the button shows. The
 * field's text comes from textState, which is seeded from the formatted dialCodeHint and is kept
 * apart from the tracked dial code.
 */
package com.soldenor.core.country_code.component

import I.d_2
import U.X_2
import app.actions.ActionThunk
import androidx.compose.foundation.selection.a_2
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Q
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import app.countrypicker.CountryPickerComposables
import countrymodel.CountryEntry
import app.countrypicker.ActionLambda
import countrypicker.CountryCodeButtonContent
import countrypicker.CountryPickerDialog
import countrypicker.SupportingTextContent
import app.events.ui.StateUpdateHandler
import app.ui.lambdas2.KeyboardActionHandler
import app.ui.lambdas2.OptionalTextComposable
import modifiers.ModifierAction
import phone.PhoneNumberFormatter
import app.resources.drawables.Drawables
import app.tasks.ViewCallback

/**
 * Holds every input for one field; Content reads these properties again on each composition.
 */
class PhoneNumberWithCountryCodeViewContent(
    val dialCodeHint: String,
    val initialCountryCode: String?,
    val onPhoneNumberChange: (String) -> Unit,
    val isReadOnly: Boolean,
    val hasError: Boolean,
    val isSelectable: Boolean,
    val modifier: Modifier,
    val imeAction: ImeAction,
    val onFocusChange: (Boolean) -> Unit,
    val onTrailingClick: (String) -> Unit,
    val placeholder: @Composable (() -> Unit)?,
    val singleLine: Boolean,
    val colors: d_2,
    val interactionSource: X_2,
    val countries: List<CountryEntry>?,
    val supportingText: @Composable (() -> Unit)?,
    val label: String?,
) {

    @Composable
    fun Content() {
        // Not remembered: rebuilt from the incoming text on every composition
        val textState = mutableStateOf(PhoneNumberFormatter.format(dialCodeHint))
        val localFocus = LocalFocusManager.current
        val softwareKeyboardController = LocalSoftwareKeyboardController.current

        // Holds a dial code, not the typed number. For example, a null or empty initialCountryCode
        // gives "+20", and "+966" gives "+966". Because it is remembered without a key, later
        // changes arrive only through the effect below.
        val phoneNumber = remember {
            mutableStateOf(
                if (
                    !initialCountryCode.isNullOrEmpty()
                ) {
                    initialCountryCode
                } else {
                    "+20"
                }
            )
        }

        val showCountryPicker = remember { mutableStateOf(false) }
        val countriesState = remember { derivedStateOf(ActionThunk(countries, 0x0d)) }
        // Takes the first catalogue entry whose dialCode equals initialCountryCode, so the earlier
        // entry wins when several share a code. With no match it falls back to a freshly built
        // Egypt "+20" entry.
        val selectedCountry =
            remember {
                mutableStateOf(
                    CountryPickerComposables.countries.value.firstOrNull { it.dialCode == initialCountryCode }
                        ?: CountryEntry("eg", "+20", "Egypt", Drawables.getEgyptFlag())
                )
            }

        // Reruns whenever initialCountryCode changes, and a null or empty code leaves the state as
        // it is. If no entry matches, phoneNumber is still updated while selectedCountry keeps its
        // previous country.
        LaunchedEffect(initialCountryCode) {
            if (!initialCountryCode.isNullOrEmpty()) {
                phoneNumber.value = initialCountryCode
                CountryPickerComposables.countries.value
                    .firstOrNull { it.dialCode == initialCountryCode }
                    ?.let { selectedCountry.value = it }
            }
        }

        // Keyed on the value, so it fires once with the initial code on first composition and then
        // after each real change. Assigning an equal value does not fire it again.
        LaunchedEffect(phoneNumber.value) {
            onPhoneNumberChange(phoneNumber.value)
        }

        // The remembered callbacks inside this branch leave composition with the dialog and are
        // built anew the next time the picker opens.
        if (showCountryPicker.value) {
            val onDismiss = remember { ActionLambda(2, showCountryPicker) }
            val onCountrySelected = remember {
                ViewCallback(
                    phoneNumber,
                    selectedCountry,
                    showCountryPicker,
                    0x0a
                )
            }
            CountryPickerDialog(
                null,
                false,
                countriesState.value,
                onDismiss,
                onCountrySelected,
                null,
            )
        }

        val fieldModifier = modifier.then(a_2.b(modifier, ModifierAction(22)))
        val enabled = isReadOnly.not()
        // This is the formatted dialCodeHint, not phoneNumber, so the displayed text and the
        // tracked dial code can differ.
        val currentDialCode = textState.value
        val keyboardOptions = KeyboardOptions(
            capitalization = KeyboardOptions.Default.capitalization,
            autoCorrectEnabled = true,
            keyboardType = KeyboardType.Phone,
            imeAction = imeAction
        )

        // textState is a new object on every composition, so this key, and the same key below,
        // makes these handlers rebuild each time.
        val focusRequester = remember(onFocusChange, textState, softwareKeyboardController) {
            ViewCallback(
                onFocusChange,
                softwareKeyboardController,
                textState,
                0x0b
            )
        }
        val keyboard2 = remember(localFocus, onTrailingClick, textState) {
            KeyboardActionHandler(
                localFocus,
                onTrailingClick,
                textState,
                6
            )
        }
        // The focus handler is bound to Done and the trailing-click handler to Next.
        val callback2 = KeyboardActions(onDone = focusRequester, onNext = keyboard2)
        val callback = remember(textState, onTrailingClick) {
            StateUpdateHandler(
                onTrailingClick,
                textState,
                0x0a
            )
        }
        val composable2 = rememberComposableLambda(-1394911669, true, SupportingTextContent(supportingText))
        // Captures selectedCountry and showCountryPicker, the same state the dialog's callbacks
        // write to.
        val composable = rememberComposableLambda(
            1349864525,
            true,
            CountryCodeButtonContent(isReadOnly, hasError, isSelectable, selectedCountry, showCountryPicker)
        )
        val composableLambda = rememberComposableLambda(
            1601812382,
            true,
            OptionalTextComposable(
                label,
                2,
                singleLine
            )
        )
        // Arguments are positional, so their order must match the callee's parameter list exactly.
        Q.b(
            currentDialCode,
            callback,
            fieldModifier,
            false,
            enabled,
            null,
            composable2,
            composable,
            placeholder,
            composableLambda,
            singleLine,
            null,
            keyboardOptions,
            callback2,
            true,
            0,
            0,
            colors,
            interactionSource,
        )
    }
}
