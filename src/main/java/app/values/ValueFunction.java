/*
 * Holds a selector but no captured object, so apply works only on its argument. It switches on the
 * selector, casts the argument where the case needs a type, and returns a derived value such as a
 * name, a string form, a wrapped reference or a number. Two instances with the same selector
 * behave identically.
 */
package app.values;

import cn.hutool.core.annotation.Alias;
import cn.hutool.core.annotation.AnnotationAttribute;
import cn.hutool.core.annotation.AnnotationUtil;
import cn.hutool.core.annotation.Hierarchical;
import cn.hutool.core.annotation.SynthesizedAnnotation;
import cn.hutool.core.annotation.SynthesizedAnnotationPostProcessor;
import cn.hutool.core.collection.IterUtil;
import cn.hutool.core.compiler.JavaSourceCompiler;
import cn.hutool.core.date.format.GlobalCustomFormat;
import cn.hutool.core.lang.SimpleCache;
import cn.hutool.core.lang.func.Func1;
import cn.hutool.core.lang.func.LambdaUtil;
import cn.hutool.core.map.TreeEntry;
import cn.hutool.core.stream.CollectorUtil;
import cn.hutool.core.stream.SimpleCollector;
import cn.hutool.core.util.ObjectUtil;

import java.io.File;
import java.lang.annotation.Annotation;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.StringJoiner;

/**
 * 按 selector 分派到对应实现、不捕获对象的 Function。
 */
public final class ValueFunction implements java.util.function.Function {
  /**
   * Values 0 to 28 are explicit, and every other value returns the argument's runtime class.
   */
  public final int selector;

  public ValueFunction(final int selector) {
    this.selector = selector;
  }

  @Override
  public final Object apply(final Object arg0) {
    switch (selector) {
      // The result holds the argument only weakly, so its get may return null after garbage
      // collection once nothing else refers to the argument.
      case 0:
        return new WeakReference<>(arg0);
      case 1:
        return CollectorUtil.m(arg0);
      case 2:
        return CollectorUtil.d(arg0);
      case 3:
        return ((StringJoiner) arg0).toString();
      // Methods called straight on the argument, as in cases 3, 4, 6 to 8, 10 to 14, 22 and
      // default, throw NullPointerException for a null argument.
      case 4:
        return arg0.toString();
      case 5:
        return SimpleCollector.a(arg0);
      // Any primitive result, as from order or the distance getters in cases 13 and 14, comes back
      // boxed because apply returns Object.
      case 6:
        return ((SynthesizedAnnotationPostProcessor) arg0).order();
      case 7:
        return ((TreeEntry) arg0).getValue();
      case 8:
        return ((Alias) arg0).value();
      case 9:
        return AnnotationUtil.aggregatingFromAnnotationWithMeta((Annotation[]) arg0);
      case 10:
        return ((SynthesizedAnnotation) arg0).getAnnotation();
      case 11:
        return ((AnnotationAttribute) arg0).getValue();
      case 12:
        return ((Method) arg0).getName();
      case 13:
        return ((Hierarchical) arg0).getVerticalDistance();
      case 14:
        return ((Hierarchical) arg0).getHorizontalDistance();
      case 15:
        return LambdaUtil.getFieldName((Func1) arg0);
      case 16:
        return IterUtil.e(arg0);
      case 17:
        return IterUtil.g(arg0);
      case 18:
        return IterUtil.a(arg0);
      case 19:
        return ObjectUtil.toString(arg0);
      // String.valueOf(Object) turns null into the text "null" instead of throwing, unlike case 4.
      case 20:
        return String.valueOf(arg0);
      case 21:
        return JavaSourceCompiler.b((Map.Entry) arg0);
      case 22:
        return ((File) arg0).getAbsolutePath();
      case 23:
        return GlobalCustomFormat.c((Date) arg0);
      case 24:
        return GlobalCustomFormat.a((CharSequence) arg0);
      case 25:
        return GlobalCustomFormat.b((Date) arg0);
      case 26:
        return GlobalCustomFormat.d((CharSequence) arg0);
      // Builds the exception without throwing it, leaving throwing to the caller; a non-String
      // argument fails the cast first.
      case 27:
        return new NoSuchElementException((String)arg0);
      case 28:
        return SimpleCache.a(arg0);
      // Reached for any selector outside 0 to 28 and returns the argument's runtime class.
      default:
        return arg0.getClass();
    }
  }
}
