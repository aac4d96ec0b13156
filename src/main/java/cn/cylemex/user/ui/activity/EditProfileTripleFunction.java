/*
 * Adapts a three-argument function taking a String, an Integer and a String to EditProfileActivity
 * callbacks, choosing the onActivityResult or onCreate variant by classId.
 */
package cn.cylemex.user.ui.activity;

import kotlin.jvm.functions.Function3;

public final class EditProfileTripleFunction implements Function3 {
    public final int classId;
    public final EditProfileActivity activity;

    public EditProfileTripleFunction(EditProfileActivity activity, int classId) {
        this.classId = classId;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The arguments are cast and unboxed before the switch, so a null or non-Integer second
        // argument throws here whichever branch would apply.
        int id = this.classId;
        String first = (String) obj;
        int intValue = ((Integer) obj2).intValue();
        String second = (String) obj3;
        switch (id) {
            case 0:
                return EditProfileActivity$onActivityResult$1$1.invoke$lambda$2(this.activity, first, intValue, second);
            default:
                return EditProfileActivity$onCreate$1$1.invoke$lambda$2(this.activity, first, intValue, second);
        }
    }
}
