package grades

import com.soldenor.modules.base.presentation.GradeUI
import com.soldenor.modules.usermanagement.data.model.Grade

/** A grade as the pickers show it; a missing title shows as "". */
fun Grade.toGradeUI(): GradeUI = GradeUI(id, title.orEmpty())
