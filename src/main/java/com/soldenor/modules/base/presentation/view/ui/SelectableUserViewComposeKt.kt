/*
 * Shows a grid of users that can be picked singly or several at a time, and writes each pick back
 * to the view model. SelectableViewCompose collects the users list from ClassesViewModel and gives
 * each entry to SelectableUser, which draws it. A tap or the select-all box builds a new list with
 * changed selected flags and passes it to usersState.showData. The collected state then redraws
 * the grid and the selected count. Users with isEditable false keep their flag unchanged.
 */
package com.soldenor.modules.base.presentation.view.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import colors.AppColors

import com.soldenor.R
import com.soldenor.core.extensions.noRippleClickable
import com.soldenor.core.presentation.LocalStringResources
import com.soldenor.core.presentation.view.ui.InstaCheckWithTitleNext
import com.soldenor.core.presentation.view.ui.InstaImage
import com.soldenor.modules.base.presentation.viewmodel.ClassesViewModel

import fonts.AppFonts

import androidx.compose.material.ContentAlpha

import model.UserItem as ChildItem

/**
 * Draws one user as a 60 dp circular photo with its name below it, styled by the selected and
 * isEditable flags.
 */
@Composable
fun SelectableUser(
    modifier: Modifier,
    userUI: ChildItem,
) {
    // Users that are not enabled are drawn faded
    Column(
        modifier = modifier
            .alpha(if (userUI.isEditable) 1f else ContentAlpha.disabled),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The Box stacks its children, so the selection badge is drawn on top of the photo at the
        // same size and clip.
        Box(
            modifier = Modifier,
        ) {
            InstaImage(
                modifier = Modifier
                    .size(60.dp)
                    .clip(CircleShape),
                imageUrl = userUI.image,
                contentScale = ContentScale.Crop,
                defaultImage = R.drawable.app_icon,
            )
            // The badge appears only for selected users, so the overlay alone shows selection on
            // the image.
            if (userUI.selected) {
                Image(
                    modifier = Modifier
                        .size(60.dp)
                        .clip(CircleShape),
                    painter = painterResource( id = (R.drawable.ic_item_selected_circular)),
                    contentScale = ContentScale.Crop,
                    contentDescription = null,
                )
            }
        }
        // The caller's modifier is applied here as well as to the Column; the fixed 40 dp height
        // keeps every grid cell the same height whatever the name length.
        MessageText(
            modifier = modifier
                .padding(top = 4.dp)
                .height(40.dp),
            text = userUI.name,
            color = if (userUI.selected) AppColors.selectedColor
            else AppColors.unselectedColor,
            fontWeight = if (userUI.selected) AppFonts.selectedFont
            else AppFonts.unselectedFont,
        )
    }
}

/**
 * Lists the users as a four-column grid under a header with the selected count and, in
 * multi-select mode, a select-all box.
 */
@Composable
fun SelectableViewCompose(
    modifier: Modifier,
    classesViewModel: ClassesViewModel,
    multiSelect: Boolean,
) {
    // The screen redraws each time the view model sends a new list to uiModel.
    val usersState by classesViewModel.usersState.uiModel.collectAsState()
    // derivedStateOf reads usersState, so the count is recomputed each time a new list arrives.
    val selectedUsersSize by remember {
        derivedStateOf {
            usersState.data.filter { it.selected }.size
        }
    }

    // Nothing is drawn at all, not even the header, while the list is empty.
    if (usersState.data.isNotEmpty()) {
        Column(
            modifier = modifier
        ) {
            Row(Modifier.fillMaxWidth()) {
                MessageText(
                    text = LocalStringResources.current.selectedTitle,
                    modifier = Modifier.padding(start = 10.dp),
                )

                // A weight of 1f gives the count all the spare width, which pushes the select-all
                // box to the right edge.
                MessageText(
                    text = selectedUsersSize.toString(),
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .weight(1f),
                    maxLines = 5,
                    color = AppColors.selectedColor,
                    fontWeight = AppFonts.countFont,
                )

                if (multiSelect) {
                    // Checking selects every enabled user, unchecking clears the selection
                    InstaCheckWithTitleNext(
                        Modifier.padding(end = 10.dp),
                        LocalStringResources.current.selectAll,
                        false,
                        null,
                    ) {
                        // it is the new checked value; with users A (enabled) and B (disabled) and
                        // it true, A becomes selected and B unselected.
                        classesViewModel.usersState.showData(classesViewModel.usersState.data.map { child ->
                            child.copy(selected = it && child.isEditable)
                        })
                    }
                }
            }
            LazyVerticalGrid(
                columns = GridCells.Fixed(4),
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(horizontal = 5.dp, vertical = 10.dp),
                verticalArrangement = Arrangement.spacedBy(5.dp),
                horizontalArrangement = Arrangement.spacedBy(5.dp),
            ) {
                items(usersState.data) { user ->
                    SelectableUser(
                        modifier = Modifier.noRippleClickable {
                            // Taps on disabled users are ignored, so their flags never change from
                            // a tap.
                            if (user.isEditable) {
                                classesViewModel.usersState.showData(classesViewModel.usersState.data.map { child ->
                                    if (multiSelect) {
                                        // In multi-select only the tapped user flips; for example,
                                        // with B already selected, tapping A leaves both A and B
                                        // selected.
                                        if (child.id == user.id && child.isEditable) {
                                            child.copy(selected = !child.selected)
                                        } else {
                                            child
                                        }
                                    } else {
                                        // In single-select every flag is rewritten; with B
                                        // selected, tapping A gives A true and B false, so at most
                                        // one user stays selected.
                                        child.copy(selected = child.id == user.id && child.isEditable)
                                    }
                                })
                            }
                        },
                        userUI = user,
                    )
                }
            }
        }
    }
}
