/*
 * Renders the body placed inside a scaffold's padding in one of two modes, chosen by which
 * constructor built the object. Mode 0 fills the screen with a NavHost whose graph comes from
 * NavGraphRegistrar. Mode 1 shows one story full screen under a gradient overlay that holds a
 * progress bar and a header. Both constructors write into the same untyped fields, so a field's
 * meaning depends on the mode, and invoke casts each field back by that mode's mapping.
 */
package app.screens

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost

import com.soldenor.AppDimens
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import com.soldenor.modules.base.presentation.viewmodel.ClassesViewModel
import com.soldenor.modules.reports.assessment.presentation.viewmodel.AssessmentViewModel
import com.soldenor.modules.stories.data.Story
import com.soldenor.modules.stories.presentation.uimodel.StoryUIModel
import com.soldenor.modules.stories.presentation.view.ui.StoryHeader
import com.soldenor.modules.stories.presentation.view.ui.StoryItemContent
import com.soldenor.modules.stories.presentation.view.ui.StoryPointerHandler
import com.soldenor.modules.stories.presentation.view.ui.StoryProgressBar

import actions.IndexedAction
import stories.StoryViewModel
import theme.AppColors

/**
 * Screen content placed inside the scaffold padding: the navigation host (kind 0)
 * or the story viewer (kind 1).
 */
class StoriesContent {
    /**
     * Only the two constructors set this, to 1 or 0, so the if/else-if chain in invoke covers
     * every instance.
     */
    private var kind: Int
    private var isPaused: Any?
    private var onClose: Any?
    private var currentIndex: Any?
    private var host: Any?
    private var model: Any?
    private var uiModel: Any?
    private var animation: Any?
    private var onTap: Any?
    private var onNext: Any?

    constructor(
        host: StoryViewModel,
        model: Story?,
        isPaused: MutableState<Boolean>,
        uiModel: StoryUIModel,
        animation: Animatable<*, *>,
        onClose: () -> Unit,
        onTap: () -> Unit,
        onNext: () -> Unit,
        currentIndex: MutableState<Int>,
    ) {
        this.kind = 1
        this.host = host
        this.model = model
        this.isPaused = isPaused
        this.uiModel = uiModel
        this.animation = animation
        this.onClose = onClose
        this.onTap = onTap
        this.onNext = onNext
        this.currentIndex = currentIndex
    }

    /**
     * Mode 0 mapping: isPaused holds the selected state, while currentIndex and onTap hold the
     * user and page states later given to NavGraphRegistrar. animation holds the back callback and
     * onNext holds the AppInfoViewModel, so the field names do not match their roles in this mode.
     */
    constructor(
        isPaused: MutableState<*>,
        currentIndex: MutableState<*>,
        onTap: MutableState<*>,
        host: NavHostController,
        animation: AppInfoViewModel,
        model: ClassesViewModel,
        uiModel: AssessmentViewModel,
        onClose: () -> Unit,
        onNext: (Any?) -> Unit,
    ) {
        this.kind = 0
        this.host = host
        this.model = model
        this.uiModel = uiModel
        this.animation = onNext
        this.isPaused = isPaused
        this.onClose = onClose
        this.onNext = animation
        this.currentIndex = currentIndex
        this.onTap = onTap
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        val kind2 = kind
        if (kind2 == 0) {
            // Only the top inset of innerPadding is applied, so the navigation content extends to
            // the bottom edge of the scaffold's content area.
            Box(
                Modifier.background(AppColors.ScreenBackground)
                    .fillMaxSize()
                    .padding(top = innerPadding.calculateTopPadding())
            ) {
                val classesViewModel = model as ClassesViewModel
                val navController = host as NavHostController
                val assessmentViewModel = uiModel as AssessmentViewModel
                val onBack = animation as (Any?) -> Unit
                val selectedState = isPaused as MutableState<*>
                val onDismiss = onClose as () -> Unit
                val baseViewModel = onNext as AppInfoViewModel
                // The registrar is rebuilt only when one of these seven keys changes. currentIndex
                // and onTap are not keys, so the state objects captured at the first build stay in
                // use until a key changes.
                val builder = remember(
                    classesViewModel,
                    navController,
                    assessmentViewModel,
                    onBack,
                    selectedState,
                    onDismiss,
                    baseViewModel,
                ) {
                    NavGraphRegistrar(
                        currentIndex as MutableState<*>,
                        onTap as MutableState<*>,
                        selectedState,
                        navController,
                        baseViewModel,
                        classesViewModel,
                        assessmentViewModel,
                        onDismiss,
                        onBack,
                    )
                }
                NavHost(
                    navController,
                    startDestination = StartRoute,
                    modifier = Modifier.fillMaxSize(),
                    builder = builder,
                )
            }
        } else if (kind2 == 1) {
            // Mode 1 reads its fields by name. story may be null, in which case only the black
            // background and the overlay show.
            val viewModel = host as StoryViewModel
            val paused = isPaused as MutableState<Boolean>
            val index = currentIndex as MutableState<Int>
            val story = model as Story?
            val storyUiModel = uiModel as StoryUIModel
            val progress = animation as Animatable<*, *>
            val onCloseClick = onClose as () -> Unit
            Box(
                Modifier.padding(innerPadding)
                    .fillMaxSize()
                    .background(Color.Black)
            ) {
                // The handler is remembered per view model and installed with a Unit key, so the
                // pointer-input block starts once for this Box and is not restarted on
                // recomposition.
                val pointerHandler = remember(viewModel) { StoryPointerHandler(viewModel) }
                // Children of a Box stack in order, so the story content is drawn first and the
                // overlay column is drawn on top of it.
                Box(Modifier.fillMaxSize().pointerInput(Unit, pointerHandler)) {
                    if (story != null) {
                        val onStoryClick = remember(paused, viewModel) { IndexedAction(26, viewModel, paused) }
                        StoryItemContent(story, null, onStoryClick)
                    }
                    Column(Modifier.fillMaxSize()) {
                        // Top scrim holding the progress bar and the header
                        Column(
                            Modifier.fillMaxWidth()
                                .background(Brush.verticalGradient(listOf(Color.Black, Color.Transparent)))
                        ) {
                            // The fixed 24 dp spacer, plus the progress bar's top padding of
                            // AppDimens.TopOffset and 16 dp, sets how far the bar sits below the
                            // top of the scrim.
                            Spacer(Modifier.height(24.dp))
                            // Reading index.value and paused.value here subscribes this
                            // composition to both states, so the bar recomposes when the index or
                            // the pause flag changes. progress.value is cast to Number and turned
                            // into a Float: for example, an Animatable at 0.5 passes 0.5f, and a
                            // non-numeric value throws ClassCastException.
                            StoryProgressBar(
                                Modifier.padding(horizontal = 16.dp)
                                    .padding(top = AppDimens.TopOffset + 16.dp),
                                storyUiModel.stories.size,
                                index.value,
                                (progress.value as Number).toFloat(),
                                paused.value,
                            )
                            val onHeaderClose = remember(viewModel, onCloseClick) {
                                IndexedAction(27, viewModel, onCloseClick)
                            }
                            // onTap and onNext are cast here rather than with the other fields
                            // above, and they become the header's last two actions; they hold
                            // plain () -> Unit values only in mode 1.
                            StoryHeader(
                                storyUiModel.name,
                                storyUiModel.image,
                                paused.value,
                                storyUiModel.isOwner,
                                onHeaderClose,
                                onTap as () -> Unit,
                                onNext as () -> Unit,
                            )
                        }
                        // Takes all remaining height, so the paused-state box after it sits at the
                        // bottom of the screen.
                        Spacer(Modifier.weight(1f))
                        if (paused.value) {
                            Box(Modifier.fillMaxWidth().padding(16.dp)) {}
                        }
                    }
                }
            }
        }
    }
}
