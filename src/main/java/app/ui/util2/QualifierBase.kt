package app.ui.util2

abstract class QualifierBase(val name:String, val values:Set<Any?>) {

    // Only the name takes part in equality and hashing.
    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires an exact class match, so subclasses sharing a name never compare equal.
        if (other == null || javaClass != other.javaClass) return false
        other as QualifierBase
        return name == other.name
    }

    final override fun hashCode(): Int = name.hashCode()
}
