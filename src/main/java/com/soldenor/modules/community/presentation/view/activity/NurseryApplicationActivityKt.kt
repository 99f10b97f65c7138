/*
 * Renders the form for applying a child to a nursery, and sends its edits and its submission to
 * NurseryApplicationViewModel. ApplyToNurseryScreen gets three view models through Koin and
 * initializes the nursery one once. It then lays out four sections, and each section collects the
 * same uiModel flow and forwards every edit to a view-model method. Submitting first calls
 * validate(), then opens a yes/no bottom sheet, and only that sheet's answer calls submit().
 * Grade, city and district pickers open from local flags, and all editing turns off when the given
 * application's status is REJECTED or APPROVED.
 */
package com.soldenor.modules.community.presentation.view.activity

import android.content.res.Resources
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.soldenor.core.presentation.view.ui.RadioButtonOption
import com.soldenor.modules.base.domain.Gender
import com.soldenor.modules.base.presentation.view.dialog.GradesSelectionDialog
import com.soldenor.modules.base.presentation.view.ui.BodyText
import com.soldenor.modules.base.presentation.view.ui.InputTextField
import com.soldenor.modules.base.presentation.view.ui.LoadingButton
import com.soldenor.modules.base.presentation.view.ui.PrimaryButton
import com.soldenor.modules.base.presentation.view.ui.SubtitleText
import com.soldenor.modules.base.presentation.view.ui.TitleText
import com.soldenor.modules.base.presentation.viewmodel.AppSharedViewModel
import com.soldenor.modules.community.presentation.uimodel.ApplicationStatus
import com.soldenor.modules.community.presentation.uimodel.ApplicationUiModel
import com.soldenor.modules.community.presentation.uimodel.CommunityParam
import com.soldenor.modules.community.presentation.viewmodel.NurseryApplicationViewModel
import com.soldenor.modules.countries.presentation.view.ui.CitiesSelectionDialog
import com.soldenor.modules.countries.presentation.view.ui.DistrictsSelectionDialog
import com.soldenor.modules.countries.presentation.viemodel.CountriesViewModel
import com.soldenor.topInset
import com.soldenor.verticalInset
import components.AppBottomSheet
import components.AppIcon
import components.BackButton
import components.DatePickerField
import components.ErrorDialog
import components.NetworkImage
import extensions.clickableIf
import extensions.noRippleClickable
import extensions.roundedBorder
import extensions.userMessage
import feedback.SuccessView
import icons.arrowDownIcon
import localization.strings
import org.koin.compose.koinInject
import selectors.GenderSelector
import theme.BorderColor
import theme.ScreenBackground
import theme.SectionBackground
import theme.TextColor

/**
 * Yes/no radio group with its own submit button. Tapping a radio only changes the local selection,
 * and onSelect is called only when submit is pressed. With a selection of true, for example,
 * pressing submit calls onSelect(true).
 */
@Composable
fun BooleanChoiceButtons(
    modifier: Modifier,
    choice: Boolean?,
    onSelect: (Boolean) -> Unit
) {
    // The choice argument is read only when this state is first created, because remember has no
    // key, so a later different choice does not reset it. Null means nothing is picked yet.
    var selected by remember { mutableStateOf(choice) }

    Column(modifier = modifier) {
        TitleText(text = strings.outsideNurseryQuestion)

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(top = 20.dp),
        ) {
            // Wrapping each option in key(selected) makes its composition start over whenever the
            // selection changes, so each option is rebuilt with the new isSelected value.
            key(selected) {
                RadioButtonOption(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 5.dp),
                    text = strings.no,
                    isSelected = selected == false,
                    onSelect = { selected = false },
                )
            }
            key(selected) {
                RadioButtonOption(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 5.dp),
                    text = strings.yes,
                    isSelected = selected == true,
                    onSelect = { selected = true },
                )
            }
        }

        // Enabled only once either option has been picked. The let in onClick also skips the
        // callback while selected is null.
        PrimaryButton(
            modifier = Modifier.fillMaxWidth(),
            text = strings.submit,
            enabled = selected != null,
            onClick = { selected?.let { onSelect(it) } },
        )
    }
}

/**
 * Full-screen application form for one community. A null model is a new application. A model with
 * status REJECTED or APPROVED is shown read-only and without a submit button, and any other status
 * can still be edited and submitted.
 */
@Composable
fun ApplyToNurseryScreen(
    communityUI: CommunityParam,
    model: ApplicationUiModel?,
    onBackPressed: () -> Unit
) {
    // The same countries and shared view model instances go to initialize() and to the sections
    // and dialogs, so the selections made in the dialogs are the values the sections read back.
    val countriesViewModel: CountriesViewModel = koinInject()
    val nurseryViewModel: NurseryApplicationViewModel = koinInject()
    val appSharedViewModel: AppSharedViewModel = koinInject()

    // This single state drives the loading button, the success overlay, the error dialog and every
    // field value below.
    val uiState by nurseryViewModel.state.uiModel.collectAsState()
    // Height of the whole device screen in dp, taken from the system Resources and not from this
    // window. The dialogs use it as a percentage: on an 800dp screen, 50 * 800 / 100 gives a 400dp
    // sheet.
    val screenHeight = Resources.getSystem().configuration.screenHeightDp.toFloat()
    val focusManager = LocalFocusManager.current

    // model is a plain parameter, not a Compose state, and remember has no key, so this value
    // comes from the model seen on first composition. Example: a null model makes both comparisons
    // true, so the form is enabled. A model with status APPROVED makes it false.
    val isEnabled by remember {
        derivedStateOf {
            model?.status != ApplicationStatus.REJECTED && model?.status != ApplicationStatus.APPROVED
        }
    }

    // Each flag shows one overlay. Every one is cleared by that overlay's own select or dismiss
    // callback.
    var showOutsideNurseryDialog by remember { mutableStateOf(false) }
    var showGrades by remember { mutableStateOf(false) }
    var showCities by remember { mutableStateOf(false) }
    var showDistricts by remember { mutableStateOf(false) }

    // The true key makes this run once each time the screen enters composition, not on every
    // recomposition. It hands the view model the existing application, the community and the two
    // helper view models before any field is edited.
    LaunchedEffect(true) {
        nurseryViewModel.initialize(model, communityUI, countriesViewModel, appSharedViewModel)
    }

    // The Box root lets the success view and the dialogs below be drawn over the form. A tap on
    // any empty area clears focus, which closes the keyboard.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .pointerInput(Unit) { detectTapGestures(onTap = { focusManager.clearFocus() }) },
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(ScreenBackground)
                .padding(horizontal = 16.dp)
                .padding(vertical = verticalInset),
        ) {
            // topInset lifts the back button below the status bar, with an extra 10dp gap.
            BackButton(
                modifier = Modifier
                    .padding(top = topInset + 10.dp)
                    .size(30.dp)
                    .noRippleClickable(true) { onBackPressed() },
            )

            // imePadding comes before verticalScroll, so the scrolling area shrinks above the
            // keyboard and the focused field can still be scrolled into view.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp)
                    .imePadding()
                    .verticalScroll(rememberScrollState()),
            ) {
                NetworkImage(
                    modifier = Modifier
                        .size(100.dp)
                        .align(Alignment.CenterHorizontally)
                        .clip(CircleShape),
                    url = communityUI.image,
                    contentScale = ContentScale.Crop,
                    contentDescription = null,
                    placeholder = null,
                )

                TitleText(
                    modifier = Modifier
                        .padding(top = 20.dp)
                        .align(Alignment.CenterHorizontally),
                    text = communityUI.name,
                )

                // Focus is cleared before the grade picker opens, so the keyboard is not left open
                // underneath the dialog.
                ChildDetailsSection(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 20.dp)
                        .background(SectionBackground, RoundedCornerShape(10.dp))
                        .padding(12.dp),
                    viewModel = nurseryViewModel,
                    mAppSharedViewModel = appSharedViewModel,
                    isEnabled = isEnabled,
                    showGrades = {
                        focusManager.clearFocus()
                        showGrades = true
                    },
                )

                AddressSection(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 10.dp)
                        .background(SectionBackground, RoundedCornerShape(10.dp))
                        .padding(12.dp),
                    viewModel = nurseryViewModel,
                    mCountriesViewModel = countriesViewModel,
                    isEnabled = isEnabled,
                    showCities = {
                        focusManager.clearFocus()
                        showCities = true
                    },
                    showDistricts = {
                        focusManager.clearFocus()
                        showDistricts = true
                    },
                )

                ParentDetailsSection(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 10.dp)
                        .background(SectionBackground, RoundedCornerShape(10.dp))
                        .padding(12.dp),
                    isEnabled = isEnabled,
                    viewModel = nurseryViewModel,
                )

                // The promo-code field's Done key calls onDone, which uses the same loading check
                // and validate() check as the submit button, so both paths lead to the same
                // confirmation sheet.
                HealthAndNotesSection(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 10.dp)
                        .background(SectionBackground, RoundedCornerShape(10.dp))
                        .padding(12.dp),
                    viewModel = nurseryViewModel,
                    isEnabled = isEnabled,
                    onDone = {
                        if (!uiState.loading && nurseryViewModel.validate()) {
                            // Reached only when no request is in progress and validate() returned
                            // true. validate() is not called at all while loading, because the
                            // check short-circuits.
                            showOutsideNurseryDialog = true
                        }
                    },
                )
            }

            // Same status test as isEnabled, but read from model on every recomposition. Read-only
            // applications get no submit button.
            if (model?.status != ApplicationStatus.REJECTED && model?.status != ApplicationStatus.APPROVED) {
                // Disabled and showing progress while a request runs. The click handler checks
                // loading again before it validates.
                LoadingButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 10.dp),
                    text = strings.submit,
                    height = 50.dp,
                    isLoading = uiState.loading,
                    enabled = !uiState.loading,
                    onClick = {
                        focusManager.clearFocus()
                        if (!uiState.loading && nurseryViewModel.validate()) {
                            showOutsideNurseryDialog = true
                        }
                    },
                )
            }
        }

        // The success view covers the whole form. The LaunchedEffect inside this branch runs once
        // when the branch first appears and closes the screen through onBackPressed.
        if (uiState.isSuccess) {
            SuccessView(
                modifier = Modifier
                    .background(SectionBackground)
                    .fillMaxSize(),
                message = strings.applicationSent,
            )
            LaunchedEffect(true) {
                onBackPressed()
            }
        }

        // The message comes from userMessage(null) on the error. Dismissing calls clearError(),
        // which removes the error from state and so hides this dialog.
        uiState.error?.let { error ->
            ErrorDialog(
                message = error.userMessage(null),
                onDismiss = { nurseryViewModel.clearError() },
            )
        }

        if (showOutsideNurseryDialog) {
            // The sheet starts with the outsideNursery value already in the form data. On
            // selection it first closes itself, then submits the current data together with the
            // chosen answer and the community.
            ChoiceDialog(
                modifier = Modifier
                    .fillMaxWidth()
                    .height((50 * screenHeight / 100).dp)
                    .padding(10.dp),
                choice = uiState.data.outsideNursery,
                onSelect = { outsideNursery ->
                    showOutsideNurseryDialog = false
                    nurseryViewModel.submit(uiState.data, outsideNursery, communityUI)
                },
                onDismiss = { showOutsideNurseryDialog = false },
            )
        }

        // Half the screen tall. A chosen grade goes to onGradeSelected before the flag is cleared.
        if (showGrades) {
            GradesSelectionDialog(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp)
                    .height((50 * screenHeight / 100).dp),
                appSharedViewModel = appSharedViewModel,
                onSelect = {
                    nurseryViewModel.onGradeSelected(it)
                    showGrades = false
                },
                onDismiss = { showGrades = false },
            )
        }

        if (showCities) {
            // The city and district pickers take 70% of the screen height, for example 560dp on an
            // 800dp screen.
            CitiesSelectionDialog(
                modifier = Modifier
                    .fillMaxWidth()
                    .height((70 * screenHeight / 100).dp),
                countriesViewModel = countriesViewModel,
                onSelect = {
                    nurseryViewModel.onCitySelected(it)
                    showCities = false
                },
                onDismiss = { showCities = false },
            )
        }

        if (showDistricts) {
            // Same flow as the city picker, but the choice goes to onDistrictSelected.
            DistrictsSelectionDialog(
                modifier = Modifier
                    .fillMaxWidth()
                    .height((70 * screenHeight / 100).dp),
                countriesViewModel = countriesViewModel,
                onSelect = {
                    nurseryViewModel.onDistrictSelected(it)
                    showDistricts = false
                },
                onDismiss = { showDistricts = false },
            )
        }
    }
}

/**
 * Child name, grade, gender and birth date. Every edit goes straight to the nursery view model.
 * The grade label is read from the shared view model's grades flow, not from the form data.
 */
@Composable
fun ChildDetailsSection(
    modifier: Modifier,
    viewModel: NurseryApplicationViewModel,
    mAppSharedViewModel: AppSharedViewModel,
    isEnabled: Boolean,
    showGrades: () -> Unit
) {
    val uiState by viewModel.state.uiModel.collectAsState()
    val gradeState by mAppSharedViewModel.grades.collectAsState()
    val focusManager = LocalFocusManager.current

    Column(modifier = modifier) {
        TitleText(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            text = strings.childDetails,
        )

        // The keyboard action moves focus to the next field down instead of closing the keyboard.
        InputTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp),
            label = strings.childName,
            value = uiState.data.childName,
            onValueChange = { viewModel.onChildNameChanged(it) },
            onImeAction = { focusManager.moveFocus(FocusDirection.Down) },
            singleLine = true,
            enabled = isEnabled,
        )

        // An empty title shows the selectGrade prompt instead of a blank field.
        val title = gradeState.title
        // When editing is off, clickableIf(false) leaves this field without a click action, so the
        // grade picker cannot open.
        SectionHeader(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp)
                .roundedBorder(color = BorderColor)
                .clickableIf(isEnabled) { showGrades() },
            label = title.ifEmpty { strings.selectGrade },
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp),
        ) {
            SubtitleText(text = strings.gender)
            Spacer(modifier = Modifier.height(3.dp))

            // The stored gender string is matched against each Gender entry's type, ignoring
            // letter case. A value that differs only in case still selects that entry. No match,
            // including an empty string, gives null, and the selector then shows nothing chosen.
            val gender = Gender.entries.firstOrNull {
                it.type.equals(uiState.data.childGender, ignoreCase = true)
            }
            GenderSelector(
                modifier = Modifier.fillMaxWidth(),
                selectedGender = gender,
                enabled = isEnabled,
                onSelect = { viewModel.onGenderChanged(it) },
            )
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp, bottom = 10.dp),
        ) {
            SubtitleText(text = strings.dateOfBirth)
            Spacer(modifier = Modifier.height(3.dp))

            // The date comes from childBirthDate in the form data, and each picked date is sent to
            // onBirthDateChanged.
            DatePickerField(
                modifier = Modifier
                    .height(50.dp)
                    .roundedBorder(color = BorderColor)
                    .padding(10.dp),
                value = uiState.data.childBirthDate,
                placeholder = strings.selectDate,
                enabled = isEnabled,
                onDateSelected = { viewModel.onBirthDateChanged(it) },
            )
        }
    }
}

// Dropdown-like field: a label on the start side and an arrow icon on the end side
@Composable
fun SectionHeader(modifier: Modifier, label: String) {
    // The caller's modifier supplies the size, border and click action. The label wraps up to
    // three lines at the start, and the arrow stays at the end, each with 10dp of horizontal
    // padding.
    Box(modifier = modifier) {
        BodyText(
            modifier = Modifier
                .padding(horizontal = 10.dp)
                .align(Alignment.CenterStart),
            text = label,
            color = TextColor,
            maxLines = 3,
        )

        AppIcon(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(horizontal = 10.dp),
            imageVector = arrowDownIcon,
        )
    }
}

/**
 * City, district, street address and phone number. The city and district labels come from the
 * countries view model's selectedCity and selectedDistrict flows, while the two text fields read
 * the nursery form data.
 */
@Composable
fun AddressSection(
    modifier: Modifier,
    viewModel: NurseryApplicationViewModel,
    mCountriesViewModel: CountriesViewModel,
    isEnabled: Boolean,
    showCities: () -> Unit,
    showDistricts: () -> Unit
) {
    val uiState by viewModel.state.uiModel.collectAsState()
    val selectedCity by mCountriesViewModel.selectedCity.collectAsState()
    val selectedDistrict by mCountriesViewModel.selectedDistrict.collectAsState()

    Column(modifier = modifier) {
        TitleText(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            text = strings.addressDetails,
        )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp),
        ) {
            // clickableIf is the outermost modifier, so the 5dp gap added by the padding after it
            // is also part of the tappable area. An empty city name shows the selectCity prompt.
            SectionHeader(
                modifier = Modifier
                    .clickableIf(isEnabled) { showCities() }
                    .weight(1f)
                    .padding(end = 5.dp)
                    .height(50.dp)
                    .roundedBorder(color = BorderColor),
                label = selectedCity.name.ifEmpty { strings.selectCity },
            )

            // The two headers share the row equally through weight(1f), each with 5dp on its inner
            // side. An empty district name shows the selectDistrict prompt.
            SectionHeader(
                modifier = Modifier
                    .clickableIf(isEnabled) { showDistricts() }
                    .weight(1f)
                    .padding(start = 5.dp)
                    .roundedBorder(color = BorderColor)
                    .height(50.dp),
                label = selectedDistrict.name.ifEmpty { strings.selectDistrict },
            )
        }

        // Multi-line field whose keyboard action does nothing, so focus does not move on from
        // here.
        InputTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            label = strings.address,
            value = uiState.data.address,
            onValueChange = { viewModel.onAddressChanged(it) },
            onImeAction = {},
            singleLine = false,
            enabled = isEnabled,
        )

        // Opens a phone-number keyboard. Nothing here limits the input to digits; that is left to
        // the keyboard type and to the view model.
        InputTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 0.dp),
            label = strings.contactNumber,
            value = uiState.data.contactNumber,
            onValueChange = { viewModel.onContactNumberChanged(it) },
            onImeAction = {},
            keyboardType = KeyboardType.Phone,
            singleLine = true,
            enabled = isEnabled,
        )
    }
}

/**
 * Disease, allergy, note and promo code. Only the last field has a Done action: it clears focus
 * and then calls onDone, which the screen uses to start submission.
 */
@Composable
fun HealthAndNotesSection(
    modifier: Modifier,
    viewModel: NurseryApplicationViewModel,
    isEnabled: Boolean,
    onDone: () -> Unit
) {
    val uiState by viewModel.state.uiModel.collectAsState()
    val focusManager = LocalFocusManager.current

    Column(modifier = modifier) {
        TitleText(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            text = strings.healthDetails,
        )

        // These fields are nullable in the form data and are shown as empty text when null. Each
        // edit is still sent to the view model as a plain string.
        InputTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp),
            label = strings.disease,
            value = uiState.data.disease ?: "",
            onValueChange = { viewModel.onDiseaseChanged(it) },
            onImeAction = {},
            singleLine = false,
            enabled = isEnabled,
        )

        InputTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 0.dp),
            label = strings.allergy,
            value = uiState.data.allergy ?: "",
            onValueChange = { viewModel.onAllergyChanged(it) },
            onImeAction = {},
            singleLine = true,
            enabled = isEnabled,
        )

        InputTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 0.dp),
            label = strings.note,
            value = uiState.data.note ?: "",
            onValueChange = { viewModel.onNoteChanged(it) },
            onImeAction = {},
            singleLine = false,
            enabled = isEnabled,
        )

        // Pressing Done clears focus before calling onDone, so the keyboard closes before any
        // confirmation sheet opens.
        InputTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 0.dp),
            label = strings.promoCode,
            value = uiState.data.promoCode ?: "",
            onValueChange = { viewModel.onPromoCodeChanged(it) },
            onImeAction = {
                focusManager.clearFocus()
                onDone()
            },
            imeAction = ImeAction.Done,
            singleLine = true,
            enabled = isEnabled,
        )
    }
}

/**
 * Parent names and jobs. The names are shown as they are, while the nullable job fields fall back
 * to empty text.
 */
@Composable
fun ParentDetailsSection(
    modifier: Modifier,
    isEnabled: Boolean,
    viewModel: NurseryApplicationViewModel,
) {
    val uiState by viewModel.state.uiModel.collectAsState()

    Column(modifier = modifier) {
        TitleText(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            text = strings.parentDetails,
        )

        InputTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp),
            label = strings.fatherName,
            value = uiState.data.fatherName,
            onValueChange = { viewModel.onFatherNameChanged(it) },
            onImeAction = {},
            singleLine = false,
            enabled = isEnabled,
        )

        InputTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 0.dp),
            label = strings.fatherJob,
            value = uiState.data.fatherJob ?: "",
            onValueChange = { viewModel.onFatherJobChanged(it) },
            onImeAction = {},
            singleLine = true,
            enabled = isEnabled,
        )

        InputTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 0.dp),
            label = strings.motherName,
            value = uiState.data.motherName,
            onValueChange = { viewModel.onMotherNameChanged(it) },
            onImeAction = {},
            singleLine = false,
            enabled = isEnabled,
        )

        InputTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 0.dp),
            label = strings.motherJob,
            value = uiState.data.motherJob ?: "",
            onValueChange = { viewModel.onMotherJobChanged(it) },
            onImeAction = {},
            singleLine = true,
            enabled = isEnabled,
        )
    }
}

/**
 * Shows the yes/no buttons inside a bottom sheet. The modifier sizes the inner button column, not
 * the sheet itself, and both callbacks are passed through unchanged.
 */
@Composable
fun ChoiceDialog(
    modifier: Modifier,
    choice: Boolean?,
    onSelect: (Boolean) -> Unit,
    onDismiss: () -> Unit
) {
    AppBottomSheet(
        onDismiss = onDismiss,
        content = {
            BooleanChoiceButtons(
                modifier = modifier,
                choice = choice,
                onSelect = onSelect,
            )
        },
    )
}
