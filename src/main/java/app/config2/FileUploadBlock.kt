/*
 * Applies the item list to the builder or scope that kind selects: form parts for a Ktor
 * FormBuilder, one Compose row per item, or Koin modules. Elements are cast one by one.
 */
package app.config2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import app.bootstrap.Defaults
import app.errors.FormParts
import com.soldenor.PlatformAndroidKt
import com.soldenor.modules.profile.presentation.view.ChildClassItem
import io.ktor.client.request.forms.FormBuilder
import org.koin.core.KoinApplication
import org.koin.core.module.Module
import org.koin.core.module.plus

class FileUploadBlock(val kind: Int, val files: List<Any>) : (Any) -> Unit {
    override operator fun invoke(p_: Any) {
        when (kind) {
            0 -> {
                (p_ as FormBuilder).apply {
                    // Each item becomes its own part under the same "files[]" key; a non-ByteArray
                    // item throws after earlier parts were appended.
                    files.forEach { FormParts.appendImage(this, body = it as ByteArray, key = "files[]") }
                }
            }
            1 -> {
                (p_ as FormBuilder).apply {
                    files.forEach { append(key = "files[]", value = it as String) }
                }
            }
            2 -> {
                (p_ as LazyListScope).apply {
                    items(files) { item -> ChildClassItem(item) }
                }
            }
            3 -> {
                (p_ as FormBuilder).apply {
                    files.forEach { FormParts.appendImage(this, body = it as ByteArray, key = "images[]") }
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                (p_ as KoinApplication).apply {
                    // Unchecked cast: non-Module elements fail only when Koin reads them.
                    modules(
                        Defaults.config + PlatformAndroidKt.DefaultConfig + (files as List<Module>)
                    )
                }
            }
        }
    }
}
