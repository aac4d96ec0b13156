// Stand-in for the app's server (it can't be had), for tests and runs: in-memory state seeded from seed.json, and the JSON shapes of api.md section 3.
package stubserver;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;

/** Everything the server knows. Not thread-safe: StubServer calls it under one lock. */
final class Store {
    // ---- records (seeded ones are read by Gson from seed.json; transient fields are runtime state) ----
    static final class User { long userId; String phone, nickname, avatar = "", realName = "", wxOpenId, wxUnionId, device = ""; }
    static final class Channel { long id, pid; String name, icon = "", tags = "", categoryData = ""; int channelCategory = 1, showFlag = 1; boolean fixed; }
    static final class Doc {
        long id, channelId, siteId, creator = 1; List<Long> alsoIn = new ArrayList<>();
        String title, brief = "", content = "", author = "", agencyName = "", keywords = "", tags = "", extUrl = "", video = "";
        List<String> images = new ArrayList<>();
        int mediaType = 1, type, topLevel, hotLevel, readCount, ago; boolean banner;
        transient long publishTime; transient Map<String, Long> likers = new LinkedHashMap<>();
    }
    static final class Tag { long tagId; String tagName; List<Long> docs = new ArrayList<>(); }
    static final class Topic { long id, channelId; String title, brief = "", image = "", keywords = ""; int ago, readCount; List<Tag> tags = new ArrayList<>(); }
    static final class Live { long id, docId; String title, liveName, brief = "", cover = "", stream = ""; int startIn, minutes = 120; transient long startTime, endTime; }
    static final class Comment { long id, docId, pid, userId; String comment; int ago; transient long commentTime; transient Set<String> likers = new HashSet<>(); }
    static final class Consult {
        long id, userId; String title, content, answer = "", deptName = "", answerUrl = ""; int openFlag, status = 1, ago, answeredAgo = -1;
        List<String> fileUrls = new ArrayList<>(); transient long createTime, openTime, answerTime;
    }
    static final class Report {
        long id, userId; String pool = "report", content, name, idCardNo, regionAll, regionName, imgIds = "", videoId = "", officialResponse;
        int anonymousFlag = 1, mediaType, readNum, status = 1, ago; transient long createDate; transient Set<Long> likers = new HashSet<>();
    }
    static final class Message { long id, billId, receiveUserid; int msgType = 1, ago; String title, content = ""; transient long createTime; transient Map<String, Long> readers = new HashMap<>(); }
    static final class FileRec { long id; String fileKey, name, contentType, width = "", height = "", cover = ""; long size; int fileType; byte[] data; }
    static final class Ad { long id; String kind, title, image = "", video = "", webUrl = ""; int showTime = 3; }
    static final class Seed {
        Map<String, Object> site, about, version; Map<String, String> pages, msgTypes;
        List<User> users; List<Channel> channels; List<Doc> docs; List<Topic> topics; List<Live> lives; List<Comment> comments;
        List<Consult> consults; List<Report> reports; List<Message> messages; List<Ad> ads;
        List<Map<String, Object>> hotWords; Map<String, List<Map<String, Object>>> dict;
    }

    final Gson gson;
    final long started = System.currentTimeMillis();
    String base = "http://127.0.0.1/";
    final Seed seed;
    final long siteId, regionId;
    final String siteName, siteIcon;
    long nextId = 100_000;

    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<String, Long> tokens = new HashMap<>();
    final Map<Long, Doc> docs = new LinkedHashMap<>();
    final Map<Long, Topic> topics = new LinkedHashMap<>();
    final List<Comment> comments = new ArrayList<>();
    final List<Consult> consults = new ArrayList<>();
    final List<Report> reports = new ArrayList<>();
    final List<Message> messages = new ArrayList<>();
    final Map<Long, FileRec> files = new LinkedHashMap<>();
    final Map<Long, LinkedHashSet<Long>> readHistory = new HashMap<>();   // userId -> docIds, oldest first
    final List<Map<String, Object>> opinions = new ArrayList<>(), docReports = new ArrayList<>();
    final Map<String, Object[]> hotWords = new LinkedHashMap<>();          // keyword -> {count, lastTime}
    final Map<String, Map<String, Object>> weChat = new HashMap<>();       // openId -> UserWeChat
    final Map<String, Object[]> lastSearch = new HashMap<>();              // client -> {keyword, time}

    Store(Gson gson, Path seedFile) {
        this.gson = gson;
        try {
            seed = gson.fromJson(Files.readString(seedFile, StandardCharsets.UTF_8), Seed.class);
        } catch (Exception e) {
            throw new IllegalStateException("cannot read seed " + seedFile.toAbsolutePath() + ": " + e, e);
        }
        siteId = ((Number) seed.site.get("siteId")).longValue();
        regionId = ((Number) seed.site.get("regionId")).longValue();
        siteName = (String) seed.site.get("siteName");
        siteIcon = (String) seed.site.get("siteIcon");
        for (User u : seed.users) users.put(u.userId, u);
        for (Doc d : seed.docs) { d.publishTime = ago(d.ago); if (d.siteId == 0) d.siteId = siteId; docs.put(d.id, d); }
        for (Topic t : seed.topics) {                        // a topic is listed as a mediaType 5 document with the topic's id
            topics.put(t.id, t);
            Doc d = new Doc();
            d.id = t.id; d.channelId = t.channelId; d.siteId = siteId; d.title = t.title; d.brief = t.brief; d.keywords = t.keywords;
            d.images.add(t.image); d.mediaType = 5; d.type = 1; d.ago = t.ago; d.publishTime = ago(t.ago); d.readCount = t.readCount;
            d.content = "<p>" + t.brief + "</p>";
            docs.put(d.id, d);
        }
        for (Live l : seed.lives) { l.startTime = started + l.startIn * 60_000L; l.endTime = l.startTime + l.minutes * 60_000L; }
        for (Comment c : seed.comments) { c.commentTime = ago(c.ago); comments.add(c); }
        for (Consult c : seed.consults) {
            c.createTime = ago(c.ago); c.openTime = c.openFlag == 0 ? c.createTime : 0; c.answerTime = c.answeredAgo >= 0 ? ago(c.answeredAgo) : 0;
            consults.add(c);
        }
        for (Report r : seed.reports) { r.createDate = ago(r.ago); reports.add(r); }
        for (Message m : seed.messages) { m.createTime = ago(m.ago); messages.add(m); }
        for (Map<String, Object> h : seed.hotWords) hotWords.put((String) h.get("keyWords"), new Object[]{((Number) h.get("searchNum")).intValue(), started});
    }

    long id() { return ++nextId; }
    long ago(int minutes) { return started - minutes * 60_000L; }
    String url(String p) { return p == null || p.isEmpty() || p.startsWith("http") ? (p == null ? "" : p) : base + p; }

    // ---- users and tokens ----
    User userByPhone(String phone, boolean create) {
        for (User u : users.values()) if (phone.equals(u.phone)) return u;
        if (!create) return null;
        User u = new User();
        u.userId = id(); u.phone = phone; u.nickname = "用户" + phone.substring(phone.length() - 4);
        users.put(u.userId, u);
        return u;
    }

    // ---- JSON shapes (api.md section 3); every field is sent ----
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    Map<String, Object> userInfo(User u, int unread) {
        return obj("userId", u.userId, "nickname", u.nickname, "realName", u.realName, "avatar", url(u.avatar), "phone", u.phone,
                "email", "", "birthDay", "", "registerIp", "127.0.0.1", "ps", "", "openId", "", "wxOpenId", u.wxOpenId,
                "wxUnionId", u.wxUnionId, "wbOpenId", null, "channel", "android", "dchId", "", "letter", "",
                "isDchManager", false, "isAdmin", false, "sex", 0, "type", 1, "unReadCount", unread, "accType", 1,
                "auth", List.of(), "roles", List.of(), "unitDeptInfo", List.of());
    }

    Map<String, Object> file(long id, String title, String url, String cover, int mediaType, String extUrl) {
        return obj("id", id, "siteId", siteId, "title", title, "url", url(url), "coverUrl", url(cover), "cover", url(cover),
                "width", "640", "height", "360", "mediaType", mediaType, "extUrl", extUrl, "paletteColor", null);
    }

    List<Object> images(Doc d) {
        List<Object> l = new ArrayList<>();
        for (String i : d.images) l.add(file(d.id, d.title, i, i, 2, ""));
        return l;
    }

    Object video(Doc d) { return d.video.isEmpty() ? null : file(d.id, d.title, d.video, d.images.isEmpty() ? "" : d.images.get(0), 3, ""); }

    Map<String, Object> liveInfo(Doc d) {
        for (Live l : seed.lives)
            if (l.docId == d.id) return obj("rtmpUrl", "", "hlsUrl", url(l.stream), "playbackUrl", url(l.stream), "beginTime", l.startTime, "endTime", l.endTime);
        return null;
    }

    int commentCount(Doc d) { int n = 0; for (Comment c : comments) if (c.docId == d.id) n++; return n; }

    Map<String, Object> info(Doc d, String viewer) {
        List<Object> imgs = images(d);
        return obj("id", d.id, "docId", d.id, "siteId", d.siteId, "siteName", siteName, "siteType", 1, "siteIcon", url(siteIcon),
                "creator", d.creator, "author", d.author, "agencyName", d.agencyName.isEmpty() ? null : d.agencyName, "agencyIcon", null, "title", d.title,
                "brief", d.brief, "extUrl", url(d.extUrl), "readCount", d.readCount, "publishTime", d.publishTime,
                "videoFileInfo", video(d), "audioFileInfo", null, "imageFileList", imgs,
                "headerImageFileList", imgs.isEmpty() ? List.of() : List.of(imgs.get(0)), "appendOtherInfo", null,
                "hotLevel", d.hotLevel, "topLevel", d.topLevel, "type", d.type, "mediaType", d.mediaType,
                "isSubjectType", d.mediaType == 5, "gatherInfo", null, "position", 0, "liveAttributeInfo", liveInfo(d),
                "finalVideoUrl", d.video.isEmpty() ? null : url(d.video), "likeCount", d.likers.size(),
                "userLikeType", viewer != null && d.likers.containsKey(viewer) ? 1 : 0, "commentCount", commentCount(d));
    }

    String content(Doc d) {
        String c = d.content;
        if (!d.video.isEmpty() && !c.contains("<video"))
            c = "<video src=\"" + url(d.video) + "\" poster=\"" + (d.images.isEmpty() ? "" : url(d.images.get(0))) + "\" controls></video>" + c;
        return c;
    }

    Map<String, Object> detail(Doc d, String viewer, List<Object> related) {
        Channel ch = channel(d.channelId);
        Map<String, Object> live = liveInfo(d);
        Map<String, Object> m = info(d, viewer);
        m.keySet().removeAll(List.of("docId", "appendOtherInfo", "isSubjectType", "gatherInfo", "position", "finalVideoUrl"));
        m.putAll(obj("channelId", d.channelId, "focusSiteType", 0, "videoId", d.video.isEmpty() ? 0L : d.id,
                "content", content(d), "keywords", d.keywords, "sharedChannel", ch == null ? "" : ch.name, "sharedSite", siteName,
                "tags", d.tags, "url", base + "page/doc/" + d.id, "audioId", null,
                "beginTime", live == null ? null : live.get("beginTime"), "endTime", live == null ? null : live.get("endTime"),
                "relatedArticle", related,
                "operator", obj("editor", obj("name", d.author.isEmpty() ? "编辑部" : d.author, "typeName", "责任编辑"))));
        return m;
    }

    Channel channel(long id) { for (Channel c : seed.channels) if (c.id == id) return c; return null; }

    Map<String, Object> channelJson(Channel c) {
        return obj("id", c.id, "channelId", c.id, "name", c.name, "icon", url(c.icon), "tags", c.tags,
                "categoryData", c.categoryData, "channelCategory", c.channelCategory, "showFlag", c.showFlag);
    }

    Map<String, Object> topicJson(Topic t) {
        return obj("id", t.id, "agencyId", 0, "channelId", t.channelId, "templateId", 1, "creator", 1, "siteId", siteId,
                "articleHeaderImage", url(t.image), "backImage", url(t.image), "brief", t.brief, "keywords", t.keywords,
                "sourceIcon", url(siteIcon), "title", t.title, "webUrl", base + "page/doc/" + t.id,
                "hotLevel", 0, "mediaType", 5, "readCount", t.readCount, "status", 1, "topLevel", 0);
    }

    Map<String, Object> liveJson(Live l) {
        long now = System.currentTimeMillis();
        int status = now < l.startTime ? 0 : now < l.endTime ? 1 : 2;   // 0 预告, 1 直播中, 2 已结束
        return obj("id", l.id, "title", l.title, "liveName", l.liveName, "brief", l.brief, "coverImage", url(l.cover),
                "liveIcon", url(siteIcon), "createTime", l.startTime - 86_400_000L, "creator", 1, "siteId", siteId,
                "startTime", l.startTime, "endTime", l.endTime, "liveStatus", status, "streamAddress", url(l.stream),
                "streamStatus", status == 1 ? 1 : 0);
    }

    Map<String, Object> commentJson(Comment c, String viewer) {
        User u = users.get(c.userId);
        int replies = 0;
        for (Comment r : comments) if (r.pid == c.id) replies++;
        return obj("id", c.id, "comment", c.comment, "commentTime", c.commentTime, "commentLikeCount", c.likers.size(),
                "userId", c.userId, "userName", u == null ? "网友" : u.nickname, "avatar", u == null ? "" : url(u.avatar),
                "userLikeType", viewer != null && c.likers.contains(viewer) ? 1 : 0, "count", c.pid == 0 ? replies : 0,
                "finish", false, "ipAreaInfo", null, "replyList", null);
    }

    Map<String, Object> resource(String ids) {            // ImageResource / VideoResource of one uploaded file id
        FileRec f = null;
        try { f = files.get(Long.parseLong(ids.trim())); } catch (NumberFormatException ignored) { }
        if (f == null) return obj("id", 0L, "title", "", "url", "", "cover", "", "width", "", "height", "");
        return obj("id", f.id, "title", f.name, "url", fileUrl(f), "cover", f.cover, "width", f.width, "height", f.height);
    }

    String fileUrl(FileRec f) { return base + "files/" + f.id + "/" + java.net.URLEncoder.encode(f.name, StandardCharsets.UTF_8).replace("+", "%20"); }

    Map<String, Object> reportJson(Report r, User viewer) {
        User u = users.get(r.userId);
        List<Object> imgs = new ArrayList<>();
        if (!r.imgIds.isBlank()) for (String i : r.imgIds.split(",")) if (!i.isBlank()) imgs.add(resource(i));
        boolean anon = r.anonymousFlag == 1;
        return obj("id", r.id, "anonymousFlag", r.anonymousFlag, "content", r.content, "createDate", r.createDate,
                "creatorName", anon || u == null ? "匿名用户" : u.nickname, "creatorAvatar", anon || u == null ? "" : url(u.avatar),
                "imgIds", r.imgIds, "imgList", imgs, "mediaType", r.mediaType, "readNum", r.readNum, "status", r.status,
                "video", resource(r.videoId), "videoId", r.videoId, "address", "", "officialResponse", r.officialResponse,
                "name", anon ? null : r.name, "regionAll", r.regionAll, "regionName", r.regionName,
                "likeFlag", viewer != null && r.likers.contains(viewer.userId), "likeNum", r.likers.size());
    }

    Map<String, Object> messageJson(Message m, String viewer, User reader) {
        Doc d = docs.get(m.billId);
        Long read = viewer == null ? null : m.readers.get(viewer);
        String type = seed.msgTypes.getOrDefault(String.valueOf(m.msgType), "消息");
        return obj("id", m.id, "billId", m.billId, "childrenId", 0, "creator", 1, "readUser", reader == null ? 0 : reader.userId,
                "receiveUserid", m.receiveUserid, "siteId", siteId, "billType", d == null ? 0 : 1, "childrenType", 0, "delFlag", 0,
                "msgType", m.msgType, "readFlag", read == null ? 0 : 1, "content", m.content, "creatorName", siteName,
                "docPicUrl", d == null || d.images.isEmpty() ? "" : url(d.images.get(0)), "docTitle", d == null ? "" : d.title,
                "headUrl", url(siteIcon), "iconNormalUrl", "", "iconPressedUrl", "", "msgTypeName", type, "name", type,
                "readUserName", reader == null ? "" : reader.nickname, "title", m.title, "createTime", m.createTime,
                "readTime", read == null ? 0 : read, "haveNoReadMessage", read == null);
    }

    Map<String, Object> uploadJson(FileRec f) { return obj("id", f.id, "visitPath", fileUrl(f), "fileKey", f.fileKey, "fileName", f.name); }

    static Map<String, Object> pager(List<?> all, long page, long size) { return pager(all, page, size, x -> x); }

    /** PagerResponse (api.md 0.6); only the requested page is mapped. Past the end: data []. */
    static <T> Map<String, Object> pager(List<T> all, long page, long size, java.util.function.Function<? super T, ?> f) {
        if (page < 1) page = 1;
        if (size < 1) size = 10;
        int count = all.size(), from = (int) Math.min(count, (page - 1) * size), to = (int) Math.min(count, from + size);
        return obj("data", all.subList(from, to).stream().map(f).toList(), "pageIndex", page, "pageNums", size,
                "pages", count == 0 ? 0 : (count + size - 1) / size, "count", count);
    }

    static String text(String html) { return html.replaceAll("<[^>]*>", " "); }
}
