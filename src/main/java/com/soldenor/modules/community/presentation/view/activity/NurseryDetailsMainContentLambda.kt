/*
 * Draws the body of a nursery details view for whichever screen variant it is invoked with,
 * calling one screen composable per variant. Each call first records the screen in screenState,
 * then enters a replaceable group with a branch-specific key and calls that screen. Callbacks that
 * capture constructor values are created once and kept in the composer's remembered slots, so they
 * are rebuilt only when the captured value changes. Trace events bracket the whole call when
 * tracing is active, and every group opened is closed on the same path.
 */
package com.soldenor.modules.community.presentation.view.activity

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import com.soldenor.modules.community.data.model.Course
import com.soldenor.modules.community.presentation.uimodel.CommunityParam
import com.soldenor.modules.community.presentation.view.fragment.nurseryMainInfoScreen
import com.soldenor.modules.community.presentation.view.fragment.nurseryPackagesScreen
import com.soldenor.modules.community.presentation.view.fragment.NurseryImagesScreen
import com.soldenor.modules.community.presentation.view.fragment.reviewsScreen
import com.soldenor.modules.community.presentation.view.fragment.NurseryWorkingHoursScreen
import com.soldenor.modules.community.presentation.viewmodel.CommunityViewModel
import com.soldenor.modules.home.parent.presentation.view.fragment.PostsScreen
import app.images.preview.ImagePreviewParam
import com.soldenor.modules.rating.presentation.viewmodel.RatingViewModel
import com.soldenor.modules.videos.presentation.uimodel.VideoPlayerUIModel
import posts.PostsFeed
import r5.b_2

/**
 * Holds the view models, states and callbacks shared by all screen branches; invoke decides per
 * call which of them are used, and changedFlags is read only by the Images branch.
 */
internal class NurseryDetailsMainContentLambda(
    val communityViewModel: CommunityViewModel,
    val onLinkClick: (String) -> Unit,
    val changedFlags: Int,
    val courseState: MutableState<Course>,
    val onImageClick: (ImagePreviewParam) -> Unit,
    val onBackClick: () -> Unit,
    val ratingViewModel: RatingViewModel,
    val showReviewsDialog: MutableState<Boolean>,
    val onVideosLoaded: (Int, List<VideoPlayerUIModel>) -> Unit,
    val screenState: MutableState<NurseryDetailsScreens>,
    val mainNav: b_2<NurseryDetailsScreens>,
) : (NurseryDetailsScreens, Composer, Int) -> Unit {

    override fun invoke(screen: NurseryDetailsScreens, composer: Composer, i: Int) {
        var dirty = i
        // When the caller left the screen's bits unset, they are filled from
        // composer.changed(screen): 4 if the screen differs from the last composition, 2 if not.
        if ((dirty and 14) == 0) {
            dirty = dirty or if (composer.changed(screen)) 4 else 2
        }
        // Nothing to recompose when the screen is unchanged and the composer may skip.
        if ((dirty and 91) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(-1627049768, i, -1, "com.soldenor.modules.community.presentation.view.activity.NurseryDetailsMainContent.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SchoolProfileActivity.kt:283)")
        }
        // The shared state is updated on every call that is not skipped, before branching, so
        // readers of screenState see the screen being drawn even when its branch draws nothing.
        screenState.value = screen
        if (screen is NurseryDetailsScreens.Info) {
            // Every branch uses its own group key, so switching between variants replaces the
            // previous screen's slots instead of reusing them.
            composer.startReplaceableGroup(-570560585)

            // The stored handler is reused unless onLinkClick changed or nothing is stored yet; in
            // that case a new one wrapping the current callback is stored. The blocks below repeat
            // this pattern, one per handler.
            composer.startReplaceableGroup(1157296644)
            val linkPairChanged = composer.changed(onLinkClick)
            var linkPairHandler = composer.rememberedValue()
            if (linkPairChanged || linkPairHandler == Composer.Empty) {
                linkPairHandler = `SchoolProfileActivityKt$NurseryDetailsMainContent$3$1$1$1$2$1$2$1$2$1$1`(onLinkClick)
                composer.updateRememberedValue(linkPairHandler)
            }
            composer.endReplaceableGroup()

            composer.startReplaceableGroup(1157296644)
            val courseChanged = composer.changed(courseState)
            var courseHandler = composer.rememberedValue()
            // This handler captures courseState rather than onLinkClick, so only a change of that
            // state object rebuilds it.
            if (courseChanged || courseHandler == Composer.Empty) {
                courseHandler = `SchoolProfileActivityKt$NurseryDetailsMainContent$3$1$1$1$2$1$2$1$2$2$1`(courseState)
                composer.updateRememberedValue(courseHandler)
            }
            composer.endReplaceableGroup()

            composer.startReplaceableGroup(1157296644)
            val firstLinkChanged = composer.changed(onLinkClick)
            var firstLinkHandler = composer.rememberedValue()
            if (firstLinkChanged || firstLinkHandler == Composer.Empty) {
                firstLinkHandler = `SchoolProfileActivityKt$NurseryDetailsMainContent$3$1$1$1$2$1$2$1$2$4$1`(onLinkClick)
                composer.updateRememberedValue(firstLinkHandler)
            }
            composer.endReplaceableGroup()

            composer.startReplaceableGroup(1157296644)
            val secondLinkChanged = composer.changed(onLinkClick)
            var secondLinkHandler = composer.rememberedValue()
            if (secondLinkChanged || secondLinkHandler == Composer.Empty) {
                secondLinkHandler = `SchoolProfileActivityKt$NurseryDetailsMainContent$3$1$1$1$2$1$2$1$2$5$1`(onLinkClick)
                composer.updateRememberedValue(secondLinkHandler)
            }
            composer.endReplaceableGroup()

            composer.startReplaceableGroup(1157296644)
            val thirdLinkChanged = composer.changed(onLinkClick)
            var thirdLinkHandler = composer.rememberedValue()
            if (thirdLinkChanged || thirdLinkHandler == Composer.Empty) {
                thirdLinkHandler = `SchoolProfileActivityKt$NurseryDetailsMainContent$3$1$1$1$2$1$2$1$2$6$1`(onLinkClick)
                composer.updateRememberedValue(thirdLinkHandler)
            }
            composer.endReplaceableGroup()

            composer.startReplaceableGroup(1157296644)
            val fourthLinkChanged = composer.changed(onLinkClick)
            var fourthLinkHandler = composer.rememberedValue()
            if (fourthLinkChanged || fourthLinkHandler == Composer.Empty) {
                fourthLinkHandler = `SchoolProfileActivityKt$NurseryDetailsMainContent$3$1$1$1$2$1$2$1$2$7$1`(onLinkClick)
                composer.updateRememberedValue(fourthLinkHandler)
            }
            composer.endReplaceableGroup()

            // The casts rely on each remembered slot holding the handler stored just above it,
            // which holds only while the groups are visited in this fixed order.
            nurseryMainInfoScreen(
                communityViewModel,
                linkPairHandler as (String, String) -> Unit,
                courseHandler as (Course) -> Unit,
                NurseryInfoNoOpCallback.INSTANCE,
                firstLinkHandler as (String) -> Unit,
                secondLinkHandler as (String) -> Unit,
                thirdLinkHandler as (String) -> Unit,
                fourthLinkHandler as (String) -> Unit,
                composer,
                3080
            )
            composer.endReplaceableGroup()
        } else if (screen is NurseryDetailsScreens.Images) {
            composer.startReplaceableGroup(-570557967)
            // The Images screen receives changedFlags shifted right by 6, masked into two fields
            // and combined with 8; for changedFlags = 1024, shifted is 16, giving 8 or 16 or 0 =
            // 24.
            val shifted = changedFlags shr 6
            NurseryImagesScreen(communityViewModel, onImageClick, onBackClick, composer, 8 or (shifted and 0x70) or (shifted and 0x380))
            composer.endReplaceableGroup()
        } else if (screen is NurseryDetailsScreens.Reviews) {
            composer.startReplaceableGroup(-570557465)
            // The handler captures showReviewsDialog and is rebuilt only when that state object
            // changes.
            composer.startReplaceableGroup(1157296644)
            val dialogChanged = composer.changed(showReviewsDialog)
            var dialogHandler = composer.rememberedValue()
            if (dialogChanged || dialogHandler == Composer.Empty) {
                dialogHandler = `SchoolProfileActivityKt$NurseryDetailsMainContent$3$1$1$1$2$1$2$1$2$8$1`(showReviewsDialog)
                composer.updateRememberedValue(dialogHandler)
            }
            composer.endReplaceableGroup()
            // Reviews, working hours, posts and apply read the nursery carried by the screen
            // variant itself, not a constructor value.
            reviewsScreen(screen.nursery, ratingViewModel, dialogHandler as () -> Unit, composer, 72)
            composer.endReplaceableGroup()
        } else if (screen is NurseryDetailsScreens.Packages) {
            composer.startReplaceableGroup(-570556948)
            nurseryPackagesScreen(communityViewModel, composer, 8)
            composer.endReplaceableGroup()
        } else if (screen is NurseryDetailsScreens.WorkingHours) {
            composer.startReplaceableGroup(-570556765)
            NurseryWorkingHoursScreen(screen.nursery.id, composer, 0)
            composer.endReplaceableGroup()
        } else if (screen is NurseryDetailsScreens.Posts) {
            composer.startReplaceableGroup(-570556577)
            val modifier = Modifier.fillMaxWidth()
            // Posts are sourced from the nursery's id; every callback except the videos-loaded one
            // is a fixed no-op instance.
            val postsSource = PostsFeed.PostsSource(screen.nursery.id)
            val postsNoOpCallback = PostsNoOpCallback.INSTANCE
            val videosLoaded = onVideosLoaded
            composer.startReplaceableGroup(1157296644)
            val changed = composer.changed(videosLoaded)
            var rememberedValue = composer.rememberedValue()
            if (changed || rememberedValue == Composer.Empty) {
                // Rebuilt only when onVideosLoaded changes, so otherwise PostsScreen keeps
                // receiving the same handler across recompositions.
                rememberedValue = `SchoolProfileActivityKt$NurseryDetailsMainContent$3$1$1$1$2$1$2$1$2$10$1`(videosLoaded)
                composer.updateRememberedValue(rememberedValue)
            }
            composer.endReplaceableGroup()
            PostsScreen(modifier, 0L, postsSource, false, postsNoOpCallback, rememberedValue as (Int, List<VideoPlayerUIModel>) -> Unit, VideoNoOpCallback.INSTANCE, composer, 1600518, 2)
            composer.endReplaceableGroup()
        } else if (screen is NurseryDetailsScreens.Apply) {
            composer.startReplaceableGroup(-570554291)
            val nursery = screen.nursery
            // The apply screen gets a parameter built from the nursery's id, name and image, along
            // with an ApplyNavigator constructed around mainNav.
            applyToNurseryScreenFull(CommunityParam(nursery.id, nursery.name, nursery.image), ApplyNavigator(mainNav), composer, 8)
            composer.endReplaceableGroup()
        } else {
            // Other variants open and close an empty group, so the composer still finds a group at
            // this position and execution reaches the trace end below.
            composer.startReplaceableGroup(-570553876)
            composer.endReplaceableGroup()
        }
        // Matches the start event at the top; the skip path returns before either call, so a
        // skipped call emits no trace.
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
