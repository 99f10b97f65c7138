/*
 * Compose screens for the gallery module. GalleryScreen gets four view models from Koin and passes
 * them, with the model and callbacks, to GalleryScreenContent under a scaffold whose top bar is
 * GalleryTopBar. GalleryDialog wraps that screen in BackScaffold. ClassesGalleryPanel and
 * GalleryAddSection collect communities from AppInfoViewModel and hand them to GalleryViewModel
 * calls. Both size their items at half the system screen width in dp.
 */
package app.gallery.ui

import android.content.res.Resources
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.soldenor.ToolbarTopPadding
import com.soldenor.base.data.NotificationType
import com.soldenor.cloudmessaging.presentation.viewmodel.CMCountViewModel
import com.soldenor.core.data.local.UserType
import com.soldenor.core.extensions.BackScaffold
import com.soldenor.core.presentation.view.ui.PagingList
import com.soldenor.modules.base.presentation.uimodel.view.ui.AppTabButton
import com.soldenor.modules.base.presentation.view.ui.ClassesContent
import com.soldenor.modules.base.presentation.view.ui.SoldeNorToolBar
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import com.soldenor.modules.base.presentation.viewmodel.ClassesViewModel
import com.soldenor.modules.gallery.presentation.uimodel.GalleryUIModel
import com.soldenor.modules.gallery.presentation.viewmodel.GalleryDetailViewModel
import com.soldenor.modules.gallery.presentation.viewmodel.GalleryViewModel
import com.soldenor.modules.reports.events.list.presentation.viewmodel.EventsViewModel
import icons.GalleryIcon
import org.koin.compose.koinInject
import strings.AppStrings
import theme.HeaderBackgroundColor
import theme.ScreenBackgroundColor

@Composable
fun GalleryScreen(
    model: GalleryUIModel,
    onFinish: (Boolean) -> Unit,
    onViewClick: (GalleryUIModel) -> Unit
) {
    // koinInject resolves each view model from the Koin container during composition. They are not
    // read here, only forwarded to GalleryScreenContent.
    val galleryViewModel: GalleryDetailViewModel = koinInject()
    val classesViewModel: ClassesViewModel = koinInject()
    val baseViewModel: AppInfoViewModel = koinInject()
    val eventsViewModel: EventsViewModel = koinInject()
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        Scaffold(
            topBar = { GalleryTopBar(model, onFinish) }
        ) { paddingValues ->
            GalleryScreenContent(
                paddingValues,
                model,
                galleryViewModel,
                baseViewModel,
                classesViewModel,
                eventsViewModel,
                onFinish,
                onViewClick
            )
        }
    }
}

@Composable
fun GalleryDialog(
    model: GalleryUIModel,
    onFinish: (Boolean) -> Unit,
    onViewClick: (GalleryUIModel) -> Unit
) {
    // Back dismissal reports false through onFinish. Other values of onFinish come from
    // GalleryTopBar or GalleryScreenContent.
    BackScaffold({ onFinish(false) }) {
        GalleryScreen(model, onFinish, onViewClick)
    }
}

@Composable
fun ClassesGalleryPanel(
    mNotificationsCount: CMCountViewModel,
    mGalleryViewModel: GalleryViewModel,
    mClassesViewModel: ClassesViewModel,
    classesType: UserType,
    onGallerySelected: (GalleryUIModel) -> Unit,
) {
    val baseViewModel: AppInfoViewModel = koinInject()
    val communities by baseViewModel.communities.collectAsState()
    // This runs on every composition and recomposition of the panel, with the gallery notification
    // type's value.
    mNotificationsCount.markScreenMessagesRead(NotificationType.GALLERY.value)
    val classes by mClassesViewModel.classesState.collectAsState()
    // Resources.getSystem() gives the system configuration, not the activity's. The width is read
    // once when first remembered, and the state is never written here, so itemHeight keeps that
    // first value. For a 411 dp wide screen, integer division gives 411 / 2 = 205.
    val screenWidth = remember { mutableIntStateOf(Resources.getSystem().configuration.screenWidthDp) }
    // Item height follows the device screen width
    val itemHeight = remember { derivedStateOf { screenWidth.intValue / 2 } }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ScreenBackgroundColor)
    ) {
        // When the class selection changes, the gallery view model receives the selected classes
        // together with the communities collected at that recomposition.
        ClassesContent(
            Modifier.fillMaxWidth(),
            classesType,
            mClassesViewModel,
            { selectedClasses -> mGalleryViewModel.onClassesSelected(selectedClasses, communities) },
        ) {
            // Reading itemHeight.value inside the content lambda subscribes it to the derived
            // state. The list also receives the collected classes and communities.
            GalleryClassesList(mGalleryViewModel, classes, communities, onGallerySelected, itemHeight.value)
        }
    }
}

@Composable
fun GalleryAddSection(
    mGalleryViewModel: GalleryViewModel,
    onGallerySelected: (GalleryUIModel) -> Unit,
    onAddGallery: () -> Unit,
    onAddChildImages: () -> Unit,
) {
    val baseViewModel: AppInfoViewModel = koinInject()
    val communities by baseViewModel.communities.collectAsState()
    // user is collected alongside communities because loading and refreshing galleries pass both.
    val user by baseViewModel.user.collectAsState()
    val screenWidth = remember { mutableIntStateOf(Resources.getSystem().configuration.screenWidthDp) }
    // Item height follows the device screen width
    val itemHeight = remember { derivedStateOf { screenWidth.intValue / 2 } }
    Column {
        // The Boolean argument is true only when communities is non-empty. onAddClick forwards to
        // onAddGallery.
        SoldeNorToolBar(
            Modifier
                .background(HeaderBackgroundColor)
                .padding(top = ToolbarTopPadding),
            AppStrings.galleryTitle,
            !communities.isEmpty(),
            onAddClick = { onAddGallery() }
        )
        Row(
            modifier = Modifier.align(Alignment.CenterHorizontally)
        ) {
            // The gallery tab gets true and an empty handler, so tapping it does nothing. The
            // child images tab gets false and calls onAddChildImages.
            AppTabButton(Modifier.padding(10.dp), AppStrings.galleryTab, true, {})
            AppTabButton(Modifier.padding(10.dp), AppStrings.childImagesTab, false, { onAddChildImages() })
        }
        // Each gallery is drawn as a GalleryGridItem. onLoadMore passes the requested page with
        // the current communities and user, and onRefresh reloads with the same pair. Both use the
        // values collected at the last recomposition.
        PagingList(
            Modifier
                .fillMaxSize()
                .padding(horizontal = 10.dp),
            mGalleryViewModel.galleries,
            mGalleryViewModel.images,
            { galleryUI -> GalleryGridItem(galleryUI, itemHeight.value, onGallerySelected) },
            emptyText = AppStrings.emptyGalleryMessage,
            emptyIcon = GalleryIcon,
            spacing = 0f,
            onLoadMore = { page -> mGalleryViewModel.loadGalleries(page, communities, user) },
            onRefresh = { mGalleryViewModel.refreshGalleries(communities, user) }
        )
    }
}
