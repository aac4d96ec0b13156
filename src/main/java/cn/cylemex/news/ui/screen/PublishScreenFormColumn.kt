/*
 * Renders a real-name toggle row and, only while real-name is enabled, a name row and an ID number
 * row separated by thin dividers. The three MutableState parameters belong to the caller: the
 * switch and both text fields write straight into them, and the caller reads them back. The switch
 * shows the inverse of isAnonymous, so checked means real-name mode. Leaving real-name mode
 * removes the input rows from composition but does not clear name or idCard.
 */
package cn.cylemex.news.ui.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.cylemex.theme.getAppTheme
import cn.cylemex.theme.primaryBlue

/**
 * 实名信息表单列。
 */
@Composable
internal fun ColumnScope.PublishScreenFormColumn(
    isAnonymous: MutableState<Boolean>,
    name: MutableState<String>,
    idCard: MutableState<String>,
) {
    // Horizontal padding of 12dp insets every row, divider and field from the parent's edges; rows
    // then fill that inset width.
    Column(
        modifier = Modifier.padding(horizontal = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // SpaceBetween pushes the label to the start and the switch to the end of the full-width
        // row.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = "启用实名",
                color = getAppTheme().textPrimary,
                fontSize = 14.sp,
            )

            // The state is inverted in both directions. With isAnonymous true the switch shows
            // off; tapping it passes it = true, which stores isAnonymous = false and makes the
            // input rows appear.
            Switch(
                checked = !isAnonymous.value,
                onCheckedChange = { isAnonymous.value = !it },
                modifier = Modifier
                    .padding(vertical = 2.dp)
                    .graphicsLayer {
                        // graphicsLayer scaling shrinks only the drawing to 70 percent; layout
                        // still measures the unscaled switch, so row height comes from its full
                        // size plus the 2dp vertical padding.
                        scaleX = 0.7f
                        scaleY = 0.7f
                    },
                colors = SwitchDefaults.colors(
                    checkedThumbColor = getAppTheme().surface,  // 开关圆点颜色
                    checkedTrackColor = primaryBlue,
                    uncheckedThumbColor = getAppTheme().surface,        // 开关圆点颜色
                    uncheckedTrackColor = getAppTheme().textTertiary,
                ),
            )
        }

        // Any text already typed stays in name and idCard while hidden and shows again when
        // real-name is switched back on.
        if (!isAnonymous.value) {
            HorizontalDivider(
                thickness = 0.5.dp,
                color = getAppTheme().divider,
            )

            // Same row layout as the toggle row, with a fixed-width label and a field that takes
            // the rest.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The fixed 68dp label width lines up the start edges of both text fields across
                // the two rows.
                Text(
                    text = "姓名",
                    modifier = Modifier.width(68.dp),
                    color = getAppTheme().textPrimary,
                    fontSize = 13.sp,
                    textAlign = TextAlign.Start,
                )

                // weight(1f) gives the field all width left after the 68dp label. Each keystroke
                // is stored as is, with no trimming or validation. Transparent indicator colors
                // hide the outline border, and transparent containers let the row background show
                // through.
                OutlinedTextField(
                    value = name.value,
                    onValueChange = { name.value = it },
                    modifier = Modifier.weight(1f),
                    textStyle = TextStyle(fontSize = 13.sp),
                    singleLine = true,
                    shape = RoundedCornerShape(4.dp),
                    placeholder = {
                        Text(
                            text = "请输入姓名",
                            fontSize = 13.sp,
                        )
                    },
                    colors = TextFieldDefaults.colors(
                        focusedContainerColor = Color.Transparent,
                        unfocusedContainerColor = Color.Transparent,
                        focusedIndicatorColor = Color.Transparent,      // 下划线颜色
                        unfocusedIndicatorColor = Color.Transparent,
                    ),
                )
            }

            // Separates the name row from the ID number row, styled like the first divider.
            HorizontalDivider(
                thickness = 0.5.dp,
                color = getAppTheme().divider,
            )

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = "身份证号",
                    modifier = Modifier.width(68.dp),
                    color = getAppTheme().textPrimary,
                    fontSize = 13.sp,
                    textAlign = TextAlign.Start,
                )

                // KeyboardType.Number only asks the soft keyboard for a numeric layout;
                // onValueChange stores whatever text arrives, with no character filter or length
                // limit.
                OutlinedTextField(
                    value = idCard.value,
                    onValueChange = { idCard.value = it },
                    modifier = Modifier.weight(1f),
                    textStyle = TextStyle(fontSize = 13.sp),
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    shape = RoundedCornerShape(4.dp),
                    placeholder = {
                        Text(
                            text = "请输入身份证号",
                            fontSize = 13.sp,
                        )
                    },
                    colors = TextFieldDefaults.colors(
                        focusedContainerColor = Color.Transparent,
                        unfocusedContainerColor = Color.Transparent,
                        focusedIndicatorColor = Color.Transparent,      // 下划线颜色
                        unfocusedIndicatorColor = Color.Transparent,
                    ),
                )
            }
        }
    }
}
