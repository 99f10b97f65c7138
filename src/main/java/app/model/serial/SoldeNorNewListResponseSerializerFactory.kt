/*
 * Builds a new SoldeNorNewListResponseSerializer for the given element serializer; T is unused.
 */
package app.model.serial

interface SoldeNorNewListResponseSerializerFactory {
    fun <T> serializer(typeSerial0: Qb.c_2<*>): Qb.c_2<*> {
        return SoldeNorNewListResponseSerializer(typeSerial0)
    }
}
