// Stand-in for the app's backend server (rest.php): answers every `method` that api/ApiService posts. JDK and fastjson
// only; all state is held in memory, started from seed.json (what the app cannot create).
// Uploaded files are kept in a temp dir and served back at /files/<name>; entities store file names, and replies turn
// them into full http addresses on this server.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Backend {
    private static final List<String> OPEN = Arrays.asList("com.official.login", "com.official.logout",
            "com.official.version", "com.official.code", "com.official.forgetpassword");
    private static final List<String> CREATED = Arrays.asList("news", "comments", "logs", "notices", "messages",
            "projects", "project_items", "helps", "signs");
    private static final int PAGE_SIZE = 10;

    /** Tables by name: the seed's lists (users, recognisers, families, help_types, recogniser_types, income_sources,
     *  live_conditions, project_types, articles, appeals) and those the app fills ({@link #CREATED}). */
    public final Map<String, List<Map<String, Object>>> db = new LinkedHashMap<>();
    /** Session token (login data.uuid) → user row. */
    public final Map<String, Map<String, Object>> sessions = new LinkedHashMap<>();
    /** Verification code last sent to a mobile (com.official.code). */
    public final Map<String, String> codes = new LinkedHashMap<>();
    /** Stored file name → {file_id, name, type_id, file_width, file_height, voice_length, user_id}. */
    public final Map<String, Map<String, Object>> files = new LinkedHashMap<>();
    public Map<String, Object> village;
    public Map<String, Object> version;

    private final HttpServer server;
    private final File dir;
    private final String base;
    private final Random random = new Random();
    private int seq = 1000;

    @SuppressWarnings("unchecked")
    private Backend(int port) throws IOException {
        dir = Files.createTempDirectory("fupin-backend").toFile();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        Map<String, Object> seed = (Map<String, Object>) JSON.parse(
                new String(readAll(Backend.class.getResourceAsStream("seed.json")), StandardCharsets.UTF_8), Feature.OrderedField);
        for (Map.Entry<String, Object> e : seed.entrySet()) {
            if (e.getKey().equals("files")) {
                for (Object name : (List<Object>) e.getValue()) {
                    save(name.toString(), sample(name.toString()), "0", "");
                }
            } else if (e.getValue() instanceof List) {
                db.put(e.getKey(), (List<Map<String, Object>>) e.getValue());
            }
        }
        village = (Map<String, Object>) seed.get("village");
        version = (Map<String, Object>) seed.get("version");
        for (String t : CREATED) {
            db.putIfAbsent(t, new ArrayList<>());
        }
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on a free port of 127.0.0.1. */
    public static Backend start() {
        return start(0);
    }

    public static Backend start(int port) {
        try {
            return new Backend(port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in listening on " + b.url());
    }

    /** The address for the app's setting (system property fupin.api). */
    public String url() {
        return base + "/rest.php";
    }

    public void stop() {
        server.stop(0);
        for (File f : dir.listFiles()) {
            f.delete();
        }
        dir.delete();
    }

    public List<Map<String, Object>> table(String name) {
        return db.get(name);
    }

    public Map<String, Object> find(String table, String key, String value) {
        for (Map<String, Object> r : db.get(table)) {
            if (s(r, key).equals(value)) {
                return r;
            }
        }
        return null;
    }

    /** The user row with that mobile (login name). */
    public Map<String, Object> user(String mobile) {
        return find("users", "mobile", mobile);
    }

    // ---------------------------------------------------------------- transport

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] out;
        String type = "application/json;charset=utf-8";
        if (path.startsWith("/files/") && files.containsKey(path.substring(7))) {
            out = Files.readAllBytes(new File(dir, path.substring(7)).toPath());
            type = mime(path);
        } else if (path.endsWith("/rest.php")) {
            Map<String, String> q = new HashMap<>();
            List<Object[]> up = new ArrayList<>();
            byte[] body = readAll(ex.getRequestBody());
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            form(ex.getRequestURI().getRawQuery(), q);
            if (ct.startsWith("multipart/")) {
                multipart(body, ct.substring(ct.indexOf("boundary=") + 9).replace("\"", ""), q, up);
            } else {
                form(new String(body, StandardCharsets.UTF_8), q);
            }
            Object r;
            try {
                r = call(q, up);
            } catch (RuntimeException e) {
                e.printStackTrace();
                r = fail(500, "服务器错误：" + e);
            }
            out = JSON.toJSONString(r, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
        } else {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private static void form(String text, Map<String, String> q) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                q.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    private static void multipart(byte[] b, String boundary, Map<String, String> q, List<Object[]> up) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(b, delim, 0);
        while (at >= 0) {
            int start = at + delim.length + 2;
            int next = indexOf(b, delim, start);
            int head = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || head < 0 || head > next) {
                break;
            }
            String headers = new String(b, start, head - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(b, head + 4, next - 2);
            Matcher n = NAME.matcher(headers);
            Matcher f = FILENAME.matcher(headers);
            if (f.find()) {
                up.add(new Object[]{f.group(1), content});
            } else if (n.find()) {
                q.put(n.group(1), new String(content, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            o.write(buf, 0, n);
        }
        in.close();
        return o.toByteArray();
    }

    // ---------------------------------------------------------------- methods

    @SuppressWarnings("unchecked")
    private Map<String, Object> call(Map<String, String> q, List<Object[]> up) {
        String method = g(q, "method");
        Map<String, Object> me = sessions.get(g(q, "uuid"));
        boolean reset = method.equals("com.official.updatepassword") && !q.containsKey("old_password") && q.containsKey("code");
        if (me == null && !reset && !OPEN.contains(method)) {
            return fail(401, "登录已失效，请重新登录");
        }
        String uid = s(me, "user_id");
        switch (method) {
            case "com.official.login": {
                Map<String, Object> u = user(g(q, "mobile"));
                if (u == null || !s(u, "password").equals(g(q, "password"))) {
                    return fail(1, "手机号或密码错误");
                }
                String uuid = UUID.randomUUID().toString().replace("-", "");
                sessions.put(uuid, u);
                return ok("登录成功", m("username", s(u, "username"), "uuid", uuid, "user_type", s(u, "user_type"),
                        "help_user_id", s(u, "help_user_id"), "head_icon", url(s(u, "head_icon")),
                        "village_name", s(u, "village_name"), "is_sign", signedToday(s(u, "user_id")) ? "1" : "0",
                        "push_tag", s(u, "push_tag")));
            }
            case "com.official.logout":
                sessions.remove(g(q, "uuid"));
                return ok("退出成功", null);
            case "com.official.version": {
                Map<String, Object> v = new LinkedHashMap<>(version);
                v.put("android_update_url", url(s(version, "android_update_url")));
                return ok(v);
            }
            case "com.official.code": {
                if (user(g(q, "mobile")) == null) {
                    return fail(1, "该手机号未注册");
                }
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(g(q, "mobile"), code);
                System.out.println("[backend] 验证码 " + g(q, "mobile") + ": " + code);
                return ok("验证码已发送", null);
            }
            case "com.official.forgetpassword":
                return reset(q);
            case "com.official.updatepassword": {
                if (reset) {
                    return reset(q);
                }
                if (!s(me, "password").equals(g(q, "old_password"))) {
                    return fail(1, "原密码错误");
                }
                if (g(q, "new_password").isEmpty() || !g(q, "new_password").equals(g(q, "new_password_again"))) {
                    return fail(1, "两次输入的新密码不一致");
                }
                me.put("password", g(q, "new_password"));
                return ok("密码修改成功", null);
            }
            case "com.official.userinfo": {
                if (!g(q, "field_name").equals("head_icon")) {
                    return fail(1, "不能修改该项");
                }
                List<String> n = names(g(q, "field_value"));
                me.put("head_icon", n.isEmpty() ? "" : n.get(0));
                return ok("修改成功", null);
            }
            case "com.official.sign.sign":
                if (signedToday(uid)) {
                    return fail(1, "今天已经签到过了");
                }
                db.get("signs").add(m("sign_id", id(), "user_id", uid, "coord", g(q, "coord"),
                        "date", now().substring(0, 10), "addtime", now()));
                return ok("签到成功", null);
            case "com.official.upload": {
                if (up.isEmpty()) {
                    return fail(1, "没有收到文件");
                }
                List<Object> urls = new ArrayList<>();
                for (Object[] f : up) {
                    String ext = ((String) f[0]).replaceAll("^.*?(\\.[A-Za-z0-9]+)?$", "$1").toLowerCase();
                    urls.add(url(save(id() + ext, (byte[]) f[1], g(q, "type_id"), uid)));
                }
                return ok("上传成功", urls);
            }

            // ---- home / summary
            case "com.official.index":
                if (!q.containsKey("page")) {
                    return ok(m("carry_project_count", count("projects", r -> s(r, "project_status").equals("1")),
                            "over_project_count", count("projects", r -> !s(r, "project_status").equals("1")),
                            "work_log_count", count("logs", r -> s(r, "user_id").equals(uid)),
                            "help_count", db.get("helps").size(), "recoginser_count", db.get("recognisers").size()));
                }
                return ok(page(q, newest("news", r -> s(r, "news_status").equals("1")), this::news));
            case "com.official.summary": {
                Map<String, Object> d = new LinkedHashMap<>(village);
                d.put("recogniser_count", db.get("recognisers").size());
                d.put("project_count", db.get("projects").size());
                return ok(d);
            }

            // ---- projects
            case "com.official.project.type":
                return ok(db.get("project_types"));
            case "com.official.project.index": {
                String t = g(q, "type_id");
                double money = 0;
                for (Map<String, Object> p : db.get("projects")) {
                    money += num(s(p, "project_money"));
                }
                return ok(m("project_count", m("over", "" + count("projects", r -> !s(r, "project_status").equals("1")),
                        "carry", "" + count("projects", r -> s(r, "project_status").equals("1")), "money", fmt(money)),
                        "project", page(q, newest("projects", r -> t.isEmpty() || t.equals("-1")
                                || t.equals(s(r, "project_type_id"))), r -> project(r, me, false))));
            }
            case "com.official.project.detail": {
                Map<String, Object> p = find("projects", "project_id", g(q, "project_id"));
                if (p == null) {
                    return fail(1, "项目不存在");
                }
                Map<String, List<Object>> days = new LinkedHashMap<>();
                if (pageNo(q) == 1) {
                    for (Map<String, Object> it : newest("project_items", r -> s(r, "project_id").equals(s(p, "project_id")))) {
                        days.computeIfAbsent(s(it, "addtime").substring(0, 10), k -> new ArrayList<>()).add(m(
                                "item_id", s(it, "item_id"), "item_content", s(it, "content"), "item_addtime", s(it, "addtime"),
                                "item_user_name", name(s(it, "user_id")), "item_image", images(it), "item_voice", voices(it)));
                    }
                }
                List<Object> groups = new ArrayList<>();
                days.forEach((day, items) -> groups.add(m("addtime", day, "items", items)));
                return ok(m("project", project(p, me, true), "project_item", groups));
            }
            case "com.official.project.add":
            case "com.official.project.edit": {
                boolean add = method.endsWith("add");
                Map<String, Object> p = add ? m("project_id", id(), "user_id", uid, "project_money_use", "0",
                        "project_status", "1", "project_status_name", "进行中", "project_addtime", now(),
                        "project_village_name", s(me, "village_name")) : find("projects", "project_id", g(q, "project_id"));
                if (p == null) {
                    return fail(1, "项目不存在");
                }
                p.put("project_name", g(q, "topic"));
                p.put("project_desc", g(q, "desc"));
                p.put("project_type_id", g(q, "type_id"));
                p.put("project_type_name", s(find("project_types", "project_type_id", g(q, "type_id")), "project_type_name"));
                p.put("project_help_count", g(q, "help_count"));
                p.put("project_user_name", g(q, "duty_user"));
                p.put("project_money", g(q, "money"));
                p.put("files", names(g(q, "fileurl")));
                if (add) {
                    db.get("projects").add(p);
                }
                return ok(add ? "项目添加成功" : "项目修改成功", null);
            }
            case "com.official.project.updatemoney":
            case "com.official.project.over":
            case "com.official.project.update": {
                Map<String, Object> p = find("projects", "project_id", g(q, "project_id"));
                if (p == null) {
                    return fail(1, "项目不存在");
                }
                if (method.endsWith("updatemoney")) {
                    if (!g(q, "money").isEmpty()) {
                        p.put("project_money", g(q, "money"));
                    }
                    p.put("project_money_use", fmt(num(s(p, "project_money_use")) + num(g(q, "money_use"))));
                    return ok("资金更新成功", null);
                }
                if (method.endsWith("over")) {
                    p.put("project_status", "2");
                    p.put("project_status_name", "已结束");
                    return ok("项目已结束", null);
                }
                db.get("project_items").add(m("item_id", id(), "project_id", s(p, "project_id"), "content", g(q, "content"),
                        "files", names(g(q, "fileurl")), "addtime", now(), "user_id", uid));
                return ok("提交成功", null);
            }
            case "com.official.project.del": {
                String pid = g(q, "project_id");
                if (remove("projects", r -> s(r, "project_id").equals(pid)) == 0) {
                    return fail(1, "项目不存在");
                }
                remove("project_items", r -> s(r, "project_id").equals(pid));
                removeComments("1", pid);
                return ok("删除成功", null);
            }
            case "com.official.project.delprojectitem":
                return remove("project_items", r -> s(r, "item_id").equals(g(q, "item_id"))) == 0
                        ? fail(1, "记录不存在") : ok("删除成功", null);

            // ---- work logs
            case "com.official.log.add":
                db.get("logs").add(m("log_id", id(), "user_id", uid, "log_topic", g(q, "log_topic"),
                        "log_content", g(q, "log_content"), "log_desc", plain(g(q, "log_content")), "log_status", "1",
                        "log_status_name", "已提交", "log_addtime", now(), "files", names(g(q, "fileurl"))));
                return ok("日志提交成功", null);
            case "com.official.log.list":
                return ok(page(q, newest("logs", r -> s(r, "user_id").equals(uid)), this::log));
            case "com.official.log.detail": {
                Map<String, Object> l = find("logs", "log_id", g(q, "log_id"));
                return l == null ? fail(1, "日志不存在") : ok(log(l));
            }
            case "com.official.log.del":
                if (remove("logs", r -> s(r, "log_id").equals(g(q, "log_id"))) == 0) {
                    return fail(1, "日志不存在");
                }
                removeComments("2", g(q, "log_id"));
                return ok("删除成功", null);

            // ---- comments
            case "com.official.comment.list":
            case "com.official.news.commentlist": {
                boolean news = method.contains("news");
                String type = news ? "3" : g(q, "comment_type");
                String ext = news ? g(q, "news_id") : g(q, "ext_id");
                return ok(page(q, newest("comments", r -> s(r, "comment_type").equals(type) && s(r, "ext_id").equals(ext)),
                        r -> comment(r, uid)));
            }
            case "com.official.comment.add":
                if (g(q, "content").trim().isEmpty()) {
                    return fail(1, "评论内容不能为空");
                }
                db.get("comments").add(m("comment_id", id(), "comment_type", g(q, "comment_type"), "ext_id", g(q, "ext_id"),
                        "parent_id", g(q, "comment_id"), "content", g(q, "content"), "status", g(q, "status"),
                        "user_id", uid, "addtime", now()));
                return ok("评论成功", null);

            // ---- news
            case "com.official.news.index":
                return ok(page(q, newest("news", r -> true), this::news));
            case "com.official.news.detail": {
                Map<String, Object> n = find("news", "news_id", g(q, "news_id"));
                return n == null ? fail(1, "新闻不存在") : ok(news(n));
            }
            case "com.official.news.add":
            case "com.official.news.edit": {
                boolean add = method.endsWith("add");
                Map<String, Object> n = add ? m("news_id", id(), "user_id", uid, "news_addtime", now(),
                        "news_village_name", s(me, "village_name"), "news_duty_user_name", s(me, "username"))
                        : find("news", "news_id", g(q, "news_id"));
                if (n == null) {
                    return fail(1, "新闻不存在");
                }
                n.put("news_topic", g(q, "topic"));
                n.put("news_content", g(q, "content"));
                n.put("news_status", g(q, "status"));
                n.put("news_status_name", g(q, "status").equals("1") ? "已发布" : "未发布");
                n.put("push_manage", g(q, "push_manage"));
                n.put("push_villager", g(q, "push_villager"));
                if (!g(q, "duty_user").isEmpty()) {
                    n.put("news_duty_user_name", g(q, "duty_user"));
                }
                n.put("files", names(g(q, "fileurl")));
                if (add) {
                    db.get("news").add(n);
                }
                return ok(add ? "新闻发布成功" : "新闻修改成功", null);
            }

            // ---- notices and messages
            case "com.official.notice.add": {
                String nid = id();
                db.get("notices").add(m("not_id", nid, "user_id", uid, "not_topic", g(q, "not_topic"),
                        "not_content", g(q, "not_content"), "not_addtime", now()));
                for (Map<String, Object> u : db.get("users")) {
                    if (!s(u, "user_id").equals(uid) && s(u, "village_name").equals(s(me, "village_name"))) {
                        db.get("messages").add(m("message_id", id(), "notice_id", nid, "user_id", s(u, "user_id"),
                                "sender_id", uid, "title", g(q, "not_topic"), "content", g(q, "not_content"),
                                "addtime", now(), "receive_status", 1, "status_name", "未读", "files", new ArrayList<>(),
                                "replies", new ArrayList<>()));
                    }
                }
                return ok("通知发送成功", null);
            }
            case "com.official.notice.index":
                return ok(page(q, newest("notices", r -> true), r -> m("not_id", s(r, "not_id"),
                        "not_topic", s(r, "not_topic"), "not_content", s(r, "not_content"),
                        "not_addtime", s(r, "not_addtime"), "not_user_name", name(s(r, "user_id")))));
            case "com.official.message.messagelist":
                return ok(page(q, newest("messages", r -> s(r, "user_id").equals(uid)), r -> m("message_id", s(r, "message_id"),
                        "message_sender_name", name(s(r, "sender_id")), "message_title", s(r, "title"),
                        "message_addtime", s(r, "addtime"), "message_status_name", s(r, "status_name"),
                        "message_receive_status", (int) num(s(r, "receive_status")))));
            case "com.official.message.messagenum":
                return ok(m("count", "" + count("messages", r -> s(r, "user_id").equals(uid)
                        && !s(r, "receive_status").equals("2"))));
            case "com.official.message.detail":
            case "com.official.message.reply": {
                boolean detail = method.endsWith("detail");
                Map<String, Object> msg = find("messages", "message_id", g(q, detail ? "send_id" : "notice_id"));
                if (msg == null) {
                    return fail(1, "消息不存在");
                }
                List<Map<String, Object>> replies = (List<Map<String, Object>>) msg.get("replies");
                if (!detail) {
                    if (g(q, "content").trim().isEmpty()) {
                        return fail(1, "回复内容不能为空");
                    }
                    replies.add(m("reply_msg", g(q, "content"), "user_id", uid, "addtime", now()));
                    msg.put("status_name", "已回复");
                    return ok("回复成功", null);
                }
                if (!s(msg, "receive_status").equals("2")) {
                    msg.put("receive_status", 2);
                    if (replies.isEmpty()) {
                        msg.put("status_name", "已读");
                    }
                }
                List<Object> reply = new ArrayList<>();
                for (Map<String, Object> r : replies) {
                    Map<String, Object> u = find("users", "user_id", s(r, "user_id"));
                    reply.add(m("reply_msg", s(r, "reply_msg"), "user", m("username", s(u, "username"),
                            "job_detail", s(u, "job_detail"))));
                }
                return ok(m("sender", name(s(msg, "sender_id")), "title", s(msg, "title"), "addtime", s(msg, "addtime"),
                        "content", s(msg, "content"), "attach_detail", images(msg), "reply", reply));
            }

            // ---- appeals
            case "com.official.appeal.index": {
                String st = g(q, "status");
                return ok(page(q, newest("appeals", r -> st.isEmpty() || st.equals("-1") || st.equals(s(r, "appeal_is_answer"))),
                        this::appeal));
            }
            case "com.official.appeal.detail": {
                Map<String, Object> a = find("appeals", "appeal_id", g(q, "appeal_id"));
                return a == null ? fail(1, "反馈不存在") : ok(appeal(a));
            }
            case "com.official.appeal.edit": {
                Map<String, Object> a = find("appeals", "appeal_id", g(q, "appeal_id"));
                if (a == null) {
                    return fail(1, "反馈不存在");
                }
                a.put("appeal_dept", g(q, "appeal_dept"));
                a.put("appeal_result", g(q, "appeal_result"));
                a.put("appeal_answer", g(q, "appeal_answer"));
                a.put("appeal_is_answer", "2");
                a.put("appeal_status_name", "已处理");
                return ok("处理成功", null);
            }

            // ---- poor households and help records
            case "com.official.recogniser.list": {
                String kw = g(q, "keywords").trim();
                String t = g(q, "recogniser_type");
                return ok(page(q, filter("recognisers", r -> (kw.isEmpty() || (s(r, "recogniser_name") + s(r, "recogniser_cardid")
                        + s(r, "recogniser_mobile")).contains(kw)) && (t.isEmpty() || t.equals("全部")
                        || t.equals(s(r, "recogniser_property")))), r -> m("recogniser_id", s(r, "recogniser_id"),
                        "recogniser_name", s(r, "recogniser_name"), "recogniser_count", family(s(r, "recogniser_id")).size(),
                        "recogniser_standard", s(r, "recogniser_standard"), "recogniser_reason", s(r, "recogniser_reason"),
                        "recogniser_property", s(r, "recogniser_property"))));
            }
            case "com.official.recogniser.type":
                return ok(db.get("recogniser_types"));
            case "com.official.recogniser.helptype":
                return ok(db.get("help_types"));
            case "com.official.recogniser.detail": {
                Map<String, Object> r = find("recognisers", "recogniser_id", g(q, "recogniser_id"));
                if (r == null) {
                    return fail(1, "识别户不存在");
                }
                Map<String, Object> d = new LinkedHashMap<>(r);
                d.put("recogniser_income_source", options("income_sources", "income_", s(r, "income_source")));
                d.put("recogniser_live_condition", options("live_conditions", "live_condition_", s(r, "live_condition")));
                return ok(d);
            }
            case "com.official.recogniser.edit": {
                Map<String, Object> r = find("recognisers", "recogniser_id", g(q, "recogniser_id"));
                if (r == null) {
                    return fail(1, "识别户不存在");
                }
                String[] keys = {"mobile", "recogniser_mobile", "address", "recogniser_address", "income", "recogniser_income",
                        "income_source", "income_source", "year_subsidy_money", "recogniser_subsidy_money",
                        "live_condition", "live_condition", "help_man", "recogniser_help_man",
                        "help_man_mobile", "recogniser_help_man_mobile", "help_plan", "recogniser_help_plan"};
                for (int i = 0; i < keys.length; i += 2) {
                    r.put(keys[i + 1], g(q, keys[i]));
                }
                if (!g(q, "from_poverty_money").isEmpty()) {
                    r.put("recogniser_poverty_money", g(q, "from_poverty_money"));
                }
                return ok("修改成功", null);
            }
            case "com.official.recogniser.family":
                return ok(family(g(q, "recogniser_id")));
            case "com.official.recogniser.editfamily": {
                Map<String, Object> f = find("families", "family_id", g(q, "family_id"));
                if (f == null) {
                    return fail(1, "家庭成员不存在");
                }
                for (String k : new String[]{"family_name", "family_relationship", "family_age", "family_health"}) {
                    f.put(k, g(q, k));
                }
                return ok("修改成功", null);
            }
            case "com.official.recogniser.helpfamily": {
                List<Object> l = new ArrayList<>();
                for (Map<String, Object> f : family(g(q, "recogniser_id"))) {
                    l.add(m("help_id", s(f, "family_id"), "help_name", s(f, "family_name"),
                            "help_relationship", s(f, "family_relationship"), "help_age", s(f, "family_age"), "help_type", ""));
                }
                return ok(l);
            }
            case "com.official.recogniser.typecount":
                return ok(helpTypes(g(q, "recogniser_id")));
            case "com.official.recogniser.helplist": {
                String rid = g(q, "recogniser_id");
                String t = g(q, "help_type");
                return ok(m("help_list", page(q, newest("helps", r -> s(r, "recogniser_id").equals(rid)
                        && (t.isEmpty() || t.equals("-1") || t.equals(s(r, "help_type_id")))), r -> help(r, uid)),
                        "help_type", helpTypes(rid)));
            }
            case "com.official.recogniser.help":
            case "com.official.recogniser.helpedit": {
                boolean add = method.endsWith("help");
                Map<String, Object> h = add ? m("help_id", id(), "recogniser_id", g(q, "recogniser_id"), "user_id", uid,
                        "help_addtime", now()) : find("helps", "help_id", g(q, "help_id"));
                if (h == null) {
                    return fail(1, "帮扶记录不存在");
                }
                String fam = g(q, "help_fmily").trim();
                List<Object> members = new ArrayList<>();
                for (Object o : fam.isEmpty() ? Collections.emptyList() : (List<Object>) JSON.parse(fam, Feature.OrderedField)) {
                    Map<String, Object> e = new LinkedHashMap<>();
                    ((Map<String, Object>) o).forEach((k, v) -> e.put(k, v == null ? "" : v.toString()));
                    members.add(e);
                }
                h.put("help_type_id", g(q, "help_type"));
                h.put("help_family_json", members);
                h.put("help_content", g(q, "help_content"));
                h.put("files", names(g(q, "fileurl")));
                if (add) {
                    db.get("helps").add(h);
                }
                return ok(add ? "帮扶记录添加成功" : "帮扶记录修改成功", null);
            }
            case "com.official.recogniser.helpdetail": {
                Map<String, Object> h = find("helps", "help_id", g(q, "help_id"));
                if (h == null) {
                    return fail(1, "帮扶记录不存在");
                }
                Map<String, Object> d = help(h, uid);
                d.put("help_type_id", s(h, "help_type_id"));
                d.put("help_family_json", h.get("help_family_json"));
                return ok(d);
            }
            case "com.official.recogniser.delhelp":
                return remove("helps", r -> s(r, "help_id").equals(g(q, "help_id"))) == 0
                        ? fail(1, "帮扶记录不存在") : ok("删除成功", null);

            // ---- party articles
            case "com.official.article.list":
                return ok(page(q, newest("articles", r -> s(r, "type").equals(g(q, "type"))), r -> {
                    Map<String, Object> a = new LinkedHashMap<>(r);
                    a.put("article_content", plain(s(r, "article_content")));
                    return a;
                }));
            case "com.official.article.detail": {
                Map<String, Object> a = find("articles", "article_id", g(q, "article_id"));
                return a == null ? fail(1, "文章不存在") : ok(a);
            }
            default:
                return fail(1, "未知的方法：" + method);
        }
    }

    private Map<String, Object> reset(Map<String, String> q) {
        Map<String, Object> u = user(g(q, "mobile"));
        String code = codes.get(g(q, "mobile"));
        if (u == null || code == null || !code.equals(g(q, "code"))) {
            return fail(1, "验证码错误");
        }
        if (g(q, "new_password").isEmpty()) {
            return fail(1, "请输入新密码");
        }
        u.put("password", g(q, "new_password"));
        codes.remove(g(q, "mobile"));
        return ok("密码重置成功", null);
    }

    // ---------------------------------------------------------------- row views

    private Map<String, Object> project(Map<String, Object> p, Map<String, Object> me, boolean detail) {
        List<Object> thumbs = images(p);
        String pid = s(p, "project_id");
        Map<String, Object> r = new LinkedHashMap<>(p);
        r.remove("files");
        r.put("project_comment_count", "" + count("comments", c -> s(c, "comment_type").equals("1") && s(c, "ext_id").equals(pid)));
        r.put("project_user_mobile", s(find("users", "user_id", s(p, "user_id")), "mobile"));
        r.put("project_can_save", s(p, "user_id").equals(s(me, "user_id")) || !s(me, "user_type").equals("2") ? "1" : "0");
        r.put("project_thumb", detail ? thumbs : thumbs.isEmpty() ? "" : ((Map<?, ?>) thumbs.get(0)).get("file_url"));
        return r;
    }

    private Map<String, Object> log(Map<String, Object> l) {
        String lid = s(l, "log_id");
        return m("log_id", lid, "log_topic", s(l, "log_topic"), "log_desc", s(l, "log_desc"), "log_content", s(l, "log_content"),
                "log_status", s(l, "log_status"), "log_status_name", s(l, "log_status_name"), "log_addtime", s(l, "log_addtime"),
                "log_comment_count", "" + count("comments", c -> s(c, "comment_type").equals("2") && s(c, "ext_id").equals(lid)),
                "log_image", images(l), "log_voice", voices(l));
    }

    private Map<String, Object> news(Map<String, Object> n) {
        String nid = s(n, "news_id");
        Map<String, Object> r = new LinkedHashMap<>(n);
        r.remove("files");
        r.put("news_name", s(n, "news_topic"));
        r.put("news_comment_count", "" + count("comments", c -> s(c, "comment_type").equals("3") && s(c, "ext_id").equals(nid)));
        r.put("news_thumb", images(n));
        return r;
    }

    private Map<String, Object> comment(Map<String, Object> c, String uid) {
        String author = name(s(c, "user_id"));
        Map<String, Object> parent = find("comments", "comment_id", s(c, "parent_id"));
        return m("comment_id", s(c, "comment_id"), "comment_content", s(c, "content"), "comment_addtime", s(c, "addtime"),
                "comment_reply", parent == null ? author : author + "回复" + name(s(parent, "user_id")),
                "comment_user_name", author, "comment_btn_disply", s(c, "user_id").equals(uid) ? 0 : 1);
    }

    private Map<String, Object> appeal(Map<String, Object> a) {
        Map<String, Object> r = new LinkedHashMap<>(a);
        r.remove("files");
        r.put("appeal_thumb", images(a));
        r.put("appeal_voice", voices(a));
        return r;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> help(Map<String, Object> h, String uid) {
        List<String> who = new ArrayList<>();
        for (Map<String, Object> e : (List<Map<String, Object>>) h.get("help_family_json")) {
            who.add(s(e, "help_name"));
        }
        return m("help_id", s(h, "help_id"),
                "help_type", s(find("help_types", "type_id", s(h, "help_type_id")), "type_name"),
                "official_name", name(s(h, "user_id")), "help_addtime", s(h, "help_addtime"), "help_content", s(h, "help_content"),
                "help_family_count", "" + who.size(), "help_family", String.join("、", who),
                "help_can_save", s(h, "user_id").equals(uid) ? 1 : 0, "help_thumb", images(h));
    }

    private List<Object> helpTypes(String rid) {
        List<Object> l = new ArrayList<>();
        l.add(m("type_id", "-1", "type_name", "全部", "type_count", "" + count("helps", h -> s(h, "recogniser_id").equals(rid))));
        for (Map<String, Object> t : db.get("help_types")) {
            l.add(m("type_id", s(t, "type_id"), "type_name", s(t, "type_name"), "type_count", "" + count("helps",
                    h -> s(h, "recogniser_id").equals(rid) && s(h, "help_type_id").equals(s(t, "type_id")))));
        }
        return l;
    }

    private List<Map<String, Object>> family(String rid) {
        return filter("families", f -> s(f, "recogniser_id").equals(rid));
    }

    private List<Object> options(String table, String prefix, String selected) {
        List<Object> l = new ArrayList<>();
        for (Map<String, Object> o : db.get(table)) {
            l.add(m(prefix + "id", (int) num(s(o, prefix + "id")), prefix + "name", s(o, prefix + "name"),
                    prefix + "selected", s(o, prefix + "id").equals(selected) ? 1 : 0));
        }
        return l;
    }

    // ---------------------------------------------------------------- files

    private String save(String name, byte[] b, String typeId, String uid) {
        try {
            Files.write(new File(dir, name).toPath(), b);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        String w = "";
        String h = "";
        try {
            BufferedImage im = ImageIO.read(new ByteArrayInputStream(b));
            if (im != null) {
                w = "" + im.getWidth();
                h = "" + im.getHeight();
            }
        } catch (IOException ignored) {
            // not an image
        }
        files.put(name, m("file_id", id(), "name", name, "type_id", typeId, "file_width", w, "file_height", h,
                "voice_length", wavSeconds(b), "user_id", uid));
        return name;
    }

    /** Length in whole seconds of a RIFF/WAVE file, or "" for anything else. */
    private static String wavSeconds(byte[] b) {
        if (b.length < 44 || !new String(b, 0, 4, StandardCharsets.ISO_8859_1).equals("RIFF")) {
            return "";
        }
        int rate = le(b, 28);
        for (int i = 12; i + 8 <= b.length; ) {
            int size = le(b, i + 4);
            if (new String(b, i, 4, StandardCharsets.ISO_8859_1).equals("data")) {
                int n = size <= 0 || i + 8 + size > b.length ? b.length - i - 8 : size;
                return rate > 0 ? "" + Math.round((double) n / rate) : "";
            }
            if (size < 0) {
                break;
            }
            i += 8 + size + (size & 1);
        }
        return "";
    }

    private static int le(byte[] b, int at) {
        return (b[at] & 0xff) | (b[at + 1] & 0xff) << 8 | (b[at + 2] & 0xff) << 16 | (b[at + 3] & 0xff) << 24;
    }

    /** Content of a seeded file: a small JPEG/PNG, 3 s of silent 8 kHz WAV, or placeholder bytes. */
    private static byte[] sample(String name) throws IOException {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        if (name.endsWith(".jpg") || name.endsWith(".png")) {
            BufferedImage im = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 64; x++) {
                for (int y = 0; y < 48; y++) {
                    im.setRGB(x, y, 0x3080c0 + x * 2);
                }
            }
            ImageIO.write(im, name.endsWith(".png") ? "png" : "jpg", o);
        } else if (name.endsWith(".wav")) {
            int data = 8000 * 2 * 3;
            byte[] h = new byte[44];
            System.arraycopy("RIFF----WAVEfmt ".getBytes(StandardCharsets.ISO_8859_1), 0, h, 0, 16);
            int[][] fields = {{4, 36 + data}, {16, 16}, {20, 1 | 1 << 16}, {24, 8000}, {28, 16000}, {32, 2 | 16 << 16}, {40, data}};
            for (int[] f : fields) {
                for (int k = 0; k < 4; k++) {
                    h[f[0] + k] = (byte) (f[1] >> (8 * k));
                }
            }
            System.arraycopy("data".getBytes(StandardCharsets.ISO_8859_1), 0, h, 36, 4);
            o.write(h);
            o.write(new byte[data]);
        } else {
            o.write(("stand-in file " + name).getBytes(StandardCharsets.UTF_8));
        }
        return o.toByteArray();
    }

    private static String mime(String path) {
        String p = path.toLowerCase();
        return p.endsWith(".jpg") || p.endsWith(".jpeg") ? "image/jpeg" : p.endsWith(".png") ? "image/png"
                : p.endsWith(".wav") ? "audio/wav" : p.endsWith(".apk") ? "application/vnd.android.package-archive"
                : "application/octet-stream";
    }

    /** Stored file names of a `;`-joined list of addresses (absolute or relative); blanks dropped. */
    private static List<String> names(String v) {
        List<String> l = new ArrayList<>();
        for (String p : v.split(";")) {
            p = p.trim();
            if (!p.isEmpty() && !p.equals("null")) {
                l.add(p.substring(p.lastIndexOf('/') + 1));
            }
        }
        return l;
    }

    private String url(String name) {
        return name.isEmpty() ? "" : base + "/files/" + name;
    }

    @SuppressWarnings("unchecked")
    private List<Object> attachments(Map<String, Object> row, boolean voice) {
        List<Object> l = new ArrayList<>();
        Object names = row.get("files");
        for (Object n : names == null ? Collections.emptyList() : (List<Object>) names) {
            String name = n.toString();
            if (name.toLowerCase().matches(".*\\.(wav|amr|mp3)") != voice) {
                continue;
            }
            Map<String, Object> f = files.get(name);
            Map<String, Object> a = m("file_id", s(f, "file_id"), "file_url", url(name));
            if (voice) {
                a.put("voice_length", s(f, "voice_length"));
            } else {
                a.put("file_width", s(f, "file_width"));
                a.put("file_height", s(f, "file_height"));
            }
            l.add(a);
        }
        return l;
    }

    private List<Object> images(Map<String, Object> row) {
        return attachments(row, false);
    }

    private List<Object> voices(Map<String, Object> row) {
        return attachments(row, true);
    }

    // ---------------------------------------------------------------- store helpers

    private List<Map<String, Object>> filter(String table, Predicate<Map<String, Object>> p) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> r : db.get(table)) {
            if (p.test(r)) {
                l.add(r);
            }
        }
        return l;
    }

    /** Matching rows, newest (last added) first. */
    private List<Map<String, Object>> newest(String table, Predicate<Map<String, Object>> p) {
        List<Map<String, Object>> l = filter(table, p);
        Collections.reverse(l);
        return l;
    }

    private int count(String table, Predicate<Map<String, Object>> p) {
        return filter(table, p).size();
    }

    private int remove(String table, Predicate<Map<String, Object>> p) {
        int n = db.get(table).size();
        db.get(table).removeIf(p);
        return n - db.get(table).size();
    }

    private void removeComments(String type, String ext) {
        remove("comments", c -> s(c, "comment_type").equals(type) && s(c, "ext_id").equals(ext));
    }

    private boolean signedToday(String uid) {
        return count("signs", r -> s(r, "user_id").equals(uid) && s(r, "date").equals(now().substring(0, 10))) > 0;
    }

    private String name(String uid) {
        return s(find("users", "user_id", uid), "username");
    }

    private static int pageNo(Map<String, String> q) {
        return Math.max(1, (int) num(g(q, "page")));
    }

    private static List<Object> page(Map<String, String> q, List<Map<String, Object>> rows, Function<Map<String, Object>, Object> view) {
        List<Object> l = new ArrayList<>();
        int p = pageNo(q);
        for (int i = (p - 1) * PAGE_SIZE; i < Math.min(rows.size(), p * PAGE_SIZE); i++) {
            l.add(view.apply(rows.get(i)));
        }
        return l;
    }

    private String id() {
        return "" + ++seq;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String plain(String html) {
        String t = html.replaceAll("<[^>]*>", "").trim();
        return t.length() > 40 ? t.substring(0, 40) : t;
    }

    private static double num(String v) {
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String fmt(double d) {
        return d == Math.rint(d) ? "" + (long) d : "" + d;
    }

    private static String g(Map<String, String> q, String k) {
        String v = q.get(k);
        return v == null ? "" : v;
    }

    private static String s(Map<String, Object> r, String k) {
        Object v = r == null ? null : r.get(k);
        return v == null ? "" : v.toString();
    }

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            r.put((String) kv[i], kv[i + 1]);
        }
        return r;
    }

    private static Map<String, Object> ok(Object data) {
        return ok("操作成功", data);
    }

    private static Map<String, Object> ok(String msg, Object data) {
        Map<String, Object> r = m("errorcode", 0, "error", msg);
        if (data != null) {
            r.put("data", data);
        }
        return r;
    }

    private static Map<String, Object> fail(int code, String msg) {
        return m("errorcode", code, "error", msg);
    }
}
