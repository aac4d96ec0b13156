// Stand-in for the app's server (it can't be had), for tests and runs: app start, login (slider + SMS), WeChat, profile, consultations, citizen reports and uploads (api.md A, B, D, E, I).
package stubserver;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Part;
import stubserver.StubServer.Req;
import stubserver.Store.*;

import javax.imageio.ImageIO;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.*;

import static stubserver.Store.obj;
import static stubserver.Store.pager;

final class AccountRoutes {
    static final int CAPTCHA_W = 310, CAPTCHA_H = 155, PIECE = 50;
    static final long CAPTCHA_TTL = 120_000, SMS_TTL = 300_000;
    /** Allowed distance between the dragged x and the true x, in background pixels (system property stub.captchaTolerance). */
    static final int TOLERANCE = Integer.getInteger("stub.captchaTolerance", 6);

    record Captcha(int x, long expires) { }
    record Sms(String code, long expires) { }

    static void register(StubServer s) {
        Store st = s.store;
        Map<Long, Captcha> captchas = s.captchas;
        Map<String, Sms> sms = s.sms;

        // ---- A. app start ----
        s.post("app/v2/start/appStart", false, r -> obj("userAgreement", st.base + "page/agreement", "privacyAgreement", st.base + "page/privacy",
                "ext", st.gson.toJson(st.seed.site.get("ext")), "siteId", st.siteId, "regionId", st.regionId,
                "agreementVersion", ((Number) st.seed.site.get("agreementVersion")).intValue(), "startAgreementUrl", st.base + "page/privacy"));
        s.post("app/v2/start/lastVersion", false, r -> {
            Map<String, Object> v = new LinkedHashMap<>(obj("appId", 1, "appName", "", "version", "", "versionNo", 0, "versionInfo", "",
                    "downUrl", "", "marketUrl", "", "webUrl", "", "platform", "android", "forceUpdate", false, "size", 0,
                    "gmtCreate", st.started, "icon", st.url(st.siteIcon)));
            v.putAll(st.seed.version);
            for (String k : List.of("downUrl", "webUrl")) v.put(k, st.url((String) v.get(k)));
            return v;
        });
        s.post("app/v2/start/startAdvertise", false, r -> {
            List<Object> photo = new ArrayList<>(), video = new ArrayList<>();
            int photoTime = 0, videoTime = 0;
            for (Ad a : st.seed.ads) {
                if (a.kind.equals("photo")) { photo.add(advert(st, a)); photoTime += a.showTime; }
                if (a.kind.equals("video")) { video.add(advert(st, a)); videoTime += a.showTime; }
            }
            return obj("adPhoto", photo, "adVideo", video, "contentAdvert", contentAds(st), "photoTotalTime", photoTime, "videoTotalTime", videoTime);
        });
        s.post("app/v2/start/getContentAdList", false, r -> contentAds(st));

        // ---- B. login ----
        s.post("app/v2/user/getSliderCaptchaImage", false, r -> {
            long key = r.num("validateKey", 0);
            Random rnd = s.random;
            int x = PIECE + 10 + rnd.nextInt(CAPTCHA_W - 2 * PIECE - 20), y = 5 + rnd.nextInt(CAPTCHA_H - PIECE - 10);
            BufferedImage bg = new BufferedImage(CAPTCHA_W, CAPTCHA_H, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = bg.createGraphics();
            for (int i = 0; i < 40; i++) {
                g.setColor(Color.getHSBColor(rnd.nextFloat(), 0.5f, 0.6f + rnd.nextFloat() * 0.4f));
                g.fillOval(rnd.nextInt(CAPTCHA_W) - 30, rnd.nextInt(CAPTCHA_H) - 30, 30 + rnd.nextInt(60), 30 + rnd.nextInt(60));
            }
            g.dispose();
            BufferedImage piece = new BufferedImage(PIECE, PIECE, BufferedImage.TYPE_INT_ARGB);
            Graphics2D pg = piece.createGraphics();
            pg.drawImage(bg.getSubimage(x, y, PIECE, PIECE), 0, 0, null);
            pg.setColor(Color.WHITE); pg.setStroke(new BasicStroke(2)); pg.drawRect(1, 1, PIECE - 2, PIECE - 2);
            pg.dispose();
            Graphics2D hg = bg.createGraphics();
            hg.setColor(new Color(0, 0, 0, 140)); hg.fillRect(x, y, PIECE, PIECE);
            hg.setColor(Color.WHITE); hg.setStroke(new BasicStroke(2)); hg.drawRect(x + 1, y + 1, PIECE - 2, PIECE - 2);
            hg.dispose();
            captchas.values().removeIf(c -> c.expires() < System.currentTimeMillis());
            captchas.put(key, new Captcha(x, System.currentTimeMillis() + CAPTCHA_TTL));
            StubServer.log("slider captcha key=" + key + " x=" + x);
            Base64.Encoder b64 = Base64.getEncoder();
            return obj("originalImage", b64.encodeToString(StubServer.png(bg)), "slidingImage", b64.encodeToString(StubServer.png(piece)), "ordinate", y);
        });
        s.post("app/v2/user/getValid", false, r -> {
            String phone = phone(r);
            long key = r.has("validateKey") ? r.num("validateKey", 0) : r.num("currentTimeMillis", 0);
            if (!r.has("validateCode") && !r.has("seek")) throw new Fail(400, "请拖动滑块完成验证");
            long x = r.has("validateCode") ? r.num("validateCode", -1) : r.num("seek", -1);
            Captcha c = captchas.remove(key);
            if (c == null || c.expires() < System.currentTimeMillis()) throw new Fail(400, "验证已失效，请重新获取");
            if (Math.abs(x - c.x()) > TOLERANCE) throw new Fail(400, "滑块验证失败，请重试");
            String code = String.format("%06d", s.random.nextInt(1_000_000));
            sms.put(phone, new Sms(code, System.currentTimeMillis() + SMS_TTL));
            s.smsCodes.put(phone, code);
            // The code is only logged and kept in smsCodes for reading back, and no text message
            // is sent to the phone, unlike an SMS login.
            StubServer.log("SMS code for " + phone + ": " + code);
            return true;
        });
        s.post("app/encrypt/user/login", false, r -> {
            String phone = phone(r);
            checkSms(sms, phone, r.str("code", "validateCode"));
            User u = st.userByPhone(phone, true);
            if (!r.str("appId").isBlank()) u.device = r.str("appId");
            return obj("token", s.newToken(u));
        });
        s.post("app/encrypt/user/getInfo", true, r -> st.userInfo(r.user, NewsRoutes.unread(st, r)));
        s.post("app/encrypt/user/cancelAccount", true, r -> {
            String phone = phone(r);
            if (!phone.equals(r.user.phone)) throw new Fail(400, "手机号与当前账号不符");
            checkSms(sms, phone, r.str("code"));
            // The user's tokens stay mapped to the removed id, so they answer 401 (rather than being read again as the phone's).
            st.users.remove(r.user.userId);
            return true;
        });

        // ---- B. WeChat (no WeChat here: identities are derived from the OAuth code) ----
        s.post("app/wechat/app/callback", false, r -> {
            String code = r.str("code");
            if (code.isBlank()) throw new Fail(400, "缺少微信授权码");
            // Both ids are cut from an MD5 hash of the code, so the same code always gives the
            // same identity and different codes give different identities. With WeChat, the code
            // is exchanged at WeChat's servers, and one person keeps the same openId for the app
            // whatever code is used.
            String h = md5(code);
            return st.weChat.computeIfAbsent("wx_o_" + h.substring(0, 16), id -> obj("openId", id, "nickname", "微信用户" + h.substring(0, 4),
                    "sexDesc", "未知", "sex", 0, "language", "zh_CN", "city", "贵阳", "province", "贵州", "country", "中国",
                    "headImgUrl", st.base + "img/wx_" + h.substring(0, 6) + ".png", "unionId", "wx_u_" + h.substring(16)));
        });
        s.post("app/encrypt/user/weixinLogin", false, r -> {
            User u = boundTo(st, r.str("openId"), r.str("unionId"));
            if (u == null) throw new Fail(302, "需要绑定手机号");
            return obj("token", s.newToken(u));
        });
        StubServer.Handler bind = r -> {
            String phone = phone(r);
            if (r.str("openId").isBlank()) throw new Fail(400, "缺少微信身份");
            checkSms(sms, phone, r.str("code"));
            User owner = boundTo(st, r.str("openId"), r.str("unid"));
            if (owner != null) { owner.wxOpenId = null; owner.wxUnionId = null; }
            User u = st.userByPhone(phone, true);
            u.wxOpenId = r.str("openId");
            u.wxUnionId = r.str("unid");
            return obj("token", s.newToken(u));
        };
        s.post("app/encrypt/user/bindWeixin", false, bind);
        s.post("app/encrypt/user/checkWeixin", false, bind);
        s.post("app/encrypt/user/isBindWeixin", true, r -> r.user.wxOpenId == null ? List.of()
                : List.of(obj("type", 1, "openId", r.user.wxOpenId, "unionId", Objects.toString(r.user.wxUnionId, ""), "phone", r.user.phone)));
        s.post("app/encrypt/user/detachWx", true, r -> {
            if (r.user.wxOpenId == null) throw new Fail(400, "当前账号未绑定微信");
            r.user.wxOpenId = null; r.user.wxUnionId = null;
            return true;
        });

        // ---- B. profile (auto-approved) ----
        s.post("app/encrypt/user/editAccName", true, r -> {
            String name = r.str("accName").trim();
            if (name.isEmpty() || name.length() > 20) throw new Fail(400, "昵称须为 1–20 个字符");
            r.user.nickname = name;
            return true;
        });
        s.post("app/v2/user/editPoto", true, r -> {
            String a = r.str("avatar");
            int comma = a.indexOf(',');
            FileRec f;
            try {
                f = addFile(st, null, "avatar_" + r.user.userId + ".jpg", 1, Base64.getMimeDecoder().decode(a.substring(comma + 1)));
            } catch (IllegalArgumentException e) {
                throw new Fail(400, "头像格式不正确");
            }
            if (!f.contentType.startsWith("image/")) throw new Fail(400, "头像格式不正确");
            r.user.avatar = st.fileUrl(f);
            return r.user.avatar;
        });
        s.post("app/v2/user/userAuditState", true, r -> obj("auditAvatar", "", "auditNickname", "", "avatarState", 0, "nicknameState", 0));
        s.post("app/v2/site/relationOwn", false, r -> st.seed.about);
        s.post("app/v2/opinion/add", false, r -> {
            long type = r.num("type", -1);
            if (type != 0 && type != 1) throw new Fail(400, "请选择类型");
            if (r.str("content").isBlank()) throw new Fail(400, "请填写内容");
            Map<String, Object> o = obj("id", st.id(), "type", type, "content", r.str("content"), "phone", r.str("phone"),
                    "siteId", r.num("siteId", st.siteId), "userId", r.user == null ? 0 : r.user.userId, "createTime", System.currentTimeMillis());
            st.opinions.add(o);
            return o;
        });

        // ---- D. consultations ----
        s.post("app/v2/wanshan/consult/add", true, r -> {
            if (r.str("title").isBlank() || r.str("content").isBlank()) throw new Fail(400, "请填写标题和内容");
            Consult c = new Consult();
            c.id = st.id(); c.userId = r.user.userId; c.title = r.str("title"); c.content = r.str("content");
            c.openFlag = (int) r.num("openFlag", 0);
            if (r.has("fileUrl")) r.body.getAsJsonArray("fileUrl").forEach(e -> c.fileUrls.add(e.getAsString()));
            c.createTime = System.currentTimeMillis();
            c.openTime = c.openFlag == 0 ? c.createTime : 0;
            st.consults.add(c);
            return obj("id", c.id, "title", c.title, "content", c.content, "openFlag", c.openFlag, "fileUrls", c.fileUrls,
                    "status", c.status, "createTime", c.createTime, "openTime", c.openTime);
        });
        s.post("app/v2/wanshan/consult/newAnswer", false, r -> pager(publicConsults(st).stream().map(c -> obj("id", c.id, "title", c.title, "positionTitle", "")).toList(), r.page(), r.size()));
        s.post("app/v2/wanshan/consult/listAnswer", false, r -> pager(publicConsults(st).stream()
                .map(c -> obj("id", c.id, "title", c.title, "answerTime", c.answerTime, "openTime", c.openTime)).toList(), r.page(), r.size()));
        s.post("app/v2/wanshan/consult/myAnswer", true, r -> pager(st.consults.stream().filter(c -> c.userId == r.user.userId)
                .sorted(Comparator.comparingLong((Consult c) -> c.createTime).reversed())
                .map(c -> obj("id", c.id, "title", c.title, "status", c.status, "createTime", c.createTime, "answerTime", c.answerTime, "openTime", c.openTime)).toList(), r.page(), r.size()));
        s.post("app/v2/wanshan/consult/getAnswerById", false, r -> {
            long id = r.num("id", 0);
            Consult c = st.consults.stream().filter(x -> x.id == id).findFirst().orElseThrow(() -> new Fail(404, "咨询不存在"));
            if ((c.openFlag != 0 || c.status != 1) && (r.user == null || r.user.userId != c.userId)) throw new Fail(403, "该咨询未公开");
            return obj("id", c.id, "title", c.title, "content", c.content, "answer", c.answer, "answerTime", c.answerTime, "answerUrl", c.answerUrl,
                    "deptName", c.deptName, "fileUrl", String.join(",", c.fileUrls), "openTime", c.openTime);
        });

        // ---- E. citizen reports: pools by endpoint ----
        s.post("app/v2/clue/getReportPageList", false, r -> reports(st, r, r.num("type", 1) == 4 ? Set.of("report", "publish") : Set.of("report"), false));
        s.post("app/v2/clue/getHelpPageList", false, r -> reports(st, r, Set.of("help"), false));
        s.post("app/v2/clue/getWZPageList", false, r -> reports(st, r, Set.of("wz"), false));
        s.post("app/v2/clue/getMyReportPageList", true, r -> reports(st, r, Set.of("report", "publish"), true));
        s.post("app/v2/clue/getMyHelpPageList", true, r -> reports(st, r, Set.of("help"), true));
        s.post("app/v2/clue/getMyWZPageList", true, r -> reports(st, r, Set.of("wz"), true));
        s.post("app/v2/clue/addReport", true, r -> addReport(st, r, "report"));
        s.post("app/v2/clue/addHelp", true, r -> addReport(st, r, "help"));
        s.post("app/v2/clue/addPoliticalHelp", true, r -> addReport(st, r, "wz"));
        s.post("app/v2/clue/addPublish", true, r -> addReport(st, r, "publish"));
        s.post("app/v2/clue/like", true, r -> {
            long id = r.num("id", 0);
            Report rep = st.reports.stream().filter(x -> x.id == id).findFirst().orElseThrow(() -> new Fail(404, "内容不存在"));
            if (!rep.likers.remove(r.user.userId)) rep.likers.add(r.user.userId);
            return rep.likers.contains(r.user.userId) ? 1 : 0;
        });

        // ---- I. uploads ----
        s.post("app/v2/file/validatorExist", false, r -> {
            String key = r.str("fileKey");
            long size = r.num("fileSize", 0);
            for (FileRec f : st.files.values())
                if (key.equals(f.fileKey) && (size <= 0 || size == f.size)) return st.uploadJson(f);
            return obj("id", 0, "visitPath", "", "fileKey", key, "fileName", "");
        });
        s.post("app/v2/file/upload", false, r -> {
            Part p = r.parts.get("uploadFile");
            if (p == null || p.data.length == 0) throw new Fail(400, "未收到文件");
            String name = !r.str("name").isBlank() ? r.str("name") : p.filename != null ? p.filename : "file";
            return st.uploadJson(addFile(st, r.str("fileKey"), name, (int) r.num("fileType", 0), p.data));
        });
        s.post("app/v2/file/updateVideoCover", false, r -> {
            FileRec video = st.files.get(r.num("videoId", 0));
            if (video == null) throw new Fail(404, "视频不存在");
            FileRec cover;
            try {
                cover = addFile(st, null, r.str("fileName").isBlank() ? "cover.jpg" : r.str("fileName"), 1, Base64.getMimeDecoder().decode(r.str("fileStr")));
            } catch (IllegalArgumentException e) {
                throw new Fail(400, "封面格式不正确");
            }
            video.cover = st.fileUrl(cover);
            return video.cover;
        });
    }

    // ---------------------------------------------------------------------------------------------

    static String phone(Req r) {
        String p = r.str("phone").trim();
        if (!p.matches("1\\d{10}")) throw new Fail(400, "请输入正确的手机号");
        return p;
    }

    static void checkSms(Map<String, Sms> sms, String phone, String code) {
        Sms s = sms.get(phone);
        if (s == null) throw new Fail(400, "请先获取验证码");
        if (s.expires() < System.currentTimeMillis()) { sms.remove(phone); throw new Fail(400, "验证码已过期，请重新获取"); }
        if (!s.code().equals(code.trim())) throw new Fail(400, "验证码错误，请重新输入");
        sms.remove(phone);
    }

    static User boundTo(Store st, String openId, String unionId) {
        for (User u : st.users.values())
            if ((!openId.isBlank() && openId.equals(u.wxOpenId)) || (!unionId.isBlank() && unionId.equals(u.wxUnionId))) return u;
        return null;
    }

    static String md5(String s) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static Map<String, Object> advert(Store st, Ad a) {
        String media = st.url(a.kind.equals("video") ? a.video : a.image);
        return obj("id", a.id, "title", a.title, "adCover", st.url(a.image), "url", media, "adType", a.kind.equals("video") ? 2 : 1,
                "appId", 1, "startTime", st.started - 86_400_000L, "endTime", st.started + 30 * 86_400_000L, "extUrl", "",
                "platform", "android", "showTime", a.showTime, "type", 1, "webUrl", st.url(a.webUrl));
    }

    static List<Object> contentAds(Store st) {
        List<Object> l = new ArrayList<>();
        for (Ad a : st.seed.ads)
            if (a.kind.equals("top") || a.kind.equals("bottom")) {
                Map<String, Object> m = advert(st, a);
                m.put("appId", "1");
                m.put("positionType", a.kind);
                l.add(m);
            }
        return l;
    }

    static List<Consult> publicConsults(Store st) {
        return st.consults.stream().filter(c -> c.openFlag == 0 && c.status == 1)
                .sorted(Comparator.comparingLong((Consult c) -> Math.max(c.answerTime, c.openTime)).reversed()).toList();
    }

    static Object reports(Store st, Req r, Set<String> pools, boolean mine) {
        return pager(st.reports.stream().filter(x -> pools.contains(x.pool) && (mine ? x.userId == r.user.userId : x.status == 1))
                .sorted(Comparator.comparingLong((Report x) -> x.createDate).reversed())
                .map(x -> st.reportJson(x, r.user)).toList(), r.page(), r.size());
    }

    static Object addReport(Store st, Req r, String pool) {
        if (r.str("content").isBlank()) throw new Fail(400, "请输入内容");
        Report x = new Report();
        x.id = st.id(); x.userId = r.user.userId; x.pool = pool; x.content = r.str("content");
        x.anonymousFlag = (int) r.num("anonymousFlag", 1);
        if (x.anonymousFlag == 2) {
            x.name = r.str("name");
            x.idCardNo = r.str("idCardNo");
            if (x.name.isBlank()) throw new Fail(400, "实名发布请填写姓名");
        }
        x.regionAll = r.has("regionAll") ? r.str("regionAll") : null;
        x.regionName = r.has("regionName") ? r.str("regionName") : null;
        x.mediaType = (int) r.num("mediaType", 0);
        x.imgIds = r.str("imgIds");
        x.videoId = r.str("videoId");
        for (String id : (x.imgIds + "," + x.videoId).split(","))
            if (!id.isBlank() && !st.files.containsKey(parse(id))) throw new Fail(400, "文件不存在：" + id);
        x.createDate = System.currentTimeMillis();
        st.reports.add(x);
        return st.reportJson(x, r.user);
    }

    static long parse(String id) {
        try { return Long.parseLong(id.trim()); } catch (NumberFormatException e) { throw new Fail(400, "文件编号格式错误：" + id); }
    }

    /** Stores bytes; the media type comes from the bytes (magic numbers), else from the name. */
    static FileRec addFile(Store st, String key, String name, int fileType, byte[] data) {
        FileRec f = new FileRec();
        f.id = st.id(); f.fileKey = key == null ? "" : key; f.name = name; f.data = data; f.size = data.length;
        String lower = name.toLowerCase(Locale.ROOT);
        if (data.length > 3 && (data[0] & 0xff) == 0x89 && data[1] == 'P') f.contentType = "image/png";
        else if (data.length > 3 && (data[0] & 0xff) == 0xff && (data[1] & 0xff) == 0xd8) f.contentType = "image/jpeg";
        else if (data.length > 3 && data[0] == 'G' && data[1] == 'I' && data[2] == 'F') f.contentType = "image/gif";
        else if (data.length > 12 && new String(data, 8, 4, StandardCharsets.ISO_8859_1).equals("WEBP")) f.contentType = "image/webp";
        else if (data.length > 8 && new String(data, 4, 4, StandardCharsets.ISO_8859_1).equals("ftyp")) f.contentType = "video/mp4";
        else if (lower.matches(".*\\.(jpe?g|png|gif|webp)")) f.contentType = "image/" + lower.substring(lower.lastIndexOf('.') + 1).replace("jpg", "jpeg");
        else if (lower.matches(".*\\.(mp4|mov|3gp)")) f.contentType = "video/mp4";
        else f.contentType = "application/octet-stream";
        f.fileType = f.contentType.startsWith("image/") ? 1 : f.contentType.startsWith("video/") ? 2 : fileType;
        if (f.fileType == 1) {
            try {
                BufferedImage img = ImageIO.read(new ByteArrayInputStream(data));
                if (img != null) { f.width = String.valueOf(img.getWidth()); f.height = String.valueOf(img.getHeight()); }
            } catch (Exception ignored) { }
        }
        st.files.put(f.id, f);
        if (f.fileType == 1) f.cover = st.fileUrl(f);
        return f;
    }
}
