package cn.cylemex.core.utils

import cn.hutool.crypto.symmetric.AES

/**
 * 加密接口（app/encrypt/...）用的 AES 工具：AES/ECB/PKCS5Padding（hutool AES 的默认模式），
 * 明文为 UTF-8 JSON，密文为十六进制。
 *
 * 密钥与服务端共用，不写在代码里：由系统属性 cylemex.aesKey（16 字节）给出；
 * 未设置时加密接口调用失败并给出明确的错误。
 */
object AESUtil {

    private const val KEY_PROPERTY = "cylemex.aesKey"

    private val aes: AES by lazy { getSharedAes() }

    @JvmStatic
    fun getSharedAes(): AES {
        val key = System.getProperty(KEY_PROPERTY)
        check(!key.isNullOrEmpty()) { "未配置 AES 密钥（系统属性 $KEY_PROPERTY），无法调用加密接口" }
        return AES(key.toByteArray(Charsets.UTF_8))
    }

    fun encryptHex(data: String): String = aes.encryptHex(data)

    /** 接受十六进制或 Base64 密文 */
    fun decryptStr(data: String): String = aes.decryptStr(data)
}
