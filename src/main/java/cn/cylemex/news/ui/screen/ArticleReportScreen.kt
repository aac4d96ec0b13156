/*
 * Builds the report form for one article. The user picks a reason from a three-column chip grid
 * and, when the view model sets showChildReason, a detail reason as well. The user can also type a
 * description and attach up to nine images. Every field except the images is read from
 * ArticleReportViewModel flows, and every edit goes back through the view model. The images are
 * held locally and handed to submitReport when the button is tapped. The outcome comes back on
 * submitResult, where a LaunchedEffect shows a toast and, only on success, calls onSubmitSuccess.
 */
package cn.cylemex.news.ui.screen

import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import cn.cylemex.core.utils.NetResult
import cn.cylemex.customui.component.CommonTopAppBar
import cn.cylemex.news.data.module.DictionaryEntity
import cn.cylemex.news.ui.component.ImagePickerGrid
import cn.cylemex.news.ui.viewmodel.ArticleReportViewModel
import cn.cylemex.theme.appTheme
import cn.cylemex.theme.primaryRed

/**
 * 资讯举报页面
 */
@Composable
fun ArticleReportScreen(
    articleId: Long,
    onBack: () -> Unit,
    onSubmitSuccess: () -> Unit,
    viewModel: ArticleReportViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    val reportTypeList by viewModel.reportTypeList.collectAsState()
    val reportDetailTypeList by viewModel.reportDetailTypeList.collectAsState()
    val showChildReason by viewModel.showChildReason.collectAsState()
    val inputContent by viewModel.inputContent.collectAsState()
    val submitResult by viewModel.submitResult.collectAsState()
    // Keys change whenever an entry's selection changes, forcing the grids to be rebuilt
    val reportTypeKey = reportTypeList.joinToString { it.dictValue + ":" + it.selected }
    // For entries a (selected) and b (not selected) the key reads "a:true, b:false", because
    // joinToString puts a comma and a space between items, so toggling b changes the key.
    val reportDetailKey =
        reportDetailTypeList.joinToString { it.dictValue + ":" + it.selected }

    // Held with plain remember rather than in the view model, so the picked images last through
    // recomposition but not through a recreation of the activity.
    var selectedImages by remember { mutableStateOf<List<Uri>>(emptyList()) }

    // Runs again each time submitResult changes; the let block skips null, so no toast shows for a
    // null value.
    LaunchedEffect(submitResult) {
        submitResult?.let { result ->
            when (result) {
                is NetResult.Success -> {
                    Toast.makeText(context, "举报已提交，请耐心等待处理结果！", Toast.LENGTH_SHORT).show()
                    viewModel.clearSubmitResult()
                    // Called only after the result has been passed to clearSubmitResult, so the
                    // handled result is reset before the caller leaves the screen.
                    onSubmitSuccess()
                }

                is NetResult.Failure -> {
                    // Falls back to the fixed failure text when the exception carries no message;
                    // onSubmitSuccess is not called, so the form and its input stay on screen.
                    Toast.makeText(
                        context,
                        result.exception.message
                            ?: "提交失败", Toast.LENGTH_SHORT
                    ).show()
                    viewModel.clearSubmitResult()
                }
            }
        }
    }

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = { CommonTopAppBar("举报", onBack) }
    ) { paddingValues ->
        Column(
            modifier = Modifier.fillMaxSize().padding(paddingValues).verticalScroll(
                rememberScrollState()
            ).padding(horizontal = 16.dp)
        ) {
            ReportSectionTitle("选择举报理由", true)
            // Taps pass the chip's position in reportTypeList, not its dictValue; the view model
            // decides what becomes selected.
            ReportTypeGrid(reportTypeList, reportTypeKey) { viewModel.selectReportType(it) }

            // The detail grid and its title appear only while the view model reports
            // showChildReason.
            if (showChildReason) {
                ReportSectionTitle("选择具体原因", true)
                ReportTypeGrid(
                    reportDetailTypeList,
                    reportDetailKey
                ) { viewModel.selectDetailType(it) }
            }

            ReportSectionTitle("举报描述", false)
            // Shows inputContent from the flow and sends each edit through updateInputContent, so
            // the text on screen is whatever the view model keeps.
            OutlinedTextField(
                value = inputContent,
                singleLine = false,
                modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
                placeholder = { Text("请输入举报描述") },
                minLines = 3,
                maxLines = 5,
                colors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = appTheme.divider,
                    unfocusedBorderColor = appTheme.divider,
                    focusedContainerColor = Color.Transparent,
                    unfocusedContainerColor = Color.Transparent
                ),
                onValueChange = { viewModel.updateInputContent(it) })
            // Shows the current length against 200, for example "37/200"; this composable does not
            // cut the text itself.
            Text(
                text = "${inputContent.length}/200",
                modifier = Modifier.align(Alignment.End),
                color = appTheme.textTertiary,
                fontSize = 12.sp
            )

            ReportSectionTitle("证明材料", required = false)

            // The grid reports each change as a whole new list, which replaces selectedImages.
            ImagePickerGrid(
                images = selectedImages,
                maxCount = 9,
                columns = 4,
                onImagesChanged = { selectedImages = it },
                modifier = Modifier.padding(vertical = 10.dp)
            )

            Spacer(Modifier.height(16.dp))
            // Sends the current image list together with the context; the result arrives later on
            // submitResult, not as a return value.
            Button(
                modifier = Modifier.fillMaxWidth().height(48.dp),
                shape = RoundedCornerShape(6.dp),
                onClick = { viewModel.submitReport(articleId, context, selectedImages) },
                colors = ButtonDefaults.buttonColors(containerColor = primaryRed),
            ) {
                Text("提交")
            }

            Spacer(Modifier.height(16.dp))
        }
    }
}

/**
 * Draws a bold title and adds a red asterisk after it when required is true.
 */
@Composable
private fun ReportSectionTitle(title: String, required: Boolean) {
    Row(modifier = Modifier.padding(top = 16.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(title, fontWeight = FontWeight.Bold, fontSize = 16.sp, color = appTheme.textPrimary)
        if (required) {
            Text(
                " *",
                color = primaryRed,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}

/**
 * A selected chip gets a background of primaryRed at 10% alpha plus a red border and red text;
 * otherwise it uses the theme's input background, divider and primary text colours.
 */
@Composable
private fun ReportTypeChip(
    label: String,
    selected: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    val backgroundColor = if (selected) {
        primaryRed.copy(alpha = 0.1f)
    } else {
        appTheme.inputBackground
    }
    val borderColor = if (selected) primaryRed else appTheme.divider
    val textColor = if (selected) primaryRed else appTheme.textPrimary

    // clip comes before background so the fill follows the rounded corners, and clickable comes
    // before padding so the whole padded area responds to taps.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(4.dp))
            .background(backgroundColor)
            .border(
                width = 1.dp,
                color = borderColor,
                shape = RoundedCornerShape(4.dp)
            )
            .clickable(onClick = onClick)
            .padding(horizontal = 8.dp, vertical = 10.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = label,
            color = textColor,
            fontSize = 14.sp,
            maxLines = 1
        )
    }
}

@Composable
private fun ReportTypeGrid(
    list: List<DictionaryEntity>,
    groupKey: String = "",
    onSelect: (Int) -> Unit
) {
    val itemSpacing = 8.dp
    // Wrapping the grid in key(groupKey) drops and rebuilds every chip whenever any entry's
    // selected flag changes.
    key(groupKey) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 10.dp)
        ) {
            // Three chips per row
            val rowCount = (list.size + 2) / 3
            // Rounds up to whole rows: 7 items give (7+2)/3 = 3 rows, 6 give 2, and 0 give none,
            // which leaves only the padded column.
            for (row in 0 until rowCount) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(itemSpacing),
                    verticalAlignment = Alignment.Top
                ) {
                    for (col in 0 until 3) {
                        // Row-major position: row 2, column 0 gives index 6.
                        val index = row * 3 + col
                        if (index < list.size) {
                            val item = list[index]
                            // The key joins dictValue and the selected flag as text, for example
                            // "afalse" or "atrue", so a chip is keyed apart once its selection
                            // flips.
                            key(item.dictValue + item.selected) {
                                ReportTypeChip(
                                    label = item.dictLabel ?: "",
                                    selected = item.selected,
                                    modifier = Modifier.weight(1f),
                                    onClick = { onSelect(index) }
                                )
                            }
                        } else {
                            // Fills the empty slots of the last row with equal weight, so chips
                            // there keep the same width as the chips above; with 7 items the last
                            // row holds one chip and two spacers.
                            Spacer(modifier = Modifier.weight(1f))
                        }
                    }
                }
                // Adds the gap only between rows, so no extra space follows the last row.
                if (row < rowCount - 1) {
                    Spacer(modifier = Modifier.height(itemSpacing))
                }
            }
        }
    }
}
