/*
 * Renders the form for uploading an assessment file for one child and reports the user's choices
 * back through callbacks. The caller opens the file picker, supplies the chosen path and performs
 * the upload. Loading, error and success flags come from the uiModel flow in assessmentUIState and
 * drive the button states, the error overlay and the success alert. Once filePath is non-empty,
 * the screen shows a preview of the file and an optional note field. Done packs the child's id,
 * the note, the path and the file name into an AddAssessmentParam.
 */
package com.soldenor.modules.reports.assessment.presentation.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import com.soldenor.core.extensions.MutableState
import com.soldenor.core.extensions.addBackgroundWithStroke
import com.soldenor.core.presentation.LocalStringResources
import com.soldenor.core.presentation.view.ui.InstaAlert
import com.soldenor.modules.base.presentation.view.ui.ActionButton
import com.soldenor.modules.base.presentation.view.ui.ActionButtonWithLoading
import com.soldenor.modules.base.presentation.view.ui.ErrorMessageIfAny
import com.soldenor.modules.base.presentation.view.ui.TextFieldWithHolder
import com.soldenor.modules.reports.assessment.data.AssessmentResponse
import com.soldenor.modules.reports.assessment.presentation.model.param.AddAssessmentParam
import model.UserItem
import theme.AppColors
import java.io.File

@Composable
fun AddAssessmentScreen(
    selectedChild: UserItem,
    assessmentUIState: MutableState<AddAssessmentParam>,
    filePath: String,
    onFileSelectClick: () -> Unit,
    onDoneClick: (AddAssessmentParam) -> Unit,
    onAssessmentUploaded: () -> Unit
) {

    val focusManager = LocalFocusManager.current
    // collectAsState recomposes the screen on every emission of the uiModel flow, so loading,
    // error and isSuccess always reflect the latest value.
    val uiModel by assessmentUIState.uiModel.collectAsState()
    // The note survives recomposition but not leaving the composition, and it is not cleared when
    // a different file is chosen.
    var text by remember { mutableStateOf("") }
    val loading = uiModel.loading
    // An empty path means no file has been chosen yet. This gates both the preview section and the
    // Done button.
    val fileSelected = filePath.isNotEmpty()

    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 10.dp),
            verticalArrangement =
            Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Disabled while loading so the file cannot be swapped during an upload. Clearing
            // focus first takes focus away from the note field before the picker opens.
            ActionButton(
                modifier = Modifier.padding(10.dp),
                text = LocalStringResources.current.uploadButton,
                enabled = !loading,
                onClick = {
                    focusManager.clearFocus()
                    onFileSelectClick()
                }
            )
            //Documents view
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(10.dp)
                    .weight(1f)
            ) {
                // The parent column's weight(1f) gives this section all the height left after the
                // two button rows, so Done stays at the bottom and the preview scrolls inside.
                if (filePath.isNotEmpty()) Column(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                        .fillMaxWidth()
                        .background(AppColors.surfaceBackground, RoundedCornerShape(10.dp))
                        .padding(10.dp)
                ) {
                    // A placeholder AssessmentResponse lets the existing AssessmentItem act as a
                    // preview. Only its second field is filled, for example "/docs/report.pdf"
                    // gives "report.pdf".
                    AssessmentItem(
                        modifier = Modifier.fillMaxWidth().padding(10.dp),
                        assessment = AssessmentResponse("","${File(filePath).name}","",""))

                    TextFieldWithHolder(
                        label = LocalStringResources.current.fileLabel,
                        modifier = Modifier
                            .fillMaxWidth()
                            .fillMaxWidth()
                            .heightIn(min = 80.dp)
                            .addBackgroundWithStroke(strokeColor = AppColors.border),
                        singleLine = false,
                        value = text,
                        onValueChange = {
                            text = it
                        },
                    )
                }
            }
            Row(
                modifier = Modifier.fillMaxWidth().padding(vertical = 10.dp),
                horizontalArrangement = Arrangement.Start
            ) {
                // Enabled depends only on fileSelected, and the loading flag is passed separately
                // for the button's own display. The param holds a one-element id list, and a blank
                // note becomes null rather than "", so "" is never sent.
                ActionButtonWithLoading(
                    modifier = Modifier.padding(5.dp).weight(1f) ,
                    text = LocalStringResources.current.doneButton,
                    loading = loading,
                    enabled = fileSelected,
                    onClick = {
                        focusManager.clearFocus()
                        onDoneClick(
                            AddAssessmentParam(
                                listOf(selectedChild.id),
                                if(text.isEmpty())null else text,
                                filePath, File(filePath).name
                            )
                        )
                    }
                )
            }
        }
        // Drawn after the Column inside the Box, so the error message stacks on top of the form.
        ErrorMessageIfAny(
            modifier = Modifier.fillMaxSize(),
            error = uiModel.error
        )

        // The alert stays up for as long as isSuccess is true. Dismissing it only calls
        // onAssessmentUploaded, and this screen never resets the flag itself.
        if (uiModel.isSuccess) {
           InstaAlert(message = LocalStringResources.current.assessmentUploadedMessage,
               onDismiss = onAssessmentUploaded
           )
        }
    }
}
