/*
 * Reacts to a flow of code-send results: a true result shows a success toast, then passes the
 * stored phone number and target page to the verify callback.
 */
package cn.cylemex.user.ui.component

import android.content.Context
import android.widget.Toast
import cn.cylemex.user.ui.router.CodeInputEnum
import kotlinx.coroutines.flow.FlowCollector

/**
 * 收集器用于监听验证码发送结果，并在发送成功时执行相应操作。
 *
 * @param context Android上下文，用于显示Toast提示。
 * @param onVerify 验证回调函数，接受手机号码和下一步页面枚举作为参数。
 * @param phone 用户输入的手机号码。
 * @param next 下一步页面枚举，表示验证完成后应跳转的目标页面。
 */
class SendCodeResultCollector(
    private val context: Context,
    private val onVerify: (phone: String, next: CodeInputEnum) -> Unit,
    private val phone: String,
    private val next: CodeInputEnum,
) : FlowCollector<Boolean> {
    override suspend fun emit(sent: Boolean) {
        // A false result does nothing, so a failed send brings no message and no navigation.
        if (sent) {
            Toast.makeText(context, "验证码发送成功！", Toast.LENGTH_SHORT).show()
            onVerify(phone, next)
        }
    }
}
