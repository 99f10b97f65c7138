/*
 * Converts UploadVideoParam to and from a six-element structure whose elements, in index order,
 * are postID, attachment_type, src, size_before_compression, size_after_compression and duration.
 * Decoding reads elements in whatever order the decoder yields them and sets one bit per element
 * seen. It then hands that mask and the values to UploadVideoParam's constructor. Encoding hands
 * the element writing to UploadVideoParam's own writer inside an open structure. The descriptor's
 * element order fixes the indices used by childSerializers and by both directions.
 */
package confirmupload

import com.soldenor.modules.posts.data.UploadVideoParam
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
public object UploadVideoParamSerializer : GeneratedSerializer<UploadVideoParam> {
    /**
     * Names are added in index order 0 to 5, each marked optional, so input may omit any of them;
     * reordering them would shift the indices that deserialize and childSerializers depend on.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.soldenor.modules.posts.data.UploadVideoParam", this, 6).also{var i = "postID"
        var k = true
        it.addElement(i, k)
        i = "attachment_type"
        k = true
        it.addElement(i, k)
        i = "src"
        k = true
        it.addElement(i, k)
        i = "size_before_compression"
        k = true
        it.addElement(i, k)
        i = "size_after_compression"
        k = true
        it.addElement(i, k)
        i = "duration"
        k = true
        it.addElement(i, k)}
    /**
     * Entries line up by index with the descriptor: postID and src are nullable strings, the two
     * sizes are Long, and attachment_type and duration are non-null strings.
     */
    public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer().nullable, String.serializer(), String.serializer().nullable, Long.serializer(), Long.serializer(), String.serializer())

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    public override fun deserialize(decoder: Decoder): UploadVideoParam {
        val serialDescriptor = descriptor
        val composite = decoder.beginStructure(serialDescriptor)
        // One bit per element index that was present in the input
        var mask = 0
        // These defaults stay in place for absent elements; the mask tells the constructor which
        // values were actually read.
        var postId: String? = null
        var attachmentType: String? = null
        var src: String? = null
        var sizeBeforeCompression = 0L
        var sizeAfterCompression = 0L
        var duration: String? = null
        var reading = true
        while (reading) {
            // A value of -1 signals that the structure has no more elements.
            val index = composite.decodeElementIndex(serialDescriptor)
            when(index){
                -1 -> reading = false
                0 -> {postId = composite.decodeNullableSerializableElement(serialDescriptor, 0, String.serializer(), postId)
                    // Bits combine across elements: input holding only postID and duration yields
                    // 0x1 or 0x20 = 0x21.
                    mask = mask or 0x1}
                1 -> {attachmentType = composite.decodeStringElement(serialDescriptor, 1)
                    mask = mask or 0x2}
                2 -> {src = composite.decodeNullableSerializableElement(serialDescriptor, 2, String.serializer(), src)
                    mask = mask or 0x4}
                3 -> {sizeBeforeCompression = composite.decodeLongElement(serialDescriptor, 3)
                    mask = mask or 0x8}
                4 -> {sizeAfterCompression = composite.decodeLongElement(serialDescriptor, 4)
                    mask = mask or 0x10}
                5 -> {duration = composite.decodeStringElement(serialDescriptor, 5)
                    mask = mask or 0x20}
                else -> throw UnknownFieldException(index)
            }
        }
        // Called only after the loop ends, so the decoder can close the structure once every
        // element has been consumed.
        composite.endStructure(serialDescriptor)
        return UploadVideoParam(mask, postId, attachmentType, src, sizeBeforeCompression, sizeAfterCompression, duration, null)}

    public override fun serialize(encoder: Encoder, value: UploadVideoParam): Unit {
        val serialDescriptor = descriptor
        val composite = encoder.beginStructure(serialDescriptor)
        // Runs between beginStructure and endStructure, so the writer emits its elements into the
        // structure opened here.
        UploadVideoParam.`write$Self$shared_release`(value, composite, serialDescriptor)
        composite.endStructure(serialDescriptor)}}
