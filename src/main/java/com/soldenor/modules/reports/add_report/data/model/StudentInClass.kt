/*
 * Serializable class member entry that takes its Student from the JSON key user.
 */
package com.soldenor.modules.reports.add_report.data.model

import com.soldenor.modules.usermanagement.data.model.Student
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StudentInClass(@SerialName("user") val student: Student)
