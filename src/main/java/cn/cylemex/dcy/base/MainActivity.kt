/*
 * Single activity that hosts the Compose UI and guards it with the signature check. onCreate
 * closes the activity at once if the check has already marked the signature invalid. Otherwise,
 * each time the lifecycle reaches STARTED, it re-applies edge-to-edge with transparent system bars
 * chosen by ThemeManager's dark mode. It then sets content themed by ThemeManager.darkThemeState.
 * onResume and onPause start and stop the periodic security check, so that check runs only while
 * the activity is in the foreground. MyApp defines the root splash → main graph.
 */
package cn.cylemex.dcy.base

import android.os.Bundle
import android.os.Trace
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import cn.cylemex.core.config.AppConfig
import cn.cylemex.core.config.AppConfigurationLoader
import cn.cylemex.dcy.base.ui.main.MainScreen
import cn.cylemex.dcy.base.ui.splash.MainViewModel
import cn.cylemex.dcy.base.ui.splash.SplashScreen
import cn.cylemex.dcy.base.security.AppSecurityChecker
import cn.cylemex.theme.DcyComposeProjectTheme
import cn.cylemex.theme.ThemeManager
import com.blankj.utilcode.util.LogUtils
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // ✅ 如果检查发现被破解，直接退出，不往下显示
        if (AppSecurityChecker.SecurityState.isSignatureInvalid()) {
            finish()   // 关闭当前 Activity
            return     // 后面内容不再执行
        }
        // Tied to lifecycleScope, so the coroutine is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            // repeatOnLifecycle launches the block in a new coroutine every time the
            // lifecycle is in the STARTED state (or above) and cancels it when it's STOPPED.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                LogUtils.d("wyc 首页 ")
            // Update the edge to edge configuration to match the theme,
            // with transparent system bars styled after ThemeManager's dark mode.
            Trace.beginSection("niaEdgeToEdge")
            // try/finally keeps Trace begin and end balanced even if enableEdgeToEdge throws.
            try {
                enableEdgeToEdge(
                    statusBarStyle = if (ThemeManager.isDarkMode(this@MainActivity)) {
                        SystemBarStyle.dark(android.graphics.Color.TRANSPARENT)
                    } else {
                        // Both the light scrim and the dark scrim are transparent, so the bars
                        // stay see-through in either mode.
                        SystemBarStyle.light(
                            android.graphics.Color.TRANSPARENT,
                            android.graphics.Color.TRANSPARENT,
                        )
                    },
                )
            } finally {
                Trace.endSection()
            }
            }
        }
        // Loads a separate AppConfig through AppConfigurationLoader here rather than reading
        // App.appConfig.
        val appConfig=AppConfigurationLoader(this).load()
        setContent {
            // Remembered, so the same controller and its back stack survive recomposition.
            val navController= rememberNavController()
                DcyComposeProjectTheme(
                    darkTheme = ThemeManager.darkThemeState.value
                ){
                    // The theme block re-runs when darkThemeState changes, so theme switches apply
                    // without recreating the activity.
                    MyApp(navController, appConfig)
                }
        }
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume, so no periodic check keeps running while the activity is paused.
        AppSecurityChecker.stopPeriodicCheck()

    }
    override fun onResume() {
        super.onResume()
        AppSecurityChecker.startPeriodicCheck(this)
    }
}

/**
 * 根导航：闪屏页 "splash" 结束后进入主页 "main"；主页的 Tab 使用自己的导航控制器。
 */
@Composable
fun MyApp(navController: NavHostController, appConfig: AppConfig) {
    // 闪屏与主页共用一个 MainViewModel
    val mainViewModel: MainViewModel = hiltViewModel()
    // Created above the NavHost, so the tab controller's state outlives recompositions of the
    // "main" destination.
    val tabNavController = rememberNavController()
    // Every launch begins at "splash"; SplashScreen receives navController and is what moves on to
    // "main".
    NavHost(navController = navController, startDestination = "splash") {
        composable("splash") { SplashScreen(navController, mainViewModel, appConfig) }
        composable("main") { MainScreen(mainViewModel, tabNavController) }
    }
}
