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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.localization.LocalizedStrings
import com.soldenor.core.presentation.BaseUIModel
import com.soldenor.modules.base.presentation.view.ui.SoldeNorToolBarWithError
import com.soldenor.modules.home.teacher.presentation.TeacherHomeDataUI
import com.soldenor.modules.home.teacher.presentation.viewmodel.TeacherHomeViewModel
import com.soldenor.modules.posts.presentation.viewmodel.PostsViewModel
import theme.AppColors

/**
 * The teacher home's body (written from its caller, TeacherHomeScreen): the header counts of the
 * teacher's nursery (report completion, children, classes, report satisfaction) above the
 * teachers' posts. The posts are requested again whenever [showPostFilters] changes (a new stamp
 * for each nursery switch), as a forced refresh when [isRefresh]; a failed home request shows the
 * error with a retry.
 */
@Composable
fun TeacherHomeContent(
    paddingValues: PaddingValues,
    homeData: BaseUIModel<TeacherHomeDataUI>,
    mPostsViewModel: PostsViewModel,
    isRefresh: Boolean,
    showPostFilters: Long,
    teacherHomeViewModel: TeacherHomeViewModel,
    onNavigate: (screen: Any) -> Unit,
) {
    val posts by mPostsViewModel.posts.uiModel.collectAsState()
    val strings = LocalizedStrings.strings

    LaunchedEffect(showPostFilters) {
        mPostsViewModel.getTeachersPosts(refresh = true, force = isRefresh)
    }

    Box(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
        LazyColumn(modifier = Modifier.fillMaxSize().background(AppColors.contentBackground)) {
            item {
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
            }
            items(posts.data) { post ->
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 10.dp, vertical = 5.dp)
                        .background(AppColors.surface, RoundedCornerShape(10.dp))
                        .padding(10.dp)
                ) {
                    Text(post.name, color = AppColors.titleText, fontWeight = FontWeight.Bold)
                    Text(post.createdAt, color = AppColors.secondaryText, fontSize = 12.sp)
                    post.caption?.let { Text(it, color = AppColors.textPrimary) }
                }
            }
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
