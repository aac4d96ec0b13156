/*
 * Defers one of three calls until get runs. It holds three captured values and a selector that
 * picks which call receives them, then returns that call's result.
 */
package app.functions;

import cn.hutool.core.annotation.SynthesizedAnnotationProxy;
import cn.hutool.core.lang.func.Supplier2;
import cn.hutool.core.stream.CollectorUtil;

import java.lang.reflect.Method;

/**
 * 按 selector 分派到对应实现的 Supplier，三个字段为捕获的对象。
 */
public final class SupplierDispatcher implements java.util.function.Supplier {
  public final int selector;

  public final Object supplier0;

  public final Object supplier1;

  public final Object supplier2;

  /**
   * Order matters: the three leading parameters land in supplier0, supplier1 and supplier2, and
   * every case passes them on in that order.
   */
  public SupplierDispatcher(final Object supplier0, final Object supplier1, final Object supplier2,
      final int selector) {
    this.selector = selector;
    this.supplier0 = supplier0;
    this.supplier1 = supplier1;
    this.supplier2 = supplier2;
  }

  @Override
  public final Object get() {
    switch (selector) {
      case 0:
        return Supplier2.a((Supplier2) supplier0, supplier1, supplier2);
      case 1:
        return CollectorUtil.c((CharSequence) supplier0, (CharSequence) supplier1,
            (CharSequence) supplier2);
      // Any selector other than 0 or 1 reaches this branch, which needs a
      // SynthesizedAnnotationProxy, a Method and an Object array.
      default:
        return SynthesizedAnnotationProxy.l((SynthesizedAnnotationProxy) supplier0, (Method) supplier1,
            (Object[]) supplier2);
    }
  }
}
