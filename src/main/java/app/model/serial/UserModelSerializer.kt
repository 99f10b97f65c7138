/*
 * Reads and writes a UserModel with four string fields, id, first_name, last_name and image, at
 * indices 0 to 3. The descriptor marks the first two with false and the last two with true.
 * Decoding follows the same split: id and first_name come from m, while last_name and image go
 * through w with o0_2.a and the value read so far. Writing is handed to the model's
 * write$Self$shared_release.
 */
package app.model.serial

import Sb.g_2
import Tb.b_2
import Ub.D_2
import Ub.a0_2
import Ub.c0_2
import Ub.o0_2
import app.ui.util2.l_2
import com.soldenor.modules.base.data.model.UserModel
import kotlinx.serialization.UnknownFieldException

object UserModelSerializer: D_2<UserModel> {

    override val descriptor: g_2 = c0_2("com.soldenor.modules.base.data.model.UserModel", this, 4).also { descriptorBuilder ->
        descriptorBuilder.j("id", false)
        descriptorBuilder.j("first_name", false)
        descriptorBuilder.j("last_name", true)
        descriptorBuilder.j("image", true)
    }

    override fun childSerializers(): Array<Qb.c_2<*>> {

        // There is one entry per index, and the last two are wrapped by l_2.D, matching the w
        // calls that read them.
        return arrayOf(
            o0_2.a,
            o0_2.a,
            l_2.D(o0_2.a),
            l_2.D(o0_2.a)
        )
    }

    override fun typeParametersSerializers(): Array<Qb.c_2<*>> {
      return  a0_2.b
    }


    override fun deserialize(decoder: Tb.c_2): UserModel {

        var id : String? = null
        var first_name: String? = null
        var last_name: String? = null
        var image: String? = null
        // Bits 1, 2, 4 and 8 track indices 0 to 3, so input with id, first_name and image gives
        // 11.
        var seen1 = 0

        decoder.c(this.descriptor).let { decoder ->
            var decodeDone = false
            while (!decodeDone) {
                // The -1 case ends the loop wherever it sits in the when, since each index matches
                // only one branch.
                when (val i = decoder.A(descriptor)) {
                    0 -> {
                        id = decoder.m(descriptor,0)
                        seen1 = seen1 or 1
                    }
                    1 -> {
                        first_name = decoder.m(descriptor,1)
                        seen1 = seen1 or 2
                    }
                    2 -> {
                        last_name = decoder.w(descriptor,2, o0_2.a, last_name) as String?
                        seen1 = seen1 or 4
                    }
                    3 -> {
                        image = decoder.w(descriptor,3, o0_2.a, image) as String?
                        seen1 = seen1 or 8
                    }
                    -1 -> decodeDone = true
                    else -> throw UnknownFieldException(i)
                }
            }
            decoder.b(descriptor)
        }

        return UserModel(
            seen1 = seen1,
            id = id,
            first_name = first_name,
            last_name = last_name,
            image = image,
            null
        )
    }



    override fun serialize(encoder: Tb.d_2, value: UserModel) {
        val composite: b_2 = encoder.c(descriptor)
        UserModel.`write$Self$shared_release`(value, composite, this.descriptor)
        composite.b(descriptor)
    }

}
