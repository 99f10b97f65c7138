/*
 * Renders the editable nap-time, toilet and subject sections of a report, with buttons to navigate
 * on or finish. Each section gets the current ReportCategoriesInfoUI, builds a changed copy on
 * every edit and passes it back through onStateUpdate. SelectableLearningInfoScreen sends that
 * copy to mReportViewModel.updateCategories, and the collected categoriesState recomposes the
 * sections with the new data. Lists are never changed in place: each edit copies the list,
 * replaces or removes one element and hands the new list upward. The screen and
 * mReportViewModel.onNavigate share one alertMessage state, which drives the alert dialog at the
 * end.
 */
package com.soldenor.modules.reports.add_report.presentation.view.fragment

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.soldenor.R
import com.soldenor.core.extensions.addBackgroundWithStroke
import com.soldenor.core.presentation.LocalStringResources as LocalAppStrings
import com.soldenor.core.presentation.view.ui.InstaAlerts
import com.soldenor.core.presentation.view.ui.TimeSelector
import com.soldenor.modules.base.presentation.view.ui.ActionButton
import com.soldenor.modules.base.presentation.view.ui.nonLazyGrid as NonLazyGrid
import com.soldenor.modules.base.presentation.view.ui.AppTextField
import com.soldenor.modules.reports.add_report.presentation.uimodel.InfoStatusUI
import com.soldenor.modules.reports.add_report.presentation.uimodel.ItemInfoUI
import com.soldenor.modules.reports.add_report.presentation.uimodel.ReportCategoriesInfoUI
import com.soldenor.modules.reports.add_report.presentation.viewmodel.AddEditReportViewModel
import com.soldenor.modules.reports.add_report.presentation.viewmodel.ReportViewModel
import com.soldenor.modules.reports.base.presentaion.view.custom.ReportHeaderExpandable
import com.soldenor.modules.reports.base.presentaion.view.custom.ReportMultipleSelectableItems
import com.soldenor.modules.reports.details.presentation.uimodel.ReportToiletInfoUI
import theme.AppColors

@Composable
fun NapTimesExpandableView(modifier: Modifier, data: ReportCategoriesInfoUI, onStateUpdate: (ReportCategoriesInfoUI) -> Unit) {
    // lastItem is null when there are no nap times, which makes the first clause false and leaves
    // the enabling decision to the isEmpty check.
    val lastItem = data.napTimes.lastOrNull()
    // A new nap time can be added once the last one has both times filled in, or when there is none yet
    val isEnabled = (!lastItem?.status?.firstOrNull()?.name.isNullOrEmpty() &&
            !lastItem?.status?.get(1)?.name.isNullOrEmpty()) || data.napTimes.isEmpty()
    // Example: with one nap whose times are "10:00" and "", isEnabled is false. The onAdd handler
    // appends an item with two empty statuses, which fill the from and to slots that AddNapTimes
    // reads at positions 0 and 1.
    ReportHeaderExpandable(
        modifier = modifier,
        icon = R.drawable.ic_sleeping,
        title = LocalAppStrings.current.napTimesTitle,
        content = {
            Column(modifier = Modifier.fillMaxWidth()) {
                // Keyed by the list value, so any change in the nap list, including an edited
                // time, recreates AddNapTimes rather than reusing its earlier composition.
                key(data.napTimes) {
                    // Each new nap list is wrapped into a copy of data, leaving the other
                    // categories untouched.
                    AddNapTimes(modifier = Modifier.fillMaxWidth().padding(10.dp), list = data.napTimes, onUpdate = {
                        onStateUpdate(data.copy(napTimes = it))
                    })
                }
            }
        },
        onAdd = {
            val list = data.napTimes.toMutableList()
            list.add(
                ItemInfoUI.create().copy(status = listOf(InfoStatusUI.empty(), InfoStatusUI.empty())))
            onStateUpdate(data.copy(napTimes = list))
        }, isEnabled = isEnabled
    )
}

@Composable
fun AddNapTimes(modifier: Modifier, list: List<ItemInfoUI>, onUpdate: (List<ItemInfoUI>) -> Unit) {
    // One column, one cell per nap time; the cell index is the position that the delete and time
    // callbacks use to edit the list.
    NonLazyGrid(1, list.size, modifier) { index ->
        val item = list[index]
        // Keyed by the item's value, so an edited time produces a new item and a freshly created
        // row.
        key(item) {
            Column(modifier = Modifier.fillMaxWidth()) {
                Column(modifier = Modifier.fillMaxWidth()) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // A null status falls back to empty values for display only; position 0
                        // holds the start time and position 1 the end time.
                        val from = item.status?.get(0) ?: InfoStatusUI.empty()
                        val to = item.status?.get(1) ?: InfoStatusUI.empty()
                        // Deleting removes the nap at this index, and later naps shift down one
                        // position in the list passed to onUpdate.
                        Image(
                            painter = painterResource(id = R.drawable.ic_delete),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(20.dp)
                                .size(30.dp)
                                .clickable {
                                    // The parent's list is read-only, so removal works on a
                                    // mutable copy.
                                    val updatedList = list.toMutableList()
                                    updatedList.removeAt(index)
                                    onUpdate(updatedList)
                                }
                        )
                        // Border and background switch between empty and selected colours
                        // depending on whether the start time is set; the callback writes only
                        // status position 0.
                        TimeSelector(
                            Modifier
                                .padding(5.dp)
                                .weight(1f)
                                .addBackgroundWithStroke(
                                    strokeColor = if (from.isEmpty()) AppColors.emptyBorder else AppColors.selectedBorder,
                                    backgroundColor = if (from.isEmpty()) AppColors.emptyBackground else AppColors.selectedBackground
                                )
                                .padding(5.dp),
                            from.name,
                            LocalAppStrings.current.fromTimeHint
                        ) { time ->
                            val updatedList = list.toMutableList()
                            // If the item's status is null, mapIndexed is skipped and the status
                            // stays null, so the chosen time is not stored. Example: status ("",
                            // "11:00") with time "10:00" becomes ("10:00", "11:00").
                            val current = updatedList[index]
                            updatedList[index] = current.copy(status = current.status?.mapIndexed { position, status ->
                                if (position == 0) status.copy(name = time) else status
                            })
                            onUpdate(updatedList)
                        }

                        // Mirrors the start selector, but reads and writes status position 1, the
                        // end time.
                        TimeSelector(
                            Modifier
                                .padding(5.dp)
                                .weight(1f)
                                .addBackgroundWithStroke(
                                    strokeColor = if (to.isEmpty()) AppColors.emptyBorder else AppColors.selectedBorder,
                                    backgroundColor = if (to.isEmpty()) AppColors.emptyBackground else AppColors.selectedBackground
                                )
                                .padding(5.dp),
                            to.name,
                            LocalAppStrings.current.toTimeHint
                        ) { time ->
                            val updatedList = list.toMutableList()
                            val current = updatedList[index]
                            // Only position 1 changes; the start time keeps whatever it held.
                            updatedList[index] = current.copy(status = current.status?.mapIndexed { position, status ->
                                if (position == 1) status.copy(name = time) else status
                            })
                            onUpdate(updatedList)
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun ToiletExpandableView(modifier: Modifier, data: ReportCategoriesInfoUI, onStateUpdate: (ReportCategoriesInfoUI) -> Unit) {
    // The last entry serves both to decide whether adding is enabled and as the template for the
    // new entry.
    val lastItem = data.toiletInfoUI.lastOrNull()
    // Adding is enabled only when a last entry exists and reports isValid; with an empty list the
    // button is disabled, and onAdd would append nothing anyway.
    ReportHeaderExpandable(
        modifier = modifier,
        icon = R.drawable.ic_toilet,
        title = LocalAppStrings.current.toiletTitle,
        content = {
            Column(modifier = Modifier.fillMaxWidth()) {
                // Keyed by list size, so the section is recreated only when entries are added or
                // removed, not when a count or checkbox changes.
                key(data.toiletInfoUI.size) {
                    AddToiletInfo(modifier = Modifier.fillMaxWidth().padding(10.dp), list = data.toiletInfoUI, onUpdate = {
                        onStateUpdate(data.copy(toiletInfoUI = it))
                    })
                }
            }
        },
        onAdd = {
            val list = data.toiletInfoUI.toMutableList()
            if (lastItem != null) {
                // The new entry reuses the last entry's place and type options with every
                // selection cleared.
                val placeList = lastItem.place?.map { it.copy(isSelected = false) }
                val typeList = lastItem.type?.map {
                    it.copy(isSelected = false)
                }
                // The positional copy gives empty strings to the first two constructor properties
                // of ReportToiletInfoUI and the cleared lists to the next two, so it depends on
                // that class's declaration order.
                list.add(lastItem.copy("", "", typeList, placeList))
            }
            onStateUpdate(data.copy(toiletInfoUI = list))
        }, isEnabled = lastItem?.isValid ?: false
    )
}

@Composable
fun AddToiletInfo(modifier: Modifier, list: List<ReportToiletInfoUI>, onUpdate: (List<ReportToiletInfoUI>) -> Unit) {
    // One column with one cell per toilet entry, addressed by index in every callback below.
    NonLazyGrid(1, list.size, modifier) { index ->
        val item = list[index]
        // Keyed by position, not by value: a keystroke in the count makes a new item, and a key
        // on it would recreate the field, which then loses focus after every character.
        key(index) {
            Column(modifier = Modifier.fillMaxWidth()) {
                Column(modifier = Modifier.fillMaxWidth()) {
                    Row(modifier = Modifier.fillMaxWidth()) {
                        // Each keystroke replaces the whole entry with a copy holding the new
                        // numberOfTimes text; the phone keyboard only limits which keys are
                        // offered, not what text is accepted.
                        AppTextField(
                            modifier = Modifier.width(80.dp),
                            hint = LocalAppStrings.current.numberOfTimesHint,
                            value = item.numberOfTimes,
                            keyboardType = KeyboardType.Phone,
                            onValueChange = { value ->
                                val updatedList = list.toMutableList()
                                updatedList[index] = updatedList[index].copy(numberOfTimes = value)
                                onUpdate(updatedList)
                            }
                        )
                        // The first entry cannot be removed
                        if (index != 0) {
                            // Removing an entry shifts later ones down, and because cells are
                            // keyed by index, each position's composition is reused for whichever
                            // entry moves into it.
                            Image(
                                painter = painterResource(id = R.drawable.ic_delete),
                                contentDescription = null,
                                modifier = Modifier
                                    .padding(20.dp)
                                    .size(30.dp)
                                    .clickable {
                                        // The removal works on a copy, and the parent replaces its
                                        // state with the shorter list.
                                        val updatedList = list.toMutableList()
                                        updatedList.removeAt(index)
                                        onUpdate(updatedList)
                                    }
                            )
                        }
                    }
                }
                // The checkbox updates build on the item and type captured for this composition;
                // each change recomposes this block with the new ones.
                item.type?.let { type ->
                    NonLazyGrid(2, type.size, Modifier.padding(top = 10.dp)) { position ->
                        val status = type[position]
                        // Two columns of type options; each checkbox toggles only its own option,
                        // so several types can be selected at once.
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // The new type list is built from the captured type list, with only
                            // the entry at this position changed.
                            Checkbox(
                                checked = status.isSelected,
                                onCheckedChange = { checked ->
                                    val updatedList = list.toMutableList()
                                    updatedList[index] = item.copy(type = type.mapIndexed { i, s ->
                                        if (i == position) s.copy(isSelected = checked) else s
                                    })
                                    onUpdate(updatedList)
                                }
                            )
                            // A null option name is shown as empty text.
                            Text(text = status.name.orEmpty())
                        }
                    }
                }
                // Place options work the same way as type options, using the place list instead.
                item.place?.let { place ->
                    NonLazyGrid(2, place.size, Modifier.padding(top = 10.dp)) { position ->
                        val status = place[position]
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // Only the place list of this entry is replaced; its type selections
                            // and count stay as they were.
                            Checkbox(
                                checked = status.isSelected,
                                onCheckedChange = { checked ->
                                    val updatedList = list.toMutableList()
                                    updatedList[index] = item.copy(place = place.mapIndexed { i, s ->
                                        if (i == position) s.copy(isSelected = checked) else s
                                    })
                                    onUpdate(updatedList)
                                }
                            )
                            Text(text = status.name.orEmpty())
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun SubjectsExpandableView(modifier: Modifier, data: ReportCategoriesInfoUI, onStateUpdate: (ReportCategoriesInfoUI) -> Unit) {
    // Subject selection is delegated to ReportMultipleSelectableItems, and each returned list
    // replaces subjects in a copy of data.
    ReportHeaderExpandable(
        modifier = modifier,
        icon = R.drawable.ic_subjects,
        title = LocalAppStrings.current.subjectsTitle,
        content = {
            ReportMultipleSelectableItems(
                modifier = Modifier.fillMaxWidth().padding(10.dp),
                list = data.subjects,
                onUpdate = {
                    onStateUpdate(
                        data.copy(
                            subjects = it
                        )
                    )
                }
            )
        })
}

/**
 * Hosts the three sections above a button row and routes every section update to
 * mReportViewModel.updateCategories.
 */
@Composable
fun SelectableLearningInfoScreen(mReportViewModel: ReportViewModel,
                                 mAddEditReportViewModel: AddEditReportViewModel,
                                 onNavigate:()->Unit,
                                 onDone:()->Unit
                                  ) {
    // An empty string means no alert; onNavigate receives this state and can set a message, which
    // makes the alert appear.
    val alertMessage = remember { mutableStateOf("") }
    // Strings are resolved during composition because the click lambdas run outside it, where
    // LocalAppStrings.current cannot be read.
    val toiletAlertMessage: String = LocalAppStrings.current.navigationAlertTitle
    val napTimesAlertMessage = LocalAppStrings.current.navigationAlertMessage
    // collectAsState recomposes the screen each time the categories or params state emits a new
    // model.
    val uiModel by mReportViewModel.categoriesState.uiModel.collectAsState()
    val loadingModel by mAddEditReportViewModel.paramsState.uiModel.collectAsState()
    ConstraintLayout(modifier = Modifier.fillMaxSize().padding(10.dp)) {
        val (buttons, list) = createRefs()
        // The list runs from the top of the parent to the top of the button row, and
        // fillToConstraints makes it take exactly that height.
        LazyColumn(
            modifier = Modifier.constrainAs(list) {
                top.linkTo(parent.top)
                bottom.linkTo(buttons.top)
                height = Dimension.fillToConstraints
            }
        ) {
            // All three sections sit in a single lazy item; while uiModel.data is null, the list
            // is empty.
            item {
                uiModel.data?.let { categories ->
                    SubjectsExpandableView(Modifier.fillMaxWidth(), categories) { mReportViewModel.updateCategories(it) }
                    NapTimesExpandableView(Modifier.fillMaxWidth(), categories) { mReportViewModel.updateCategories(it) }
                    ToiletExpandableView(Modifier.fillMaxWidth(), categories) { mReportViewModel.updateCategories(it) }
                }
            }
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 10.dp)
                .constrainAs(buttons) {
                    bottom.linkTo(parent.bottom)
                }
        ) {
            // The navigate button appears only when reportId is non-empty or childIds holds
            // exactly one element.
            if (!mAddEditReportViewModel.reportId
                    .isNullOrEmpty() || mAddEditReportViewModel.reportParam.childIds
                    .size == 1
            ) ActionButton(modifier = Modifier.padding(5.dp),
                title = LocalAppStrings.current.navigateButtonText, onClick = {
                mReportViewModel.onNavigate(
                    toiletAlertMessage, napTimesAlertMessage, {onNavigate.invoke()}, alertMessage
                )
            })
            // The weight makes Done take the row's remaining width; its loading flag comes from
            // paramsState.
            ActionButton(
                modifier = Modifier.padding(5.dp).weight(1f),
                text = LocalAppStrings.current.doneButtonText,
                loading = loadingModel.loading,
                onClick = onDone
            )
        }
    }

    // The alert shows while alertMessage is non-empty, and dismissing it resets the message to "",
    // which hides it.
    if (!alertMessage.value.isNullOrEmpty()) InstaAlerts(alertMessage = alertMessage.value, onDismiss = { alertMessage.value = "" })
}
