/*
 * Acts as a BiConsumer that receives a container and an element, and hands both to a static helper
 * together with the stored key mapper and value mapper.
 */
package app.adapters;

import cn.hutool.core.collection.CollStreamUtil;
import cn.hutool.core.stream.CollectorUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;

public final class FunctionPairPutter implements BiConsumer {
    public final int kind;
    public final Function keyMapper;
    public final Function valueMapper;

    public FunctionPairPutter(Function keyMapper, Function valueMapper, int kind) {
        this.kind = kind;
        this.keyMapper = keyMapper;
        this.valueMapper = valueMapper;
    }

    @Override // java.util.function.BiConsumer
    public final void accept(Object container, Object element) {
        // Kind 0 accepts any Map container, but every other kind casts the container to HashMap,
        // so passing another Map type there throws ClassCastException.
        switch (this.kind) {
            case 0:
                CollectorUtil.a(this.keyMapper, this.valueMapper, (Map) container, element);
                return;
            default:
                CollStreamUtil.c(this.keyMapper, this.valueMapper, (HashMap) container, element);
                return;
        }
    }
}
