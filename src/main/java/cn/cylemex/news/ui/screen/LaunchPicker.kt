/*
 * Decides which system media picker to open, based on the requested index and what is already in
 * the shared selection list. A video can only be picked into an empty list. Images use the
 * single-pick launcher when the list is empty and the multi-pick launcher below nine items; in
 * every other case a toast refuses.
 */
package cn.cylemex.news.ui.screen

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.delay

// index 0 picks images, index 1 picks a video; a media type of 2 marks a video
internal suspend fun launchPicker(
    index: Int,
    selectedImages: SnapshotStateList<PickedMedia>,
    singleImagePicker: ManagedActivityResultLauncher<PickVisualMediaRequest, Uri?>,
    imagePicker: ManagedActivityResultLauncher<PickVisualMediaRequest, List<Uri>>,
    videoPicker: ManagedActivityResultLauncher<PickVisualMediaRequest, Uri?>,
) {
    // Every branch first waits 100 ms, so callers must run this inside a coroutine.
    delay(100)
    when(index) {
        0 -> {
            if (selectedImages.isEmpty()) {
                singleImagePicker.launch(
                    PickVisualMediaRequest(
                        ActivityResultContracts.PickVisualMedia.ImageOnly,
                    )
                )
            } else if (selectedImages.first().type == 2) {
                ToastUtils.showShort("请先删除视频")
            } else if (selectedImages.size < 9) {
                imagePicker.launch(
                    PickVisualMediaRequest(
                        ActivityResultContracts.PickVisualMedia.ImageOnly,
                    )
                )
            } else {
                ToastUtils.showShort("最多选择${9}张图片")
            }
        }

        1 -> {
            // Any existing item, image or video, blocks the video picker.
            if (selectedImages.isEmpty()) {
                videoPicker.launch(
                    PickVisualMediaRequest(
                        mediaType = ActivityResultContracts.PickVisualMedia.VideoOnly
                    )
                )
            } else {
                ToastUtils.showShort("请先删除已选择的内容")
            }
        }
    }
}
