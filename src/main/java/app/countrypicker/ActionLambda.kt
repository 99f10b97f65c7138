/*
 * Bundles many small callbacks in one class. Each instance holds one branch number and one
 * MutableState, and invoke does the work that number selects. Some branches write the state and
 * return Unit. Others read it and return a computed value: a filtered list, a Boolean check of the
 * current screen or route, a Modifier, or a mapped upload status. The state is untyped, so each
 * branch casts its value, and a value of the wrong type makes the cast throw.
 */
package app.countrypicker

import android.content.res.Resources
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.chat.screen.ChallengeDetailsScreen as ChatChallengeDetailsScreen
import app.chat.screen.ChildProfileScreen
import app.chat.screen.ImagePreviewScreen
import app.nav.profile.ReportDetailsScreen as ChatReportDetailsScreen
import app.nav.profile.ChallengeDetailsScreen
import app.nav.profile.ChatActivity
import app.nav.profile.ChildProfileScreen as ProfileChildProfileScreen
import app.nav.profile.EditReportScreen
import app.nav.profile.ImagePreviewScreen as ProfileImagePreviewScreen
import app.nav.profile.None
import app.nav.profile.ReportDetailsScreen
import app.nav.profile.Video
import app.navigation3.GalleriesRoute
import app.navigation3.PhotosRoute
import app.request.NavBackStackEntry
import app.serial.builtin.ForceUpdateUIModel
import confirmupload.VideoUploadModel
import com.soldenor.core.presentation.BaseUIModel
import com.soldenor.modules.home.base.presentation.view.activity.setFlagState
import com.soldenor.modules.home.base.presentation.view.isTabScreen

/**
 * Multiplexed no-argument callback; [branch] selects which action runs on [state].
 */
class ActionLambda(
    private val branch: Int,
    private val state: MutableState<Any?>,
) : () -> Any? {
    /**
     * Any branch number not listed, negative ones included, falls to the last branch. That branch
     * expects a BaseUIModel and is true only when it is a success whose data is the Boolean true.
     */
    override fun invoke(): Any? = when (branch) {
        // Flips a Boolean state; the state must already hold a Boolean, because a null value fails
        // the cast.
        0 -> { state.value = !(state.value as Boolean); Unit }
        1 -> { state.value = true; Unit }
        2 -> { state.value = false; Unit }
        // Keeps only the back-stack entries whose destination's navigator name is "composable", in
        // their original order; every element must be a NavBackStackEntry or the cast throws.
        3 -> (state.value as List<*>).filter { (it as NavBackStackEntry).destination.navigatorName == "composable" }
        // True when the current value is one of the eight listed profile screen types; a null
        // value gives false.
        4 -> state.value.let { it is ChallengeDetailsScreen || it is ReportDetailsScreen || it is Video || it is EditReportScreen || it is ProfileImagePreviewScreen || it is None || it is ProfileChildProfileScreen || it is ChatActivity }
        5 -> { state.value = true; Unit }
        6 -> { state.value = false; Unit }
        7 -> { state.value = ""; Unit }
        8 -> { state.value = true; Unit }
        9 -> { state.value = true; Unit }
        10 -> { state.value = false; Unit }
        11 -> { state.value = false; Unit }
        12 -> {
    // A force update fills the whole screen. Otherwise the modifier fills the width and takes 60
    // percent of the device screen height. For example, 800 dp gives 800 * 60 / 100 = 480 dp, and
    // integer division drops any fraction. This branch returns a Modifier and never writes the
    // state.
    if ((state.value as ForceUpdateUIModel).isForceUpdate) {
        Modifier.fillMaxSize()
    } else {
        Modifier
            .fillMaxWidth()
            .let { it.then(it.height((Resources.getSystem().configuration.screenHeightDp * 60 / 100).dp)) }
    }
}
        13 -> { state.value = true; Unit }
        14 -> { state.value = false; Unit }
        15 -> { state.value = true; Unit }
        // Returns what mapStatus gives for the status of the VideoUploadModel held as the
        // BaseUIModel's data.
        16 -> mapStatus(((state.value as BaseUIModel<*>).data as VideoUploadModel).status)
        // This branch and the next hand the whole state to setFlagState instead of writing its
        // value directly.
        17 -> { setFlagState(state, true); Unit }
        18 -> { setFlagState(state, false); Unit }
        // Branches 19, 21 and 25 run the same isTabScreen check on the current value.
        19 -> state.value.isTabScreen()
        20 -> state.value.let { it is PhotosRoute || it is GalleriesRoute }
        21 -> state.value.isTabScreen()
        22 -> { state.value = true; Unit }
        23 -> { state.value = false; Unit }
        24 -> { state.value = true; Unit }
        25 -> state.value.isTabScreen()
        26 -> { state.value = true; Unit }
        27 -> { state.value = false; Unit }
        // The same kind of screen check as branch 4, but against the four chat screen types.
        28 -> state.value.let { it is ImagePreviewScreen || it is ChildProfileScreen || it is ChatChallengeDetailsScreen || it is ChatReportDetailsScreen }
        else -> (state.value as BaseUIModel<*>).let { it.isSuccess && (it.data as Boolean) }
    }
}
