/*
 * Holds a toilet training assessment: a stage label, frequency and overall scores, a description
 * and Note recommendations. It is encoded and decoded through ToiletResultSerializer.
 */
package analyzer

import kotlinx.serialization.KSerializer
import app.report.ui.Note
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

@Serializable(with = ToiletResultSerializer::class)
public data class ToiletResult(
  public val trainingStage: String,
  public val frequencyScore: Float,
  public val overallScore: Float,
  public val description: String,
  public val recommendations: List<Note>,
) {
  /**
   * Only slot 4, the recommendations list, needs a serializer; the other four elements are
   * primitives.
   */
  public companion object {
    // Serializers of the non-primitive elements, by element index.
    public val lazyChildSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(null, null, null, null,
        lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(Note.serializer()) })

  }
}
