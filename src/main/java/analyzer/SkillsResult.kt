/*
 * Holds a skills assessment: a score, per-skill strengths, development areas, a description and
 * Note recommendations. It is encoded and decoded through SkillsResultSerializer rather than a
 * default serializer.
 */
package analyzer

import kotlinx.serialization.KSerializer
import app.report.ui.Note
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

@Serializable(with = SkillsResultSerializer::class)
public data class SkillsResult(
  public val skillsScore: Float,
  public val skillStrengths: Map<String, Float>,
  public val developmentAreas: List<String>,
  public val description: String,
  public val recommendations: List<Note>,
) {
  /**
   * Slots 0 and 3 are null because the Float score and the String description are written as
   * primitives. The serializer reads only slots 1, 2 and 4, and each of these is built once, on
   * first use.
   */
  public companion object {
    // Serializers of the non-primitive elements, by element index.
    public val lazyChildSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(null,
        lazy(LazyThreadSafetyMode.PUBLICATION) { MapSerializer(String.serializer(), Float.serializer()) },
        lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) },
        null, lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(Note.serializer()) })

  }
}
