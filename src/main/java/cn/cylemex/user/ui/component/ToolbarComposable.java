/*
 * Captures the full argument list of a toolbar call (three floats, an action, two flags, user
 * info, app version and two ints) and replays it when invoked with a Composer and a boxed int.
 * Each branch forwards the same ten stored values followed by the two call arguments, in identical
 * order. The branches differ only in their target: kind 0 calls recomposeMineToolbarAlt, and any
 * other kind, for example 1 or -1, calls recomposeMineToolbar.
 */
package cn.cylemex.user.ui.component;

import androidx.compose.runtime.Composer;

import cn.cylemex.core.data.model.UserInfo;
import cn.cylemex.user.data.model.AppVersionEntity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ToolbarComposable implements Function2 {
    // Selects which lambda body invoke() runs.
    public final int kind;
    public final float firstFloat;
    public final float secondFloat;
    public final Function0 action;
    /**
     * Passed fourth, after action, rather than next to the other two floats, so this position must
     * be kept in both calls.
     */
    public final float thirdFloat;
    public final boolean firstFlag;
    /**
     * Handed through with no null check here, so any null handling happens in the called toolbar
     * function.
     */
    public final UserInfo userInfo;
    public final boolean secondFlag;
    public final AppVersionEntity appVersion;
    public final int changed;
    public final int defaults;

    /**
     * The last int is kind and the two before it become changed and defaults. Swapping them does
     * not fail; it silently changes what the toolbar function receives.
     */
    public ToolbarComposable(float f, float f2, Function0 function0, float f3, boolean z, UserInfo userInfo, boolean z2, AppVersionEntity appVersionEntity, int i, int i2, int i3) {
        this.kind = i3;
        this.firstFloat = f;
        this.secondFloat = f2;
        this.action = function0;
        this.thirdFloat = f3;
        this.firstFlag = z;
        this.userInfo = userInfo;
        this.secondFlag = z2;
        this.appVersion = appVersionEntity;
        this.changed = i;
        this.defaults = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                Function0 function0 = this.action;
                int i = this.changed;
                int i2 = this.defaults;
                return MineToolbarKt.recomposeMineToolbarAlt(this.firstFloat, this.secondFloat, function0, this.thirdFloat, this.firstFlag, this.userInfo, this.secondFlag, this.appVersion, i, i2, composer, intValue);
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                Function0 function02 = this.action;
                int i3 = this.changed;
                int i4 = this.defaults;
                return MineToolbarKt.recomposeMineToolbar(this.firstFloat, this.secondFloat, function02, this.thirdFloat, this.firstFlag, this.userInfo, this.secondFlag, this.appVersion, i3, i4, composer2, intValue2);
        }
    }
}
