package app.ui.lambdas

import androidx.compose.runtime.Composable
import com.soldenor.modules.community.presentation.view.fragment.NurseryPackagesScreen
import com.soldenor.modules.community.presentation.viewmodel.CommunityViewModel

/**
 * The community-details content RouteContent (kind 7) calls by the name of its file,
 * CommunityDetailsComposables.kt: the one composable there that takes only the CommunityViewModel
 * is the packages tab (PackagesSection). That file stays out (the icons and components it names
 * exist nowhere), so the tab is drawn by the built packages screen.
 */
@Composable
fun CommunityDetailsComposables(viewModel: CommunityViewModel) {
    NurseryPackagesScreen(viewModel)
}
