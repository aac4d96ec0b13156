/*
 * Wraps an inner Function. For kinds 0 to 2 it passes inner and the argument to a static helper,
 * and for any other kind it applies inner to a DynamicScheme.
 */
package app.adapters;

import cn.hutool.core.collection.CollStreamUtil;
import cn.hutool.core.stream.CollectorUtil;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.TonalPalette;

import java.util.Map;
import java.util.function.Function;

public final class ChainedFunction implements Function {
    public final int kind;
    public final Function inner;

    public ChainedFunction(Function inner, int kind) {
        this.kind = kind;
        this.inner = inner;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return CollectorUtil.b(this.inner, (Map) obj);
            case 1:
                return CollStreamUtil.b(this.inner, obj);
            case 2:
                return CollStreamUtil.a(this.inner, obj);
            // Kind 3 and every other kind behave the same way: the result of inner is cast to
            // TonalPalette and getClass() is called on it, so a null or non-TonalPalette result
            // throws, and otherwise the boxed Double 0.0 is always returned.
            case 3:
                ((TonalPalette) this.inner.apply((DynamicScheme) obj)).getClass();
                return 0.0;
            default:
                ((TonalPalette) this.inner.apply((DynamicScheme) obj)).getClass();
                return 0.0;
        }
    }
}
