/*
 * Provides composable content chosen by kind. Kinds 0 and 1 show report details from a
 * ReportDetailsViewModel held in captured, and any other kind draws a single media page. In the
 * media case, captured must be a list of VideoPlayerUIModel and argument the Int page index into
 * it; scope is not read. Because the class itself implements the composable two-argument function
 * type, an instance can be passed wherever such a content lambda is expected.
 */
package app.navigation.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import com.soldenor.SmallPadding
import com.soldenor.VideoPlayerWithBackground
import com.soldenor.core.presentation.view.ui.AdaptiveFlipIfArabic
import com.soldenor.modules.posts.presentation.uimodel.MediaType
import com.soldenor.modules.reports.details.presentation.viewmodel.ReportDetailsViewModel
import com.soldenor.modules.videos.presentation.uimodel.VideoPlayerUIModel
import reportcontent.ReportDetailsContent
import reportdetail.ReportDetailsScreenRoute
import uikit.isRtl
import app.ui.render.showUrl

/**
 * Composable content selected by [kind]: the report details destinations (0 and 1)
 * or a page of the video/image pager, where [captured] holds the media list.
 */
class RouteHorizontalPagerContent(
    @JvmField val captured: Any?,
    @JvmField val kind: Int,
) : @Composable (Any?, Any?) -> Unit {

    /**
     * Only the media branch reads argument; the report branches ignore both parameters.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke(scope: Any?, argument: Any?) {
        when (kind) {
            0 -> ReportDetailsScreenRoute(captured as ReportDetailsViewModel)
            1 -> ReportDetailsContent(captured as ReportDetailsViewModel)
            else -> {
                val photos = captured as List<VideoPlayerUIModel>
                // The index must lie within photos or indexing throws; a pager normally passes its
                // current page number here.
                val index = argument as Int

                Box(modifier = Modifier.fillMaxSize()) {
                    // Only MediaType.VIDEO gets a player; every other type falls through to the
                    // image branch.
                    when (photos[index].type) {
                        MediaType.VIDEO -> {
                            val model = photos[index]
                            // The start and finish callbacks are remembered no-ops, so their
                            // identity stays stable across recompositions and no playback event is
                            // handled here.
                            VideoPlayerWithBackground(
                                modifier = Modifier
                                    .padding(top = SmallPadding)
                                    .fillMaxSize(),
                                model = model,
                                onPlayingStarted = remember {
                                    { }
                                },
                                onPlayingFinished = remember {
                                    { }
                                })

                        }

                        else -> {
                            // Non-video pages show the model's url scaled to fit, with
                            // AdaptiveFlipIfArabic applied using isRtl.
                            showUrl(
                                Modifier.fillMaxSize().AdaptiveFlipIfArabic(isRtl),
                                photos[index].url,
                                ContentScale.Fit,
                                null,
                                null,
                            )

                        }
                    }
                }
            }
        }
    }
}
