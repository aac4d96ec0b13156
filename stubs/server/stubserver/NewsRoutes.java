// Stand-in for the app's server (it can't be had), for tests and runs: channels, documents, comments, likes, topics, "mine" lists, search, live and messages (api.md C, F, G, H).
package stubserver;

import com.google.gson.JsonElement;
import stubserver.StubServer.Fail;
import stubserver.StubServer.Req;
import stubserver.Store.*;

import java.text.SimpleDateFormat;
import java.util.*;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import static stubserver.Store.obj;
import static stubserver.Store.pager;

/**
 * Registers POST handlers on the StubServer that answer from, and change, the shared in-memory
 * Store: documents, comments, likes, read history, reports, hot words and messages. Most document
 * lists are built as streams by the helpers (site filters by siteId, inChannels also matches a
 * document's alsoIn channels, descendants walks child channels until the set stops growing), then
 * paged by docPage through pager and st.info. Looking up a missing document throws a 404 Fail.
 * Likes toggle per viewer key. Opening a detail raises readCount and moves the id to the newest
 * end of the user's read history. Listing messages marks the returned page as read only after the
 * page is built, so that response still shows the earlier state. searchDoc counts hot words only
 * on page 1 or below, and countSearch takes back a shorter prefix that the same client searched
 * less than 5 s earlier.
 */
final class NewsRoutes {
    static final Comparator<Doc> LIST_ORDER = Comparator.comparingInt((Doc d) -> d.topLevel).thenComparingLong(d -> d.publishTime).reversed();
    static final Comparator<Doc> NEWEST = Comparator.comparingLong((Doc d) -> d.publishTime).reversed();

    static void register(StubServer s) {
        Store st = s.store;

        // ---- C. channels ----
        s.post("app/v2/channel/selectOrderChannel", false, r -> {
            List<Object> fix = new ArrayList<>(), rest = new ArrayList<>();
            for (Channel c : st.seed.channels) if (c.pid == 0 && c.showFlag == 1) (c.fixed ? fix : rest).add(st.channelJson(c));
            return obj("orderFixVoList", fix, "orderVoList", rest, "orderNoVoList", List.of());
        });
        s.post("app/v2/channel/listChannelByTag", false, r -> {
            Set<String> wanted = new HashSet<>();
            if (r.has("tags")) for (JsonElement e : r.body.getAsJsonArray("tags")) if (!e.getAsString().isBlank()) wanted.add(e.getAsString().trim());
            return st.seed.channels.stream().filter(c -> Arrays.stream(c.tags.split(",")).map(String::trim).anyMatch(wanted::contains)).map(st::channelJson).toList();
        });
        s.post("app/v2/channel/listChannelByPid", false, r -> {
            long pid = r.num("pid", -1);
            return st.seed.channels.stream().filter(c -> c.pid == pid).map(st::channelJson).toList();
        });

        // ---- C. documents ----
        s.post("app/v2/doc/getChannelDoc", false, r -> docPage(st, r, inChannels(st, Set.of(r.num("channelId", 0))).sorted(LIST_ORDER)));
        s.post("app/v2/doc/getChannelDocAll", false, r -> docPage(st, r, inChannels(st, descendants(st, r.num("channelId", 0))).sorted(LIST_ORDER)));
        s.post("app/v2/doc/listRollPic", false, r -> {
            Stream<Doc> ds = r.has("channelId") ? inChannels(st, Set.of(r.num("channelId", 0))) : site(st, r);
            List<Doc> banners = ds.filter(d -> d.banner && !d.images.isEmpty()).sorted(LIST_ORDER).toList();
            return pager(banners, r.page(), r.num("pageNums", 5), d -> st.file(d.id, d.title, d.images.get(0), d.images.get(0), d.mediaType, st.url(d.extUrl))).get("data");
        });
        s.post("app/encrypt/doc/detail", false, r -> {
            Doc d = doc(st, r.num("id", 0));
            d.readCount++;
            if (r.user != null) {
                LinkedHashSet<Long> h = st.readHistory.computeIfAbsent(r.user.userId, k -> new LinkedHashSet<>());
                h.remove(d.id);
                h.add(d.id);
            }
            List<Object> related = inChannels(st, Set.of(d.channelId)).filter(x -> x.id != d.id).sorted(NEWEST).limit(4).map(x -> (Object) st.info(x, r.viewer)).toList();
            return st.detail(d, r.viewer, related);
        });
        s.post("app/v2/doc/like", false, r -> {
            Doc d = doc(st, r.num("id", 0));
            if (r.viewer == null) throw new Fail(400, "缺少设备标识");
            if (d.likers.remove(r.viewer) == null) d.likers.put(r.viewer, System.currentTimeMillis());
            return d.likers.containsKey(r.viewer) ? 1 : 0;
        });

        // ---- C. topics ----
        s.post("app/v2/topic/listTopic", false, r -> pager(st.topics.values().stream()
                .filter(t -> !r.has("channelId") || t.channelId == r.num("channelId", 0)).filter(t -> sameSite(st, r))
                .sorted(Comparator.comparingInt((Topic t) -> t.ago)).toList(), r.page(), r.num("pageNums", 4), st::topicJson));
        s.post("app/v2/topic/getTopicDetail", false, r -> {
            Topic t = st.topics.get(r.num("topicId", 0));
            if (t == null) throw new Fail(404, "专题不存在");
            return obj("topic", st.topicJson(t), "tagList", t.tags.stream().map(g -> obj("tagId", g.tagId, "tagName", g.tagName)).toList());
        });
        s.post("app/v2/topic/getDocListByTagId", false, r -> {
            long tagId = r.num("tagId", 0);
            Tag tag = st.topics.values().stream().flatMap(t -> t.tags.stream()).filter(g -> g.tagId == tagId).findFirst().orElseThrow(() -> new Fail(404, "专题栏目不存在"));
            return docPage(st, r, tag.docs.stream().map(st.docs::get).filter(Objects::nonNull).sorted(NEWEST));
        });

        // ---- C. comments ----
        s.post("app/v2/docComment/listCommentByDocId", false, r -> {
            Doc d = doc(st, r.num("docId", 0));
            return pager(st.comments.stream().filter(c -> c.docId == d.id && c.pid == 0)
                    .sorted(Comparator.comparingLong((Comment c) -> c.commentTime).reversed()).toList(), r.page(), r.size(), c -> st.commentJson(c, r.viewer));
        });
        s.post("app/v2/docComment/listCommentById", false, r -> {
            long id = r.num("id", 0);
            return pager(st.comments.stream().filter(c -> c.pid == id && id != 0)
                    .sorted(Comparator.comparingLong(c -> c.commentTime)).toList(), r.page(), r.size(), c -> st.commentJson(c, r.viewer));
        });
        s.post("app/v2/docComment/addComment", true, r -> {
            Doc d = doc(st, r.num("docId", 0));
            String text = r.str("comment").trim();
            if (text.isEmpty()) throw new Fail(400, "评论内容不能为空");
            if (text.length() > 500) throw new Fail(400, "评论不能超过 500 字");
            long pid = r.num("pid", 0);
            Comment parent = pid == 0 ? null : st.comments.stream().filter(c -> c.id == pid && c.pid == 0 && c.docId == d.id).findFirst()
                    .orElseThrow(() -> new Fail(400, "回复的评论不存在"));
            Comment c = new Comment();
            c.id = st.id(); c.docId = d.id; c.pid = pid; c.userId = r.user.userId; c.comment = text; c.commentTime = System.currentTimeMillis();
            st.comments.add(c);
            if (parent != null && parent.userId != r.user.userId && st.users.containsKey(parent.userId)) {
                Message m = new Message();
                m.id = st.id(); m.msgType = 2; m.billId = d.id; m.receiveUserid = parent.userId; m.createTime = c.commentTime;
                m.title = "评论回复"; m.content = r.user.nickname + " 回复了你的评论：" + text;
                st.messages.add(m);
            }
            return st.commentJson(c, r.viewer);
        });
        s.post("app/v2/docComment/like", false, r -> {
            long id = r.num("id", 0);
            Comment c = st.comments.stream().filter(x -> x.id == id).findFirst().orElseThrow(() -> new Fail(404, "评论不存在"));
            if (r.viewer == null) throw new Fail(400, "缺少设备标识");
            if (!c.likers.remove(r.viewer)) c.likers.add(r.viewer);
            return c.likers.contains(r.viewer) ? 1 : 0;
        });

        // ---- C. "mine" lists ----
        s.post("app/v2/docComment/myDocComment", true, r -> pager(st.comments.stream().filter(c -> c.userId == r.user.userId && st.docs.containsKey(c.docId))
                .sorted(Comparator.comparingLong((Comment c) -> c.commentTime).reversed()).toList(), r.page(), r.size(), c -> {
            Doc d = st.docs.get(c.docId);
            Map<String, Object> i = st.info(d, r.viewer);
            return obj("id", c.id, "docId", d.id, "siteId", d.siteId, "comment", c.comment, "commentTime", c.commentTime,
                    "videoFileInfo", i.get("videoFileInfo"), "imageFileList", i.get("imageFileList"), "headerImageFileList", i.get("headerImageFileList"),
                    "type", d.type, "mediaType", d.mediaType, "title", d.title, "brief", d.brief, "extUrl", st.url(d.extUrl), "creator", d.creator, "author", d.author);
        }));
        s.post("app/v2/doc/readHistory", true, r -> {
            List<Long> ids = new ArrayList<>(st.readHistory.getOrDefault(r.user.userId, new LinkedHashSet<>()));
            Collections.reverse(ids);
            return docPage(st, r, ids.stream().map(st.docs::get).filter(Objects::nonNull));
        });
        s.post("app/v2/doc/likeHistory", true, r -> {
            String me = "u:" + r.user.userId;
            return docPage(st, r, st.docs.values().stream().filter(d -> d.likers.containsKey(me))
                    .sorted(Comparator.comparingLong((Doc d) -> d.likers.get(me)).reversed()));
        });
        s.post("app/v2/doc/getSiteDoc", true, r -> pager(st.reports.stream().filter(x -> x.userId == r.user.userId)
                .sorted(Comparator.comparingLong((Report x) -> x.createDate).reversed()).toList(), r.page(), r.size(), x -> reportAsDoc(st, x, r)));
        s.post("app/v2/doc/getMediaDoc", false, r -> {
            if (!r.has("siteId") && r.user != null) {   // "my reports" variant: documents this user reported (C.21)
                List<Doc> mine = new ArrayList<>();
                for (int i = st.docReports.size() - 1; i >= 0; i--) {
                    Map<String, Object> rep = st.docReports.get(i);
                    Doc d = st.docs.get((Long) rep.get("billId"));
                    if (rep.get("userId").equals(r.user.userId) && d != null && !mine.contains(d)) mine.add(d);
                }
                return docPage(st, r, mine.stream());
            }
            return docPage(st, r, site(st, r).filter(d -> d.mediaType == 2 || d.mediaType == 3).sorted(NEWEST));
        });
        s.post("app/userReport/add", true, r -> {
            Doc d = doc(st, r.num("billId", 0));
            if (r.str("reportType").isBlank()) throw new Fail(400, "请选择举报类型");
            Map<String, Object> rep = obj("id", st.id(), "billId", d.id, "billType", r.num("billType", 0), "reportType", r.str("reportType"),
                    "content", r.str("content"), "imgIds", r.str("imgIds"), "userId", r.user.userId, "createTime", System.currentTimeMillis());
            st.docReports.add(rep);
            return rep;
        });
        s.routes.put("app/sysDict/getDictData/", new StubServer.Route(false, r -> st.seed.dict.getOrDefault(r.pathTail, List.of()).stream()
                .map(e -> obj("id", ((Number) e.get("id")).longValue(), "dictType", r.pathTail, "dictLabel", e.get("dictLabel"), "dictValue", e.get("dictValue"),
                        "cssClass", "", "listClass", "", "remark", null, "isDefault", 0)).toList()));

        // ---- F. search ----
        s.post("app/v2/es/search/getUserSearchHotWords", false, r -> {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            return st.hotWords.entrySet().stream().filter(e -> (int) e.getValue()[0] > 0)
                    .sorted(Comparator.comparingInt((Map.Entry<String, Object[]> e) -> (int) e.getValue()[0]).reversed()).limit(Math.max(1, r.size()))
                    .map(e -> obj("id", Integer.toHexString(e.getKey().hashCode()), "keyWords", e.getKey(), "searchNum", e.getValue()[0],
                            "createTime", f.format(new Date((long) e.getValue()[1])))).toList();
        });
        s.post("app/v2/search/searchDoc", false, r -> {
            String kw = r.str("keywords").trim().toLowerCase(Locale.ROOT);
            long page = r.num("page", 1), limit = r.num("limit", 10);
            if (kw.isEmpty()) return pager(List.of(), page, limit);
            if (page <= 1) countSearch(st, r, r.str("keywords").trim());
            return pager(site(st, r).filter(d -> (d.title + "\n" + d.brief + "\n" + d.keywords + "\n" + Store.text(d.content))
                    .toLowerCase(Locale.ROOT).contains(kw)).sorted(NEWEST).toList(), page, limit, d -> {
                Map<String, Object> m = st.info(d, r.viewer);   // a search server marks the keyword in the titles it returns
                m.put("title", d.title.replaceAll("(?iu)(" + Pattern.quote(kw) + ")", "<em>$1</em>"));
                return m;
            });
        });

        // ---- G. live ----
        s.post("app/live/list", false, r -> pager(st.seed.lives.stream().sorted(Comparator.comparingLong((Live l) -> l.startTime).reversed()).toList(),
                r.page(), r.size(), st::liveJson));
        s.post("app/live/detail", false, r -> {
            if (!r.has("id")) throw new Fail(400, "缺少直播编号");
            long id = r.num("id", 0);
            return st.seed.lives.stream().filter(l -> l.id == id || l.docId == id).findFirst().map(st::liveJson).orElseThrow(() -> new Fail(404, "直播不存在"));
        });

        // ---- H. messages ----
        s.post("app/v2/appSiteMessage/getNoReadMessageNumBySiteId", false, r -> {
            Map<String, Object> m = new LinkedHashMap<>();
            for (String type : st.seed.msgTypes.keySet())
                m.put(type, visible(st, r).filter(x -> String.valueOf(x.msgType).equals(type) && (r.viewer == null || !x.readers.containsKey(r.viewer))).count());
            return m;
        });
        s.post("app/v2/appSiteMessage/getMessageListBySiteId", false, r -> {
            long type = r.num("msgType", 0);
            List<Message> list = visible(st, r).filter(x -> type == 0 || x.msgType == type).toList();
            Map<String, Object> p = pager(list, r.page(), r.size(), x -> st.messageJson(x, r.viewer, r.user));
            if (r.viewer != null)   // listed messages are read from now on; this page still shows how they stood
                for (Object o : (List<?>) p.get("data")) {
                    long id = (Long) ((Map<?, ?>) o).get("id");
                    list.stream().filter(x -> x.id == id).forEach(x -> x.readers.putIfAbsent(r.viewer, System.currentTimeMillis()));
                }
            return p;
        });
        s.post("message-server/app/message/getPageList", true, r -> docPage(st, r, visible(st, r)
                .filter(m -> m.receiveUserid == r.user.userId && st.docs.containsKey(m.billId)).map(m -> st.docs.get(m.billId))));
    }

    // ---------------------------------------------------------------------------------------------

    static Doc doc(Store st, long id) {
        Doc d = st.docs.get(id);
        if (d == null) throw new Fail(404, "稿件不存在或已下线");
        return d;
    }

    static boolean sameSite(Store st, Req r) { return !r.has("siteId") || r.num("siteId", 0) == st.siteId; }

    static Stream<Doc> site(Store st, Req r) {
        long siteId = r.has("siteId") ? r.num("siteId", 0) : 0;
        return st.docs.values().stream().filter(d -> siteId == 0 || d.siteId == siteId);
    }

    static Stream<Doc> inChannels(Store st, Set<Long> ids) {
        return st.docs.values().stream().filter(d -> ids.contains(d.channelId) || d.alsoIn.stream().anyMatch(ids::contains));
    }

    static Set<Long> descendants(Store st, long id) {
        Set<Long> all = new HashSet<>(Set.of(id));
        for (boolean grew = true; grew; ) {
            grew = false;
            for (Channel c : st.seed.channels) if (all.contains(c.pid) && all.add(c.id)) grew = true;
        }
        return all;
    }

    static Object docPage(Store st, Req r, Stream<Doc> docs) { return pager(docs.toList(), r.page(), r.size(), d -> st.info(d, r.viewer)); }

    static Stream<Message> visible(Store st, Req r) {
        return st.messages.stream().filter(m -> m.receiveUserid == 0 || r.user != null && m.receiveUserid == r.user.userId)
                .sorted(Comparator.comparingLong((Message m) -> m.createTime).reversed());
    }

    static int unread(Store st, Req r) { return (int) visible(st, r).filter(m -> !m.readers.containsKey(r.viewer)).count(); }

    /** Records a search for the hot words; a keyword that the same client extends within 5 s replaces the shorter one. */
    static void countSearch(Store st, Req r, String kw) {
        String client = r.viewer != null ? r.viewer : "anon";
        long now = System.currentTimeMillis();
        Object[] last = st.lastSearch.put(client, new Object[]{kw, now});
        if (last != null && now - (long) last[1] < 5000 && kw.startsWith((String) last[0]) && !kw.equals(last[0])) {
            Object[] prev = st.hotWords.get(last[0]);
            if (prev != null) prev[0] = (int) prev[0] - 1;
        }
        Object[] h = st.hotWords.computeIfAbsent(kw, k -> new Object[]{0, now});
        h[0] = (int) h[0] + 1;
        h[1] = now;
    }

    /** A user's own submission (E.7–E.10) as a list item for "我的发布". */
    static Map<String, Object> reportAsDoc(Store st, Report x, Req r) {
        Map<String, Object> rep = st.reportJson(x, r.user);
        List<Object> imgs = new ArrayList<>();
        for (Object o : (List<?>) rep.get("imgList")) {
            Map<?, ?> i = (Map<?, ?>) o;
            imgs.add(st.file((Long) i.get("id"), "", (String) i.get("url"), (String) i.get("url"), 2, ""));
        }
        Map<?, ?> v = (Map<?, ?>) rep.get("video");
        String title = x.content.length() > 30 ? x.content.substring(0, 30) + "…" : x.content;
        return obj("id", x.id, "docId", x.id, "siteId", st.siteId, "siteName", st.siteName, "siteType", 1, "siteIcon", st.url(st.siteIcon),
                "creator", x.userId, "author", rep.get("creatorName"), "agencyName", null, "agencyIcon", null, "title", title, "brief", x.content,
                "extUrl", "", "readCount", x.readNum, "publishTime", x.createDate,
                "videoFileInfo", x.mediaType == 2 ? st.file(x.id, "", (String) v.get("url"), (String) v.get("cover"), 3, "") : null, "audioFileInfo", null,
                "imageFileList", imgs, "headerImageFileList", imgs.isEmpty() ? List.of() : List.of(imgs.get(0)), "appendOtherInfo", null,
                "hotLevel", 0, "topLevel", 0, "type", imgs.isEmpty() ? 0 : 1, "mediaType", x.mediaType == 2 ? 3 : imgs.isEmpty() ? 1 : 2,
                "isSubjectType", false, "gatherInfo", null, "position", 0, "liveAttributeInfo", null,
                "finalVideoUrl", x.mediaType == 2 ? v.get("url") : null, "likeCount", x.likers.size(),
                "userLikeType", x.likers.contains(r.user.userId) ? 1 : 0, "commentCount", 0);
    }
}
