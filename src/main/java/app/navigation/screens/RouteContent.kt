/*
 * Draws one of several screens or pager pages from a single invoke call, with the integer kind
 * fixed at construction deciding which. Each branch casts primaryValue and secondaryValue to the
 * exact types it needs, so a caller must pair every kind with matching values or composition fails
 * with a ClassCastException. The invoke argument is read only by kinds 2 and 4, as a back stack
 * entry and as a loading flag, and scope is not read by any branch.
 */
package app.navigation.screens

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import attendance.AddAttendanceRoute
import com.soldenor.core.data.local.AppSharedRepository
import com.soldenor.core.presentation.BaseUIModel
import com.soldenor.core.presentation.view.ui.AdaptiveFlipIfArabic
import com.soldenor.modules.attendance.add.presentation.viewmodel.AddAttendanceViewModel
import com.soldenor.modules.community.presentation.viewmodel.CommunityViewModel
import com.soldenor.modules.gallery.presentation.uimodel.GalleryUIModel
import com.soldenor.modules.gallery.presentation.viewmodel.GalleryViewModel
import com.soldenor.modules.images.presentation.view.readPageIndex
import com.soldenor.modules.profile.presentation.custom.ImageUIModel
import com.soldenor.modules.reports.details.presentation.uimodel.mapper.ReportDetailsUI
import com.soldenor.modules.reports.details.presentation.view.fragment.GalleryChildrenImageScreen
import com.soldenor.modules.reports.events.details.presentation.view.AddEditEventAlbumScreen
import com.soldenor.modules.splash.presentation.view.ui.SplashScreenCompose
import app.ui.lambdas.CommunityDetailsComposables
import destinations.CommunityDetailsDestination
import org.koin.compose.koinInject
import resources.ImageResources
import routes.EventDetailsArgs
import routing.findArg
import uikit.isRtl
import app.ui.render.showPainter
import app.ui.render.showUrl
import serialization.appJson
import androidx.compose.foundation.clickable

/**
 * Composable content for several destinations, pagers and animated content,
 * selected by [kind]; [primaryValue] and [secondaryValue] hold what each one captures.
 */
class RouteContent(
    @JvmField val kind: Int,
    @JvmField val primaryValue: Any?,
    @JvmField val secondaryValue: Any?,
) {

    /**
     * Composes exactly one branch per call; because kind never changes for an instance,
     * recomposition always re-enters the same branch with fresh reads of any State it holds.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(scope: Any?, argument: Any?) {
        when (kind) {
            0 -> {
                // The gallery view model comes from Koin rather than from the captured values, so
                // only the report state and the image callback have to be supplied.
                val galleryVM: GalleryViewModel = koinInject<GalleryViewModel>()
                // Reading reportState.value during composition subscribes this branch, so a new
                // report value recomposes it with the updated student id and date.
                val reportState = secondaryValue as MutableState<BaseUIModel<ReportDetailsUI>>
                val schooledStudentId = reportState.value.data.studentId
                val originalDate = reportState.value.data.originalDate

                // The remembered empty lambda keeps the same instance across recompositions, so
                // GalleryChildrenImageScreen does not see a changed parameter on every pass.
                GalleryChildrenImageScreen(
                    false,
                    schooledStudentId,
                    originalDate,
                    galleryVM,
                    primaryValue as (Any?) -> Unit,
                    remember { {} },
                )

            }

            1 -> {
                val images = primaryValue as List<String>
                // The page is stored as a Number and truncated with toInt, so a value of 2.0f
                // selects images[2]; the value must stay within 0 until images.size or indexing
                // throws.
                val currentPage = secondaryValue as State<Number>
                showUrl(
                    Modifier.fillMaxSize(),
                    images[currentPage.value.toInt()],
                    ContentScale.Crop,
                    null,
                    null,
                )
            }

            2 -> {
                val navBackStackEntry = argument as NavBackStackEntry
                // The album arrives as a JSON string in EventDetailsArgs; when it is null,
                // decoding is skipped and AddEditEventAlbumScreen receives a null model.
                val albumJson = findArg(navBackStackEntry, EventDetailsArgs::class).albumUIModel
                val albumUIModel = albumJson?.let { appJson.decodeFromString(GalleryUIModel.serializer(), it) }
                val navController = secondaryValue as NavController
                AddEditEventAlbumScreen(
                    primaryValue as String,
                    albumUIModel,
                    {
                        // Closing the album screen removes exactly one entry from the back stack.
                        navController.popBackStack()
                    }
                )
            }

            3 -> {
                val navController = secondaryValue as NavController
                SplashScreenCompose(primaryValue as AppSharedRepository) {
                    // The options builder runs inside navigate before the new destination is
                    // added, so the splash entry is popped first and is left off the back stack.
                    navController.navigate(it) {
                        navController.popBackStack()
                    }
                }
            }

            4 -> {
                // True shows the loading image wired to primaryValue, and false shows the error
                // image wired to secondaryValue; both are 25 dp and clickable.
                val loading = argument as Boolean
                if (loading) {
                    val onLoadingClick = primaryValue as () -> Unit
                    showPainter(
                        painter = ImageResources.loading.value,
                        modifier = Modifier
                            .size(25.dp)
                            .clickable(
                                enabled = true,
                                onClick = { onLoadingClick() }
                            ),
                    )
                } else {
                    val onErrorClick = secondaryValue as () -> Unit
                    showPainter(
                        painter = ImageResources.error.value,
                        modifier = Modifier
                            .size(25.dp)
                            .clickable(
                                enabled = true,
                                onClick = { onErrorClick() }
                            ),
                    )
                }
            }

            5 -> {
                val list = primaryValue as List<ImageUIModel>
                val pageState = secondaryValue as MutableState<Int>
                // Any exception from readPageIndex or from indexing turns into a null url. For
                // example, a list of 3 with a page index of 5 yields null, and nothing is drawn.
                val url = try {
                    list[readPageIndex(pageState)].imageUrl
                } catch (e: Exception) {
                    null
                }
                if (url != null) {
                    // The image fills the space without cropping, and AdaptiveFlipIfArabic is
                    // applied using the isRtl value.
                    showUrl(
                        Modifier
                            .fillMaxSize()
                            .AdaptiveFlipIfArabic(isRtl),
                        url,
                        ContentScale.Fit,
                        null,
                        null,
                    )
                }
            }

            6 -> {
                AddAttendanceRoute(
                    primaryValue as AddAttendanceViewModel,
                    secondaryValue as () -> Unit,
                )
            }

            // The shared state is set to CommunityDetailsDestination during composition, before
            // the details content is drawn, and is written again on every recomposition of this
            // branch.
            7 -> {
                (secondaryValue as MutableState<Any?>).value = CommunityDetailsDestination
                CommunityDetailsComposables(primaryValue as CommunityViewModel)
            }

            else -> {
                // Any kind outside 0 to 7 draws the same cropped full-size page image as kind 1.
                val images = primaryValue as List<String>
                val currentPage = secondaryValue as State<Number>
                showUrl(
                    Modifier.fillMaxSize(),
                    images[currentPage.value.toInt()],
                    ContentScale.Crop,
                    null,
                    null,
                )
            }
        }
    }

}
