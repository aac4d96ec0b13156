/*
 * Frees the cover and slide bitmaps when the Compose effect that returned this object is disposed,
 * recycling each one and clearing its state to null.
 */
package cn.cylemex.user.ui.component

import android.graphics.Bitmap
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

class ImageBitmapDisposable(
    private val coverBitmap: MutableState<Bitmap?>,
    private val slideBitmap: MutableState<Bitmap?>
) : DisposableEffectResult {
    override fun dispose() {
        coverBitmap.value?.recycle()
        coverBitmap.value = null
        slideBitmap.value?.recycle()
        slideBitmap.value = null
    }
}
