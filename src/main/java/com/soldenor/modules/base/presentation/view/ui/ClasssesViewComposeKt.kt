/*
 * Renders a card that names the currently selected class and, on demand, a row of selectable class
 * chips. ClassesViewCompose reads two flows from ClassesViewModel: the selected class drives the
 * header text, and the classes UI model drives the chip list. Tapping the change control toggles a
 * local expanded flag. While the flag is true, AppTabView lists the classes, and CLassItem draws
 * each one. A chip tap writes the chosen class into the selected-class flow, then republishes the
 * class list with only that entry marked selected, so the header and the chip highlight both
 * recompose.
 */
package com.soldenor.modules.base.presentation.view.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import colors.AppColors
import fonts.AppFonts

import com.soldenor.R
import com.soldenor.core.extensions.addBackgroundWithStroke
import com.soldenor.core.extensions.noRippleClickable
import com.soldenor.core.presentation.LocalStringResources as LocalAppStrings
import com.soldenor.modules.base.presentation.uimodel.ClassUI
import com.soldenor.modules.base.presentation.uimodel.view.ui.AppTabView
import com.soldenor.modules.base.presentation.viewmodel.ClassesViewModel

@Composable
fun ClassesViewCompose(modifier: Modifier, classesViewModel: ClassesViewModel) {
    // collectAsState keeps the subscription for as long as this composable stays in composition,
    // and every emitted value recomposes whatever reads it.
    val selectedClass by classesViewModel.selectedClassFlow.collectAsState()
    val uiModel by classesViewModel.classesState.uiModel.collectAsState()
    // This is held with remember only, so it survives recomposition but starts collapsed again
    // whenever this composable leaves and re-enters composition.
    val expanded = remember {
        mutableStateOf(false)
    }

    // With an empty class list nothing is drawn, not even the selected-class header.
    if (uiModel.data.isNotEmpty())
        Card(
            modifier = modifier,
            colors = CardDefaults.cardColors(
                containerColor = AppColors.surface
            ),
            elevation = CardDefaults.cardElevation(defaultElevation = 1.dp)
        ) {
            Column(
                modifier = Modifier.fillMaxWidth().padding(10.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {


                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Weight 1 gives the label and title the remaining width, pushing the change
                    // control to the end of the row.
                    Row(
                        modifier = Modifier.weight(1f)
                    ) {
                        MessageText(
                            text = LocalAppStrings.current.selectedClassLabel
                        )
                        MessageText(
                            modifier = Modifier.padding(start = 4.dp),
                            text = selectedClass.title,
                            color = AppColors.titleText,
                            fontWeight = AppFonts.titleWeight
                        )
                    }
                    Row(
                        modifier = Modifier.addBackgroundWithStroke()
                            .padding(horizontal = 10.dp, vertical = 5.dp)
                            .noRippleClickable {
                                // Each tap flips the flag, so the same control both opens and
                                // closes the chip list.
                                expanded.value = !expanded.value
                            },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        MessageText(
                            modifier = Modifier.padding(end = 4.dp),
                            text = LocalAppStrings.current.changeClassLabel, color = AppColors.accent
                        )
                        Image(
                            modifier = Modifier.size(15.dp),
                            painter = painterResource(R.drawable.ic_edit_box),
                            contentDescription = null,
                            colorFilter = ColorFilter.tint(AppColors.accent)
                        )
                    }
                }

                // The list state is created inside this branch, so its scroll position is dropped
                // on collapse and starts fresh on each expand.
                if (expanded.value) {
                    val listState =
                        rememberLazyListState()
                    // tapView receives an onClick for each item to hand to its chip, while the
                    // trailing lambda below receives the index of the chosen entry.
                    AppTabView(
                        modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                        listState = listState,
                        taps = uiModel.data,
                        tapView = { item, _, onClick ->
                            CLassItem(
                                modifier = Modifier,
                                classUI = item,
                                onClick = onClick
                            )
                        }
                    ) { index ->
                        // Select the tapped class and refresh the selection flag of every item
                        classesViewModel.selectedClassFlow.value = classesViewModel.classesState.data[index]
                        val classesState = classesViewModel.classesState
                        val classes = classesState.data as MutableList<ClassUI>
                        // Only the item at index ends up with isSelected true. For example,
                        // tapping index 2 of four classes yields false, false, true, false. copy
                        // leaves every other field of each item as it was.
                        classesState.showData(classes.mapIndexed { i, classUI -> classUI.copy(isSelected = index == i) })
                    }
                }
            }
        }
}

@Composable
fun CLassItem(modifier: Modifier, classUI: ClassUI, onClick: () -> Unit) {

    // A selected chip gets a solid accent fill with 10 percent rounded corners, while an
    // unselected one gets the stroked background plus 1 dp of padding.
    val rowModifier = if (classUI.isSelected) {
        modifier.background(AppColors.accent, RoundedCornerShape(10))
    } else {
        modifier.addBackgroundWithStroke().padding(1.dp)
    }
    // The text colour is inverted against the fill so the title stays readable: surface colour on
    // the accent fill, accent colour on the plain background.
    val titleColor = if (classUI.isSelected) AppColors.surface else AppColors.accent


    // onClick is the callback handed in through AppTabView's tapView, and tapping the chip runs it
    // without a ripple.
    MessageText(
        modifier = rowModifier
            .padding(horizontal = 8.dp, vertical = 5.dp)
            .noRippleClickable { onClick() },
        text = classUI.title,
        color = titleColor
    )
}
