package cn.cylemex.news.ui.screen

import android.content.Context
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import cn.cylemex.core.data.local.rememberIsLoggedIn
import cn.cylemex.news.ui.viewmodel.PublishViewModel
import cn.cylemex.theme.getAppTheme
import java.util.ArrayList

@Composable
fun PublishScreen(
    viewModel: PublishViewModel = hiltViewModel(),
    title: String = "发布",
    kind: Int = 1,
    seedImages: ArrayList<String>? = null,
    topicName: String? = null,
    onBack: () -> Unit
) {
    val context = LocalContext.current
    val isLoggedIn by rememberIsLoggedIn()
    val isLoading by viewModel.isLoading.collectAsState()

    // 监听UI副作用
    LaunchedEffect(Unit) {
        // Keyed on Unit, so collection starts once and lasts while the screen stays composed.
        viewModel.uiEffect.collect(ToastEffectCollector(context))
    }

    // remember keeps these across recomposition only; a configuration change resets them to empty
    // text with isOriginal back to true.
    var textState by remember { mutableStateOf("") }
    var isOriginalState by remember { mutableStateOf(true) }
    var newsTitleState by remember { mutableStateOf("") }
    var topicState by remember { mutableStateOf("") }

    // Observable list, so adding or clearing items recomposes both the top bar and the content
    // that read it.
    val selectedMedia = remember { mutableStateListOf<PickedMedia>() }

    // Adds picked images as long as fewer than 9 are selected
    val pickImageLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.PickMultipleVisualMedia(maxItems = 9),
        onResult = { uris ->
            uris.forEach { uri ->
                if (selectedMedia.size < 9) {
                    // The cap is checked per item, so with 7 already chosen only the first 2 of 5
                    // new uris are kept.
                    selectedMedia.add(PickedMedia(uri, 1))
                }
            }
        }
    )

    val pickVideoLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.PickVisualMedia(),
        onResult = { uri ->
            if (uri != null) {
                // A null uri means the picker was closed without a choice, so the selection is
                // left unchanged.
                selectedMedia.add(PickedMedia(uri, 1))
            }
        }
    )

    // Replaces the whole selection with a single media item of type 2
    val pickAvatarLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.PickVisualMedia(),
        onResult = { uri ->
            if (uri != null) {
                selectedMedia.clear()
                selectedMedia.add(PickedMedia(uri, 2))
            }
        }
    )


    // Plain local rather than state, so it is 0.dp again on every recomposition.
    var backPressed = 0.dp
    val coroutineScope = rememberCoroutineScope()
    val keyboardController = LocalSoftwareKeyboardController.current

    // System back runs the same onBack as the top bar's back action.
    BackHandler(onBack = onBack)

    fun getFileNameFromUri(uri: Uri): String? {
        return try {
            // Returns null when the query throws, yields no row, or has no display name column.
            context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val columnIndex = cursor.getColumnIndex("_display_name")
                    if (columnIndex != -1) cursor.getString(columnIndex) else null
                } else {
                    null
                }
            }
        } catch (e: Exception) {
            null
        }
    }

    fun getFileSizeFromUri(uri: Uri): Long {
        return try {
            // 0 stands for every failure, so an empty file and an unreadable one look the same.
            context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val columnIndex = cursor.getColumnIndex("_size")
                    if (columnIndex != -1) cursor.getLong(columnIndex) else 0L
                } else {
                    0L
                }
            } ?: 0L
        } catch (e: Exception) {
            0L
        }
    }

    // Key built from the uri and its size; falls back to the current time on failure
    fun generateFileKeyFromUri(uri: Uri): String {
        return try {
            // This call never throws and gives 0 when the size is unknown. A 2048-byte file hashes
            // the string "<uri>_2048", so equal uri and size always give equal keys.
            val size = getFileSizeFromUri(uri)
            "${uri}_$size".hashCode().toString()
        } catch (e: Exception) {
            System.currentTimeMillis().toString()
        }
    }

    Scaffold(
        containerColor = getAppTheme().surface,
        topBar = {
            PublishTopBar(
                title = title,
                backPressed = onBack,
                isLoggedIn = isLoggedIn,
                controller = keyboardController,
                coroutineScope = coroutineScope,
                seedImages = seedImages,
                topicName = topicName,
                context = context,
                vm = viewModel,
                kind = kind,
                text = textState,
                isLoading = isLoading,
                isOriginal = isOriginalState,
                newsTitle = newsTitleState,
                topic = topicState,
                selectedMedia = selectedMedia
            )
        },
        content = { padding ->

            PublishScreenContent(
                backPressed = backPressed,
                selectedMedia = selectedMedia,
                isOriginal = isOriginalState,
                onOriginalChange = { isOriginalState = it },
                newsTitle = newsTitleState,
                onNewsTitleChange = { newsTitleState = it },
                topic = topicState,
                onTopicChange = { topicState = it },
                text = textState,
                onTextChange = { textState = it },
                kind = kind,
                pickVideoLauncher = pickVideoLauncher,
                pickImageLauncher = pickImageLauncher,
                controller = keyboardController,
                coroutineScope = coroutineScope,
                pickAvatarLauncher = pickAvatarLauncher,
                isLoading = isLoading,
                padding = padding
            )
        }
    )
}
