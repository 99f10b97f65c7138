/*
 * Returns a new SoldeNorResponseSerializer around the given serializer; T is unused.
 */
package app.model.serial

interface SoldeNorResponseSerializerFactory {
    fun <T> serializer(typeSerial0: Qb.c_2<*>): Qb.c_2<*> {
        return  SoldeNorResponseSerializer(typeSerial0)
    }
}
