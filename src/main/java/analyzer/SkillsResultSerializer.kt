/*
 * Converts SkillsResult to and from any kotlinx.serialization format as a structure of five
 * elements. The descriptor built in init fixes each element's name and index, and serialize,
 * deserialize and childSerializers all depend on that same index order. The map and list
 * serializers come from SkillsResult.lazyChildSerializers at matching indices. Decoding accepts
 * elements in any order, records each one in a bit mask, and builds the object only once all five
 * bits are set, so adding or reordering a field means changing all of these places together.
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
public object SkillsResultSerializer : GeneratedSerializer<analyzer.SkillsResult> {
  final override val descriptor: SerialDescriptor

  init {
    val _descriptor: PluginGeneratedSerialDescriptor =
        PluginGeneratedSerialDescriptor("com.soldenor.child_report_analyzer.analyzer.SkillsResult", this,
        5)
    // Index 0. The false flag marks the element as not optional, so decoding requires all five
    // elements.
    _descriptor.addElement("skillsScore", false)
    _descriptor.addElement("skillStrengths", false)
    _descriptor.addElement("developmentAreas", false)
    _descriptor.addElement("description", false)
    _descriptor.addElement("recommendations", false)
    descriptor = _descriptor
  }

  /**
   * Writes all five elements in index order between beginStructure and endStructure. The map and
   * the list use the cached serializers; the score and the description are written as primitives.
   */
  final override fun serialize(encoder: Encoder, `value`: SkillsResult) {
    val _desc: SerialDescriptor = descriptor
    val _cOutput: CompositeEncoder = encoder.beginStructure(_desc)
    _cOutput.encodeFloatElement(_desc, 0, value.skillsScore)
    _cOutput.encodeSerializableElement(_desc, 1,
        SkillsResult.lazyChildSerializers[1]!!.value as KSerializer<Map<String, Float>>,
        value.skillStrengths)
    _cOutput.encodeSerializableElement(_desc, 2,
        SkillsResult.lazyChildSerializers[2]!!.value as KSerializer<List<String>>,
        value.developmentAreas)
    _cOutput.encodeStringElement(_desc, 3, value.description)
    _cOutput.encodeSerializableElement(_desc, 4,
        SkillsResult.lazyChildSerializers[4]!!.value as KSerializer<List<Note>>,
        value.recommendations)
    _cOutput.endStructure(_desc)
  }

  final override fun deserialize(decoder: Decoder): SkillsResult {
    // Bit 1 shl index is set for each element read, so a complete input gives 1+2+4+8+16 = 31.
    var seen: Int = 0
    // Placeholder only; the mask check below rejects any input in which the score never appeared.
    var skillsScore: Float = 0.0F
    var skillStrengths: Map<String, Float>? = null
    var developmentAreas: List<String>? = null
    var description: String? = null
    var recommendations: List<app.report.ui.Note>? = null

    val _desc: SerialDescriptor = descriptor
    val _cInput: CompositeDecoder = decoder.beginStructure(_desc)
    loop@ while (true) {
      // The format chooses the order of elements. A result of -1 means no more elements, and an
      // index outside 0..4 raises UnknownFieldException.
      val _index: Int = _cInput.decodeElementIndex(_desc)
      when (_index) {
        -1 -> break@loop
        0 -> {
          skillsScore = _cInput.decodeFloatElement(_desc, 0)
          seen = seen or 1
        }
        1 -> {
          // The value read so far is passed back to the element serializer as the previous value.
          // A repeated primitive element simply overwrites the earlier one.
          skillStrengths = _cInput.decodeSerializableElement(_desc, 1,
              SkillsResult.lazyChildSerializers[1]!!.value as KSerializer<Map<String, Float>>,
              skillStrengths)
          seen = seen or 2
        }
        2 -> {
          developmentAreas = _cInput.decodeSerializableElement(_desc, 2,
              SkillsResult.lazyChildSerializers[2]!!.value as KSerializer<List<String>>,
              developmentAreas)
          seen = seen or 4
        }
        3 -> {
          description = _cInput.decodeStringElement(_desc, 3)
          seen = seen or 8
        }
        4 -> {
          recommendations = _cInput.decodeSerializableElement(_desc, 4,
              SkillsResult.lazyChildSerializers[4]!!.value as KSerializer<List<Note>>,
              recommendations)
          seen = seen or 16
        }
        else -> throw UnknownFieldException(_index)
      }
    }
    _cInput.endStructure(_desc)
    // All five elements are required.
    if (31 != (seen and 31)) {
      // Example: if the description is missing, seen is 1+2+4+16 = 23, and 23 and 31 is 23, not
      // 31. The call then reports the missing elements using the descriptor's names.
      throwMissingFieldException(seen, 31, _desc)
    }
    // Each !! finds a value here because the mask check has confirmed that every element was read.
    return SkillsResult(skillsScore, skillStrengths!!, developmentAreas!!, description!!,
        recommendations!!)
  }

  /**
   * Lists the element serializers in descriptor index order. Slots 1, 2 and 4 reuse the same
   * lazily built instances that serialize and deserialize use.
   */
  public final override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Float.serializer(),
      SkillsResult.lazyChildSerializers[1]!!.value, SkillsResult.lazyChildSerializers[2]!!.value,
      String.serializer(), SkillsResult.lazyChildSerializers[4]!!.value)
}
