/*
 * Shows a search field in a card, with a search icon, a text field bound to the caller's query
 * state, and a clear button shown only while the query is non-empty. Each edit writes query.value
 * and goes to onQueryChange, and onClear also runs when the text becomes empty. Submitting passes
 * the text to onQueryChange and then to onSearch. When the view first appears, the field requests
 * focus, and gaining focus asks the software keyboard to show.
 */
package com.soldenor.core.presentation.view

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.soldenor.modules.base.presentation.view.ui.TextFieldWithHolder
import modifiers.noRippleClickable
import components.ResourceImage as ResourceIcon
import resources.Res
import resources.ic_cancel
import resources.ic_search

@Composable
fun SearchView(
    modifier: Modifier = Modifier,
    label: String,
    textStyle: TextStyle,
    keyboardOptions: KeyboardOptions,
    onClear: () -> Unit,
    onQueryChange: (String) -> Unit,
    onSearch: (String) -> Unit,
    query: MutableState<String>
) {
    Card {
        val focusRequester = remember { FocusRequester() }
        val keyboardController = LocalSoftwareKeyboardController.current
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            ResourceIcon(resource = Res.drawable.ic_search)
            Spacer(Modifier.width(8.dp))
            // The caller's modifier is applied to the text field inside the row, not to the card.
            TextFieldWithHolder(
                holder = label,
                modifier = modifier
                    .weight(1f)
                    .focusRequester(focusRequester)
                    .onFocusChanged { focusState ->
                        if (focusState.isFocused) {
                            // keyboardController is null when no software keyboard controller is
                            // provided, and then nothing is shown.
                            keyboardController?.show()
                        }
                    },
                textStyle = textStyle,
                value = query.value,
                keyboardOptions = keyboardOptions,
                onValueChange = {
                    query.value = it
                    onQueryChange(it)
                    if (it.isEmpty()) {
                        onClear()
                    }
                },
                onSearch = {
                    onQueryChange(it)
                    onSearch(it)
                }
            )
            if (query.value.isNotEmpty()) {
                ResourceIcon(
                    Modifier
                        .size(22.dp)
                        .padding(3.dp)
                        .noRippleClickable(true) {
                            // This path calls onClear but not onQueryChange, so onQueryChange
                            // never receives the empty string from the clear button.
                            query.value = ""
                            onClear()
                        },
                    Res.drawable.ic_cancel
                )
            }
            // A constant key runs this once per entry into composition, so focus, and with it the
            // keyboard, is requested when the view appears and not on recomposition.
            LaunchedEffect(false) {
                focusRequester.requestFocus()
            }
        }
    }
}
