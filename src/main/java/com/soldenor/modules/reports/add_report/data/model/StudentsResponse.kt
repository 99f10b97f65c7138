/*
 * Response envelope whose data field decodes to a single Student.
 */
package com.soldenor.modules.reports.add_report.data.model

import com.soldenor.modules.usermanagement.data.model.Student
import kotlinx.serialization.Serializable

@Serializable
data class StudentsResponse(val data: Student)
