package reports

import analyzer.FoodDrinkResult
import analyzer.LearningResult
import analyzer.ReportAnalyzer
import org.junit.Assert.assertEquals
import org.junit.Test

/** The AI report's overall score: weighted categories, a missing category scoring 0. */
class ReportAnalyzerScoreTest {
    @Test
    fun overallScoreWeighsFoodAndLearningAndCountsMissingCategoriesAsZero() {
        val food = FoodDrinkResult(0.8f, 0.6f, "", "", emptyList())
        val learning = LearningResult(1f, emptyMap(), "", emptyList())

        // food: 0.15 * (0.8 + 0.6) / 2 = 0.105; learning: 0.2 * 1 = 0.2; weights sum to 1.
        assertEquals(0.305f, ReportAnalyzer.computeOverallScore(food, null, null, null, learning, null), 1e-4f)
        assertEquals(0f, ReportAnalyzer.computeOverallScore(null, null, null, null, null, null), 0f)
    }
}
