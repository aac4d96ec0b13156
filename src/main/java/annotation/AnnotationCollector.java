/*
 * Adapts a two-argument callback so that each (Integer, Annotation) pair it receives is handed,
 * with the shared results list, to one of two scanner helpers chosen by a kind fixed at
 * construction.
 */
package annotation;

import cn.hutool.core.annotation.scanner.AnnotationScanner;
import cn.hutool.core.annotation.scanner.MetaAnnotationScanner;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.function.BiConsumer;

public final class AnnotationCollector implements BiConsumer {
    public final int kind;
    public final ArrayList results;

    public AnnotationCollector(ArrayList results, int kind) {
        this.kind = kind;
        this.results = results;
    }

    @Override
    public final void accept(Object obj, Object obj1) {
        int kind = this.kind;
        // Both casts throw ClassCastException unless the caller passes an Integer first and an
        // Annotation second.
        Integer integer = (Integer) obj;
        Annotation annotation = (Annotation) obj1;
        // Kind 0 goes to AnnotationScanner, and every other value, negatives included, goes to
        // MetaAnnotationScanner.
        switch (kind) {
            case 0:
                AnnotationScanner.c(results, integer, annotation);
                return;

            default:
                MetaAnnotationScanner.i(results, integer, annotation);
                return;
        }
    }
}
