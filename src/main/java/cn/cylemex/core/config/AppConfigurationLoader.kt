/*
 * Reads assets/config.json into three config objects: the main app settings, the header look and
 * the news list style. On its first call, each loader method opens and parses the whole file on
 * its own. It then pulls out its section using lenient casts that fall back to defaults, and keeps
 * the result in its own field. Later calls on the same instance return that object without reading
 * assets again. The three caches are independent, so the methods can be called in any order.
 */
package cn.cylemex.core.config

import android.content.Context
import com.google.gson.Gson

/**
 * 应用配置加载器
 *
 * 从 assets/config.json 加载应用主配置（Tab 配置、APP ID 等）、Header 外观配置与新闻样式配置。
 * 结果缓存在实例内，避免重复读取 assets 和 Gson 解析。
 */

class AppConfigurationLoader(private val context: Context) {
    /**
     * Null means not loaded yet, or the last attempt threw before the result was stored.
     */
    private var cachedConfig: AppConfig? = null
    private var cachedHeaderConfig: HeaderConfig? = null
    private var cachedNewsStyleConfig: NewsStyleConfig? = null

    /**
     * 加载应用主配置，包含 Tab 列表、APP ID 等信息
     */
    fun load(): AppConfig {
        cachedConfig?.let { return it }
        // The file is read and parsed again here even if another loader method already parsed it,
        // because only the finished config objects are cached.
        val json = context.assets.open("config.json").bufferedReader().use { it.readText() }
        // Gson turns JSON objects into maps and every JSON number into Double, which is why
        // numeric fields below go through Number.toInt.
        val root = Gson().fromJson(json, Map::class.java) as Map<String, Any?>

        // 平台基础配置
        val tabs = (root["tabs"] as? List<Map<String, Any?>>)?.map { item ->
            TabConfig(
                title = item["title"] as String,
                icon = item["icon"] as String,
                router = item["router"] as String,
                params = item["params"] as? Map<String, Any> ?: emptyMap(),
                statusBarStyle = item["statusBarStyle"] as? String,
            )
        } ?: emptyList()

        // Missing or wrongly typed top-level fields fall back to empty strings, "bottom" and 2. A
        // splashDuration of 2.7 becomes 2 because toInt truncates.
        val cached = AppConfig(
            wxAppId = root["wxAppId"] as? String ?: "",
            qqAppId = root["qqAppId"] as? String ?: "",
            statisticKey = root["statisticKey"] as? String ?: "",
            icp = root["icp"] as? String ?: "",
            newLicenseNumber = root["newLicenseNumber"] as? String ?: "",
            tabs = tabs,
            splashMode = root["splashMode"] as? String ?: "bottom",
            splashDuration = (root["splashDuration"] as? Number)?.toInt() ?: 2,
            // SSL Pinning 证书指纹列表，只保留字符串指纹，丢弃空列表
            certPins = (root["certPins"] as? Map<*, *>)?.mapNotNull { (k, v) ->
                val domain = k as? String ?: return@mapNotNull null
                // Non-string entries are dropped, and a domain whose value is not a list is
                // skipped entirely.
                val pins = (v as? List<*>)?.filterIsInstance<String>() ?: return@mapNotNull null
                // For example, {"a.com": ["x", 1], "b.com": []} yields only a.com to ["x"],
                // because b.com ends up with no pins.
                if (pins.isEmpty()) null else domain to pins
            }?.toMap() ?: emptyMap(),
        )
        // The result is stored only after parsing succeeds, so an exception from assets or Gson
        // leaves the cache empty and the next call tries again.
        cachedConfig = cached
        return cached
    }

    /**
     * 加载 Header 外观配置（风格、颜色、背景图等）。
     * 从 config.json 的 header 节点读取，缺失时使用默认值。
     */
    fun loadHeaderConfig(): HeaderConfig {
        cachedHeaderConfig?.let { return it }
        val json = context.assets.open("config.json").bufferedReader().use { it.readText() }
        val root = Gson().fromJson(json, Map::class.java) as Map<String, Any?>

        val headerMap = root["header"] as? Map<String, Any?>
        // Bottom navigation colours come from the root rather than the header node, so both
        // branches below keep them.
        val selectedColor = root["bottomNavSelectedColor"] as? String
        val unselectedColor = root["bottomNavUnselectedColor"] as? String
        val cached = if (headerMap != null) {
            // Inside an existing header node, unset values fall back to style 0, indicator shown,
            // not bold and 16 for both font sizes.
            HeaderConfig(
                headerStyle = (headerMap["headerStyle"] as? Number)?.toInt() ?: 0,
                backImg = headerMap["backImg"] as? String,
                logoImg = headerMap["logoImg"] as? String,
                searchBgColor = headerMap["searchBgColor"] as? String,
                searchTextColor = headerMap["searchTextColor"] as? String,
                tabBgColor = headerMap["tabBgColor"] as? String,
                tabSelectedColor = headerMap["tabSelectedColor"] as? String,
                tabUnselectedColor = headerMap["tabUnselectedColor"] as? String,
                searchIconColor = headerMap["searchIconColor"] as? String,
                showIndicator = headerMap["showIndicator"] as? Boolean ?: true,
                selectedBold = headerMap["selectedBold"] as? Boolean ?: false,
                selectedFontSize = (headerMap["selectedFontSize"] as? Number)?.toInt() ?: 16,
                unSelectedFontSize = (headerMap["unSelectedFontSize"] as? Number)?.toInt() ?: 16,
                overlayColor = headerMap["overlayColor"] as? String,
                indicatorColor = headerMap["indicatorColor"] as? String,
                bottomNavSelectedColor = selectedColor,
                bottomNavUnselectedColor = unselectedColor,
            )
        } else {
            // Without a header node, every other field takes the HeaderConfig constructor
            // defaults.
            HeaderConfig(
                bottomNavSelectedColor = selectedColor,
                bottomNavUnselectedColor = unselectedColor,
            )
        }
        cachedHeaderConfig = cached
        return cached
    }

    /**
     * 加载新闻样式配置。
     * 从 config.json 的 newsStyleConfig 节点读取，缺失时使用默认值。
     */
    fun loadNewsStyleConfig(): NewsStyleConfig {
        cachedNewsStyleConfig?.let { return it }
        val json = context.assets.open("config.json").bufferedReader().use { it.readText() }
        val root = Gson().fromJson(json, Map::class.java) as Map<String, Any?>

        val styleMap = root["newsStyleConfig"] as? Map<String, Any?>
        val cached = if (styleMap != null) {
            // Inside an existing node, missing or non-boolean flags become false, except the
            // detail read count and hot layout flags, which become true.
            NewsStyleConfig(
                showItemIconFlag = styleMap["showItemIconFlag"] as? Boolean ?: false,
                showItemReadNumberFlag = styleMap["showItemReadNumberFlag"] as? Boolean ?: false,
                showOnlyTextReadNumberFlag = styleMap["showOnlyTextReadNumberFlag"] as? Boolean ?: false,
                singleImageInLeftFlag = styleMap["singleImageInLeftFlag"] as? Boolean ?: false,
                detailReadNumberShowFlag = styleMap["detailReadNumberShowFlag"] as? Boolean ?: true,
                showHotLayoutFlag = styleMap["showHotLayoutFlag"] as? Boolean ?: true,
            )
        } else {
            // Without the node, all flags take the NewsStyleConfig constructor defaults.
            NewsStyleConfig()
        }
        cachedNewsStyleConfig = cached
        return cached
    }
}
