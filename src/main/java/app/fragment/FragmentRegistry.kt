/*
 * Builds one shared ClassSegment for b_2 when the companion first loads, after registering two
 * types with TypeRegistry.
 */
package app.fragment

import androidx.fragment.app.b_2
import app.parser.segment.ClassSegment
import registry.TypeRegistry
import types.RegisteredTypeA

abstract class FragmentRegistry {
	companion object {
		/**
		 * Exposed as a static field so Java callers read it directly.
		 */
		@JvmField
		val fragmentType: ClassSegment

		init {
			TypeRegistry.register(RegisteredTypeA::class)
			TypeRegistry.register(ObservableBase::class)

			fragmentType = ClassSegment(b_2::class)
		}
	}
}
