/*
 * Combines two values into one as a BinaryOperator, with kind choosing how. Kinds 1 to 3 do the
 * work inline, and the other kinds forward both arguments, cast as needed, to static helpers.
 */
package app.adapters;

import cn.hutool.core.annotation.AliasedAnnotationAttribute;
import cn.hutool.core.annotation.AnnotationAttribute;
import cn.hutool.core.annotation.ForceAliasedAnnotationAttribute;
import cn.hutool.core.codec.Hashids;
import cn.hutool.core.collection.CollStreamUtil;
import cn.hutool.core.convert.impl.EnumConverter;
import cn.hutool.core.lang.Opt;
import cn.hutool.core.map.MapUtil;
import cn.hutool.core.stream.CollectorUtil;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.StringJoiner;
import java.util.function.BinaryOperator;

public final class MergeOperator implements BinaryOperator {
    public final int kind;

    public MergeOperator(int kind) {
        this.kind = kind;
    }

    @Override // java.util.function.BiFunction
    public final Object apply(Object first, Object second) {
        switch (this.kind) {
            case 0:
                return CollectorUtil.f((Map) first, (Map) second);
            case 1:
                // Kind 1 appends the second joiner's content to the first and returns that same
                // first instance, so the first joiner is changed while the second is only read.
                StringJoiner stringJoiner = (StringJoiner) first;
                stringJoiner.merge((StringJoiner) second);
                return stringJoiner;
            case 2:
                // Kinds 2 and 3 build a new object from both attributes in the order given rather
                // than changing either input, and they differ only in the class they create.
                return new AliasedAnnotationAttribute((AnnotationAttribute) first, (AnnotationAttribute) second);
            case 3:
                return new ForceAliasedAnnotationAttribute((AnnotationAttribute) first, (AnnotationAttribute) second);
            case 4:
                return CollStreamUtil.d(first, second);
            case 5:
                return Opt.a((Opt) first, (Opt) second);
            case 6:
                return MapUtil.g(first, second);
            case 7:
                return Hashids.b((Integer) first, (Integer) second);
            default:
                return EnumConverter.b((Method) first, (Method) second);
        }
    }
}
