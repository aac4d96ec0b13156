/*
 * Lets the user edit a nickname and returns the new value to the calling activity. onCreate reads
 * the current nickname, the audit status and the nickname under audit from intent extras, then
 * passes them to EditNicknameScreen with two callbacks. The screen keeps the typed text in local
 * state and submits it through EditNicknameViewModel. It shows the view model's toasts and, when
 * submitSuccess emits true, passes the text to onSubmitSuccess. That callback stores it under
 * "new_nickname" with RESULT_OK and finishes. While the audit status is 1, the field and the
 * button are both disabled.
 */
package cn.cylemex.user.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.Toast
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import cn.cylemex.core.utils.UiEffect
import cn.cylemex.customui.component.CommonTopAppBar
import cn.cylemex.theme.DcyComposeProjectTheme
import cn.cylemex.theme.ThemeManager
import cn.cylemex.theme.appTheme
import cn.cylemex.theme.overlay50
import cn.cylemex.theme.primaryBlue
import cn.cylemex.user.ui.viewmodel.EditNicknameViewModel
import com.alibaba.android.arouter.facade.annotation.Route
import dagger.hilt.android.AndroidEntryPoint

/**
 * 编辑昵称页面。
 */
@AndroidEntryPoint
@Route(path = "/user/edit_nickname")
class EditNicknameActivity : Hilt_EditNicknameActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge(
            statusBarStyle = if (ThemeManager.isDarkMode(this)) {
                SystemBarStyle.dark(Color.TRANSPARENT)
            } else {
                SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT)
            }
        )

        // Missing string extras become empty strings and a missing audit status becomes 0, which
        // the screen treats as not under audit.
        val currentNickname = intent.getStringExtra("current_nickname").orEmpty()
        val auditStatus = intent.getIntExtra("audit_status", 0)
        val auditNickname = intent.getStringExtra("audit_nickname").orEmpty()

        setContent {
            DcyComposeProjectTheme {
                EditNicknameScreen(
                    currentNickname,
                    auditStatus,
                    auditNickname,
                    { finish() },
                    { newNickname ->
                        val result = Intent()
                        // The caller reads the submitted text back from the "new_nickname" extra
                        // of the result intent.
                        result.putExtra("new_nickname", newNickname)
                        setResult(RESULT_OK, result)
                        finish()
                    },
                )
            }
        }
    }
}

/**
 * viewModel defaults to hiltViewModel(), which here resolves to the instance owned by the hosting
 * activity, so loading state and events come from that shared instance.
 */
@Composable
fun EditNicknameScreen(
    currentNickname: String,
    auditStatus: Int,
    auditNickname: String,
    onBack: () -> Unit,
    onSubmitSuccess: (nickname: String) -> Unit,
    viewModel: EditNicknameViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    val isLoading by viewModel.isLoading.collectAsState()

    // 初始昵称：如果有审核中昵称，则显示审核中昵称
    var nickname by remember {
        // remember has no key, so this initial value is picked once; for example, auditStatus 1
        // with auditNickname "abc" starts the field at "abc", and later parameter changes do not
        // reset it.
        mutableStateOf(if (auditStatus == 1) auditNickname else currentNickname)
    }

    // 按钮文字和可点击状态
    val isAudit = (auditStatus == 1)
    val submitText = if (isAudit) "审核中" else "提交"
    // For example, the text "  " is blank, so the button stays disabled even when not under audit
    // and not loading.
    val isSubmitEnabled = !isAudit && nickname.isNotBlank() && !isLoading

    // 处理UI事件（Toast）
    LaunchedEffect(Unit) {
        // LaunchedEffect(Unit) starts once and keeps collecting for as long as the screen stays
        // composed; ShowDialog effects are received and dropped.
        viewModel.uiEffect.collect { effect ->
            when (effect) {
                is UiEffect.ShowToast -> {
                    Toast.makeText(context, effect.message, Toast.LENGTH_SHORT).show()
                }

                is UiEffect.ShowDialog -> {
                    /* ignore */
                }
            }
        }
    }

    // 处理提交成功事件
    LaunchedEffect(Unit) {
        // nickname is read through its remembered state, so the value handed to onSubmitSuccess is
        // the text at the moment success arrives; emissions of false do nothing.
        viewModel.submitSuccess.collect { success ->
            if (success) onSubmitSuccess(nickname)
        }
    }

    Scaffold(
        topBar = {
            CommonTopAppBar(title = "修改昵称", onBack = onBack)
        }
    ) { paddingValues ->
        Box(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(appTheme.inputBackground) // 扁平化，无卡片
            ) {

                // 昵称输入区域
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(appTheme.surface) // 输入区背景
                        .padding(16.dp)
                ) {
                    Spacer(modifier = Modifier.height(16.dp))
                    OutlinedTextField(
                        value = nickname,
                        onValueChange = { if (it.length <= 15) nickname = it },
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text("昵称") },
                        singleLine = true,
                        enabled = !isAudit,
                    )

                    Spacer(modifier = Modifier.height(10.dp))
                    Text(
                        text = "最多15个汉字，15天内只能修改一次",
                        fontSize = 12.sp,
                        color = appTheme.textSecondary
                    )
                }

                Spacer(modifier = Modifier.height(32.dp))

                Button(
                    onClick = {
                        if (nickname.isBlank()) {
                            // This blank check also runs in the click handler, so a blank submit
                            // shows a toast rather than calling the view model.
                            Toast.makeText(context, "请输入用户昵称", Toast.LENGTH_SHORT).show()
                        } else {
                            viewModel.submitNickname(nickname)
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .height(48.dp),
                    enabled = isSubmitEnabled,
                    shape = RoundedCornerShape(146.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = primaryBlue,
                        disabledContainerColor = appTheme.textTertiary
                    )
                ) {
                    Text(submitText, fontSize = 16.sp)
                }
            }

            // Declared after the Column inside the same Box, this dimmed layer draws on top of the
            // form while loading.
            if (isLoading) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(overlay50),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(
                        color = appTheme.surface
                    )
                }
            }
        }
    }
}
