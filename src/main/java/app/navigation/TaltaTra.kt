/*
 * Builds the report flow as a Compose screen. ReportScreen gets two view models from Koin, keeps
 * one NavController, and hosts three routes under a top bar that receives the same controller and
 * page state. Tapping a child in the class list opens that child's upload screen, which can go on
 * to an observation route. Each child screen goes back by popping the back stack.
 * ChildReportContent feeds the upload view from AddImagesViewModel flows and calls back when its
 * upload state reports finished. FinishDialog wraps the whole flow in a titled scaffold that gets
 * the same finish callback.
 */
package app.navigation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.soldenor.core.extensions.TitledScaffold
import com.soldenor.modules.base.presentation.uimodel.MediaSourceType
import com.soldenor.modules.base.presentation.viewmodel.ClassesViewModel
import com.soldenor.modules.gallery.presentation.viewmodel.GalleryViewModel
import com.soldenor.modules.posts.presentation.view.uploadComponentView
import com.soldenor.modules.reports.details.presentation.viewmodel.AddImagesViewModel
import org.koin.compose.koinInject

/* =========================
   REPORT SCREEN
   ========================= */

@Composable
fun ReportScreen(onFinish: () -> Unit) {
    // Both view models are resolved once per ReportScreen and handed down, so the top bar and the
    // list route read state from the same ClassesViewModel.
    val classesViewModel: ClassesViewModel = koinInject()
    val galleryViewModel: GalleryViewModel = koinInject()
    val navController = rememberNavController()

    val uiModel by classesViewModel.state.uiModel.collectAsState()
    // The remember keeps one derived state object across recompositions, and that object tracks
    // uiModel. The top bar and the list route both read its current value through state.value.
    val state = remember { derivedStateOf { uiModel } }
    // Starts at ChildrenListPage. The top bar gets the MutableState holder itself rather than a
    // snapshot of its value.
    val currentPage = remember { mutableStateOf(ChildrenListPage) }

    Column(modifier = Modifier.fillMaxSize()) {
        Scaffold(
            topBar = {
                ReportTopBar(
                    navController = navController,
                    onFinish = onFinish,
                    currentPage = currentPage,
                    state = state.value
                )
            }
        ) { innerPadding ->
            NavHost(
                navController = navController,
                startDestination = "children-list",
                modifier = Modifier.padding(innerPadding)
            ) {
                // This is the start route. A child tap puts the child id into the next route's
                // path, so id 42 gives child-report-content/42.
                composable("children-list") {
                    ClassesPageContent(
                        viewModel = classesViewModel,
                        state = state.value,
                        onChildClick = { childID ->
                            navController.navigate("child-report-content/$childID")
                        }
                    )
                }
                // The child id comes from the path argument. If that argument is absent, the
                // screen gets an empty string instead of null.
                composable("child-report-content/{childId}") { backStackEntry ->
                    val childID = backStackEntry.arguments?.getString("childId") ?: ""
                    // The upload-success callback and the finish callback both pop this entry,
                    // which returns to the class list.
                    ChildReportContent(
                        childID = childID,
                        onViewClick = { id ->
                            navController.navigate("observation/$id")
                        },
                        onImagesUploadedSuccessfully = {
                            navController.popBackStack()
                        },
                        onFinish = { navController.popBackStack() }
                    )
                }
                // The route is reached with an id in the path. The content here receives only the
                // gallery view model and a callback that pops back to the child screen.
                composable("observation/{id}") {
                    ObservationsPageContent(
                        galleryViewModel = galleryViewModel,
                        onFinish = { navController.popBackStack() }
                    )
                }
            }
        }
    }
}

/* =========================
   CHILD REPORT CONTENT
   ========================= */

@Composable
fun ChildReportContent(
    childID: String,
    onViewClick: (String) -> Unit,
    onImagesUploadedSuccessfully: () -> Unit,
    onFinish: () -> Unit
) {
    // The view model is resolved on each call. The three flows below are collected as Compose
    // state, so the upload view recomposes whenever any of them emits.
    val addImagesViewModel: AddImagesViewModel = koinInject()
    val uiModel by addImagesViewModel.uploadState.uiModel.collectAsState()
    val childId by addImagesViewModel.childId.collectAsState()
    val imagesState by addImagesViewModel.imagesState.collectAsState()

    // sourceID takes the child id from the route, while childID takes the value from the view
    // model's childId flow.
    uploadComponentView(
        modifier = Modifier.fillMaxSize(),
        source = MediaSourceType.CHILD,
        imagesLoading = false,
        sourceID = childID,
        oldImages = imagesState,
        childID = childId,
        shouldUploadObservations = false,
        isAppCenterTeacher = false,
        { _ -> },
        {
            // Tells the caller once the upload has finished
            LaunchedEffect(uiModel.finished) {
                // The effect is keyed on finished, so it reruns on every change. It calls back
                // only when the flag is true, which means a reset to false does not navigate.
                if (uiModel.finished) onImagesUploadedSuccessfully()
            }
        },
        remember(addImagesViewModel) { { addImagesViewModel.resetUploadState() } },
        remember(addImagesViewModel, onFinish) { { images -> addImagesViewModel.uploadImages(images, onFinish) } },
    )
}

/* =========================
   FINISH DIALOG
   ========================= */

@Composable
fun FinishDialog(onFinish: () -> Unit) {
    // The same onFinish goes to the scaffold and into ReportScreen, whose top bar also receives
    // it.
    TitledScaffold(onFinish) {
        ReportScreen(onFinish)
    }
}
