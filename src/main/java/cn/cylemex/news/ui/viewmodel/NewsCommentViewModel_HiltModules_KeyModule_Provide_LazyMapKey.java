/*
 * Constant tied to the lazy class key on KeyModule.provide, flagged for the code shrinker through
 * IdentifierNameString.
 */
package cn.cylemex.news.ui.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public final class NewsCommentViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int provideLazyMapKeyValue = 0;
}
