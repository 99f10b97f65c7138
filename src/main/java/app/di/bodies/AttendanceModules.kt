package app.di.bodies

import com.soldenor.modules.attendance.add.data.source.AttendanceDataSource
import com.soldenor.modules.attendance.add.data.AttendanceRepositoryImpl
import com.soldenor.modules.attendance.add.presentation.viewmodel.AddAttendanceViewModel
import com.soldenor.modules.reports.events.list.data.EventsDS
import com.soldenor.modules.reports.events.list.data.EventsRepoImp
import com.soldenor.modules.reports.events.list.presentation.viewmodel.EventsViewModel
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.ModuleDeclaration

/** Taking attendance (DispatchLambda, 16). */
val attendanceDeclaration: ModuleDeclaration = {
    factoryOf(::AttendanceDataSource)
    factoryOf(::AttendanceRepositoryImpl)
    factoryOf(::AddAttendanceViewModel)
}

/** Events (ModuleLambda, 24). */
val eventsDeclaration: ModuleDeclaration = {
    factoryOf(::EventsDS)
    factoryOf(::EventsRepoImp)
    factoryOf(::EventsViewModel)
}
