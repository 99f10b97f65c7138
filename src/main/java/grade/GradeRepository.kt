package grade

import com.soldenor.modules.base.data.source.AppSharedDS
import com.soldenor.modules.base.presentation.GradeUI
import grades.toGradeUI

/** The grades list (api/grades/list) for the grade pickers, as GradeUI. */
class GradeRepository(private val dataSource: AppSharedDS) {
    suspend fun getGrades(): List<GradeUI> = dataSource.getGrades().map { it.toGradeUI() }
}
