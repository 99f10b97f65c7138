/*
 * Builds the report list item and the report details model from the report responses. Both join
 * the teacher's first and last names and turn the user's rate into a SatisfactionStatus.
 */
package mapper

import com.soldenor.modules.community.presentation.uimodel.CommunityUI
import com.soldenor.modules.reports.daily_reports.parent.data.model.ReportResponse
import com.soldenor.modules.reports.details.presentation.uimodel.ReportUI
import com.soldenor.modules.reports.details.presentation.uimodel.SatisfactionStatus
import com.soldenor.modules.reports.details.presentation.uimodel.mapper.InfoDetailsUI
import com.soldenor.modules.reports.details.presentation.uimodel.mapper.InfoUI
import com.soldenor.modules.reports.details.presentation.uimodel.mapper.StatusUI
import format.toDisplayDate

/**
 * A report of the list as the list item shows it. [userId] is the signed-in user: the
 * satisfaction shown is the one that user gave. Without a teacher the nursery's name stands in.
 */
fun ReportResponse.toReportUI(userId: String, nursery: CommunityUI): ReportUI {
    // The first satisfaction by this user wins; if there is none, rate and so the satisfaction
    // stay null.
    val rate = satisfactions?.firstOrNull { it.user_id == userId }?.rate
    // A rate matches an entry whose status equals it or whose constant has that name; a rate that
    // matches neither gives null and does not throw.
    val satisfaction = rate?.let { r -> SatisfactionStatus.entries.firstOrNull { it.status == r || it.name == r } }
    // Missing name parts are dropped before the join, so a teacher with no names gives an empty
    // string, and ifEmpty below then swaps in the nursery's name.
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

/**
 * A report's details as the details screen shows them: meals and drinks as one list, every other
 * section as named entries. The satisfaction shown is the one [userId] gave (any, when null).
 */
fun com.soldenor.modules.reports.details.data.model.ReportDetailsResponse.mapToReportDetailsUI(
    userId: String? = null
): com.soldenor.modules.reports.details.presentation.uimodel.mapper.ReportDetailsUI {
    // Each entry becomes a StatusUI of its name's id and text; a missing section stays null and is
    // not an empty InfoUI.
    fun statuses(list: List<report.details.serialization.KidStatusResponse>?) =
        list?.let { entries -> InfoUI(status = entries.map { StatusUI(it.name.id, it.name.name) }) }
    // Learning and skills entries are keyed by title, and an entry without an id gets an empty id.
    fun titled(list: List<com.soldenor.modules.reports.details.data.model.DailyLearningResponse>?) =
        list?.let { entries -> InfoUI(status = entries.map { StatusUI(it.id ?: "", it.title) }) }
    // Foods come first, then drinks; an absent info or list adds nothing, so the result may be
    // empty but is never null.
    val meals = (info?.ate.orEmpty() + info?.drink.orEmpty()).map {
        InfoDetailsUI(id = it.category.id, name = it.category.name, status = it.status.name, statusID = it.status.id, description = it.description)
    }
    // An empty list, or no entry from userId, leaves rate null.
    val rate = satisfactions.firstOrNull { userId == null || it.user_id == userId }?.rate
    // The date shown is the update time when it is set and not empty, otherwise the creation time,
    // while originalDate keeps the creation time. A subject's own note comes before its pivot's
    // note, nap times read "from - to", medicine entries without a status are dropped, and a
    // toilet entry with a count of 2 reads "<type> x 2".
    return com.soldenor.modules.reports.details.presentation.uimodel.mapper.ReportDetailsUI(
        id = id,
        studentId = studentId,
        student = with(app.user.UserMappers) { student?.toStudentEntity() },
        userName = teacher?.let { listOfNotNull(it.firstName, it.lastName).joinToString(" ").trim() } ?: "",
        userImage = teacher?.image,
        teacherComment = teacherComment,
        parentComment = parentComment,
        homework = homework,
        created_at = (updated_at?.takeIf { it.isNotEmpty() } ?: created_at).toDisplayDate(),
        originalDate = created_at,
        foodList = meals,
        mood = statuses(info?.mood),
        activities = statuses(info?.activity),
        subjects = subjects.takeIf { it.isNotEmpty() }?.let { entries -> InfoUI(status = entries.map { StatusUI(it.id ?: "", it.name, it.note ?: it.pivot?.note) }) },
        dailyLearn = titled(info?.learns),
        attitude = statuses(info?.attitude),
        skills = titled(info?.skills),
        napTimes = info?.nap_times?.let { entries -> InfoUI(status = entries.map { StatusUI(name = "${it.from} - ${it.to}") }) },
        medicine = info?.medicine?.let { entries -> InfoUI(status = entries.mapNotNull { it.status }.map { StatusUI(it.id, it.name) }) },
        toilet = info?.toilet?.let { entries -> InfoUI(status = entries.map { StatusUI(id = it.place ?: "", name = listOfNotNull(it.type, it.toilet?.toString()).joinToString(" x "), note = it.place) }) },
        satisfaction = rate?.let { r -> SatisfactionStatus.entries.firstOrNull { it.status == r || it.name == r } },
        teacherID = teacherId,
    )
}
