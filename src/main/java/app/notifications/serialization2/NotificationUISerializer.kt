/*
 * Converts NotificationUI to and from a seven-element structure with kotlinx.serialization. The
 * descriptor fixes each element's name, index and optionality. childSerializers supplies one
 * serializer per index in that same order. deserialize reads elements in whatever order the
 * decoder reports them and records each one it reads in a bitmask, then hands the mask and the
 * values to a NotificationUI constructor. The indices 0 to 6 must agree across the descriptor,
 * childSerializers and the branches in deserialize.
 */
package app.notifications.serialization2

import com.soldenor.modules.notifications.presentation.uimodel.NotificationUI
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
object NotificationUISerializer2 :
    GeneratedSerializer<NotificationUI> {
    /**
     * The serial name is the full class name, and elements are declared in index order
     * (notificationId is 0, icon is 6).
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        "com.soldenor.modules.notifications.presentation.uimodel.NotificationUI"
    ) {

        element<String>("notificationId", isOptional = true)
        element<String>("itemId", isOptional = true)
        element<String>("title", isOptional = true)
        // description and image accept null but are not marked optional. date is neither nullable
        // nor optional.
        element<String?>("description")
        element<String>("date")
        element<String?>("image")
        element<Int>("icon", isOptional = true)
    }

    /**
     * The serializers follow descriptor order, with nullable wrappers at indices 3 and 5 to match
     * the two String? elements.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer().nullable,
        String.serializer(),
        String.serializer().nullable,
        Int.serializer()
    )

    override fun deserialize(decoder: Decoder): NotificationUI {
        val descriptor = descriptor
        return decoder.decodeStructure(descriptor) {
            // Bit n is set once element n has been read. For example, reading only notificationId
            // and date gives 1 or 16 = 17.
            var seen1: Int = 0
            var arg0: String? = null
            var arg1: String? = null
            var arg2: String? = null
            var arg3: String? = null
            var arg4: String? = null
            var arg5: String? = null
            // Until an element is read, its value stays null (or 0 for icon). The mask lets the
            // receiver tell a default from a decoded value.
            var arg6: Int = 0

            while (true) {
                // decodeElementIndex returns -1 when the structure ends. Any index outside 0..6
                // reaches the else branch and throws UnknownFieldException.
                val it = decodeElementIndex(descriptor)
                when (it) {
                    -1 -> break
                    0 -> {
                        arg0 = decodeStringElement(descriptor, 0)
                        seen1 = seen1 or 1
                    }

                    1 -> {
                        arg1 = decodeStringElement(descriptor, 1)
                        seen1 = seen1 or 2
                    }

                    2 -> {
                        arg2 = decodeStringElement(descriptor, 2)
                        seen1 = seen1 or 4
                    }

                    3 -> {
                        // The current arg3 is passed as the previous value for this element.
                        arg3 = decodeNullableSerializableElement(
                            descriptor,
                            3,
                            String.serializer().nullable,
                            arg3
                        ) as String?
                        seen1 = seen1 or 8
                    }

                    4 -> {
                        arg4 = decodeStringElement(descriptor, 4)
                        seen1 = seen1 or 16
                    }

                    5 -> {
                        arg5 = decodeNullableSerializableElement(
                            descriptor,
                            5,
                            String.serializer().nullable,
                            arg5
                        ) as String?
                        seen1 = seen1 or 32
                    }

                    6 -> {
                        arg6 = decodeIntElement(descriptor, 6)
                        seen1 = seen1 or 64
                    }
                    else -> throw UnknownFieldException(it)
                }
            }

            // The mask comes first, followed by the seven values in index order and a final null
            // argument.
            NotificationUI(seen1, arg0, arg1, arg2, arg3, arg4, arg5, arg6, null)
        }

    }

    override fun serialize(
        encoder: Encoder,
        value: NotificationUI
    ) {
        // encodeStructure opens the structure, runs the block and then closes it. Writing the
        // fields is delegated to NotificationUI with this encoder and the same descriptor.
        encoder.encodeStructure(descriptor) {
            NotificationUI.`write$Self$shared_release`(
                value,
                this,
                descriptor
            )
        }
    }
}
