/*
 * Function object that adds imageBytes to a FormBuilder argument: under "image" when kind is 0,
 * otherwise under "story".
 */
package app.errors

import io.ktor.client.request.forms.FormBuilder

class FormDataFunction(
    val imageBytes: ByteArray,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? =
        when (kind) {
            0 -> {
                // arg must be a FormBuilder, otherwise the cast throws.
                FormParts.appendImage(arg as FormBuilder, imageBytes, "image")
                Unit
            }

            else -> {
                FormParts.appendImage(arg as FormBuilder, imageBytes, "story")
                Unit
            }
        }
}
