/*
 * Adapts AddConsultViewModel's submit handler to a two-argument Kotlin Function2. The constructor
 * captures the view model, two strings and a list, and invoke adds the call-time Boolean and List
 * before forwarding all six values.
 */
package cn.cylemex.news.ui.viewmodel;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class SubmitConsultCallback implements Function2 {
    public final List items;
    public final AddConsultViewModel viewModel;
    public final String firstText;
    public final String secondText;

    public SubmitConsultCallback(AddConsultViewModel addConsultViewModel, String str, String str2, List list) {
        this.items = list;
        this.viewModel = addConsultViewModel;
        this.firstText = str;
        this.secondText = str2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Unboxing throws NullPointerException if the first argument is null, and a non-Boolean
        // argument throws ClassCastException.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        List list = (List) obj2;
        String str = this.firstText;
        String str2 = this.secondText;
        return AddConsultViewModel$submitConsult$1.invokeSuspend$lambda$1(this.items, this.viewModel, str, str2, booleanValue, list);
    }
}
