/*
 * Wraps one of three login-screen calls as a no-argument function, so it can be handed to UI code
 * and run later. Each public constructor fixes a branch number and packs its arguments into shared
 * slots. invoke casts those slots back to their original types and calls the matching function.
 */
package cn.cylemex.user.ui.screen

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import cn.cylemex.core.wx.WeChatBindHandler
import cn.cylemex.user.data.module.WeChatCheckEntity
import cn.cylemex.user.ui.viewmodel.LoginViewModel
import kotlin.jvm.internal.Ref

/**
 * Deferred actions of the login screens; [branch] selects which call runs.
 */
class ScreenAction private constructor(
    private val branch: Int,
    private val first: Any?,
    private val second: Any?,
    private val state: MutableState<*>,
    private val third: Any?
) : Function0<Any?> {

    constructor(context: Context, viewModel: LoginViewModel, state: MutableState<*>, bindState: State<*>) :
        this(2, context, viewModel, state, bindState)

    /**
     * Branch 0 stores viewModel in the second slot and onResult in the third, so the stored order
     * differs from the parameter order; invoke casts with that stored layout.
     */
    constructor(entity: WeChatCheckEntity, state: MutableState<*>, viewModel: LoginViewModel, onResult: Function4<*, *, *, *, *>) :
        this(0, entity, viewModel, state, onResult)

    /**
     * Branch 1 keeps the handler in the third slot, and invoke passes state last to
     * startWeChatBind.
     */
    constructor(ref: Ref.ObjectRef<*>, context: Context, handler: WeChatBindHandler, state: MutableState<*>) :
        this(1, ref, context, state, handler)

    override fun invoke(): Any? = when (branch) {
        0 -> handleWeChatCheck(first as WeChatCheckEntity, state, second as LoginViewModel, third as Function4<*, *, *, *, *>)
        1 -> startWeChatBind(first as Ref.ObjectRef<*>, second as Context, third as WeChatBindHandler, state)
        else -> bindPhone(first as Context, second as LoginViewModel, state, third as State<*>)
    }
}
