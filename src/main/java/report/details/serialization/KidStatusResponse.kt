/*
 * Declares a serializable pair: a list of CategoryResponse under status and a single
 * CategoryResponse under name. The SerialName fixes the type's serial name to the model-package
 * path rather than this file's package. Neither property has a default, so input must supply both.
 */
package report.details.serialization

import com.soldenor.modules.reports.details.data.model.CategoryResponse
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@OptIn(ExperimentalSerializationApi::class)
@Serializable
@SerialName("com.soldenor.modules.reports.details.data.model.KidStatusResponse")
data class KidStatusResponse(
  val status:List<CategoryResponse>,
  // Also accepted under the alternative JSON keys below.
  @JsonNames("mood_name", "attitude_name", "activity_name")
  val name:CategoryResponse,
)
