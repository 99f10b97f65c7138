/*
 * Appends map entries to a Ktor form as text parts, in insertion order.
 */
package app.forms

import io.ktor.client.request.forms.FormBuilder

class FormDataBuilderBlock(val fields: LinkedHashMap<String, Any?>, val kind: Int) : (FormBuilder) -> Unit {
    override operator fun invoke(fb: FormBuilder) = when (kind) {
        0 -> fields.filterValues { it != null }.forEach { (key, value) -> fb.append(key, value.toString()) }
        // Kinds 1 and 2 keep null values, which toString() turns into the text "null".
        1 -> fields.forEach { (key, value) -> fb.append(key, value.toString()) }
        2 -> fields.forEach { (key, value) -> fb.append(key, value.toString()) }
        else -> fields.filterValues { it != null }.forEach { (key, value) -> fb.append(key, value.toString()) }
    }
}
