/*
 * Single-argument callback that writes to a captured MutableState through one of two detail screen
 * setters: variant 0 expects a Boolean and calls setFullScreenFlag, and any other code expects
 * ShareData and calls setShareDataState.
 */
package cn.cylemex.news.ui.screen.detail;

import androidx.compose.runtime.MutableState;

import cn.cylemex.customui.share.ShareData;

import kotlin.jvm.functions.Function1;

/**
 * 详情页状态处理模块（布尔标记与分享数据）。
 */
public final class ShareStateHandler implements Function1 {
    public final int variant;

    public final MutableState state;

    public ShareStateHandler(MutableState mutableState, int i) {
        this.variant = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                // A null Boolean throws NullPointerException on unboxing, while the default branch
                // casts without unboxing, so a null ShareData reaches its setter.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                return DetailContentHomeScreenKt$DetailContentHomeScreen$2$1$1$1$2.setFullScreenFlag(this.state, booleanValue);
            default:
                ShareData shareData = (ShareData) obj;
                return DetailContentHomeScreenKt$DetailContentHomeScreen$2$1$1$1$2.setShareDataState(this.state, shareData);
        }
    }
}
