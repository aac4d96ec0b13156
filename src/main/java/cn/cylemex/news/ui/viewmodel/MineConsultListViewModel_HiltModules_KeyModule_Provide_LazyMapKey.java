/*
 * Holds a single compile-time int constant, LAZY_CLASS_KEY, fixed at 0 and marked with Dagger's
 * IdentifierNameString annotation.
 */
package cn.cylemex.news.ui.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class MineConsultListViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int LAZY_CLASS_KEY = 0;
}
