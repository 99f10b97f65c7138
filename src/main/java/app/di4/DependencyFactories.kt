/*
 * Registers the community, report, exit, attendance and timetable data sources, repositories and
 * view models with Koin, and defines two composable icon lambdas for close and edit actions. Koin
 * builds a layer's dependencies by resolving constructor parameters from this same graph when an
 * instance is requested. Most entries are factories, which create a new instance on every request.
 */
package app.di4

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import closeicon.closeIcon
import com.soldenor.modules.attendance.add.data.AttendanceRepositoryImpl
import com.soldenor.modules.attendance.add.data.source.AttendanceDataSource
import com.soldenor.modules.attendance.add.presentation.viewmodel.AddAttendanceViewModel
import com.soldenor.modules.community.data.ApplicationsRepoImp
import com.soldenor.modules.community.data.CommunityRepoImp
import com.soldenor.modules.community.data.NurseryApplicationRepoImp
import com.soldenor.modules.community.data.repository.CommunitiesRepoImp
import com.soldenor.modules.community.data.repository.WorkingHoursRepoImp
import com.soldenor.modules.community.data.source.ApplicationsDS
import com.soldenor.modules.community.data.source.CommunitiesDS
import com.soldenor.modules.community.data.source.CommunityDS
import com.soldenor.modules.community.data.source.NurseryApplicationDS
import com.soldenor.modules.community.data.source.WorkingHoursDS
import com.soldenor.modules.community.exit.data.ExitNurseryRepoImp
import com.soldenor.modules.community.exit.data.source.ExitNurseryDS
import com.soldenor.modules.community.exit.presentation.viewmodel.ExitNurseryViewModel
import com.soldenor.modules.community.presentation.viewmodel.ApplicationsViewModel
import com.soldenor.modules.community.presentation.viewmodel.CommunitiesViewModel
import com.soldenor.modules.community.presentation.viewmodel.CommunityFeedViewModel
import com.soldenor.modules.community.presentation.viewmodel.CommunityViewModel
import com.soldenor.modules.community.presentation.viewmodel.NurseryApplicationViewModel
import com.soldenor.modules.community.presentation.viewmodel.WorkingHoursViewModel
import com.soldenor.modules.reports.add_report.data.source.ImageUploadSource
import com.soldenor.modules.reports.add_report.data.source.ImagesRepoImpl
import com.soldenor.modules.reports.add_report.data.source.ReportDataSource
import com.soldenor.modules.reports.add_report.data.source.ReportRepositoryImpl
import com.soldenor.modules.reports.add_report.presentation.viewmodel.AddEditReportViewModel
import com.soldenor.modules.reports.add_report.presentation.viewmodel.ReportViewModel
import com.soldenor.modules.timetable.data.source.TimeTableRemoteDataSource
import communityfeed.CommunityViewModelState
import editicon.editIcon
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module
import theme.iconTint

/**
 * Returns a new Koin module on each call. It must be loaded into Koin before any of these types
 * can be injected.
 */
internal fun di4LeafModule() = module {
    factoryOf(::CommunityViewModelState)
    factoryOf(::CommunityFeedViewModel)
    // Order of declarations does not matter, because Koin resolves a data source for a repository
    // only when the repository is requested.
    factoryOf(::ApplicationsDS)
    factoryOf(::ApplicationsRepoImp)
    // Only three view models use viewModelOf, which ties the instance to the Android ViewModel
    // lifecycle so it survives configuration changes. The others, declared with factoryOf, are
    // rebuilt each time they are injected.
    viewModelOf(::ApplicationsViewModel)
    factoryOf(::CommunitiesDS)
    factoryOf(::CommunitiesRepoImp)
    factoryOf(::CommunitiesViewModel)
    factoryOf(::CommunityDS)
    factoryOf(::CommunityRepoImp)
    viewModelOf(::CommunityViewModel)
    factoryOf(::NurseryApplicationDS)
    factoryOf(::NurseryApplicationRepoImp)
    factoryOf(::NurseryApplicationViewModel)
    factoryOf(::WorkingHoursDS)
    factoryOf(::WorkingHoursRepoImp)
    viewModelOf(::WorkingHoursViewModel)
    factoryOf(::ReportDataSource)
    factoryOf(::ImageUploadSource)
    factoryOf(::ReportRepositoryImpl)
    factoryOf(::ImagesRepoImpl)
    // The explicit lambda resolves exactly one constructor argument by type. If the constructor
    // gains another parameter without a default, this line must change, while factoryOf entries
    // adapt on their own.
    factory { AddEditReportViewModel(get()) }
    factoryOf(::ReportViewModel)
    factoryOf(::ExitNurseryDS)
    factoryOf(::ExitNurseryRepoImp)
    factoryOf(::ExitNurseryViewModel)
    factoryOf(::AttendanceDataSource)
    factoryOf(::AttendanceRepositoryImpl)
    factoryOf(::AddAttendanceViewModel)
    // Like the report view model above, this supplies a single argument resolved from the graph.
    factory { TimeTableRemoteDataSource(get()) }
}

// Icon content for the close and edit-story actions.
internal val closeIconContent: @Composable () -> Unit = {
    Icon(closeIcon, "Close", tint = iconTint)
}

/**
 * The content description is the text accessibility services announce for this icon.
 */
internal val editStoryIconContent: @Composable () -> Unit = {
    Icon(editIcon, "Edit Story", tint = iconTint)
}
