/*
 * Builds the selection dialogs for classes, events, grades, gallery type and portals. Each
 * data-backed list collects a view model's UI-model flow and requests its data once through a
 * LaunchedEffect keyed on a constant. It then draws a loading/error view with a LazyColumn of
 * checkable rows on top, and on a check it updates the view model and calls the caller's onSelect.
 * The Show* functions place each list in BaseDialogView under a localized title. The portal dialog
 * switches by tab index between the user's communities and a join form, both getting their view
 * models from Koin.
 */
package com.soldenor.modules.base.presentation.view.dialog

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.ui.unit.dp
import com.soldenor.modules.base.presentation.uimodel.view.ui.AppTabBar
import com.soldenor.modules.base.presentation.view.ui.ActionButtonWithLoading
import com.soldenor.modules.base.presentation.view.ui.AppTextField
import com.soldenor.modules.community.presentation.viewmodel.CommunityViewModel
import components.MessageDialog
import utils.userMessage
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import com.soldenor.core.data.model.CustomException
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import components.AppDialog
import org.koin.compose.koinInject
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.soldenor.core.presentation.BaseUIModel
import com.soldenor.core.presentation.LocalStringResources
import com.soldenor.core.presentation.view.ui.BaseDialogView
import com.soldenor.core.presentation.view.ui.InstaCheckWithTitleNext
import com.soldenor.modules.base.presentation.GradeUI
import com.soldenor.modules.base.presentation.uimodel.ClassUI
import com.soldenor.modules.base.presentation.view.ui.SoldeNorToolBarWithError as LoadingErrorView
import com.soldenor.modules.base.presentation.viewmodel.AppSharedViewModel
import com.soldenor.modules.base.presentation.viewmodel.ClassesViewModel
import com.soldenor.modules.gallery.presentation.param.AlbumType
import com.soldenor.modules.reports.events.list.presentation.uimodel.EventUIModel
import com.soldenor.modules.reports.events.list.presentation.viewmodel.EventsViewModel

/**
 * Lists the teacher's classes from ClassesViewModel. Checking a row marks it selected in the view
 * model by its list position and passes a selected copy to onSelect. Unchecking writes a ClassUI
 * with an empty title into selectedClassFlow directly.
 */
@Composable
fun ClassesDialogView(
    modifier: Modifier,
    viewModel: ClassesViewModel,
    forceRefresh: Boolean,
    onSelect: (ClassUI)->Unit
) {
    val classesState = viewModel.classesState.uiModel.collectAsState()
    // The key is a constant, so the request runs once when this enters composition, not on every
    // recomposition; forceRefresh is passed through unchanged.
    LaunchedEffect(true){
        viewModel.requestTeacherClasses(forceRefresh)
    }
    return Box(modifier){
        // Composed first inside the Box, so the LazyColumn composed after it is drawn over it;
        // retry repeats the same request with the same forceRefresh.
        LoadingErrorView(
            modifier = Modifier.fillMaxSize(),
            loading = getClassesState(classesState).loading,
            error = classesState.value.error,
            onRetry = {
            viewModel.requestTeacherClasses(forceRefresh)
        })
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            reverseLayout = false
        ) {
            items(classesState.value.data){
                InstaCheckWithTitleNext(
                    modifier = Modifier.fillMaxWidth(),
                    title = it.title,
                    checked = it.isSelected
                ) { isChecked->
                    if (isChecked){
                        // indexOf finds the row by equality in the current list, so checking the
                        // third class sends 2.
                        viewModel.selectClass(classesState.value.data.indexOf(it))
                        // The copy has isSelected set to true, so the caller gets the item marked
                        // selected whatever flag the displayed row carried.
                        onSelect(it.copy(isSelected = true))
                    }
                    else
                        viewModel.selectedClassFlow.value = ClassUI("")
                }
            }
        }
    }
}


/**
 * Same pattern as the class list, fed by EventsViewModel's eventTitles.
 */
@Composable
fun EventsDialogView(
    modifier: Modifier,
    viewModel: EventsViewModel,
    onSelect: (EventUIModel)->Unit
) {
    val eventsState = viewModel.eventTitles.uiModel.collectAsState()
    LaunchedEffect(true){
        viewModel.requestEventsTitles()
    }
    return Box(modifier){
        LoadingErrorView(
            modifier = Modifier.fillMaxSize(),
            loading = getEventsState(eventsState).loading,
            error = eventsState.value.error,
            onRetry = {
            viewModel.requestEventsTitles()
        })
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            reverseLayout = false
        ) {
            items(eventsState.value.data){
                InstaCheckWithTitleNext(
                    modifier = Modifier.fillMaxWidth(),
                    title = it.title,
                    checked = it.isSelected
                ) { isChecked->
                    if (isChecked){
                        // The view model stores the event itself rather than an index; unchecking
                        // stores a default EventUIModel().
                        viewModel.selectEvent(it.copy(isSelected = true))
                        onSelect(it.copy(isSelected = true))
                    }else
                        viewModel.selectEvent(EventUIModel())
                }
            }
        }
    }
}

/**
 * Keeps its selection in local state instead of a view model and offers only CLASS and EVENT.
 */
@Composable
fun GalleryTypeDialogView(
    modifier: Modifier,
    type: AlbumType = AlbumType.CLASS,
    onSelect: (AlbumType)->Unit
) {
    // remember has no key, so a later change to the type argument does not reset the selection
    // while this stays in composition.
    val selectedState = remember{ mutableStateOf(type)}
    val types = remember{mutableStateOf(listOf(AlbumType.CLASS,AlbumType.EVENT))}
    return Box(modifier){
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            reverseLayout = false
        ) {
            items(types.value){
                InstaCheckWithTitleNext(
                    modifier = Modifier.fillMaxWidth(),
                    title = GetGalleryTypeName(it),
                    checked = (it == selectedState.value)
                ) { isChecked->
                    if (isChecked){
                        selectedState.value = it
                        onSelect(it)
                    }
                }
            }
        }
    }
}

/**
 * Same pattern again, fed by AppSharedViewModel's grades.
 */
@Composable
fun GradeDialogView(
    modifier: Modifier,
    viewModel: AppSharedViewModel,
    onSelect: (GradeUI)->Unit
){
    val gradesState = viewModel.grades.uiModel.collectAsState()
    LaunchedEffect(true){
        viewModel.requestGrades()
    }
    return Box(modifier){
        LoadingErrorView(
            modifier = Modifier.fillMaxSize(),
            loading = getGradesState(gradesState).loading,
            error = gradesState.value.error,
            onRetry = {
            viewModel.requestGrades()
        })
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            reverseLayout = false
        ) {
            items(gradesState.value.data){
                InstaCheckWithTitleNext(
                    modifier = Modifier.fillMaxWidth(),
                    title = it.title,
                    checked = it.isSelected
                ) { isChecked->
                    if (isChecked){
                        // Unchecking instead stores a GradeUI built from two empty strings as the
                        // selected grade.
                        viewModel.selectGrade(it.copy(isSelected = true))
                        onSelect(it.copy(isSelected = true))
                    }else
                        viewModel.selectGrade(GradeUI("",""))
                }
            }
        }
    }
}

/**
 * The modifier, view model, forceRefresh and onSelect go to the list unchanged; only the title and
 * onDismiss are handled here.
 */
@Composable
fun ShowClassesDialog(
    modifier: Modifier,
    forceRefresh: Boolean = false,
    viewModel: ClassesViewModel,
    onSelect: (ClassUI)->Unit,
    onDismiss: () -> Unit
) {
    return BaseDialogView(
        title = LocalStringResources.current.classesTitle,
        content = {ClassesDialogView(modifier, viewModel, forceRefresh, onSelect)},
        onDismiss = onDismiss
    )
}

@Composable
fun ShowEventsDialog(
    modifier: Modifier,
    viewModel: EventsViewModel,
    onSelect: (EventUIModel)->Unit,
    onDismiss: () -> Unit
) {
    return BaseDialogView(
        title = LocalStringResources.current.eventsTitle,
        content = {EventsDialogView(modifier,viewModel,onSelect)},
        onDismiss = onDismiss
    )
}

@Composable
fun ShowGradesDialog(
    modifier: Modifier,
    viewModel: AppSharedViewModel,
    onSelect: (GradeUI)->Unit,
    onDismiss: () -> Unit
) {
    return BaseDialogView(
        title = LocalStringResources.current.gradesTitle,
        content = {GradeDialogView(modifier, viewModel,onSelect)},
        onDismiss = onDismiss
    )
}

@Composable
fun ShowGalleryTypeDialog(
    modifier: Modifier,
    type: AlbumType = AlbumType.CLASS,
    onSelect: (AlbumType)->Unit,
    onDismiss: () -> Unit
) {
    return BaseDialogView(
        title = LocalStringResources.current.galleryTypeTitle,
        content = {GalleryTypeDialogView(modifier,type, onSelect)},
        onDismiss = onDismiss
    )
}


/**
 * Any type other than EVENT gets the classes title, so CLASS maps to classesTitle.
 */
@Composable
fun GetGalleryTypeName(type: AlbumType) = if (type == AlbumType.EVENT)
    LocalStringResources.current.eventsTitle
else LocalStringResources.current.classesTitle

/**
 * These helpers only read state.value; reading it during composition subscribes the caller to
 * later changes of the state.
 */
fun getClassesState(state: State<BaseUIModel<List<ClassUI>>>) = state.value

fun getEventsState(state: State<BaseUIModel<List<EventUIModel>>>) = state.value

fun getGradesState(state: State<BaseUIModel<List<GradeUI>>>) = state.value

/**
 * The nurseries (portals) of the signed-in user, with the current one checked. Moved here from
 * SelectionDialogs.kt (the spare copy of this file, kept out); its portals view model is the app's
 * AppInfoViewModel: the user's communities are the portals, the current community the selected one.
 */
@Composable
fun PortalsListView(
    modifier: Modifier,
    onSelected: () -> Unit
) {
    // Taken from Koin rather than a parameter, so the dialog uses whatever AppInfoViewModel the
    // Koin module provides.
    val portalsViewModel: AppInfoViewModel = koinInject()
    val user by portalsViewModel.user.collectAsState()
    // Rows come from the user's communitiesUI, while the checked row comes from the separate
    // communities flow by matching id.
    val portals = user.communitiesUI
    val selectedPortal by portalsViewModel.communities.collectAsState()

    // getCommunities runs once per entry into composition.
    LaunchedEffect(key1 = true) {
        portalsViewModel.getCommunities()
    }

    LazyColumn(modifier = modifier) {
        // Tapping a row stores the choice as the current community, then calls onSelected; in
        // ShowPortalDialog that callback closes the dialog.
        items(portals) { portal ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // Nothing waits for the save, since the callback is empty, so onSelected
                        // runs straight after the call.
                        portalsViewModel.saveCurrentCommunity(portal) {}
                        onSelected()
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // onClick is null, so the radio button only shows state; taps are handled by the
                // Row's clickable.
                RadioButton(
                    selected = portal.id == selectedPortal.id,
                    onClick = null
                )
                Text(text = portal.name)
            }
        }
    }

    // With no portals, an error view is composed after the list, in the same parent.
    if (portals.isEmpty()) {
        LoadingErrorView(error = CustomException.fromMessage(""))
    }
}

/**
 * The join form of the portals dialog (moved here from PortalsDialog.kt, the spare copy of this
 * file, kept out): a nursery's code and a note for it; joining asks the nursery through
 * CommunityViewModel.joinPortal. A guest is sent to sign in instead.
 */
@Composable
fun JoiningView(
    modifier: Modifier,
    onSignInCLick: () -> Unit,
    onDismissCalled: () -> Unit,
) {
    // Both view models come from Koin; the user entity decides between joining and signing in.
    val viewModel: CommunityViewModel = koinInject()
    val userViewModel: AppInfoViewModel = koinInject()
    val userEntity = userViewModel.user.collectAsState()

    // One join result drives the fields, the button and both message dialogs; while it is loading,
    // every input is disabled.
    val joinState = viewModel.getJoinPortalRes().uiModel.collectAsState()
    val referralCode = remember {
        mutableStateOf("")
    }

    val password = remember {
        mutableStateOf("")
    }

    Box(modifier) {

        Column(modifier = Modifier.fillMaxSize()) {

            AppTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp),
                hint = LocalStringResources.current.referralCode,
                value = referralCode.value,
                enabled = !joinState.value.loading,
            ) {
                referralCode.value = it
            }

            AppTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp),
                hint = LocalStringResources.current.password,
                value = password.value,
                enabled = !joinState.value.loading
            ) {
                password.value = it
            }

            // The button needs a non-empty referral code; the password may be empty.
            ActionButtonWithLoading(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 20.dp, bottom = 10.dp),
                text = LocalStringResources.current.joinPortal,
                loading = joinState.value.loading,
                enabled = referralCode.value.isNotEmpty() && !joinState.value.loading
            ) {
                // A user entity that isEmpty counts as a guest and is sent to onSignInCLick, and
                // no join request is made.
                if (userEntity.value.isEmpty())
                    onSignInCLick.invoke()
                else
                    viewModel.joinPortal(referralCode.value, password.value)
            }
        }

    }

    // Confirming the success message resets the view model's join request state before dismissing
    // the portal dialog.
    if (joinState.value.isSuccess) {
        MessageDialog(LocalStringResources.current.joinedSuccessfully, onConfirm = {
            viewModel.resetRequestState()
            onDismissCalled()
        })
    }

    // The error is shown through userMessage; confirming calls hideError on the join result rather
    // than resetting the whole request.
    joinState.value.error?.let {
        MessageDialog(it.userMessage(null), onConfirm = {
            viewModel.getJoinPortalRes().hideError()
        })
    }
}

/**
 * Shows the portals list or the join form in one AppDialog, switched by a tab bar.
 */
@Composable
fun ShowPortalDialog(
    modifier: Modifier,
    onDismissCalled: () -> Unit,
    showJoinTab: Boolean = false,
    onSignInCLick: () -> Unit = {},
) {
    // 0 shows the portals list, 1 the join form
    val tabIndex = remember {
        // remember has no key, so showJoinTab sets only the starting tab; later taps own the
        // index.
        mutableStateOf(if (showJoinTab) 1 else 0)
    }
    AppDialog(
        content = {
            Column(modifier) {
                AppTabBar(
                    modifier = Modifier.fillMaxWidth(),
                    listState = rememberLazyListState(),
                    selectedIndex = tabIndex.value,
                    taps = listOf(LocalStringResources.current.portals, LocalStringResources.current.joinPortal),
                ) {
                    // The tab bar reports the tapped index, 0 for portals and 1 for joining, in
                    // the order of the taps list.
                    tabIndex.value = it
                }
                if (tabIndex.value == 0) {
                    // Both tabs receive onDismissCalled, so choosing a portal or confirming a
                    // successful join closes the dialog.
                    PortalsListView(Modifier.fillMaxWidth().padding(top = 10.dp), onDismissCalled)
                } else {
                    JoiningView(Modifier.fillMaxWidth().padding(10.dp), onSignInCLick, onDismissCalled)
                }
            }
        },
        onDismiss = onDismissCalled
    )
}
