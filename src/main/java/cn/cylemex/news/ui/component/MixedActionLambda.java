/*
 * Packs an index and two captured objects into a no-argument action for one of three helpers:
 * remove an image from the picker grid, handle a service-grid item click, or move cursor and focus
 * on the verification-code screen. The two Object fields change meaning with the variant and are
 * cast back only when invoked. The constructor used must therefore match the branch that reads
 * them.
 */
package cn.cylemex.news.ui.component;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusRequester;

import cn.cylemex.user.ui.component.MineServiceGridKt;
import cn.cylemex.user.ui.screen.VerificationCodeInputScreenKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MixedActionLambda implements Function0 {
    /**
     * Holds a Function1 for variants 0 and 1 and a MutableState for variant 2.
     */
    public final Object $onImagesChange;
    /**
     * Holds a List for variants 0 and 1 and a FocusRequester for variant 2.
     */
    public final Object $selectedImages;
    public final int index;
    public final int variant;

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return ImagePickerGridKt.removeImageAt(this.index, (List) this.$selectedImages, (Function1) this.$onImagesChange);
            case 1:
                return MineServiceGridKt.invokeItemClick(this.index, (List) this.$selectedImages, (Function1) this.$onImagesChange);
            default:
                return VerificationCodeInputScreenKt.moveCursorAndFocus(this.index, (FocusRequester) this.$selectedImages, (MutableState) this.$onImagesChange);
        }
    }

    /**
     * The overloads differ only in parameter order: list, index, callback gives 0; callback, list,
     * index gives 1; index, focus requester, state gives 2.
     */
    public MixedActionLambda(List selectedImages, int index, Function1 onImagesChange) {
        this.variant = 0;
        this.$selectedImages = selectedImages;
        this.index = index;
        this.$onImagesChange = onImagesChange;
    }

    public MixedActionLambda(Function1 onImagesChange, List selectedImages, int index) {
        this.variant = 1;
        this.$onImagesChange = onImagesChange;
        this.$selectedImages = selectedImages;
        this.index = index;
    }

    public MixedActionLambda(int index, FocusRequester focusRequester, MutableState state) {
        this.variant = 2;
        this.index = index;
        this.$selectedImages = focusRequester;
        this.$onImagesChange = state;
    }
}
