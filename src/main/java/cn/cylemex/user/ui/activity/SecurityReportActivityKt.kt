/*
 * Renders a complaint and report form whose state lives entirely in SecurityReportViewModel. The
 * screen reads the report type, description and phone from the view model's state flows and sends
 * every edit back through its setter calls. Pressing the bottom button calls submit, and the
 * outcome arrives later on submitResult. A one-time collector turns that outcome into a toast and,
 * on success, a call to onBack. RadioButtonOption and SectionTitle are private layout helpers used
 * only by SecurityReportScreen.
 */
package cn.cylemex.user.ui.activity

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import cn.cylemex.customui.component.CommonTopAppBar
import cn.cylemex.theme.appTheme
import cn.cylemex.theme.primaryRed
import cn.cylemex.user.ui.viewmodel.SecurityReportViewModel

/** 安全投诉/反馈页面。 */
@Composable
private fun RadioButtonOption(text: String, selected: Boolean, onClick: () -> Unit) {
    // Only the RadioButton reacts to taps; the label beside it is plain text, so tapping the words
    // does not change the selection.
    Row(verticalAlignment = Alignment.CenterVertically) {
        RadioButton(
            selected = selected,
            onClick = onClick,
            colors = RadioButtonDefaults.colors(selectedColor = primaryRed, unselectedColor = appTheme.textTertiary)
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(text = text, color = appTheme.textPrimary, fontSize = 15.sp)
    }
}

@Composable
private fun SectionTitle(text: String, required: Boolean = false, modifier: Modifier = Modifier) {
    // The caller's modifier comes first, so its padding (for example top = 16.dp) sits outside the
    // fixed 14.dp horizontal inset.
    Row(
        modifier = modifier.padding(horizontal = 14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = text, color = appTheme.textPrimary, fontSize = 16.sp)
        // The asterisk is only a visual marker; nothing in this screen checks that required fields
        // are filled.
        if (required) {
            Spacer(modifier = Modifier.width(4.dp))
            Text(text = "*", color = primaryRed, fontSize = 16.sp)
        }
    }
}

@Composable
fun SecurityReportScreen(
    onBack: () -> Unit,
    viewModel: SecurityReportViewModel = hiltViewModel()
) {
    // collectAsState without an initial value reads these as state flows, so every change pushed
    // by the view model recomposes the matching control.
    val reportType by viewModel.reportType.collectAsState()
    val content by viewModel.content.collectAsState()
    val phone by viewModel.phone.collectAsState()
    val context = LocalContext.current

    // Keyed on Unit, the collector starts once when the screen enters composition and is not
    // restarted on recomposition. It keeps the context and onBack captured at that first
    // composition.
    LaunchedEffect(Unit) {
        viewModel.submitResult.collect { result ->
            when (result) {
                is SecurityReportViewModel.SubmitResult.Success -> {
                    Toast.makeText(context, "举报信息已提交，请耐心等待处理结果!", Toast.LENGTH_SHORT).show()
                    // Leaving the screen removes it from composition, which also cancels this
                    // collector.
                    onBack()
                }
                is SecurityReportViewModel.SubmitResult.Error -> {
                    // Error carries its own message text, which is shown unchanged.
                    Toast.makeText(context, result.message, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    // submit returns nothing used here; its outcome reaches the UI only through the submitResult
    // collector above.
    Scaffold(
        topBar = {
            CommonTopAppBar("个人信息保护投诉、举报", onBack)
        },
        bottomBar = {
            Button(
                onClick = { viewModel.submit() },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                shape = RoundedCornerShape(24.dp),
                colors = ButtonDefaults.buttonColors(containerColor = primaryRed),
            ) { Text("提交", fontSize = 16.sp, color = Color.White, modifier = Modifier.padding(vertical = 4.dp)) }
        }
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .verticalScroll(rememberScrollState())
                .background(appTheme.inputBackground),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            SectionTitle("反馈类型", required = true, modifier = Modifier.padding(top = 16.dp))
            Row(
                modifier = Modifier.padding(start = 8.dp, top = 4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Selection compares reportType to 0 and 1, so any other value leaves both options
                // unselected until one is tapped.
                RadioButtonOption("个人信息保护", reportType == 0) { viewModel.setReportType(0) }
                Spacer(Modifier.width(8.dp))
                RadioButtonOption("举报", reportType == 1) { viewModel.setReportType(1) }
            }

            SectionTitle("问题描述", required = false, modifier = Modifier.padding(top = 32.dp))
            // The supporting text shows the current length against 400; for example, "abc" reads
            // "3/400". Every edit is passed to updateContent unchanged, and maxLines = 8 limits
            // only the visible height before the field scrolls, not the amount of text.
            OutlinedTextField(
                value = content,
                onValueChange = { viewModel.updateContent(it) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp, vertical = 8.dp)
                    .height(160.dp),
                placeholder = { Text(text = "请详细填写问题描述") },
                supportingText = { Text(text = "${content.length}/400", modifier = Modifier.fillMaxWidth(), textAlign = TextAlign.End) },
                singleLine = false,
                maxLines = 8,
                shape = RoundedCornerShape(8.dp),
                colors = OutlinedTextFieldDefaults.colors(focusedBorderColor = primaryRed, unfocusedBorderColor = appTheme.divider, cursorColor = primaryRed)
            )

            SectionTitle("联系电话", required = true, modifier = Modifier.padding(top = 50.dp))
            // KeyboardType.Phone only selects the soft keyboard layout. Typed or pasted text still
            // reaches updatePhone unfiltered from this screen.
            OutlinedTextField(
                value = phone,
                onValueChange = { viewModel.updatePhone(it) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                placeholder = { Text(text = "请输入电话号码") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                shape = RoundedCornerShape(4.dp),
                colors = OutlinedTextFieldDefaults.colors(focusedBorderColor = primaryRed, unfocusedBorderColor = appTheme.divider, cursorColor = primaryRed),
                singleLine = true
            )
            // Trailing space keeps the phone field from sitting flush against the bottom bar when
            // the column is scrolled to its end.
            Spacer(Modifier.height(20.dp))
        }
    }
}
