/*
 * Supplies the fixed strings used to show an article's HTML: a shared-element name and page
 * templates wrapped around body content. A page is built as one opening template, then the article
 * markup, then htmlEnd, which closes the article container and runs a script over what was
 * inserted. Both opening templates end inside the div with id "article", the element htmlEnd's
 * script looks up, so content goes straight after either one. Markers such as {{BG_COLOR}},
 * {{TEXT_COLOR}}, {{TEXT_RGB}}, {{LINK_COLOR}} and {{IS_DARK}} sit in the CSS and JavaScript as
 * raw text and need real values before loading. No state is kept; every member is a compile-time
 * constant.
 */
package cn.cylemex.news.ui.component.detail

/**
 * The templates are raw triple-quoted strings, so quotes and backslashes reach the page as
 * written, and the {{...}} markers are not Kotlin templates; only a $ followed by a name would be,
 * and none appears. Replacement values must fit where each marker sits: {{TEXT_RGB}} is spliced
 * into "rgba(" + value + "," + alpha + ")", so it needs three comma-separated numbers such as
 * 51,51,51, and {{IS_DARK}} stands unquoted after "var IS_DARK =", so it must become a script
 * literal like true or false. Renaming the article id in either opener would leave htmlEnd's
 * script with no container.
 */
object BaseConstant {
    /**
     * Being const, the literal is inlined at each use site, so changing it means recompiling every
     * module that reads it.
     */
    const val SHARED_ELEMENT_NAME = "share_image"

    /**
     * Opening template for the themed view, with the page background forced to {{BG_COLOR}} by
     * !important on html and body so content styles cannot repaint it. Width rules with !important
     * keep images, iframes and the article box inside the screen, and side margins and padding of
     * article children are forced to zero, so the 12px container padding is the only side gap;
     * list items get back 18px or 22px. Text colour and the 18px size are set only on the
     * container, so inline colours and sizes still win through inheritance. Links merely inherit,
     * because htmlEnd's script decides whether they get {{LINK_COLOR}}, and font autosizing is off
     * so sizes stay as written.
     */
    const val htmlStart: String = """<!DOCTYPE html>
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
 

<div class="article" id="article" >"""
    /**
     * Closing template; its script runs once the article markup above it is parsed. It strips
     * inline side spacing from non-inline elements, size attributes from images and inline sizes
     * from their ancestors, and makes each image not directly inside a link call
     * mobile.callAndroid with every such source in document order plus the clicked one. Colours
     * come from computed styles through canvas fillStyle, so unreadable values read as black.
     * Fixes are all collected before any is written, so recoloured parents cannot skew children.
     * Examples: non-link #333 (luminance 0.2) becomes theme text; in dark mode rgb(100,0,0) mixes
     * halfway to white, giving rgb(178,128,128), and a #f5f5f5 background becomes {{BG_COLOR}}.
     */
    const val htmlEnd: String = """<!-- 责任编辑 -->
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

    /**
     * Alternative opening with no colour script of its own; {{BG_COLOR}} is its only marker. The
     * whole body is passed through a full grayscale filter, narrowed to 92% width and centred, so
     * every colour on the page, images included, shows as grey. Direct article children get #333
     * text and a 28px line height with !important, which beats inline styles on those elements,
     * while deeper descendants with their own inline colour keep it. Images and videos keep their
     * natural width up to the container, and tables are held within the width with collapsed 1px
     * #777 borders and no floating.
     */
    const val htmlGrayStart = """<!DOCTYPE html>
<html lang="zh">
<head>
    <meta charset="UTF-8">
	<meta name="referrer" content="never">
    <meta http-equiv="X-UA-Compatible" content="IE:Edge">
    <!-- 通用 -->
    <meta name="viewport"
          content="width=device-width,initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0, user-scalable=no,minimal-ui">
    <!--引入CSS-->

 <style>
    body {
        width: 92%;
        margin: 0 auto;
        background: {{BG_COLOR}};
        filter: grayscale(1);
    }

    /*段落*/
    p {
        display: block;
        width: 100%;
        max-width: 100%;
        margin: 0;
        padding: 0;
    }

    img {
        border: 0;
        display: block;
        width: 100%;
        margin: 1em auto 0;
    }

    .article>* {
        text-align: justify;
        font-size: 16px;
        color: #333 !important;
        line-height: 28px !important;
        margin-bottom: .75rem;
        word-wrap: break-word
    }

    .article a[download] {
        color: #00f
    }

    .article img,.article video {
        display: block;
        margin: 15px auto 0;
        max-width: 100% !important;
        max-height: auto !important;
        width: auto
    }

    .audio, .video {
        display: block;
        width: 100%;
        margin: 15px auto 0;
    }

    /*视频下载按钮*/
    video::-internal-media-controls-download-button {
        display: none;
    }

    video::-webkit-media-controls-enclosure {
        overflow: hidden;
    }

    .article table {
        max-width: 100% !important;
        max-height: auto !important;
        width: auto;
        float: none !important
    }

    .article table, .article td, .article th {
        border: 1px solid #777;
        border-collapse: collapse;
        border-spacing: 0
    }

    /*iframe*/
    iframe {
        display: block;
        width: 100%;
        max-width: 100%;
        height: auto !important;
        margin-top: 15px;
    }
  
    
</style></head> 
<body>
 

<div class="article" id="article" >"""
}
