/*
 * Compose views that render report info models as text: a list of status entries drawn as rounded
 * cards, a single detail row, and a titled expandable section. Data goes from InfoUI, StatusUI and
 * InfoDetailsUI straight into TitleMediumText and MessageText. No state is kept here;
 * infoExpandableView hands InfoViewWithCompose to ReportHeaderExpandable as its content.
 */
package com.soldenor.modules.reports.base.presentaion.view.custom

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.soldenor.modules.base.presentation.view.ui.MessageText
import com.soldenor.modules.base.presentation.view.ui.TitleMediumText
import com.soldenor.modules.reports.details.presentation.uimodel.mapper.InfoDetailsUI
import com.soldenor.modules.reports.details.presentation.uimodel.mapper.InfoUI
import com.soldenor.modules.reports.details.presentation.uimodel.mapper.StatusUI
import theme.AppColors

@Composable
fun InfoViewWithCompose(modifier: Modifier, info: InfoUI) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null status list leaves the column empty. In each card's modifier, the padding before
        // background is an outer margin outside the tinted shape, and the padding after it insets
        // the text inside. Swapping their order would change which area gets tinted.
        info.status?.forEach { item ->
            ItemInfo(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 10.dp, top = 3.dp, bottom = 3.dp)
                    .background(AppColors.itemBackground, RoundedCornerShape(5.dp))
                    .padding(start = 10.dp, top = 5.dp, bottom = 5.dp)
                , item = item
            )
        }

    }
}
@Composable
fun ItemInfo(modifier: Modifier, item : StatusUI){
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TitleMediumText(text = item.name)
        // The note line is drawn only when the note is non-null and non-empty, so a blank note
        // adds no empty row.
        item.note?.let {
            if (it.isNotEmpty()){
                MessageText(text = it, color = AppColors.noteText)
            }
        }
    }
}
@Composable
fun ItemInfoStatus(modifier: Modifier,item: InfoDetailsUI){
    Row(
        modifier = modifier
    ) {
        Column(
            modifier = Modifier
                .padding(start = 10.dp, top = 5.dp, bottom = 5.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TitleMediumText(text = item.name)
            MessageText(text = item.status, color = AppColors.statusText)
        }
        // With weight(1f), the description takes the row width left over after the name and status
        // column. A null description shows as empty text, and long text stops at five lines.
        MessageText(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 10.dp, vertical = 5.dp),
            text = item.description ?: "",
            maxLines = 5
        )
    }
}
/**
 * The icon is optional and defaults to null. The content lambda fills the width with 10dp padding
 * around the status list.
 */
@Composable
fun infoExpandableView(modifier: Modifier, info: InfoUI, title: String, icon: Int? = null) {
    // Starts collapsed.
    ReportHeaderExpandable(
        modifier = modifier,
        content = { InfoViewWithCompose(modifier = Modifier.fillMaxWidth().padding(10.dp), info) },
        icon = icon,
        title = title,
        expanded = false
    )
}
