/*
 * Bundles one child's per-area results, overall score and recommendations into a single
 * serializable report.
 */
package analyzer

import com.soldenor.modules.usermanagement.data.model.Student
import app.report.ui.Recommendation
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding accepts input lacking any field and every section
 * stays optional.
 */
@Serializable
data class AnalysisResult(
    val child: Student? = null,
    val reportDate: String? = null,
    val overallScore: Float? = null,
    val foodDrinkResult: FoodDrinkResult? = null,
    val toiletResult: ToiletResult? = null,
    val moodResult: MoodResult? = null,
    val activityResult: ActivityResult2? = null,
    val learningResult: LearningResult? = null,
    val skillsResult: SkillsResult? = null,
    val overallRecommendations: List<Recommendation>? = null
)
