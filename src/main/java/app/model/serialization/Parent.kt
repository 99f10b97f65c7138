/*
 * Filters posts by a list of class IDs. Equality and hash follow the list contents in order, so
 * the same IDs listed in another order make a different filter.
 */
package app.model.serialization

import filters.PostFilter

class Parent(val classesIDs:List<*>): PostFilter() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Parent) return false

        if (classesIDs != other.classesIDs) return false

        return true
    }

    override fun hashCode(): Int {
        return classesIDs.hashCode()
    }

    override fun toString(): String {
        return "Parent(classesIDs=$classesIDs)"
    }
}
