/*
 * A Function that pairs the stored annotated element with each scanner it is applied to,
 * forwarding both to one of two AnnotationScanner helpers selected by a kind fixed at
 * construction.
 */
package annotation;

import cn.hutool.core.annotation.scanner.AnnotationScanner;

import java.lang.reflect.AnnotatedElement;
import java.util.function.Function;

public final class AnnotationScannerMapper implements Function {
    public final int kind;
    public final AnnotatedElement element;

    public AnnotationScannerMapper(AnnotatedElement element, int kind) {
        this.kind = kind;
        this.element = element;
    }

    @Override
    public final Object apply(Object annotationScanner) {
        switch (kind) {
            case 0:
                return AnnotationScanner.f(element, (AnnotationScanner) annotationScanner);

            // Any non-zero kind takes this branch.
            default:
                return AnnotationScanner.a(element, (AnnotationScanner) annotationScanner);
        }
    }
}
