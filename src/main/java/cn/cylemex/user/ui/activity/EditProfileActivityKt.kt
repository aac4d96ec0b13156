/*
 * Shows a profile editor where the user can change their avatar and open nickname editing, and
 * where a pending review blocks both. The screen collects user info and a loading flag from
 * EditProfileViewModel and reads the review states and pending values from it. A review state of 1
 * is treated as "under review": the pending avatar and nickname are shown instead of the official
 * ones, and taps only show a toast. For the avatar, a tap opens a confirmation dialog, then the
 * system content picker. The returned Uri is turned into a file path, either the MediaStore DATA
 * column or a copy in the cache directory, and that path is passed to uploadAvatar. Nickname
 * changes happen outside this screen through the navigation callback.
 */
package cn.cylemex.user.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.widget.Toast

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import androidx.hilt.navigation.compose.hiltViewModel

import cn.cylemex.core.utils.UiEffect
import cn.cylemex.customui.component.CommonTopAppBar
import cn.cylemex.customui.dialog.CustomAlertDialog
import cn.cylemex.theme.appTheme
import cn.cylemex.theme.overlay50
import cn.cylemex.theme.primaryRed
import cn.cylemex.user.R
import cn.cylemex.user.ui.viewmodel.EditProfileViewModel

import coil.compose.AsyncImage
import coil.request.ImageRequest

import java.io.File
import java.io.FileOutputStream

/**
 * Hilt supplies the view model when none is passed, so tests or previews can inject their own.
 * onNavigateToEditNickname receives the official nickname, the nickname review state and the
 * pending nickname, in that order.
 */
@Composable
fun EditProfileScreen(
    onBack: () -> Unit,
    onNavigateToEditNickname: (String, Int, String) -> Unit,
    model: EditProfileViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    // Both flows are collected as Compose state, so each emission recomposes the screen. userInfo
    // can be null until the view model provides it, which is why every read below has a fallback.
    val userInfo by model.userInfo.collectAsState()
    val isLoading by model.isLoading.collectAsState()

    // 1. 获取审核状态变量
    val auditState by model.auditState.collectAsState()
    val avatarAuditState = auditState?.avatarState ?: 0
    val nicknameAuditState = auditState?.nicknameState ?: 0
    val auditNickname = auditState?.auditNickname ?: ""

    // 选择展示的头像：审核中展示审核头像，否则展示正式头像
    var auditAvatar = auditState?.auditAvatar ?: ""
    // Pending review with a pending avatar "a.jpg" shows "a.jpg". A state of 0, or a blank pending
    // avatar, shows the official avatar. With no user info the value is an empty string.
    val displayAvatar = if (avatarAuditState == 1 && !auditAvatar.isNullOrBlank()) auditAvatar else userInfo?.avatar ?: ""

    // 选择展示的昵称
    val displayNickname = if (nicknameAuditState == 1 && !auditNickname.isNullOrBlank()) auditNickname else (userInfo?.nickname ?: "未设置")
    // Controls the confirmation dialog; remember keeps it across recompositions, and it only
    // becomes true when the avatar is not under review.
    var showPickerRationale by remember { mutableStateOf(false) }

    // 图片选择器启动器
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.GetContent(),
        onResult =  { uri : Uri? ->
            if (uri != null) {
                // 将 Uri 转换为文件路径再上传
                val path = getPathFromUri(context, uri)
                // The path is null only when both the MediaStore lookup and the cache copy fail; a
                // cancelled picker never reaches here because uri is null then.
                if (path != null) {
                    model.uploadAvatar(path)
                } else {
                    Toast.makeText(context, "无法获取图片路径", Toast.LENGTH_SHORT).show()
                }
            }
        }
    )
    // 选择照片前的确认弹窗
    if (showPickerRationale) {
        CustomAlertDialog(
            onDismissRequest = { showPickerRationale = false },
            title = { Text(text = "提示") },
            text = { Text(text = "请从相册中选择一张图片作为头像") },
            confirmText = "去选择",
            dismissText = "取消",
            onConfirm = {
                showPickerRationale = false
                launcher.launch("image/*")
            },
            onDismiss = { showPickerRationale = false }
        )
    }

    // 监听 ViewModel 发出的 UI 事件（如 Toast 提示）
    LaunchedEffect(Unit) {
        // Keyed on Unit, the collector starts once when the screen enters composition and is
        // cancelled when it leaves. ShowDialog effects are received but deliberately produce
        // nothing here.
        model.uiEffect.collect { effect ->
            when (effect) {
                is UiEffect.ShowToast -> Toast.makeText(context, effect.message, Toast.LENGTH_SHORT).show()
                is UiEffect.ShowDialog -> {}
            }
        }
    }

    // The top bar's back action simply forwards to onBack; the body receives the scaffold padding
    // so it starts below the bar.
    Scaffold(
        topBar = {
            CommonTopAppBar(
                title = "个人资料",
                onBack = onBack
            )
        }
    ) { paddingValues ->
        Box(modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues), contentAlignment = Alignment.TopStart) {
            // The outer column paints the input background colour, so the area below the white
            // profile card reads as a separate grey region.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(appTheme.inputBackground),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(appTheme.surface),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Top spacing above the centred 92 dp avatar circle.
                    Spacer(modifier = Modifier.height(34.dp))
                    // 1. 头像区：支持点击触发选择器
                    Box(
                        modifier = Modifier
                            .size(92.dp)
                            .clip(CircleShape)
                            .background(overlay50.copy(alpha = 0.2f))
                            .clickable {
                                // This under-review check is repeated on the caption below, so
                                // both tap targets behave the same way.
                                if (avatarAuditState == 1) {
                                    Toast.makeText(context, "目前正在审核中，暂时不能发起修改申请", Toast.LENGTH_SHORT).show()
                                } else {
                                    showPickerRationale = true
                                }
                            }
                            .align(Alignment.CenterHorizontally),
                        contentAlignment = Alignment.Center
                    ) {
                        // ➕ 开始构建请求
                        val request = ImageRequest.Builder(context)
                            .data(displayAvatar)
                            .placeholder(R.drawable.ic_avatar_placeholder) // 加载中显示
                            .error(R.drawable.ic_avatar_placeholder)       // 加载失败显示
                            .build()
                        // The image is cropped into the same 92 dp circle as its parent, so any
                        // aspect ratio fills the avatar without letterboxing.
                        AsyncImage(
                            model = request,
                            contentDescription = "头像",
                            modifier = Modifier
                                .size(92.dp)
                                .clip(CircleShape),
                            contentScale = ContentScale.Crop
                        )
                        // The small change-avatar hint reuses the placeholder drawable at 24 dp
                        // and 60% opacity, and it appears only when a change is allowed.
                        if (avatarAuditState != 1) {
                            Image(
                                painter = painterResource(id = R.drawable.ic_avatar_placeholder),
                                contentDescription = "更换头像",
                                modifier = Modifier.size(24.dp),
                                alpha = 0.6f
                            )
                        }
                        // 2. 核心：审核中遮罩
                        if (avatarAuditState == 1) {
                            // Because the parent Box is clipped to a circle, this full-size
                            // overlay also appears circular over the avatar.
                            Box(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .background(overlay50),
                                contentAlignment = Alignment.Center
                            ) {
                                Text(text = "审核中", color = appTheme.surface, fontSize = 12.sp)
                            }
                        }
                    }
                    Spacer(modifier = Modifier.height(12.dp))
                    // The caption text switches with the review state and is itself clickable with
                    // the same guard as the avatar.
                    Text(
                        text = if (avatarAuditState == 1) "头像审核中" else "点击更换头像",
                        modifier = Modifier.align(Alignment.CenterHorizontally).clickable {
                            if (avatarAuditState == 1) {
                                Toast.makeText(context, "目前正在审核中，暂时不能发起修改申请", Toast.LENGTH_SHORT).show()
                            } else {
                                // 正常逻辑：点击后弹出确认弹窗
                                showPickerRationale = true
                            }
                        },
                        color = appTheme.textPrimary,
                        fontSize = 14.sp,
                    )
                    Spacer(modifier = Modifier.height(25.dp))
                    // 2. 昵称修改区
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable(onClick = {
                                if (nicknameAuditState == 1) {
                                    Toast.makeText(context, "目前正在审核中，暂时不能发起修改申请", Toast.LENGTH_SHORT).show()
                                } else {
                                    // The official nickname is passed, not the displayed pending
                                    // one; the pending value travels separately as the third
                                    // argument.
                                    val nickname = userInfo?.nickname ?: ""
                                    onNavigateToEditNickname(nickname, nicknameAuditState, auditNickname)
                                }
                            })
                            .padding(horizontal = 16.dp, vertical = 15.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = "昵称",
                            modifier = Modifier.weight(1f),
                            color = appTheme.textPrimary,
                            fontSize = 16.sp
                        )
                        // The "under review" badge and its trailing spacer are added only for
                        // state 1. The 260 dp corner radius is larger than half the badge's
                        // height, which renders it as a pill.
                        if (nicknameAuditState == 1) {
                            Text(
                                text = "审核中",
                                modifier = Modifier
                                    .background(appTheme.inputBackground, shape = RoundedCornerShape(260.dp))
                                    .padding(horizontal = 9.dp, vertical = 3.dp),
                                color = primaryRed,
                                fontSize = 12.sp,
                            )
                            Spacer(modifier = Modifier.width(12.dp))
                        }
                        // Shows the pending nickname while under review, otherwise the official
                        // one, or the "未设置" text when user info is missing.
                        Text(
                            text = displayNickname,
                            color = appTheme.textPrimary,
                            fontSize = 16.sp
                        )
                        Spacer(modifier = Modifier.width(12.dp))
                        Icon(
                            painter = painterResource(id = R.drawable.ic_pencil),
                            contentDescription = "修改昵称",
                            modifier = Modifier.size(16.dp),
                            tint = appTheme.textTertiary
                        )
                    }
                    // A 1 dp full-width divider closes the nickname row at the bottom of the card.
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(1.dp)
                            .background(appTheme.divider)
                    )
                }
            }
            // 3. 全局加载进度条
            if (isLoading) {
                // Declared last in the Box, this dimmed overlay and spinner are drawn above all
                // profile content whenever isLoading is true.
                Box(
                    modifier = Modifier.fillMaxSize().background(overlay50),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(color = appTheme.surface)
                }
            }
        }
    }
}

// uri转换方法
@SuppressLint("Recycle")
private fun getPathFromUri(context: Context, uri: Uri): String? {
    // The result stays null unless the MediaStore query yields a row with a non-null DATA value.
    var path: String? = null
    // Only the DATA column is requested; it holds a file-system path for media the provider
    // indexes.
    val projection = arrayOf(MediaStore.Images.Media.DATA)

    // 尝试通过媒体库拿真实路径
    context.contentResolver.query(uri, projection, null, null, null)?.use { cursor ->
        if (cursor.moveToFirst()) {
            // The stored value can itself be null, for example for a document-provider Uri, and in
            // that case the cache copy below supplies the path.
            val columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
            path = if (columnIndex >= 0) cursor.getString(columnIndex) else null
        }
    }

    // 如果 path 还是空，说明 Uri 很可能是 content:// 格式（不可直接用）
    if (path == null) {
        // 执行拷贝逻辑，把“照片”变成“文件”
        path = copyUriToCache(context, uri)
    }

    // The result is either the provider's own path or the path of a fresh cache copy; it is null
    // only if both failed.
    return path
}

/**
 * 核心逻辑：将 content:// 照片拷贝到缓存文件夹，变成真实的 File
 */
private fun copyUriToCache(context: Context, uri: Uri): String? {
    // Any exception while opening, creating or copying is printed and turned into null, which the
    // picker callback reports with a toast.
    return try {
        val contentResolver = context.contentResolver
        // 这里的 input 就是连接到系统相册那一段“水管”的入水口
        val inputStream = contentResolver.openInputStream(uri) ?: return null

        // 准备一个本地文件，名字叫 temp_avatar_<时间戳>.jpg
        val tempFile = File(context.cacheDir, "temp_avatar_${System.currentTimeMillis()}.jpg")

        // 把水从“系统相册”的水管，引流到“应用缓存”的桶里
        inputStream.use { input ->
            FileOutputStream(tempFile).use { output ->
                input.copyTo(output)
            }
        }

        // 返回这个刚刚生成的真实文件路径
        tempFile.absolutePath
    } catch (e: Exception) {
        // The error is only logged; callers see the failure solely as a null path.
        e.printStackTrace()
        null
    }
}
