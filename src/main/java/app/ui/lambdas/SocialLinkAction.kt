/*
 * A click handler that reads CommunityDetailsUI out of a BaseUIModel held in state. It asks the
 * view model to open the Facebook or Instagram link outside the app, or else clears the state.
 */
package app.ui.lambdas

import androidx.compose.runtime.MutableState
import com.soldenor.core.presentation.BaseUIModel
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import com.soldenor.modules.community.presentation.uimodel.CommunityDetailsUI
import logging.AppLogger

class SocialLinkAction(
    private val viewModel: AppInfoViewModel,
    private val state: MutableState<Any?>,
    private val kind: Int,
) : Function0<Unit> {

    override fun invoke() {
        when (kind) {
            0 -> {
                // Kinds 0 and 1 need state to hold a BaseUIModel whose data is CommunityDetailsUI;
                // any other value makes the cast throw ClassCastException.
                val data = (state.value as BaseUIModel<*>).data as CommunityDetailsUI
                AppLogger.log("AppDebug: facebook ${data.faceBook}")
                // The !! throws NullPointerException when faceBook is null, so the view model only
                // ever receives a non-null link.
                viewModel.onLaunchLinkOutsideApp(data.faceBook!!)
            }
            1 -> {
                val data = (state.value as BaseUIModel<*>).data as CommunityDetailsUI
                viewModel.onLaunchLinkOutsideApp(data.instagram!!)
            }
            else -> {
                // Any kind other than 0 or 1 resets the shared state to null instead of launching
                // a link.
                state.value = null
            }
        }
    }
}
