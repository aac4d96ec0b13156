package cn.cylemex.user.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import cn.cylemex.theme.DcyComposeProjectTheme
import cn.cylemex.theme.ThemeManager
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

        // Missing extras fall back to an empty string and 0, so the screen never receives null.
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
                        // Callers read the new value from "new_nickname" when the result is
                        // RESULT_OK. The back callback sets no result, so the caller gets
                        // RESULT_CANCELED.
                        result.putExtra("new_nickname", newNickname)
                        setResult(RESULT_OK, result)
                        finish()
                    },
                )
            }
        }
    }
}
