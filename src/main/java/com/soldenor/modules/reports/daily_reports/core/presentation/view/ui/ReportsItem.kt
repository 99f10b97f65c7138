/*
 * Renders one report entry as a vertical stack: a header row with avatar, name, creation time, an
 * optional seen marker and a forward arrow, followed by up to two comment bubbles. ReportItem
 * passes the ReportUI to ReportItemMainInfo, and passes each non-empty teacher or parent comment
 * to ReportCommentItem with a localized label from LocalStringResources. The isStudent flag only
 * switches whose photo and name the header shows. No state is kept, and everything is read from
 * the item on each composition.
 */
package com.soldenor.modules.reports.daily_reports.core.presentation.view.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import colors.AppColors
import com.soldenor.R
import com.soldenor.core.presentation.LocalStringResources
import com.soldenor.core.presentation.view.ui.InstaImage
import com.soldenor.modules.base.presentation.view.ui.MessageText
import com.soldenor.modules.base.presentation.view.ui.TitleMediumText
import com.soldenor.modules.reports.details.presentation.uimodel.ReportUI

@Composable
fun ReportItem(
    modifier: Modifier,
    item: ReportUI,
    isStudent: Boolean
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ReportItemMainInfo(
            modifier = Modifier.fillMaxWidth(1f),
            item = item,
            isStudent = isStudent
        )
        // Null and empty comments both skip the bubble, so a report with neither comment shows
        // only the header row.
        if (!item.teacherComment.isNullOrEmpty()) {
            ReportCommentItem(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(5.dp),
                label = LocalStringResources.current.teacherComment,
                comment = item.teacherComment
            )
        }

        // Parent comment is checked on its own, so it can appear with or without a teacher comment
        // and always sits below it.
        if (!item.parentComment.isNullOrEmpty() ) {
            ReportCommentItem(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(5.dp),
                label = LocalStringResources.current.parentComment,
                comment = item.parentComment
            )
        }
    }
}


@Composable
fun ReportItemMainInfo(modifier: Modifier, item: ReportUI, isStudent: Boolean) {
    // When isStudent is true the student's picture and name are shown, otherwise the teacher's;
    // only the student name falls back to an empty string when null.
    val imageUrl = if (isStudent) item.studentImage else item.teacherImage
    val displayName =
        if (isStudent) item.studentName ?: "" else item.teacherName
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        InstaImage(
            modifier = Modifier
                .size(60.dp)
                .clip(CircleShape),
            url = imageUrl ?: ""
        )
        Column(
            modifier = Modifier
                .padding(10.dp, 0.dp)
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            TitleMediumText(text = displayName, maxLine = 5)
            MessageText(text = item.created_at, modifier = Modifier.padding(top = 4.dp), maxLine = 5)
        }
        // The seen icon is added only for seen reports, while the arrow is always drawn.
        if (item.isSeen)
            Image(
                painter = painterResource(id = R.drawable.ic_seen),
                modifier = Modifier.padding(end = 10.dp),
                contentDescription = null
            )
        Image(
            painter = painterResource(id = R.drawable.ic_forword_arrow),
            contentDescription = null
        )
    }

}

@Composable
fun ReportCommentItem(modifier: Modifier, label: String, comment: String) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TitleMediumText(text = label, maxLine = 5)
        MessageText(
            modifier = Modifier
                .padding(top = 4.dp)
                .background(AppColors.commentBackground, RoundedCornerShape(10.dp))
                .padding(10.dp),
            text = comment,
            maxLine = 5
        )
    }
}
