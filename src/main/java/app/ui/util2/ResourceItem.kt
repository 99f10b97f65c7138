/*
 * Pairs a set of qualifiers with a resource path, and adds fixed offset and size values to the
 * hash and text.
 */
package app.ui.util2

data class ResourceItem(val qualifiers:Set<Qualifier>, val path:String) {

    // Offset and size are always -1.
    override fun hashCode(): Int {
        var result = qualifiers.hashCode()
        result = 31 * result + path.hashCode()
        // (-1L).hashCode() xors the high and low halves of the Long, giving 0.
        result = 31 * result + (-1L).hashCode()
        return 31 * result + (-1L).hashCode()
    }

    override fun toString(): String =
        "ResourceItem(qualifiers=$qualifiers, path=$path, offset=-1, size=-1)"
}
