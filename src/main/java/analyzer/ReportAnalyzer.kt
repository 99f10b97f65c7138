package analyzer

import app.report.ui.Note
import app.report.ui.Recommendation
import app.select.ClientSettings
import com.soldenor.child_report_analyzer.ui.NoteType
import com.soldenor.child_report_analyzer.ui.RecommendationType
import com.soldenor.child_report_analyzer.uimodel.FoodCategory
import com.soldenor.child_report_analyzer.uimodel.FoodStatus
import com.soldenor.child_report_analyzer.uimodel.LearningTopic
import com.soldenor.child_report_analyzer.uimodel.SkillType
import com.soldenor.modules.reports.details.data.model.ReportDetailsResponse
import kotlin.NoWhenBranchMatchedException

/**
 * Utility class to analyze report data and generate structured insights.
 * This analyzer produces scores for each aspect of a child's day,
 * providing summaries and actionable recommendations.
 */
class ReportAnalyzer(private val clientSettings: ClientSettings) {

    /**
     * Analyze learning data and generate a comprehensive learning result.
     */
    fun analyzeLearning(report: ReportDetailsResponse): LearningResult? {
        // A null learns list means there is nothing to analyze, so the result is null. An empty
        // list still produces a result, with a score of 0.
        if (report.info?.learns == null) return null
        
        // Count learning activities
        val totalLearnings = report.info?.learns?.size ?: 0
        
        // Calculate learning score (0-1)
        val learningScore = when {
            // Only four scores are possible. 0 activities gives 0, 1 gives 0.333, 2 gives 0.667
            // and 3 or more give 1.0. Every activity in the list is counted, including ones whose
            // id matches no LearningTopic.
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
        
        // Each activity lands in at most one category. A null id, or a code missing from
        // LearningTopic.all, gives a null topic, which is in no list and is counted nowhere.
        // Repeated topics are counted every time, so a category ratio can pass 1.0. For example,
        // three MATERIALS entries give math 3/2 = 1.5.
        report.info?.learns?.forEach { activity ->
            val topicId = activity.id?.toInt()
            val topic = LearningTopic.all.find { it.code == topicId }
            
            when {
                // The first list containing the topic wins. The lists as written share no topic,
                // so this order only matters if one is added to two lists.
                topic in languageTopics -> learningCounts["language"] = (learningCounts["language"] ?: 0) + 1
                topic in scienceTopics -> learningCounts["science"] = (learningCounts["science"] ?: 0) + 1
                topic in mathTopics -> learningCounts["math"] = (learningCounts["math"] ?: 0) + 1
                topic in healthTopics -> learningCounts["health"] = (learningCounts["health"] ?: 0) + 1
                topic in cultureTopics -> learningCounts["culture"] = (learningCounts["culture"] ?: 0) + 1
            }
        }
        
        // Calculate percentage for each category
        if (languageTopics.isNotEmpty()) {
            // The ratio is the count divided by the category's list size, so the same count weighs
            // differently per category. One activity gives language 1/4 = 0.25 (weak), science 1/5
            // = 0.2 (weak), math 1/2 = 0.5, health 1/6 = 0.167 (weak) and culture 1/3 = 0.333. The
            // size guard matters only if a list is emptied. Float division by zero would then give
            // NaN or Infinity rather than throw.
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
            // Thresholds are strict. With the possible scores, 0 activities read "very low", 1
            // reads "low", 2 read "good" and 3 or more read "excellent".
            learningScore > 0.8f -> clientSettings.localize("learning_excellent")
            learningScore > 0.6f -> clientSettings.localize("learning_good")
            learningScore > 0.4f -> clientSettings.localize("learning_moderate")
            learningScore > 0.2f -> clientSettings.localize("learning_low")
            else -> clientSettings.localize("learning_very_low")
        }
        
        // Get topics with high scores (topics that appear often)
        val highScoreTopics = topicsByCategory
            .filter { it.value > 0.5f }
            .keys
            .map { category ->
                when(category) {
                    "language" -> clientSettings.localize("topic_language")
                    "science" -> clientSettings.localize("topic_science")
                    "math" -> clientSettings.localize("topic_math")
                    "health" -> clientSettings.localize("topic_health")
                    "culture" -> clientSettings.localize("topic_culture")
                    else -> category
                }
            }
            .toList()
        
        // High means strictly above 0.5, so a category needs more than half its list. Two math
        // activities give 1.0 and two language activities give exactly 0.5, which does not
        // qualify.
        val topicsSummary = if (highScoreTopics.isNotEmpty()) {
            "${clientSettings.localize("topics_intro")} ${highScoreTopics.joinToString(", ")}"
        } else {
            clientSettings.localize("topics_none")
        }
        
        // Combine summaries
        val summary = "$learningSummary $topicsSummary"
        
        // Generate recommendations
        val recommendations = mutableListOf<Note>()
        
        // General recommendations based on overall score
        when {
            // The first matching branch decides. A score of 0 adds two INFO notes, 0.333 adds two
            // SUCCESS notes, 0.667 adds one STAR note and 1.0 adds one INFO note. This overall
            // note is always first in the list, and buildRecommendations takes only the first
            // entry.
            learningScore < 0.3f -> {
                recommendations.add(
                    Note(
                        type = NoteType.INFO,
                        content = clientSettings.localize("learning_rec_very_low")
                    )
                )
                recommendations.add(
                    Note(
                        type = NoteType.INFO,
                        content = clientSettings.localize("learning_rec_increase_exposure")
                    )
                )
            }
            learningScore < 0.5f -> {
                recommendations.add(
                    Note(
                        type = NoteType.SUCCESS,
                        content = clientSettings.localize("learning_rec_low")
                    )
                )
                recommendations.add(
                    Note(
                        type = NoteType.SUCCESS,
                        content = clientSettings.localize("learning_rec_more_topics")
                    )
                )
            }
            learningScore < 0.7f -> {
                recommendations.add(
                    Note(
                        type = NoteType.STAR,
                        content = clientSettings.localize("learning_rec_moderate")
                    )
                )
            }
            else -> {
                recommendations.add(
                    Note(
                        type = NoteType.INFO,
                        content = clientSettings.localize("learning_rec_good")
                    )
                )
            }
        }
        
        // Category-specific recommendations
        val weakCategories = topicsByCategory
            .filter { it.value < 0.3f }
            .keys
        
        // Category notes follow the overall ones, in the fixed order language, science, math,
        // health, culture. A category is weak below 0.3.
        if (weakCategories.contains("language")) {
            recommendations.add(
                Note(
                    type = NoteType.INFO,
                    content = clientSettings.localize("topic_rec_language")
                )
            )
        }
        
        if (weakCategories.contains("science")) {
            recommendations.add(
                Note(
                    type = NoteType.INFO,
                    content = clientSettings.localize("topic_rec_science")
                )
            )
        }
        
        if (weakCategories.contains("math")) {
            recommendations.add(
                Note(
                    type = NoteType.INFO,
                    content = clientSettings.localize("topic_rec_math")
                )
            )
        }
        
        if (weakCategories.contains("health")) {
            recommendations.add(
                Note(
                    type = NoteType.INFO,
                    content = clientSettings.localize("topic_rec_health")
                )
            )
        }
        
        if (weakCategories.contains("culture")) {
            recommendations.add(
                Note(
                    type = NoteType.INFO,
                    content = clientSettings.localize("topic_rec_culture")
                )
            )
        }
        
        // topicsByCategory always holds all five keys, so the balanced note depends only on no
        // category being weak. That needs at least 8 activities: 2 language, 2 science, 1 math, 2
        // health and 1 culture.
        if (weakCategories.isEmpty() && topicsByCategory.isNotEmpty()) {
            recommendations.add(
                Note(
                    type = NoteType.INFO,
                    content = clientSettings.localize("topic_rec_balanced")
                )
            )
        }
        
        // mapKeys keeps the last value if two labels localize to the same text, which would merge
        // categories. Insertion order of the map is kept.
        val localizedCategoryScores = topicsByCategory.mapKeys { (key, _) ->
        when(key) {
            "language" -> clientSettings.localize("topic_language")
            "science" -> clientSettings.localize("topic_science")
            "math" -> clientSettings.localize("topic_math")
            "health" -> clientSettings.localize("topic_health")
            "culture" -> clientSettings.localize("topic_culture")
            else -> key
        }
    }
        return LearningResult(
            learningScore = learningScore,
            topicsByCategory = localizedCategoryScores,
            summary = summary,
            recommendations = recommendations
        )
    }
    
    /**
     * Analyze skills data and generate a comprehensive skills result.
     */
    fun analyzeSkills(report: ReportDetailsResponse): SkillsResult? {
        // A null skills list gives a null result. An empty list scores 0.
        if (report.info?.skills == null) return null
        
        // Count skills
        val totalSkills = report.info?.skills?.size ?: 0
        
        // Calculate skills score (0-1)
        val skillsScore = when {
            // 1 skill gives 0.25, 2 give 0.5, 3 give 0.75 and 4 or more give 1.0. In the summary
            // these read as low, moderate, good and excellent respectively.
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
        
        // A one-entry list means a single SOCIAL skill already scores the category 1.0, which is a
        // strength.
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
        
        // Null or unknown skill ids fall through the when and are counted in no category, yet
        // still raise totalSkills. Duplicates are counted each time.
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
            // For one skill of a kind: cognitive 0.2, language and academic 0.25, and sensory
            // 0.167 are development areas (below 0.3). Motor 0.333, practical and creative 0.5,
            // and social 1.0 are not.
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
                    "cognitive" -> clientSettings.localize("skill_cognitive")
                    "language" -> clientSettings.localize("skill_language")
                    "academic" -> clientSettings.localize("skill_academic")
                    "motor" -> clientSettings.localize("skill_motor")
                    "practical" -> clientSettings.localize("skill_practical")
                    "sensory" -> clientSettings.localize("skill_sensory")
                    "social" -> clientSettings.localize("skill_social")
                    "creative" -> clientSettings.localize("skill_creative")
                    else -> category
                }
            }
            .toList()
        
        // Create a summary using localized strings based on the skills score
        val skillsSummary = when {
            skillsScore > 0.8f -> clientSettings.localize("skills_excellent")
            skillsScore > 0.6f -> clientSettings.localize("skills_good")
            skillsScore > 0.4f -> clientSettings.localize("skills_moderate")
            skillsScore > 0.2f -> clientSettings.localize("skills_low")
            else -> clientSettings.localize("skills_very_low")
        }
        
        // Get strengths (skill areas with high scores)
        val strengthAreas = skillsByCategory
            .filter { it.value > 0.7f }
            .keys
            .map { category ->
                when(category) {
                    "cognitive" -> clientSettings.localize("skill_cognitive")
                    "language" -> clientSettings.localize("skill_language")
                    "academic" -> clientSettings.localize("skill_academic")
                    "motor" -> clientSettings.localize("skill_motor")
                    "practical" -> clientSettings.localize("skill_practical")
                    "sensory" -> clientSettings.localize("skill_sensory")
                    "social" -> clientSettings.localize("skill_social")
                    "creative" -> clientSettings.localize("skill_creative")
                    else -> category
                }
            }
            .toList()
        
        // Strengths need strictly above 0.7. For example, social needs one skill, practical or
        // creative need both, and motor needs all three.
        val strengthsText = if (strengthAreas.isNotEmpty()) {
            "${clientSettings.localize("strengths_intro")} ${strengthAreas.joinToString(", ")}"
        } else {
            ""
        }
        
        val developmentText = if (developmentAreas.isNotEmpty()) {
            "${clientSettings.localize("development_intro")} ${developmentAreas.joinToString(", ")}"
        } else {
            clientSettings.localize("development_none")
        }
        
        // Combine into final summary
        val summary = "$skillsSummary $strengthsText $developmentText"

        
        // Generate recommendations
        val recommendations = mutableListOf<Note>()
        
        // General recommendations based on overall score
        when {
            // 0 and 0.25 both take this branch, while 0.5 is not below 0.5 and takes the STAR
            // branch. In every branch the overall note comes first, which is the one
            // buildRecommendations picks up.
            skillsScore < 0.3f -> {
                recommendations.add(
                    Note(
                        type = NoteType.INFO,
                        content = clientSettings.localize("skills_rec_very_low")
                    )
                )
                recommendations.add(
                    Note(
                        type = NoteType.INFO,
                        content = clientSettings.localize("skills_rec_increase_exposure")
                    )
                )
            }
            skillsScore < 0.5f -> {
                recommendations.add(
                    Note(
                        type = NoteType.SUCCESS,
                        content = clientSettings.localize("skills_rec_low")
                    )
                )
                recommendations.add(
                    Note(
                        type = NoteType.SUCCESS,
                        content = clientSettings.localize("skills_rec_more_variety")
                    )
                )
            }
            skillsScore < 0.7f -> {
                recommendations.add(
                    Note(
                        type = NoteType.STAR,
                        content = clientSettings.localize("skills_rec_moderate")
                    )
                )
            }
            else -> {
                recommendations.add(
                    Note(
                        type = NoteType.INFO,
                        content = clientSettings.localize("skills_rec_good")
                    )
                )
            }
        }
        
        // Category-specific recommendations
        developmentAreas.forEach { skill ->
        val recommendation = when {
            // developmentAreas already holds localized labels, so matching is done on localized
            // text by substring. If one label's text occurs inside another's, the earlier branch
            // wins. A label matching no branch adds nothing.
            skill.contains(clientSettings.localize("skill_cognitive")) -> clientSettings.localize("skill_rec_cognitive")
            skill.contains(clientSettings.localize("skill_language")) -> clientSettings.localize("skill_rec_language") 
            skill.contains(clientSettings.localize("skill_academic")) -> clientSettings.localize("skill_rec_academic")
            skill.contains(clientSettings.localize("skill_motor")) -> clientSettings.localize("skill_rec_motor")
            skill.contains(clientSettings.localize("skill_practical")) -> clientSettings.localize("skill_rec_practical")
            skill.contains(clientSettings.localize("skill_sensory")) -> clientSettings.localize("skill_rec_sensory")
            skill.contains(clientSettings.localize("skill_social")) -> clientSettings.localize("skill_rec_social")
            skill.contains(clientSettings.localize("skill_creative")) -> clientSettings.localize("skill_rec_creative")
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
        
        // skillsByCategory always has all eight keys, so the balanced note hinges only on there
        // being no development areas.
        if (developmentAreas.isEmpty() && skillsByCategory.isNotEmpty()) {
            recommendations.add(
                Note(
                    type = NoteType.INFO,
                    content = clientSettings.localize("skill_rec_balanced")
                )
            )
        }
        
        // If two categories localize to the same text, the later entry overwrites the earlier one
        // here. developmentAreas may still list that label twice.
        val localizedSkillCategories = skillsByCategory.mapKeys { (key, _) ->
            when(key) {
                "cognitive" -> clientSettings.localize("skill_cognitive")
                "language" -> clientSettings.localize("skill_language")
                "academic" -> clientSettings.localize("skill_academic")
                "motor" -> clientSettings.localize("skill_motor")
                "practical" -> clientSettings.localize("skill_practical")
                "sensory" -> clientSettings.localize("skill_sensory")
                "social" -> clientSettings.localize("skill_social")
                "creative" -> clientSettings.localize("skill_creative")
                else -> key
            }
        }
        return SkillsResult(
            skillsScore = skillsScore,
            skillsByCategory = localizedSkillCategories,
            developmentAreas = developmentAreas,
            summary = summary,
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
        // Output order is fixed: food, toilet, mood, activity, learning, skills, then the
        // development area, then general entries. take(5) at the end drops from the tail first.
        val recommendations = mutableListOf<Recommendation>()
        
        // Add critical recommendations from each category if scores are very low
        // 1. Food/Drink
        if (foodDrinkResult != null) {
            // Either score alone below 0.4 is enough, yet only one FOOD entry is added. It uses
            // the first of that result's recommendations.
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
            // Below 0.4 the learning score is 0 or 0.333, so this is the "learning_rec_very_low"
            // or "learning_rec_low" note.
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
            // Below 0.4 the skills score is 0 or 0.25, so this is always the "skills_rec_very_low"
            // note.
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
            
        // This does not depend on skillsScore, so skills can contribute two SKILLS entries: one
        // from the score and one from the area. Only the first area, in category order, is used.
        // The text is the prefix, area and suffix joined by single spaces.
        if (skillsResult != null && skillsResult.developmentAreas.isNotEmpty()) {
            // Pick the first development area that needs improvement
            val area = skillsResult.developmentAreas.first()
            recommendations.add(
                Recommendation(
                    type = RecommendationType.SKILLS,
                    content = Note(
                        type = NoteType.INFO,
                        content = "${clientSettings.localize("development_recommendation_prefix")} $area ${clientSettings.localize("development_recommendation_suffix")}"
                    )
                )
            )
        }
        
        // Top up with general recommendations while there are fewer than three
        if (recommendations.isNotEmpty() && recommendations.size < 3) {
                // Top-up runs only when something was already added. A report with no low scores
                // and no development areas therefore returns an empty list rather than general
                // advice.
                val generalRecs = listOf(
                    clientSettings.localize("general_recommendation_1"),
                    clientSettings.localize("general_recommendation_2"),
                    clientSettings.localize("general_recommendation_3"),
                    clientSettings.localize("general_recommendation_4"),
                    clientSettings.localize("general_recommendation_5")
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
                // Duplicates are judged by Recommendation.equals. Filling stops as soon as the
                // list reaches three, so at most the first few general entries are used.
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



    companion object {
        /**
         * Calculate the food score based on consumption status.
         */
        fun foodScore(reportDetailsResponse: ReportDetailsResponse, foodType: FoodCategory): Float {
            // Only the first entry whose id matches the category code counts, and later duplicates
            // are ignored. A missing info, ate list or entry scores 0, the same as the fourth
            // status.
            val ate = reportDetailsResponse.info?.ate?.find { it.id?.toInt() == foodType.code }
            return if (ate == null) {
                0f
            } else {
                val statusCode = ate.status.id.toInt()
                // The score depends on the status's position in FoodStatus (ordinal + 1), not its
                // code. Declaration order 1st, 2nd, 3rd and 4th maps to 1.0, 0.75, 0.5 and 0. A
                // status code not found in FoodStatus.all maps to -1 and scores 0. Reordering the
                // constants changes scores, and any constant from the fifth on throws
                // NoWhenBranchMatchedException.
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
