/*
 * Builds the compose screen for writing a post. The draft text, anonymity flag, name, ID-card
 * field and picked media live here as remembered state, and the same state objects go to both
 * PublishTopBar and PublishScreenContent, so edits made in the content area are visible to the top
 * bar. The top bar also gets the view model, login flag and push type. Three photo-picker
 * launchers fill the shared media list, and view-model effects appear as toasts. The helpers below
 * read a content URI's name and size through ContentResolver and turn them into a file key.
 */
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
import androidx.hilt.navigation.compose.hiltViewModel
import cn.cylemex.core.data.local.rememberIsLoggedIn
import cn.cylemex.news.ui.viewmodel.PublishViewModel
import cn.cylemex.theme.getAppTheme
import java.util.ArrayList
import kotlin.jvm.internal.Ref

@Composable
fun PublishScreen(
    viewModel: PublishViewModel = hiltViewModel(),
    title: String = "发布",
    pushType: Int = 1,
    politicsId: ArrayList<String>? = null,
    politicsTitle: String? = null,
    onBack: () -> Unit
) {
    val context = LocalContext.current
    val isLoggedIn = rememberIsLoggedIn()
    // Kept as a State object rather than read by value, so the children get the State itself and
    // read the current loading flag when they need it.
    val isLoading = viewModel.isLoading.collectAsState()

    // 监听UI副作用
    LaunchedEffect(Unit) {
        // Keyed on Unit, so collection starts once when the screen enters composition and is
        // cancelled when it leaves.
        viewModel.uiEffect.collect(ToastEffectCollector(context))
    }

    // remember keeps these across recomposition only; a configuration change resets them to empty
    // text with isAnonymous back to true.
    val content = remember { mutableStateOf("") }
    val isAnonymous = remember { mutableStateOf(true) }
    val name = remember { mutableStateOf("") }
    val idCard = remember { mutableStateOf("") }

    // A snapshot state list, so picker callbacks that add or clear items recompose both the top
    // bar and the content that read it.
    val selectedMedia = remember { mutableStateListOf<PickedMedia>() }

    // Adds picked images as long as fewer than 9 are selected
    val imagePicker = rememberLauncherForActivityResult(
        ActivityResultContracts.PickMultipleVisualMedia(maxItems = 9),
        onResult = { uris ->
            uris.forEach { uri ->
                if (selectedMedia.size < 9) {
                    // The check runs for each uri, so the list stops at 9 even when more come
                    // back. With 7 already selected and 4 returned, only the first 2 are added.
                    selectedMedia.add(PickedMedia(uri, 1))
                }
            }
        }
    )

    // Appends one item of type 1. A null uri means the picker was dismissed, and the list is left
    // as is.
    val singleImagePicker = rememberLauncherForActivityResult(
        ActivityResultContracts.PickVisualMedia(),
        onResult = { uri ->
            if (uri != null) {
                selectedMedia.add(PickedMedia(uri, 1))
            }
        }
    )

    // Replaces the whole selection with a single media item of type 2
    val videoPicker = rememberLauncherForActivityResult(
        ActivityResultContracts.PickVisualMedia(),
        onResult = { uri ->
            if (uri != null) {
                selectedMedia.clear()
                selectedMedia.add(PickedMedia(uri, 2))
            }
        }
    )


    // Plain local rather than state, so it is 0 again on every recomposition.
    val bottomPaddingValues = Ref.FloatRef()
    val coroutineScope = rememberCoroutineScope()
    val keyboardController = LocalSoftwareKeyboardController.current

    // Back presses call the same onBack callback the top bar receives.
    BackHandler(onBack = onBack)

    Scaffold(
        containerColor = getAppTheme().surface,
        topBar = {
            PublishTopBar(
                title = title,
                onBack = onBack,
                isLoggedIn = isLoggedIn,
                keyboardController = keyboardController,
                scope = coroutineScope,
                politicsId = politicsId,
                politicsTitle = politicsTitle.orEmpty(),
                context = context,
                viewModel = viewModel,
                pushType = pushType,
                content = content,
                isLoading = isLoading,
                isAnonymous = isAnonymous,
                name = name,
                idCard = idCard,
                selectedImages = selectedMedia
            )
        },
        content = { padding ->
            PublishScreenContent(
                innerPadding = padding,
                bottomPaddingValues = bottomPaddingValues,
                selectedImages = selectedMedia,
                isAnonymous = isAnonymous,
                name = name,
                idCard = idCard,
                content = content,
                pushType = pushType,
                singleImagePicker = singleImagePicker,
                imagePicker = imagePicker,
                keyboardController = keyboardController,
                scope = coroutineScope,
                videoPicker = videoPicker,
                isLoading = isLoading
            )
        }
    )
}

/**
 * Reads OpenableColumns.DISPLAY_NAME from the first row of the query. Returns null when there is
 * no cursor, the cursor is empty, the column is absent or the query throws.
 */
internal fun getFileNameFromUri(context: Context, uri: Uri): String? {
    return try {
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

/**
 * Same query as getFileNameFromUri but for the size column. Every failure path gives 0, so an
 * unknown size looks the same as an empty file.
 */
private fun getFileSizeFromUri(context: Context, uri: Uri): Long {
    return try {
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
internal fun generateFileKeyFromUri(context: Context, uri: Uri): String {
    return try {
        val size = getFileSizeFromUri(context, uri)
        "${uri}_$size".hashCode().toString()
    } catch (e: Exception) {
        System.currentTimeMillis().toString()
    }
}
