/*
 * Binds a tag String and a Function1 into a no-argument Function0, so each tag or submit action
 * can be built up front and run on demand. Kinds 0 and 1 go to the SearchTagFlow functions
 * selectTag and applyTag. Kind 2 goes to submitIfNotBlank, and any other kind to
 * invokeStringCallback.
 */
package cn.cylemex.news.ui.screen;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final /* synthetic */ class SearchTagAction implements Function0 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ Function1 callback;
    public final /* synthetic */ String tag;

    /**
     * This two-argument constructor always sets kind 2. Kinds 0, 1 and the default branch need the
     * constructor that takes the kind first.
     */
    public SearchTagAction(String str, Function1 function1) {
        this.kind = 2;
        this.tag = str;
        this.callback = function1;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Function1 function1 = this.callback;
        String str = this.tag;
        switch (this.kind) {
            case 0:
                return SearchScreenKt$SearchTagFlow$1.selectTag(str, function1);
            case 1:
                return SearchScreenKt$SearchTagFlow$1.applyTag(str, function1);
            case 2:
                return SearchScreenKt$SearchTopBar$3.submitIfNotBlank(str, function1);
            default:
                return NewsLiveDetailScreenKt.invokeStringCallback(str, function1);
        }
    }

    public /* synthetic */ SearchTagAction(int i, String str, Function1 function1) {
        this.kind = i;
        this.callback = function1;
        this.tag = str;
    }
}
