/*
 * Shows a full-screen image viewer on a black background that the user swipes through, and lets
 * them save the visible image to the shared image collection. The activity gets its extras through
 * ARouter injection, turns them into one URL list and a start index, and passes both to
 * PhotoBrowseScreen. The screen owns the pager, the save button and the storage-permission
 * rationale dialog. A save goes through saveImage, which loads the bitmap with Coil and hands it
 * to insertIntoGallery on the IO dispatcher. Permission results come back through
 * onStoragePermissionResult, which saves the page that is current when the result arrives.
 */
package cn.cylemex.dcy.base.ui

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import cn.cylemex.dcy.base.utils.StoragePermissionHelper
import coil.compose.AsyncImage
import coil.imageLoader
import coil.request.ImageRequest
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Other screens open this activity by this route path and pass the extras named by the Autowired
 * fields below.
 */
@Route(path = "/main/photo_browse_page")
class PhotoBrowseActivity : ComponentActivity() {

    /**
     * JSON array of image URLs. When it parses to a list, even an empty one, that list is used
     * instead of the list extra.
     */
    @JvmField
    @Autowired(name = "image_list_json")
    var imageListJson: String? = null

    /**
     * URL the pager opens on. It is also the single image shown when no list is available.
     */
    @JvmField
    @Autowired(name = "current_url")
    var currentUrl: String? = null

    @JvmField
    @Autowired(name = "title")
    var title: String? = null

    // 列表页以字符串数组传入的图片列表
    @JvmField
    @Autowired(name = "list")
    var imageList: ArrayList<String>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before any field below is read, because it fills the Autowired fields from the
        // intent extras. Without it all four stay null and the screen gets an empty list.
        ARouter.getInstance().inject(this)

        // 沉浸式全屏设置
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = android.graphics.Color.TRANSPARENT
        WindowCompat.setDecorFitsSystemWindows(window, true)

        // The viewer is dark, so light bar appearance is switched off, which gives light
        // status-bar and navigation-bar icons.
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        controller.isAppearanceLightStatusBars = false
        controller.isAppearanceLightNavigationBars = false
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)

        // A blank string skips parsing. Any exception while parsing is logged and treated as if no
        // JSON list was given.
        val parsedList: List<String>? = try {
            imageListJson?.takeIf { it.isNotBlank() }?.let {
                val arr = Gson().fromJson(imageListJson, Array<String>::class.java)
                arr.toList()
            }
        } catch (e: Exception) {
            LogUtils.w("PhotoBrowseActivity - parse imageListJson failed: $e")
            null
        }

        // Only null falls through the elvis, so an empty parsed list still wins over imageList.
        // For example, JSON "[]" together with list [a, b] gives an empty displayList.
        val displayList = (parsedList ?: imageList).orEmpty()
        val jsonString = imageListJson
        val parsedSize = parsedList?.size
        val currentUrlValue = currentUrl
        LogUtils.d("PhotoBrowseActivity - received json: $jsonString, parsed size: $parsedSize, currentUrl: $currentUrlValue")

        // The parsed list wins, then the "list" extra; otherwise the single current URL is shown;
        // otherwise the screen gets an empty list.
        val safeList = when {
            displayList.isNotEmpty() -> ArrayList(displayList)
            !currentUrl.isNullOrBlank() -> arrayListOf(currentUrl!!)
            else -> arrayListOf()
        }

        // Positions the pager on currentUrl after trimming it. List [a, b, c] with currentUrl " b
        // " gives 1. A URL that is not in the list, or no URL at all, gives page 0.
        val initIndex = if (!currentUrl.isNullOrBlank() && safeList.isNotEmpty()) {
            val idx = safeList.indexOf(currentUrl!!.trim())
            if (idx >= 0) idx else 0
        } else {
            0
        }

        LogUtils.d("PhotoBrowseActivity - displayList size: ${safeList.size}, displayIndex: $initIndex")

        setContent {
            PhotoBrowseScreen(
                imageUrls = safeList,
                title = title ?: "",
                initialIndex = initIndex
            )
        }

        // Posted so the bar appearance is applied again after setContent, once the decor view runs
        // its queued work.
        window.decorView.post {
            val innerController = WindowInsetsControllerCompat(window, window.decorView)
            innerController.isAppearanceLightStatusBars = false
            innerController.isAppearanceLightNavigationBars = false
        }
    }
}

/**
 * 图片浏览：黑底左右滑动查看，顶部返回、标题和页码，底部保存当前图片到相册
 * （Android 9 及以下先说明并申请存储权限）。
 */
@Composable
fun PhotoBrowseScreen(imageUrls: List<String>, title: String, initialIndex: Int) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The page count is read from imageUrls, so an empty list gives a pager with no pages.
    val pagerState = rememberPagerState(initialPage = initialIndex) { imageUrls.size }
    // remember keeps one helper across recompositions, so the save button, the dialog and the
    // launcher all share it.
    val permissionHelper = remember { StoragePermissionHelper(context) }
    val showRationale = remember { mutableStateOf(false) }
    val neverShowAgain = remember { mutableStateOf(false) }
    // The callback reads currentPage when the result arrives. It does not capture the page that
    // was showing when Save was tapped.
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        onStoragePermissionResult(context, scope, imageUrls[pagerState.currentPage], granted)
    }

    Box(Modifier.fillMaxSize().background(Color.Black)) {
        HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
            AsyncImage(
                model = imageUrls[page],
                contentDescription = null,
                contentScale = ContentScale.Fit,
                modifier = Modifier.fillMaxSize(),
            )
        }
        Row(
            Modifier.fillMaxWidth().statusBarsPadding().padding(horizontal = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // If the context is not an Activity, the cast yields null and the tap does nothing.
            IconButton(onClick = { (context as? Activity)?.finish() }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回", tint = Color.White)
            }
            Text(title, color = Color.White, maxLines = 1, overflow = TextOverflow.Ellipsis, modifier = Modifier.weight(1f))
            if (imageUrls.isNotEmpty()) {
                // Turns the zero-based page into a one-based label: page 0 of 3 images reads 1/3.
                Text("${pagerState.currentPage + 1}/${imageUrls.size}", color = Color.White, modifier = Modifier.padding(end = 12.dp))
            }
        }
        // Hidden for an empty list, so the handler's imageUrls[currentPage] lookup always has an
        // element to read.
        if (imageUrls.isNotEmpty()) {
            TextButton(
                onClick = {
                    when {
                        // Saving starts at once if the helper reports that no system permission is
                        // needed or that it is already held. Otherwise the rationale dialog is
                        // shown when the helper asks for one; if not, the system request is
                        // launched directly.
                        !permissionHelper.needsSystemPermission() || permissionHelper.hasPermission() ->
                            scope.launch { saveImage(context, imageUrls[pagerState.currentPage]) }
                        permissionHelper.shouldShowRationale() -> showRationale.value = true
                        else -> permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    }
                },
                modifier = Modifier.align(Alignment.BottomEnd).navigationBarsPadding().padding(16.dp),
            ) { Text("保存", color = Color.White) }
        }
    }

    // Agreeing passes the checkbox state to the helper and then launches the request. Cancelling
    // only informs the helper and closes the dialog.
    if (showRationale.value) {
        AlertDialog(
            onDismissRequest = { showRationale.value = false },
            title = { Text(permissionHelper.getRationaleTitle()) },
            text = {
                Column {
                    Text(permissionHelper.getRationaleMessage())
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Checkbox(checked = neverShowAgain.value, onCheckedChange = { neverShowAgain.value = it })
                        Text("不再提示")
                    }
                }
            },
            confirmButton = {
                TextButton(onClick = {
                    showRationale.value = false
                    permissionHelper.onUserAccepted(neverShowAgain.value)
                    permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }) { Text("同意") }
            },
            dismissButton = {
                TextButton(onClick = {
                    showRationale.value = false
                    permissionHelper.onUserDenied()
                }) { Text("取消") }
            },
        )
    }
}

/** 存储权限申请结果：授予后保存当前图片，否则提示 */
private fun onStoragePermissionResult(context: Context, scope: CoroutineScope, url: String, granted: Boolean) {
    if (granted) {
        scope.launch { saveImage(context, url) }
    } else {
        Toast.makeText(context, "需要存储权限才能保存图片", Toast.LENGTH_SHORT).show()
    }
}

/** 用 Coil 取图后写入系统相册 */
private suspend fun saveImage(context: Context, url: String) {
    // allowHardware(false) makes Coil decode to a software bitmap, whose pixels can be read when
    // it is compressed.
    val request = ImageRequest.Builder(context).data(url).allowHardware(false).build()
    val bitmap = (context.imageLoader.execute(request).drawable as? BitmapDrawable)?.bitmap
    // The && short-circuits: with no bitmap, from a failed load or a drawable that is not a
    // BitmapDrawable, nothing is written. Any exception while writing counts as a failure.
    val saved = bitmap != null && withContext(Dispatchers.IO) {
        runCatching { insertIntoGallery(context, bitmap) }.getOrDefault(false)
    }
    // Runs back on the caller's dispatcher after withContext, so the toast is shown from the
    // composition's scope.
    Toast.makeText(context, if (saved) "图片已保存到相册" else "图片保存失败", Toast.LENGTH_SHORT).show()
}

private fun insertIntoGallery(context: Context, bitmap: Bitmap): Boolean {
    val values = ContentValues().apply {
        // Millisecond timestamps keep the display names of repeated saves distinct, unless two
        // saves fall in the same millisecond.
        put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_${System.currentTimeMillis()}.jpg")
        put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        // The RELATIVE_PATH column exists from Android 10, so older versions get no folder set
        // here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
        }
    }
    // A failed insert returns false before anything is written.
    val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return false
    // use closes the stream. The result is compress's own success flag, and a null stream also
    // counts as false. Quality 95 is on the 0–100 JPEG scale.
    return context.contentResolver.openOutputStream(uri)?.use {
        bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it)
    } ?: false
}
