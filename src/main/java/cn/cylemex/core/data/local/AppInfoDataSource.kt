/*
 * Declares the app-wide settings store: site and region ids, agreement links, the first-agreement
 * flag, device id and share data. AppInfoManager implements it with encrypted preferences.
 * initFirst and initPrivacyPolicy are its setup steps.
 */
package cn.cylemex.core.data.local

import cn.cylemex.core.data.model.AppBaseInfo
import cn.cylemex.core.data.model.AppConfigEntity

/**
 * 应用级全局信息封装
 */
interface AppInfoDataSource {
    /**
     * 站点信息
     */
    var appBaseInfo: AppBaseInfo?

    val regionId: Long

    /**
     * regionId and siteId are non-null; the implementation reports 0 when they are unset.
     */
    val siteId: Long

    /**
     * 扩展数据
     */
    val extData: AppConfigEntity?

    /**
     * 第一次安装
     */
    var firstAgreement: Boolean

    /**
     * 用户协议
     */
    val userAgreementUrl: String?

    /**
     * 隐私协议
     */
    val serviceAgreement: String?

    /**
     * 启动协议
     */
    val startAgreement: String?

    /**
     * 设备id
     */
    var deviceId: String?

    /**
     * ID
     */
    var wxAppId: String

    /**
     * 分享缩略图
     */
    var shareIconUrl: String?

    var userStyleMessageFlag: Boolean



    /**
     * 初始化数据
     */
    fun initFirst()

    /**
     * 初始化隐私政策
     */
    fun initPrivacyPolicy()
}
