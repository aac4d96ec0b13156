/*
 * Hosts the profile-editing Compose screen at route "/user/edit_profile" and opens the nickname
 * editor for a result. onCreate gets the view model, picks transparent system bars by dark mode
 * and sets the screen with a back callback and a nickname callback. The nickname callback sends
 * the current nickname, audit status and audit nickname as extras under
 * REQUEST_CODE_EDIT_NICKNAME. When that request comes back with RESULT_OK, onActivityResult
 * refreshes user info through the view model and sets the screen again, relying on onCreate having
 * assigned viewModel first.
 */
package cn.cylemex.user.ui.activity

import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.ViewModelProvider
import cn.cylemex.theme.DcyComposeProjectTheme
import cn.cylemex.theme.ThemeManager
import cn.cylemex.user.ui.viewmodel.EditProfileViewModel
import com.alibaba.android.arouter.facade.annotation.Route
import dagger.hilt.android.AndroidEntryPoint

/**
 * 修改资料
 */
@AndroidEntryPoint
@Route(path = "/user/edit_profile")
class EditProfileActivity : Hilt_EditProfileActivity() {

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: EditProfileViewModel

    companion object {
        /**
         * Used both when navigating and when matching the result, so the two must stay the same
         * value.
         */
        const val REQUEST_CODE_EDIT_NICKNAME = 1001
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for other request codes, or with any code other than RESULT_OK such as a cancel,
        // are ignored.
        if (requestCode == REQUEST_CODE_EDIT_NICKNAME && resultCode == RESULT_OK) {
            // 从修改昵称页面返回，刷新资料
            viewModel.refreshUserInfo()
            // Replaces the content with a screen wired the same way as in onCreate, so another
            // nickname edit reports back under the same request code.
            setContent {
                DcyComposeProjectTheme{
                    EditProfileScreen(
                        onBack = { finish() },
                        onNavigateToEditNickname = { currentNickname, auditStatus, auditNickname ->
                            com.alibaba.android.arouter.launcher.ARouter.getInstance()
                                .build("/user/edit_nickname")
                                .withString("current_nickname", currentNickname)
                                .withInt("audit_status", auditStatus)
                                .withString("audit_nickname", auditNickname)
                                .navigation(this@EditProfileActivity, REQUEST_CODE_EDIT_NICKNAME)
                        }
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this activity, so the same instance is returned across configuration changes.
        viewModel = ViewModelProvider(this)[EditProfileViewModel::class.java]
        
        // 启用 Edge-to-Edge
        enableEdgeToEdge(
            statusBarStyle = if (ThemeManager.isDarkMode(this)) {
                SystemBarStyle.dark(android.graphics.Color.TRANSPARENT)
            } else {
                SystemBarStyle.light(android.graphics.Color.TRANSPARENT, android.graphics.Color.TRANSPARENT)
            }
        )
        
        setContent {
            DcyComposeProjectTheme{
                EditProfileScreen(
                    onBack = { finish() },
                    onNavigateToEditNickname = { currentNickname, auditStatus, auditNickname ->
                        // 跳转到修改昵称页面
                        com.alibaba.android.arouter.launcher.ARouter.getInstance()
                            .build("/user/edit_nickname")
                            .withString("current_nickname", currentNickname)
                            .withInt("audit_status", auditStatus)
                            .withString("audit_nickname", auditNickname)
                            .navigation(this, REQUEST_CODE_EDIT_NICKNAME)
                    }
                )
            }
        }
    }
}
