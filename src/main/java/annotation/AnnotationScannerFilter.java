/*
 * A Predicate whose test passes the stored annotated element and the tested object to one of two
 * scanner helpers, chosen by a kind fixed at construction, and returns that helper's boolean.
 */
package annotation;

import cn.hutool.core.annotation.scanner.AnnotationScanner;
import cn.hutool.core.annotation.scanner.MetaAnnotationScanner;

import java.lang.annotation.Annotation;
import java.lang.reflect.AnnotatedElement;
import java.util.function.Predicate;

public final class AnnotationScannerFilter implements Predicate {
    public final int kind;
    public final AnnotatedElement element;

    public AnnotationScannerFilter(AnnotatedElement element, int kind) {
        this.kind = kind;
        this.element = element;
    }

    @Override
    public final boolean test(final Object obj) {
        switch (kind) {
            case 0:
                return AnnotationScanner.e(element, (AnnotationScanner) obj);

            // Every kind other than 0 lands here and needs an Annotation argument.
            default:
                return MetaAnnotationScanner.l(element, (Annotation) obj);
        }
    }
}
