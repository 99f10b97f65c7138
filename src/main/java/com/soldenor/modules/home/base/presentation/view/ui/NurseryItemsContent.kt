/*
 * Adds one styled NurseryItem row per community to a lazy list, keyed by community id through
 * communityIdSelector, so each row keeps its state when the list changes order or grows.
 */
package com.soldenor.modules.home.base.presentation.view.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.soldenor.modules.community.presentation.uimodel.CommunityUI
import com.soldenor.modules.community.presentation.view.ui.NurseryItem
import theme.AppColors

internal fun LazyListScope.nurseryItem(
    items: List<CommunityUI>,
    itemClick: (String) -> Unit
) {
    // Ids must be unique in the list, because Compose rejects duplicate keys. The padding comes
    // before the rounded background, so the background sits inside the 10dp side and 5dp vertical
    // margins.
    items(items, key = communityIdSelector) { community ->
        NurseryItem(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp, vertical = 5.dp)
                .background(color = AppColors.secondaryBackgroundColor, shape = RoundedCornerShape(10.dp)),
            community,
            itemClick,
        )
    }
}
