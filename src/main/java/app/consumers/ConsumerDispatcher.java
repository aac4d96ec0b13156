/*
 * Packs several single-argument actions into one Consumer class. The constructor pairs a stored
 * object with a selector. Accept switches on that selector, casts the stored object and the
 * argument to the branch's types, and makes one forwarding call. The dispatcher itself keeps no
 * mutable state.
 */
package app.consumers;

import cn.hutool.core.annotation.AbstractAnnotationSynthesizer;
import cn.hutool.core.annotation.SynthesizedAnnotationPostProcessor;
import cn.hutool.core.annotation.scanner.ElementAnnotationScanner;
import cn.hutool.core.builder.GenericBuilder;
import cn.hutool.core.codec.Hashids;
import cn.hutool.core.convert.Converter;
import cn.hutool.core.convert.ConverterRegistry;
import cn.hutool.core.lang.Dict;
import cn.hutool.core.lang.func.Func0;
import cn.hutool.core.lang.tree.Tree;
import cn.hutool.core.map.MapUtil;
import cn.hutool.core.net.url.UrlBuilder;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

/**
 * 按 selector 分派到对应实现的 Consumer，target 为捕获的对象。
 */
public final class ConsumerDispatcher implements java.util.function.Consumer {
  /**
   * Cases 0 to 8 are explicit, and any other value runs the Hashids branch in default.
   */
  public final int selector;

  public final Object target;

  public ConsumerDispatcher(final Object target, final int selector) {
    this.selector = selector;
    this.target = target;
  }

  @Override
  public final void accept(final Object arg0) {
    switch (selector) {
      // Every branch except case 2 passes the stored object into a static call instead of using it
      // as the receiver, and case 4 passes it uncast.
      case 0:
        Tree.a((Consumer) target, (Tree) arg0);
        return;
      case 1:
        Tree.b((ArrayList) target, (Tree) arg0);
        return;
      // Appends the argument to the stored UrlBuilder as one more path segment.
      case 2:
        ((UrlBuilder) target).addPathSegment((String) arg0);
        return;
      case 3:
        AbstractAnnotationSynthesizer.c((AbstractAnnotationSynthesizer) target,
            (SynthesizedAnnotationPostProcessor) arg0);
        return;
      case 4:
        GenericBuilder.b(target, (Consumer) arg0);
        return;
      case 5:
        ConverterRegistry.a((ConverterRegistry) target, (Converter) arg0);
        return;
      case 6:
        Dict.a((Dict) target, (Func0) arg0);
        return;
      case 7:
        MapUtil.e((LinkedHashMap) target, (Map.Entry) arg0);
        return;
      case 8:
        ElementAnnotationScanner.i((BiConsumer) target, (Annotation) arg0);
        return;
      // Expects a StringBuilder target and a String argument, so an out-of-range selector paired
      // with any other target throws ClassCastException.
      default:
        Hashids.d((StringBuilder) target, (String) arg0);
        return;
    }
  }
}
