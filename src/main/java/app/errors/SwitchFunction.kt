/*
 * Function object that branches on kind. Kind 0 casts the argument to e_2, builds two float pairs
 * packed into longs, passes them with payload to e_2.B and returns Unit. Kind 1 passes payload and
 * the argument, cast to l_2, to GCMCipher.a. Any other kind returns payload unchanged.
 */
package app.errors

import Nb.l_2
import io.ktor.network.tls.cipher.GCMCipher
import r0.e_2

class SwitchFunction(
    val payload: Long,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(arg1: Any?): Any? {
        return when (kind) {
            0 -> {
                val arg = arg1 as e_2
                val f = arg.t(1.0f)
                // x is the float in the low 32 bits of arg.b(), minus arg.b0 of kb.a_2.v(1.5).
                val x = java.lang.Float.intBitsToFloat((arg.b() and 0xFFFFFFFFL).toInt()) - arg.b0(kb.a_2.v(1.5))
                // Points are packed as two floats in one long: x in the high bits, y in the low bits
                val start =
                    (java.lang.Float.floatToRawIntBits(1.0f).toLong() shl 32) or (
                        java.lang.Float.floatToRawIntBits(x).toLong() and 0xFFFFFFFFL
                    )
                // end holds the float in the high half of arg.b(), minus 1.0f, in its high half
                // and the same x in its low half.
                val end =
                    (
                        java.lang.Float.floatToRawIntBits(
                            java.lang.Float.intBitsToFloat((arg.b() shr 32).toInt()) - 1.0f,
                        ).toLong() shl 32
                    ) or (java.lang.Float.floatToRawIntBits(x).toLong() and 0xFFFFFFFFL)
                e_2.B(
                    arg,
                    payload,
                    start,
                    end,
                    f,
                    0,
                    null,
                    0,
                    496,
                )
                Unit
            }

            1 -> GCMCipher.a(payload, arg1 as l_2)

            else -> payload
        }
    }
}
