package viewerdata

import java.util.concurrent.ConcurrentHashMap

/**
 * Hands media lists from the screen that opens the viewer to the viewer screen, which only gets
 * a key through navigation. The newest lists are kept; older ones are dropped.
 */
object MediaListStore {
    private const val MAX_LISTS = 20

    private val lists = ConcurrentHashMap<String, List<MediaItem>>()
    private val order = ArrayDeque<String>()

    /** Stores [items] under [key] and returns the key, or null for an empty list. */
    fun register(key: String, items: List<MediaItem>): String? {
        if (items.isEmpty()) return null
        synchronized(order) {
            lists[key] = items.toList()
            order.remove(key)
            order.addLast(key)
            while (order.size > MAX_LISTS) lists.remove(order.removeFirst())
        }
        return key
    }

    fun get(key: String): List<MediaItem> = lists[key].orEmpty()

    fun remove(key: String) {
        synchronized(order) {
            lists.remove(key)
            order.remove(key)
        }
    }
}
