/*
 * Checks the app's signing and runtime environment against one fixed set of expected signature
 * fingerprints. verifyOnLaunch runs one integrity check at startup and logs the findings. On a
 * signature mismatch it shows a toast and records the flag in SecurityState without stopping the
 * app. startPeriodicCheck then repeats a fuller check on the main looper every ten seconds for one
 * activity, and handleSecurityRisk either finishes that activity or throws, depending on the first
 * risk it matches. isChecking and checkRunnable keep at most one loop scheduled, and
 * stopPeriodicCheck clears both.
 */
package cn.cylemex.dcy.base.security

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import cn.cylemex.core.security.SignatureUtils
import com.blankj.utilcode.util.LogUtils

object AppSecurityChecker {

    private const val TAG = "AppSecurityChecker"
    /**
     * Used both as the delay before the first check and as the gap between checks.
     */
    private const val CHECK_INTERVAL_MS = 10_000L

    /** 期望的签名指纹 */
    private val expectedSignature = SignatureUtils.SignatureInfo(
        "DFD48283FAA2982ECE829311F957AA3D3BFA0ECF",
        "CF59B7030E891B4C4C0B9E168574A9A1B29FDAD9DD44B40F1F4450A4DE1072E8",
        "479DA0E7972E49F639E516B3B325361D",
    )

    /**
     * Posting to the main looper runs each check, with its toast, finish and throw, on the UI
     * thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var checkRunnable: Runnable? = null
    private var isChecking = false

    fun verifyOnLaunch(application: Application) {
        val result = SignatureUtils.verifyAppIntegrity(application, expectedSignature, false)

        LogUtils.d(
            TAG,
            "启动安全检测: signatureValid=${result.signatureValid}, " +
                "debugger=${result.debuggerDetected}, " +
                "frida=${result.fridaDetected}, " +
                "xposed=${result.xposedDetected}, " +
                "root=${result.rootDetected}, " +
                "installer=${SignatureUtils.getInstallerSource(application)}",
        )

        // A bad signature at launch only warns and sets the SecurityState flag here; acting on it
        // is left to readers of isSignatureInvalid and to the periodic check.
        if (!result.signatureValid) {
            LogUtils.e(TAG, "Apk签名异常，请重新下载！")
            Toast.makeText(application, "Apk签名异常，请重新下载！", Toast.LENGTH_LONG).show()
            SecurityState.markSignatureInvalid()
        }
    }

    fun startPeriodicCheck(activity: Activity) {
        // A second call while a loop is running is ignored, so the activity passed first keeps
        // being checked until stopPeriodicCheck.
        if (isChecking) return
        isChecking = true

        checkRunnable = object : Runnable {
            override fun run() {
                // The loop ends itself once its activity is finishing or destroyed, so no further
                // work is posted against that activity.
                if (activity.isFinishing || activity.isDestroyed) {
                    stopPeriodicCheck()
                    return
                }
                performRuntimeCheck(activity)
                // Reposts only while still enabled, so a stopPeriodicCheck call made in the
                // meantime ends the loop.
                if (isChecking) {
                    handler.postDelayed(this, CHECK_INTERVAL_MS)
                }
            }
        }
        // The first check fires after one full interval, not immediately.
        handler.postDelayed(checkRunnable!!, CHECK_INTERVAL_MS)
    }

    fun stopPeriodicCheck() {
        isChecking = false
        checkRunnable?.let { handler.removeCallbacks(it) }
        checkRunnable = null
    }

    private fun performRuntimeCheck(activity: Activity) {
        val result = SignatureUtils.SecurityCheckResult.performFullCheck(
            activity,
            expectedSignature,
            false,
        )

        // With no risk nothing happens. Otherwise all risk descriptions are joined with ", " into
        // one warning that is logged and toasted before handleSecurityRisk acts.
        if (result.hasRisk()) {
            val message = "安全警告: ${result.riskDescriptions.joinToString(", ")}"
            LogUtils.w(TAG, message)
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()

            handleSecurityRisk(activity, result)
        }
    }

    private fun handleSecurityRisk(
        activity: Activity,
        result: SignatureUtils.SecurityCheckResult,
    ) {
        // Only the first matching branch runs, in this order. A signature mismatch or the
        // debuggable flag finishes the activity. A debugger, Frida or Xposed throws an uncaught
        // RuntimeException on the main thread. A risk that matches no branch gets only the
        // warning.
        when {
            !result.signatureValid -> {
                LogUtils.e(TAG, "签名验证失败，应用退出")
                activity.finish()
            }
            result.debuggableFlagDetected -> {
                LogUtils.e(TAG, "Release 包检测到 debuggable 标志，疑似篡改包，应用退出")
                activity.finish()
            }
            result.debuggerDetected -> {
                LogUtils.e(TAG, "检测到调试器")
                throw RuntimeException("Debugger detected!")
            }
            result.fridaDetected -> {
                LogUtils.e(TAG, "检测到 Frida")
                throw RuntimeException("Frida detected!")
            }
            result.xposedDetected -> {
                LogUtils.e(TAG, "检测到 Xposed")
                throw RuntimeException("Xposed framework detected!")
            }
        }
    }

    /**
     * 安全状态管理
     */
    object SecurityState {
        /**
         * Volatile so a flag set on one thread is seen on others; it stays set until clear is
         * called.
         */
        @Volatile
        private var signatureInvalid: Boolean = false

        fun isSignatureInvalid(): Boolean = signatureInvalid

        fun markSignatureInvalid() {
            signatureInvalid = true
        }

        fun clear() {
            signatureInvalid = false
        }
    }
}
