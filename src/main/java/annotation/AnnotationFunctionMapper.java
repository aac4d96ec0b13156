/*
 * Packs ten one-argument conversions into a single Function, with the branch picked by a kind
 * fixed at construction. The argument is cast to whatever type that branch expects, so a kind
 * paired with the wrong argument throws ClassCastException.
 */
package annotation;

import cn.hutool.core.annotation.scanner.MetaAnnotationScanner;
import cn.hutool.core.codec.Hashids;
import cn.hutool.core.convert.impl.EnumConverter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Stream;

public final class AnnotationFunctionMapper implements Function {
    public final int kind;

    public AnnotationFunctionMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        switch (kind) {
            case 0:
                return MetaAnnotationScanner.j((Predicate) obj);

            // Kinds 1 to 3 use only the JDK: the annotation's type, a method's annotation array,
            // and a Stream over such an array, so their outputs feed one another.
            case 1:
                return ((Annotation) obj).annotationType();

            case 2:
                return ((Method) obj).getAnnotations();

            case 3:
                return Stream.of((Annotation[]) obj);

            case 4:
                return Hashids.g((Object[]) obj);

            case 5:
                return Hashids.c((Object[]) obj);

            case 6:
                return Hashids.m((Character) obj);

            case 7:
                return Hashids.f((Character) obj);

            case 8:
                return EnumConverter.d((Method) obj);

            // Every kind above 8 or below 0 takes this branch.
            default:
                return EnumConverter.f((Method) obj);
        }
    }
}
