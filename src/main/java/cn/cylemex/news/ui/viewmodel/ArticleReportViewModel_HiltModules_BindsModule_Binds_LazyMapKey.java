/*
 * Holds one int constant, mapKey, on a class marked DaggerGenerated and IdentifierNameString.
 */
package cn.cylemex.news.ui.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class ArticleReportViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    public static final int mapKey = 0;
}
