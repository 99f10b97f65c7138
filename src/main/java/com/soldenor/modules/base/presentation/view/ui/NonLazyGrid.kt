package com.soldenor.modules.base.presentation.view.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A grid that composes all its cells at once (usable inside a scrolling column, where a lazy grid
 * can't be nested): [itemCount] cells laid out in rows of [column] equal-width cells; [content]
 * gets each cell's index, 0 until itemCount. A short last row keeps its cells at the same width.
 */
@Composable
fun nonLazyGrid(
    column: Int,
    itemCount: Int,
    modifier: Modifier = Modifier,
    content: @Composable (index: Int) -> Unit,
) {
    val columns = column.coerceAtLeast(1)
    Column(modifier = modifier) {
        for (rowStart in 0 until itemCount step columns) {
            Row(modifier = Modifier.fillMaxWidth()) {
                for (index in rowStart until rowStart + columns) {
                    Box(modifier = Modifier.weight(1f)) {
                        if (index < itemCount) content(index)
                    }
                }
            }
        }
    }
}
