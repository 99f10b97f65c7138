/*
 * Renders a student's main profile details as a centered column: the username as a title, then a
 * label-and-value pair for gender and for birth date, each shown only when that field is non-null.
 */
package com.soldenor.modules.profile.presentation.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.soldenor.core.presentation.LocalStringResources
import com.soldenor.modules.base.domain.Gender
import com.soldenor.modules.base.presentation.view.ui.MessageText
import com.soldenor.modules.base.presentation.view.ui.TitleMediumText
import com.soldenor.modules.base.presentation.view.ui.titleText
import com.soldenor.modules.usermanagement.presentation.entity.StudentEntity

@Composable
fun ChildMainInfo(student: StudentEntity) {
    // The column fills the available width and centers each child horizontally, so every label
    // sits directly above its value.
    Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        titleText(
            Modifier
                .padding(top = 20.dp),
            student.username
        )
        // Label and value are emitted together inside this block, so a null gender leaves no
        // orphaned label.
        student.gender?.let {
            // Any non-null gender other than Gender.FEMALE is shown with the male text.
            val genderText = if (it == Gender.FEMALE) {
                LocalStringResources.current.femaleText
            } else {
                LocalStringResources.current.maleText
            }
            MessageText(
                Modifier
                    .padding(top = 20.dp),
                LocalStringResources.current.genderLabel
            )
            TitleMediumText(
                Modifier
                    .padding(top = 4.dp),
                genderText
            )
        }
        // The birth date is passed straight to TitleMediumText, so whatever string the entity
        // holds is displayed as is.
        student.birthDate?.let {
            MessageText(
                Modifier
                    .padding(top = 10.dp),
                 LocalStringResources.current.birthDateLabel
            )
            TitleMediumText(
                Modifier
                    .padding(top = 4.dp),
                it
            )
        }
    }
}
