/*
 * Renders one fixed line of text as the video screen's content.
 */
package cn.cylemex.dcy.base.ui.video

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun VideoScreen(){
    Text("这是来自 VideoScreen  模块的首页")
}
