/*
 * Binds a target Map into a BiConsumer, so each key and value given to accept is passed with that
 * map to a static helper chosen by kind.
 */
package app.adapters;

import cn.hutool.core.map.MapUtil;
import cn.hutool.core.stream.CollectorUtil;

import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

public final class MapPutter implements BiConsumer {
    public final int kind;
    public final Map map;

    public MapPutter(Map map, int kind) {
        this.kind = kind;
        this.map = map;
    }

    @Override // java.util.function.BiConsumer
    public final void accept(Object key, Object value) {
        // Only kind 0 needs the value to be a List; each kind other than 0 and 1 uses MapUtil.c.
        switch (this.kind) {
            case 0:
                CollectorUtil.j(this.map, key, (List) value);
                return;
            case 1:
                CollectorUtil.h(this.map, key, value);
                return;
            default:
                MapUtil.c(this.map, key, value);
                return;
        }
    }
}
