/*
 * Adapts image-picker results to ImagePickerGridKt, handing over the captured current selection,
 * maximum count and change callback together with what was picked. One variant gets a whole list
 * of picked items; the other gets a single Uri.
 */
package cn.cylemex.news.ui.component;

import android.net.Uri;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ImagePickerLambda implements Function1 {
    public final int $maxCount;
    public final Function1 $onImagesChange;
    public final List $selectedImages;
    public final int variant;

    @Override
    public final Object invoke(Object obj) {
        // The argument's type depends on the variant: a List for 0, a Uri for any other value. A
        // mismatch fails at the cast.
        switch (this.variant) {
            case 0:
                return ImagePickerGridKt.onPickedUris(this.$selectedImages, this.$onImagesChange, this.$maxCount, (List) obj);
            default:
                Function1 function1 = this.$onImagesChange;
                Uri uri = (Uri) obj;
                List list = this.$selectedImages;
                Object result = ImagePickerGridKt.addPickedImage(list, this.$maxCount, function1, uri);
                return result;
        }
    }

    /**
     * Parameter order alone selects the variant: list, callback, count gives 0 (whole list); list,
     * count, callback gives 1 (single Uri).
     */
    public ImagePickerLambda(List selectedImages, Function1 onImagesChange, int maxCount) {
        this.variant = 0;
        this.$selectedImages = selectedImages;
        this.$onImagesChange = onImagesChange;
        this.$maxCount = maxCount;
    }

    public ImagePickerLambda(List selectedImages, int maxCount, Function1 onImagesChange) {
        this.variant = 1;
        this.$selectedImages = selectedImages;
        this.$maxCount = maxCount;
        this.$onImagesChange = onImagesChange;
    }
}
