package cn.cylemex.news.ui.screen

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.cylemex.customui.component.CommonTopAppBar
import cn.cylemex.news.R
import cn.cylemex.news.ui.viewmodel.PublishViewModel
import cn.cylemex.theme.appTheme
import cn.cylemex.theme.backgroundLight
import cn.cylemex.theme.getAppTheme
import cn.cylemex.theme.overlay30
import cn.cylemex.theme.overlay50
import cn.cylemex.theme.primaryRed
import coil.compose.AsyncImage
import com.blankj.utilcode.util.ToastUtils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.alibaba.android.arouter.launcher.ARouter

/** 顶栏内容：返回、标题与“发布”按钮（登录检查 → 逐个上传所选文件 → 提交） */
@Composable
internal fun PublishTopBar(
    title: String,
    onBack: () -> Unit,
    isLoggedIn: State<Boolean>,
    keyboardController: SoftwareKeyboardController?,
    scope: CoroutineScope,
    politicsId: ArrayList<String>?,
    politicsTitle: String,
    context: Context,
    viewModel: PublishViewModel,
    pushType: Int,
    content: MutableState<String>,
    isLoading: State<Boolean>,
    isAnonymous: MutableState<Boolean>,
    name: MutableState<String>,
    idCard: MutableState<String>,
    selectedImages: SnapshotStateList<PickedMedia>,
) {
    CommonTopAppBar(title = title, onBack = onBack) {
        // Whitespace-only content still enables the button, because this checks isNotEmpty rather
        // than isBlank. The button stays disabled while a request is in flight.
        val enabled = content.value.isNotEmpty() && !isLoading.value
        Button(
            onClick = {
                if (!isLoggedIn.value){
                    // 未登录时跳转登录页
                    ARouter.getInstance().build("/user/login_home").navigation()
                    return@Button
                }
                keyboardController?.hide()
                // 非匿名时校验姓名身份证号
                if (!isAnonymous.value) {
                    if (name.value.isBlank()) {
                        ToastUtils.showShort("请输入姓名"); return@Button
                    }
                    if (idCard.value.isBlank()) {
                        ToastUtils.showShort("请输入身份证号"); return@Button
                    }

                }
                scope.launch {
                    // anonymousFlag is 1 for anonymous posts and 2 for named posts.
                    val params = hashMapOf<String, Any>(
                        "anonymousFlag" to if (isAnonymous.value) 1 else 2,
                        "content" to content.value,
                    )
                    // Name and ID number are sent only for named posts, matching the checks above.
                    if (!isAnonymous.value) {
                        params["idCardNo"] = idCard.value
                        params["name"] = name.value
                    }

                    // 地点
                    if (!politicsId.isNullOrEmpty()) {
                        // Region ids are joined with commas, so ["52", "5201"] becomes "52,5201".
                        params["regionAll"] = politicsId.joinToString(",")
                        params["regionName"] = politicsTitle
                    }
                    // 图片/视频
                    if (selectedImages.isEmpty()) {
                        viewModel.submitCommit(params, pushType, onBack)
                        return@launch
                    }

                    val items = selectedImages.toList()
                    val fileIds = mutableListOf<Long>()
                    var allSuccess = true
                    // Files upload one at a time in selection order. A failed upload does not stop
                    // the loop, so later files are still uploaded.
                    items.forEach { item ->
                        val name = getFileNameFromUri(context, item.uri)
                            ?: "image_${System.currentTimeMillis()}.jpg"
                        val key = generateFileKeyFromUri(context, item.uri)
                        val result = viewModel.uploadFileFromUri(
                            context = context,
                            uri = item.uri,
                            fileKey = key,
                            fileName = name,
                            fileType = item.type
                        )
                        if (result != null) {
                            fileIds.add(result.id)
                        } else {
                            allSuccess = false
                        }
                    }

                    // mediaType comes from the first item, so the whole selection is treated as
                    // one type. Type 1 sends every id as imgIds. Any other type sends only the
                    // first id as videoId.
                    if (allSuccess && fileIds.isNotEmpty()) {
                        params["mediaType"] = items.first().type
                        if (items.first().type == 1) {
                            // 图片
                            params["imgIds"] = fileIds.joinToString(",")
                        } else {
                            // 视频
                            params["videoId"] = fileIds.first().toString()
                        }
                    } else if (!allSuccess) {
                        // If any upload failed, nothing is submitted and the ids already uploaded
                        // are dropped. The user has to publish again.
                        ToastUtils.showShort("部分文件上传失败，请重试"); return@launch
                    }
                    viewModel.submitCommit(params, pushType, onBack)
                }
            },
            modifier = Modifier
                .padding(end = 15.dp)
                .height(30.dp),
            enabled = enabled,
            shape = RoundedCornerShape(146.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = primaryRed,
                disabledContainerColor = appTheme.divider
            ),
            contentPadding = PaddingValues(horizontal = 20.dp, vertical = 6.dp)
        ) {
            Text(
                "发布",
                style = MaterialTheme.typography.bodyMedium,
                color = Color.White
            )
        }
    }
}

/*
 * Builds the publish screen: a scrolling area holding a form card, a text editor capped at 500
 * characters and a media area, with a fixed bottom toolbar below it and an optional loading
 * overlay. All state lives in holders passed in by the caller, so the screen edits the caller's
 * selectedImages list, content text and bottom-padding ref directly, and Compose recomposes from
 * those snapshot states. The media area shows either one 16:9 cover tile, when the first picked
 * item has type 2, or a three-column image grid of up to nine items plus an add cell. Toolbar taps
 * and the add cell go to the private helpers at the end, which launch the pickers or start a
 * submit coroutine.
 */
/**
 * Lays out the whole screen from caller-owned state and launchers. The pickers are passed in
 * rather than created here, so their results land in whatever callbacks the caller registered.
 * pushType is used only to pick the editor placeholder.
 */
@Composable
internal fun PublishScreenContent(
    innerPadding: PaddingValues,
    bottomPaddingValues: Ref.FloatRef,
    selectedImages: SnapshotStateList<PickedMedia>,
    isAnonymous: MutableState<Boolean>,
    name: MutableState<String>,
    idCard: MutableState<String>,
    content: MutableState<String>,
    pushType: Int,
    singleImagePicker: ManagedActivityResultLauncher<PickVisualMediaRequest, Uri?>,
    imagePicker: ManagedActivityResultLauncher<PickVisualMediaRequest, List<@JvmSuppressWildcards Uri>>,
    keyboardController: SoftwareKeyboardController?,
    scope: CoroutineScope,
    videoPicker: ManagedActivityResultLauncher<PickVisualMediaRequest, Uri?>,
    isLoading: State<Boolean>
) {
    // Stores the bottom system inset each time this recomposes, before the toolbar below reads it
    // for its height and bottom padding. It is a plain ref, so writing it does not by itself cause
    // recomposition. For example, an inset of 24 gives a toolbar 76dp tall with 24dp of bottom
    // padding, which leaves a 52dp band for the icons above the system bar.
    bottomPaddingValues.element = innerPadding.calculateBottomPadding().value
    // Only top padding is applied here; the bottom inset is handled inside the toolbar, so its
    // background reaches the screen edge.
    Column(modifier = Modifier.Companion
        .fillMaxSize()
        .padding(top = innerPadding.calculateTopPadding())) {
        // 表单区域 - 可滚动
        Column(modifier = Modifier.Companion.weight(1f).fillMaxWidth().verticalScroll(rememberScrollState())) {
            // The weight(1f) on the scrolling column above gives it all the height the toolbar
            // leaves, so the toolbar stays pinned while the form scrolls.
            Card(modifier = Modifier.Companion.fillMaxWidth().padding(horizontal = 15.dp, vertical = 10.dp),
                shape = RoundedCornerShape(6.dp),
                colors = CardDefaults.cardColors(containerColor = backgroundLight)) {
                    // Anonymity, name and ID-card states are handed on as live holders, so edits
                    // inside the form card write straight back to the caller.
                    PublishScreenFormColumn(isAnonymous, name, idCard)
            }

            // The counter reads String.length, which counts UTF-16 units. A character outside the
            // basic plane, such as many emoji, therefore counts as 2 toward the 500 limit.
            Text(text = content.value.length.toString() + "/500", modifier = Modifier.Companion.padding(15.dp, top = 10.dp), color = getAppTheme().textTertiary, fontSize = 12.sp)
            // 编辑区域
            OutlinedTextField(
                value = content.value,
                onValueChange = { updateContentIfShort(content, it) },
                shape = RoundedCornerShape(6.dp),
                modifier = Modifier.Companion.fillMaxWidth().padding(start = 15.dp, top = 5.dp, end = 15.dp).heightIn(min = 100.dp),
                placeholder = { PublishScreenPlaceholderText(pushType) },
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = Color.Transparent,
                    unfocusedContainerColor = Color.Transparent,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent
                ),
                maxLines = 10
            )
            // 已选视频展示
            if (selectedImages.isNotEmpty() && selectedImages.first().type == 2) {
                // Single-item mode: used only when the list is non-empty and its first entry has
                // type 2. The entry's uri is shown cropped at 16:9, and any later entries in the
                // list are not drawn.
                Box(
                    modifier = Modifier.Companion
                        .fillMaxWidth()
                        .padding(horizontal = 15.dp, vertical = 10.dp)
                        .aspectRatio(16f / 9f)
                        .clip(RoundedCornerShape(6.dp)),
                    contentAlignment = Alignment.Companion.TopStart
                ) {
                    // 视频封面图
                    AsyncImage(
                        model = selectedImages.first().uri,
                        contentDescription = null,
                        modifier = Modifier.Companion.fillMaxSize(),
                        contentScale = ContentScale.Companion.Crop,
                    )
                    // 删除按钮
                    Box(
                        modifier = Modifier.Companion
                                                .align(Alignment.Companion.TopEnd)
                                                .padding(8.dp)                            .size(28.dp)
                            .clip(CircleShape)
                            .background(overlay50)
                            .clickable { clearAll(selectedImages) },
                        contentAlignment = Alignment.Companion.Center
                    ) {
                        // The close button above calls clearAll, which empties the entire list,
                        // not just this item. The next recomposition then falls back to the grid
                        // showing only the add cell.
                        Icon(
                            imageVector = Icons.Default.Close,
                            contentDescription = "删除",
                            modifier = Modifier.Companion.size(18.dp),
                            tint = Color.Companion.White
                        )
                    }
                    // 视频播放图标
                    Box(
                        modifier = Modifier.Companion.align(Alignment.Companion.Center).size(56.dp).clip(CircleShape).background(overlay50),
                        contentAlignment = Alignment.Companion.Center
                    ) {
                        // The play icon is decoration only; neither this circle nor the cover has
                        // a click handler.
                        Icon(
                            imageVector = Icons.Default.PlayArrow,
                            contentDescription = "播放",
                            modifier = Modifier.Companion.size(32.dp),
                            tint = Color.Companion.White
                        )
                    }
                }
            }else{
                // 图片选择 - 网格布局（3列）
                Column(
                    modifier = Modifier.Companion.fillMaxWidth().padding(horizontal = 15.dp, vertical = 10.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // One extra cell is added for the add button while fewer than nine items are
                    // picked. With nine or more, the cell count equals the list size and no add
                    // cell appears.
                    val totalCells = if (selectedImages.size < 9) selectedImages.size + 1 else selectedImages.size
                    // Integer ceiling of totalCells / 3. For example, 4 images give 5 cells and (5
                    // + 2) / 3 = 2 rows, while 9 images give 9 cells and 3 rows.
                    val rowsNeeded = (totalCells + 2) / 3

                    // Rows are built by hand instead of with a lazy grid because this column
                    // already sits inside a vertical scroll, which a lazy grid would not allow
                    // without a fixed height.
                    repeat(rowsNeeded) { row ->
                        Row(
                            modifier = Modifier.Companion.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.Top
                        ) {
                            // Each row always fills three equal-weight slots, so a partly filled
                            // last row keeps the same column widths as the rows above it.
                            repeat(3) { col ->
                                val index = row * 3 + col
                                // Indices past totalCells become empty weighted spacers. For 5
                                // cells, index 5 in the second row is a spacer.
                                if (index < totalCells) {
                                    // aspectRatio(1f) on a weighted slot makes each cell a square
                                    // whose side is one third of the row width after the 8dp gaps.
                                    Box(
                                        modifier = Modifier.Companion
                                            .weight(1f)
                                            .aspectRatio(1f),
                                        contentAlignment = Alignment.Companion.TopStart
                                    ) {
                                        // Indices below the list size are image tiles. The single
                                        // index equal to the size is the add cell, and that index
                                        // only exists while fewer than nine items are picked.
                                        if (index < selectedImages.size) {
                                            // The item is captured here so the delete handler
                                            // removes this entry by value instead of by index. A
                                            // stale index could point at another item after
                                            // earlier removals.
                                            val image = selectedImages[index]
                                            // 显示已选图片
                                            Box(
                                                modifier = Modifier.Companion
                                                    .fillMaxSize()
                                                    .clip(RoundedCornerShape(6.dp))
                                            ) {
                                                // Each tile crops its image to a square without
                                                // keeping the full frame, so the whole picture is
                                                // not visible in the grid.
                                                AsyncImage(
                                                    model = image.uri,
                                                    contentDescription = null,
                                                    modifier = Modifier.Companion.fillMaxSize(),
                                                    contentScale = ContentScale.Companion.Crop
                                                )
                                                // 删除按钮
                                                Box(
                                                    modifier = Modifier.Companion
                                                        .align(Alignment.Companion.TopEnd)
                                                        .padding(4.dp)
                                                        .size(24.dp)
                                                        .clip(CircleShape)
                                                        .background(overlay50)
                                                        .clickable { selectedImages.remove(image) },
                                                    contentAlignment = Alignment.Companion.Center
                                                ) {
                                                    // The click handler above calls remove(image), which
                                                    // takes out the first entry equal to this one. The
                                                    // grid then recomposes with one fewer cell before
                                                    // the add cell.
                                                    Icon(
                                                        imageVector = Icons.Default.Close,
                                                        contentDescription = "删除",
                                                        modifier = Modifier.Companion.size(16.dp),
                                                        tint = Color.Companion.White
                                                    )
                                                }
                                            }
                                        } else if (selectedImages.size < 9) {
                                            // 显示添加按钮
                                            Box(
                                                modifier = Modifier.Companion
                                                    .fillMaxSize()
                                                    .clip(RoundedCornerShape(6.dp))
                                                    .background(getAppTheme().inputBackground)
                                                    .clickable { pickImage(selectedImages, singleImagePicker, imagePicker) },
                                                contentAlignment = Alignment.Companion.Center
                                            ) {
                                                // The add cell goes through pickImage, which chooses
                                                // between the single and multiple image launchers
                                                // based on whether anything is picked yet.
                                                Column(
                                                    horizontalAlignment = Alignment.Companion.CenterHorizontally
                                                ) {
                                                    // The label mentions video, but this cell only
                                                    // launches image-only requests. Video is reached
                                                    // from the toolbar.
                                                    Image(
                                                        painter = painterResource(R.drawable.ph_add_image),
                                                        contentDescription = "添加图片/视频",
                                                        modifier = Modifier.Companion.size(32.dp)
                                                    )

                                                    // Fixed gap between the add icon and its label.
                                                    Spacer(
                                                        modifier = Modifier.height(4.dp)
                                                    )

                                                    // The label uses the theme's tertiary text colour,
                                                    // matching the character counter.
                                                    Text(
                                                        text = "图片/视频",
                                                        color = getAppTheme().textTertiary,
                                                        fontSize = 12.sp
                                                    )
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    // 占位空格
                                    Spacer(modifier = Modifier.Companion.weight(1f))
                                }
                            }
                        }

                        // 行间距（除了最后一行）
                        if (row < rowsNeeded - 1) {
                            // Gaps are added only between rows, so the last row sits directly on
                            // the grid's bottom padding.
                            Spacer(modifier = Modifier.height(8.dp))
                        }
                    }
                }
            }
            // Trailing space keeps the last grid row from sitting flush against the toolbar when
            // scrolled to the end.
            Spacer(modifier = Modifier.Companion.height(16.dp))
        }
        // 底部工具栏
        Row(
            modifier = Modifier.Companion
                .fillMaxWidth()
                .imePadding()
                .shadow(8.dp, RoundedCornerShape(topStart = 15.dp, topEnd = 15.dp), true, overlay30, overlay30)
                .clip(RoundedCornerShape(topStart = 15.dp, topEnd = 15.dp))
                .background(backgroundLight)
                .height((52 + bottomPaddingValues.element).dp).padding(bottom = bottomPaddingValues.element.dp),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.Companion.CenterVertically
        ) {
            // Three equal slots whose position is passed to onSubmit as the type: 0 shows the
            // image icon, 1 the video icon and 2 the send icon.
            repeat(3) { index ->
                val interactionSource = remember { MutableInteractionSource() }
                // Each slot keeps its own remembered interaction source, stable by call order.
                // With indication set to null, taps show no ripple.
                Box(
                    modifier = Modifier.Companion
                        .weight(1f)
                        .fillMaxHeight()
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null
                        ) {
                            // The slot index goes through unchanged, so the mapping from position
                            // to action depends only on this order.
                            onSubmit(keyboardController, scope, index, selectedImages, singleImagePicker, imagePicker, videoPicker)
                        },
                    contentAlignment = Alignment.Companion.Center
                ) {
                    // Icon choice mirrors the index passed to onSubmit; any index other than 0 or
                    // 1 falls to the send icon.
                    val iconRes = when (index) {
                        0 -> R.drawable.ph_image
                        1 -> R.drawable.ph_video
                        else -> R.drawable.ph_send
                    }
                    // The icon has no content description; the three toolbar slots carry no text
                    // label.
                    Image(
                        painter = painterResource(iconRes),
                        contentDescription = null,
                        modifier = Modifier.Companion.size(28.dp),
                    )
                }
            }
        }
    }
    // 加载状态
    if (isLoading.value) {
        // Emitted after the main column whenever isLoading is true: a full-size dimmed layer with
        // a centred spinner.
        Box(
            modifier = Modifier.Companion
                .fillMaxSize()
                .background(overlay50),
            contentAlignment = Alignment.Companion.Center
        ) {
            // Only the spinner is shown; this layer attaches no click handler of its own.
            CircularProgressIndicator(color = Color.Companion.White)
        }
    }
}

/**
 * Accepts an edit only if the whole new text fits in 500 units; longer input is dropped entirely,
 * not trimmed. For example, pasting 5 characters into 498 gives 503, so the field keeps its old
 * 498.
 */
private fun updateContentIfShort(content: MutableState<String>, input: String) {
    if (input.length <= 500) {
        content.value = input
    }
}

/**
 * The choice depends only on whether the list is empty, not on how many slots remain.
 */
private fun pickImage(
    selectedImages: SnapshotStateList<PickedMedia>,
    singleImagePicker: ManagedActivityResultLauncher<PickVisualMediaRequest, Uri?>,
    imagePicker: ManagedActivityResultLauncher<PickVisualMediaRequest, List<@JvmSuppressWildcards Uri>>
) {
    // With nothing picked, the single-item launcher runs; once at least one item exists, the
    // multiple-item launcher runs instead. Both request images only.
    if (selectedImages.isEmpty()) {
        singleImagePicker.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    } else {
        imagePicker.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }
}

/**
 * Empties the list, which drops both single-item mode and all grid images in one recomposition.
 */
private fun clearAll(selectedImages: SnapshotStateList<PickedMedia>) {
    selectedImages.clear()
}

/**
 * Shared handler for all three toolbar slots. type is the slot index, and the launchers are
 * forwarded so launchPicker can use them.
 */
private fun onSubmit(
    keyboardController: SoftwareKeyboardController?,
    scope: CoroutineScope,
    type: Int,
    selectedImages: SnapshotStateList<PickedMedia>,
    singleImagePicker: ManagedActivityResultLauncher<PickVisualMediaRequest, Uri?>,
    imagePicker: ManagedActivityResultLauncher<PickVisualMediaRequest, List<@JvmSuppressWildcards Uri>>,
    videoPicker: ManagedActivityResultLauncher<PickVisualMediaRequest, Uri?>
) {
    // The keyboard is hidden first, on the click thread, before the coroutine is queued.
    keyboardController?.hide() // 隐藏键盘
    // launch returns at once, so the click handler does not wait for launchPicker. The work is
    // tied to the caller's scope and ends if that scope is cancelled.
    scope.launch {
        launchPicker(type, selectedImages, singleImagePicker, imagePicker, videoPicker)
    }
}
