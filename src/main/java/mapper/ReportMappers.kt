package mapper

import com.soldenor.modules.community.presentation.uimodel.CommunityUI
import com.soldenor.modules.reports.daily_reports.parent.data.model.ReportResponse
import com.soldenor.modules.reports.details.presentation.uimodel.ReportUI
import com.soldenor.modules.reports.details.presentation.uimodel.SatisfactionStatus

/**
 * A report of the list as the list item shows it. [userId] is the signed-in user: the
 * satisfaction shown is the one that user gave. Without a teacher the nursery's name stands in.
 */
fun ReportResponse.toReportUI(userId: String, nursery: CommunityUI): ReportUI {
    val rate = satisfactions?.firstOrNull { it.user_id == userId }?.rate
    val satisfaction = rate?.let { r -> SatisfactionStatus.entries.firstOrNull { it.status == r || it.name == r } }
    val teacherName = teacher?.let { listOfNotNull(it.firstName, it.lastName).joinToString(" ").trim() }
    return ReportUI(
        id = id,
        studentId = studentId,
        teacherId = teacherId,
        teacherName = teacherName?.ifEmpty { null } ?: nursery.name,
        teacherImage = teacher?.image,
        teacherSubject = teacher?.data?.subject,
        studentName = studentName ?: student?.let { listOfNotNull(it.firstName, it.lastName).joinToString(" ") },
        studentImage = studentImage ?: student?.profileImage,
        teacherComment = teacherComment,
        parentComment = parentComment,
        homework = homework,
        created_at = created_at,
        isSeen = seenAt != null,
        satisfactionStatus = satisfaction,
        satisfactionStatusIcon = null
    )
}
