/*
 * Filters posts by one nursery ID. Equality, hash and text form all use that ID alone, so two
 * instances with the same ID act as one key in sets and maps.
 */
package app.model.serialization

import filters.PostFilter

class Nursery(val nurseryID: String):PostFilter() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Nursery) return false

        if (nurseryID != other.nurseryID) return false

        return true
    }

    override fun hashCode(): Int {
        return nurseryID.hashCode()
    }

    override fun toString(): String {
        return "Nursery(nurseryID=$nurseryID)"
    }
}
