/*
 * Converts ToiletResult to and from any kotlinx.serialization format as a structure of five
 * elements. The descriptor built in init defines the names and indices that serialize, deserialize
 * and childSerializers share. Only the recommendations list takes its serializer from
 * ToiletResult.lazyChildSerializers; the stage, the two scores and the description are handled as
 * primitives. Decoding accepts elements in any order, marks each one in a bit mask, and constructs
 * the result only when all five are present.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package analyzer

import app.report.ui.Note
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
public object ToiletResultSerializer : GeneratedSerializer<analyzer.ToiletResult> {
  final override val descriptor: SerialDescriptor

  init {
    val _descriptor: PluginGeneratedSerialDescriptor =
        PluginGeneratedSerialDescriptor("com.soldenor.child_report_analyzer.analyzer.ToiletResult", this,
        5)
    // Each element is added with false, so none is optional. The order of these calls fixes
    // indices 0 to 4.
    _descriptor.addElement("trainingStage", false)
    _descriptor.addElement("frequencyScore", false)
    _descriptor.addElement("overallScore", false)
    _descriptor.addElement("description", false)
    _descriptor.addElement("recommendations", false)
    descriptor = _descriptor
  }

  /**
   * Writes the stage, both scores, the description and then the list in index order, bracketed by
   * beginStructure and endStructure.
   */
  final override fun serialize(encoder: Encoder, `value`: ToiletResult) {
    val _desc: SerialDescriptor = descriptor
    val _cOutput: CompositeEncoder = encoder.beginStructure(_desc)
    _cOutput.encodeStringElement(_desc, 0, value.trainingStage)
    _cOutput.encodeFloatElement(_desc, 1, value.frequencyScore)
    _cOutput.encodeFloatElement(_desc, 2, value.overallScore)
    _cOutput.encodeStringElement(_desc, 3, value.description)
    _cOutput.encodeSerializableElement(_desc, 4,
        ToiletResult.lazyChildSerializers[4]!!.value as KSerializer<List<Note>>,
        value.recommendations)
    _cOutput.endStructure(_desc)
  }

  final override fun deserialize(decoder: Decoder): ToiletResult {
    // Bit 1 shl index is set for each element decoded; all five together give 31.
    var seen: Int = 0
    var trainingStage: String? = null
    // The two Float defaults are placeholders only and are never returned unless their bits are
    // set.
    var frequencyScore: Float = 0.0F
    var overallScore: Float = 0.0F
    var description: String? = null
    var recommendations: List<app.report.ui.Note>? = null

    val _desc: SerialDescriptor = descriptor
    val _cInput: CompositeDecoder = decoder.beginStructure(_desc)
    loop@ while (true) {
      // The index order comes from the input. A result of -1 ends the loop, and an index outside
      // 0..4 raises UnknownFieldException.
      val _index: Int = _cInput.decodeElementIndex(_desc)
      when (_index) {
        -1 -> break@loop
        0 -> {
          trainingStage = _cInput.decodeStringElement(_desc, 0)
          seen = seen or 1
        }
        1 -> {
          frequencyScore = _cInput.decodeFloatElement(_desc, 1)
          seen = seen or 2
        }
        2 -> {
          overallScore = _cInput.decodeFloatElement(_desc, 2)
          seen = seen or 4
        }
        3 -> {
          description = _cInput.decodeStringElement(_desc, 3)
          seen = seen or 8
        }
        4 -> {
          // The list read so far is passed to the element serializer as the previous value; a
          // repeated primitive element just overwrites.
          recommendations = _cInput.decodeSerializableElement(_desc, 4,
              ToiletResult.lazyChildSerializers[4]!!.value as KSerializer<List<Note>>,
              recommendations)
          seen = seen or 16
        }
        else -> throw UnknownFieldException(_index)
      }
    }
    _cInput.endStructure(_desc)
    // All five elements are required.
    if (31 != (seen and 31)) {
      // Example: if only the stage and the overall score arrive, seen is 1+4 = 5, which differs
      // from 31, so decoding fails here and no object is built.
      throwMissingFieldException(seen, 31, _desc)
    }
    // Each !! finds a value because the mask check guarantees that every element was decoded.
    return ToiletResult(trainingStage!!, frequencyScore, overallScore, description!!,
        recommendations!!)
  }

  /**
   * The order must match the descriptor indices, with slot 4 sharing the lazily built list
   * serializer.
   */
  public final override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(),
      Float.serializer(), Float.serializer(), String.serializer(),
      ToiletResult.lazyChildSerializers[4]!!.value)
}
