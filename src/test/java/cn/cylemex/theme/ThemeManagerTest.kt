/*
 * Checks that a dark theme chosen through ThemeManager survives a second init on the same
 * application, both in ThemeManager's own state and in AppCompatDelegate's default night mode.
 */
package cn.cylemex.theme

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class ThemeManagerTest {

    @Test
    fun chosenModeIsKeptAcrossARestart() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The first init loads whatever mode is stored, and setting DARK afterwards must both flip
        // the state flag and persist the choice for the next init.
        ThemeManager.init(app)
        ThemeManager.themeMode = ThemeManager.ThemeMode.DARK
        assertTrue(ThemeManager.darkThemeState.value)

        // 重启：同一 SharedPreferences 上重新 init
        ThemeManager.init(app)
        assertEquals(ThemeManager.ThemeMode.DARK, ThemeManager.themeMode)
        assertTrue(ThemeManager.darkThemeState.value)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        ThemeManager.themeMode = ThemeManager.ThemeMode.SYSTEM // 还原进程内状态，不影响其它测试
    }
}
