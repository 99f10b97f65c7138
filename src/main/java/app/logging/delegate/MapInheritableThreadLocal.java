package app.logging.delegate;

import java.util.HashMap;
import java.util.Map;

public final class MapInheritableThreadLocal extends InheritableThreadLocal {
    // A child thread gets its own copy of the parent's map.
    @Override
    public Object childValue(Object parentValue) {
        Map map = (Map) parentValue;
        // A null parent map stays null in the child rather than becoming an empty map.
        if (map != null) {
            return new HashMap(map);
        }
        return null;
    }
}
