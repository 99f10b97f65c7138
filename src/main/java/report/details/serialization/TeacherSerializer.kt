/*
 * Converts Teacher to and from a five-element structure with id, first_name, last_name, ImagePath
 * and data at indices 0 to 4, where data is a nested Extra handled by ExtraSerializer. Each index
 * met while reading sets its own bit, from 0b1 for id to 0b10000 for data. The mask goes to the
 * Teacher constructor along with the values, and writing is handed to
 * Teacher.write$Self$shared_release.
 */
package report.details.serialization

import Ub.D_2
import Ub.a0_2
import Ub.c0_2
import Ub.o0_2
import com.soldenor.modules.reports.details.data.model.Extra
import com.soldenor.modules.reports.details.data.model.Teacher
import kotlinx.serialization.UnknownFieldException

object TeacherSerializer : D_2<Teacher> {
    override val descriptor: Sb.g_2 = c0_2(
        "com.soldenor.modules.reports.details.data.model.Teacher",
        TeacherSerializer,
        5
    ).apply {
        j("id", true)
        j("first_name", true)
        j("last_name", true)
        // The name is "ImagePath" in exactly this casing, unlike the snake_case first_name and
        // last_name.
        j("ImagePath", true)
        j("data", true)
    }

    /**
     * id and first_name are bare and are read with m, while the other three are wrapped and are
     * read with w, index by index.
     */
    override fun childSerializers(): Array<Qb.c_2<*>> = arrayOf(
        o0_2.a,
        o0_2.a,
        tc.l_2.D(o0_2.a),
        tc.l_2.D(o0_2.a),
        tc.l_2.D(ExtraSerializer)
    )

    override fun deserialize(decoder: Tb.c_2): Teacher {
        val descriptor = descriptor
        val composite = decoder.c(descriptor)
        var id: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var imagePath: String? = null
        var data: Extra? = null
        var bits = 0
        var loop = true
        while (loop) {
            // A full record sets bits = 0b11111 = 31, and one with only id and data gives 0b10001
            // = 17.
            when (val idx = composite.A(descriptor)) {
                -1 -> {
                    loop = false
                }

                0 -> {
                    id = composite.m(descriptor, 0)
                    bits = bits or 0b1
                }

                1 -> {
                    firstName = composite.m(descriptor, 1)
                    bits = bits or 0b10
                }

                2 -> {
                    lastName = composite.w(
                        descriptor, 2, o0_2.a, lastName
                    ) as String?
                    bits = bits or 0b100
                }

                3 -> {
                    imagePath = composite.w(
                        descriptor, 3, o0_2.a, imagePath
                    ) as String?
                    bits = bits or 0b1000
                }

                4 -> {
                    data = composite.w(descriptor, 4, ExtraSerializer, data) as Extra?
                    bits = bits or 0b10000
                }

                else -> throw UnknownFieldException(idx)
            }
        }
        composite.b(descriptor)
        return Teacher(bits, id, firstName, lastName, imagePath, data, null)
    }

    override fun serialize(encoder: Tb.d_2, value : Teacher) {
        val decoder = encoder.c(descriptor)
        Teacher.`write$Self$shared_release`(value, decoder, descriptor)
        decoder.b(descriptor)
    }

    override fun typeParametersSerializers(): Array<Qb.c_2<*>> = a0_2.b
}
