/*
 * Combines many two-argument operations in one BiConsumer class. The constructor stores a receiver
 * object and an integer selector. Each accept call switches on the selector, casts the stored
 * object and both arguments to the types that branch expects, and forwards them to one call. The
 * selector and target must be chosen together, because a mismatch only shows up as a
 * ClassCastException when accept runs.
 */
package app.biconsumers;

import cn.cylemex.news.ui.component.ComponentLambda;
import cn.cylemex.news.ui.component.NewsTypeDecomposeKt;
import cn.hutool.core.annotation.AnnotationAttribute;
import cn.hutool.core.annotation.SynthesizedAnnotation;
import cn.hutool.core.bean.PropDesc;
import cn.hutool.core.bean.copier.BeanToMapCopier;
import cn.hutool.core.bean.copier.MapToMapCopier;
import cn.hutool.core.bean.copier.ValueProviderToBeanCopier;
import cn.hutool.core.compiler.JavaSourceCompiler;
import cn.hutool.core.lang.Dict;
import cn.hutool.core.lang.tree.Tree;
import cn.hutool.core.map.BiMap;
import cn.hutool.core.map.ForestMap;
import cn.hutool.core.map.LinkedForestMap;
import cn.hutool.core.map.ReferenceConcurrentMap;
import cn.hutool.core.map.TransMap;
import cn.hutool.core.map.TreeEntry;
import cn.hutool.core.net.url.UrlQuery;
import cn.hutool.core.stream.CollectorUtil;

import java.lang.ref.Reference;
import java.util.LinkedHashMap;
import java.util.StringJoiner;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * 按 selector 分派到对应实现的 BiConsumer，target 为捕获的对象。
 */
public final class BiConsumerDispatcher implements java.util.function.BiConsumer {
  /**
   * Chooses the branch in accept: 0 to 16 have their own cases, and any other value, negatives
   * included, falls to the TransMap branch.
   */
  public final int selector;

  /**
   * Receiver or first operand of the chosen call; its runtime type must match the selector's cast,
   * e.g. selector 9 needs a Dict and selector 1 a UrlQuery.
   */
  public final Object target;

  public BiConsumerDispatcher(final Object target, final int selector) {
    this.selector = selector;
    this.target = target;
  }

  @Override
  public final void accept(final Object arg0, final Object arg1) {
    // Every branch returns right after its single call, so no case falls through into the next
    // one.
    switch (selector) {
      // The arguments are cast before the call, so a wrong type throws ClassCastException first,
      // while a null passes any cast and is handed on unchanged.
      case 0:
        ((Tree) target).putExtra((String) arg0, arg1);
        return;
      case 1:
        ((UrlQuery) target).add((CharSequence) arg0, arg1);
        return;
      // In cases 2, 3, 5 to 7, 10 to 14 and 16 the stored object is passed as the first argument
      // to a static call instead of acting as the receiver.
      case 2:
        CollectorUtil.n((Function) target, (StringJoiner) arg0, arg1);
        return;
      case 3:
        NewsTypeDecomposeKt.invokeWithArgs((ComponentLambda) target, arg0, arg1);
        return;
      case 4:
        ((SynthesizedAnnotation) target).setAttribute((String) arg0, (AnnotationAttribute) arg1);
        return;
      case 5:
        BeanToMapCopier.a((BeanToMapCopier) target, (String) arg0, (PropDesc) arg1);
        return;
      case 6:
        MapToMapCopier.a((MapToMapCopier) target, arg0, arg1);
        return;
      case 7:
        ValueProviderToBeanCopier.a((ValueProviderToBeanCopier) target, (String) arg0, (PropDesc) arg1);
        return;
      case 8:
        ((JavaSourceCompiler) target).addSource((String) arg0, (String) arg1);
        return;
      case 9:
        ((Dict) target).put((String) arg0, arg1);
        return;
      case 10:
        BiMap.a((BiMap) target, arg0, arg1);
        return;
      case 11:
        ForestMap.G((ForestMap) target, arg0, (TreeEntry) arg1);
        return;
      // The stored object goes in uncast here, unlike in every other branch, so this line accepts
      // any target type.
      case 12:
        LinkedForestMap.c(target, (TreeEntry) arg0, (TreeEntry) arg1);
        return;
      // Cases 13 and 14 cast the first argument to Integer, so callers must pass a boxed integer,
      // not some other Number.
      case 13:
        LinkedForestMap.TreeEntryNode.h((Consumer) target, (Integer) arg0,
            (LinkedForestMap.TreeEntryNode) arg1);
        return;
      case 14:
        LinkedForestMap.TreeEntryNode.k((LinkedHashMap) target, (Integer) arg0,
            (LinkedForestMap.TreeEntryNode) arg1);
        return;
      case 15:
        ((ReferenceConcurrentMap) target).put(arg0, arg1);
        return;
      case 16:
        ReferenceConcurrentMap.a((BiConsumer) target, (Reference) arg0, arg1);
        return;
      // Reached for any selector outside 0 to 16: with a TransMap target it still puts the pair,
      // and with any other target it throws ClassCastException.
      default:
        ((TransMap) target).put(arg0, arg1);
        return;
    }
  }
}
