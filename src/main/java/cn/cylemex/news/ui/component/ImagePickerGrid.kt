/*
 * Shows picked images as a square-tile grid that ends with an add tile, opens the system photo
 * picker, and reports each new list through onImagesChanged instead of keeping the list itself.
 * The grid counts one extra cell for the add tile while fewer than maxCount images exist, splits
 * that count into rows of columns cells, and fills each cell with a preview or the add tile.
 * Previews read their upload state from map by position and may draw a spinner or a failure
 * overlay over the image, plus a remove button. Each picker callback and each remove action copies
 * the current images, edits the copy and hands it back, so the caller must store it and pass it in
 * again.
 */
package cn.cylemex.news.ui.component

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.cylemex.theme.appTheme
import cn.cylemex.theme.overlay50
import cn.cylemex.theme.primaryRed
import coil.compose.AsyncImage

/**
 * 九宫格图片选择器
 *
 * @param images 已选图片列表
 * @param map 可选，下标到上传状态（1-上传中，3-上传失败），默认空
 * @param maxCount 最大选择数量，默认 9
 * @param columns 每行列数，默认 3
 * @param onImagesChanged 图片列表改变回调，返回新列表
 * @param addIconRes 自定义添加按钮图标资源，默认 null 使用内置 Add 图标
 * @param addLabel 添加按钮文字，默认“添加图片”
 */
@Composable
fun ImagePickerGrid(
    images: List<Uri>,
    map: Map<Int, Int> = emptyMap(),
    maxCount: Int = 9,
    columns: Int = 3,
    onImagesChanged: (List<Uri>) -> Unit,
    addIconRes: Int? = null,
    addLabel: String = "添加图片",
    modifier: Modifier = Modifier,
) {
    // Multi-select launcher, used once at least one image exists; the picker's limit is maxCount
    // itself, not the free slots, so extra returned uris are dropped below.
    val multiLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.PickMultipleVisualMedia(maxCount),
    ) { uris ->
        val mutable = images.toMutableList()
        // Example: with 7 images, maxCount 9 and 4 uris picked, only the first 2 are appended,
        // giving 9.
        uris.forEach { uri ->
            if (mutable.size < maxCount) mutable.add(uri)
        }
        // The picker returns an empty list on cancel, so this still fires with an unchanged copy.
        onImagesChanged(mutable)
    }

    // Single-select launcher, used only while the grid is empty; a null uri from a cancelled
    // picker skips the callback entirely.
    val singleLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.PickVisualMedia(),
    ) { uri ->
        uri?.let {
            val mutable = images.toMutableList()
            if (mutable.size < maxCount) mutable.add(it)
            onImagesChanged(mutable)
        }
    }

    // Example: 3 images with maxCount 9 give 4 cells (3 previews plus the add tile); 9 images give
    // 9 cells and no add tile.
    val displayCount = if (images.size < maxCount) images.size + 1 else images.size
    // Ceiling division: 4 cells in 3 columns give (4 + 2) / 3 = 2 rows.
    val rows = (displayCount + columns - 1) / columns
    val spacing = 8.dp

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        repeat(rows) { rowIndex ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(spacing),
                verticalAlignment = Alignment.Top,
            ) {
                // Each row emits all columns boxes, even past displayCount, so weight(1f) keeps
                // tiles equally wide in a partly filled last row.
                repeat(columns) { colIndex ->
                    val itemIndex = rowIndex * columns + colIndex
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .aspectRatio(1f),
                    ) {
                        when {
                            // Cells at or beyond displayCount stay empty but still take their
                            // share of the row width.
                            itemIndex < displayCount -> {
                                if (itemIndex < images.size) {
                                    // A missing map entry becomes state 0, which draws no overlay;
                                    // map is keyed by position, so after a removal the caller must
                                    // re-key it or states shift onto other images.
                                    ImagePreviewItem(
                                        uri = images[itemIndex],
                                        state = map[itemIndex] ?: 0,
                                        onRemove = {
                                            val mutable = images.toMutableList()
                                            mutable.removeAt(itemIndex)
                                            onImagesChanged(mutable)
                                        },
                                    )
                                } else {
                                    // The add tile always sits at position images.size, the last
                                    // displayed cell.
                                    AddImageButton(
                                        label = addLabel,
                                        iconRes = addIconRes,
                                        onClick = {
                                            if (images.isEmpty()) {
                                                // An empty grid takes the single picker, so the
                                                // first pick adds one image.
                                                singleLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
                                            } else {
                                                // Otherwise the multi picker opens, and its callback
                                                // trims the result to fit maxCount.
                                                multiLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
                                            }
                                        },
                                    )
                                }
                            }
                        }
                    }
                }
            }
            // Gaps are only placed between rows, so the vertical spacing matches the horizontal
            // spacing and nothing trails the last row.
            if (rowIndex < rows - 1) {
                Spacer(modifier = Modifier.height(spacing))
            }
        }
    }
}

/**
 * Fills its cell with a rounded, clickable tile that shows the iconRes drawable when given, else
 * the default Add vector, above the label; the label also serves as the icon's content
 * description.
 */
@Composable
private fun AddImageButton(
    label: String,
    iconRes: Int?,
    onClick: () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(6.dp))
            .background(appTheme.inputBackground)
            .clickable { onClick() },
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            val iconSize = 32.dp
            if (iconRes != null) {
                Icon(
                    painter = painterResource(iconRes),
                    contentDescription = label,
                    modifier = Modifier.size(iconSize),
                    tint = appTheme.textTertiary,
                )
            } else {
                Icon(
                    imageVector = Icons.Default.Add,
                    contentDescription = label,
                    modifier = Modifier.size(iconSize),
                    tint = appTheme.textTertiary,
                )
            }
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = label,
                color = appTheme.textTertiary,
                fontSize = 12.sp,
            )
        }
    }
}

/**
 * Stacks a cropped image, an optional overlay for state 1 (spinner) or state 3 (failure text), and
 * a top-end remove button; any other state shows only the image and button.
 */
@Composable
private fun ImagePreviewItem(
    uri: Uri,
    state: Int,
    onRemove: () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(6.dp)),
    ) {
        // Crop scaling fills the square cell whatever the source aspect ratio.
        AsyncImage(
            model = uri,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )
        // 上传中遮罩
        if (state == 1) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(overlay50),
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.size(24.dp),
                    color = androidx.compose.ui.graphics.Color.White,
                    strokeWidth = 2.dp,
                )
            }
        }
        // 上传失败遮罩
        if (state == 3) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(primaryRed.copy(alpha = 0.5f)),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = "上传失败",
                    color = androidx.compose.ui.graphics.Color.White,
                    fontSize = 12.sp,
                )
            }
        }
        // 删除按钮
        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(4.dp)
                .size(24.dp)
                .clip(CircleShape)
                .background(overlay50)
                .clickable { onRemove() },
            contentAlignment = Alignment.Center,
        ) {
            // The remove button's box is declared after both overlays, so it draws above them and
            // stays tappable while an upload is running or has failed.
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = "删除",
                modifier = Modifier.size(14.dp),
                tint = androidx.compose.ui.graphics.Color.White,
            )
        }
    }
}
