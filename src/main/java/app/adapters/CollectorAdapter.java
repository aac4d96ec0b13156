/*
 * Turns a Supplier into a Function: kind 0 passes the supplier and the raw argument to
 * CollectorUtil.e, and every other kind casts the argument to Map for CollectorUtil.g.
 */
package app.adapters;

import cn.hutool.core.stream.CollectorUtil;

import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

public final class CollectorAdapter implements Function {
    public final int kind;
    public final Supplier supplier;

    public CollectorAdapter(Supplier supplier, int kind) {
        this.kind = kind;
        this.supplier = supplier;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return CollectorUtil.e(this.supplier, obj);
            default:
                return CollectorUtil.g(this.supplier, (Map) obj);
        }
    }
}
