/*
 * Shows the AI analysis of a child's daily report. The screen composable hands its view model and
 * ids to ChildProgressTrackerApp, then collects the view model's report state and progress. From
 * these it shows an error note, a loading indicator or the full results. The results are a
 * LazyColumn of Section cards, one per area of the AnalysisResult plus the overall
 * recommendations. An area with no result shows a no-data note; otherwise a section composable
 * draws score bars, then the description and notes. Every percentage on the screen comes from
 * ScoreBar and every dotted line from NoteItem.
 */
package com.soldenor.child_report_analyzer.ui

import analyzer.AnalysisResult
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.report.state.LoadingStateComplete
import app.report.ui.LoadingIndicator
import app.report.ui.NavigationIconButton
import app.report.ui.Note
import app.report.ui.Recommendation
import com.soldenor.child_report_analyzer.viewmodel.ReportAnalysisViewModel
import com.soldenor.modules.reports.details.data.model.ReportDetailsResponse
import org.koin.androidx.compose.koinViewModel
import theme.AppColors
import theme.LocalizedStrings
import kotlin.math.roundToInt

/**
 * The on-device AI report (AIReportDetailsRoute): the analysis progress, then the overall score,
 * one card per area (food and drink, activities, learning, skills, toilet, mood) and the overall
 * recommendations.
 */
object ReportComponents {

    @Composable
    fun ChildProgressTrackerScreen(
        reportID: String?,
        childID: String?,
        reportDetails: ReportDetailsResponse?,
        onBack: () -> Unit,
    ) {
        // koinViewModel ties the view model to the nearest ViewModelStoreOwner, so recompositions
        // reuse it and its flows.
        val viewModel: ReportAnalysisViewModel = koinViewModel()
        // Takes childID before reportID, the reverse of this function's own parameter order.
        ChildProgressTrackerApp(viewModel, childID, reportID, reportDetails)
        val state by viewModel.reportState.uiModel.collectAsState()
        val progress by viewModel.progressFlow.collectAsState()
        val strings = LocalizedStrings.strings
        Column(Modifier.fillMaxSize().background(AppColors.background)) {
            Row(
                Modifier.fillMaxWidth().padding(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = strings.dailyReportAnalysis,
                    modifier = Modifier.weight(1f),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                )
                NavigationIconButton(onBack)
            }
            // The when checks in order. An error hides everything else. Content then needs a
            // complete progress and a non-null overallScore. For example, a complete progress with
            // a null overallScore still shows the loading indicator.
            val error = state.error
            val data = state.data
            when {
                // An error with a null message shows the noRecommendations text instead.
                error != null -> NoteItem(Note(NoteType.INFO, error.message ?: strings.noRecommendations), Modifier.padding(16.dp))
                // The indicator gets the current progress value and an empty callback.
                progress !is LoadingStateComplete || data.overallScore == null -> LoadingIndicator(progress) {}
                else -> AnalysisContent(data)
            }
        }
    }

    @Composable
    private fun AnalysisContent(data: AnalysisResult) {
        val strings = LocalizedStrings.strings
        // The test tag gives UI tests a handle on the whole results list.
        LazyColumn(Modifier.fillMaxSize().testTag("ai_report")) {
            item {
                // Only non-null name parts are joined, so a missing last name leaves no trailing
                // space. With no child, the header has only the date and the score.
                val child = data.child
                Column(Modifier.fillMaxWidth().padding(16.dp)) {
                    if (child != null) {
                        Text(listOfNotNull(child.firstName, child.lastName).joinToString(" "), fontSize = 18.sp, fontWeight = FontWeight.Bold)
                    }
                    data.reportDate?.let { Text(it, color = AppColors.Gray) }
                    Spacer(Modifier.height(8.dp))
                    // A null score would read 0%, but the when above reaches this list only when
                    // overallScore is set.
                    ScoreBar(strings.overallProgress, data.overallScore ?: 0f)
                }
            }
            item {
                Section(strings.food) {
                    val result = data.foodDrinkResult
                    // Each area card follows this pattern. A null result puts the no-data note
                    // inside the card, so every card title always appears.
                    if (result == null) NoteItem(noData()) else ProgressNotesSection(result.appetiteScore, result.hydrationScore, result.recommendations, result.description)
                }
            }
            item {
                Section(strings.engagement) {
                    val result = data.activityResult
                    if (result == null) NoteItem(noData()) else ActivitiesSection(result.engagementScore, result.activityPreferences, result.recommendations, result.description)
                }
            }
            item {
                Section(strings.learningProgress) {
                    val result = data.learningResult
                    if (result == null) NoteItem(noData()) else ChartSection(result.learningScore, result.topicStrengths, result.recommendations, result.description)
                }
            }
            item {
                Section(strings.skillsProgress) {
                    val result = data.skillsResult
                    if (result == null) NoteItem(noData()) else ChartNotesSection(result.skillsScore, result.skillStrengths, result.recommendations, result.description)
                }
            }
            item {
                Section(strings.toiletProgress) {
                    val result = data.toiletResult
                    // Toilet uses its own result's overallScore, not the report-wide
                    // data.overallScore.
                    if (result == null) NoteItem(noData()) else ActivityNotesSection(result.overallScore, result.recommendations, result.description)
                }
            }
            item {
                Section(strings.moodAndSocial) {
                    val result = data.moodResult
                    if (result == null) NoteItem(noData()) else MoodSection(result.moodScore, result.socialScore, result.recommendations, result.description)
                }
            }
            item {
                Section(strings.recommendations) {
                    val recommendations = data.overallRecommendations.orEmpty()
                    // With no recommendations a single text line shows, and forEach draws nothing.
                    if (recommendations.isEmpty()) Text(strings.noRecommendations)
                    recommendations.forEach { RecommendationItem(it) }
                }
            }
        }
    }

    /**
     * Built on each call, so it takes whatever LocalizedStrings holds at that moment.
     */
    private fun noData() = Note(NoteType.INFO, LocalizedStrings.strings.noDataAdded)

    @Composable
    private fun Section(title: String, content: @Composable () -> Unit) {
        Card(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White),
        ) {
            // Whatever content emits lands directly in this Column, so spacedBy puts 8.dp between
            // the title and each child.
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(title, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                content()
            }
        }
    }

    /** A 0..1 score as a labelled bar with its percentage. */
    @Composable
    fun ScoreBar(label: String, score: Float, color: Color = AppColors.accent) {
        Column(Modifier.fillMaxWidth()) {
            Row(Modifier.fillMaxWidth()) {
                Text(label, modifier = Modifier.weight(1f), style = MaterialTheme.typography.labelLarge)
                // The label rounds score × 100 without clamping, but the bar clamps. A score of
                // 1.234 reads "123%" over a full bar; -0.1 reads "-10%" over an empty one.
                Text("${(score * 100).roundToInt()}%", style = MaterialTheme.typography.labelLarge)
            }
            // The track uses the same colour at 20% alpha, so each bar's colour also tints its
            // background.
            LinearProgressIndicator(
                progress = score.coerceIn(0f, 1f),
                modifier = Modifier.fillMaxWidth().height(8.dp).padding(top = 2.dp),
                color = color,
                backgroundColor = color.copy(alpha = 0.2f),
            )
        }
    }

    @Composable
    fun NoteItem(note: Note, modifier: Modifier = Modifier) {
        // The when is exhaustive over NoteType, so a new enum value will not compile until it gets
        // a colour here.
        val color = when (note.type) {
            NoteType.INFO -> AppColors.accent
            NoteType.SUCCESS -> AppColors.success
            NoteType.STAR -> AppColors.warning
        }
        Row(modifier.fillMaxWidth().padding(vertical = 2.dp), verticalAlignment = Alignment.Top) {
            // The row aligns to Top so multi-line notes start together. The 6.dp top padding
            // lowers the 8.dp dot to sit beside the first text line.
            Spacer(Modifier.padding(top = 6.dp).size(8.dp).background(color, CircleShape))
            Spacer(Modifier.width(8.dp))
            Text(note.content, style = MaterialTheme.typography.bodyMedium)
        }
    }

    @Composable
    private fun Notes(description: String, notes: List<Note>) {
        // A blank description is skipped; the notes follow in list order.
        if (description.isNotBlank()) Text(description, style = MaterialTheme.typography.bodyMedium)
        notes.forEach { NoteItem(it) }
    }

    /** Food and drink: appetite and hydration. */
    @Composable
    fun ProgressNotesSection(appetite: Float, hydration: Float, recommendations: List<Note>, description: String = "") {
        ScoreBar(LocalizedStrings.strings.appetite, appetite)
        ScoreBar(LocalizedStrings.strings.hydration, hydration, AppColors.success)
        Notes(description, recommendations)
    }

    @Composable
    fun ActivitiesSection(score: Float, preferences: List<String>, recommendations: List<Note>, description: String = "") {
        ScoreBar(LocalizedStrings.strings.engagement, score)
        // Preferences appear as one comma-joined line, and nothing appears when the list is empty.
        if (preferences.isNotEmpty()) Text(preferences.joinToString(", "), fontWeight = FontWeight.Medium)
        Notes(description, recommendations)
    }

    /** Learning: the score, then one bar for each topic category. */
    @Composable
    fun ChartSection(score: Float, strengths: Map<String, Float>, recommendations: List<Note>, description: String = "") {
        ScoreBar(LocalizedStrings.strings.learningProgress, score)
        // Each category value is capped at 1, so its label never reads above 100%. Negative values
        // pass through, giving a negative label over an empty bar. The map's iteration order sets
        // the order of the bars.
        strengths.forEach { (name, value) -> ScoreBar(name, value.coerceAtMost(1f), AppColors.holidayColor) }
        Notes(description, recommendations)
    }

    /** Skills: the score, then one bar for each skill category. */
    @Composable
    fun ChartNotesSection(score: Float, strengths: Map<String, Float>, recommendations: List<Note>, description: String = "") {
        ScoreBar(LocalizedStrings.strings.skillsProgress, score)
        // The same layout as the learning section, with bars in halfDayColor.
        strengths.forEach { (name, value) -> ScoreBar(name, value.coerceAtMost(1f), AppColors.halfDayColor) }
        Notes(description, recommendations)
    }

    @Composable
    fun ActivityNotesSection(score: Float, recommendations: List<Note>, description: String = "") {
        ScoreBar(LocalizedStrings.strings.toiletProgress, score)
        Notes(description, recommendations)
    }

    @Composable
    fun MoodSection(moodScore: Float, socialScore: Float, recommendations: List<Note>, description: String = "") {
        ScoreBar(LocalizedStrings.strings.moodAndSocial, moodScore)
        ScoreBar(LocalizedStrings.strings.socialInteraction, socialScore, AppColors.success)
        Notes(description, recommendations)
    }

    @Composable
    fun RecommendationItem(recommendation: Recommendation) {
        Row(
            Modifier.fillMaxWidth().padding(vertical = 4.dp)
                .background(AppColors.background, RoundedCornerShape(8.dp)).padding(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The label comes from the enum name without localisation: FOOD becomes "Food". The
            // fixed 84.dp width lines up the content column across rows.
            Text(recommendation.type.name.lowercase().replaceFirstChar { it.uppercase() }, fontWeight = FontWeight.Bold, modifier = Modifier.width(84.dp))
            // The content is a Note, so it gets NoteItem's coloured dot inside this row.
            NoteItem(recommendation.content)
        }
    }
}
