/*
 * Renders a demo-request form, sends it through GetDemoViewModel and shows a thank-you page when
 * the request succeeds. The text fields write into locally remembered strings, and the state comes
 * from the city selected in CountriesViewModel, which is picked through a dialog the caller opens.
 * A derived validity flag controls both the submit button and the submit action. The submit action
 * builds a GetDemoParam only when the form is valid and no request is loading. The view model's ui
 * model drives the loading indicator, an error snackbar and a success overlay, which leaves the
 * screen through onBackPressed after two seconds.
 */
package com.soldenor.modules.get_demo.presentation.view.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.hilt.navigation.compose.hiltViewModel
import com.soldenor.R
import com.soldenor.core.presentation.LocalStringResources
import com.soldenor.core.presentation.view.ui.BackIcon
import com.soldenor.modules.base.presentation.view.ui.ActionButtonWithLoading
import com.soldenor.modules.base.presentation.view.ui.AppTextField
import com.soldenor.modules.base.presentation.view.ui.MessageText
import com.soldenor.modules.base.presentation.view.ui.ShowSnackbar
import com.soldenor.modules.base.presentation.view.ui.TitleMediumText
import com.soldenor.modules.base.presentation.view.ui.titleText
import com.soldenor.modules.countries.presentation.viemodel.CountriesViewModel
import com.soldenor.modules.get_demo.presentation.param.GetDemoParam
import com.soldenor.modules.get_demo.presentation.viewmodel.GetDemoViewModel
import theme.AppColors
import utils.asString
import utils.cornerRadius
import utils.largeFontSize
import kotlinx.coroutines.delay

/**
 * showExtraField adds the child-age field, and showHomeIcon adds the top-end home icon that calls
 * openGuestScreen. The state selector calls onShowDialog. The chosen city is only read here from
 * countriesViewModel.selectedCity, so the form follows whatever updates that flow.
 */
@Composable
fun GetDemoScreen(
    showExtraField: Boolean,
    countriesViewModel: CountriesViewModel,
    showHomeIcon: Boolean,
    openGuestScreen: () -> Unit,
    onShowDialog: () -> Unit,
    onBackPressed: () -> Unit
){
    // Collected as Compose state so the validity flag, the selector text and the submitted state
    // id recompose when a city is picked.
    val selectedCity = countriesViewModel.selectedCity.collectAsState()
    val getDemoViewModel = hiltViewModel<GetDemoViewModel>()
    // Holds loading, error and isSuccess. Reading them below is what switches the button spinner,
    // the snackbar and the thank-you overlay.
    val uiModelState = getDemoViewModel.demoRes.value.uiModel.collectAsState()
    // Shared by the fields' onDone handlers, which move focus down, and by onSubmit, which clears
    // focus.
    val focusManager = LocalFocusManager.current

    // A Box draws its later children on top, so the snackbar and the thank-you overlay below
    // appear over the form.
    Box(modifier = Modifier.fillMaxSize()) {
        ConstraintLayout(modifier = Modifier.fillMaxSize()) {
            // filter is the back icon's reference. The list is constrained under it and above
            // submit_btn.
            val ( body ,  submit_btn , filter, home) = createRefs()
            // These strings use remember rather than rememberSaveable, so typed input survives
            // recomposition but not recreation of the activity.
            val name = remember { mutableStateOf("") }
            val number = remember { mutableStateOf("") }
            val email = remember { mutableStateOf("") }
            val purpose = remember { mutableStateOf("") }
            val occupation = remember { mutableStateOf("") }
            val age = remember { mutableStateOf("") }

            // derivedStateOf recomputes only when one of the strings it reads or selectedCity
            // changes. Readers recompose only when the Boolean result flips.
            val isInputsValid = remember {
                derivedStateOf {
                    // Age is not checked. With showExtraField false, the age field is never shown
                    // and childAge is sent as the initial empty string.
                    name.value.isNotBlank() &&
                            number.value.isNotBlank() &&
                            email.value.isNotBlank() &&
                            occupation.value.isNotBlank() &&
                            purpose.value.isNotBlank() &&
                            !selectedCity.value.isEmpty()
                }
            }
            // Clearing focus first hides the keyboard even when the guard below rejects the
            // submit.
            val onSubmit:()-> Unit= {
                focusManager.clearFocus()
                if (isInputsValid.value && !uiModelState.value.loading){
                    // The loading check above prevents a second request while one is running. The
                    // city's id is sent as the state field.
                    getDemoViewModel.getDemo(
                        GetDemoParam(
                            name = name.value,
                            state = selectedCity.value.id,
                            phone = number.value,
                            email = email.value,
                            purpose = purpose.value,
                            relation = occupation.value,
                            childAge = age.value
                        )
                    )
                }
            }
            BackIcon(
                modifier = Modifier
                    .padding(10.dp)
                    .size(30.dp)
                    .constrainAs(filter) {
                        // Pinned to the top-start corner. Its bottom edge is the top bound for the
                        // scrolling list.
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    }
                    .clickable { onBackPressed() }
            )
            if (showHomeIcon){
                // The home icon's size is applied before its inner padding, so the 30 dp box holds
                // a 20 dp icon.
                Image(
                    painterResource(R.drawable.ic_home), null,
                    modifier = Modifier
                        .padding(10.dp)
                        .size(30.dp)
                        .padding(5.dp)
                        .constrainAs(home) {
                            top.linkTo(parent.top)
                            end.linkTo(parent.end)
                        }
                        .clickable { openGuestScreen() }
                )
            }
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(10.dp)
                    .constrainAs(body) {
                        top.linkTo(filter.bottom)
                        bottom.linkTo(submit_btn.top)
                        // fillToConstraints makes the list take exactly the space between the back
                        // icon and the submit bar. Content that overflows scrolls instead of going
                        // under the bar.
                        height = Dimension.fillToConstraints
                    }) {
                // The whole form is a single lazy item, so all fields are composed together, and
                // the list only provides scrolling.
                item {
                    Column (
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ){
                        Image(
                            painterResource(R.drawable.ic_app_logo_with_name), null,
                            modifier = Modifier
                                .padding(vertical = 10.dp)
                                .size(100.dp)
                                .align(Alignment.CenterHorizontally)
                        )

                        titleText(
                            modifier = Modifier.fillMaxSize(),
                            text = LocalStringResources.current.getDemoTitle,
                            color = AppColors.primaryText
                        )
                        // Each field uses ImeAction.Next and moves focus down on its action. The
                        // keyboard therefore walks name, purpose, phone, email and relation in
                        // that order.
                        AppTextField(modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 8.dp),
                            hint = LocalStringResources.current.name,
                            imeAction = ImeAction.Next,
                            onChange = {
                                name.value = it
                            },
                            onDone = {
                                focusManager.moveFocus(FocusDirection.Down)
                            })
                        AppTextField(modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 8.dp),
                            hint = LocalStringResources.current.purpose,
                            imeAction = ImeAction.Next,
                            onChange = {
                                purpose.value = it
                            },
                            onDone = {
                                focusManager.moveFocus(FocusDirection.Down)
                            })
                        AppTextField(modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 8.dp),
                            hint = LocalStringResources.current.phoneNumber,
                            imeAction = ImeAction.Next,
                            onChange = {
                                number.value = it
                            },
                            onDone = {
                                focusManager.moveFocus(FocusDirection.Down)
                            })

                        AppTextField(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = 8.dp),
                            hint = LocalStringResources.current.email,
                            imeAction = ImeAction.Next,
                            onChange = {
                                email.value = it
                            },
                            maxLines = 3,
                            onDone = {
                                focusManager.moveFocus(FocusDirection.Down)
                            }
                        )

                        // This field's input is stored in occupation and is sent as the relation
                        // in GetDemoParam.
                        AppTextField(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = 8.dp),
                            hint = LocalStringResources.current.relation,
                            imeAction = ImeAction.Next,
                            maxLines = 3,
                            onChange = {
                                occupation.value = it
                            },
                            onDone = {
                                focusManager.moveFocus(FocusDirection.Down)
                            })

                        MessageText(text = LocalStringResources.current.selectState,modifier = Modifier
                            .align(Alignment.Start).padding(top = 10.dp))

                        // State selector; opens the selection dialog
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = 8.dp)
                                .background(
                                    AppColors.surface,
                                    RoundedCornerShape(cornerRadius(LocalContext.current))
                                )
                                .border(
                                    1.dp,
                                    AppColors.border,
                                    RoundedCornerShape(cornerRadius(LocalContext.current))
                                )
                                .height(50.dp)
                                .clickable { onShowDialog() }
                        ) {
                            // The city name is shown only when isSelected is true. Otherwise the
                            // selector shows the same prompt as the label above it.
                            TitleMediumText(
                                modifier = Modifier
                                    .padding(horizontal = 10.dp)
                                    .align(Alignment.CenterStart),
                                text = if (selectedCity.value.isSelected) selectedCity.value.name
                                else LocalStringResources.current.selectState,
                                color = AppColors.primaryText,
                                maxLines = 3
                            )
                            Image(
                                painterResource(R.drawable.ic_down_arrow), null,
                                modifier = Modifier
                                    .align(Alignment.CenterEnd)
                                    .padding(horizontal = 10.dp)
                            )
                        }

                        // This is the last field and the only one with ImeAction.Done. Its action
                        // submits the form directly, with the same guard as the button.
                        if (showExtraField) {
                            AppTextField(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(vertical = 8.dp),
                                hint = LocalStringResources.current.childAge,
                                imeAction = ImeAction.Done,
                                onChange = {
                                    age.value = it
                                },
                                onDone = {
                                    onSubmit.invoke()
                                }
                            )
                        }

                    }
                }
            }

            // Square corners and a 6 dp elevation shadow separate the fixed bar from the list that
            // scrolls behind its top edge.
            Card(
                modifier = Modifier
                    .constrainAs(submit_btn) {
                        // Only the bottom is linked. The bar's top edge is what the list's bottom
                        // constraint links to.
                        bottom.linkTo(parent.bottom)
                    },
                shape = RoundedCornerShape(0),
                colors = CardDefaults.cardColors(containerColor = AppColors.surface),
                elevation = CardDefaults.cardElevation(defaultElevation = 6.dp))
            {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 10.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The button is disabled until the inputs are valid. Its alpha is 1 when valid
                    // and comes from i0.n_2.I() otherwise. isLoading follows the view model's
                    // loading flag.
                    ActionButtonWithLoading(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 30.dp, vertical = 8.dp)
                            .alpha(if (isInputsValid.value)1f else i0.n_2.I()),
                        value = LocalStringResources.current.submit,
                        isLoading = uiModelState.value.loading,
                        enable = isInputsValid.value,
                        fontSize = largeFontSize(LocalContext.current),
                        buttonClicked = onSubmit
                    )
                }
            }

        }

        // A snackbar is shown whenever the ui model holds an error. The error is turned into text
        // with asString and the current context.
        uiModelState.value.error?.let {
            ShowSnackbar(
                text = asString(LocalContext.current, it),
                modifier = Modifier.align(Alignment.BottomCenter)
            )
        }
        if (uiModelState.value.isSuccess){
            // The overlay fills the Box with the surface colour, so it hides the form beneath it.
            ThanksScreen(
                modifier = Modifier
                    .background(AppColors.surface)
                    .fillMaxSize(), msg = LocalStringResources.current.thanksMessage
            )
            // The constant key starts the effect once each time the success branch enters
            // composition. If isSuccess turned false before the delay ended, the effect would be
            // cancelled and onBackPressed would not be called.
            LaunchedEffect(key1 = true ){
                delay(2000)
                onBackPressed()
            }
        }
    }
}


/**
 * Displays a thank-you image scaled to the screen height, with the given message centred beneath
 * it.
 */
@Composable
fun ThanksScreen(modifier: Modifier,msg:String) {
    // The screen height is read in dp from the current configuration, so the image size follows
    // rotation.
    val screenHeightDp = LocalConfiguration.current.screenHeightDp
    Column (
        modifier=modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ){
        // The height uses integer arithmetic, so it is rounded down. For example, a height of 731
        // gives 731 * 40 / 100 = 292 dp.
        Image(
            painterResource(R.drawable.ic_thanks),null,
            modifier = Modifier
                .fillMaxWidth()
                .height((screenHeightDp * 40 / 100).dp)
        )
        // msg is passed in by the caller. GetDemoScreen supplies its thanksMessage string.
        titleText(modifier = Modifier.padding(20.dp), text =msg , color = AppColors.primaryText )
    }
}
