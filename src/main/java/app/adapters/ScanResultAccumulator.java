/*
 * Holds up to three captured objects (owner, context and sink) in a BiConsumer, whose accept
 * forwards them with its two arguments to a static helper chosen by kind. What each slot must hold
 * depends on the kind: owner is a Function or the object the helper acts on, context is a
 * supplier, synthesizer, map, predicate or registry, and sink is a consumer, map or annotation.
 */
package app.adapters;

import cn.hutool.core.annotation.AbstractLinkAnnotationPostProcessor;
import cn.hutool.core.annotation.AnnotationAttribute;
import cn.hutool.core.annotation.AnnotationSynthesizer;
import cn.hutool.core.annotation.GenericSynthesizedAggregateAnnotation;
import cn.hutool.core.annotation.SynthesizedAnnotation;
import cn.hutool.core.annotation.scanner.GenericAnnotationScanner;
import cn.hutool.core.convert.ConverterRegistry;
import cn.hutool.core.convert.impl.MapConverter;
import cn.hutool.core.stream.CollectorUtil;

import java.lang.annotation.Annotation;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

public final class ScanResultAccumulator implements BiConsumer {
    public final int kind;
    public final Object owner;
    public final Object sink;
    public final Object context;

    /**
     * In this signature context comes before sink; a caller that swaps them gets a
     * ClassCastException only when accept runs, not here.
     */
    public ScanResultAccumulator(Object owner, Object context, Object sink, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.context = context;
        this.sink = sink;
    }

    @Override // java.util.function.BiConsumer
    public final void accept(Object first, Object second) {
        switch (this.kind) {
            case 0:
                CollectorUtil.l((Function) this.owner, (Supplier) this.context, (BiConsumer) this.sink, (Map) first, second);
                return;
            case 1:
                AbstractLinkAnnotationPostProcessor.b((AbstractLinkAnnotationPostProcessor) this.owner, (AnnotationSynthesizer) this.context, (SynthesizedAnnotation) this.sink, (String) first, (AnnotationAttribute) second);
                return;
            case 2:
                GenericSynthesizedAggregateAnnotation.h((GenericSynthesizedAggregateAnnotation) this.owner, (LinkedHashMap) this.context, (Annotation) this.sink, (Integer) first, (Annotation) second);
                return;
            case 3:
                // Kind 3 reads sink as a BiConsumer and context as a Predicate, which are the
                // slots the three-argument constructor fills.
                GenericAnnotationScanner.g((GenericAnnotationScanner) this.owner, (BiConsumer) this.sink, (Predicate) this.context, (Integer) first, (List) second);
                return;
            default:
                MapConverter.a((MapConverter) this.owner, (ConverterRegistry) this.context, (Map) this.sink, first, second);
                return;
        }
    }

    /**
     * Shortcut for kind 3: it fixes the kind and stores the consumer as sink and the predicate as
     * context, matching the casts in accept.
     */
    public ScanResultAccumulator(GenericAnnotationScanner genericAnnotationScanner, BiConsumer biConsumer, Predicate predicate) {
        this.kind = 3;
        this.owner = genericAnnotationScanner;
        this.sink = biConsumer;
        this.context = predicate;
    }
}
