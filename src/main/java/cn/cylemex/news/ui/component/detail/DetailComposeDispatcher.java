/*
 * Gives one two-argument Compose function type to three unrelated renderers: a share button, a
 * banner page indicator and the login content. Each constructor fixes the tag and packs its
 * arguments into shared Object fields. invoke then casts those fields back to the types that the
 * chosen renderer expects. What a field holds depends on which constructor built the instance. If
 * a constructor's assignments are changed without changing the matching case, invoke throws
 * ClassCastException.
 */
package cn.cylemex.news.ui.component.detail;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import cn.cylemex.core.wx.WeChatBindHandler;
import cn.cylemex.news.ui.component.BannerConfig;
import cn.cylemex.news.ui.component.item.NewsBannerKt;
import cn.cylemex.user.ui.screen.LoginScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DetailComposeDispatcher implements Function2 {
    /**
     * Across the three constructors this field holds a Function0 for tags 0 and 2 and an
     * IndicatorGravity for tag 1.
     */
    public final Object callback;
    public final int switching_field;
    public final int object_field;
    /**
     * Holds a String for tags 0 and 2 and a PagerState for tag 1. mutableState2 and mailbox_field
     * are likewise reused: a second String, a Style or a Function0, and a Modifier or a
     * WeChatBindHandler.
     */
    public final Object mutablestate_field;
    public final Object mutableState2;
    public final Object mailbox_field;
    public final int animationplaying_field;
    public final int foo_field;

    /**
     * The login constructor always sets tag 2, which invoke reaches through its default branch.
     */
    public DetailComposeDispatcher(Function0 function0, Function0 function02, WeChatBindHandler weChatBindHandler, int i, String str, int i2, int i3) {
        this.switching_field = 2;
        this.callback = function0;
        this.mutableState2 = function02;
        this.mailbox_field = weChatBindHandler;
        this.animationplaying_field = i;
        this.mutablestate_field = str;
        this.object_field = i2;
        this.foo_field = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.switching_field) {
            case 0:
                Composer composer = (Composer) obj;
                int iIntValue = (Integer) obj2;
                int i = this.object_field;
                int i2 = this.animationplaying_field;
                // The share button takes animationplaying_field first, then the two strings, the
                // Modifier and the callback. object_field and foo_field come last, just before the
                // Composer.
                return ContentShareCompKt.renderShareButton(i2, (String) this.mutablestate_field, (String) this.mutableState2, (Modifier) this.mailbox_field, (Function0) this.callback, i, this.foo_field, composer, iIntValue);
            case 1:
                Composer composer2 = (Composer) obj;
                int iIntValue2 = (Integer) obj2;
                PagerState pagerState = (PagerState) this.mutablestate_field;
                BannerConfig.Style style = (BannerConfig.Style) this.mutableState2;
                BannerConfig.IndicatorGravity indicatorGravity = (BannerConfig.IndicatorGravity) this.callback;
                Modifier modifier = (Modifier) this.mailbox_field;
                int i3 = this.object_field;
                // The PagerState goes first and the int page value second, matching the order of
                // the banner constructor's parameters.
                return NewsBannerKt.renderIndicator(pagerState, this.animationplaying_field, style, indicatorGravity, modifier, i3, this.foo_field, composer2, iIntValue2);
            // This branch handles tag 2 and, because it is the default, would also handle any
            // other tag. Only the three constructors below set the tag, so no other value occurs.
            default:
                Composer composer3 = (Composer) obj;
                int iIntValue3 = (Integer) obj2;
                Function0 function0 = (Function0) this.callback;
                Function0 function02 = (Function0) this.mutableState2;
                return LoginScreenKt.renderLoginContent(function0, function02, (WeChatBindHandler) this.mailbox_field, this.animationplaying_field, (String) this.mutablestate_field, this.object_field, this.foo_field, composer3, iIntValue3);
        }
    }

    /**
     * The banner-indicator constructor sets tag 1. gravity goes into callback and the Modifier
     * into mailbox_field, as case 1 expects.
     */
    public DetailComposeDispatcher(PagerState pagerState, int i, BannerConfig.Style style, BannerConfig.IndicatorGravity indicatorGravity, Modifier modifier, int i2, int i3) {
        this.switching_field = 1;
        this.mutablestate_field = pagerState;
        this.animationplaying_field = i;
        this.mutableState2 = style;
        this.callback = indicatorGravity;
        this.mailbox_field = modifier;
        this.object_field = i2;
        this.foo_field = i3;
    }

    /**
     * The share-button constructor sets tag 0. The int that comes first is stored in
     * animationplaying_field, which case 0 passes first.
     */
    public DetailComposeDispatcher(int i, String str, String str2, Modifier modifier, Function0 function0, int i2, int i3) {
        this.switching_field = 0;
        this.animationplaying_field = i;
        this.mutablestate_field = str;
        this.mutableState2 = str2;
        this.mailbox_field = modifier;
        this.callback = function0;
        this.object_field = i2;
        this.foo_field = i3;
    }
}
