package actions

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import com.soldenor.modules.community.presentation.viewmodel.CommunityViewModel
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import theme.AppColors

/**
 * The share button of a nursery's header: hands the shown nursery's link (its share url, else its
 * link) to the app's share action. Written from its caller, NurseryDetailsCard, which shows it to
 * visitors of an active nursery; it reads the profile from the screen's CommunityViewModel.
 */
@Composable
fun ActionButton() {
    val viewModel: CommunityViewModel = koinViewModel()
    val appInfoViewModel: AppInfoViewModel = koinInject()
    val nursery by viewModel.getCommunityDetails().uiModel.collectAsState()
    IconButton(onClick = { appInfoViewModel.onShareClick(nursery.data.shareUrl.ifEmpty { nursery.data.link }) }) {
        Icon(Icons.Filled.Share, contentDescription = null, tint = AppColors.primary)
    }
}
