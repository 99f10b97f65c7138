/*
 * Composable lambda body that draws the nursery details header unless the current screen is the
 * apply screen. On each call it may skip all work when Compose reports no changes. Otherwise it
 * reads the selected screen and the details UI state, and passes the back, phone and image
 * callbacks to NurseryDetailsHeader. When tracing is active, it wraps this work in trace events.
 */
package com.soldenor.modules.community.presentation.view.activity

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.soldenor.core.presentation.BaseUIModel
import com.soldenor.modules.community.presentation.uimodel.CommunityDetailsUI
import app.images.preview.ImagePreviewParam

private class NurseryDetailsHeaderContent(
    private val onBackClick: () -> Unit,
    private val onPhoneClick: (String) -> Unit,
    private val onImageClick: (ImagePreviewParam) -> Unit,
    private val changedFlags: Int,
    private val selectedScreen: MutableState<NurseryDetailsScreens>,
    private val uiState: State<BaseUIModel<CommunityDetailsUI>>,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // The 0xB bits of changed equal 2 when Compose reports no changed inputs; if the composer
        // is also skipping, the group is skipped without reading any state.
        if ((changed and 0xB) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    469434390,
                    changed,
                    -1,
                    "com.soldenor.modules.community.presentation.view.activity.NurseryDetailsMainContent.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SchoolProfileActivity.kt:201)",
                )
            }
            // On the apply screen nothing is emitted here, so the header is absent.
            if (getCurrentScreen(selectedScreen).isNotApplyScreen()) {
                val schoolDetails = getDetailsState(uiState).data
                // The last argument merges parts of changedFlags: bits shifted right by 21 and
                // masked with 112, the fixed 8, and the 896 and 7168 masks taken in place; for
                // example, changedFlags 0 gives 8.
                NurseryDetailsHeader(
                    schoolDetails,
                    onBackClick,
                    onPhoneClick,
                    onImageClick,
                    composer,
                    (changedFlags shr 21 and 112) or
                        8 or
                        (changedFlags and 896) or
                        (changedFlags and 7168),
                )
            }
            // Uses the same tracing check as the start, so the event opened above is closed.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
