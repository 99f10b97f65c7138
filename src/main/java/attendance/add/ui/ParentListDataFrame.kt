/*
 * Draws the children step of the add-attendance flow: a card with the selected class's title and
 * up to five of its children's images, then the step's own content in the space left, then any
 * load error. The class comes from the ClassesViewModel's selected-class flow. Each change of its
 * id asks ChildrenDataViewModel for that class's children, whose state feeds the images and the
 * error. ChildrenDataViewModel ignores an empty id or a repeat of the last requested one, so
 * recomposition does not reload.
 */
package attendance

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.localization.LocalizedStrings
import com.soldenor.modules.base.presentation.view.UsersImagesParam
import com.soldenor.modules.base.presentation.view.ui.ErrorMessageIfAny
import com.soldenor.modules.base.presentation.view.ui.ToolBarTitleText
import com.soldenor.modules.base.presentation.view.ui.UsersDisplayWithCount
import com.soldenor.modules.base.presentation.viewmodel.ClassesViewModel
import com.soldenor.modules.profile.presentation.custom.ImageUIModel
import theme.AppColors

/**
 * Frame of the children destination of the add-attendance flow: the selected class and its
 * children (loaded by [viewModel] whenever the class changes) above [content].
 */
@Composable
fun ParentListDataFrame(
    classesViewModel: ClassesViewModel,
    viewModel: ChildrenDataViewModel,
    content: @Composable () -> Unit,
) {
    val selectedClass by classesViewModel.selectedClassFlow.collectAsState()
    val childrenState by viewModel.childrenState.uiModel.collectAsState()

    // Classes are loaded once; the first class is selected by the classes view model.
    LaunchedEffect(true) {
        classesViewModel.loadClasses()
    }
    // Keyed on the id, so a new class restarts the effect. A failed load clears the remembered id,
    // so choosing that class again retries.
    LaunchedEffect(selectedClass.id) {
        viewModel.loadChildren(selectedClass.id)
    }

    Column(modifier = Modifier.fillMaxSize()) {
        // An empty id shows no card at all.
        if (selectedClass.id.isNotEmpty()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(10.dp)
                    .background(AppColors.cardBackground, RoundedCornerShape(10.dp))
                    .padding(10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                ToolBarTitleText(
                    modifier = Modifier.padding(start = 10.dp),
                    string = selectedClass.title,
                )
                // Children without a profile image get an empty URL. With five shown, a class of
                // eight shows five images and a count for the other three.
                if (childrenState.data.isNotEmpty()) {
                    UsersDisplayWithCount(
                        Modifier.weight(1f).padding(10.dp),
                        UsersImagesParam(
                            title = LocalizedStrings.strings.children,
                            list = childrenState.data.map { ImageUIModel(it.id, it.profileImage ?: "") },
                            numberOfImagesToShow = 5
                        ),
                    )
                }
            }
        }
        // weight(1f) gives the content the height left under the card, or all of it when the card
        // is absent.
        Box(modifier = Modifier.weight(1f)) {
            content()
        }
    }
    // Emitted after the Column, not inside it. Dismissing it clears the children state's error.
    ErrorMessageIfAny(
        modifier = Modifier.fillMaxSize(),
        error = childrenState.error,
        onDismiss = { viewModel.childrenState.hideError() }
    )
}
