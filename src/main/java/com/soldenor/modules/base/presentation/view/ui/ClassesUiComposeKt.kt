/*
 * Compose screens that let the user pick a class and then show data tied to it. Every composable
 * reads ClassesViewModel flows (class list, selected class, users list) as Compose state, and
 * LaunchedEffect blocks turn a change of selection into a users load or a caller-supplied
 * callback. ClassesWithUsersCompose and ClassesWithViewCompose are the top-level containers: each
 * requests the classes for one UserType, shows ClassesContent, then shows either the user grid or
 * caller content. Both also show a LoadingErrorView whose retry repeats whichever load failed.
 * LoadingWebView is separate: it keeps three remembered flags and hands them to WebViewContent.
 */
package com.soldenor.modules.base.presentation.view.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ContentAlpha
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.multiplatform.webview.web.WebView
import com.multiplatform.webview.web.rememberWebViewState
import com.soldenor.core.data.local.UserType
import com.soldenor.core.extensions.ScreenContainer
import com.soldenor.core.extensions.TitledScreen
import com.soldenor.core.presentation.view.ui.CheckboxWithText
import com.soldenor.modules.base.presentation.uimodel.ClassUI
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import com.soldenor.modules.base.presentation.viewmodel.ClassesViewModel
import images.NetworkImage
import images.ResourceImage
import localization.Strings
import model.CountryItem
import modifiers.clickableNoRipple
import modifiers.softShadow
import org.koin.compose.viewmodel.koinViewModel
import resources.selectedOverlay
import resources.userPlaceholder
import theme.Gray
import theme.LightColor
import theme.PrimaryColor
import theme.SecondaryTextColor
import typography.mediumStyle
import typography.regularStyle
import typography.semiBoldStyle
import web.WebViewConfig

/**
 * Draws one class chip: a selected chip gets a filled gray rounded background with light text, an
 * unselected one gets a soft shadow, 1dp padding and gray text; the 8x5dp padding is applied after
 * either style, so it sits inside the background or shadow.
 */
@Composable
fun ClassItem(modifier: Modifier, classUI: ClassUI, onClick: () -> Unit) {
    val newModifier =
        if (classUI.isSelected())
            modifier.background(Gray, shape = RoundedCornerShape(10.dp))
        else
            modifier.softShadow().padding(1.dp)
    val textColor = if (classUI.isSelected()) LightColor else Gray

    MessageText(
        modifier = newModifier
            .padding(8.dp, 5.dp)
            .clickableNoRipple(true) { onClick() },
        text = classUI.title,
        color = textColor,
    )
}


/**
 * Works on its own rather than through ClassesWithViewCompose: it asks the view model to pick the
 * first class for userType and isEnabled, then reports every selection to getDataAfterClassChange;
 * ratio is used directly as the card's elevation in dp, so 1f gives 1.dp.
 */
@Composable
fun ClassesHorozintalSelection(
    modifier: Modifier,
    userType: UserType? = UserType.TEACHER,
    classesViewModel: ClassesViewModel,
    showAll: Boolean = true,
    isEnabled: Boolean = false,
    index: Int? = null,
    ratio: Float = 1f,
    getDataAfterClassChange: (classUI: ClassUI) -> Unit = {},
) {
    val uiModel by classesViewModel.state.uiModel.collectAsState()
    val classUI by classesViewModel.selectedClassFlow.collectAsState()
    // The key true never changes, so selectFirstClass runs once each time this composable enters
    // composition, not on recomposition.
    LaunchedEffect(true) {
        classesViewModel.selectFirstClass(userType, isEnabled)
    }
    // Keyed on the whole ClassUI, so the callback also fires on first composition with whatever
    // value the flow holds then, and again whenever a new value compares unequal.
    LaunchedEffect(classUI) {
        getDataAfterClassChange(classUI)
    }

    Card(
        modifier = modifier,
        colors = CardDefaults.cardColors(containerColor = LightColor),
        elevation = CardDefaults.cardElevation(defaultElevation = ratio.dp),
        content = {
            ClassesContentRow(
                uiModel = uiModel,
                classesViewModel = classesViewModel,
                userType = userType,
                isEnabled = isEnabled,
                index = index,
            )
        }
    )
}

/**
 * The expanded flag is remembered locally, so it resets when this card leaves composition; it is
 * passed as a MutableState, which lets ClassesContentRow both read and write it.
 */
@Composable
fun ClassesContent(
    modifier: Modifier,
    classesViewModel: ClassesViewModel,
) {
    val classUI by classesViewModel.selectedClassFlow.collectAsState()
    val uiModel by classesViewModel.state.uiModel.collectAsState()
    val isExpanded = remember { mutableStateOf(false) }

    Card(
        modifier = modifier,
        colors = CardDefaults.cardColors(containerColor = LightColor),
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp),
    ) {
        ClassesContentRow(
            uiModel = uiModel,
            classesViewModel = classesViewModel,
            selectedClass = classUI,
            isExpanded = isExpanded,
        )
    }
}

@Composable
fun ClassesWithUsersCompose(
    modifier: Modifier,
    classesType: UserType,
    usersType: UserType,
    isEmptyState: Boolean,
    onNextClick: () -> Unit,
    mClassesViewModel: ClassesViewModel,
) {
    Box(modifier) {
        val uiModel by mClassesViewModel.state.uiModel.collectAsState()
        val classUI by mClassesViewModel.selectedClassFlow.collectAsState()
        val usersUiModel by mClassesViewModel.usersState.uiModel.collectAsState()
        // remember has no keys, but uiModel and usersUiModel are State delegates read inside
        // derivedStateOf, so the combined flag recomputes whenever either flow emits; either load
        // in progress shows loading.
        val isLoading by remember { derivedStateOf { uiModel.isLoading || usersUiModel.isLoading } }
        // A classes error takes precedence; the users error is shown only when the classes load
        // has none.
        val error by remember { derivedStateOf { uiModel.error ?: usersUiModel.error } }

        // Classes for classesType are requested once when this screen enters composition.
        LaunchedEffect(true) {
            mClassesViewModel.getClasses(classesType)
        }
        // Users are reloaded for every selected class, including the value present on first
        // composition.
        LaunchedEffect(classUI) {
            mClassesViewModel.getUsers(usersType, classUI)
        }

        Column(modifier = Modifier.fillMaxSize()) {
            ClassesContent(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(10.dp),
                classesViewModel = mClassesViewModel,
            )
            SelectableViewCompose(
                Modifier
                    .fillMaxWidth(1f)
                    .padding(top = 20.dp),
                mClassesViewModel,
                isEmptyState,
                onNextClick = onNextClick,
            )
            // The message names whichever request failed first: classes, then users
            val errorMessage =
                if (uiModel.error != null) Strings.classesLoadError
                else if (usersUiModel.error != null) Strings.usersLoadError
                else null
            // Sits in the Column below the user grid. On retry, the error state is read at tap
            // time: a failed classes load is repeated, otherwise users are reloaded for
            // selectedClassFlow.value as it is at that moment rather than the classUI captured
            // during composition.
            LoadingErrorView(
                modifier = Modifier.fillMaxSize(),
                isLoading = isLoading,
                error = error,
                errorMessage = errorMessage,
                onRetry = {
                    if (uiModel.error != null)
                        mClassesViewModel.getClasses(classesType)
                    else
                        mClassesViewModel.getUsers(usersType, mClassesViewModel.selectedClassFlow.value)
                },
            )
        }
    }
}

/**
 * Same shape as ClassesWithUsersCompose, but instead of a user grid it shows caller content and
 * hands each newly selected class to getDataAfterClassChange, which loads whatever that content
 * needs.
 */
@Composable
fun ClassesWithViewCompose(
    modifier: Modifier,
    classesType: UserType,
    mClassesViewModel: ClassesViewModel,
    getDataAfterClassChange: (classUI: ClassUI) -> Unit,
    content: @Composable () -> Unit,
) {
    Box(modifier) {
        val uiModel by mClassesViewModel.state.uiModel.collectAsState()
        val classUI by mClassesViewModel.selectedClassFlow.collectAsState()
        // Only the classes load drives loading and error here; anything loaded by
        // getDataAfterClassChange must report its own state inside content.
        val isLoading by remember { derivedStateOf { uiModel.isLoading } }
        val error by remember { derivedStateOf { uiModel.error } }

        LaunchedEffect(true) {
            mClassesViewModel.getClasses(classesType)
        }
        // Keyed on the id, unlike the whole-object key in ClassesHorozintalSelection, so a new
        // ClassUI with the same id does not re-run the callback.
        LaunchedEffect(classUI.id) {
            getDataAfterClassChange.invoke(classUI)
        }

        Column(modifier = Modifier.fillMaxSize()) {
            ClassesContent(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(10.dp),
                classesViewModel = mClassesViewModel,
            )

            // Content stays hidden until a non-empty class is selected, so it never renders
            // against a placeholder class.
            if (!classUI.isEmpty()) content()
        }

        // Declared after the Column inside the Box, so it is drawn over both the class card and
        // the content.
        LoadingErrorView(
            modifier = Modifier.fillMaxSize(),
            isLoading = isLoading,
            error = error,
            onRetry = {
                if (uiModel.error != null)
                    mClassesViewModel.getClasses(classesType)
                else
                    getDataAfterClassChange(classUI)
            },
        )
    }
}

@Composable
fun LoadingWebView(
    url: String,
    config: WebViewConfig?,
    onFinished: () -> Unit,
) {
    // All three flags start false and are remembered here; WebViewContent receives the
    // MutableState objects, so changes it makes survive its own recompositions.
    val isLoading = remember { mutableStateOf(false) }
    val hasError = remember { mutableStateOf(false) }
    val progress = remember { mutableStateOf(false) }

    ScreenContainer {
        WebViewContent(
            url = url,
            config = config,
            progress = progress,
            hasError = hasError,
            isLoading = isLoading,
            onFinished = onFinished,
        )
    }
}

/**
 * Renders one user in the grid. Disabled users are faded to ContentAlpha.disabled. The overlay,
 * the primary colour and the semi-bold text all require both userUI.checked and isSelected, so a
 * checked user looks plain when the grid is not in selection mode.
 */
@Composable
fun SelectableUserItem(
    modifier: Modifier,
    userUI: CountryItem,
    isSelected: Boolean,
) {
    val alpha = if (userUI.isEnabled) 1f else ContentAlpha.disabled

    Column(
        modifier = modifier.alpha(alpha),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The Box stacks the overlay image over the avatar; both are the same 60dp circle, so the
        // overlay covers it exactly.
        Box {
            NetworkImage(
                Modifier.size(60.dp).clip(CircleShape),
                userUI.imageUrl,
                ContentScale.Crop,
                userPlaceholder,
                null,
            )

            // Selected
            if (userUI.checked && isSelected)
                ResourceImage(
                    Modifier.size(60.dp).clip(CircleShape),
                    selectedOverlay,
                    ContentScale.Crop,
                )
        }

        MessageText(
            modifier = modifier.padding(top = 4.dp),
            text = userUI.name,
            color = if (userUI.checked && isSelected) PrimaryColor else SecondaryTextColor,
            style = if (userUI.checked && isSelected) semiBoldStyle() else regularStyle(),
        )
    }
}

/**
 * Shows the users of the selected class in a four-column grid; isSelected switches between
 * selection mode (header plus tap to select) and navigation mode (tap calls onNextClick).
 */
@Composable
fun SelectableViewCompose(
    modifier: Modifier,
    classesViewModel: ClassesViewModel,
    isSelected: Boolean,
    onNextClick: () -> Unit,
) {
    val uiModel by classesViewModel.usersState.uiModel.collectAsState()
    // Recounted on every users emission; with 3 of 4 users checked it shows 3.
    val selectedCount by remember { derivedStateOf { uiModel.data.count { it.checked } } }

    // Every new users model is passed back to the view model, including the first one collected.
    LaunchedEffect(uiModel) {
        classesViewModel.onUsersChanged(uiModel)
    }

    // Nothing is drawn for an empty list, not even the header or the select-all box.
    if (uiModel.data.isNotEmpty()) {
        Column(modifier = modifier) {

            if (isSelected) {
                Row(modifier = Modifier.fillMaxWidth(1f)) {
                    MessageText(
                        modifier = Modifier.padding(start = 10.dp),
                        text = Strings.selectedLabel,
                    )
                    MessageText(
                        modifier = Modifier
                            .padding(start = 4.dp)
                            .weight(1f),
                        text = selectedCount.toString(),
                        textAlign = TextAlign.Start,
                        color = PrimaryColor,
                        style = mediumStyle(),
                    )
                    // Checked only when every user is checked: 4 of 4 shows checked, 3 of 4 shows
                    // unchecked, and tapping it then calls selectAllUsers(true).
                    CheckboxWithText(
                        modifier = Modifier.padding(end = 10.dp),
                        text = Strings.selectAll,
                        checked = selectedCount == uiModel.data.size,
                        icon = null,
                        onCheckedChange = { checked -> classesViewModel.selectAllUsers(checked) },
                    )
                }
            }

            // Fixed four columns, so 10 users fill rows of 4, 4 and 2.
            LazyVerticalGrid(
                columns = GridCells.Fixed(4),
                modifier = Modifier.fillMaxWidth(1f),
                contentPadding = PaddingValues(horizontal = 5.dp, vertical = 10.dp),
                verticalArrangement = Arrangement.spacedBy(5.dp),
                horizontalArrangement = Arrangement.spacedBy(5.dp),
            ) {
                items(uiModel.data.size) { index ->
                    val user = uiModel.data[index]
                    SelectableUserItem(
                        Modifier.clickableNoRipple(user.isEnabled) {
                            if (isSelected) classesViewModel.selectUser(user) else onNextClick()
                        },
                        userUI = user,
                        isSelected = isSelected,
                    )
                }
            }
        }
    }
}

