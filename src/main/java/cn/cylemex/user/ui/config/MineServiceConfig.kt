/*
 * Holds a fixed lookup of service entries keyed by string id and builds the service lists for the
 * personal center from it. Callers either pick one of two default lists or resolve ids directly.
 * Raw configuration is first turned into ServiceConfig objects by parseServiceConfigs.
 * getServicesWithConfig then merges those configs onto a default list: it renames entries that
 * match and appends extra entries that serviceMap knows. Ids that are absent from the lookup are
 * dropped rather than raising an error.
 */
package cn.cylemex.user.ui.config

/**
 * 个人服务配置
 *
 * @Description: 管理个人中心服务列表数据、默认配置、服务映射
 */
object MineServiceConfig {

    /**
     * 服务映射表
     */
    private val serviceMap = mapOf(
        "message" to ServiceItem("message", "消息", 2131231281),
        "history" to ServiceItem("history", "浏览历史", 2131231283),
        "location" to ServiceItem("location", "同城", 2131231280),
        "like" to ServiceItem("like", "点赞", 2131231279),
        "comment" to ServiceItem("comment", "评论", 2131231278),
        "report" to ServiceItem("report", "举报投诉", 2131231284),
        "publish" to ServiceItem("publish", "问政/爆料", 2131231284),
        "read_history" to ServiceItem("read_history", "阅读历史", 2131231283),
        "focus" to ServiceItem("focus", "我的关注", 2131231281),
        "thumb_history" to ServiceItem("thumb_history", "我的点赞", 2131231279),
        "comment_history" to ServiceItem("comment_history", "我的评论", 2131231278),
        "scan" to ServiceItem("scan", "扫一扫", 2131231111),
        "share" to ServiceItem("share", "分享", 2131231254),
        "video" to ServiceItem("video", "视频会议", 2131231287)
    )

    /**
     * 获取样式A的默认服务
     */
    fun getDefaultStyleAServices(): List<ServiceItem> {
        // All four keys used here are present in serviceMap, so the non-null assertions hold, and
        // the list order is the order returned.
        return listOf(
            serviceMap["read_history"]!!,
            serviceMap["focus"]!!,
            serviceMap["thumb_history"]!!,
            serviceMap["comment_history"]!!
        )
    }

    /**
     * 获取样式B的默认服务
     */
    fun getDefaultStyleBServices(): List<ServiceItem> {
        return listOf(
            serviceMap["message"]!!,
            serviceMap["history"]!!,
            serviceMap["like"]!!,
            serviceMap["comment"]!!,
            serviceMap["report"]!!
        )
    }

    /**
     * 根据服务ID列表获取服务项
     */
    fun getServices(serviceIds: List<String>): List<ServiceItem> {
        // Unknown ids are skipped, while input order and duplicates are kept, so ["scan", "x",
        // "scan"] gives two scan items.
        return serviceIds.mapNotNull { serviceMap[it] }
    }

    /**
     * 合并默认服务与服务配置
     */
    fun getServicesWithConfig(
        defaultServices: List<ServiceItem>,
        configs: List<ServiceConfig>
    ): List<ServiceItem> {
        val mergedServices = defaultServices.toMutableList()
        // associateBy keeps the last config for a repeated id, so a later entry's name wins.
        val serviceConfigMap = configs.associateBy { it.id }

        mergedServices.indices.forEach { index ->
            val service = mergedServices[index]
            // Only a non-null name replaces the default one, and the id and icon stay those of the
            // default entry.
            serviceConfigMap[service.id]?.name?.let { name ->
                mergedServices[index] = service.copy(name = name)
            }
        }

        // Known ids that are not yet present are appended in config order, so defaults [message]
        // with configs [scan] give [message, scan]. A repeated id is added only once because the
        // none check sees the first copy, and ids missing from serviceMap are ignored.
        configs.forEach { serviceConfig ->
            if (mergedServices.none { it.id == serviceConfig.id }) {
                serviceMap[serviceConfig.id]?.let { defaultService ->
                    val name = serviceConfig.name ?: defaultService.name
                    mergedServices.add(defaultService.copy(name = name))
                }
            }
        }

        return mergedServices
    }

    /**
     * 解析服务配置
     */
    fun parseServiceConfigs(rawConfigs: List<Any?>): List<ServiceConfig> {
        // Accepts either a bare id string or a map with a string "id" plus optional "name" and
        // "params". Anything else, including a map without a string id, is dropped.
        return rawConfigs.mapNotNull { config ->
            when (config) {
                is String -> ServiceConfig(id = config)
                is Map<*, *> -> {
                    val id = config["id"] as? String
                    if (id != null) {
                        ServiceConfig(
                            id = id,
                            name = config["name"] as? String,
                            params = config["params"] as? Map<String, Any>
                        )
                    } else null
                }
                else -> null
            }
        }
    }

    /**
     * 服务项
     */
    data class ServiceItem(
        val id: String,
        val name: String,
        val iconRes: Int
    )

    /**
     * 服务配置
     */
    data class ServiceConfig(
        val id: String,
        val name: String? = null,
        val params: Map<String, Any>? = null
    )
}
