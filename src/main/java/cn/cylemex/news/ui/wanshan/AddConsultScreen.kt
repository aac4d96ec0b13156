/*
 * Renders a form for submitting a consultation and forwards every edit and the final submit to
 * AddConsultViewModel. The view model owns the theme, content, open flag, submitting state and
 * per-image upload status, which this screen collects as state and shows. The selected image URIs
 * are the one piece of form state kept here, and are handed to the view model only when the user
 * presses submit. One-off effects from the view model come back as toasts, and one exact success
 * message also clears the images and calls onSubmitSuccess.
 */
package cn.cylemex.news.ui.wanshan

import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import cn.cylemex.core.utils.UiEffect
import cn.cylemex.customui.component.CommonTopAppBar
import cn.cylemex.news.ui.component.ImagePickerGrid
import cn.cylemex.news.ui.viewmodel.AddConsultViewModel
import cn.cylemex.theme.AppTheme
import cn.cylemex.theme.primaryRed

/**
 * The view model defaults to a Hilt-provided instance, so callers normally pass only the two
 * callbacks. onBack goes straight to the top bar, and onSubmitSuccess runs only from the effect
 * collector below.
 */
@Composable
fun AddConsultScreen(
    model: AddConsultViewModel = hiltViewModel(),
    onBack: () -> Unit,
    onSubmitSuccess: () -> Unit
) {
    val context = LocalContext.current
    // Each collectAsState recomposes the screen whenever the matching view-model flow emits, so
    // the fields, radio buttons and submit button always mirror view-model state rather than local
    // copies.
    val theme by model.consultTheme.collectAsState()
    val content by model.consultContent.collectAsState()
    val openFlag by model.openFlag.collectAsState()
    val isSubmitting by model.isSubmitting.collectAsState()
    val uploadStatus by model.uploadStatus.collectAsState()

    // Held with remember, so the list lasts as long as this composition. Being a snapshot state
    // list, adding or clearing items recomposes the grid.
    val selectedImages = remember { mutableStateListOf<Uri>() }

    // Keyed on Unit, so the collector starts once when the screen enters composition and is
    // cancelled when it leaves. It keeps the context and onSubmitSuccess captured from that first
    // composition.
    LaunchedEffect(Unit) {
        model.uiEffect.collect { effect ->
            when (effect) {
                is UiEffect.ShowToast -> {
                    Toast.makeText(context, effect.message, Toast.LENGTH_SHORT).show()
                    // Success is detected by exact equality with this literal, so any other
                    // message only shows a toast and leaves the form as it is. The images are
                    // cleared before the callback so that a caller which keeps this screen alive
                    // sees an empty picker.
                    if (effect.message == "发布成功，请耐心等待审核") {
                        selectedImages.clear()
                        onSubmitSuccess()
                    }
                }
                is UiEffect.ShowDialog -> {}
            }
        }
    }

    // A Box is used so the submit button can be laid over the bottom of the scrolling form instead
    // of sitting inside it.
    Box(modifier = Modifier
        .fillMaxSize()
        .background(AppTheme.surface),
        contentAlignment = Alignment.TopStart
    ) {
        // imePadding shrinks this column while the soft keyboard is open, so the scrolling card
        // stays above the keyboard.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .imePadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            CommonTopAppBar(title = "我要咨询", onBack = onBack)

            // weight(1f) gives the card all height left under the top bar. Modifier order matters:
            // the first padding is the outer margin, then the shadow and rounded background draw
            // the card, and the last padding insets the fields inside it.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp, vertical = 16.dp)
                    .shadow(3.dp, RoundedCornerShape(8.dp))
                    .background(AppTheme.surface, RoundedCornerShape(8.dp))
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "咨询详情",
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium,
                    color = AppTheme.textPrimary,
                    modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp),
                    textAlign = TextAlign.Center
                )

                // The red asterisk marks a field shown as required. This row only displays the
                // mark; the screen does no validation of its own.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = "*",
                        color = primaryRed,
                        fontSize = 14.sp
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(
                        text = "咨询主题",
                        color = AppTheme.textPrimary,
                        fontSize = 14.sp
                    )
                }
                OutlinedTextField(
                    value = theme,
                    onValueChange = { if (it.length <= 30) model.setConsultTheme(it) },
                    placeholder = { Text("请输入咨询主题", color = AppTheme.textSecondary) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 4.dp),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedBorderColor = primaryRed,
                        unfocusedBorderColor = AppTheme.divider
                    ),
                    maxLines = 3
                )

                Spacer(modifier = Modifier.height(16.dp))

                Row( verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = "*",
                        color = primaryRed,
                        fontSize = 14.sp
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(
                        text = "咨询内容",
                        color = AppTheme.textPrimary,
                        fontSize = 14.sp
                    )
                }
                OutlinedTextField(
                    value = content,
                    onValueChange = { if (it.length <= 1000) model.setConsultContent(it) },
                    placeholder = { Text("请输入咨询内容", color = AppTheme.textSecondary) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 4.dp)
                        .height(150.dp),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedBorderColor = primaryRed,
                        unfocusedBorderColor = AppTheme.divider
                    ),
                    maxLines = 10,
                )

                Spacer(modifier = Modifier.height(16.dp))

                Row( verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = "附  件：",
                        color = AppTheme.textPrimary,
                        fontSize = 14.sp
                    )
                }
                Spacer(modifier = Modifier.height(8.dp))

                // The grid gets a copy of the current list together with the view model's upload
                // status map. Each change replaces the whole local list with the list the grid
                // returns, so adding or removing images is always done by the grid.
                ImagePickerGrid(
                    images = selectedImages.toList(),
                    map = uploadStatus,
                    maxCount = 9,
                    onImagesChanged = {
                        selectedImages.clear()
                        selectedImages.addAll(it)
                    },
                    addLabel = "添加图片"
                )

                Spacer(modifier = Modifier.height(16.dp))

                Row( verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = "*",
                        color = primaryRed,
                        fontSize = 14.sp
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(
                        text = "是否愿意公开",
                        color = AppTheme.textPrimary,
                        fontSize = 14.sp
                    )
                }
                Row(
                    modifier = Modifier.padding(top = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // openFlag 0 selects the left (public) option and 1 the right one. Any other
                    // value from the view model leaves both radio buttons unselected.
                    RadioButton(
                        selected = openFlag == 0,
                        onClick = { model.setOpenFlag(0) },
                        colors = RadioButtonDefaults.colors(
                            selectedColor = primaryRed,
                            unselectedColor = AppTheme.textTertiary
                        )
                    )
                    // The label is plain text with no click handler, so only the radio circle
                    // itself changes the flag.
                    Text(text = "公开", color = AppTheme.textPrimary, fontSize = 14.sp)
                    Spacer(modifier = Modifier.width(24.dp))
                    RadioButton(
                        selected = openFlag == 1,
                        onClick = { model.setOpenFlag(1) },
                        colors = RadioButtonDefaults.colors(
                            selectedColor = primaryRed,
                            unselectedColor = AppTheme.textTertiary
                        )
                    )
                    Text(text = "不公开", color = AppTheme.textPrimary, fontSize = 14.sp)
                }
            }
        }

        // 底部提交按钮
        Button(
            onClick = { model.submitConsult(selectedImages.toList(), context) },
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 16.dp)
                .height(44.dp),
            enabled = !isSubmitting,
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(containerColor = primaryRed),
            contentPadding = PaddingValues(0.dp),
        ) {
            // While isSubmitting is true the button is also disabled (enabled = !isSubmitting), so
            // a second tap cannot start another submit until the view model clears the flag.
            if (isSubmitting) {
                // Only the height is set, so the indicator is 24dp tall inside the 44dp button,
                // which has no content padding.
                CircularProgressIndicator(
                    modifier = Modifier.height(24.dp),
                    color = AppTheme.surface,
                    strokeWidth = 2.dp
                )
            } else {
                // Shown whenever no submit is running, including after a failed submit once the
                // view model resets isSubmitting.
                Text(
                    text = "提交咨询",
                    color = AppTheme.surface,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center
                )
            }
        }

    }
}
