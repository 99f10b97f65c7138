package app.di.bodies

import attendance.ChildrenDataViewModel
import com.soldenor.modules.attendance.add.data.source.AttendanceDataSource
import com.soldenor.modules.attendance.add.data.AttendanceRepositoryImpl
import com.soldenor.modules.attendance.add.presentation.viewmodel.AddAttendanceViewModel
import com.soldenor.modules.reports.events.list.data.EventsDS
import com.soldenor.modules.reports.events.list.data.EventsRepoImp
import com.soldenor.modules.reports.events.list.presentation.viewmodel.EventsViewModel
import attendancedata.AttendanceRepository
import attendancedata.StudentListRepository
import com.soldenor.modules.attendance.teacher.data.source.TeacherAttendanceRemoteDS
import com.soldenor.modules.attendance.teacher.presentation.viewmodel.QuickCheckViewModel
import com.soldenor.modules.attendance.teacher.presentation.viewmodel.TeacherAttendanceViewModel
import com.soldenor.modules.notes.data.repository.NotesRepositoryImpl
import com.soldenor.modules.notes.presentation.viewmodel.CreateNoteViewModel
import com.soldenor.modules.notes.presentation.viewmodel.NotesViewModel
import com.soldenor.modules.student.data.repository.StudentRepository
import com.soldenor.modules.student.presentation.viewmodel.StudentFormViewModel
import com.soldenor.modules.summary.data.repository.SummaryRepository
import com.soldenor.modules.summary.presentation.viewmodel.SummaryViewModel
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.ModuleDeclaration

/** Taking attendance (DispatchLambda, 16). */
val attendanceDeclaration: ModuleDeclaration = {
    factoryOf(::AttendanceDataSource)
    factoryOf(::AttendanceRepositoryImpl)
    // AddAttendanceRoute's class children.
    factoryOf(::ChildrenDataViewModel)
    factoryOf(::AddAttendanceViewModel)
    // The newer teacher attendance and quick check-in screens, on the same server.
    factoryOf(::TeacherAttendanceRemoteDS)
    factoryOf(::StudentListRepository)
    factoryOf(::AttendanceRepository)
    factoryOf(::TeacherAttendanceViewModel)
    factoryOf(::QuickCheckViewModel)
    // Notes, the student form and the daily summary, which their screens get from Koin.
    factoryOf(::NotesRepositoryImpl)
    factoryOf(::NotesViewModel)
    factoryOf(::CreateNoteViewModel)
    factoryOf(::StudentRepository)
    factoryOf(::StudentFormViewModel)
    factoryOf(::SummaryRepository)
    factoryOf(::SummaryViewModel)
}

/** Events (ModuleLambda, 24). */
val eventsDeclaration: ModuleDeclaration = {
    factoryOf(::EventsDS)
    factoryOf(::EventsRepoImp)
    factoryOf(::EventsViewModel)
}
