/*
 * Draws a nursery's packages from the community details in the view model as a scrolling list of
 * cards, and draws nothing when the list is null or empty. NurseryPackagesScreen collects the
 * details' UI state and passes each package to PackageItem, which stacks the title, the value in
 * the accent colour and an optional expandable description.
 */
package com.soldenor.modules.community.presentation.view.fragment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.soldenor.core.presentation.view.ui.ExpandableText
import com.soldenor.modules.base.presentation.view.ui.ToolBarTitleText
import com.soldenor.modules.community.data.model.NurseryPackage
import com.soldenor.modules.community.presentation.viewmodel.CommunityViewModel
import theme.AppColors

@Composable
fun NurseryPackagesScreen(
    mSchoolViewModel: CommunityViewModel
) {
    val uiModel = mSchoolViewModel.getCommunityDetails().uiModel.collectAsState()
    val packages = uiModel.value.data.packages
    if (!packages.isNullOrEmpty()) {
        // The two paddings add up: 60dp plus 10dp gives 70dp at the bottom and 10dp on the other
        // sides.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 60.dp)
                .padding(10.dp)
        ) {
            // The null fallback only satisfies the type, since the check above already excluded
            // null and empty lists.
            val packageList = uiModel.value.data.packages ?: emptyList()
            items(packageList) { item ->
                PackageItem(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 10.dp, vertical = 5.dp)
                        .background(AppColors.packageBackground, RoundedCornerShape(10.dp))
                        .padding(10.dp),
                    model = item
                )
            }
        }
    }
}

@Composable
fun PackageItem(
    modifier: Modifier,
    model: NurseryPackage
) {
    Column(modifier = modifier) {
        ToolBarTitleText(text = model.title)
        ToolBarTitleText(text = model.value, color = AppColors.accent)
        val description = model.description
        // Without a description only the title and value lines are shown.
        if (description != null) {
            ExpandableText(text = description)
        }
    }
}
