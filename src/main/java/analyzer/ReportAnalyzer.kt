/*
 * Turns one child's daily report into scored sections with localized summaries and advice notes.
 * buildReportInsights is the entry point. It computes the food/drink, toilet, mood and activity
 * results inline, calls analyzeLearning and analyzeSkills, and then passes all six nullable
 * results to buildRecommendations and computeOverallScore before packing everything into an
 * AnalysisResult. Most scores are fractions from 0 to 1, and each is mapped to text through
 * ladders of strict thresholds. Every user-facing string comes from localizationManager.localize,
 * which is the only state the class holds; each call otherwise works on its own locals.
 */
package analyzer

import app.report.ui.Note
import app.report.ui.Recommendation
import com.soldenor.child_report_analyzer.analyzer.LocalizationManager
import com.soldenor.child_report_analyzer.ui.NoteType
import com.soldenor.child_report_analyzer.ui.RecommendationType
import com.soldenor.child_report_analyzer.uimodel.ActivityType
import com.soldenor.child_report_analyzer.uimodel.AttitudeType
import com.soldenor.child_report_analyzer.uimodel.DrinkStatus
import com.soldenor.child_report_analyzer.uimodel.FoodCategory
import com.soldenor.child_report_analyzer.uimodel.FoodStatus
import com.soldenor.child_report_analyzer.uimodel.LearningTopic
import com.soldenor.child_report_analyzer.uimodel.MoodType
import com.soldenor.child_report_analyzer.uimodel.SkillType
import com.soldenor.child_report_analyzer.uimodel.ToiletPlace
import lookup.MoodTypeLookup
import com.soldenor.modules.reports.details.data.model.ReportDetailsResponse
import kotlin.NoWhenBranchMatchedException

/**
 * Utility class to analyze report data and generate structured insights.
 * This analyzer produces scores for each aspect of a child's day,
 * providing summaries and actionable recommendations.
 */
class ReportAnalyzer(private val localizationManager: LocalizationManager) {

    /**
     * Analyze learning data and generate a comprehensive learning result.
     */
    fun analyzeLearning(report: ReportDetailsResponse): LearningResult? {
        // Only a missing learns list returns null. An empty list carries on and yields a score of
        // 0, the very-low summary, and a weak note for all five categories.
        if (report.info?.learns == null) return null
        
        // Count learning activities
        val totalLearnings = report.info?.learns?.size ?: 0
        
        // Calculate learning score (0-1)
        val learningScore = when {
            // The total counts every entry, including repeats and ids that match no topic.
            // Example: 2 entries give 2/3 ≈ 0.67, which later selects learning_good and the
            // moderate STAR note. Three or more entries cap the score at 1.0.
            totalLearnings >= 3 -> 1.0f // 3 or more learning activities is a perfect score
            totalLearnings == 0 -> 0f // No learning activities is a zero score
            else -> totalLearnings / 3f // Scale between 0 and max learnings
        }
        
        // Analyze topics by category
        val topicsByCategory = mutableMapOf<String, Float>()
        
        // Define learning categories
        val languageTopics = listOf(
            LearningTopic.LETTERS,
            LearningTopic.MY_FAMILY,
            LearningTopic.MY_HOME,
            LearningTopic.JOBS
        )
        
        // The when below tests the groups in this order, so a topic listed in two groups counts
        // only for the earlier one. Each list's size is the denominator of its category ratio, so
        // adding a topic to a list lowers that category's ratio for the same entries.
        val scienceTopics = listOf(
            LearningTopic.FARM,
            LearningTopic.JUNGLE,
            LearningTopic.SEA_ANIMALS,
            LearningTopic.INSECTS,
            LearningTopic.ANIMALS
        )
        
        val mathTopics = listOf(
            LearningTopic.MATERIALS,
            LearningTopic.TRANSPORTATION
        )
        
        val healthTopics = listOf(
            LearningTopic.CLOTHES,
            LearningTopic.FRUITS,
            LearningTopic.VEGETABLES,
            LearningTopic.BODY_PARTS,
            LearningTopic.FIVE_SENSES,
            LearningTopic.FOOD
        )
        
        val cultureTopics = listOf(
            LearningTopic.SPORTS,
            LearningTopic.MOVES,
            LearningTopic.OPPOSITES
        )
        
        // Count topics by category
        val learningCounts = mutableMapOf(
            "language" to 0,
            "science" to 0,
            "math" to 0,
            "health" to 0,
            "culture" to 0
        )
        
        // Each entry's id is converted to Int and compared with LearningTopic.code. A null id or
        // an unmatched code gives a null topic, which falls through every branch and adds nothing.
        // A repeated topic counts once per entry.
        report.info?.learns?.forEach { activity ->
            val topicId = activity.id?.toInt()
            val topic = LearningTopic.all.find { it.code == topicId }
            
            when {
                topic in languageTopics -> learningCounts["language"] = (learningCounts["language"] ?: 0) + 1
                topic in scienceTopics -> learningCounts["science"] = (learningCounts["science"] ?: 0) + 1
                topic in mathTopics -> learningCounts["math"] = (learningCounts["math"] ?: 0) + 1
                topic in healthTopics -> learningCounts["health"] = (learningCounts["health"] ?: 0) + 1
                topic in cultureTopics -> learningCounts["culture"] = (learningCounts["culture"] ?: 0) + 1
            }
        }
        
        // Calculate percentage for each category
        if (languageTopics.isNotEmpty()) {
            // ratio = entries in the category / topics in the list, so it can exceed 1.0 when a
            // topic repeats. Example: 3 language entries give 3/4 = 0.75 (a strength, above 0.5),
            // and 1 entry gives 0.25 (weak, below 0.3). The lists are fixed and non-empty, so all
            // five keys are always set.
            topicsByCategory["language"] = learningCounts["language"]?.toFloat()?.div(languageTopics.size) ?: 0f
        }
        if (scienceTopics.isNotEmpty()) {
            topicsByCategory["science"] = learningCounts["science"]?.toFloat()?.div(scienceTopics.size) ?: 0f
        }
        if (mathTopics.isNotEmpty()) {
            topicsByCategory["math"] = learningCounts["math"]?.toFloat()?.div(mathTopics.size) ?: 0f
        }
        if (healthTopics.isNotEmpty()) {
            topicsByCategory["health"] = learningCounts["health"]?.toFloat()?.div(healthTopics.size) ?: 0f
        }
        if (cultureTopics.isNotEmpty()) {
            topicsByCategory["culture"] = learningCounts["culture"]?.toFloat()?.div(cultureTopics.size) ?: 0f
        }
        // Create a summary using localized strings based on the learning score
        val learningSummary = when {
            // The ladder is checked top-down with strict >, so exactly 0.8 falls to learning_good
            // and exactly 0.2 to learning_very_low. With the score formula, 0 entries give very
            // low, 1 (0.33) gives low, 2 (0.67) gives good, and 3 or more give excellent.
            learningScore > 0.8f -> localizationManager.localize("learning_excellent")
            learningScore > 0.6f -> localizationManager.localize("learning_good")
            learningScore > 0.4f -> localizationManager.localize("learning_moderate")
            learningScore > 0.2f -> localizationManager.localize("learning_low")
            else -> localizationManager.localize("learning_very_low")
        }
        
        // Get topics with high scores (topics that appear often)
        val highScoreTopics = topicsByCategory
            .filter { it.value > 0.5f }
            .keys
            .map { category ->
                when(category) {
                    "language" -> localizationManager.localize("topic_language")
                    "science" -> localizationManager.localize("topic_science")
                    "math" -> localizationManager.localize("topic_math")
                    "health" -> localizationManager.localize("topic_health")
                    "culture" -> localizationManager.localize("topic_culture")
                    else -> category
                }
            }
            .toList()
        
        // Strengths need a ratio above 0.5, so 1 of 2 math topics (exactly 0.5) is not listed.
        // When no category qualifies, topics_none replaces the whole intro sentence.
        val topicsSummary = if (highScoreTopics.isNotEmpty()) {
            "${localizationManager.localize("topics_intro")} ${highScoreTopics.joinToString(", ")}"
        } else {
            localizationManager.localize("topics_none")
        }
        
        // Combine summaries
        val summary = "$learningSummary $topicsSummary"
        
        // Generate recommendations
        val recommendations = mutableListOf<Note>()
        
        // General recommendations based on overall score
        when {
            // The bands are: below 0.3 (only 0 entries), 0.3–0.5 (1 entry, 0.33), 0.5–0.7 (2
            // entries, 0.67), and the rest (3 or more). Only the first matching band adds notes,
            // so the list always opens with one or two general notes. buildRecommendations takes
            // that first note when the score is below 0.4.
            learningScore < 0.3f -> {
                recommendations.add(
                    Note(
                        type = NoteType.INFO,
                        content = localizationManager.localize("learning_rec_very_low")
                    )
                )
                recommendations.add(
                    Note(
                        type = NoteType.INFO,
                        content = localizationManager.localize("learning_rec_increase_exposure")
                    )
                )
            }
            learningScore < 0.5f -> {
                recommendations.add(
                    Note(
                        type = NoteType.SUCCESS,
                        content = localizationManager.localize("learning_rec_low")
                    )
                )
                recommendations.add(
                    Note(
                        type = NoteType.SUCCESS,
                        content = localizationManager.localize("learning_rec_more_topics")
                    )
                )
            }
            learningScore < 0.7f -> {
                recommendations.add(
                    Note(
                        type = NoteType.STAR,
                        content = localizationManager.localize("learning_rec_moderate")
                    )
                )
            }
            else -> {
                recommendations.add(
                    Note(
                        type = NoteType.INFO,
                        content = localizationManager.localize("learning_rec_good")
                    )
                )
            }
        }
        
        // Category-specific recommendations
        val weakCategories = topicsByCategory
            .filter { it.value < 0.3f }
            .keys
        
        // A category is weak when its ratio is below 0.3. That means 0 or 1 entry for language (of
        // 4), science (of 5) and health (of 6), but only 0 for math (1/2 = 0.5) and culture (1/3 ≈
        // 0.33). Each weak category adds one INFO note, in this fixed order.
        if (weakCategories.contains("language")) {
            recommendations.add(
                Note(
                    type = NoteType.INFO,
                    content = localizationManager.localize("topic_rec_language")
                )
            )
        }
        
        if (weakCategories.contains("science")) {
            recommendations.add(
                Note(
                    type = NoteType.INFO,
                    content = localizationManager.localize("topic_rec_science")
                )
            )
        }
        
        if (weakCategories.contains("math")) {
            recommendations.add(
                Note(
                    type = NoteType.INFO,
                    content = localizationManager.localize("topic_rec_math")
                )
            )
        }
        
        if (weakCategories.contains("health")) {
            recommendations.add(
                Note(
                    type = NoteType.INFO,
                    content = localizationManager.localize("topic_rec_health")
                )
            )
        }
        
        if (weakCategories.contains("culture")) {
            recommendations.add(
                Note(
                    type = NoteType.INFO,
                    content = localizationManager.localize("topic_rec_culture")
                )
            )
        }
        
        // The balanced note is added only when no category is below 0.3. topicsByCategory always
        // holds five keys, so the second condition always holds.
        if (weakCategories.isEmpty() && topicsByCategory.isNotEmpty()) {
            recommendations.add(
                Note(
                    type = NoteType.INFO,
                    content = localizationManager.localize("topic_rec_balanced")
                )
            )
        }
        
        // Replaces keys with localized labels while keeping insertion order. If two labels
        // localize to the same text, the later entry overwrites the earlier one in the resulting
        // map.
        val localizedCategoryScores = topicsByCategory.mapKeys { (key, _) ->
        when(key) {
            "language" -> localizationManager.localize("topic_language")
            "science" -> localizationManager.localize("topic_science")
            "math" -> localizationManager.localize("topic_math")
            "health" -> localizationManager.localize("topic_health")
            "culture" -> localizationManager.localize("topic_culture")
            else -> key
        }
    }
        // description joins the score sentence and the topic sentence with a space.
        // recommendations keeps insertion order: general notes, then weak-category notes, then the
        // balanced note.
        return LearningResult(
            learningScore = learningScore,
            topicStrengths = localizedCategoryScores,
            description = summary,
            recommendations = recommendations
        )
    }
    
    /**
     * Analyze skills data and generate a comprehensive skills result.
     */
    fun analyzeSkills(report: ReportDetailsResponse): SkillsResult? {
        // Only a null skills list yields null. An empty list gives score 0 and makes every
        // category a development area.
        if (report.info?.skills == null) return null
        
        // Count skills
        val totalSkills = report.info?.skills?.size ?: 0
        
        // Calculate skills score (0-1)
        val skillsScore = when {
            // The score caps at 4 entries, so 1 entry gives 0.25, 2 give 0.5 and 3 give 0.75.
            // Unrecognized ids and repeats still count toward this total.
            totalSkills >= 4 -> 1.0f // 4 or more skills is a perfect score
            totalSkills == 0 -> 0f // No skills is a zero score
            else -> totalSkills / 4f // Scale between 0 and max skills
        }
        
        // Skill categories
        val skillsByCategory = mutableMapOf<String, Float>()
        
        // Define skill categories
        val cognitiveSkills = listOf(
            SkillType.SHAPES,
            SkillType.COLOURS,
            SkillType.POSITIONS,
            SkillType.MATHEMATICAL_SKILLS,
            SkillType.NUMBERS
        )
        
        // The when below tests these eight groups in order, so a skill listed twice counts only
        // for the first group. Group sizes set the denominators: one entry fills social (1 skill)
        // to 1.0 but gives cognitive (5 skills) only 0.2.
        val languageSkills = listOf(
            SkillType.LANGUAGE_SKILLS,
            SkillType.WRITING_SKILLS,
            SkillType.READING_SKILLS,
            SkillType.CONVERSATION
        )
        
        val academicSkills = listOf(
            SkillType.PREPARATION_SKILLS,
            SkillType.ACADEMIC,
            SkillType.BEFORE_ACADEMIC,
            SkillType.ATTENTION_FOCUS
        )
        
        val motorSkills = listOf(
            SkillType.SIKMOTOR,
            SkillType.PRECISE_MOVEMENT,
            SkillType.BIG_MOVEMENT
        )
        
        val practicalSkills = listOf(
            SkillType.SELF_CARING,
            SkillType.PRACTICAL_LIFE
        )
        
        val sensorySkills = listOf(
            SkillType.SENSORY_LIFE,
            SkillType.SENSORY_SESSIONS,
            SkillType.VISUAL_MEMORY,
            SkillType.AUDITORY_MEMORY,
            SkillType.VISUAL_PERCEPTION,
            SkillType.AUDITORY_PERCEPTION
        )
        
        val socialSkills = listOf(
            SkillType.SOCIAL
        )
        
        val creativeSkills = listOf(
            SkillType.ENGINEERING,
            SkillType.CREATION
        )
        
        // Count skills by category
        val skillCounts = mutableMapOf(
            "cognitive" to 0,
            "language" to 0,
            "academic" to 0,
            "motor" to 0,
            "practical" to 0,
            "sensory" to 0,
            "social" to 0,
            "creative" to 0
        )
        
        // Matching works as in analyzeLearning: the id is converted to Int and compared with
        // SkillType.code. A null or unknown id matches no branch and counts only toward
        // totalSkills.
        report.info?.skills?.forEach { skill ->
            val skillId = skill.id?.toInt()
            val skillType = SkillType.all.find { it.code == skillId }
            
            when {
                skillType in cognitiveSkills -> skillCounts["cognitive"] = (skillCounts["cognitive"] ?: 0) + 1
                skillType in languageSkills -> skillCounts["language"] = (skillCounts["language"] ?: 0) + 1
                skillType in academicSkills -> skillCounts["academic"] = (skillCounts["academic"] ?: 0) + 1
                skillType in motorSkills -> skillCounts["motor"] = (skillCounts["motor"] ?: 0) + 1
                skillType in practicalSkills -> skillCounts["practical"] = (skillCounts["practical"] ?: 0) + 1
                skillType in sensorySkills -> skillCounts["sensory"] = (skillCounts["sensory"] ?: 0) + 1
                skillType in socialSkills -> skillCounts["social"] = (skillCounts["social"] ?: 0) + 1
                skillType in creativeSkills -> skillCounts["creative"] = (skillCounts["creative"] ?: 0) + 1
            }
        }
        
        // Calculate percentage for each category
        if (cognitiveSkills.isNotEmpty()) {
            // ratio = entries / group size. Example: SHAPES, COLOURS and SOCIAL give cognitive 2/5
            // = 0.4, social 1/1 = 1.0, and 0 for every other category. All eight keys are always
            // set.
            skillsByCategory["cognitive"] = skillCounts["cognitive"]?.toFloat()?.div(cognitiveSkills.size) ?: 0f
        }
        if (languageSkills.isNotEmpty()) {
            skillsByCategory["language"] = skillCounts["language"]?.toFloat()?.div(languageSkills.size) ?: 0f
        }
        if (academicSkills.isNotEmpty()) {
            skillsByCategory["academic"] = skillCounts["academic"]?.toFloat()?.div(academicSkills.size) ?: 0f
        }
        if (motorSkills.isNotEmpty()) {
            skillsByCategory["motor"] = skillCounts["motor"]?.toFloat()?.div(motorSkills.size) ?: 0f
        }
        if (practicalSkills.isNotEmpty()) {
            skillsByCategory["practical"] = skillCounts["practical"]?.toFloat()?.div(practicalSkills.size) ?: 0f
        }
        if (sensorySkills.isNotEmpty()) {
            skillsByCategory["sensory"] = skillCounts["sensory"]?.toFloat()?.div(sensorySkills.size) ?: 0f
        }
        if (socialSkills.isNotEmpty()) {
            skillsByCategory["social"] = skillCounts["social"]?.toFloat()?.div(socialSkills.size) ?: 0f
        }
        if (creativeSkills.isNotEmpty()) {
            skillsByCategory["creative"] = skillCounts["creative"]?.toFloat()?.div(creativeSkills.size) ?: 0f
        }
        
        // Get development areas (categories with low scores)
        val developmentAreas = skillsByCategory
            .filter { it.value < 0.3f }
            .keys
            .map { category ->
                when(category) {
                    "cognitive" -> localizationManager.localize("skill_cognitive")
                    "language" -> localizationManager.localize("skill_language")
                    "academic" -> localizationManager.localize("skill_academic")
                    "motor" -> localizationManager.localize("skill_motor")
                    "practical" -> localizationManager.localize("skill_practical")
                    "sensory" -> localizationManager.localize("skill_sensory")
                    "social" -> localizationManager.localize("skill_social")
                    "creative" -> localizationManager.localize("skill_creative")
                    else -> category
                }
            }
            .toList()
        
        // Create a summary using localized strings based on the skills score
        val skillsSummary = when {
            // With the 4-entry cap, 0 entries give very low, 1 (0.25) low, 2 (0.5) moderate, 3
            // (0.75) good, and 4 or more excellent. All thresholds are strict >.
            skillsScore > 0.8f -> localizationManager.localize("skills_excellent")
            skillsScore > 0.6f -> localizationManager.localize("skills_good")
            skillsScore > 0.4f -> localizationManager.localize("skills_moderate")
            skillsScore > 0.2f -> localizationManager.localize("skills_low")
            else -> localizationManager.localize("skills_very_low")
        }
        
        // Get strengths (skill areas with high scores)
        val strengthAreas = skillsByCategory
            .filter { it.value > 0.7f }
            .keys
            .map { category ->
                when(category) {
                    "cognitive" -> localizationManager.localize("skill_cognitive")
                    "language" -> localizationManager.localize("skill_language")
                    "academic" -> localizationManager.localize("skill_academic")
                    "motor" -> localizationManager.localize("skill_motor")
                    "practical" -> localizationManager.localize("skill_practical")
                    "sensory" -> localizationManager.localize("skill_sensory")
                    "social" -> localizationManager.localize("skill_social")
                    "creative" -> localizationManager.localize("skill_creative")
                    else -> category
                }
            }
            .toList()
        
        // Strengths need a ratio above 0.7 and development areas one below 0.3, so categories in
        // between appear in neither list. In the SHAPES/COLOURS/SOCIAL example, social is the only
        // strength and the six empty categories are development areas. With no strengths this text
        // is empty.
        val strengthsText = if (strengthAreas.isNotEmpty()) {
            "${localizationManager.localize("strengths_intro")} ${strengthAreas.joinToString(", ")}"
        } else {
            ""
        }
        
        // developmentAreas holds localized labels, not keys. This text, the per-area notes below,
        // and the development note in buildRecommendations all read those labels.
        val developmentText = if (developmentAreas.isNotEmpty()) {
            "${localizationManager.localize("development_intro")} ${developmentAreas.joinToString(", ")}"
        } else {
            localizationManager.localize("development_none")
        }
        
        // Combine into final summary
        val summary = "$skillsSummary $strengthsText $developmentText"

        
        // Generate recommendations
        val recommendations = mutableListOf<Note>()
        
        // General recommendations based on overall score
        when {
            // Possible scores are 0, 0.25, 0.5, 0.75 and 1.0. Zero or one entry falls below 0.3
            // and gets two INFO notes. Two entries (0.5) reach the moderate STAR band, and three
            // or more reach the good band.
            skillsScore < 0.3f -> {
                recommendations.add(
                    Note(
                        type = NoteType.INFO,
                        content = localizationManager.localize("skills_rec_very_low")
                    )
                )
                recommendations.add(
                    Note(
                        type = NoteType.INFO,
                        content = localizationManager.localize("skills_rec_increase_exposure")
                    )
                )
            }
            skillsScore < 0.5f -> {
                recommendations.add(
                    Note(
                        type = NoteType.SUCCESS,
                        content = localizationManager.localize("skills_rec_low")
                    )
                )
                recommendations.add(
                    Note(
                        type = NoteType.SUCCESS,
                        content = localizationManager.localize("skills_rec_more_variety")
                    )
                )
            }
            skillsScore < 0.7f -> {
                recommendations.add(
                    Note(
                        type = NoteType.STAR,
                        content = localizationManager.localize("skills_rec_moderate")
                    )
                )
            }
            else -> {
                recommendations.add(
                    Note(
                        type = NoteType.INFO,
                        content = localizationManager.localize("skills_rec_good")
                    )
                )
            }
        }
        
        // Category-specific recommendations
        developmentAreas.forEach { skill ->
        val recommendation = when {
            // Each localized area label is matched back by substring against the labels in this
            // order. The first label contained in it wins, so if one localized label contains
            // another, the earlier branch takes it. A label matching none adds no note.
            skill.contains(localizationManager.localize("skill_cognitive")) -> localizationManager.localize("skill_rec_cognitive")
            skill.contains(localizationManager.localize("skill_language")) -> localizationManager.localize("skill_rec_language") 
            skill.contains(localizationManager.localize("skill_academic")) -> localizationManager.localize("skill_rec_academic")
            skill.contains(localizationManager.localize("skill_motor")) -> localizationManager.localize("skill_rec_motor")
            skill.contains(localizationManager.localize("skill_practical")) -> localizationManager.localize("skill_rec_practical")
            skill.contains(localizationManager.localize("skill_sensory")) -> localizationManager.localize("skill_rec_sensory")
            skill.contains(localizationManager.localize("skill_social")) -> localizationManager.localize("skill_rec_social")
            skill.contains(localizationManager.localize("skill_creative")) -> localizationManager.localize("skill_rec_creative")
            else -> null
        }
        if (recommendation != null) {
            recommendations.add(
                Note(
                    type = NoteType.INFO,
                    content = recommendation
                )
            )
        }
    }
        
        // No category below 0.3 needs at least 12 matched entries: 2 each of cognitive, language,
        // academic and sensory, plus 1 each of motor, practical, social and creative. Only then is
        // the balanced note added.
        if (developmentAreas.isEmpty() && skillsByCategory.isNotEmpty()) {
            recommendations.add(
                Note(
                    type = NoteType.INFO,
                    content = localizationManager.localize("skill_rec_balanced")
                )
            )
        }
        
        // Uses the same key-to-label mapping as developmentAreas, so labels in skillStrengths and
        // in developmentAreas match. The map keeps the eight keys' insertion order.
        val localizedSkillCategories = skillsByCategory.mapKeys { (key, _) ->
            when(key) {
                "cognitive" -> localizationManager.localize("skill_cognitive")
                "language" -> localizationManager.localize("skill_language")
                "academic" -> localizationManager.localize("skill_academic")
                "motor" -> localizationManager.localize("skill_motor")
                "practical" -> localizationManager.localize("skill_practical")
                "sensory" -> localizationManager.localize("skill_sensory")
                "social" -> localizationManager.localize("skill_social")
                "creative" -> localizationManager.localize("skill_creative")
                else -> key
            }
        }
        // developmentAreas is passed on as the localized list, and buildRecommendations reads only
        // its first element.
        return SkillsResult(
            skillsScore = skillsScore,
            skillStrengths = localizedSkillCategories,
            developmentAreas = developmentAreas,
            description = summary,
            recommendations = recommendations
        )
    }
    
    /**
     * Build the overall recommendations list based on all the detailed results.
     */
    fun buildRecommendations(
        foodDrinkResult: FoodDrinkResult?,
        toiletResult: ToiletResult?,
        moodResult: MoodResult?,
        activityResult: ActivityResult2?,
        learningResult: LearningResult?,
        skillsResult: SkillsResult?
    ): List<Recommendation> {
        // Adds at most one entry per section: the first note of that section's list, and only when
        // its score is below 0.4. The order of the sections here fixes their order in the output.
        // Each Recommendation wraps the Note as it is and tags it with a section type.
        val recommendations = mutableListOf<Recommendation>()
        
        // Add critical recommendations from each category if scores are very low
        // 1. Food/Drink
        if (foodDrinkResult != null) {
            // Food counts as weak when either appetite or hydration is below 0.4. Its first note
            // is always an appetite note, because buildReportInsights adds appetite notes before
            // hydration notes.
            if (foodDrinkResult.appetiteScore < 0.4f || foodDrinkResult.hydrationScore < 0.4f) {
                val foodRecs = foodDrinkResult.recommendations
                if (foodRecs.isNotEmpty()) {
                    recommendations.add(
                        Recommendation(
                            type = RecommendationType.FOOD,
                            content = foodRecs.first()
                        )
                    )
                }
            }
        }
        

        // 2. Toilet
        if (toiletResult != null && toiletResult.overallScore < 0.4f) {
            // The toilet test uses the weighted overallScore, not frequency alone. Example: a
            // single restroom entry gives 0.4 × 1/3 + 0.6 × 1.0 ≈ 0.73, so no toilet entry is
            // added.
            val toiletRecs = toiletResult.recommendations
            if (toiletRecs.isNotEmpty()) {
                recommendations.add(
                    Recommendation(
                        type = RecommendationType.TOILET,
                        content = toiletRecs.first()
                    )
                )
            }
        }
        
        // 3. Mood
        if (moodResult != null && (moodResult.moodScore < 0.4f || moodResult.socialScore < 0.4f)) {
            // Tagged SOCIAL, this entry triggers when either the mood or the social score is below
            // 0.4. The note taken is always the first mood note, even when only the social score
            // is low.
            val moodRecs = moodResult.recommendations
            if (moodRecs.isNotEmpty()) {
                recommendations.add(
                    Recommendation(
                        type = RecommendationType.SOCIAL,
                        content = moodRecs.first()
                    )
                )
            }
        }
        
        // 4. Activity
        if (activityResult != null && activityResult.engagementScore < 0.4f) {
            // Engagement below 0.4 means 0 or 1 activity (0.0 or 0.2). Two activities score
            // exactly 0.4 and fail the strict < test.
            val activityRecs = activityResult.recommendations
            if (activityRecs.isNotEmpty()) {
                recommendations.add(
                    Recommendation(
                        type = RecommendationType.ACTIVITY,
                        content = activityRecs.first()
                    )
                )
            }
        }
        
        // 5. Learning
        if (learningResult != null && learningResult.learningScore < 0.4f) {
            // A learning score below 0.4 means 0 entries or 1 entry (0.33).
            val learningRecs = learningResult.recommendations
            if (learningRecs.isNotEmpty()) {
                recommendations.add(
                    Recommendation(
                        type = RecommendationType.LEARNING,
                        content = learningRecs.first()
                    )
                )
            }
        }
        
        // 6. Skills
        if (skillsResult != null && skillsResult.skillsScore < 0.4f) {
            // A skills score below 0.4 means 0 entries or 1 entry (0.25).
            val skillsRecs = skillsResult.recommendations
            if (skillsRecs.isNotEmpty()) {
                recommendations.add(
                    Recommendation(
                        type = RecommendationType.SKILLS,
                        content = skillsRecs.first()
                    )
                )
            }
        }
        
        // Track all areas needing improvement
        val categoriesNeedingImprovement = mutableListOf<String>()
            // Collects one key per low score. Food and mood can each add two keys, one per
            // sub-score.
            if (foodDrinkResult != null && foodDrinkResult.appetiteScore < 0.4f) {
                categoriesNeedingImprovement.add("food")
            }
            if (foodDrinkResult != null && foodDrinkResult.hydrationScore < 0.4f) {
                categoriesNeedingImprovement.add("hydration")
            }

            if (toiletResult != null && toiletResult.overallScore < 0.4f) {
                categoriesNeedingImprovement.add("toilet")
            }

            if (moodResult != null && moodResult.moodScore < 0.4f) {
                categoriesNeedingImprovement.add("mood")
            }
            if (moodResult != null && moodResult.socialScore < 0.4f) {
                categoriesNeedingImprovement.add("social")
            }

            if (activityResult != null && activityResult.engagementScore < 0.4f) {
                categoriesNeedingImprovement.add("activity")
            }

            if (learningResult != null && learningResult.learningScore < 0.4f) {
                categoriesNeedingImprovement.add("learning")
            }

            if (skillsResult != null && skillsResult.skillsScore < 0.4f) {
                categoriesNeedingImprovement.add("skills")
            }
            
        // This check is separate from the score test above: any skills result with a development
        // area adds another SKILLS entry. The entry puts the first area's label between a
        // localized prefix and suffix. A skills score below 0.4 always leaves empty categories, so
        // it always yields two SKILLS entries.
        if (skillsResult != null && skillsResult.developmentAreas.isNotEmpty()) {
            // Pick the first development area that needs improvement
            val area = skillsResult.developmentAreas.first()
            recommendations.add(
                Recommendation(
                    type = RecommendationType.SKILLS,
                    content = Note(
                        type = NoteType.INFO,
                        content = "${localizationManager.localize("development_recommendation_prefix")} $area ${localizationManager.localize("development_recommendation_suffix")}"
                    )
                )
            )
        }
        
        // Top up with general recommendations while there are fewer than three
        if (recommendations.isNotEmpty() && recommendations.size < 3) {
                // The top-up runs only when something was already added, so an empty list stays
                // empty and the method returns nothing. The five localized general texts become
                // BOOK recommendations tried in order.
                val generalRecs = listOf(
                    localizationManager.localize("general_recommendation_1"),
                    localizationManager.localize("general_recommendation_2"),
                    localizationManager.localize("general_recommendation_3"),
                    localizationManager.localize("general_recommendation_4"),
                    localizationManager.localize("general_recommendation_5")
                )
            
            val generalRecommendations = generalRecs
                .map { 
                    Recommendation(
                        type = RecommendationType.BOOK,
                        content = Note(
                            type = NoteType.INFO,
                            content = it
                        )
                    ) 
                }
            for (generalRecommendation in generalRecommendations) {
                // Adding stops as soon as three recommendations exist, so at most two general
                // entries are added, and two only when exactly one entry was present before.
                if (!recommendations.contains(generalRecommendation)) {
                    recommendations.add(generalRecommendation)
                    if (recommendations.size >= 3) break
                }
            }
        }
        
        // Ensure no empty recommendations
        return recommendations
            .filter { it.content.content.isNotEmpty() }
            .take(5) // Limit to 5 recommendations max
    }



    /**
     * Computes four sections inline from report.info, then learning and skills through the methods
     * above, and finally the combined recommendations and score, which need all six results. A
     * section is null when its source list is missing.
     */
    fun buildReportInsights(report: ReportDetailsResponse): AnalysisResult {
        // The food/drink section runs when either list is present. A missing list then averages to
        // the neutral 0.5 default rather than 0.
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
                    // The status id is matched to FoodStatus by id, and the value in
                    // FoodStatusSwitchMap.foodStatus at that status's ordinal picks the score: 1 →
                    // 1.0, 2 → 0.75, 3 → 0.5, 4 → 0. An unknown status scores 0 but still counts
                    // in the average. Any other table value throws NoWhenBranchMatchedException.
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
            // This is the plain mean over all entries. Example: two meals whose statuses map to 1
            // and 3 give (1.0 + 0.5) / 2 = 0.75, which yields appetite_good and the
            // appetite_rec_good note.
            val averageAppetiteScore = if (appetiteCount > 0) appetiteScore / appetiteCount else 0.5f

            // Calculate hydration score
            val drinkList = report.info?.drink
            if (drinkList != null) {
                for (item in drinkList) {
                    val drinkStatusId = item.status.id.toInt()
                    val drinkStatus = DrinkStatus.all.firstOrNull { it.id == drinkStatusId }
                    // Scores drinks the same way as food, using DrinkStatus and the drinkStatus
                    // table.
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
            // An empty or absent drink list defaults to 0.5, which gives moderate hydration text
            // and the hydration_rec_moderate STAR note.
            val averageHydrationScore = if (hydrationCount > 0) hydrationScore / hydrationCount else 0.5f

            // Analyze eating patterns
            val breakfastScore = ReportAnalyzer.foodScore(report, FoodCategory.BREAKFAST)
            // Per-meal scores come from foodScore, which reads only the first entry of each
            // category. A meal with no entry scores 0, unlike the 0.5 default used for the
            // averages.
            val lunchScore = ReportAnalyzer.foodScore(report, FoodCategory.LUNCH)
            val snack1Score = ReportAnalyzer.foodScore(report, FoodCategory.SNACK1)
            val snack2Score = ReportAnalyzer.foodScore(report, FoodCategory.SNACK2)

            val resources = localizationManager
            // Branches are tested in order and the first match wins. Example: breakfast 1.0 with
            // lunch 0.5 matches none of the first four (lunch is neither > 0.7 nor < 0.5) and is
            // not poor, so the pattern is variable. With only drinks present, every meal scores 0
            // and the pattern is poor.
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

            // Forms one sentence: appetite text, the localized "and", hydration text, a period,
            // then the pattern text.
            val combinedInsights = "$appetiteInsight ${resources.localize("and")} $hydrationInsight. $eatingPattern"

            // Generate recommendations
            val foodDrinkRecommendations = mutableListOf<Note>()

            // Appetite recommendations
            when {
                // The bands are half-open: < 0.3, < 0.5, < 0.7, then the rest. Each run adds one
                // or two appetite notes, so the list is never empty and buildRecommendations
                // always has a first note.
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
                // Hydration adds two notes only in the lowest band; every other band adds one.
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
                // Matches on localized text, so this works only while each pattern key localizes
                // to distinct text. The consistent and variable patterns add no note.
                resources.localize("eating_pattern_morning") -> foodDrinkRecommendations.add(Note(NoteType.INFO,resources.localize("pattern_rec_morning")))
                resources.localize("eating_pattern_afternoon") -> foodDrinkRecommendations.add(Note(NoteType.INFO,resources.localize("pattern_rec_afternoon")))
                resources.localize("eating_pattern_snacks") -> foodDrinkRecommendations.add(Note(NoteType.INFO,resources.localize("pattern_rec_snacks")))
                resources.localize("eating_pattern_poor") -> foodDrinkRecommendations.add(Note(NoteType.INFO,resources.localize("pattern_rec_poor")))

            }

            // Note order is appetite notes, then hydration notes, then at most one pattern note.
            FoodDrinkResult(
                appetiteScore = averageAppetiteScore,
                hydrationScore = averageHydrationScore,
                eatingPattern = eatingPattern,
                description = combinedInsights,
                recommendations = foodDrinkRecommendations,
            )
        } else {
            null
        }

        // Analyze toilet training
        val toiletResult = if (report.info?.toilet != null) {
            var restroomCount = 0
            var toiletCount = 0
            var potCount = 0

            val toilets = report.info?.toilet

            if (toilets != null) {
                for (toilet in toilets) {
                    val place = toilet.place
                    val toiletPlace = ToiletPlace.all.firstOrNull() { it.id ==place }
                    // Places are matched by id. The value in ToiletSwitchMap.toiletPlace at the
                    // place's ordinal sorts the entry into restroom (1), toilet (2) or pot (3).
                    // Unknown places are skipped here but still count toward frequency below; any
                    // other table value throws.
                    when (if (toiletPlace == null) -1 else ToiletSwitchMap.toiletPlace[toiletPlace.ordinal]) {
                        -1 -> {}
                        1 -> restroomCount++
                        2 -> toiletCount++
                        3 -> potCount++
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }
            // The stage is chosen in order. Restroom only gives independent; restroom plus toilet
            // or pot gives advanced; toilet only gives active; toilet and pot without restroom
            // gives early. Anything else, including pot only or no recognized place, gives
            // pre_training.
            val toiletCategory = when {
                restroomCount > 0 && toiletCount == 0 && potCount == 0 -> "independent"
                restroomCount > 0 && (toiletCount > 0 || potCount > 0) -> "advanced_training"
                restroomCount == 0 && toiletCount > 0 && potCount == 0 -> "active_training"
                toiletCount > 0 && potCount > 0 -> "early_training"
                else -> "pre_training"
            }

            // Frequency counts every entry, whether its place is known or not: 1 gives 0.33, 2
            // give 0.67, 3 or more give 1.0, and an empty list gives 0.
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
            // Frequency is weighted 40% and stage 60%. Example: a restroom entry and a pot entry
            // give advanced (0.8) with frequency 0.67, so 0.27 + 0.48 ≈ 0.75. buildRecommendations
            // and computeOverallScore read this value.
            val overallToiletScore = (frequencyScore * 0.4f) + (stageScore * 0.6f)

            val resources = localizationManager
            val toiletStageInsight = when (toiletCategory) {
                "independent" -> resources.localize("toilet_stage_independent")
                "advanced_training" -> resources.localize("toilet_stage_advanced")
                "active_training" -> resources.localize("toilet_stage_active")
                "early_training" -> resources.localize("toilet_stage_early")
                "pre_training" -> resources.localize("toilet_stage_pre")
                else -> resources.localize("toilet_stage_unknown")
            }

            // With the frequency formula, 0 entries give very low, 1 (0.33) low, 2 (0.67) good,
            // and 3 or more excellent.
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
                // A frequency below 0.3 occurs only for an empty toilet list. One entry (0.33)
                // gets the single low note, and two or more entries add no frequency note.
                frequencyScore < 0.3f -> {
                    toiletRecommendations.add(Note(NoteType.INFO, resources.localize("toilet_rec_frequency_very_low")))
                    toiletRecommendations.add(Note(NoteType.INFO, resources.localize("toilet_rec_hydration")))
                }
                frequencyScore < 0.5f -> {
                    toiletRecommendations.add(Note(NoteType.SUCCESS, resources.localize("toilet_rec_frequency_low")))
                }
            }

            // trainingStage carries the untranslated category key, while description holds
            // localized text.
            ToiletResult(
                frequencyScore = frequencyScore,
                overallScore = overallToiletScore,
                trainingStage = toiletCategory,
                description = combinedInsights,
                recommendations = toiletRecommendations,
            )
        } else {
            null
        }

        // Analyze mood
        // Mood is analysed only for a non-empty mood list. Otherwise the result is null.
        val moodResult = if (report.info?.mood != null && report.info?.mood?.isNotEmpty() == true) {
            var moodScore = 0f
            var moodCount = 0
            val moodList = report.info?.mood
            if (moodList != null) {
                for (mood in moodList) {
                    val moodId = mood.name.id.toInt()
                    val moodType = MoodTypeLookup.fromId(moodId)
                    // Each id is resolved with MoodTypeLookup.fromId, and the value in
                    // MoodSwitchMap.moodType at its ordinal sets the score: 1 → 1.0, 2 → 0.9, 3 →
                    // 0.6, 4 → 0.3, 5 → 0.2. An unresolved id scores a neutral 0.5 and still
                    // counts. Any other value throws.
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
            // Example: moods scoring 1.0 and 0.3 average 0.65, which yields mood_good and the
            // moderate STAR note.
            val averageMoodScore = if (moodCount > 0) moodScore / moodCount else 0.5f

            // Analyze attitudes
            var socialScore = 0f
            val attitudes = report.info?.attitude
            if (attitudes != null) {
                for (attitude in attitudes) {
                    val attitudeId = attitude.name.id.toInt()
                    val attitudeType = AttitudeType.all.firstOrNull { it.id == attitudeId}
                    // Any attitude whose table value is 1–4 adds 1.0, whichever it is, and unknown
                    // attitudes add nothing. Attitudes are read only inside the mood section, so a
                    // report without moods gets no social score at all.
                    when (if (attitudeType == null) -1 else MoodSwitchMap.attitudeType[attitudeType.ordinal]) {
                        -1 -> {}
                        1, 2, 3, 4 -> socialScore += 1.0f
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }
            // The sum is divided by a fixed 4, not by the attitude count. Three recognized
            // attitudes give 0.75 (social_good); five give 1.25, above 1.0. Missing or empty
            // attitudes give 0, the very-poor band.
            val averageSocialScore = socialScore / 4.0f

            // Determine mood stability
            val moodIds = moodList?.map {     it.name.id  } ?: emptyList()
            // The ids are resolved again for stability. Any HAPPY or CHEERFUL makes hasPositive
            // true, and any SAD or CRANKY makes hasNegative true. Both together give variable;
            // neither gives neutral.
            val hasPositive = moodIds.any { MoodTypeLookup.fromId(it.toInt()) == MoodType.HAPPY || MoodTypeLookup.fromId(it.toInt()) == MoodType.CHEERFUL }
            val hasNegative = moodIds.any() { MoodTypeLookup.fromId(it.toInt()) ==MoodType.SAD || MoodTypeLookup.fromId(it.toInt()) == MoodType.CRANKY }
            val moodStability = when {
                hasPositive && hasNegative -> "variable"
                hasPositive -> "stable_positive"
                hasNegative -> "stable_negative"
                else -> "neutral"
            }

            val resources = localizationManager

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
                // The two lowest bands each add two notes; the moderate and good bands add one.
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
                    // Only variable and stable_negative add stability notes; stable_positive and
                    // neutral add none.
                    moodRecommendations.add(Note(NoteType.INFO,resources.localize("regulation_rec_variable")))
                    moodRecommendations.add(Note(NoteType.INFO,resources.localize("regulation_rec_consistency")))
                }
                "stable_negative" ->
                    moodRecommendations.add(Note(NoteType.INFO,resources.localize("regulation_rec_negative")))
            }

            // emotionalRegulation receives the first mood's raw id, not the stability category
            // computed above.
            MoodResult(
                moodScore = averageMoodScore,
                socialScore = averageSocialScore,
                emotionalRegulation = report.info?.mood?.firstOrNull()?.name?.id ?: "",
                description = combinedInsights,
                recommendations = moodRecommendations,
            )
        } else {
            null
        }

        // Analyze activities
        // An empty activity list still gives a result, with diversity 0.0. Diversity counts
        // entries, not distinct types, so repeats raise it.
        val activityResult = report.info?.activity?.let { activities ->
            val diversityScore = when {
                // Example: 3 activities give 0.6, and 5 or more give 1.0.
                activities.size >= 5 -> 1.0f
                activities.size >= 4 -> 0.8f
                activities.size >= 3 -> 0.6f
                activities.size >= 2 -> 0.4f
                activities.size >= 1 -> 0.2f
                else -> 0.0f
            }

            val preferences = mutableListOf<String>()
            var engagementScore = 0f

            // There are four activity groups. An ActivityType in none of them adds only to
            // diversity, not to any preference count.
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
                // An unknown id skips the entry through continue. Branches are tested in order, so
                // a type listed in two groups counts only for the first.
                val activityType = ActivityType.all.firstOrNull { it.id == activityId} ?: continue
                when {
                    activityType in creativeActivities -> creativeCount++
                    activityType in physicalActivities -> physicalCount++
                    activityType in cognitiveActivities -> cognitiveCount++
                    activityType in socialActivities -> socialCount++
                }
            }

            // Determine child preferences
            val resources = localizationManager
            // A group becomes a preference at 2 or more entries, repeats included, and several
            // groups can qualify at once. When none do, the balanced preference is added, so
            // preferences is never empty and preferencesInsight always has its intro.
            if (creativeCount >= 2) preferences.add(resources.localize("preference_creative"))
            if (physicalCount >= 2) preferences.add(resources.localize("preference_physical"))
            if (cognitiveCount >= 2) preferences.add(resources.localize("preference_cognitive"))
            if (socialCount >= 2) preferences.add(resources.localize("preference_social"))
            if (preferences.isEmpty()) preferences.add(resources.localize("preference_balanced"))

            // Engagement equals diversity. Example: craft, painting and blocks give 0.6, which
            // yields engagement_moderate (0.6 is not > 0.6), the moderate STAR note, and the
            // creative preference with its STAR note.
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
                // Zero or one activity (0.0 or 0.2) falls below 0.3. Two (0.4) get the low pair,
                // three (0.6) the moderate note, and four or more the good note.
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
                // Each preference found above adds one STAR note, in this fixed order, matched by
                // its localized text.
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

            // engagementScore is set from diversityScore, which is the same value as
            // engagementScore here.
            ActivityResult2(
                engagementScore = diversityScore,
                activityPreferences = preferences,
                description = combinedInsights,
                recommendations = activityRecommendations,
            )
        }

        // Analyze learning and skills
        val learningResult = analyzeLearning(report)
        // Both methods use their own null rule: a null list gives null, and an empty list gives a
        // zero score.
        val skillsResult = analyzeSkills(report)

        // Build overall recommendations
        val recommendations = buildRecommendations(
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

        // All six section results, null ones included, are returned alongside the combined score
        // and recommendations.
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
     * These functions take everything they need from their arguments and never touch
     * localizationManager. buildReportInsights calls both of them.
     */
    companion object {
        /**
         * JvmStatic lets Java call computeOverallScore directly on ReportAnalyzer. foodScore lacks
         * the annotation, so Java reaches it through the Companion instance.
         */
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

            // Food and mood each average their two sub-scores equally, while toilet uses its
            // overallScore. Example: appetite 0.75 with hydration 0.5 gives 0.625, which
            // contributes 0.15 × 0.625 ≈ 0.094.
            val foodDrinkScore = foodDrinkResult?.let { (it.appetiteScore + it.hydrationScore) / 2 } ?: 0.0f
            totalScore += weights["food"]!! * foodDrinkScore
            totalWeight += weights["food"]!!

            totalScore += toiletResult?.let { weights["toilet"]!! * it.overallScore } ?: 0.0f
            totalWeight += weights["toilet"]!!

            val moodScore = moodResult?.let { (it.moodScore + it.socialScore) / 2 } ?: 0.0f
            totalScore += weights["mood"]!! * moodScore
            totalWeight += weights["mood"]!!

            totalScore += activityResult?.let { weights["activity"]!! * it.engagementScore } ?: 0.0f
            totalWeight += weights["activity"]!!

            totalScore += learningResult?.let { weights["learning"]!! * it.learningScore } ?: 0.0f
            totalWeight += weights["learning"]!!

            totalScore += skillsResult?.let { weights["skills"]!! * it.skillsScore } ?: 0.0f
            totalWeight += weights["skills"]!!

            // The weights add up to 1.0 (four × 0.15 plus two × 0.2), so dividing leaves
            // essentially the weighted sum. Example: if only learning 1.0 and skills 0.75 are
            // present, the result is 0.2 + 0.15 = 0.35.
            return if (totalWeight > 0) totalScore / totalWeight else 0.5f
        }

        /**
         * Calculate the food score based on consumption status.
         */
        fun foodScore(reportDetailsResponse: ReportDetailsResponse, foodType: FoodCategory): Float {
            // Takes only the first ate entry whose id equals the category's code, so later entries
            // for the same meal are ignored.
            val ate = reportDetailsResponse.info?.ate?.find { it.id?.toInt() == foodType.code }
            return if (ate == null) {
                0f
            } else {
                val statusCode = ate.status.id.toInt()
                // Here the status is matched by code, not id, and scored by ordinal plus one:
                // ordinal 0 → 1.0, 1 → 0.75, 2 → 0.5, 3 → 0. An unknown code scores 0, and a
                // status with ordinal 4 or higher throws NoWhenBranchMatchedException.
                when (FoodStatus.all.find { it.code == statusCode }?.ordinal?.plus(1) ?: -1) {
                    -1 -> 0f
                    1 -> 1f
                    2 -> 0.75f
                    3 -> 0.5f
                    4 -> 0f
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }
}
