/*
 * Packs the arguments of one of three composable calls into a Function2 so the call can run later
 * with a Composer and an int. Each constructor fixes `kind` by its parameter list:
 * (SearchViewModel, String, boolean, Modifier, ...) gives 1, (String, String, boolean, Function0,
 * ...) gives 2, and (String, boolean, Modifier, Function0, ...) gives 0. The two Object fields are
 * reused differently per kind, so invoke casts them back according to how that constructor filled
 * them.
 */
package cn.cylemex.news.ui.screen;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import cn.cylemex.news.ui.viewmodel.SearchViewModel;
import cn.cylemex.user.ui.activity.AccountSettingActivityKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableContentWrapper implements Function2 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ int changedBits;
    public final /* synthetic */ boolean enabled;
    public final /* synthetic */ int defaultBits;
    public final /* synthetic */ String label;
    /**
     * Holds a Modifier for kinds 0 and 1, but a second String for kind 2.
     */
    public final /* synthetic */ Object modifier;
    /**
     * Holds the SearchViewModel for kind 1 and a Function0 for kinds 0 and 2.
     */
    public final /* synthetic */ Object target;

    public ComposableContentWrapper(SearchViewModel searchViewModel, String str, boolean z, Modifier modifier, int i, int i2) {
        this.kind = 1;
        this.target = searchViewModel;
        this.label = str;
        this.enabled = z;
        this.modifier = modifier;
        this.changedBits = i;
        this.defaultBits = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return ArticleReportScreenKt.invokeReportTypeChip(this.label, this.enabled, (Modifier) this.modifier, (Function0) this.target, this.changedBits, this.defaultBits, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return SearchScreenKt.updateSearchResultList((SearchViewModel) this.target, this.label, this.enabled, (Modifier) this.modifier, this.changedBits, this.defaultBits, (Composer) obj, ((Integer) obj2).intValue());
            default:
                // Kind 2 casts modifier to String, matching what the String-String constructor
                // stored there. The other kinds cast the same field to Modifier.
                return AccountSettingActivityKt.invokeAccountItem(this.label, (String) this.modifier, this.enabled, (Function0) this.target, this.changedBits, this.defaultBits, (Composer) obj, ((Integer) obj2).intValue());
        }
    }

    public ComposableContentWrapper(String str, String str2, boolean z, Function0 function0, int i, int i2) {
        this.kind = 2;
        this.label = str;
        this.modifier = str2;
        this.enabled = z;
        this.target = function0;
        this.changedBits = i;
        this.defaultBits = i2;
    }

    public ComposableContentWrapper(String str, boolean z, Modifier modifier, Function0 function0, int i, int i2) {
        this.kind = 0;
        this.label = str;
        this.enabled = z;
        this.modifier = modifier;
        this.target = function0;
        this.changedBits = i;
        this.defaultBits = i2;
    }
}
