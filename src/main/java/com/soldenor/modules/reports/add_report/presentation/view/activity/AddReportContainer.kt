@file:JvmMultifileClass
@file:JvmName("ReportActivityContentKt")

package com.soldenor.modules.reports.add_report.presentation.view.activity

// The add-report flow of ReportActivityContentKt.kt, in a file of its own: its nav host's builder
// is app.navigation.RouteBuilderLambda (kind 9), which comes into the build together with it.

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.navigation.RouteBuilderLambda
import app.report.ui3.StudentSelectionView
import app.report.ui3.addReportContent
import app.report.ui3.imagesContent
import com.soldenor.core.extensions.BackScaffold
import com.soldenor.modules.base.presentation.view.ui.SoldeNorToolBarCompose
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import com.soldenor.modules.base.presentation.viewmodel.ClassesViewModel
import com.soldenor.modules.reports.add_report.presentation.viewmodel.AddEditReportViewModel
import com.soldenor.modules.reports.add_report.presentation.viewmodel.ReportViewModel
import com.soldenor.modules.reports.details.presentation.viewmodel.AddImagesViewModel
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import theme.LocalizedStrings

/**
 * This is the add-report entry point. EditReportScreen wraps the edit flow in the same
 * BackScaffold.
 */
@Composable
internal fun ReportContainer(
    onFinish: () -> Unit,
) = BackScaffold(onFinish) {
        MainContent(
            onFinish = onFinish
        )
    }

@Composable
internal fun MainContent(
    onFinish: () -> Unit,
) {


    val reportViewModel = koinViewModel<ReportViewModel>()
    val mAddReportViewModel = koinViewModel<AddEditReportViewModel>()
    val addImagesViewModel = koinViewModel<AddImagesViewModel>()
    val mClassesViewModel = koinViewModel<ClassesViewModel>()
    val appInfoViewModel = koinInject<AppInfoViewModel>()
    val navController = rememberNavController()




    // The categories are loaded once per entry into composition. The setters above read
    // categoriesState.data and depend on this load.
    LaunchedEffect(true) {
        reportViewModel.getReportCategories()
    }



    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Scaffold(
            topBar = {
                AddReportTopBar(navController, onFinish)
            },
            content = {
                AddReportNavHost(
                    mAddReportViewModel,
                    addImagesViewModel,
                    mClassesViewModel,
                    reportViewModel,
                    appInfoViewModel,
                    onFinish,
                    navController,
                    it
                )
            }
        )
    }
}

/** The add-report steps (students, info, activities, learning, images) in one nav graph. */
@Composable
internal fun AddReportNavHost(
    mAddReportViewModel: AddEditReportViewModel,
    addImagesViewModel: AddImagesViewModel,
    mClassesViewModel: ClassesViewModel,
    reportViewModel: ReportViewModel,
    appInfoViewModel: AppInfoViewModel,
    onFinish: () -> Unit,
    navController: NavHostController,
    padding: PaddingValues
) {
    @Suppress("UNCHECKED_CAST")
    NavHost(
        navController = navController,
        startDestination = StudentSelectionView.INSTANCE,
        modifier = Modifier.padding(padding),
        builder = RouteBuilderLambda(
            mClassesViewModel, navController, mAddReportViewModel, reportViewModel, addImagesViewModel, 9
        ) as NavGraphBuilder.() -> Unit
    )
    // The save result (success closes the wizard, an error shows a dialog) over the steps; with
    // picked images, their upload's result (app.report.ui3.imagesContent) closes it.
    addReportContent(mAddReportViewModel, addImagesViewModel, mClassesViewModel, reportViewModel, onFinish)
    imagesContent(addImagesViewModel, mClassesViewModel, onFinish)
}

/** Back leaves the current step, and the wizard once there is none before it. */
@Composable
internal fun AddReportTopBar(navController: NavHostController, onFinish: () -> Unit) {
    SoldeNorToolBarCompose(
        title = LocalizedStrings.strings.addReport,
        onBackClick = { if (!navController.popBackStack()) onFinish() }
    )
}
