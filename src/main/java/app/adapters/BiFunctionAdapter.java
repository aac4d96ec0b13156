/*
 * Adapts one stored object into a BiFunction; the kind set at construction decides which static
 * helper apply forwards to, and how obj and both arguments are cast.
 */
package app.adapters;

import cn.hutool.core.map.ReferenceConcurrentMap;
import cn.hutool.core.stream.CollectorUtil;

import java.lang.ref.Reference;
import java.util.function.BiFunction;
import java.util.function.Function;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.future.FutureKt;

public final class BiFunctionAdapter implements BiFunction {
    public final int kind;
    public final Object obj;

    public BiFunctionAdapter(Object obj, int kind) {
        this.kind = kind;
        this.obj = obj;
    }

    @Override // java.util.function.BiFunction
    public final Object apply(Object first, Object second) {
        // Any kind other than 0, 1 or 2 goes to the Job branch, so a kind out of range is never
        // rejected, and an obj or argument of the wrong type fails with ClassCastException only
        // when apply runs.
        switch (this.kind) {
            case 0:
                return CollectorUtil.i((Function) this.obj, first, second);
            case 1:
                return ReferenceConcurrentMap.r((BiFunction) this.obj, (Reference) first, second);
            case 2:
                return FutureKt.a((Function2) this.obj, first, (Throwable) second);
            default:
                return FutureKt.b((Job) this.obj, first, (Throwable) second);
        }
    }
}
