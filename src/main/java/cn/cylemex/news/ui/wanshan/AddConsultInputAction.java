/*
 * Turns single-argument input events on the add-consult screen into handler calls. Title and
 * content edits go to the view model, while a chosen item list updates a snapshot list.
 */
package cn.cylemex.news.ui.wanshan;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import cn.cylemex.news.ui.viewmodel.AddConsultViewModel;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class AddConsultInputAction implements Function1 {
    public final int i;
    /**
     * Typed as Object because its real type depends on the selector: an AddConsultViewModel for 0
     * and 1, a SnapshotStateList otherwise. A mismatch fails with ClassCastException inside
     * invoke, not at construction.
     */
    public final Object target;

    public AddConsultInputAction(Object obj, int i) {
        this.i = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.i) {
            case 0:
                return AddConsultScreenKt.onTitleChange((AddConsultViewModel) this.target, (String) obj);
            case 1:
                return AddConsultScreenKt.onContentChange((AddConsultViewModel) this.target, (String) obj);
            default:
                return AddConsultScreenKt.updateSelectedItems((SnapshotStateList) this.target, (List) obj);
        }
    }
}
