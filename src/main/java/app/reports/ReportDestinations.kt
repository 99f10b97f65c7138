package app.reports

import androidx.compose.ui.platform.LocalUriHandler
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import app.errors.ValueFormats
import app.navigation2.AIReportDetailsRoute
import app.navigation2.AddAssessmentsRoute
import app.navigation2.AddReport
import app.navigation2.Chat
import app.chat.serialization.ChatScreenParam
import kotlinx.serialization.json.Json
import app.navigation2.ChildAssessments
import app.navigation2.EditReport
import app.navigation2.ReportDetails
import app.navigation3.ReportsRoute
import com.soldenor.child_report_analyzer.ui.ReportComponents
import com.soldenor.cloudmessaging.presentation.viewmodel.CMCountViewModel
import com.soldenor.modules.reports.add_report.presentation.view.activity.AddReportScreen
import com.soldenor.modules.reports.assessment.presentation.view.AddAssessmentScreenActivity
import com.soldenor.modules.reports.assessment.presentation.view.ChildAssessmentsScreenActivity
import com.soldenor.modules.reports.add_report.presentation.view.activity.ReportContainer
import com.soldenor.modules.reports.daily_reports.teacher.presentation.view.TeacherReportsScreen
import com.soldenor.modules.reports.details.data.model.ReportDetailsResponse
import com.soldenor.modules.reports.details.presentation.view.activity.ReportDetailsContainer
import org.koin.compose.koinInject

/**
 * The report screens a home opens, for the homes' NavHosts (one call each): a report's details
 * (ReportDetails; its comments tab opens a parent's chat with the report's teacher), its on-device AI report (AIReportDetailsRoute), and the teacher's add and edit
 * report wizard (AddReport, EditReport), a child's assessments (ChildAssessments, from the parent's
 * menu; tapping one opens its file), and the teacher's add assessment (AddAssessmentsRoute, from the
 * teacher's menu: pick a child, its assessments, "+" adds a file and a note). Each screen goes on through [navigate] and leaves
 * through [back].
 */
fun NavGraphBuilder.reportDestinations(navigate: (Any) -> Unit, back: () -> Unit) {
    composable<ReportDetails> { entry ->
        val reportID = entry.toRoute<ReportDetails>().reportID
        ReportDetailsContainer(
            reportID, {}, { navigate(EditReport(it)) }, {},
            // Chat with the teacher: the chat with user [it], opened by its user id (as ReportDetailsArgs 0).
            { navigate(Chat(Json.encodeToString(ChatScreenParam.serializer(), ChatScreenParam(chatID = "", chatUIModel = null, toUserID = it)))) },
            { id, response -> navigate(AIReportDetailsRoute(reportID = id, reportDetailsResponse = response)) },
            back
        )
    }
    composable<AIReportDetailsRoute> { entry ->
        val route = entry.toRoute<AIReportDetailsRoute>()
        val details = route.reportDetailsResponse?.let { ValueFormats.json.decodeFromString(ReportDetailsResponse.serializer(), it) }
        ReportComponents.ChildProgressTrackerScreen(route.reportID, route.childID, details, back)
    }
    composable<AddReport> { ReportContainer(back) }
    composable<EditReport> { entry -> AddReportScreen(entry.toRoute<EditReport>().reportID, back) }
    composable<ChildAssessments> { entry ->
        val links = LocalUriHandler.current
        ChildAssessmentsScreenActivity(entry.toRoute<ChildAssessments>().childID, { links.openUri(it.attachmentPath) }, back)
    }
    composable<AddAssessmentsRoute> {
        val links = LocalUriHandler.current
        AddAssessmentScreenActivity(koinInject(), { links.openUri(it) }, back)
    }
}

/** The teacher home's Reports tab: the teacher's daily reports, "+" adds one, a report opens its details. */
fun NavGraphBuilder.teacherReportsTab(counts: CMCountViewModel, navigate: (Any) -> Unit) {
    composable<ReportsRoute> { TeacherReportsScreen(counts, { navigate(AddReport) }) { navigate(ReportDetails(it)) } }
}
