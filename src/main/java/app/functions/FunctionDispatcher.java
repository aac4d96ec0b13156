/*
 * Provides one Function class for many single-argument lookups and conversions. The stored object
 * and the selector fix the operation. Apply casts both the stored object and its argument to the
 * chosen case's types and returns that call's result directly, so a null from the forwarded call
 * reaches the caller unchanged.
 */
package app.functions;

import cn.hutool.core.annotation.AbstractLinkAnnotationPostProcessor;
import cn.hutool.core.annotation.AnnotationAttribute;
import cn.hutool.core.annotation.AnnotationSynthesizer;
import cn.hutool.core.annotation.GenericSynthesizedAnnotation;
import cn.hutool.core.annotation.SynthesizedAnnotationProxy;
import cn.hutool.core.comparator.FieldComparator;
import cn.hutool.core.convert.impl.NumberConverter;
import cn.hutool.core.convert.impl.PrimitiveConverter;
import cn.hutool.core.lang.ResourceClassLoader;
import cn.hutool.core.lang.SimpleCache;
import cn.hutool.core.lang.func.Func1;
import cn.hutool.core.lang.func.LambdaUtil;
import cn.hutool.core.lang.reflect.ActualTypeMapperPool;
import cn.hutool.core.map.ForestMap;
import cn.hutool.core.map.LinkedForestMap;
import cn.hutool.core.map.MapUtil;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.function.BiFunction;

/**
 * 按 selector 分派到对应实现的 Function，target 为捕获的对象。
 */
public final class FunctionDispatcher implements java.util.function.Function {
  /**
   * Values 0 to 14 match explicit cases, and anything else uses PrimitiveConverter.convertToStr.
   */
  public final int selector;

  public final Object target;

  public FunctionDispatcher(final Object target, final int selector) {
    this.selector = selector;
    this.target = target;
  }

  @Override
  public final Object apply(final Object arg0) {
    // Each case returns its call's value at once, so there is no fall-through and no shared step
    // after the switch.
    switch (selector) {
      case 0:
        return LambdaUtil.a((Serializable) target, (String) arg0);
      case 1:
        return ActualTypeMapperPool.a((Type) target, (Type) arg0);
      case 2:
        return AbstractLinkAnnotationPostProcessor.c((AnnotationAttribute) target,
            (AnnotationAttribute) arg0);
      case 3:
        return ((ForestMap) target).getRootNode((String) arg0);
      case 4:
        return ((AnnotationSynthesizer) target).getSynthesizedAnnotation((Class) arg0);
      // A plain Map lookup keyed by a Class, so an absent key yields null rather than an
      // exception.
      case 5:
        return ((Map) target).get((Class) arg0);
      case 6:
        return GenericSynthesizedAnnotation.a((GenericSynthesizedAnnotation) target, (Method) arg0);
      case 7:
        return SynthesizedAnnotationProxy.b((SynthesizedAnnotationProxy) target, (Method) arg0);
      case 8:
        return FieldComparator.a((Field) target, arg0);
      case 9:
        return ResourceClassLoader.a((ResourceClassLoader) target, (String) arg0);
      case 10:
        return SimpleCache.b((SimpleCache) target, (Map.Entry) arg0);
      case 11:
        return LinkedForestMap.a((LinkedForestMap) target, (Map.Entry) arg0);
      case 12:
        return MapUtil.d((BiFunction) target, (Map.Entry) arg0);
      // The argument must be an Enum here, and callWithRuntimeException lets checked exceptions
      // from the Func1 body surface as unchecked ones, which apply can throw without a throws
      // clause.
      case 13:
        return ((Func1) target).callWithRuntimeException((Enum) arg0);
      // Case 14 and default both stringify the raw argument and differ only in the converter type
      // the target must have.
      case 14:
        return ((NumberConverter) target).convertToStr(arg0);
      default:
        return ((PrimitiveConverter) target).convertToStr(arg0);
    }
  }
}
