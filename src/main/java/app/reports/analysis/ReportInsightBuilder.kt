package app.reports.analysis

import backend.ConfigSettings
import factory.ContextHolder
import factory.ReportProvider
import inject.Provider
import upload.ReportCache
import upload.ReportRepository
import store.NetworkClient
import store.RetryPolicy
import guard.AnalyticsLogger
import lookup.MoodTypeLookup
import installation.InstallationEntry
import analyzer.ActivityResult2
import analyzer.AnalysisResult
import analyzer.FoodDrinkResult
import analyzer.FoodStatusSwitchMap
import analyzer.LearningResult
import analyzer.MoodResult
import analyzer.MoodSwitchMap
import analyzer.ReportAnalyzer
import analyzer.SkillsResult
import analyzer.ToiletResult
import analyzer.ToiletSwitchMap
import app.audio.ConfigFetchState
import app.audio.ListenerRegistry
import app.audio.ListenerTask
import app.audio.PostState
import app.audio.SpatializerHolder
import app.events.ClockProvider
import app.report.ui.Note
import app.select.ClientSettings
import realtime.ConfigListener
import realtime.ConfigStore
import realtime.FetchTask
import callback.Function0
import com.google.firebase.crashlytics.internal.concurrency.a_2
import com.google.firebase.installations.local.PersistedInstallation.RegistrationStatus
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigServerException
import com.soldenor.R
import com.soldenor.child_report_analyzer.ui.NoteType
import com.soldenor.child_report_analyzer.uimodel.ActivityType
import com.soldenor.child_report_analyzer.uimodel.AttitudeType
import com.soldenor.child_report_analyzer.uimodel.DrinkStatus
import com.soldenor.child_report_analyzer.uimodel.FoodCategory
import com.soldenor.child_report_analyzer.uimodel.FoodStatus
import com.soldenor.child_report_analyzer.uimodel.MoodType
import com.soldenor.child_report_analyzer.uimodel.ToiletPlace
import com.soldenor.modules.reports.details.data.model.ReportDetailsResponse
import android.content.Context
import android.os.Build
import android.view.Menu
import androidx.compose.ui.platform.actionmodecallback.MenuItemOption
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.util.Random
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference
import org.json.JSONException
import org.json.JSONObject

/**
 * Every field is untyped, and each method casts it to the type that method needs. A method works
 * only when the fields hold those types. A mismatch throws ClassCastException, and a null field
 * cast to a non-null type throws as well.
 */
class ReportInsightBuilder : ReportProvider {
    @JvmField
    var connection: Any? = null

    @JvmField
    var executor: Any? = null

    @JvmField
    var scheduler: Any? = null

    @JvmField
    var secondaryListener: Any? = null

    @JvmField
    var fetchState: Any? = null

    @JvmField
    var endpoint: Any? = null

    @JvmField
    var primaryListener: Any? = null

    /**
     * Both listener holders refer back to this instance, and the flag tells them apart. The
     * markable reference starts as null and unmarked.
     */
    constructor(endpoint: String, owner: ReportInsightBuilder, executor: a_2) : this() {
        this.primaryListener = SpatializerHolder(this, false)
        this.secondaryListener = SpatializerHolder(this, true)
        this.scheduler = ListenerRegistry()
        this.fetchState = AtomicMarkableReference<Any?>(null, false)
        this.endpoint = endpoint
        this.connection = ConfigFetchState(owner)
        this.executor = executor
    }

    /**
     * All fields stay null until set, so methods that cast them need them assigned first.
     */
    constructor()

    fun buildReportInsights(report: ReportDetailsResponse): AnalysisResult {
        val analyzer = endpoint as ReportAnalyzer
        // This section runs when either list is present. A missing list leaves its average at 0.5.
        val foodDrinkResult = if (report.info?.ate != null || report.info?.drink != null) {
            var appetiteScore = 0f
            var appetiteCount = 0
            var hydrationScore = 0f
            var hydrationCount = 0

            // Calculate appetite score
            val ateList = report.info?.ate
            if (ateList != null) {
                for (item in ateList) {
                    val foodStatusId = item.status.id.toInt()
                    val foodStatus = FoodStatus.all.firstOrNull { it.id == foodStatusId }
                    // An id with no matching FoodStatus scores 0 but still counts toward the
                    // average. A switch-map value outside 1..4 throws.
                    val score = when (if (foodStatus == null) -1 else FoodStatusSwitchMap.foodStatus[foodStatus.ordinal]) {
                        -1 -> 0.0f
                        1 -> 1.0f
                        2 -> 0.75f
                        3 -> 0.5f
                        4 -> 0.0f
                        else -> throw NoWhenBranchMatchedException()
                    }
                    appetiteScore += score
                    appetiteCount++
                }
            }
            // With no entries the average is a neutral 0.5. For example, two items scoring 1.0 and
            // 0.5 average 0.75.
            val averageAppetiteScore = if (appetiteCount > 0) appetiteScore / appetiteCount else 0.5f

            // Calculate hydration score
            val drinkList = report.info?.drink
            if (drinkList != null) {
                for (item in drinkList) {
                    val drinkStatusId = item.status.id.toInt()
                    val drinkStatus = DrinkStatus.all.firstOrNull { it.id == drinkStatusId }
                    val score = when (if (drinkStatus == null) -1 else FoodStatusSwitchMap.drinkStatus[drinkStatus.ordinal]) {
                        -1 -> 0.0f
                        1 -> 1.0f
                        2 -> 0.75f
                        3 -> 0.5f
                        4 -> 0.0f
                        else -> throw NoWhenBranchMatchedException()
                    }
                    hydrationScore += score
                    hydrationCount++
                }
            }
            val averageHydrationScore = if (hydrationCount > 0) hydrationScore / hydrationCount else 0.5f

            // Analyze eating patterns
            val breakfastScore = ReportAnalyzer.foodScore(report, FoodCategory.BREAKFAST)
            val lunchScore = ReportAnalyzer.foodScore(report, FoodCategory.LUNCH)
            val snack1Score = ReportAnalyzer.foodScore(report, FoodCategory.SNACK1)
            val snack2Score = ReportAnalyzer.foodScore(report, FoodCategory.SNACK2)

            val resources = analyzer.resources
            // The first matching branch wins, so high breakfast and lunch are "consistent"
            // whatever the snacks are. Scores between 0.5 and 0.7 fall through to "variable".
            val eatingPattern = when {
                breakfastScore > 0.7f && lunchScore > 0.7f -> resources.localize("eating_pattern_consistent")
                breakfastScore > 0.7f && lunchScore < 0.5f -> resources.localize("eating_pattern_morning")
                breakfastScore < 0.5f && lunchScore > 0.7f -> resources.localize("eating_pattern_afternoon")
                snack1Score > 0.7f && snack2Score > 0.7f && breakfastScore < 0.5f && lunchScore < 0.5f -> resources.localize("eating_pattern_snacks")
                breakfastScore < 0.3f && lunchScore < 0.3f && snack1Score < 0.3f && snack2Score < 0.3f -> resources.localize("eating_pattern_poor")
                else -> resources.localize("eating_pattern_variable")
            }

            // Build insights
            val appetiteInsight = when {
                averageAppetiteScore > 0.8f -> resources.localize("appetite_excellent")
                averageAppetiteScore > 0.6f -> resources.localize("appetite_good")
                averageAppetiteScore > 0.4f -> resources.localize("appetite_moderate")
                averageAppetiteScore > 0.2f -> resources.localize("appetite_poor")
                else -> resources.localize("appetite_very_poor")
            }

            val hydrationInsight = when {
                averageHydrationScore > 0.8f -> resources.localize("hydration_excellent")
                averageHydrationScore > 0.6f -> resources.localize("hydration_good")
                averageHydrationScore > 0.4f -> resources.localize("hydration_moderate")
                averageHydrationScore > 0.2f -> resources.localize("hydration_poor")
                else -> resources.localize("hydration_very_poor")
            }

            val combinedInsights = "$appetiteInsight ${resources.localize("and")} $hydrationInsight. $eatingPattern"

            // Generate recommendations
            val foodDrinkRecommendations = mutableListOf<Note>()

            // Appetite recommendations
            when {
                // Recommendation cut-offs (0.3, 0.5, 0.7) differ from the insight cut-offs (0.2 to
                // 0.8), so the two can describe the same score in different bands.
                averageAppetiteScore < 0.3f -> {
                    foodDrinkRecommendations.add(Note(NoteType.INFO, resources.localize("appetite_rec_very_low") ) )
                    foodDrinkRecommendations.add(Note(NoteType.INFO, resources.localize("appetite_rec_consult")))
                }
                averageAppetiteScore < 0.5f -> {
                    foodDrinkRecommendations.add(Note(NoteType.SUCCESS, resources.localize("appetite_rec_low")))
                    foodDrinkRecommendations.add(Note(NoteType.SUCCESS,resources.localize("appetite_rec_small_frequent")))
                }
                averageAppetiteScore < 0.7f -> {
                    foodDrinkRecommendations.add(Note(NoteType.STAR, resources.localize("appetite_rec_moderate")))
                }
                else ->
                    foodDrinkRecommendations.add(Note(NoteType.INFO, resources.localize("appetite_rec_good")))
            }

            // Hydration recommendations
            when {
                averageHydrationScore < 0.3f -> {
                    foodDrinkRecommendations.add(Note(NoteType.INFO, resources.localize("hydration_rec_very_low")))
                    foodDrinkRecommendations.add(Note(NoteType.INFO, resources.localize("hydration_rec_increase")))
                }
                averageHydrationScore < 0.5f -> {
                    foodDrinkRecommendations.add(Note(NoteType.SUCCESS, resources.localize("hydration_rec_low")))
                }
                averageHydrationScore < 0.7f -> {
                    foodDrinkRecommendations.add(Note(NoteType.STAR,resources.localize("hydration_rec_moderate")))
                }
                else ->{
                    foodDrinkRecommendations.add(Note(NoteType.INFO,resources.localize("hydration_rec_good")))
                }

            }

            // Pattern recommendations
            when (eatingPattern) {
                resources.localize("eating_pattern_morning") -> foodDrinkRecommendations.add(Note(NoteType.INFO,resources.localize("pattern_rec_morning")))
                resources.localize("eating_pattern_afternoon") -> foodDrinkRecommendations.add(Note(NoteType.INFO,resources.localize("pattern_rec_afternoon")))
                resources.localize("eating_pattern_snacks") -> foodDrinkRecommendations.add(Note(NoteType.INFO,resources.localize("pattern_rec_snacks")))
                resources.localize("eating_pattern_poor") -> foodDrinkRecommendations.add(Note(NoteType.INFO,resources.localize("pattern_rec_poor")))

            }

            FoodDrinkResult(
                appetiteScore = averageAppetiteScore,
                hydrationScore = averageHydrationScore,
                eatingPattern = eatingPattern,
                insights = combinedInsights,
                recommendations = foodDrinkRecommendations,
            )
        } else {
            null
        }

        // Analyze toilet training
        val toiletAnalyzer = connection as ReportAnalyzer
        val toiletResult = if (report.info?.toilet != null) {
            var restroomCount = 0
            var toiletCount = 0
            var potCount = 0

            val toilets = report.info?.toilet

            if (toilets != null) {
                for (toilet in toilets) {
                    val place = toilet.place
                    val toiletPlace = ToiletPlace.all.firstOrNull() { it.id ==place }
                    when (if (toiletPlace == null) -1 else ToiletSwitchMap.toiletPlace[toiletPlace.ordinal]) {
                        -1 -> {}
                        1 -> restroomCount++
                        2 -> toiletCount++
                        3 -> potCount++
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }
            // The order of these branches decides the category. Restroom-only is independent, and
            // restroom plus any other is advanced. Toilet-only is active, toilet plus pot is
            // early, and pot-only or no recognised place falls to pre_training.
            val toiletCategory = when {
                restroomCount > 0 && toiletCount == 0 && potCount == 0 -> "independent"
                restroomCount > 0 && (toiletCount > 0 || potCount > 0) -> "advanced_training"
                restroomCount == 0 && toiletCount > 0 && potCount == 0 -> "active_training"
                toiletCount > 0 && potCount > 0 -> "early_training"
                else -> "pre_training"
            }

            // The frequency uses the raw entry count, so entries whose place is not recognised
            // still raise it. For example, 2 entries give 2/3 = 0.667.
            val toiletEntries = report.info?.toilet?.size ?: 0
            val frequencyScore = when {
                toiletEntries >= 3 -> 1.0f
                toiletEntries == 0 -> 0.0f
                else -> toiletEntries.toFloat() / 3
            }
            val stageScore = when (toiletCategory) {
                "independent" -> 1.0f
                "advanced_training" -> 0.8f
                "active_training" -> 0.6f
                "early_training" -> 0.4f
                "pre_training" -> 0.2f
                else -> 0.0f
            }
            // Frequency counts for 40% and stage for 60%. For example, two toilet-only entries
            // give 0.667 * 0.4 + 0.6 * 0.6 = 0.627. Three restroom-only entries give 1.0.
            val overallToiletScore = (frequencyScore * 0.4f) + (stageScore * 0.6f)

            val resources = toiletAnalyzer.resources
            val toiletStageInsight = when (toiletCategory) {
                "independent" -> resources.localize("toilet_stage_independent")
                "advanced_training" -> resources.localize("toilet_stage_advanced")
                "active_training" -> resources.localize("toilet_stage_active")
                "early_training" -> resources.localize("toilet_stage_early")
                "pre_training" -> resources.localize("toilet_stage_pre")
                else -> resources.localize("toilet_stage_unknown")
            }

            val frequencyInsight = when {
                frequencyScore > 0.8f -> resources.localize("toilet_frequency_excellent")
                frequencyScore > 0.6f -> resources.localize("toilet_frequency_good")
                frequencyScore > 0.4f -> resources.localize("toilet_frequency_moderate")
                frequencyScore > 0.2f -> resources.localize("toilet_frequency_low")
                else -> resources.localize("toilet_frequency_very_low")
            }

            val combinedInsights = "$toiletStageInsight $frequencyInsight"

            // Generate recommendations
            val toiletRecommendations = mutableListOf<Note>()

            // Stage-specific recommendations
            when (toiletCategory) {
                "independent" ->
                    toiletRecommendations.add(Note(NoteType.STAR, resources.localize("toilet_rec_independent")))
                "advanced_training" -> {
                    toiletRecommendations.add(Note(NoteType.SUCCESS, resources.localize("toilet_rec_advanced")))
                    toiletRecommendations.add(Note(NoteType.SUCCESS, resources.localize("toilet_rec_positive_reinforcement")))
                }
                "active_training" -> {
                    toiletRecommendations.add(Note(NoteType.INFO, resources.localize("toilet_rec_active")))
                    toiletRecommendations.add(Note(NoteType.INFO, resources.localize("toilet_rec_consistent_routine")))
                }
                "early_training" -> {
                    toiletRecommendations.add(Note(NoteType.INFO, resources.localize("toilet_rec_early")))
                    toiletRecommendations.add(Note(NoteType.INFO, resources.localize("toilet_rec_introduce_potty")))
                }
                "pre_training" -> {
                    toiletRecommendations.add(Note(NoteType.INFO, resources.localize("toilet_rec_pre")))
                    toiletRecommendations.add(Note(NoteType.INFO, resources.localize("toilet_rec_readiness_signs")))
                }
            }

            // Frequency recommendations
            when {
                frequencyScore < 0.3f -> {
                    toiletRecommendations.add(Note(NoteType.INFO, resources.localize("toilet_rec_frequency_very_low")))
                    toiletRecommendations.add(Note(NoteType.INFO, resources.localize("toilet_rec_hydration")))
                }
                frequencyScore < 0.5f -> {
                    toiletRecommendations.add(Note(NoteType.SUCCESS, resources.localize("toilet_rec_frequency_low")))
                }
            }

            // stageScore receives the blended overall score, not the raw stage value computed
            // above.
            ToiletResult(
                frequencyScore = frequencyScore,
                stageScore = overallToiletScore,
                category = toiletCategory,
                insights = combinedInsights,
                recommendations = toiletRecommendations,
            )
        } else {
            null
        }

        // Analyze mood
        val moodAnalyzer = executor as ReportAnalyzer
        // Mood is analysed only for a non-empty mood list. Otherwise the result is null.
        val moodResult = if (report.info?.mood != null && report.info?.mood?.isNotEmpty() == true) {
            var moodScore = 0f
            var moodCount = 0
            val moodList = report.info?.mood
            if (moodList != null) {
                for (mood in moodList) {
                    val moodId = mood.name.id.toInt()
                    val moodType = MoodTypeLookup.fromId(moodId)
                    // An unknown mood scores a neutral 0.5. Unknown food and drink statuses score
                    // 0 instead.
                    val score = when (if (moodType == null) -1 else MoodSwitchMap.moodType[moodType.ordinal]) {
                        -1 -> 0.5f
                        1 -> 1.0f
                        2 -> 0.9f
                        3 -> 0.6f
                        4 -> 0.3f
                        5 -> 0.2f
                        else -> throw NoWhenBranchMatchedException()
                    }
                    moodScore += score
                    moodCount++
                }
            }
            val averageMoodScore = if (moodCount > 0) moodScore / moodCount else 0.5f

            // Analyze attitudes
            var socialScore = 0f
            val attitudes = report.info?.attitude
            if (attitudes != null) {
                for (attitude in attitudes) {
                    val attitudeId = attitude.name.id.toInt()
                    val attitudeType = AttitudeType.all.firstOrNull { it.id == attitudeId}
                    when (if (attitudeType == null) -1 else MoodSwitchMap.attitudeType[attitudeType.ordinal]) {
                        -1 -> {}
                        // Each recognised attitude adds 1.0, and duplicates count each time. The
                        // sum is then divided by a fixed 4, so 2 attitudes give 0.5 and 5 give
                        // 1.25.
                        1, 2, 3, 4 -> socialScore += 1.0f
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }
            val averageSocialScore = socialScore / 4.0f

            // Determine mood stability
            val moodIds = moodList?.map {     it.name.id  } ?: emptyList()
            // Having both a happy-or-cheerful entry and a sad-or-cranky entry makes the day
            // "variable".
            val hasPositive = moodIds.any { MoodTypeLookup.fromId(it.toInt()) == MoodType.HAPPY || MoodTypeLookup.fromId(it.toInt()) == MoodType.CHEERFUL }
            val hasNegative = moodIds.any() { MoodTypeLookup.fromId(it.toInt()) ==MoodType.SAD || MoodTypeLookup.fromId(it.toInt()) == MoodType.CRANKY }
            val moodStability = when {
                hasPositive && hasNegative -> "variable"
                hasPositive -> "stable_positive"
                hasNegative -> "stable_negative"
                else -> "neutral"
            }

            val resources = moodAnalyzer.resources

            // Build insights
            val moodInsight = when {
                averageMoodScore > 0.8f -> resources.localize("mood_excellent")
                averageMoodScore > 0.6f -> resources.localize("mood_good")
                averageMoodScore > 0.4f -> resources.localize("mood_moderate")
                averageMoodScore > 0.2f -> resources.localize("mood_poor")
                else -> resources.localize("mood_very_poor")
            }

            val socialInsight = when {
                averageSocialScore > 0.8f -> resources.localize("social_excellent")
                averageSocialScore > 0.6f -> resources.localize("social_good")
                averageSocialScore > 0.4f -> resources.localize("social_moderate")
                averageSocialScore > 0.2f -> resources.localize("social_poor")
                else -> resources.localize("social_very_poor")
            }

            val stabilityInsight = when (moodStability) {
                "stable_positive" -> resources.localize("regulation_stable_positive")
                "stable_negative" -> resources.localize("regulation_stable_negative")
                "variable" -> resources.localize("regulation_variable")
                else -> resources.localize("regulation_neutral")
            }

            val combinedInsights = "$moodInsight $socialInsight $stabilityInsight"

            // Generate recommendations
            val moodRecommendations = mutableListOf<Note>()

            // Mood recommendations
            when {
                averageMoodScore < 0.3f -> {
                    moodRecommendations.add(Note(NoteType.INFO, resources.localize("mood_rec_very_low")))
                    moodRecommendations.add(Note(NoteType.INFO, resources.localize("mood_rec_monitor")))
                }
                averageMoodScore < 0.5f -> {
                    moodRecommendations.add(Note(NoteType.SUCCESS, resources.localize("mood_rec_low")))
                    moodRecommendations.add(Note(NoteType.SUCCESS, resources.localize("mood_rec_positive_activities")))
                }
                averageMoodScore < 0.7f->
                    moodRecommendations.add(Note(NoteType.STAR, resources.localize("mood_rec_moderate")))

                else -> moodRecommendations.add(
                    Note(NoteType.INFO,resources.localize("mood_rec_good"))
                )
            }

            // Social recommendations
            when {
                averageSocialScore < 0.3f -> {
                    moodRecommendations.add(Note(NoteType.INFO,resources.localize("social_rec_very_low")))
                    moodRecommendations.add(Note(NoteType.INFO,resources.localize("social_rec_encourage_interaction")))
                }
                averageSocialScore < 0.5f -> {
                    moodRecommendations.add(Note(NoteType.SUCCESS,resources.localize("social_rec_low")))
                    moodRecommendations.add(Note(NoteType.SUCCESS,resources.localize("social_rec_group_activities")))
                }
                averageSocialScore < 0.7f ->
                    moodRecommendations.add(Note(NoteType.STAR,resources.localize("social_rec_moderate")))

                else ->moodRecommendations.add(Note(NoteType.INFO,resources.localize("social_rec_good")))
            }

            // Stability recommendations
            when (moodStability) {
                "variable" -> {
                    moodRecommendations.add(Note(NoteType.INFO,resources.localize("regulation_rec_variable")))
                    moodRecommendations.add(Note(NoteType.INFO,resources.localize("regulation_rec_consistency")))
                }
                "stable_negative" ->
                    moodRecommendations.add(Note(NoteType.INFO,resources.localize("regulation_rec_negative")))
            }

            MoodResult(
                moodScore = averageMoodScore,
                socialScore = averageSocialScore,
                moodTrend = report.info?.mood?.firstOrNull()?.name?.id ?: "",
                insights = combinedInsights,
                recommendations = moodRecommendations,
            )
        } else {
            null
        }

        // Analyze activities
        val activityAnalyzer = primaryListener as ReportAnalyzer
        // An empty activity list still gives a result, with diversity 0.0. Diversity counts
        // entries, not distinct types, so repeats raise it.
        val activityResult = report.info?.activity?.let { activities ->
            val diversityScore = when {
                activities.size >= 5 -> 1.0f
                activities.size >= 4 -> 0.8f
                activities.size >= 3 -> 0.6f
                activities.size >= 2 -> 0.4f
                activities.size >= 1 -> 0.2f
                else -> 0.0f
            }

            val preferences = mutableListOf<String>()
            var engagementScore = 0f

            val creativeActivities = listOf(
                ActivityType.CRAFT,
                ActivityType.PAINTING,
                ActivityType.COLOURING,
                ActivityType.PLAY_DOUGH,
            )
            val physicalActivities = listOf(
                ActivityType.FINE_MOTOR_SKILLS,
                ActivityType.GARDEN,
                ActivityType.GROSS_MOTOR_SKILLS,
            )
            val cognitiveActivities = listOf(
                ActivityType.BLOCKS,
                ActivityType.PUZZLES,
                ActivityType.STORY_TIME,
                ActivityType.SCIENCE,
            )
            val socialActivities = listOf(
                ActivityType.FUN_DAY,
                ActivityType.PUPPETS_SHOW,
                ActivityType.ROLE_PLAY,
                ActivityType.BIRTHDAY_PARTY,
            )

            var creativeCount = 0
            var physicalCount = 0
            var cognitiveCount = 0
            var socialCount = 0

            for (activity in activities) {
                val activityId = activity.name.id.toInt()
                // Unrecognised activities are skipped for the categories but still count toward
                // the diversity size above.
                val activityType = ActivityType.all.firstOrNull { it.id == activityId} ?: continue
                when {
                    activityType in creativeActivities -> creativeCount++
                    activityType in physicalActivities -> physicalCount++
                    activityType in cognitiveActivities -> cognitiveCount++
                    activityType in socialActivities -> socialCount++
                }
            }

            // Determine child preferences
            val resources = activityAnalyzer.resources
            if (creativeCount >= 2) preferences.add(resources.localize("preference_creative"))
            if (physicalCount >= 2) preferences.add(resources.localize("preference_physical"))
            if (cognitiveCount >= 2) preferences.add(resources.localize("preference_cognitive"))
            if (socialCount >= 2) preferences.add(resources.localize("preference_social"))
            // "Balanced" is added only when no category reaches two entries, so preferences is
            // never empty after this line.
            if (preferences.isEmpty()) preferences.add(resources.localize("preference_balanced"))

            engagementScore = diversityScore

            // Build insights
            val engagementInsight = when {
                engagementScore > 0.8f -> resources.localize("engagement_excellent")
                engagementScore > 0.6f -> resources.localize("engagement_good")
                engagementScore > 0.4f -> resources.localize("engagement_moderate")
                engagementScore > 0.2f -> resources.localize("engagement_low")
                else -> resources.localize("engagement_very_low")
            }

            val preferencesInsight =
                if (preferences.isNotEmpty()) {
                    "${resources.localize("preferences_intro")} ${preferences.joinToString(", ")}"
                } else {
                    ""
                }

            val combinedInsights = "$engagementInsight $preferencesInsight"

            // Generate recommendations
            val activityRecommendations = mutableListOf<Note>()

            // Engagement recommendations
            when {
                engagementScore < 0.3f -> {
                    activityRecommendations.add(Note(NoteType.INFO, resources.localize("activity_rec_very_low")))
                    activityRecommendations.add(Note(NoteType.INFO, resources.localize("activity_rec_increase_variety")))
                }
                engagementScore < 0.5f -> {
                    activityRecommendations.add(Note(NoteType.SUCCESS, resources.localize("activity_rec_low")))
                    activityRecommendations.add(Note(NoteType.SUCCESS, resources.localize("activity_rec_more_engagement")))
                }
                engagementScore < 0.7f -> activityRecommendations.add(Note(NoteType.STAR,resources.localize("activity_rec_moderate")))

                else -> activityRecommendations.add(Note(NoteType.INFO,resources.localize("activity_rec_good")))
            }

            // Preference recommendations
            if (preferences.contains(resources.localize("preference_creative"))) {
                activityRecommendations.add(Note(NoteType.STAR,resources.localize("preference_rec_creative")))
            }
            if (preferences.contains( resources.localize("preference_physical"))) {
                activityRecommendations.add(Note(NoteType.STAR,resources.localize("preference_rec_physical")))
            }
            if (preferences.contains(resources.localize("preference_cognitive"))) {
                activityRecommendations.add(Note(NoteType.STAR,resources.localize("preference_rec_cognitive")))
            }
            if (preferences.contains(resources.localize("preference_social"))) {
                activityRecommendations.add(Note(NoteType.STAR,resources.localize("preference_rec_social")))
            }
            if (preferences.contains(resources.localize("preference_balanced"))) {
                activityRecommendations.add(Note(NoteType.STAR,resources.localize("preference_rec_balanced")))
            }

            ActivityResult2(
                diversityScore = diversityScore,
                preferences = preferences,
                insights = combinedInsights,
                recommendations = activityRecommendations,
            )
        }

        // Analyze learning and skills
        val learningResult = (secondaryListener as ReportAnalyzer).analyzeLearning(report)
        val skillsResult = (scheduler as ReportAnalyzer).analyzeSkills(report)

        // Build overall recommendations
        val recommendations = (fetchState as ReportAnalyzer).buildRecommendations(
            foodDrinkResult,
            toiletResult,
            moodResult,
            activityResult,
            learningResult,
            skillsResult,
        )

        // Calculate overall score
        val overallScore =
            computeOverallScore(
                foodDrinkResult,
                toiletResult,
                moodResult,
                activityResult,
                learningResult,
                skillsResult,
            )

        return AnalysisResult(
            overallScore = overallScore,
            foodDrinkResult = foodDrinkResult,
            toiletResult = toiletResult,
            moodResult = moodResult,
            activityResult = activityResult,
            learningResult = learningResult,
            skillsResult = skillsResult,
            overallRecommendations = recommendations,
        )
    }

    /**
     * With no attempts left, listeners are notified of the failure and nothing is scheduled.
     */
    fun scheduleFetch(attempts: Int, desiredVersion: Long) {
        if (attempts == 0) {
            FirebaseRemoteConfigServerException("Unable to fetch the latest version of the template.")
            notifyListeners()
            return
        }
        // nextInt(4) gives a delay of 0 to 3 seconds, so retries are spread out rather than fired
        // together.
        val delaySeconds = (fetchState as Random).nextInt(4)
        val task = FetchTask(this, attempts, desiredVersion)
        (scheduler as ScheduledExecutorService).schedule(
            task,
            delaySeconds.toLong(),
            TimeUnit.SECONDS,
        )
    }

    /**
     * Only connection, secondaryListener and scheduler are required, and the other values may be
     * null. The message lists each missing name after a space, for example "Missing required
     * properties: expiresInSecs tokenCreationEpochInSecs".
     */
    fun buildInstallationEntry(): InstallationEntry {
        var str: String = if (connection == null) {
            " registrationStatus"
        } else {
            ""
        }
        if (secondaryListener == null) {
            str = str + " expiresInSecs"
        }
        if (scheduler == null) {
            str = str + " tokenCreationEpochInSecs"
        }
        if (str.isEmpty()) {
            return InstallationEntry(
                endpoint as String?,
                connection as RegistrationStatus?,
                executor as String?,
                primaryListener as String?,
                secondaryListener as Long?,
                scheduler as Long?,
                fetchState as String?,
            )
        }
        throw IllegalStateException("Missing required properties:".plus(str))
    }

    /**
     * connection is used as the cache directory here. The named file or directory is removed with
     * everything under it.
     */
    fun removeCachedFile(fileName: String) {
        val file = File(connection as File, fileName)
        if (file.exists() && deleteRecursively(file)) {
            file.path
        }
    }

    /**
     * Each call resolves every provider again and builds a new ReportRepository.
     */
    override fun get(): Any? {
        val context = (endpoint as ContextHolder).context as Context
        val configSettings = (connection as Provider).get() as ConfigSettings
        val networkClient = (executor as Provider).get() as NetworkClient
        val reportCache = (primaryListener as ClientSettings).get() as ReportCache
        val backgroundExecutor = (secondaryListener as Provider).get() as Executor
        val analyticsLogger = (scheduler as Provider).get() as AnalyticsLogger
        val moodTypeLookup = MoodTypeLookup(6)
        val clockProvider = ClockProvider()
        val retryPolicy = (fetchState as Provider).get() as RetryPolicy
        return ReportRepository(
            context,
            configSettings,
            networkClient,
            reportCache,
            backgroundExecutor,
            analyticsLogger,
            moodTypeLookup,
            clockProvider,
            retryPolicy,
        )
    }

    /**
     * Only the parent directory is created, and the returned file itself is not.
     */
    fun resolveFile(androidApiPath: String, str: String): File {
        val file = File(primaryListener as File, androidApiPath)
        file.mkdirs()
        return File(file, str)
    }

    // Reads the update stream line by line and handles every complete JSON message it contains.
    @Throws(IOException::class)
    fun parseConfigUpdates(stream: InputStream) {
        // Lines are buffered until one contains '}'. The text from the first '{' to the last '}'
        // is then parsed as one message. For example, the lines "{", "\"a\":1" and "}" become
        // "{\"a\":1}". A buffer with no '{' before a '}' is dropped whole, so text between
        // messages never reaches the parser.
        val bufferedReader = BufferedReader(InputStreamReader(stream, "utf-8"))
        var str = ""
        while (true) {
            val readLine = bufferedReader.readLine() ?: break
            str = str + readLine
            // A line without '}' can't close a message, so reading continues and the buffer keeps
            // growing.
            if (!readLine.contains("}")) {
                continue
            }
            val indexOf = str.indexOf('{')
            val lastIndexOf = str.lastIndexOf('}')
            str = if (indexOf >= 0 && lastIndexOf >= 0 && indexOf < lastIndexOf) {
                str.substring(indexOf, lastIndexOf + 1)
            } else {
                ""
            }
            if (str.isEmpty()) {
                continue
            }
            try {
                val json = JSONObject(str)
                // A disabled feature ends the stream. Only the secondary listener is told, and no
                // later lines are read.
                if (json.has("featureDisabled") && json.getBoolean("featureDisabled")) {
                    val listener = secondaryListener as ConfigListener
                    FirebaseRemoteConfigServerException(
                        "The server is temporarily unavailable. Try again in a few minutes."
                    )
                    listener.onError()
                    break
                }
                // The listener set is read under this instance's monitor, the same lock
                // notifyListeners holds while it iterates. Once every listener has gone, reading
                // stops.
                val noListeners = synchronized(this) {
                    (endpoint as LinkedHashSet<*>).isEmpty()
                }
                if (noListeners) {
                    break
                }
                if (json.has("latestTemplateVersionNumber")) {
                    val lastFetchedVersionNumber =
                        (executor as ConfigStore).settings
                            .preferences.getLong(
                                "last_template_version",
                                0L
                            )

                    val desiredVersionNumber =
                        json.getLong(
                            "latestTemplateVersionNumber",
                        )
                    // A fetch is scheduled only for a version newer than the stored
                    // "last_template_version". That value defaults to 0, so any positive version
                    // counts as new the first time. An equal or older version is ignored.
                    if (desiredVersionNumber > lastFetchedVersionNumber) {
                        scheduleFetch(3, desiredVersionNumber)
                    }
                }
            } catch (e: JSONException) {
                // An unparsable message is reported to all listeners, and the loop then resets the
                // buffer and keeps reading.
                FirebaseRemoteConfigClientException("Unable to parse config update message.", e.cause)
                notifyListeners()
            }
            // The buffer is reset after each handled message, so the next message starts from an
            // empty string.
            str = ""
        }
        bufferedReader.close()
        stream.close()
    }

    /**
     * An IOException while reading ends the stream quietly. The connection is disconnected either
     * way.
     */
    fun consumeConnection() {
        val connection = this.connection as HttpURLConnection
        try {
            val inputStream = connection.getInputStream()
            parseConfigUpdates(inputStream)
            inputStream.close()
        } catch (e: IOException) {
            return
        } finally {
            connection.disconnect()
        }
    }

    @Synchronized
    fun notifyListeners() {
        val iterator = (endpoint as LinkedHashSet<*>).iterator()
        while (iterator.hasNext()) {
            (iterator.next() as ConfigListener).onError()
        }
    }

    fun postOnce(what: String){
        val holder = secondaryListener as SpatializerHolder
        synchronized(holder) {
            // The check and the mark happen together under the holder's lock, so two callers can't
            // both pass canPost on the same unmarked state.
            val state = (holder.spatializer as AtomicMarkableReference<*>).reference as PostState
            if (!state.canPost(what))
                return
            val marked = holder.spatializer as AtomicMarkableReference<Any?>
            // The reference keeps its current state and only the mark is set to true.
            marked.set(marked.reference as PostState, true)
        }
        val task = ListenerTask(holder, 0)
        val pending = holder.pendingTask as AtomicReference<Any?>
        // Submits the task only if no other task is already pending.
        do {
            // If compareAndSet fails, the loop retries only when the slot reads null again. A
            // non-null slot means another task is already queued, so this call returns without
            // submitting.
            if (pending.compareAndSet(null, task)) {
                ((holder.owner as ReportInsightBuilder).executor as a_2).b.a(task)
                return
            }
        } while (pending.get() == null)
    }

    companion object {
        @JvmStatic
        fun addMenuItem(menu: Menu, option: MenuItemOption) {
            // The option's ordinal selects the title. On API 26 and below the app's own autofill
            // string is used.
            val titleResource = when (option.ordinal) {
                0 -> android.R.string.copy
                1 -> android.R.string.paste
                2 -> android.R.string.cut
                3 -> android.R.string.selectAll
                4 -> if (Build.VERSION.SDK_INT <= 26) R.string.autofill else android.R.string.autofill
                else -> throw NoWhenBranchMatchedException()
            }
            val order = option.order
            // Items go in group 0 at the option's order, and 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM.
            menu.add(0, option.id, order, titleResource).setShowAsAction(1)
        }

        /**
         * The item is kept only while a callback exists. Calling again with the same state changes
         * nothing.
         */
        @JvmStatic
        fun addOrRemoveMenuItem(menu: Menu, option: MenuItemOption, callback: Function0?) {
            val itemId = option.id
            if (callback != null && menu.findItem(itemId) == null) {
                addMenuItem(menu, option)
                return
            }
            if (callback == null && menu.findItem(itemId) != null) {
                menu.removeItem(itemId)
            }
        }

        @JvmStatic
        fun computeOverallScore(
            foodDrinkResult: FoodDrinkResult?,
            toiletResult: ToiletResult?,
            moodResult: MoodResult?,
            activityResult: ActivityResult2?,
            learningResult: LearningResult?,
            skillsResult: SkillsResult?,
        ): Float {
            var totalScore = 0f
            var totalWeight = 0f

            // Weight each category; a missing category scores 0 but its weight still counts
            val weights =
                mapOf(
                    "food" to 0.15f,
                    "toilet" to 0.15f,
                    "mood" to 0.15f,
                    "activity" to 0.15f,
                    "learning" to 0.2f,
                    "skills" to 0.2f,
                )

            // Food uses the mean of appetite and hydration. For example, appetite 0.8 and
            // hydration 0.6 give 0.7, and with no other results 0.15 * 0.7 = 0.105 overall.
            val foodDrinkScore = foodDrinkResult?.let { (it.appetiteScore + it.hydrationScore) / 2 } ?: 0.0f
            totalScore += weights["food"]!! * foodDrinkScore
            totalWeight += weights["food"]!!

            totalScore += toiletResult?.let { weights["toilet"]!! * it.stageScore } ?: 0.0f
            totalWeight += weights["toilet"]!!

            val moodScore = moodResult?.let { (it.moodScore + it.socialScore) / 2 } ?: 0.0f
            totalScore += weights["mood"]!! * moodScore
            totalWeight += weights["mood"]!!

            totalScore += activityResult?.let { weights["activity"]!! * it.diversityScore } ?: 0.0f
            totalWeight += weights["activity"]!!

            totalScore += learningResult?.let { weights["learning"]!! * it.learningScore } ?: 0.0f
            totalWeight += weights["learning"]!!

            totalScore += skillsResult?.let { weights["skills"]!! * it.skillsScore } ?: 0.0f
            totalWeight += weights["skills"]!!

            return if (totalWeight > 0) totalScore / totalWeight else 0.5f
        }

        /**
         * A plain file at the path is deleted so a directory can be created there. If mkdirs
         * fails, the method still returns normally.
         */
        @Synchronized
        @JvmStatic
        fun ensureDirectory(dir: File) {
            if (dir.exists()) {
                if (dir.isDirectory) {
                    return
                }
                dir.toString()
                dir.delete()
            }
            if (!dir.mkdirs()) {
                dir.toString()
            }
        }

        /**
         * Children are deleted first, because a non-empty directory can't be deleted. Only the
         * top-level result is returned, and failures below it are ignored.
         */
        @JvmStatic
        fun deleteRecursively(child: File): Boolean {
            val listFiles = child.listFiles()
            if (listFiles != null) {
                for (file in listFiles) {
                    deleteRecursively(file)
                }
            }
            return child.delete()
        }

        /**
         * A null array gives an empty list. Otherwise the list is backed by the array.
         */
        @JvmStatic
        fun toList(array: Array<Any?>?): List<Any?> =
            array?.asList() ?: emptyList()
    }
}
