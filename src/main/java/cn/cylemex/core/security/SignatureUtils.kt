/*
 * Checks whether the installed package is signed by an expected certificate, and probes the
 * process and device for debugging, hooking frameworks and root. verifyAppIntegrity reads the
 * signing certificates from PackageManager and hashes each one into SHA-1, SHA-256 and MD5 hex. It
 * compares those hashes with the caller's fingerprint, then runs the environment probes
 * independently of that comparison. SecurityCheckResult turns the resulting flags into user-facing
 * risk texts. No state is kept between calls, so every call repeats each lookup and probe.
 */
package cn.cylemex.core.security

import android.app.Activity
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import android.os.Debug
import java.io.File
import java.security.MessageDigest

/**
 * 应用签名与运行环境检测
 */
object SignatureUtils {

    /** 签名指纹：大写十六进制、无冒号 */
    data class SignatureInfo(val sha1: String, val sha256: String, val md5: String)

    /**
     * 校验签名并检测运行环境
     *
     * @param isDebugBuild 是否调试包；为 false 时按发布包规则，带 debuggable 标志视为风险
     */
    fun verifyAppIntegrity(context: Context, expected: SignatureInfo, isDebugBuild: Boolean): SecurityCheckResult {
        val signatureValid = try {
            // The comparison uses data class equality, so all three digests must match a single
            // certificate. The expected value first loses its colons and is uppercased to match
            // digest's output; for example "ab:cd" becomes "ABCD".
            getSigningSignatures(context).any { fingerprintOf(it) == normalize(expected) }
        } catch (e: Exception) {
            // A package lookup or hashing failure counts as a mismatch instead of propagating.
            false
        }
        val debuggable = (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        /**
         * debuggableFlagDetected is raised only for a non-debug build whose manifest flag is set,
         * so a debug build never reports it.
         */
        return SecurityCheckResult(
            signatureValid = signatureValid,
            debuggableFlagDetected = debuggable && !isDebugBuild,
            debuggerDetected = Debug.isDebuggerConnected() || Debug.waitingForDebugger(),
            fridaDetected = isFridaPresent(),
            xposedDetected = isXposedPresent(),
            rootDetected = isRooted(),
        )
    }

    /** 安装来源包名，未知时为 null */
    fun getInstallerSource(context: Context): String? = try {
        val pm = context.packageManager
        // API 30 and above use InstallSourceInfo; any lookup exception, such as an unknown
        // package, makes the result null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            pm.getInstallSourceInfo(context.packageName).installingPackageName
        } else {
            @Suppress("DEPRECATION")
            pm.getInstallerPackageName(context.packageName)
        }
    } catch (e: Exception) {
        null
    }

    @Suppress("DEPRECATION")
    private fun getSigningSignatures(context: Context): List<Signature> {
        val pm = context.packageManager
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // With several signers, the current APK signers are checked; otherwise the rotation
            // history is used, so a match with any past or current certificate passes.
            val info = pm.getPackageInfo(context.packageName, PackageManager.GET_SIGNING_CERTIFICATES).signingInfo
                ?: return emptyList()
            (if (info.hasMultipleSigners()) info.apkContentsSigners else info.signingCertificateHistory)
                ?.toList().orEmpty()
        } else {
            // A null signatures array becomes an empty list, which makes the any() check false.
            pm.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES).signatures?.toList().orEmpty()
        }
    }

    private fun fingerprintOf(signature: Signature): SignatureInfo {
        val cert = signature.toByteArray()
        return SignatureInfo(digest("SHA-1", cert), digest("SHA-256", cert), digest("MD5", cert))
    }

    private fun normalize(info: SignatureInfo) = SignatureInfo(
        info.sha1.replace(":", "").uppercase(),
        info.sha256.replace(":", "").uppercase(),
        info.md5.replace(":", "").uppercase(),
    )

    /**
     * Each byte becomes two uppercase hex digits with no separator; for example, bytes 0x0A and
     * 0xFF give "0AFF", and SHA-256 yields 64 characters.
     */
    private fun digest(algorithm: String, bytes: ByteArray): String =
        MessageDigest.getInstance(algorithm).digest(bytes).joinToString("") { "%02X".format(it) }

    private fun isFridaPresent(): Boolean = try {
        // The process memory map is scanned line by line, ignoring case; an unreadable file means
        // nothing is detected.
        File("/proc/self/maps").useLines { lines -> lines.any { it.contains("frida", ignoreCase = true) } }
    } catch (e: Exception) {
        false
    }

    private fun isXposedPresent(): Boolean = try {
        // Loading succeeds only if the class is reachable from this class loader; Throwable is
        // caught so that linkage errors also count as absent.
        Class.forName("de.robv.android.xposed.XposedBridge")
        true
    } catch (e: Throwable) {
        false
    }

    /**
     * Only the existence of these fixed paths is checked.
     */
    private fun isRooted(): Boolean =
        listOf("/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk").any { File(it).exists() }

    /**
     * 检测结果
     */
    data class SecurityCheckResult(
        val signatureValid: Boolean,
        val debuggableFlagDetected: Boolean,
        val debuggerDetected: Boolean,
        val fridaDetected: Boolean,
        val xposedDetected: Boolean,
        val rootDetected: Boolean,
    ) {
        val riskDescriptions: List<String>
            get() = buildList {
                if (!signatureValid) add("签名不匹配")
                if (debuggableFlagDetected) add("发布包带有调试标志")
                if (debuggerDetected) add("检测到调试器")
                if (fridaDetected) add("检测到 Frida")
                if (xposedDetected) add("检测到 Xposed")
                if (rootDetected) add("设备已 Root")
            }

        fun hasRisk(): Boolean = riskDescriptions.isNotEmpty()

        companion object {
            fun performFullCheck(activity: Activity, expected: SignatureInfo, isDebugBuild: Boolean): SecurityCheckResult =
                verifyAppIntegrity(activity, expected, isDebugBuild)
        }
    }
}
