/*
 * Captures nothing but classId. It forwards the single call argument either as a Context to a
 * help-feedback callback or as a DrawScope to a theme-manager drawing callback.
 */
package cn.cylemex.user.ui.activity;

import android.content.Context;

import androidx.compose.ui.graphics.drawscope.DrawScope;

import kotlin.jvm.functions.Function1;

public final class DrawScopeContextFunction implements Function1 {
    public final int classId;

    public DrawScopeContextFunction(int classId) {
        this.classId = classId;
    }

    @Override
    public final Object invoke(Object obj) {
        // Only 0 casts to Context, and every other id casts to DrawScope.
        switch (this.classId) {
            case 0:
                return ComposableSingletons$HelpFeedbackActivityKt$1.m547lambda$1143328696$lambda$6((Context) obj);
            default:
                return ThemeManagerActivityKt.invoke$lambda$8$lambda$6((DrawScope) obj);
        }
    }
}
