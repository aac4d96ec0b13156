/*
 * Lets the user pick one of three theme modes (follow system, light, dark) on a screen opened
 * through ARouter. ThemeManagerScreen keeps the selected mode in local Compose state seeded once
 * from ThemeManager.themeMode. Each option's click writes the new mode both to that state and to
 * ThemeManager. ThemeOptionItem draws one tappable row and shows a red dot at its right end when
 * its mode is the selected one.
 */
package cn.cylemex.user.ui.activity

import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.cylemex.customui.component.CommonTopAppBar
import cn.cylemex.theme.DcyComposeProjectTheme
import cn.cylemex.theme.ThemeManager
import cn.cylemex.theme.appTheme
import cn.cylemex.theme.primaryRed
import com.alibaba.android.arouter.facade.annotation.Route
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@Route(path = "/user/theme_manager")
class ThemeManagerActivity : Hilt_ThemeManagerActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge(
            statusBarStyle = if (ThemeManager.isDarkMode(this)) {
                SystemBarStyle.dark(android.graphics.Color.TRANSPARENT)
            } else {
                SystemBarStyle.light(android.graphics.Color.TRANSPARENT, android.graphics.Color.TRANSPARENT)
            }
        )

        setContent {
            DcyComposeProjectTheme {
                ThemeManagerScreen(onBack = { finish() })
            }
        }
    }
}

@Composable
private fun ThemeManagerScreen(onBack: () -> Unit) {
    val context = LocalContext.current
    // ThemeManager.themeMode is read only once, when this state is first created; later changes
    // move the dot only because each click also updates this local copy.
    var selectedMode by remember {
        mutableStateOf(ThemeManager.themeMode)
    }

    Scaffold(
        topBar = {
            CommonTopAppBar("主题管理", onBack)
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .background(appTheme.background),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ThemeOptionItem(
                text = "跟随系统",
                selected = selectedMode == ThemeManager.ThemeMode.SYSTEM,
                onClick = {
                    selectedMode = ThemeManager.ThemeMode.SYSTEM
                    ThemeManager.themeMode = ThemeManager.ThemeMode.SYSTEM
                }
            )

            // A 1 dp gap lets the column's background colour show between the surface-coloured
            // rows, acting as a divider line.
            Spacer(modifier = Modifier.height(1.dp))

            ThemeOptionItem(
                text = "浅色模式",
                selected = selectedMode == ThemeManager.ThemeMode.LIGHT,
                onClick = {
                    selectedMode = ThemeManager.ThemeMode.LIGHT
                    ThemeManager.themeMode = ThemeManager.ThemeMode.LIGHT
                }
            )

            Spacer(modifier = Modifier.height(1.dp))

            ThemeOptionItem(
                text = "深色模式",
                selected = selectedMode == ThemeManager.ThemeMode.DARK,
                onClick = {
                    selectedMode = ThemeManager.ThemeMode.DARK
                    ThemeManager.themeMode = ThemeManager.ThemeMode.DARK
                }
            )
        }
    }
}

@Composable
private fun ThemeOptionItem(text: String, selected: Boolean, onClick: () -> Unit) {
    // clickable comes before padding, so the whole row including its 16 dp padding is the tap
    // target, and the surface background covers that same area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(appTheme.surface)
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text all the width left over, pushing the dot to the row's right
        // edge.
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            color = appTheme.textPrimary,
            fontSize = 15.sp
        )
        // Unselected rows draw no dot at all rather than an empty outline.
        if (selected) {
            Canvas(
                modifier = Modifier
                    .size(20.dp)
                    .clip(CircleShape)
            ) {
                // With no radius given, drawCircle uses half the smaller canvas side and centres
                // the circle, so this fills the whole 20 dp canvas as a solid dot.
                drawCircle(color = primaryRed)
            }
        }
    }
}
