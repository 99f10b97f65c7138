/* Part of the stand-in backend (see StubServer.kt): the in-memory state it answers from. */
package stubs.server

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import kotlinx.serialization.json.longOrNull

/** Tables of JSON records keyed by "id", seeded from one data file; every change stays in memory. */
class Store(seed: JsonObject) {
    private val tables = LinkedHashMap<String, MutableList<JsonObject>>()
    private val values = LinkedHashMap<String, JsonElement>()
    private var nextId = 1000L

    init {
        for ((name, value) in seed) {
            if (value is JsonArray) tables[name] = value.map { it.jsonObject }.toMutableList()
            else values[name] = value
        }
    }

    /** A single seeded value (settings and the like) by name. */
    @Synchronized
    fun value(name: String): JsonElement? = values[name]

    @Synchronized
    fun setValue(name: String, value: JsonElement) { values[name] = value }

    @Synchronized
    fun all(table: String): List<JsonObject> = tables[table].orEmpty().toList()

    @Synchronized
    fun get(table: String, id: Long): JsonObject? = tables[table]?.firstOrNull { it.id == id }

    /** Adds [record] with a new id (unless it has one) and returns it as stored. */
    @Synchronized
    fun insert(table: String, record: JsonObject): JsonObject {
        val stored = if (record.id != null) record else JsonObject(record + ("id" to JsonPrimitive(nextId++)))
        tables.getOrPut(table) { mutableListOf() }.add(stored)
        return stored
    }

    /** Merges [changes] into the record with [id]; null when there is none. */
    @Synchronized
    fun update(table: String, id: Long, changes: Map<String, JsonElement>): JsonObject? {
        val rows = tables[table] ?: return null
        val index = rows.indexOfFirst { it.id == id }
        if (index < 0) return null
        rows[index] = JsonObject(rows[index] + changes)
        return rows[index]
    }

    @Synchronized
    fun delete(table: String, id: Long): Boolean = tables[table]?.removeIf { it.id == id } == true

    companion object {
        fun seeded(): Store {
            val text = Store::class.java.getResourceAsStream("/stub-seed.json")!!.reader().readText()
            return Store(StubServer.json.parseToJsonElement(text).jsonObject)
        }
    }
}

val JsonObject.id: Long? get() = (this["id"] as? JsonPrimitive)?.longOrNull

/** One page of [rows]: page numbers start at 1. */
fun <T> page(rows: List<T>, page: Int, size: Int): List<T> =
    rows.drop(((page.coerceAtLeast(1)) - 1) * size).take(size)
