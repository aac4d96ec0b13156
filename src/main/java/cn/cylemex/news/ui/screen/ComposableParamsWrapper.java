/*
 * Defers one of three composable calls by storing their arguments and replaying them when invoked
 * as a Function2 with a Composer and an int. The constructor used sets `kind`: (String, boolean,
 * Modifier, ...) gives 1, (Modifier, String, boolean, ...) gives 0, and (Boolean, boolean,
 * Function2, ...) gives 2. The two Object fields change meaning with the kind, and invoke casts
 * them back to match.
 */
package cn.cylemex.news.ui.screen;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import cn.cylemex.theme.ThemeKt;
import cn.cylemex.user.ui.activity.SecurityReportActivityKt;

import kotlin.jvm.functions.Function2;

public final /* synthetic */ class ComposableParamsWrapper implements Function2 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ int changedBits;
    public final /* synthetic */ int defaultBits;
    public final /* synthetic */ boolean enabled;
    /**
     * A String for kinds 0 and 1; a Function2 for kind 2.
     */
    public final /* synthetic */ Object text;
    /**
     * A Modifier for kinds 0 and 1; a boxed Boolean for kind 2.
     */
    public final /* synthetic */ Object value;

    /**
     * Kinds 0 and 1 take the same three values in a different parameter order, so only the
     * constructor signature tells them apart.
     */
    public ComposableParamsWrapper(String str, boolean z, Modifier modifier, int i, int i2) {
        this.kind = 1;
        this.text = str;
        this.enabled = z;
        this.value = modifier;
        this.changedBits = i;
        this.defaultBits = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return CaiShiScreenKt.restartCaiShiScreen((Modifier) this.value, (String) this.text, this.enabled, this.changedBits, this.defaultBits, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return SecurityReportActivityKt.invokeSectionTitle((Modifier) this.value, (String) this.text, this.enabled, this.changedBits, this.defaultBits, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return ThemeKt.restartAppTheme((Boolean) this.value, this.enabled, (Function2) this.text, this.changedBits, this.defaultBits, (Composer) obj, ((Integer) obj2).intValue());
        }
    }

    public ComposableParamsWrapper(Modifier modifier, String str, boolean z, int i, int i2) {
        this.kind = 0;
        this.value = modifier;
        this.text = str;
        this.enabled = z;
        this.changedBits = i;
        this.defaultBits = i2;
    }

    public ComposableParamsWrapper(Boolean bool, boolean z, Function2 function2, int i, int i2) {
        this.kind = 2;
        this.value = bool;
        this.enabled = z;
        this.text = function2;
        this.changedBits = i;
        this.defaultBits = i2;
    }
}
