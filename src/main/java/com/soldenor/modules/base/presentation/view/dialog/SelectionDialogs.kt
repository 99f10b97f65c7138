/*
 * Renders selection lists for classes, events, album types, grades and portals, and wraps each
 * list in an AppDialog with a localized title. The lists backed by a view model all work the same
 * way: they collect the repository's uiModel, start one load when first composed, and stack
 * AuthScreenContent (loading, error, retry) under a LazyColumn inside a Box. Single-select lists
 * pass the tapped item to the caller at once. The multi-select class list keeps its selection in
 * the view model through toggleClass and hands back the selected items only when OK is pressed.
 * The Show* wrappers with a showDialog flag compose nothing while it is false.
 */
package com.soldenor.modules.base.presentation.view.dialog

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Checkbox
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.soldenor.core.data.model.CustomException
import com.soldenor.modules.base.presentation.view.ui.AppButton
import com.soldenor.modules.base.presentation.view.ui.AuthScreenContent
import com.soldenor.modules.base.presentation.viewmodel.ClassUI
import com.soldenor.modules.base.presentation.viewmodel.ClassesViewModel
import com.soldenor.modules.base.presentation.viewmodel.GradeUI
import com.soldenor.modules.base.presentation.viewmodel.GradeViewModel
import com.soldenor.modules.base.presentation.viewmodel.PortalsViewModel
import com.soldenor.modules.gallery.presentation.param.AlbumType
import com.soldenor.modules.reports.events.list.presentation.viewmodel.EventUIModel
import com.soldenor.modules.reports.events.list.presentation.viewmodel.EventsViewModel
import components.AppDialog
import org.koin.androidx.compose.koinViewModel
import theme.LocalizedStrings

@Composable
fun ClassesDialogView(
    modifier: Modifier,
    viewModel: ClassesViewModel,
    selectedClasses: List<ClassUI>,
    onFinish: (List<ClassUI>) -> Unit
) {
    // Delegating with by subscribes this composable to the uiModel flow, so every new loading,
    // error or list value triggers a recomposition.
    val uiState by viewModel.repository.uiModel.collectAsState()

    // With the constant key true, the effect runs once when the view enters composition and not
    // again on recomposition. Closing and reopening the dialog re-enters composition and runs it
    // again.
    LaunchedEffect(key1 = true) {
        viewModel.getClasses(selectedClasses)
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // Box draws its children in order, so the Column below is drawn on top of this content.
        // Retry repeats the same getClasses call with the same selectedClasses.
        AuthScreenContent(
            modifier = Modifier.fillMaxSize(),
            loading = uiState.loading,
            errorMessage = uiState.error,
            onRetry = {
                viewModel.getClasses(selectedClasses)
            }
        )

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center
        ) {
            // weight(1f) gives the list only the height left over after the OK button, so the
            // button stays on screen however many classes there are.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                content = {
                    items(uiState.list) { item ->
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable {
                                    // The row click and the checkbox both call toggleClass, so a
                                    // tap anywhere on the row toggles the item. The check mark
                                    // follows item.isSelected, so it changes only after the view
                                    // model publishes an updated list.
                                    viewModel.toggleClass(item)
                                },
                            horizontalArrangement = Arrangement.SpaceEvenly,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // With weights 2 and 1, the name takes two thirds of the row width and
                            // the checkbox takes one third.
                            Text(
                                text = item.name,
                                fontSize = 30.sp,
                                modifier = Modifier.weight(2f)
                            )
                            Checkbox(
                                checked = item.isSelected,
                                onCheckedChange = {
                                    viewModel.toggleClass(item)
                                },
                                modifier = Modifier.weight(1f)
                            )
                        }
                        HorizontalDivider()
                    }
                }
            )

            // The button only calls onFinish. It passes the items whose isSelected is true in the
            // current list: in a three-item list where only the second is toggled on, onFinish
            // gets a one-item list. If nothing is selected, it gets an empty list.
            AppButton(
                modifier = Modifier.fillMaxWidth(),
                text = LocalizedStrings.strings.ok,
                height = 40.dp,
                cornerRadius = 0.dp,
                onClick = {
                    onFinish(uiState.list.filter { it.isSelected })
                }
            )
        }
    }
}

/**
 * This single-select overload keeps no selection state of its own. loadAll goes to getClasses both
 * on start and on retry, and a tap passes the class straight to onSelect.
 */
@Composable
fun ClassesDialogView(
    modifier: Modifier,
    viewModel: ClassesViewModel,
    loadAll: Boolean,
    onSelect: (ClassUI) -> Unit
) {
    val uiState by viewModel.repository.uiModel.collectAsState()

    LaunchedEffect(key1 = true) {
        viewModel.getClasses(loadAll)
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        AuthScreenContent(
            modifier = Modifier.fillMaxSize(),
            loading = uiState.loading,
            errorMessage = uiState.error,
            onRetry = {
                viewModel.getClasses(loadAll)
            }
        )

        // The list fills the Box and is drawn over the AuthScreenContent beneath it.
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            items(uiState.list) { item ->
                Text(
                    text = item.name,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onSelect(item) }
                )
                HorizontalDivider()
            }
        }
    }
}

/**
 * Lists events with the same load-once and retry pattern, and passes the tapped event to onSelect.
 */
@Composable
fun EventsDialogView(
    modifier: Modifier,
    viewModel: EventsViewModel,
    onSelect: (EventUIModel) -> Unit
) {
    val uiState by viewModel.repository.uiModel.collectAsState()

    LaunchedEffect(key1 = true) {
        viewModel.getEvents()
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        AuthScreenContent(
            modifier = Modifier.fillMaxSize(),
            loading = uiState.loading,
            errorMessage = uiState.error,
            onRetry = {
                viewModel.getEvents()
            }
        )

        LazyColumn(modifier = Modifier.fillMaxSize()) {
            items(uiState.list) { event ->
                Text(
                    text = event.name,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onSelect(event) }
                )
                HorizontalDivider()
            }
        }
    }
}

@Composable
fun AlbumTypeDialogView(
    modifier: Modifier,
    type: AlbumType?,
    onSelect: (AlbumType) -> Unit
) {
    // remember keeps the local choice across recompositions and starts from type, where null
    // leaves every radio button unselected. It has no key, so a later change to type is not picked
    // up while the dialog stays composed.
    val selectedType = remember { mutableStateOf(type) }
    // Offers exactly two options, in the order CLASS, EVENT.
    val albumTypes = remember { mutableStateOf(listOf(AlbumType.CLASS, AlbumType.EVENT)) }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            items(albumTypes.value) { albumType ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // The local state is updated before onSelect runs, so the radio button
                            // shows the new choice even if the caller keeps the dialog open.
                            selectedType.value = albumType
                            onSelect(albumType)
                        },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // With onClick set to null, the radio button does not handle taps itself, and
                    // the row's clickable receives them.
                    RadioButton(
                        selected = selectedType.value == albumType,
                        onClick = null
                    )
                    // Shows the enum constant's name exactly as declared.
                    Text(text = albumType.name)
                }
            }
        }
    }
}

/**
 * Lists grades loaded through getGrades and passes the tapped grade to onSelect.
 */
@Composable
fun GradeDialogView(
    modifier: Modifier,
    viewModel: GradeViewModel?,
    onSelect: (GradeUI) -> Unit
) {
    val uiState by viewModel!!.repository.uiModel.collectAsState()

    LaunchedEffect(key1 = true) {
        viewModel.getGrades()
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        AuthScreenContent(
            modifier = Modifier.fillMaxSize(),
            loading = uiState.loading,
            errorMessage = uiState.error,
            onRetry = {
                viewModel.getGrades()
            }
        )

        LazyColumn(modifier = Modifier.fillMaxSize()) {
            items(uiState.list) { grade ->
                Text(
                    text = grade.name,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onSelect(grade) }
                )
                HorizontalDivider()
            }
        }
    }
}

/**
 * The view model comes from Koin rather than from a parameter. A tap stores the portal in the view
 * model and then calls onSelected with no argument, so the chosen portal can only be read from
 * selectedPortal.
 */
@Composable
fun PortalsListView(
    modifier: Modifier,
    onSelected: () -> Unit
) {
    val portalsViewModel: PortalsViewModel = koinViewModel()
    val portals by portalsViewModel.portals.collectAsState()
    val selectedPortal by portalsViewModel.selectedPortal.collectAsState()

    LaunchedEffect(key1 = true) {
        portalsViewModel.getPortals()
    }

    LazyColumn(modifier = modifier) {
        items(portals) { portal ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        portalsViewModel.selectPortal(portal)
                        onSelected()
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                RadioButton(
                    selected = portal == selectedPortal,
                    onClick = null
                )
                Text(text = portal.name)
            }
        }
    }

    // While the portals list is empty, AuthScreenContent is composed after the list with an error
    // built through CustomException.fromMessage.
    if (portals.isEmpty()) {
        AuthScreenContent(errorMessage = CustomException.fromMessage(""))
    }
}

/**
 * While showDialog is false, nothing is composed, so ClassesDialogView leaves composition and
 * loads again the next time the dialog opens.
 */
@Composable
fun ShowClassesDialog(
    modifier: Modifier,
    showDialog: Boolean,
    mClassesViewModel: ClassesViewModel,
    selectedClasses: List<ClassUI>,
    onFinish: (List<ClassUI>) -> Unit,
    onDismiss: () -> Unit
) {
    if (showDialog) {
        AppDialog(
            title = LocalizedStrings.strings.classes,
            content = {
                ClassesDialogView(modifier, mClassesViewModel, selectedClasses, onFinish)
            },
            onDismiss = onDismiss
        )
    }
}

/**
 * Same gating as ShowClassesDialog, wrapping the single-select class list.
 */
@Composable
fun ShowSelectClassDialog(
    showDialog: Boolean,
    modifier: Modifier,
    loadAll: Boolean,
    mClassesViewModel: ClassesViewModel,
    onSelect: (ClassUI) -> Unit,
    onDismiss: () -> Unit
) {
    if (showDialog) {
        AppDialog(
            title = LocalizedStrings.strings.classes,
            content = {
                ClassesDialogView(modifier, mClassesViewModel, loadAll, onSelect)
            },
            onDismiss = onDismiss
        )
    }
}

/**
 * Shows the events list under the localized events title while showDialog is true.
 */
@Composable
fun ShowEventsDialog(
    showDialog: Boolean,
    modifier: Modifier,
    mEventsViewModel: EventsViewModel,
    onSelect: (EventUIModel) -> Unit,
    onDismiss: () -> Unit
) {
    if (showDialog) {
        AppDialog(
            title = LocalizedStrings.strings.events,
            content = {
                EventsDialogView(modifier, mEventsViewModel, onSelect)
            },
            onDismiss = onDismiss
        )
    }
}

/**
 * Shows the album type choice, starting from type, while showDialog is true.
 */
@Composable
fun ShowAlbumTypeDialog(
    showDialog: Boolean,
    modifier: Modifier,
    type: AlbumType?,
    onSelect: (AlbumType) -> Unit,
    onDismiss: () -> Unit
) {
    if (showDialog) {
        AppDialog(
            title = LocalizedStrings.strings.albumType,
            content = {
                AlbumTypeDialogView(modifier, type, onSelect)
            },
            onDismiss = onDismiss
        )
    }
}

/**
 * Has no showDialog flag: the dialog appears whenever this function is composed, so the caller
 * controls visibility by composing it conditionally.
 */
@Composable
fun ShowGradeDialog(
    modifier: Modifier,
    mGradeViewModel: GradeViewModel?,
    onSelect: (GradeUI) -> Unit,
    onDismiss: () -> Unit
) {
    AppDialog(
        title = LocalizedStrings.strings.grade,
        content = {
            GradeDialogView(modifier, mGradeViewModel, onSelect)
        },
        onDismiss = onDismiss
    )
}

/**
 * Selecting a portal and dismissing the dialog both end in onDismissCalled, so the caller cannot
 * tell from the callback which of the two happened.
 */
@Composable
fun ShowPortalDialog(
    modifier: Modifier,
    onDismissCalled: () -> Unit
) {
    val portalsViewModel: PortalsViewModel = koinViewModel()

    LaunchedEffect(key1 = true) {
        portalsViewModel.getPortals()
    }

    val selectedIndex = remember { mutableStateOf(0) }

    AppDialog(
        content = {
            PortalsListView(modifier, onDismissCalled)
        },
        onDismiss = onDismissCalled
    )
}
