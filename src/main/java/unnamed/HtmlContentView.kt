/*
 * Renders an HTML fragment inside a WebView in Compose, recoloured to match the app theme, with a
 * skeleton placeholder shown until the page finishes loading. HtmlContentView creates the WebView
 * and configures it through setupWebView. It then loads a full page built by loadHtmlContent,
 * which wraps the fragment in a template whose inline script evens out spacing, resizes images and
 * rewrites colours. onPageFinished clears the loading flag that crossfades away from
 * HtmlSkeletonPlaceholder. Image taps reach openPhotoBrowser through the object registered as
 * "mobile", and link taps go to the caller's handler or else to an external viewer.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

import cn.cylemex.customui.skeleton.SkeletonImage
import cn.cylemex.customui.skeleton.SkeletonParagraph
import cn.cylemex.theme.appTheme

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson

/**
 * HTML内容显示组件
 * 使用WebView显示HTML格式的富文本内容
 * 自动根据主题颜色调整文字、链接和背景色
 */
@Composable
fun HtmlContentView(
    htmlContent: String,
    modifier: Modifier = Modifier,
    onUrlClick: ((String) -> Boolean)? = null
) {
    // The theme colours are read during composition and captured by both the factory and update
    // lambdas, so a recomposition after a theme change reloads the page with the new colours.
    val backgroundColor = appTheme.newHtmlCenterBackground
    val textColor = appTheme.textPrimary
    val linkColor = appTheme.linkColor

    // 内容未加载完成前显示骨架屏
    var isLoading by remember(htmlContent) { mutableStateOf(true) }

    // Box stacks its children in order, so the AndroidView is placed after the skeleton crossfade
    // in the same top-start area.
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // When isLoading turns false the crossfade's content becomes empty, which fades the
        // skeleton out. The flag is remembered per htmlContent, so new content starts again with
        // the skeleton showing.
        androidx.compose.animation.Crossfade(targetState = isLoading, label = "html_loading") { loading ->
            if (loading) {
                HtmlSkeletonPlaceholder()
            }
        }
        AndroidView(
            factory = { ctx ->
                WebView(ctx).apply {
                    setBackgroundColor(backgroundColor.hashCode())
                    // The callback runs from onPageFinished and is the only place in this file
                    // that sets isLoading to false.
                    setupWebView(this, onUrlClick) { isLoading = false }
                    webChromeClient = object : WebChromeClient() {}
                    // The name "mobile" must match the object the page script calls as
                    // mobile.callAndroid(strs, this.src) on an image tap. The lambda receives the
                    // list first and the tapped URL second, and passes them to openPhotoBrowser in
                    // the reverse order.
                    addJavascriptInterface(JsBridge { urls, current -> openPhotoBrowser(current, urls) }, "mobile")
                    // The factory performs the first load itself. AndroidView also invokes update
                    // after the factory, and every update sets isLoading back to true before
                    // reloading, so the skeleton stays visible until onPageFinished fires again.
                    loadHtmlContent(htmlContent, backgroundColor, textColor, linkColor)
                }
            },
            modifier = Modifier.fillMaxWidth(),
            update = { webView ->
                isLoading = true
                webView.loadHtmlContent(htmlContent, backgroundColor, textColor, linkColor)
            }
        )
    }
}

/** HTML内容骨架屏占位 */
@Composable
internal fun HtmlSkeletonPlaceholder() {
    // The layout imitates an article: a two-line title, three four-line paragraphs, an image block
    // 180dp tall and a closing three-line paragraph. It takes no parameters, so it never reflects
    // the real content's length.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 标题模拟块
        SkeletonParagraph(
            lines = 2,
            lineHeight = 18.dp,
            lastLineWidthFraction = 0.4f
        )
        Spacer(Modifier.height(16.dp))
        // 正文段落模拟块
        repeat(3) {
            SkeletonParagraph(
                lines = 4,
                lineHeight = 14.dp,
                lastLineWidthFraction = 0.8f
            )
            Spacer(Modifier.height(12.dp))
        }
        // 图片占位
        SkeletonImage(
            modifier = Modifier
                .fillMaxWidth()
                .height(180.dp)
        )
        Spacer(Modifier.height(12.dp))
        SkeletonParagraph(
            lines = 3,
            lineHeight = 14.dp,
            lastLineWidthFraction = 0.6f
        )
    }
}

/**
 * The lint suppression covers enabling JavaScript below, which the page template needs for its
 * inline script.
 */
@SuppressLint("SetJavaScriptEnabled")
/**
 * 配置WebView设置
 */
private fun setupWebView(
    webView: WebView,
    onUrlClick: ((String) -> Boolean)?,
    onPageLoaded: () -> Unit
) {
    with(webView.settings) {
        // Without JavaScript the template's script would not run, so spacing, image sizing, colour
        // rewriting and image-tap handling would all be lost.
        javaScriptEnabled = true
        domStorageEnabled = true
        // A wide viewport together with overview mode lets the page's width=device-width meta tag
        // decide the layout width.
        useWideViewPort = true
        loadWithOverviewMode = true
        builtInZoomControls = false
        displayZoomControls = false
        // File and content access are turned off, so the page can only load resources by URL, not
        // from local files or content providers.
        allowFileAccess = false
        allowContentAccess = false
        // With this set to false, media in the content may start playing without a tap.
        mediaPlaybackRequiresUserGesture = false
        // 禁用缩放
        setSupportZoom(false)
        // 混合内容仅允许图片、音视频等被动资源
        mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
    }

    webView.webViewClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // This notifies the composable after the superclass handling, which clears the loading
            // flag and removes the skeleton.
            onPageLoaded()
        }

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            // A null request returns false, which lets the WebView handle the navigation itself.
            val url = request?.url?.toString() ?: return false
            // 允许用户处理URL点击
            if (onUrlClick?.invoke(url) == true) {
                return true
            }
            // 默认在外部浏览器中打开链接
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                // FLAG_ACTIVITY_NEW_TASK is added because the WebView's context is not known here
                // to be an Activity, and starting an activity from a non-Activity context needs
                // this flag.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                view?.context?.startActivity(intent)
            } catch (e: Exception) {
                // Any exception, such as having no app that can handle the URL, is only logged.
                LogUtils.e("HtmlContentView", "无法打开链接: $url", e)
            }
            // It returns true even after a failed intent, so links never navigate inside this
            // WebView.
            return true
        }
    }
}

/**
 * 加载HTML内容
 * 抓取计算后的文字/背景颜色按明度重写，跟随深浅色主题，同时保留编辑器内联颜色与图片
 */
private fun WebView.loadHtmlContent(
    htmlContent: String,
    backgroundColor: Color,
    textColor: Color,
    linkColor: Color
) {
    // These hex strings drop alpha and replace the {{...}} placeholders in the template. Kotlin's
    // String.replace swaps every occurrence, so both the CSS and the script receive the same
    // values.
    val bgHex = backgroundColor.toHexString()
    val textHex = textColor.toHexString()
    val linkHex = linkColor.toHexString()

    // 感知亮度（Rec.601），判断背景是否为深色
    val luminance = backgroundColor.red * 0.299f + backgroundColor.green * 0.587f + backgroundColor.blue * 0.114f
    // The value becomes IS_DARK in the script. For example, a background of (0.1, 0.1, 0.1) gives
    // a luminance of 0.1, so the page is dark. Pure white gives 1.0, so it is not.
    val isDark = luminance < 0.5f

    // The script first strips inline horizontal margins and padding from block elements. Next it
    // removes size attributes from images and clears the widths of their ancestors. Images not
    // directly inside a link are collected into one shared array, so a tap sends every collected
    // URL. Colour decisions are gathered from computed styles before any are written. In dark
    // mode, text of rgb(128,0,0) has a luminance of about 0.15, so lighten turns it into
    // rgb(192,128,128). Grey #666666 text has a luminance of 0.4, below 0.65, so it becomes the
    // theme text colour.
    val html = """<!DOCTYPE html>
<html lang="zh">
<head>
    <meta charset="UTF-8">
	<meta name="referrer" content="never">
	<meta http-equiv="X-UA-Compatible" content="IE=Edge">
    <!-- 通用 -->
    <meta name="viewport"
          content="width=device-width,initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0, user-scalable=no,minimal-ui">
    <!--引入CSS-->
 <style>
 html, body { width:100%;margin:0;padding:0;background:{{BG_COLOR}} !important; box-sizing:border-box; overflow-x:hidden; }

/*段落*/
p {
    display: block;
    width: 100%;
    max-width: 100%;
    overflow: hidden;
}
img { border:0; }
img{
    display:block;
    width: 100% !important;
    max-width: 100% !important;
    height: auto !important;
    margin:0 auto;
    box-sizing: border-box;
}
.article img, .article * img, .article > * > img {
    max-width: 100% !important;
    width: 100% !important;
    height: auto !important;
}
.article {
    width: 100%;
    max-width: 100%;
    padding: 0 12px !important;
    box-sizing: border-box;
    overflow: hidden;
    word-break: break-all;
    word-wrap: break-word;
}
/* ———— 强制统一所有子元素的左右边距 ———— */
.article > *,
.article p,
.article blockquote,
.article ul,
.article ol,
.article li,
.article table,
.article figure,
.article figcaption,
.article dl,
.article dd,
.article h1, .article h2, .article h3, .article h4, .article h5, .article h6 {
    margin-left: 0 !important;
    margin-right: 0 !important;
    padding-left: 0 !important;
    padding-right: 0 !important;
}
/* 列表需要保留一点嵌套缩进，但统一用 padding */
.article ul > li {
    margin-left: 0 !important;
    padding-left: 18px !important;
    list-style: disc;
}
.article ol > li {
    margin-left: 0 !important;
    padding-left: 22px !important;
    list-style: decimal;
}
.article > * > video{
    width: 100%;
}

/* 文字默认色只作用于容器，靠继承覆盖无内联色的文字，保留编辑设置的内联彩色（灰度/彩色分类由下方 JS 处理） */
/* 字号只设置基准值，不再用 !important 覆盖后代元素，保证编辑器内联字号（px/pt）、font[size]、em/% 正常生效 */
.article {
    color: {{TEXT_COLOR}};
    font-size: 18px;
    /* 无单位行高，跟随字号自动缩放 */
    line-height: 1.7;
    /* 关闭 WebView 字体自动缩放，避免改写编辑器设定的字号 */
    -webkit-text-size-adjust: 100%;
    text-size-adjust: 100%;
}
/* 链接颜色不再用样式表强制覆盖：样式表规则会压过作者写在 p/外层容器上的颜色，
   导致同一段内容里"颜色写在容器上"的行被改成链接色。是否上链接色交给下方 JS 判断 */
.article a {
    color: inherit;
}

/* 微信公众号文章特殊处理：仅容器级，不再覆盖内部颜色 */
.rich_media_content {
    color:{{TEXT_COLOR}};
    background-color:{{BG_COLOR}};
}

/*视频详情-视频样式*/
.video {
    display: block;
    width: 100%;
    margin-top: 15px;
}

/*iframe*/
iframe {
    display: block;
    width: 100%;
    max-width: 100%;
    height: auto !important;
    margin-top: 15px;
}

.audio{
    display: block;
    width: 100%;
    margin-top: 15px;
    margin:0 auto;
}

/*语音*/
.voice_img{
    width: 18px;
    height: 18px;
    vertical-align: -4px;
    display : none;
}

/*视频下载按钮*/
video::-internal-media-controls-download-button {
    display:none;
}

video::-webkit-media-controls-enclosure {
    overflow:hidden;
}

/*视频样式*/
.article video {
    display: block;
    width:100%;
    margin-top: 15px;
}

.article > * > video {
    display: block;
    width: 100%;
    margin-top: 15px;
}
</style></head> 
<body>
 

<div class="article" id="article" >${htmlContent}<!-- 责任编辑 -->
</div>

</body>
<script type="text/javascript" charset="utf-8">
    var article = document.getElementById("article");

    // ——— 统一左右边距：清除所有内联 margin/padding 的 left/right ———
    // 编辑者可能写了 style="margin-left:30px; padding-right:20px"，导致同页面段落缩进不一致
    (function normalizeHorizontalSpacing() {
        if (!article) return;
        var allEls = article.getElementsByTagName("*");
        var ulolDepth = 0; // 跟踪 ul/ol 嵌套深度，保留嵌套缩进
        for (var i = 0; i < allEls.length; i++) {
            var el = allEls[i];
            var tag = el.tagName.toLowerCase();
            // 跳过纯文本容器的 span/a/b 等内联元素
            if (tag === "span" || tag === "a" || tag === "b" || tag === "i" ||
                tag === "u" || tag === "em" || tag === "strong" || tag === "font" ||
                tag === "br" || tag === "img" || tag === "video" || tag === "iframe") continue;

            // 清除内联左右边距（CSS !important 已兜底，这里处理少数极端内联情况）
            var style = el.style;
            if (style) {
                style.removeProperty("margin-left");
                style.removeProperty("margin-right");
                style.removeProperty("padding-left");
                style.removeProperty("padding-right");
                // 清除 table 可能残留的 align 属性（左中右对齐会造成视觉边距差）
                if (tag === "table") el.removeAttribute("align");
                // 清除 img 的 align 属性
                if (tag === "img") el.removeAttribute("align");
            }
        }
    })();

    var imgs = article.getElementsByTagName("img");
    var strs = new Array();
    var img;
    for (var i = 0; i < imgs.length; i++) {
        img = imgs[i];
        console.log(img.src)
        img.removeAttribute("height");
        img.removeAttribute("width");
        img.removeAttribute("style");
        // 强制清除图片所有父容器的内联width/height，防止固定宽度撑开
        var parent = img.parentElement;
        while (parent && parent !== article) {
            parent.style.width = "";
            parent.style.height = "";
            parent.style.maxWidth = "";
            parent.style.minWidth = "";
            parent = parent.parentElement;
        }
        if (img.parentNode.nodeName.toLowerCase() != 'a') {
            strs.push(img.src);
            img.onclick = function () {
                console.log(strs);
                mobile.callAndroid(strs, this.src);
            }
        }
    }

    // ——— 文字/背景颜色主题适配 ———
    // 作者显式设色（含写在链接外层容器上的颜色）一律保留；灰度暗色文字 -> 主题正文色；
    // 彩色文字保留（深色模式下过暗彩色提亮）；仅未设色的链接 -> 主题链接色；
    // 深色模式下近白/浅灰背景 -> 主题背景色
    var THEME_TEXT = "{{TEXT_COLOR}}";
    var THEME_TEXT_RGB = "{{TEXT_RGB}}";
    var THEME_BG = "{{BG_COLOR}}";
    var LINK_COLOR = "{{LINK_COLOR}}";
    var IS_DARK = {{IS_DARK}};

    var colorCtx = document.createElement("canvas").getContext("2d");
    function parseColor(c) {
        if (!c) return null;
        colorCtx.fillStyle = "#000000";
        colorCtx.fillStyle = c;
        var v = colorCtx.fillStyle;
        if (v.charAt(0) === "#") {
            if (v.length === 4) {
                return { r: parseInt(v.charAt(1) + v.charAt(1), 16), g: parseInt(v.charAt(2) + v.charAt(2), 16), b: parseInt(v.charAt(3) + v.charAt(3), 16), a: 1 };
            }
            return { r: parseInt(v.substring(1, 3), 16), g: parseInt(v.substring(3, 5), 16), b: parseInt(v.substring(5, 7), 16), a: 1 };
        }
        var m = v.match(/rgba?\(([^)]+)\)/);
        if (m) {
            var p = m[1].split(",");
            return { r: parseFloat(p[0]), g: parseFloat(p[1]), b: parseFloat(p[2]), a: p.length > 3 ? parseFloat(p[3]) : 1 };
        }
        return null;
    }
    function isNeutral(c) {
        // 灰度/近灰：RGB 三通道差值很小，视为正文默认色系
        var mx = Math.max(c.r, c.g, c.b), mn = Math.min(c.r, c.g, c.b);
        return (mx - mn) <= 24;
    }
    function lum(c) { return (0.299 * c.r + 0.587 * c.g + 0.114 * c.b) / 255; }
    function lighten(c) {
        // 保持色相，与白色混合提亮
        var t = 0.5;
        return "rgb(" + Math.round(c.r + (255 - c.r) * t) + "," + Math.round(c.g + (255 - c.g) * t) + "," + Math.round(c.b + (255 - c.b) * t) + ")";
    }
    function themeTextWithAlpha(a) {
        if (a >= 0.98) return THEME_TEXT;
        return "rgba(" + THEME_TEXT_RGB + "," + a + ")";
    }

    // 判断计算色是否就是主题正文色：只有"作者未显式设色"的文字才等于它
    var themeTextColor = parseColor(THEME_TEXT);
    function sameAsThemeText(c) {
        if (!themeTextColor) return false;
        return Math.abs(c.r - themeTextColor.r) <= 2 &&
               Math.abs(c.g - themeTextColor.g) <= 2 &&
               Math.abs(c.b - themeTextColor.b) <= 2;
    }

    // 分两遍处理：先按原始计算样式算出改色决策，再统一写入，
    // 避免父元素被改写后污染子元素的原始颜色判断
    var els = article.getElementsByTagName("*");
    var colorFixes = [];
    for (var j = 0; j < els.length; j++) {
        var el = els[j];
        var tag = el.tagName.toLowerCase();
        if (tag === "img" || tag === "video" || tag === "iframe" || tag === "script" || tag === "style" || tag === "br" || tag === "hr" || tag === "canvas" || tag === "audio") continue;

        var linkEl = (tag === "a") ? el : (el.closest ? el.closest("a") : null);
        var cs = window.getComputedStyle(el);
        var c = parseColor(cs.color);
        var newColor = null;
        if (c) {
            if (linkEl) {
                // 链接文字：作者显式设色（含写在链接外层 p/容器上的颜色）一律保留，
                // 只有颜色仍是主题正文色（未设色）的链接才使用主题链接色
                if (sameAsThemeText(c)) {
                    newColor = LINK_COLOR;
                } else if (IS_DARK && isNeutral(c) && lum(c) < 0.65) {
                    // 深色模式下作者设置的灰阶色不可读，改用正文色，而不是提亮成链接色
                    newColor = themeTextWithAlpha(c.a);
                } else if (!isNeutral(c) && IS_DARK && lum(c) < 0.25) {
                    newColor = lighten(c);
                }
            } else if (isNeutral(c)) {
                // 暗灰度文字 -> 主题正文色（保留原透明度）；近白色文字（如彩色块上的白字）保持原样
                if (lum(c) < 0.65) newColor = themeTextWithAlpha(c.a);
            } else if (IS_DARK && lum(c) < 0.25) {
                // 深色模式下过暗彩色提亮兜底
                newColor = lighten(c);
            }
        }
        if (newColor) colorFixes.push({ el: el, color: newColor });

        // 深色模式：近白/浅灰背景（纸张色）替换为主题背景，彩色高亮底色保留
        if (IS_DARK) {
            var bgc = parseColor(cs.backgroundColor);
            if (bgc && bgc.a >= 0.9 && isNeutral(bgc) && lum(bgc) > 0.5) {
                colorFixes.push({ el: el, bg: THEME_BG });
            }
        }
    }
    for (var k = 0; k < colorFixes.length; k++) {
        var fix = colorFixes[k];
        if (fix.color) fix.el.style.color = fix.color;
        if (fix.bg) fix.el.style.backgroundColor = fix.bg;
    }
</script></html>"""
        .replace("{{BG_COLOR}}", bgHex)
        .replace("{{TEXT_COLOR}}", textHex)
        .replace("{{LINK_COLOR}}", linkHex)
        .replace("{{TEXT_RGB}}", textColor.toRgbCsv())
        .replace("{{IS_DARK}}", isDark.toString())

    // The https base URL gives relative URLs in the content an https origin. That is why the
    // compatibility mixed-content mode governs http resources, and the null history URL adds no
    // special entry.
    loadDataWithBaseURL(
        "https://localhost",
        html,
        "text/html",
        "UTF-8",
        null
    )
}

/**
 * 在图片浏览页打开图片
 */
internal fun openPhotoBrowser(currentUrl: String, imageUrls: List<String>) {
    // Gson serialises the list into a JSON array string, because only strings are passed as route
    // extras here.
    LogUtils.d("urls11 $imageUrls")
    val imagesJson = Gson().toJson(imageUrls)
    // The route path and the extra keys image_list_json and current_url must match what the
    // receiving page reads.
    ARouter.getInstance().build("/main/photo_browse_page")
        .withString("image_list_json", imagesJson)
        .withString("current_url", currentUrl)
        .navigation()
}

/** 颜色转为CSS十六进制颜色字符串（如 #FF0000） */
private fun Color.toHexString(): String {
    // Each channel is scaled and truncated, so 0.5 gives 127, which is 7F, and 1.0 gives 255. A
    // full red therefore prints as #FF0000. coerceIn keeps out-of-range channels within 0 to 255.
    val r = (red * 255).toInt().coerceIn(0, 255)
    val g = (green * 255).toInt().coerceIn(0, 255)
    val b = (blue * 255).toInt().coerceIn(0, 255)
    return "#%02X%02X%02X".format(r, g, b)
}

/** 颜色转为CSS rgb()参数（去掉透明度，供JS拼接 rgba(...,a) 使用） */
private fun Color.toRgbCsv(): String {
    // The same scaling without the hash prefix: white yields "255,255,255", which
    // themeTextWithAlpha joins with an alpha value as rgba(255,255,255,0.5).
    val r = (red * 255).toInt().coerceIn(0, 255)
    val g = (green * 255).toInt().coerceIn(0, 255)
    val b = (blue * 255).toInt().coerceIn(0, 255)
    return "$r,$g,$b"
}
