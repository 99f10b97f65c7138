package com.soldenor.modules.home.teacher.presentation.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.localization.LocalizedStrings
import com.soldenor.core.presentation.BaseUIModel
import com.soldenor.modules.base.presentation.view.ui.SoldeNorToolBarWithError
import com.soldenor.modules.home.parent.presentation.view.fragment.PostsScreen
import com.soldenor.modules.home.teacher.presentation.TeacherHomeDataUI
import com.soldenor.modules.home.teacher.presentation.viewmodel.TeacherHomeViewModel
import com.soldenor.modules.posts.presentation.viewmodel.PostsViewModel
import post.TeachersFilter
import theme.AppColors

/**
 * The teacher home's body (written from its caller, TeacherHomeScreen): the header counts of the
 * teacher's nursery (report completion, children, classes, report satisfaction) above the
 * teachers' posts in the app's post list (PostsScreen: photos, likes and comments), as the older
 * teacher home showed them. The posts are requested again whenever [postsRefreshKey] changes (a new
 * stamp for each nursery switch); a failed home request shows the error with a retry.
 */
@Composable
fun TeacherHomeContent(
    paddingValues: PaddingValues,
    homeData: BaseUIModel<TeacherHomeDataUI>,
    mPostsViewModel: PostsViewModel,
    isRefresh: Boolean,
    postsRefreshKey: Long,
    teacherHomeViewModel: TeacherHomeViewModel,
    onNavigate: (screen: Any) -> Unit,
) {
    val strings = LocalizedStrings.strings

    Box(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
        Column(modifier = Modifier.fillMaxSize().background(AppColors.contentBackground)) {
            val data = homeData.data
            Row(
                modifier = Modifier.fillMaxWidth().padding(10.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                HomeCount(Modifier.weight(1f), "${data.reportPercentage}%", strings.reports)
                HomeCount(Modifier.weight(1f), "${data.childrenCount}", strings.children)
                HomeCount(Modifier.weight(1f), "${data.classesCount}", strings.classes)
                HomeCount(Modifier.weight(1f), "${data.reportSatisfaction}%", "★")
            }
            PostsScreen(
                modifier = Modifier.fillMaxWidth().weight(1f),
                mPostsViewModel = mPostsViewModel,
                refreshKey = postsRefreshKey,
                postsFilter = TeachersFilter,
                showAddPost = false,
                navigate = onNavigate,
            )
        }
        SoldeNorToolBarWithError(
            loading = homeData.loading && homeData.data == TeacherHomeDataUI(),
            onRetry = { teacherHomeViewModel.requestHomeData() },
            error = homeData.error,
        )
    }
}

/** One header count: the number over its label. */
@Composable
private fun HomeCount(modifier: Modifier, value: String, label: String) {
    Column(
        modifier = modifier
            .background(AppColors.surface, RoundedCornerShape(10.dp))
            .padding(vertical = 10.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(value, color = AppColors.primary, fontSize = 18.sp, fontWeight = FontWeight.Bold)
        Text(label, color = AppColors.secondaryText, fontSize = 12.sp, maxLines = 1)
    }
}
