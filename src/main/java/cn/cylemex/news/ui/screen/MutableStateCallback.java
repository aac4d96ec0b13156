/*
 * Turns a single MutableState into a Function1 whose `kind` decides which screen helper receives
 * the state and the incoming argument. The argument type depends on the kind. Kind 0 expects a
 * List, and kinds 2, 4 and 5 expect a String. Kinds 1, 3 and 6, and every other kind, expect a
 * Boolean that is unboxed before the call.
 */
package cn.cylemex.news.ui.screen;

import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final /* synthetic */ class MutableStateCallback implements Function1 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ MutableState state;

    public /* synthetic */ MutableStateCallback(MutableState mutableState, int i) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        MutableState mutableState = this.state;
        switch (this.kind) {
            case 0:
                return ArticleReportScreenKt$ArticleReportScreen$3.invokeSetSelectedImages(mutableState, (List) obj);
            case 1:
                return NewsLiveDetailScreenKt$NewsLiveDetailContent$9.setFullScreen(mutableState, ((Boolean) obj).booleanValue());
            case 2:
                return PublishScreenKt$PublishScreen$3.updateContent(mutableState, (String) obj);
            case 3:
                return PublishScreenKt$PublishScreen$3$1$1$1.onAnonymousToggled(mutableState, ((Boolean) obj).booleanValue());
            case 4:
                return PublishScreenKt$PublishScreen$3$1$1$1.onFieldChanged(mutableState, (String) obj);
            case 5:
                return PublishScreenKt$PublishScreen$3$1$1$1.onInputChanged(mutableState, (String) obj);
            case 6:
                return NewsLiveDetailScreenKt.setFullscreenState(mutableState, ((Boolean) obj).booleanValue());
            // This default branch unboxes a Boolean, so a null argument throws
            // NullPointerException here, just as it does in cases 1, 3 and 6.
            default:
                return ReportListScreenKt.setExpandedState(mutableState, ((Boolean) obj).booleanValue());
        }
    }
}
