/*
 * Drives the splash and main-entry screen: on creation it fetches start info and tab settings, and
 * it exposes agreement URLs, first-launch status, update and download state and ad info as
 * StateFlows for the UI to observe. Startup work after consent runs through either initInfo or
 * onPrivacyPolicyAccepted, which share the SDK setup, update check and content-ad load. The
 * download flags hold no download logic; the UI reports progress back through the download methods
 * in order: start, progress, then finish or failure, then installComplete.
 */
package cn.cylemex.dcy.base.ui.splash

import androidx.lifecycle.viewModelScope
import cn.cylemex.core.config.AppConfig
import cn.cylemex.core.config.TabConfig
import cn.cylemex.core.data.local.AccountManager
import cn.cylemex.core.data.local.AppInfoDataSource
import cn.cylemex.core.data.local.UserLocalDataSource
import cn.cylemex.core.data.repository.TokenRepository
import cn.cylemex.core.router.uniapp.IUniAppInitializer
import cn.cylemex.core.ui.BaseViewModel
import cn.cylemex.core.utils.UiEffect
import cn.cylemex.core.utils.handle
import cn.cylemex.dcy.base.data.model.AdInfoEntity
import cn.cylemex.dcy.base.data.model.VersionEntity
import cn.cylemex.dcy.base.data.repository.AppStartRepository
import cn.cylemex.dcy.base.statistics.AppUsageStatisticManager
import cn.cylemex.user.data.repository.LoginRepository
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.tencent.tauth.Tencent
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class MainViewModel @Inject constructor(
    private val startRepository: AppStartRepository,
    private val appInfoManager: AppInfoDataSource,
    private val loginRepository: LoginRepository,
    private val tokenRepository: TokenRepository,
    private val userLocalDataSource: UserLocalDataSource, private val appConfig: AppConfig,
) : BaseViewModel() {

    private val _adInfo = MutableStateFlow<AdInfoEntity?>(null)

    /**
     * True until the stored firstAgreement flag is set; onPrivacyPolicyAccepted flips it to false
     * for the current session.
     */
    private val _isFirstLaunch = MutableStateFlow(
        !appInfoManager.firstAgreement
    )
    val isFirstLaunch: StateFlow<Boolean> = _isFirstLaunch

    /**
     * Seeded from the local store so the UI has a value before loadStartInfo completes.
     */
    private val _userAgreementUrl = MutableStateFlow(appInfoManager.userAgreementUrl)
    val userAgreementUrl: StateFlow<String?> = _userAgreementUrl

    private val _serviceAgreementUrl = MutableStateFlow(appInfoManager.serviceAgreement)
    val serviceAgreementUrl: StateFlow<String?> = _serviceAgreementUrl

    /**
     * Stays true until the start-info request returns, whether it succeeded or failed.
     */
    private val _isLoadingUrls = MutableStateFlow(true)
    val isLoadingUrls: StateFlow<Boolean> = _isLoadingUrls

    private val _tabConfigs = MutableStateFlow<List<TabConfig>>(emptyList())
    val tabConfigs: StateFlow<List<TabConfig>> = _tabConfigs

    private val _versionEntity = MutableStateFlow<VersionEntity?>(null)
    val versionEntity: StateFlow<VersionEntity?> = _versionEntity

    private val _showUpdateDialog = MutableStateFlow(false)
    val showUpdateDialog: StateFlow<Boolean> = _showUpdateDialog

    private val _isDownloading = MutableStateFlow(false)
    val isDownloading: StateFlow<Boolean> = _isDownloading

    private val _downloadProgress = MutableStateFlow(0)
    val downloadProgress: StateFlow<Int> = _downloadProgress

    private val _isDownloadReady = MutableStateFlow(false)
    val isDownloadReady: StateFlow<Boolean> = _isDownloadReady

    /**
     * Both calls run on construction; loadStartInfo is asynchronous, while the tab list is filled
     * at once.
     */
    init {
        loadStartInfo()
        getAppTabConfig()
    }

    private fun initUniAppSdk() {
        try {
            // Resolves the initializer through an ARouter path; the safe cast leaves it null if
            // the route gives nothing or another type, and then no SDK call is made.
            val uniAppInitializer = ARouter.getInstance().build("/uniapp/initializer").navigation() as? IUniAppInitializer
            uniAppInitializer?.uniSdkInitializer()
            LogUtils.d("WYC uniApp SDK 初始化完成")
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.d("WYC uniApp SDK 初始化失败 ${e.message}")
        }
    }

    /**
     * Both branches re-read the URLs from appInfoManager, so the flows show whatever it holds
     * after the request, even on failure; a toast is sent only when the error asks for one.
     */
    private fun loadStartInfo() {
        viewModelScope.launch {
            startRepository.getAppStartInfo().handle(
                onSuccess = {
                    _userAgreementUrl.value = appInfoManager.userAgreementUrl
                    _serviceAgreementUrl.value = appInfoManager.serviceAgreement
                },
                onFailure = { error ->
                    _userAgreementUrl.value = appInfoManager.userAgreementUrl
                    _serviceAgreementUrl.value = appInfoManager.serviceAgreement
                    if (error.showErrorMessage) {
                        sendUiEffect(UiEffect.ShowToast("启动错误：${error.exception.message}"))
                    }
                }
            )
            _isLoadingUrls.value = false
        }
    }

    /**
     * Resets progress to 0 and clears any earlier ready state, so a retry after downloadFailed
     * starts clean.
     */
    fun startDownload() {
        _isDownloading.value = true
        _isDownloadReady.value = false
        _downloadProgress.value = 0
    }

    fun updateDownloadProgress(progress: Int) {
        _downloadProgress.value = progress
    }

    /**
     * Expected after startDownload; marks the file ready so the UI can offer install.
     */
    fun finishDownload() {
        _isDownloading.value = false
        _isDownloadReady.value = true
    }

    /**
     * Also closes the update dialog, ending the update flow.
     */
    fun installComplete() {
        _isDownloadReady.value = false
        _showUpdateDialog.value = false
    }

    fun downloadFailed() {
        _isDownloading.value = false
        _isDownloadReady.value = false
    }

    /**
     * The dialog is shown only when the server version is strictly newer: versionNo 12 against
     * installed 11 shows it, while 11 against 11 does nothing. Failures are silently ignored.
     */
    fun checkAppUpdate() {
        viewModelScope.launch {
            startRepository.checkUpdate().handle(
                onSuccess = {
                    val versionData = it.data
                    if (versionData  .versionNo > AppUtils.getAppVersionCode()) {
                        _versionEntity.value = versionData
                        _showUpdateDialog.value = true
                    }
                },
                onFailure = {

                }
            )
        }
    }

    fun dismissUpdateDialog() {
        _showUpdateDialog.value = false
    }

    val adInfo: StateFlow<AdInfoEntity?> = _adInfo

    /**
     * Synchronously copies the configured tabs; no network request is made.
     */
    fun getAppTabConfig() {
        LogUtils.d("TAG", "getAppTabConfig: ${appConfig.tabs}")
        _tabConfigs.value = appConfig.tabs
    }

    /**
     * A null or blank token marks the user logged out without any request. If the user-info call
     * fails, stored user data and the token are wiped, so the next launch also takes the
     * blank-token path.
     */
    fun getUserInfo() {
        val token = tokenRepository.token
        if (token.isNullOrBlank()) {
            AccountManager.setLoggedIn(false)
            return
        }

        viewModelScope.launch {
            loginRepository.getUserInfo().handle(
                onSuccess = {
                    AccountManager.setLoggedIn(true)
                },
                onFailure = {
                    AccountManager.setLoggedIn(false)
                    userLocalDataSource.cleanUserInfo()
                    tokenRepository.token = null
                }
            )
        }
    }

    /**
     * Startup path for a user who has already consented: it also refreshes login state and
     * initializes the privacy policy, then runs the same SDK, update and ad steps as
     * onPrivacyPolicyAccepted.
     */
    fun initInfo() {
        getUserInfo()
        appInfoManager.initPrivacyPolicy()
        Tencent.setIsPermissionGranted(true)
        AppUsageStatisticManager.setPrivacyPolicyAccepted(true)
        initUniAppSdk()
        checkAppUpdate()
        loadContentAdList()
    }

    /**
     * On failure adInfo keeps its previous value, null if nothing has loaded yet.
     */
    fun loadAdInfo() {
        viewModelScope.launch {
            startRepository.getADInfo().handle(
                onSuccess = {
                    val data = it.data
                    _adInfo.value = data
                },
                onFailure = {
                    println("ad error $it")
                },
            )
        }
    }

    /**
     * Only logs the result; the list is not stored in any flow here.
     */
    fun loadContentAdList() {
        viewModelScope.launch {
            startRepository.getContentAdList().handle(
                onSuccess = {
                    val data = it.data
                    LogUtils.d("ContentAdvert", "loadContentAdList success, data size: ${data?.size}")
                },
                onFailure = {
                    LogUtils.e("ContentAdvert", "loadContentAdList failed: ${it.exception.message}", it.exception)
                },
            )
        }
    }

    /**
     * Records first consent through initFirst and hides the agreement UI, then starts the same
     * services as initInfo, but without fetching user info.
     */
    fun onPrivacyPolicyAccepted() {
        appInfoManager.initFirst()
        _isFirstLaunch.value = false

        Tencent.setIsPermissionGranted(true)
        AppUsageStatisticManager.setPrivacyPolicyAccepted(true)
        // 初始化 uni-app SDK
        initUniAppSdk()
        checkAppUpdate()
        loadContentAdList()
    }
}
