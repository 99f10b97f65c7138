/*
 * Renders editable rows for the food items, followed by the drink items. Each row shows a title, a
 * tappable label that reveals a description field, and a four-column grid of status options where
 * only one can be selected. Rows never change the list they are given: each edit builds a changed
 * copy of the item. The matching callback then gets a new list with that item replaced at its
 * index, so the caller must pass the updated list back in for the change to appear.
 */
package com.soldenor.modules.reports.add_report.presentation.view.custom

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.soldenor.core.extensions.noRippleClickable
import com.soldenor.core.presentation.LocalStringResources
import com.soldenor.core.presentation.view.ui.InstaRadioWithTitleNext as InstaRadioWithTitle
import com.soldenor.modules.base.presentation.view.ui.AppTextField
import com.soldenor.modules.base.presentation.view.ui.MessageText
import com.soldenor.modules.base.presentation.view.ui.nonLazyGrid
import com.soldenor.modules.reports.add_report.presentation.uimodel.ItemInfoUI
import logging.AppLogger
import androidx.compose.ui.text.font.FontWeight

@Composable
fun AddFoodInfoViewWithCompose(
	modifier: Modifier,
	foodList: MutableList<ItemInfoUI>,
	drinkList: MutableList<ItemInfoUI>,
	onFoodUpdate: (MutableList<ItemInfoUI>) -> Unit,
	onDrinksUpdate: (MutableList<ItemInfoUI>) -> Unit
) {
	Column(modifier) {
		// The captured index lets the callback replace exactly this position, in a copy made with
		// toMutableList rather than in foodList itself.
		foodList.forEachIndexed { index, item ->
			AddFoodItem(
				modifier = Modifier
					.fillMaxWidth(),
				detailsInfoUI = item,
				onUpdate = { info ->
					val newList = foodList.toMutableList()
					newList[index] = info
					onFoodUpdate(newList)
				}
			)
		}
		// Drinks follow the same copy-and-replace path but report through onDrinksUpdate, so the
		// two lists are updated independently.
		drinkList.forEachIndexed { index, item ->
			AddFoodItem(
				modifier = Modifier
					.fillMaxWidth(),
				detailsInfoUI = item,
				onUpdate = { info ->
					val newList = drinkList.toMutableList()
					newList[index] = info
					onDrinksUpdate(newList)
				}
			)
		}
	}
}


@Composable
fun AddFoodItem(
	modifier: Modifier,
	detailsInfoUI: ItemInfoUI,
	onUpdate: (ItemInfoUI) -> Unit
) {
	// Visibility is kept per row across recompositions and starts hidden, even when the item
	// already has a description.
	var isDescriptionVisible by remember {
		mutableStateOf(false)
	}
	Column(modifier) {
		Row(
			modifier = Modifier.fillMaxWidth(),
			verticalAlignment = Alignment.CenterVertically
		) {

			if (detailsInfoUI.withTitle) {
				MessageText(
					modifier = Modifier.weight(1f),
					text = detailsInfoUI.name,
					maxLines = 5,
					fontWeight = FontWeight.Medium,
				)

			}
			if (detailsInfoUI.withDescription) {
				val stringResources = LocalStringResources.current
				MessageText(
					modifier = Modifier
						.padding(3.dp)
						.noRippleClickable {
							// Each tap flips the flag, showing or hiding the text field below the
							// row.
							isDescriptionVisible = !isDescriptionVisible
						},
					text = stringResources.description,
					fontWeight = FontWeight.Medium,
				)
			}


		}

		if (isDescriptionVisible) {
			val stringResources = LocalStringResources.current
			// Input that is empty or only whitespace is stored as null, so clearing the field
			// resets the description instead of keeping blank text.
			AppTextField(
				modifier = Modifier
					.fillMaxWidth()
					.padding(5.dp),
				hint = stringResources.description,
				value = detailsInfoUI.description ?: "",
				onValueChange = {
					onUpdate(detailsInfoUI.copy(description = if (it.isEmpty() || it.isBlank()) null else it))
				},
				onDone = {},
			)
		}

		// A null status list counts as size zero, so the grid appears only when there is at least
		// one status.
		if (detailsInfoUI.status?.size ?: 0 >= 1) {
			nonLazyGrid(
				modifier = modifier,
				column = 4,
				itemCount = detailsInfoUI.status?.size ?: 0
			) { index ->
				AppLogger.debug("AppDebug: foodItems ${detailsInfoUI.status}")
				detailsInfoUI.status?.get(index)?.let {
					key(it) {
						InstaRadioWithTitle(
							modifier = Modifier.padding(4.dp),
							title = it.name,
							checked = it.isSelected,
							weight = null,
							onSelect = { isSelected ->
								val newList = detailsInfoUI.status!!.map { status ->
									status.copy(
										isSelected = if (status.id == it.id) {
											// Selection is exclusive. For ids 1, 2, 3, selecting
											// id 2 yields false, true, false, while unchecking id
											// 2 leaves all three false.
											isSelected
										} else false
									)
								}
								onUpdate(detailsInfoUI.copy(status = newList))
							}
						)
					}
				}
			}
		}
	}
}
