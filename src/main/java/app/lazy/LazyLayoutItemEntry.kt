/*
 * Bundles an item's key, span, content type and content for e_2, returning the key lambda from
 * getKey and the content-type function from getType.
 */
package app.lazy

import androidx.compose.foundation.lazy.layout.e_2
import androidx.compose.runtime.internal.a_2
import kotlin.jvm.internal.Lambda

class LazyLayoutItemEntry(
    key: Function1<*, *>,
    @JvmField val span: Function2<*, *, *>,
    @JvmField val contentType: Function1<*, *>,
    @JvmField val content: a_2,
) : e_2 {
    /**
     * Casting the Function1 to Lambda throws ClassCastException for a function object that does
     * not extend Lambda; getKey casts it back.
     */
    @JvmField
    val key: Lambda<*> = key as Lambda<*>

    override fun getKey(): Function1<*, *> {
        return this.key as Function1<*, *>
    }

    override fun getType(): Function1<*, *> {
        return this.contentType
    }
}
