/*
 * Builds the nursery application form and its dialogs in Jetpack Compose. ApplyToNurseryScreen
 * gets three Koin view models and seeds the form once, either from an existing ApplicationUiModel
 * or with just the nursery id. It then passes the nursery view model to four section composables,
 * which each collect applicationState.uiModel and write every edit back through updateParamFields.
 * Grade, city and district pickers are dialogs opened by local flags in the parent screen, while
 * their labels come from selection state held in CountriesViewModel and AppSharedViewModel.
 * Submitting validates applicationState.data, then asks the outside-nursery question, and only the
 * answer to that dialog triggers submitApplication; on success a confirmation shows and the screen
 * closes two seconds later.
 */
package com.soldenor.modules.community.presentation.view.activity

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
import androidx.compose.foundation.layout.height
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
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import org.koin.androidx.compose.koinViewModel
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.soldenor.core.data.model.CustomException
import com.soldenor.core.extensions.addBackgroundSelected
import com.soldenor.core.extensions.addBackgroundWithStroke
import com.soldenor.core.extensions.clickWithDisable
import com.soldenor.core.extensions.ProvideComponentContext
import com.soldenor.core.presentation.LocalStringResources
import com.soldenor.core.presentation.view.ui.BackIcon
import com.soldenor.core.presentation.view.ui.BaseDialogView
import com.soldenor.core.presentation.view.ui.DateSelector as dateSelector
import com.soldenor.core.presentation.view.ui.InstaAlert
import com.soldenor.core.presentation.view.ui.InstaCheckWithTitle
import com.soldenor.core.presentation.view.ui.InstaImage
import com.soldenor.modules.base.domain.Gender
import com.soldenor.modules.base.presentation.GradeUI
import com.soldenor.modules.base.presentation.view.dialog.ShowGradesDialog
import com.soldenor.modules.base.presentation.view.ui.ActionButton
import com.soldenor.modules.base.presentation.view.ui.ActionButtonWithLoading
import com.soldenor.modules.base.presentation.view.ui.AppTextField as InstaKidsTextField
import com.soldenor.modules.base.presentation.view.ui.MessageText
import com.soldenor.modules.base.presentation.view.ui.TitleMediumText
import com.soldenor.modules.base.presentation.view.ui.titleText
import com.soldenor.modules.base.presentation.viewmodel.AppSharedViewModel
import com.soldenor.modules.community.data.param.FilterTag
import com.soldenor.modules.community.domain.NurseryApplicationParam
import com.soldenor.modules.community.presentation.uimodel.ApplicationStatus
import com.soldenor.modules.community.presentation.uimodel.ApplicationUiModel
import com.soldenor.modules.community.presentation.uimodel.CommunityParam
import com.soldenor.modules.community.presentation.viewmodel.NurseryApplicationViewModel
import com.soldenor.modules.countries.presentation.viemodel.CountriesViewModel
import com.soldenor.modules.countries.presentation.view.ui.ShowCitiesDialog
import com.soldenor.modules.countries.presentation.view.ui.ShowDistrictsDialog
import com.soldenor.modules.get_demo.presentation.view.ui.SuccessScreen
import com.soldenor.R
import errors.errorMessage
import grades.toGradeUI
import kotlinx.coroutines.delay
import mappers.toFilterTag
import theme.AppColors

/**
 * Entry point that wraps the form in a Decompose component context built on a fresh
 * LifecycleRegistry; remember keeps the same context across recompositions, so a new one is made
 * only when this composable enters composition again.
 */
@Composable
fun ApplyToNurseryScreenFull(
    communityUI: CommunityParam,
    onFinish: () -> Unit
) {
    ProvideComponentContext(remember { DefaultComponentContext(LifecycleRegistry()) }) {
        ApplyToNurseryScreen(communityUI = communityUI, onBackPressed = onFinish)
    }
    // System back also goes to onFinish, so the back button and the on-screen back icon (through
    // onBackPressed) leave by the same path.
    BackHandler {
        onFinish()
    }
}

/**
 * A null model gives a blank form for a new application, and a non-null model prefills it.
 * communityUI supplies the image, the name and the nursery id, and that id always replaces the one
 * carried by model.
 */
@Composable
fun ApplyToNurseryScreen(
    communityUI: CommunityParam,
    model: ApplicationUiModel? = null,
    onBackPressed: () -> Unit
) {
    // The nursery view model holds the form data, loading, error and success state, and does the
    // submission. The countries one holds the selected city and district, and the shared one holds
    // the selected grade shown in ChildInfo.
    val countriesViewModel = koinViewModel<CountriesViewModel>()
    val nurseryViewModel = koinViewModel<NurseryApplicationViewModel>()
    val appSharedViewModel = koinViewModel<AppSharedViewModel>()
    val uiState by nurseryViewModel.applicationState.uiModel.collectAsState()
    // The grade and outside-nursery dialogs take half of this height, using integer arithmetic, so
    // a 731 dp screen gives 731 * 50 / 100 = 365 dp.
    val screenHeight = LocalConfiguration.current.screenHeightDp
    val focusManager = LocalFocusManager.current
    // Editing is allowed for a new application (model is null, so its status is null) and for any
    // status other than REJECTED or APPROVED. remember has no key, so the value is derived from
    // the model passed at first composition.
    val isEditEnabled by remember {
        derivedStateOf {
            model?.status != ApplicationStatus.REJECTED && model?.status != ApplicationStatus.APPROVED
        }
    }

    // Visibility flags for the four dialogs. Each is set by a tap in the form or by the submit
    // button, and cleared by that dialog's select or dismiss callback.
    var showOutsideNursery by remember {
        mutableStateOf(false)
    }
    var showGrades by remember {
        mutableStateOf(false)
    }
    var showCities by remember {
        mutableStateOf(false)
    }
    var showDistricts by remember {
        mutableStateOf(false)
    }
    // Runs once when the screen enters composition. With a model, the form is replaced by a param
    // built from it: an empty id becomes null, null parent names become empty strings, and
    // nurseryID is then overwritten with communityUI.id. The let block ends in an assignment, so
    // it yields Unit and the run branch is taken only when model is null.
    LaunchedEffect(true) {
        model?.let { it ->
            nurseryViewModel.applicationState.assignData(
                NurseryApplicationParam(
                    id = it.id.ifEmpty { null },
                    nurseryID = it.nurseryID,
                    childName = it.childName,
                    childGender = it.childGender,
                    childBirthDate = it.childBirthDate,
                    cityID = it.cityID,
                    districtID = it.districtID,
                    gradeID = it.gradeID,
                    contactNumber = it.contactNumber,
                    address = it.address,
                    fatherName = it.fatherName ?: "",
                    fatherJob = it.fatherJob,
                    motherName = it.motherName ?: "",
                    motherJob = it.motherJob,
                    note = it.note,
                    disease = it.disease,
                    allergy = it.allergy,
                    promoCode = it.promoCode,
                    outsideNursery = it.outsideNursery,
                ).copy(nurseryID = communityUI.id)
            )
            // Seeds the picker selections from the model. A missing value falls back to an empty
            // FilterTag or GradeUI, so the dropdowns fall back to their placeholder strings.
            countriesViewModel.selectedCity.value = model.state?.toFilterTag()
                ?: FilterTag("", "")
            countriesViewModel.selectedDistrict.value = model.city?.toFilterTag() ?: FilterTag("", "")
            appSharedViewModel.selectedGrade.value = model.grade?.toGradeUI() ?: GradeUI("", "")
        } ?: run {
            // New application: only the nursery id is written, and every other field keeps what
            // the view model already holds.
            nurseryViewModel.updateParamFields(nurseryID = communityUI.id)
        }
    }

    // Box layers its children in order, so the success screen, error alert and dialogs declared
    // after the form draw on top of it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            // Tapping outside the fields hides the keyboard
            .pointerInput(Unit) {
                detectTapGestures(onTap = {
                    focusManager.clearFocus()
                })
            }
    ) {
        Column(
            Modifier
                .fillMaxSize()
                .background(AppColors.Background)
                .padding(horizontal = 10.dp)
        ) {
            // The back icon leaves through the same onBackPressed that the success path calls
            // after its delay.
            BackIcon(
                Modifier
                    .padding(top = 20.dp)
                    .clickable {
                        onBackPressed()
                    }
            )
            // weight(1f) gives this scrolling column all the height left after the back icon and
            // the submit button, so the button stays pinned at the bottom however long the form
            // grows.
            Column(
                Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp)
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
            ) {
                // The header comes from communityUI, not from model: the nursery image clipped to
                // a 100 dp circle, with its name below.
                InstaImage(
                    url = communityUI.image,
                    modifier = Modifier
                        .size(100.dp)
                        .align(Alignment.CenterHorizontally)
                        .clip(CircleShape)
                )
                titleText(
                    text = communityUI.name,
                    modifier = Modifier
                        .padding(top = 20.dp)
                        .align(Alignment.CenterHorizontally)
                )
                // Every section gets the same card styling. This trailing lambda opens the grade
                // picker after clearing focus, so the keyboard closes before the dialog appears.
                ChildInfo(
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 20.dp)
                        .background(AppColors.Surface, RoundedCornerShape(10.dp))
                        .padding(10.dp),
                    nurseryViewModel,
                    appSharedViewModel,
                    isEditEnabled
                ) {
                    focusManager.clearFocus()
                    showGrades = true
                }
                GeneralInfo(
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 10.dp)
                        .background(AppColors.Surface, RoundedCornerShape(10.dp))
                        .padding(10.dp),
                    nurseryViewModel,
                    countriesViewModel,
                    isEditEnabled,
                    showCities = {
                        focusManager.clearFocus()
                        showCities = true
                    },
                    showDistricts = {
                        focusManager.clearFocus()
                        showDistricts = true
                    }
                )
                ParentsInfo(
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 10.dp)
                        .background(AppColors.Surface, RoundedCornerShape(10.dp))
                        .padding(10.dp),
                    isEditEnabled,
                    nurseryViewModel
                )
                NotesInfo(
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 10.dp)
                        .background(AppColors.Surface, RoundedCornerShape(10.dp))
                        .padding(10.dp),
                    nurseryViewModel,
                    isEditEnabled
                )
            }
            // Same condition as isEditEnabled, but read on every composition. Approved and
            // rejected applications get no submit button at all.
            if (model?.status != ApplicationStatus.REJECTED && model?.status != ApplicationStatus.APPROVED)
                // While loading, the button gets the loading flag and enabled is false, so a
                // second tap cannot start another submission.
                ActionButtonWithLoading(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 10.dp),
                    text = LocalStringResources.current.submit,
                    loading = uiState.loading,
                    enabled = !uiState.loading
                ) {
                    // Focus is cleared first so the keyboard closes before either the alert or the
                    // question dialog opens.
                    focusManager.clearFocus()
                    // isValidData returns a message when something is missing and null when the
                    // form is complete. A valid form is not sent yet: the outside-nursery question
                    // comes first.
                    // The form as the view model holds it now (the collected uiState can lag behind it).
                    val validData = nurseryViewModel.applicationState.data.isValidData()
                    // A non-null message is wrapped in a CustomException of kind LOCALE_ERROR and
                    // passed to showError. The alert further down reads that error back through
                    // uiState.error.
                    if (validData != null) {
                        nurseryViewModel.applicationState.showError(
                            CustomException(validData, CustomException.Kind.LOCALE_ERROR),
                            true
                        )
                    } else {
                        showOutsideNursery = true
                    }
                }
        }

        // isSuccess is read from the view model's state after submitApplication. The confirmation
        // fills the whole Box and covers the form.
        if (uiState.isSuccess) {
            SuccessScreen(
                Modifier
                    .background(AppColors.Surface)
                    .fillMaxSize(),
                LocalStringResources.current.applicationSent
            )
            // The effect starts when isSuccess turns true and is keyed on a constant, so it runs
            // once each time that branch enters composition. After 2000 ms it leaves through
            // onBackPressed. If isSuccess goes back to false first, the effect leaves composition
            // and is cancelled before it navigates.
            LaunchedEffect(true) {
                delay(2000)
                onBackPressed()
            }
        }
        // The alert stays up while uiState.error is non-null, and dismissing it calls hideError.
        // Any later showError call, from validation or elsewhere, brings it back.
        uiState.error?.let { error ->
            InstaAlert(
                message = error.errorMessage(),
                onDismiss = {
                    nurseryViewModel.applicationState.hideError()
                }
            )
        }
        // This dialog opens only after validation passes. isChecked seeds it with the stored
        // outsideNursery answer, so a prefilled application opens with its earlier choice
        // selected.
        if (showOutsideNursery) {
            ShowApplicationQuestionDialog(
                modifier = Modifier
                    .fillMaxWidth()
                    .height((screenHeight * 50 / 100).dp)
                    .padding(10.dp),
                isChecked = uiState.data.outsideNursery,
                onSelect = {
                    nurseryViewModel.updateParamFields(outsideNursery = it)
                    // Read back after the update: uiState shows the answer only from the next composition.
                    val form = nurseryViewModel.applicationState.data
                    nurseryViewModel.submitApplication(form.id, form)
                    showOutsideNursery = false
                },
                onDismiss = {
                    showOutsideNursery = false
                }
            )
        }
        // Grade picker result: an empty id is stored as null. Only gradeID is written to the form
        // here, while the label in ChildInfo reads appSharedViewModel.selectedGrade, not gradeID.
        if (showGrades) {
            ShowGradesDialog(
                Modifier
                    .fillMaxWidth()
                    .height((screenHeight * 50 / 100).dp),
                appSharedViewModel,
                {
                    nurseryViewModel.updateParamFields(gradeID = it.id.ifEmpty { null })
                    showGrades = false
                }, {
                    showGrades = false
                })
        }
        // City picker: the chosen tag's id becomes cityID (an empty id becomes null) and the
        // dialog closes. Dismissing closes it without touching the form.
        if (showCities) {
            ShowCitiesDialog(countriesViewModel, {
                nurseryViewModel.updateParamFields(cityID = it.id.ifEmpty { null })
                showCities = false
            }, {
                showCities = false
            })
        }
        // District picker, following the city pattern but writing districtID.
        if (showDistricts) {
            ShowDistrictsDialog(countriesViewModel, {
                nurseryViewModel.updateParamFields(districtID = it.id.ifEmpty { null })
                showDistricts = false
            }, {
                showDistricts = false
            })
        }
    }
}

/**
 * Row styled like a dropdown, with the label aligned to the start and a down arrow aligned to the
 * end of one Box. The caller's modifier carries size, border and click handling, and the arrow has
 * no content description, so accessibility services skip it.
 */
@Composable
fun DropDownItem(modifier: Modifier, label: String) {
    Box(
        modifier = modifier
    ) {
        TitleMediumText(
            modifier = Modifier
                .padding(horizontal = 10.dp)
                .align(Alignment.CenterStart),
            text = label,
            color = AppColors.Text,
            textAlign = TextAlign.Center
        )
        Image(
            painter = painterResource(R.drawable.ic_down_arrow),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(horizontal = 10.dp)
        )
    }
}

/**
 * Puts ApplicationQuestionView inside BaseDialogView. modifier sizes the question content, and
 * onDismiss closes the dialog without an answer.
 */
@Composable
fun ShowApplicationQuestionDialog(
    modifier: Modifier,
    isChecked: Boolean? = null,
    onSelect: (value: Boolean) -> Unit,
    onDismiss: () -> Unit
) {
    BaseDialogView(
        content = {
            ApplicationQuestionView(modifier, isChecked, onSelect)
        },
        onDismiss = onDismiss
    )
}

/**
 * Yes/No question with three states: null means nothing is picked yet, false is No and true is
 * Yes. Only a picked answer reaches onSelect.
 */
@Composable
fun ApplicationQuestionView(
    modifier: Modifier,
    isChecked: Boolean? = null,
    onSelect: (value: Boolean) -> Unit,
) {
    // Seeded from isChecked at first composition only, so later changes to isChecked do not reset
    // the local choice. The choice lives only while the dialog is shown.
    var checked by remember {
        mutableStateOf(isChecked)
    }
    Column(
        modifier = modifier
    ) {
        titleText(
            text = LocalStringResources.current.applicationQuestion,
        )
        // weight(1f) gives the options the space left under the title, which pushes the submit
        // button to the bottom of the height the caller set.
        Column(
            Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(top = 20.dp)
        ) {
            // key(checked) makes each option compose afresh whenever the answer changes, which
            // drops any state kept inside InstaCheckWithTitle so its check mark follows checked.
            // For example, tapping No sets checked to false, so No shows checked and Yes
            // unchecked.
            key(checked) {
                InstaCheckWithTitle(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 5.dp),
                    title = LocalStringResources.current.answerNo,
                    checked = checked == false,
                    onSelect = {
                        checked = false
                    }
                )
            }
            key(checked) {
                InstaCheckWithTitle(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 5.dp),
                    title = LocalStringResources.current.answerYes,
                    checked = checked == true,
                    onSelect = {
                        checked = true
                    }
                )
            }
        }
        // Because the button is enabled only when checked is non-null, checked == true passes the
        // real answer on click: No gives onSelect(false) and Yes gives onSelect(true).
        ActionButton(
            modifier = Modifier.fillMaxWidth(),
            text = LocalStringResources.current.submit,
            enabled = checked != null,
            onClick = { onSelect(checked == true) }
        )
    }

}

/**
 * Child section with name, grade, gender and birth date. Every input shows the value from
 * uiState.data and writes changes through updateParamFields, so what is typed appears once the
 * view model's state carries it.
 */
@Composable
fun ChildInfo(
    modifier: Modifier,
    mApplicationViewModel: NurseryApplicationViewModel,
    mAppSharedViewModel: AppSharedViewModel,
    isEditable: Boolean,
    showGrades: () -> Unit
) {
    val uiState by mApplicationViewModel.applicationState.uiModel.collectAsState()
    // The grade label comes from the shared view model's selection, not from the form's gradeID.
    val selectedGrade by mAppSharedViewModel.selectedGrade.collectAsState()
    val focusManager = LocalFocusManager.current
    Column(modifier) {
        titleText(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            text = LocalStringResources.current.childInfo
        )
        // onDone moves focus to the next field, so the keyboard's action key steps through the
        // form.
        InstaKidsTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp),
            label = LocalStringResources.current.childName,
            value = uiState.data.childName,
            singleLine = true,
            enabled = isEditable,
            onValueChange = {
                mApplicationViewModel.updateParamFields(childName = it)
            },
            onDone = {
                focusManager.moveFocus(FocusDirection.Next)
            }
        )
        // The tap goes through clickWithDisable with isEditable. The label falls back to the
        // selectGrade string while the selected grade's title is empty.
        DropDownItem(
            Modifier
                .fillMaxWidth()
                .padding(top = 10.dp)
                .addBackgroundWithStroke(strokeColor = AppColors.Stroke)
                .padding(10.dp)
                .clickWithDisable(isEditable) {
                    showGrades()
                },
            selectedGrade.title.ifEmpty { LocalStringResources.current.selectGrade }
        )
        Row(
            Modifier
                .fillMaxWidth()
                .padding(top = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            MessageText(text = LocalStringResources.current.gender)
            // Each gender chip is built as selected (filled Primary background) when childGender
            // equals that gender's type, or outlined otherwise. If childGender matches neither,
            // both chips are outlined. The inner padding and click are chained after the if, so
            // both variants get them.
            val femaleModifier = (if (uiState.data.childGender == Gender.FEMALE.type)
                Modifier
                    .padding(start = 10.dp)
                    .addBackgroundSelected(color = AppColors.Primary)
            else
                Modifier
                    .padding(start = 10.dp)
                    .addBackgroundWithStroke(strokeColor = AppColors.Stroke))
                .padding(10.dp)
                .clickWithDisable(isEditable) {
                    // Clearing focus closes any keyboard left open by a text field before the
                    // gender is stored.
                    focusManager.clearFocus()
                    mApplicationViewModel.updateParamFields(childGender = Gender.FEMALE.type)
                }
            val maleModifier = (if (uiState.data.childGender == Gender.MALE.type)
                Modifier
                    .padding(start = 10.dp)
                    .addBackgroundSelected(color = AppColors.Primary)
            else
                Modifier
                    .padding(start = 10.dp)
                    .addBackgroundWithStroke(strokeColor = AppColors.Stroke))
                .padding(10.dp)
                .clickWithDisable(isEditable) {
                    focusManager.clearFocus()
                    mApplicationViewModel.updateParamFields(childGender = Gender.MALE.type)
                }
            // The male chip is placed before the female one, the reverse of the order their
            // modifiers are built in. Text on the selected chip uses the Surface colour so it
            // contrasts with the Primary fill.
            MessageText(
                modifier = maleModifier,
                text = LocalStringResources.current.male,
                textAlign = TextAlign.Center,
                color = if (uiState.data.childGender == Gender.MALE.type) AppColors.Surface else AppColors.Text
            )
            MessageText(
                modifier = femaleModifier,
                text = LocalStringResources.current.female,
                textAlign = TextAlign.Center,
                color = if (uiState.data.childGender == Gender.FEMALE.type) AppColors.Surface else AppColors.Text
            )
        }
        Row(
            Modifier
                .fillMaxWidth()
                .padding(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            MessageText(text = LocalStringResources.current.birthDate)
            // Passes the stored birth date, the selectDate string and isEditable to the date
            // selector. The picked value is stored as is through updateParamFields.
            dateSelector(
                Modifier
                    .padding(start = 5.dp)
                    .addBackgroundWithStroke(strokeColor = AppColors.Stroke)
                    .padding(10.dp),
                uiState.data.childBirthDate,
                LocalStringResources.current.selectDate,
                isEditable
            ) {
                mApplicationViewModel.updateParamFields(childBirthDate = it)
            }
        }
    }
}

/**
 * Location and contact section. The two dropdowns only open dialogs through the callbacks: the
 * chosen ids are written in ApplyToNurseryScreen, and the labels here come from
 * CountriesViewModel's selections.
 */
@Composable
fun GeneralInfo(
    modifier: Modifier,
    mApplicationViewModel: NurseryApplicationViewModel,
    mCountriesViewModel: CountriesViewModel,
    isEditable: Boolean,
    showCities: () -> Unit,
    showDistricts: () -> Unit,

    ) {
    val uiState by mApplicationViewModel.applicationState.uiModel.collectAsState()
    val focusManager = LocalFocusManager.current
    // Both selections are nullable. A null selection, like an empty name, shows the placeholder
    // string.
    val selectedCity by mCountriesViewModel.selectedCity.collectAsState()
    val selectedDistrict by mCountriesViewModel.selectedDistrict.collectAsState()
    Column(modifier) {
        titleText(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            text = LocalStringResources.current.generalInfo
        )
        Row(
            Modifier
                .fillMaxWidth()
                .padding(top = 10.dp)
        ) {
            // clickWithDisable comes before the padding, so the tappable area includes the 5 dp
            // gap and the inner 10 dp padding. The first dropdown is labelled from
            // selectedCity, which the prefill seeds from model.state.
            DropDownItem(
                Modifier
                    .clickWithDisable(isEditable) {
                        showCities()
                    }
                    .weight(1f)
                    .padding(end = 5.dp)
                    .addBackgroundWithStroke(strokeColor = AppColors.Stroke)
                    .padding(10.dp),
                selectedCity?.name.orEmpty().ifEmpty { LocalStringResources.current.selectCity }
            )
            // Labelled from selectedDistrict, which the prefill seeds from model.city.
            DropDownItem(
                Modifier
                    .clickWithDisable(isEditable) {
                        showDistricts()
                    }
                    .weight(1f)
                    .padding(start = 5.dp)
                    .addBackgroundWithStroke(strokeColor = AppColors.Stroke)
                    .padding(10.dp),
                selectedDistrict?.name.orEmpty().ifEmpty { LocalStringResources.current.selectDistrict }
            )
        }
        // The address is multi-line (singleLine is false), and the form is updated on every
        // change.
        InstaKidsTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp),
            label = LocalStringResources.current.address,
            value = uiState.data.address,
            singleLine = false,
            enabled = isEditable,
            onValueChange = {
                mApplicationViewModel.updateParamFields(address = it)
            },
            onDone = {
                focusManager.moveFocus(FocusDirection.Next)
            }
        )
        // Uses a numeric keyboard for the contact number. onDone is a no-op, so the action key
        // here does not move focus.
        InstaKidsTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp),
            label = LocalStringResources.current.contactNumber,
            value = uiState.data.contactNumber,
            keyboardType = KeyboardType.Number,
            singleLine = true,
            enabled = isEditable,
            onValueChange = {
                mApplicationViewModel.updateParamFields(contactNumber = it)
            },
            onDone = {}
        )
    }
}

/**
 * Parents section. isEditable comes before the view model in this signature, unlike the other
 * sections, and ApplyToNurseryScreen passes them in that order. Names are non-null strings in the
 * form, while job fields are nullable and shown as empty text when null; typing into an empty job
 * field stores a string from then on.
 */
@Composable
fun ParentsInfo(
    modifier: Modifier,
    isEditable: Boolean,
    mApplicationViewModel: NurseryApplicationViewModel
) {
    val uiState by mApplicationViewModel.applicationState.uiModel.collectAsState()
    val focusManager = LocalFocusManager.current
    Column(modifier) {
        titleText(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            text = LocalStringResources.current.parentsInfo
        )
        InstaKidsTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp),
            label = LocalStringResources.current.fatherName,
            value = uiState.data.fatherName,
            singleLine = false,
            enabled = isEditable,
            onValueChange = {
                mApplicationViewModel.updateParamFields(fatherName = it)
            },
            onDone = {
                focusManager.moveFocus(FocusDirection.Next)
            }
        )
        InstaKidsTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp),
            label = LocalStringResources.current.fatherJob,
            value = uiState.data.fatherJob ?: "",
            singleLine = true,
            enabled = isEditable,
            onValueChange = {
                mApplicationViewModel.updateParamFields(fatherJob = it)
            },
            onDone = {
                focusManager.moveFocus(FocusDirection.Next)
            }
        )
        InstaKidsTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp),
            label = LocalStringResources.current.motherName,
            value = uiState.data.motherName,
            singleLine = false,
            enabled = isEditable,
            onValueChange = {
                mApplicationViewModel.updateParamFields(motherName = it)
            },
            onDone = {
                focusManager.moveFocus(FocusDirection.Next)
            }
        )
        InstaKidsTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp),
            label = LocalStringResources.current.motherJob,
            value = uiState.data.motherJob ?: "",
            singleLine = true,
            enabled = isEditable,
            onValueChange = {
                mApplicationViewModel.updateParamFields(motherJob = it)
            },
            onDone = {
                focusManager.moveFocus(FocusDirection.Next)
            }
        )
    }
}

/**
 * Notes section with disease, allergy, a free note and a promo code. All four are nullable in the
 * form and shown as empty text when null.
 */
@Composable
fun NotesInfo(
    modifier: Modifier,
    mApplicationViewModel: NurseryApplicationViewModel,
    isEditable: Boolean,

    ) {
    val uiState by mApplicationViewModel.applicationState.uiModel.collectAsState()
    val focusManager = LocalFocusManager.current
    Column(modifier) {
        titleText(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            text = LocalStringResources.current.notes
        )
        InstaKidsTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp),
            label = LocalStringResources.current.disease,
            value = uiState.data.disease ?: "",
            singleLine = false,
            enabled = isEditable,
            onValueChange = {
                mApplicationViewModel.updateParamFields(disease = it)
            },
            onDone = {
                focusManager.moveFocus(FocusDirection.Next)
            }
        )
        InstaKidsTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp),
            label = LocalStringResources.current.allergy,
            value = uiState.data.allergy ?: "",
            singleLine = true,
            enabled = isEditable,
            onValueChange = {
                mApplicationViewModel.updateParamFields(allergy = it)
            },
            onDone = {
                focusManager.moveFocus(FocusDirection.Next)
            }
        )
        InstaKidsTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp),
            label = LocalStringResources.current.note,
            value = uiState.data.note ?: "",
            singleLine = false,
            enabled = isEditable,
            onValueChange = {
                mApplicationViewModel.updateParamFields(note = it)
            },
            onDone = {
                focusManager.moveFocus(FocusDirection.Next)
            }
        )
        // Last field of the whole form: ImeAction.Done with an empty onDone, so the action key
        // does not move focus, and submitting still needs the button.
        InstaKidsTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp),
            label = LocalStringResources.current.promoCode,
            value = uiState.data.promoCode ?: "",
            imeAction = ImeAction.Done,
            singleLine = true,
            enabled = isEditable,
            onValueChange = {
                mApplicationViewModel.updateParamFields(promoCode = it)
            },
            onDone = {}
        )
    }
}
