package cn.cylemex.core.utils

import androidx.core.text.HtmlCompat

/**
 * 去掉 HTML 标签，得到纯文本
 */
fun String.htmlToPlainText(): String =
    HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY).toString().trim()
