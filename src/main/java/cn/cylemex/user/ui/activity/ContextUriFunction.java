/*
 * Stores two captured values and forwards them with the single call argument to either an about-us
 * callback or an edit-profile callback, chosen by classId. The call argument is a Context in case
 * 0 and a Uri otherwise.
 */
package cn.cylemex.user.ui.activity;

import android.content.Context;
import android.net.Uri;

import cn.cylemex.user.ui.viewmodel.EditProfileViewModel;

import kotlin.jvm.functions.Function1;

public final class ContextUriFunction implements Function1 {
    public final int classId;
    public final Object first;
    public final Object second;

    public ContextUriFunction(Object first, Object second, int classId) {
        this.classId = classId;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                return AboutUsActivityKt$AboutUsScreen$4.m505invoke$lambda$6$lambda$5$lambda$3((Context) obj, (String) this.first, (String) this.second);
            default:
                {
                    // Roles swap compared with case 0: first is the Context, second is the view
                    // model, and the argument becomes the Uri, which may be null.
                    EditProfileViewModel viewModel = (EditProfileViewModel) this.second;
                    Uri uri = (Uri) obj;
                    return EditProfileActivityKt.m562invoke$lambda$23((Context) this.first, viewModel, uri);
                }
        }
    }
}
