/*
 * Converts CreateOrderParam to and from kotlinx.serialization formats through a seven-element
 * descriptor. deserialize loops over the element indices the decoder reports, storing each value
 * in a local and setting a presence bit. It then passes the bitmask and values to the
 * CreateOrderParam constructor. serialize delegates element writing to a function on the model
 * between beginStructure and endStructure.
 */
package banner.serializers

import com.soldenor.modules.banners.presentation.uimodel.CreateOrderParam
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Serializer implementation for `com.soldenor.modules.banners.presentation.uimodel.CreateOrderParam`.
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
public object CreateOrderParamSerializer : GeneratedSerializer<CreateOrderParam>
{
	/**
	 * phone, address and orderID are non-optional, while quantity, status, school_id and note are
	 * optional. Indices follow entry order and must match childSerializers and the branches of
	 * deserialize.
	 */
	public override val descriptor: SerialDescriptor =
			PluginGeneratedSerialDescriptor(
					"com.soldenor.modules.banners.presentation.uimodel.CreateOrderParam", this, 7).apply {
				addElement(name = "phone", isOptional = false)
				addElement(name = "address", isOptional = false)
				addElement(name = "orderID", isOptional = false)
				addElement(name = "quantity", isOptional = true)
				addElement(name = "status", isOptional = true)
				addElement(name = "school_id",
				           isOptional = true)
				addElement(name = "note",
				           isOptional = true)
			}


	/**
	 * Indices 0 to 4 are plain strings, including the optional quantity and status. Only school_id
	 * and note use nullable serializers.
	 */
	override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
			 String.serializer(), String.serializer(), String.serializer(), String.serializer(),
			 String.serializer(), String.serializer().nullable, String.serializer().nullable
	)


	override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): CreateOrderParam
	{
		val compositeDecoder: kotlinx.serialization.encoding.CompositeDecoder =
				decoder.beginStructure(descriptor = descriptor)
		// Element i sets bit 1 shl i, so input with phone, address, orderID and note gives 1 or 2
		// or 4 or 0x40 = 71.
		var seen = 0
		// Every local stays null when its element is absent.
		var phone: String? = null
		var address: String? = null
		var orderId: String? = null
		var quantity: String? = null
		var status: String? = null
		var schoolId: String? = null
		var note: String? = null
		var decoding = true
		while (decoding)
		{
			when (val index = compositeDecoder.decodeElementIndex(descriptor))
			{
				kotlinx.serialization.encoding.CompositeDecoder.DECODE_DONE -> decoding = false
				0 ->
				{
					phone = compositeDecoder.decodeStringElement(descriptor, 0)
					seen = seen or 1
				}
				1 ->
				{
					address = compositeDecoder.decodeStringElement(descriptor, 1)
					seen = seen or 2
				}
				2 ->
				{
					orderId = compositeDecoder.decodeStringElement(descriptor, 2)
					seen = seen or 4
				}
				3 ->
				{
					// quantity is read as a non-null string through decodeStringElement, unlike
					// school_id and note.
					quantity = compositeDecoder.decodeStringElement(descriptor, 3)
					seen = seen or 8
				}
				4 ->
				{
					status = compositeDecoder.decodeStringElement(descriptor, 4)
					seen = seen or 0x10
				}
				5 ->
				{
					// The current local is passed as the previous value. An explicit null yields
					// null and still sets bit 0x20.
					schoolId = compositeDecoder.decodeNullableSerializableElement(descriptor, 5, String.serializer(), schoolId)
					seen = seen or 0x20
				}
				6 ->
				{
					note = compositeDecoder.decodeNullableSerializableElement(descriptor, 6, String.serializer(), note)
					seen = seen or 0x40
				}
				else -> throw UnknownFieldException(index)
			}
		}
		compositeDecoder.endStructure(descriptor)
		// The mask comes first, then the seven values in index order, then null, matching the
		// constructor's parameter order.
		return CreateOrderParam(seen, phone, address, orderId, quantity, status, schoolId, note, null)
	}


	public override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, `value`: CreateOrderParam){
		val compositeEncoder = encoder.beginStructure(descriptor = descriptor)
		// The model's function writes the elements against this descriptor.
		CreateOrderParam.`write$Self$shared_release`(self = value, output = compositeEncoder, serialDesc = descriptor)
		compositeEncoder.endStructure(descriptor = descriptor)
	}
}
