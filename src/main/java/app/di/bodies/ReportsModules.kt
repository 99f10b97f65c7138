package app.di.bodies

import com.soldenor.modules.reports.daily_reports.parent.data.ReportsRemoteDataSource
import com.soldenor.modules.reports.daily_reports.parent.data.ReportsRepositoryImpl
import com.soldenor.modules.reports.daily_reports.parent.presentation.viewmodel.ParentReportsViewModel
import com.soldenor.child_report_analyzer.viewmodel.ReportAnalysisViewModel
import com.soldenor.modules.reports.daily_reports.teacher.data.TeacherDailyReportsDS
import com.soldenor.modules.reports.daily_reports.teacher.data.TeacherDailyReportsRepoImp
import com.soldenor.modules.reports.daily_reports.teacher.presentation.viewmodel.TeacherDailyReportsViewModel
import com.soldenor.modules.reports.add_report.data.source.ReportDataSource
import com.soldenor.modules.reports.add_report.data.source.ImagesDS
import com.soldenor.modules.reports.add_report.data.source.ReportRepositoryImpl
import com.soldenor.modules.childmediagallery.uploadchildmedia.data.repository.ChildImagesRepositoryImpl
import uploads.AddImagesRepository
import com.soldenor.modules.reports.add_report.presentation.viewmodel.AddEditReportViewModel
import com.soldenor.modules.reports.add_report.presentation.viewmodel.ReportViewModel
import com.soldenor.modules.reports.assessment.data.source.AssessmentDS
import com.soldenor.modules.reports.assessment.data.source.AssessmentRepImp
import com.soldenor.modules.reports.assessment.presentation.viewmodel.AssessmentViewModel
import com.soldenor.modules.reports.details.data.ReportDetailsRepImp
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.ModuleDeclaration

/** A parent's reports (ui ConfigLambda, 23). */
val parentReportsDeclaration: ModuleDeclaration = {
    factoryOf(::ReportsRemoteDataSource)
    factoryOf(::ReportsRepositoryImpl)
    factoryOf(::ParentReportsViewModel)
}

/** The AI report analysis (ui ConfigLambda, 25). */
val reportAnalysisDeclaration: ModuleDeclaration = {
    factory { ReportAnalysisViewModel(get<ReportDetailsRepImp>(), get<ReportsRepositoryImpl>()) }
}

/** A teacher's daily reports (ui ConfigLambda, else). */
val teacherReportsDeclaration: ModuleDeclaration = {
    factoryOf(::TeacherDailyReportsDS)
    factoryOf(::TeacherDailyReportsRepoImp)
    // As DefinitionLambda 14: the view model gets the repository by its class (not bound to TeacherDailyReportsRepo).
    factory { TeacherDailyReportsViewModel(get<TeacherDailyReportsRepoImp>(), get()) }
}

/** Adding and editing a daily report (DispatchLambda, 4). */
val addReportDeclaration: ModuleDeclaration = {
    factoryOf(::ReportDataSource)
    factoryOf(::ImagesDS)
    factoryOf(::ReportRepositoryImpl)
    factory<AddImagesRepository> { ChildImagesRepositoryImpl(get(), get()) }
    factory { AddEditReportViewModel(get()) }
    factoryOf(::ReportViewModel)
}

/** Development assessments (ApiConfigurator). */
val assessmentDeclaration: ModuleDeclaration = {
    factoryOf(::AssessmentDS)
    factoryOf(::AssessmentRepImp)
    factoryOf(::AssessmentViewModel)
}
