/*
 * Builds the Compose screens for a child's profile and a user's profile, plus the user picker
 * dialog they open. ChildProfileHost hands a Koin-injected ProfileViewModel to ChildProfileScreen.
 * That screen requests the child, shows a header, avatar and tabs, and renders ChildProfileContent
 * through a NavHost; remembered boolean and string flags decide which dialog is composed.
 * ProfileScreenHost and ProfileScreen load a user profile and run the delete, phone-verification
 * and sign-in dialogs through MutableState flags that ProfileContent also receives. UserTypeDialog
 * wraps UsersDialogView, which sends UsersViewModel results through SearchResultsView into
 * SelectableUserRow; selection lives in the view model and the save button returns it.
 */
package com.soldenor.modules.profile.presentation.view

import android.content.res.Resources
import android.net.Uri
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import childprofile.ChildInfoRoute
import com.soldenor.ToolbarTopPadding
import com.soldenor.core.LoadMoreHandler
import com.soldenor.core.data.local.UserType
import com.soldenor.core.data.model.CustomException
import com.soldenor.core.extensions.collectState
import com.soldenor.core.extensions.conditionalModifier as thenIf
import com.soldenor.core.permissions.CheckGalleryAndCameraPermissions as requestPermissions
import com.soldenor.modules.base.domain.Gender
import com.soldenor.modules.base.presentation.uimodel.ClassUI
import com.soldenor.modules.base.presentation.uimodel.MediaSourceType
import com.soldenor.modules.base.presentation.uimodel.view.ui.AppTabBar as ProfileTabs
import com.soldenor.modules.base.presentation.view.dialog.ShowClassesDialog as ClassesDialog
import com.soldenor.modules.base.presentation.view.ui.ActionButton as FilledButton
import com.soldenor.modules.base.presentation.view.ui.HeaderText as HeaderTitle
import com.soldenor.modules.base.presentation.view.ui.MessageText as Label
import com.soldenor.modules.base.presentation.view.ui.SoldeNorToolBarWithError as LoadingErrorView
import com.soldenor.modules.base.presentation.view.ui.ActionButtonWithLoading as PrimaryButton
import com.soldenor.modules.base.presentation.view.ui.AppTextField as SearchTextField
import com.soldenor.modules.base.presentation.view.ui.SmallText
import com.soldenor.modules.base.presentation.view.ui.TitleText as Title
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import com.soldenor.modules.base.presentation.viewmodel.ClassesViewModel
import com.soldenor.modules.base.presentation.viewmodel.UsersViewModel
import com.soldenor.modules.gallery.presentation.viewmodel.GalleryViewModel
import com.soldenor.modules.home.base.presentation.view.ListenToMedia
import com.soldenor.modules.invoices.presentation.view.ShowInvoiceDetailsDialog as InvoiceDetailsDialog
import com.soldenor.modules.invoices.presentation.viewmodel.InvoicesViewModel
import com.soldenor.modules.profile.presentation.param.StudentUpdateParam
import com.soldenor.modules.usermanagement.presentation.viewmodel.SignInViewModel as AccountViewModel
import com.soldenor.modules.profile.presentation.viewmodel.ProfileViewModel
import com.soldenor.modules.profile.presentation.viewmodel.ProfileViewModel2
import com.soldenor.modules.usermanagement.presentation.view.ShowMobileVerificationDialog
import app.nav.profile.ProfileContent
import app.nav.profile.ProfileViewModelCommand
import app.serial.builtin2.MiniChildModel
import components.ConfirmationDialog
import org.koin.androidx.compose.koinViewModel
import com.soldenor.modules.reports.assessment.presentation.viewmodel.AssessmentViewModel
import com.soldenor.modules.reports.daily_reports.parent.presentation.viewmodel.ParentReportsViewModel
import com.soldenor.modules.usermanagement.data.model.Grade
import com.soldenor.modules.usermanagement.data.model.UserMini
import model.UserItem
import com.soldenor.modules.usermanagement.presentation.entity.StudentEntity
import com.soldenor.modules.usermanagement.presentation.view.CompleteUserDataScreen
import images.defaultAvatar
import app.localization.LocalizedStrings
import logging.AppLogger
import modifiers.dashedBorder
import modifiers.noRippleClickable
import modifiers.roundedBackground
import org.koin.compose.koinInject
import scaffold.ScreenContainer
import screen.screenHeight
import screen.screenHeightFraction
import theme.BackgroundColor
import theme.BorderColor
import theme.AppColors
import theme.PrimaryColor
import theme.TextColor
import typography.AppTextStyles.regularText as regularTextStyle
import typography.AppTextStyles.selectedText as boldTextStyle
import androidx.compose.material3.Checkbox as AppCheckbox
import components.BackButton
import com.soldenor.core.presentation.view.ui.BaseDialogView
import components.MessageDialog
import components.NetworkImage

/**
 * Draws a titled card in which the whole full-width title row is the tap target for onEdit.
 * content is always drawn first and the empty label only when isEmpty is true. Callers that draw
 * content with forEach over an empty list draw nothing, and only the label appears.
 */
@Composable
fun ProfileSection(
    modifier: Modifier,
    title: String,
    isEmpty: Boolean,
    emptyText: String,
    onEdit: () -> Unit,
    content: @Composable () -> Unit,
) {
    Column(modifier = modifier) {
        Row(modifier = Modifier.fillMaxWidth(1.0f).noRippleClickable(true) { onEdit() }.padding(10.dp), verticalAlignment = Alignment.CenterVertically) {
            Title(modifier = Modifier.weight(1.0f), text = title, textAlign = TextAlign.Start)
        }
        content()
        // Shown when the section has nothing linked yet
        if (isEmpty) {
            // The label is centered with Column's align, which is only available because it sits
            // inside the Column scope above.
            Label(modifier = Modifier.align(Alignment.CenterHorizontally).padding(16.dp), text = emptyText)
        }
    }
}

/**
 * Wraps ProfileSection for classes: each ClassUI title becomes one line, an empty list shows
 * noClassesLinked, and tapping the title row calls showClassesDialog.
 */
@Composable
fun ClassesSection(
    modifier: Modifier,
    classes: List<ClassUI>,
    showClassesDialog: () -> Unit,
) {
    ProfileSection(
        modifier = modifier,
        title = LocalizedStrings.strings.classes,
        isEmpty = classes.isEmpty(),
        emptyText = LocalizedStrings.strings.noClassesLinked,
        onEdit = showClassesDialog,
        content = {
            classes.forEach { Title(modifier = Modifier.padding(top = 4.dp), text = it.title) }
        },
    )
}

/**
 * Casts the profile state's data to StudentEntity, so it may only be composed while that data is a
 * StudentEntity; any other type throws ClassCastException. The default modifier makes the column
 * scroll, and a caller passing its own modifier has to add verticalScroll itself. Each optional
 * field (gender, birth date, grade title) adds its label and value only when non-null. The classes
 * and parents sections are always drawn.
 */
@Composable
fun ChildProfileContent(
    mChildProfileViewModel: ProfileViewModel,
    modifier: Modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 16.dp),
    showParentsDialog: () -> Unit,
    showClassesDialog: () -> Unit,
    onViewProfile: (String) -> Unit,
) {
    // collectAsState recomposes this column on every new uiModel value, so the fields follow
    // reloads and updates without a separate refresh.
    val studentState = mChildProfileViewModel.childProfileState.uiModel.collectAsState()
    Column(modifier = modifier) {
        val student = studentState.value.data as StudentEntity
        HeaderTitle(modifier = Modifier.padding(top = 20.dp), text = student.username)
        val gender: Gender? = student.gender
        if (gender != null) {
            // Any non-null gender other than Gender.FEMALE is shown with the male label.
            val label = if (gender == Gender.FEMALE) LocalizedStrings.strings.female else LocalizedStrings.strings.male
            Label(modifier = Modifier.padding(top = 20.dp), text = LocalizedStrings.strings.gender)
            Title(modifier = Modifier.padding(top = 4.dp), text = label)
        }
        // The birth date is shown exactly as the stored string, with no date parsing or
        // formatting.
        val birthDate: String? = student.birthDate
        if (birthDate != null) {
            Label(modifier = Modifier.padding(top = 10.dp), text = LocalizedStrings.strings.birthDate)
            Title(modifier = Modifier.padding(top = 4.dp), text = birthDate)
        }
        // A missing grade and a grade with a null title both hide the grade row, because only
        // gradeTitle is checked.
        val grade: Grade? = student.grade
        val gradeTitle: String? = grade?.title
        if (gradeTitle != null) {
            Label(modifier = Modifier.padding(top = 10.dp), text = LocalizedStrings.strings.grade)
            Title(modifier = Modifier.padding(top = 4.dp), text = gradeTitle)
        }
        // A null studentClass becomes an empty list, so the section shows its empty label. A class
        // with a null title is mapped to an empty string rather than dropped, and every ClassUI
        // gets true as its third argument.
        ClassesSection(
            modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp).dashedBorder(color = BorderColor),
            classes = student.studentClass.orEmpty().map { ClassUI(it.id, it.title ?: "", true) },
            showClassesDialog = showClassesDialog,
        )
        // A null parents list is treated as empty, which makes ParentsSection show its empty text.
        ParentsSection(
            modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp).dashedBorder(color = BorderColor),
            parents = student.parents.orEmpty(),
            onViewProfile = onViewProfile,
            showParents = showParentsDialog,
        )
    }
}

/**
 * Wraps ProfileSection for parents: each row is tappable and passes that parent's id to
 * onViewProfile, and the title row calls showParents.
 */
@Composable
fun ParentsSection(
    modifier: Modifier,
    parents: List<UserMini>,
    onViewProfile: (String) -> Unit,
    showParents: () -> Unit,
) {
    ProfileSection(
        modifier = modifier,
        title = LocalizedStrings.strings.parentsInfo,
        isEmpty = parents.isEmpty(),
        emptyText = "No Data Linked",
        onEdit = showParents,
        content = {
            parents.forEach { parent ->
                LabeledIconRow(
                    modifier = Modifier.noRippleClickable(true) { onViewProfile(parent.id) },
                    image = parent.image,
                    name = parent.name,
                )
            }
        },
    )
}

/**
 * Resolves ProfileViewModel with koinInject, not koinViewModel, and composes the screen inside
 * collectState with onFinish. The same onFinish is also the screen's back action.
 */
@Composable
fun ChildProfileHost(
    childID: String,
    isEditable: Boolean = true,
    onFinish: () -> Unit,
) {
    val viewModel: ProfileViewModel = koinInject()
    collectState(onFinish) {
        ChildProfileScreen(
            childID = childID,
            isEditable = isEditable,
            mViewModel = viewModel,
            onBackPressed = onFinish,
        )
    }
}

/**
 * Shows one child's profile: it loads the child by childID, shows a header and round avatar, and
 * draws tabs and a NavHost whose single registered destination is ChildProfileContent. While the
 * route is ChildInfoRoute it adds system bar padding, the avatar and the tabs. Any other route
 * counts as full screen and hides them. Photo picking runs pickPhoto, then permissions, then the
 * media selection, then the update request. Dialog visibility is held in local remembered state.
 */
@Composable
fun ChildProfileScreen(
    childID: String,
    isEditable: Boolean,
    mViewModel: ProfileViewModel,
    onBackPressed: () -> Unit,
) {
    // This list state is handed to ProfileTabs and kept across recompositions.
    val listState = rememberLazyListState()
    // The controller is owned by this composable; both the NavHost and the load effect below
    // navigate with it.
    val navController = rememberNavController()
    val baseViewModel: AppInfoViewModel = koinInject()
    val usersViewModel: UsersViewModel = koinInject()
    val dailyReportsViewModel: ParentReportsViewModel = koinInject()
    val assessmentViewModel: AssessmentViewModel = koinInject()
    val invoicesViewModel: InvoicesViewModel = koinInject()
    val classesViewModel: ClassesViewModel = koinInject()
    val galleryViewModel: GalleryViewModel = koinInject()
    // Two separate streams: childProfileState drives the load and its error, and updateState
    // drives the photo update's loading, error and success dialog.
    val uiState = mViewModel.childProfileState.uiModel.collectAsState()
    val updateState = mViewModel.updateState.uiModel.collectAsState()
    var isClassesDialogOpen by remember { mutableStateOf(false) }
    var showUsersDialog by remember { mutableStateOf(false) }
    var invoiceId by remember { mutableStateOf("") }
    // Holds the current route as Any. The route is ChildInfoRoute at start and after each
    // successful load, and updateStateAndNotify writes it.
    val currentRoute = remember { mutableStateOf<Any>(ChildInfoRoute) }
    // Kept in remember, so the derived value is created once and recomputes only when currentRoute
    // changes. Example: a route other than ChildInfoRoute makes it true.
    val isFullScreen = remember { derivedStateOf { currentRoute.value != ChildInfoRoute } }
    // Both header values read uiState inside derivedStateOf, so they update when the profile's
    // image or username changes.
    val headerImage = remember { derivedStateOf<String?> { uiState.value.data.profileImage } }
    val headerTitle = remember { derivedStateOf<String?> { uiState.value.data.username } }
    var selectedTab by remember { mutableStateOf(0) }
    // Starts at 90.dp. AnimatedContent aligns the avatar TopCenter at exactly 90.dp and TopStart
    // for any other size.
    var avatarSize by remember { mutableStateOf(90.dp) }
    var pickPhoto by remember { mutableStateOf(false) }
    // While pickPhoto is true the permission request is composed. Its callback clears the flag
    // before anything else, which removes the request from the next composition. Only a granted
    // result opens image selection for CHILD_PROFILE, and only in single mode because of the true
    // argument.
    if (pickPhoto) {
        requestPermissions { granted: Boolean ->
            pickPhoto = false
            if (granted) baseViewModel.selectImages(MediaSourceType.CHILD_PROFILE, true)
        }
    }
    // Keyed on true, so this runs once per entry into composition. It skips the request when the
    // shared state already reports success, and then the data already held is shown.
    LaunchedEffect(true) {
        if (!uiState.value.isSuccess) mViewModel.requestChildProfile(childID)
    }
    // Only the first picked item is used, so the list must not be empty: first() throws on an
    // empty list. After the update request is sent, the selection in baseViewModel is cleared.
    ListenToMedia(
        baseViewModel,
        MediaSourceType.CHILD_PROFILE,
        // The picked photo (its uri as the ImageUploadModel image) is read through its Uri.
        onImages = { media ->
            mViewModel.updateStudentProfileInstaImage(StudentUpdateParam(id = childID, image = Uri.parse(media.first().image)))
            baseViewModel.clearMediaSelection()
        },
    )
    // Concatenating the id and the success flag gives one key that changes when either changes.
    // Example: id "42" gives "42false" while loading and "42true" once loaded, which reruns the
    // effect below.
    val loadKey = uiState.value.data.id + uiState.value.isSuccess
    // After each successful load the route is reset to ChildInfoRoute. launchSingleTop keeps a
    // second copy from being pushed when that route is already on top.
    LaunchedEffect(loadKey) {
        if (uiState.value.isSuccess) {
            currentRoute.value = ChildInfoRoute
            navController.navigate(ChildInfoRoute) { launchSingleTop = true }
        }
    }
    // Status bar padding is applied only outside full-screen mode; readBoolean reads the derived
    // state here.
    Box(
        modifier = Modifier.fillMaxSize().background(BackgroundColor)
            .thenIf(!readBoolean(isFullScreen)) { statusBarsPadding() },
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            Column(modifier = Modifier.fillMaxSize().weight(1.0f).padding(vertical = 10.dp)) {
                // In full-screen mode the header still appears while loading or on error, so the
                // back button remains reachable in those states.
                if (!isFullScreen.value || uiState.value.error != null || uiState.value.loading) {
                    ScreenHeader(
                        modifier = Modifier.fillMaxWidth().padding(top = ToolbarTopPadding).padding(horizontal = 16.dp),
                        image = headerImage.value,
                        title = headerTitle.value,
                        onBackIconClick = { onBackPressed() },
                    )
                }
                Box(modifier = Modifier.fillMaxSize()) {
                    // Navigation bar padding, like status bar padding, applies only outside
                    // full-screen mode.
                    Column(modifier = Modifier.fillMaxSize().thenIf(!isFullScreen.value) { navigationBarsPadding() }) {
                        if (!isFullScreen.value) {
                            Box(modifier = Modifier.fillMaxWidth()) {
                                // A change of avatarSize crossfades between sizes. Tapping the
                                // avatar sets pickPhoto, which starts the permission request
                                // above.
                                AnimatedContent(
                                    targetState = avatarSize,
                                    modifier = Modifier.align(Alignment.Center),
                                    transitionSpec = { fadeIn() togetherWith fadeOut() },
                                    contentAlignment = if (avatarSize == 90.dp) Alignment.TopCenter else Alignment.TopStart,
                                ) { height ->
                                    NetworkImage(
                                        Modifier.size(height).clip(CircleShape).noRippleClickable(true) { pickPhoto = true },
                                        uiState.value.data.profileImage,
                                        ContentScale.Crop,
                                        defaultAvatar(),
                                        null,
                                    )
                                }
                            }
                            // selectedTab holds the index of the selected tab. Tab clicks write it
                            // back.
                            ProfileTabs(
                                Modifier.padding(top = 10.dp).fillMaxWidth(),
                                uiState.value.isSuccess,
                                listState,
                                selectedTab,
                                listOf(
                                    LocalizedStrings.strings.info,
                                    LocalizedStrings.strings.dailyReport,
                                    LocalizedStrings.strings.skillsProgress,
                                    LocalizedStrings.strings.invoices,
                                    LocalizedStrings.strings.gallery,
                                ),
                                { index -> selectedTab = index },
                            )
                            // Divider between the tabs and the routed content; drawn only outside
                            // full-screen mode together with them.
                            HorizontalDivider(modifier = Modifier.fillMaxWidth(), color = BorderColor)
                        }
                        // All four transitions are None, so route changes swap content instantly.
                        // Only ChildInfoRoute is registered as a destination in this graph.
                        NavHost(
                            navController = navController,
                            startDestination = ChildInfoRoute,
                            modifier = Modifier.fillMaxSize(),
                            enterTransition = { EnterTransition.None },
                            exitTransition = { ExitTransition.None },
                            popEnterTransition = { EnterTransition.None },
                            popExitTransition = { ExitTransition.None },
                        ) {
                            composable<ChildInfoRoute> {
                                // onViewProfile is a no-op here, so tapping a parent row in this
                                // screen does nothing.
                                ChildProfileContent(
                                    mChildProfileViewModel = mViewModel,
                                    // The sections' titles open their edit dialogs only where the
                                    // profile is editable (a parent's route passes false).
                                    showParentsDialog = { if (isEditable) showUsersDialog = true },
                                    showClassesDialog = { if (isEditable) isClassesDialogOpen = true },
                                    onViewProfile = {},
                                )
                            }
                        }
                    }
                    // Sits over the content in the same Box. The spinner shows while either
                    // request is loading, the load error is the main error, and the update error
                    // is the overlay. Retry only requests the profile again.
                    LoadingErrorView(
                        loading = uiState.value.loading || updateState.value.loading,
                        error = uiState.value.error,
                        errorOverlay = updateState.value.error,
                        onRetry = { mViewModel.requestChildProfile(childID) },
                    )
                    // After a successful update the message is shown. Confirming writes an empty
                    // string through assignData and then leaves the screen through onBackPressed,
                    // in that order.
                    if (updateState.value.isSuccess) {
                        MessageDialog(
                            message = LocalizedStrings.strings.updatedSuccessfully,
                            onConfirm = {
                                mViewModel.updateState.assignData("")
                                onBackPressed()
                            },
                        )
                    }
                }
            }
        }
    }
    // Opens the parent picker with no preselected users. Every callback, including onFinish, only
    // clears showUsersDialog.
    if (showUsersDialog) {
        UserTypeDialog(
            modifier = Modifier.screenHeightFraction(80),
            usersViewModel = usersViewModel,
            userType = UserType.PARENT,
            selectedUsers = emptyList(),
            onViewProfile = { showUsersDialog = false },
            onFinish = { showUsersDialog = false },
            onDismiss = { showUsersDialog = false },
        )
    }
    // Shown while isClassesDialogOpen is true. Both callbacks clear it, so dismissing and
    // finishing close the dialog the same way.
    if (isClassesDialogOpen) ClassesDialog(
        Modifier.fillMaxWidth().height(screenHeight()),
        false,
        classesViewModel,
        { isClassesDialogOpen = false },
        { isClassesDialogOpen = false },
    )
    // Visible while invoiceId is non-empty. Clearing it to an empty string hides the dialog.
    if (invoiceId.isNotEmpty()) InvoiceDetailsDialog(
        Modifier.fillMaxWidth().screenHeightFraction(70),
        invoiceId,
        koinInject<InvoicesViewModel>(),
        { invoiceId = "" },
    )
}

/**
 * Returns state.value; called during composition it subscribes to the state exactly as a direct
 * .value read would.
 */
fun readBoolean(state: State<Boolean>): Boolean = state.value

// Stores the route as current and navigates to it
fun updateStateAndNotify(
    navController: NavHostController,
    state: MutableState<Any>,
    value: Any,
) {
    // The state is written before navigating. With ChildProfileScreen's currentRoute, any value
    // other than ChildInfoRoute turns isFullScreen true and hides the header, avatar and tabs on
    // the next recomposition.
    state.value = value
    navController.navigate(value)
}

/**
 * Always shows the back button. The avatar and the title are added only when non-empty, so null
 * and "" both hide them.
 */
@Composable
fun ScreenHeader(
    modifier: Modifier,
    image: String?,
    title: String?,
    onBackIconClick: () -> Unit,
) {
    Column(modifier = modifier) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            BackButton(modifier = Modifier.noRippleClickable(true) { onBackIconClick() })
            if (!image.isNullOrEmpty()) {
                NetworkImage(
                    Modifier.padding(horizontal = 10.dp).size(35.dp).clip(CircleShape),
                    image,
                    ContentScale.Crop,
                    defaultAvatar(),
                    null,
                )
            }
            if (!title.isNullOrEmpty()) {
                HeaderTitle(
                    modifier = Modifier.fillMaxWidth(1.0f).padding(horizontal = 10.dp, vertical = 0.dp),
                    text = title,
                    textAlign = TextAlign.Start,
                )
            }
        }
    }
}

/**
 * Caps the prompt at half the device screen height, using integer division on the dp value read
 * from the system configuration. Example: 800 becomes 400.dp, and 801 also becomes 400.dp.
 * skipHalfExpanded is set to true for the dialog.
 */
@Composable
fun SignInPromptDialog(
    onDismiss: () -> Unit,
    onMainSignInNavigate: () -> Unit,
) {
    val screenHeightDp = Resources.getSystem().configuration.screenHeightDp
    BaseDialogView(
        skipHalfExpanded = true,
        title = LocalizedStrings.strings.signIn,
        content = {
            SignInPrompt(
                modifier = Modifier.fillMaxWidth().heightIn(max = (screenHeightDp / 2).dp),
                onMainSignInNavigate = onMainSignInNavigate,
            )
        },
        onDismiss = onDismiss,
    )
}

@Composable
fun SignInPrompt(
    modifier: Modifier,
    onMainSignInNavigate: () -> Unit,
) {
    val viewModel: AccountViewModel = koinInject()
    // The loading state's data is read as a Boolean. While true, the button is disabled and shows
    // its progress indicator.
    val state = viewModel.getLoadingState().uiModel.collectAsState()
    Column(modifier = modifier) {
        Label(modifier = Modifier.weight(1.0f).padding(16.dp), text = LocalizedStrings.strings.signInFirst)
        PrimaryButton(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            text = LocalizedStrings.strings.signIn,
            enabled = !state.value.data,
            isLoading = state.value.data,
            onClick = { viewModel.signOut() },
        )
    }
    // Success and failure both lead to onMainSignInNavigate. It runs once each time either
    // state is reached.
    val shouldNavigate = (state.value.isSuccess && !state.value.data) || state.value.error != null
    // Keyed on the Boolean, so the effect reruns only when it flips. Recompositions that keep it
    // true do not navigate again, and a flip back to false reruns the effect without acting.
    LaunchedEffect(shouldNavigate) {
        if (shouldNavigate) onMainSignInNavigate()
    }
}

/**
 * Shows a checkbox, avatar and name with a separate View chip. Tapping the row toggles the local
 * selection, and the checkbox reports its own checked value. Both paths update the local state and
 * call onSelect with the new value, so the label's color and weight follow immediately.
 */
@Composable
fun SelectableUserRow(
    modifier: Modifier,
    name: String,
    image: String?,
    isSelected: Boolean,
    onSelect: (Boolean) -> Unit,
    onViewClick: () -> Unit,
) {
    // isSelected seeds the local state, and a change to the argument seeds it again while this
    // row stays composed.
    var selected by remember(isSelected) { mutableStateOf(isSelected) }
    Row(
        modifier = modifier.noRippleClickable(true) {
            selected = !selected
            onSelect(selected)
        },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AppCheckbox(
            modifier = Modifier.size(30.dp).padding(end = 5.dp),
            checked = selected,
            onCheckedChange = { checked ->
                selected = checked
                onSelect(checked)
            },
        )
        // Unlike the other avatar rows, this one passes null instead of defaultAvatar() as the
        // placeholder.
        NetworkImage(
            Modifier.padding(start = 5.dp, end = 10.dp).size(40.dp).clip(CircleShape),
            image,
            ContentScale.Crop,
            null,
            null,
        )
        Label(
            modifier = Modifier.weight(1.0f),
            text = name,
            textAlign = TextAlign.Start,
            color = if (selected) PrimaryColor else TextColor,
            style = if (selected) boldTextStyle() else regularTextStyle(),
        )
        // The View chip carries its own click handler and calls onViewClick with no argument; the
        // caller supplies the user's id.
        SmallText(
            modifier = Modifier.noRippleClickable(true) { onViewClick() }
                .padding(4.dp)
                .roundedBackground(AppColors.highlight)
                .padding(horizontal = 8.dp, vertical = 4.dp),
            text = LocalizedStrings.strings.view,
            color = PrimaryColor,
        )
    }
}

/**
 * Draws a 35.dp round avatar with defaultAvatar() as the placeholder and the name in bold. Any
 * click behaviour comes from the caller's modifier.
 */
@Composable
fun LabeledIconRow(
    modifier: Modifier,
    image: String?,
    name: String,
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        NetworkImage(Modifier.size(35.dp).clip(CircleShape), image, ContentScale.Crop, defaultAvatar(), null)
        Label(
            modifier = Modifier.padding(start = 8.dp),
            text = name,
            textAlign = TextAlign.Start,
            color = TextColor,
            style = boldTextStyle(),
        )
    }
}

/**
 * Same layout as ParentsSection, except that a tap passes the whole MiniChildModel to
 * onChildClick. An empty list shows noChildrenLinked, and the title row calls showParents.
 */
@Composable
fun ChildrenSection(
    modifier: Modifier,
    children: List<MiniChildModel>,
    onChildClick: (MiniChildModel) -> Unit,
    showParents: () -> Unit,
) {
    ProfileSection(
        modifier = modifier,
        title = LocalizedStrings.strings.children,
        isEmpty = children.isEmpty(),
        emptyText = LocalizedStrings.strings.noChildrenLinked,
        onEdit = showParents,
        content = {
            children.forEach { child ->
                LabeledIconRow(
                    modifier = Modifier.noRippleClickable(true) { onChildClick(child) },
                    image = child.image,
                    name = child.name,
                )
            }
        },
    )
}

/**
 * Shows a user's profile, either the signed-in user's or another user's, through ProfileContent.
 * It passes phoneClickState and deleteState down so ProfileContent can raise them, and this
 * function composes the dialogs those flags stand for. Account deletion is confirmed here and its
 * result leads to onMainSignInNavigate.
 */
@Composable
fun ProfileScreen(
    userId: String?,
    isEditable: Boolean,
    onBackClick: () -> Unit,
    onEditClick: () -> Unit,
    onViewImage: (String) -> Unit,
    onViewChildProfile: (String) -> Unit,
    openChatToUser: (String) -> Unit,
    onMainSignInNavigate: () -> Unit,
) {
    // isEditing starts false and is only ever cleared by the callbacks below.
    var isEditing by remember { mutableStateOf(false) }
    var showSignIn by remember { mutableStateOf(false) }
    // Raised by ProfileContent's phone link and delete button; acted on (and reset) below.
    val phoneClickState = remember { mutableStateOf(false) }
    val deleteState = remember { mutableStateOf(false) }
    // koinViewModel scopes this view model to the current ViewModelStoreOwner, while koinInject
    // below resolves the others directly from Koin.
    val updateViewModel: ProfileViewModel2 = koinViewModel()
    val deleteResult = updateViewModel.isUpdating.uiModel.collectAsState()
    val viewModel: ProfileViewModel = koinInject()
    val baseViewModel: AppInfoViewModel = koinInject()
    val userState = baseViewModel.user.collectAsState()
    val uiState = viewModel.userProfileState.uiModel.collectAsState()
    // A null userId means the signed-in user's own profile. Otherwise the userId is compared with the
    // current user's id, which may itself be null before the user loads.
    val isMyProfile = remember { derivedStateOf { userId == null || userId == userState.value?.id } }
    // The profile is fetched once per entry. A null userId asks for the signed-in user's own
    // profile.
    LaunchedEffect(true) {
        viewModel.requestUserProfile(userId)
    }
    ScreenContainer(false, "profile") {
        Column(modifier = Modifier.fillMaxSize()) {
            // The sign-in button appears only for the user's own profile when editing is allowed,
            // and it is disabled while the profile loads.
            if (isMyProfile.value && isEditable) {
                PrimaryButton(
                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                    text = LocalizedStrings.strings.signIn,
                    enabled = !uiState.value.loading,
                    isLoading = false,
                    onClick = { showSignIn = true },
                )
            }
            // The profile itself, with its own back and edit row.
            ProfileContent(
                onBackClick, onEditClick, isMyProfile, viewModel, userId.orEmpty(), uiState, onViewImage,
                { onViewChildProfile(it.id) }, isEditable, openChatToUser, userState, phoneClickState, deleteState,
            )
        }
    }
    // The delete button asks first; confirming deletes the account (UpdateProfileRepoImp.deleteAccount
    // revokes it at the server, then signs out locally), and the sign-in follows.
    if (deleteState.value) {
        // Confirming clears deleteState first, which closes the dialog, and then runs the command
        // on updateViewModel. Dismissing only clears the flag.
        ConfirmationDialog(
            message = LocalizedStrings.strings.deleteAccountWarning,
            onConfirm = {
                deleteState.value = false
                ProfileViewModelCommand(updateViewModel, 2).invoke()
            },
            onDismiss = { deleteState.value = false },
        )
    }
    // Keyed on isSuccess, so this runs when success flips. It navigates only if the result is both
    // a success and true; a successful false result stays on the screen.
    LaunchedEffect(deleteResult.value.isSuccess) {
        if (deleteResult.value.isSuccess && deleteResult.value.data) onMainSignInNavigate()
    }
    if (phoneClickState.value) {
        // The dialog is always composed with visible set to true while the flag is set; dismissing
        // clears the flag, which removes it.
        ShowMobileVerificationDialog(visible = true, onDismiss = { phoneClickState.value = false })
    }
    if (isEditing) {
        // CompleteUserDataScreen gets null as its first argument. Both its finishing callback and
        // its last callback close the editor, and the other two ignore their arguments.
        CompleteUserDataScreen(null, { _, _ -> isEditing = false }, { _, _, _ -> }, { _, _ -> }, { isEditing = false })
    }
    if (showSignIn) {
        // The sign-in dialog's dismissal clears showSignIn; onMainSignInNavigate is passed through
        // unchanged.
        SignInPromptDialog(onDismiss = { showSignIn = false }, onMainSignInNavigate = onMainSignInNavigate)
    }
}

/**
 * Composes ProfileScreen inside collectState with onFinish, and uses the same onFinish as the back
 * action. isEditable defaults to true.
 */
@Composable
fun ProfileScreenHost(
    userId: String?,
    isEditable: Boolean = true,
    onEditClick: () -> Unit,
    onImageView: (String) -> Unit,
    onMainSignInNavigate: () -> Unit,
    onViewChildProfile: (String) -> Unit,
    openChatToUser: (String) -> Unit,
    onFinish: () -> Unit,
) {
    collectState(onFinish) {
        ProfileScreen(
            userId = userId,
            isEditable = isEditable,
            onBackClick = onFinish,
            onEditClick = onEditClick,
            onViewImage = onImageView,
            onViewChildProfile = onViewChildProfile,
            openChatToUser = openChatToUser,
            onMainSignInNavigate = onMainSignInNavigate,
        )
    }
}

/**
 * Keeps its own query, seeded once from searchQuery; remember has no key, so later changes to
 * searchQuery do not reset it. Every keystroke is reported, and the IME search action reports the
 * current query again. A non-empty query with no results shows a not-found error in place of the
 * list, while an empty query always shows the list, even when it is empty.
 */
@Composable
fun SearchResultsView(
    modifier: Modifier,
    searchQuery: String,
    searchResults: List<UserMini>,
    content: @Composable (UserMini) -> Unit,
    onSearchQueryChange: (String) -> Unit,
    onNextPage: (String) -> Unit,
) {
    var query by remember { mutableStateOf(searchQuery) }
    // Logs the query and the result list on every recomposition of this view.
    AppLogger.log("AppDebug:SearchView $searchQuery  $searchResults")
    Column(modifier = modifier) {
        SearchTextField(
            hint = "Search for.. ",
            modifier = Modifier.fillMaxWidth(1.0f).dashedBorder(color = BorderColor),
            imeAction = ImeAction.Search,
            value = query,
            onValueChange = {
                query = it
                onSearchQueryChange(it)
            },
            onAction = {
                onSearchQueryChange(query)
            },
        )
        if (searchResults.isEmpty() && query.isNotEmpty()) {
            LoadingErrorView(
                modifier = Modifier.fillMaxWidth(1.0f).imePadding(),
                error = CustomException.notFound("no data found"),
            )
        } else {
            val listState = rememberLazyListState()
            // When the list nears its end, LoadMoreHandler calls onNextPage with the current local
            // query.
            LoadMoreHandler(listState) { onNextPage(query) }
            LazyColumn(
                modifier = Modifier.fillMaxWidth(1.0f).imePadding(),
                state = listState,
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // content is called once per UserMini, so the caller decides how each row looks
                // and reacts.
                items(searchResults) { content(it) }
            }
        }
    }
}

@Composable
fun UserTypeDialog(
    modifier: Modifier,
    usersViewModel: UsersViewModel,
    userType: UserType,
    selectedUsers: List<String>,
    onViewProfile: (String) -> Unit,
    onFinish: (List<UserMini>) -> Unit,
    onDismiss: () -> Unit,
) {
    // The title is chosen once, because remember has no key; a later change of userType keeps the
    // first title. PARENT and TEACHER have their own titles, and every other type uses the
    // children title.
    val title = remember {
        when (userType) {
            UserType.PARENT -> LocalizedStrings.strings.parentsInfo
            UserType.TEACHER -> LocalizedStrings.strings.teacher
            else -> LocalizedStrings.strings.children
        }
    }
    BaseDialogView(
        skipHalfExpanded = true,
        title = title,
        content = {
            UsersDialogView(
                modifier = modifier,
                userType = userType,
                usersViewModel = usersViewModel,
                selectedUsers = selectedUsers,
                onViewProfile = onViewProfile,
                onFinish = onFinish,
            )
        },
        onDismiss = onDismiss,
    )
}

/**
 * Shows a searchable, multi-select user list for one userType. On first composition it seeds the
 * view model with the preselected ids, each with an empty name, before calling
 * initialize(userType). Rows read their selected flag from the view model's data and toggle it
 * there. Save returns the users selected in the current data.
 */
@Composable
fun UsersDialogView(
    modifier: Modifier,
    userType: UserType,
    usersViewModel: UsersViewModel,
    selectedUsers: List<String>,
    onViewProfile: (String) -> Unit,
    onFinish: (List<UserMini>) -> Unit,
) {
    val uiModel = usersViewModel.usersState.uiModel.collectAsState()
    var query by remember { mutableStateOf("") }
    LaunchedEffect(true) {
        usersViewModel.updatePreviousSelectedUsers(selectedUsers.map { UserItem(it, "") })
        usersViewModel.initialize(userType)
    }
    Box(modifier = modifier) {
        // Any non-null loading value counts as loading. An error kind becomes CustomException.Kind
        // only when an entry with the same name exists, and otherwise becomes UNEXPECTED. Retry
        // reloads with the current query.
        LoadingErrorView(
            modifier = Modifier.fillMaxSize(),
            loading = uiModel.value.loading != null,
            // The users list reports the platform's error type; shown with the same message and kind.
            error = uiModel.value.error?.let { e ->
                CustomException(e.message, CustomException.Kind.entries.find { it.name == e.kind.name } ?: CustomException.Kind.UNEXPECTED)
            },
            onRetry = { usersViewModel.requestUsers(userType, null, query) },
        )
        Column(modifier = Modifier.fillMaxSize()) {
            SearchResultsView(
                modifier = Modifier.fillMaxWidth(1.0f).weight(1.0f).padding(horizontal = 10.dp),
                searchQuery = query,
                searchResults = uiModel.value.data.map { UserMini(it.id, it.name, it.image) },
                content = { user ->
                    SelectableUserRow(
                        modifier = Modifier.fillMaxWidth(),
                        name = user.name,
                        image = user.image,
                        isSelected = uiModel.value.data.any { it.id == user.id && it.isSelected },
                        onSelect = { usersViewModel.toggleUser(UserItem(user.id, user.name, user.image)) },
                        onViewClick = { onViewProfile(user.id) },
                    )
                },
                onSearchQueryChange = {
                    query = it
                    usersViewModel.requestUsers(userType, null, it)
                },
                // UsersViewModel loads the whole list at once; there is no next page to ask for.
                onNextPage = {},
            )
            // Save returns only the items marked selected in the current data, mapped to UserMini.
            // It does not close the dialog; the caller's onFinish decides that.
            FilledButton(
                modifier = Modifier.fillMaxWidth(1.0f).padding(bottom = 10.dp),
                text = LocalizedStrings.strings.save,
                height = 40.dp,
                onClick = { onFinish(uiModel.value.data.filter { it.isSelected }.map { UserMini(it.id, it.name, it.image) }) },
            )
        }
    }
}
