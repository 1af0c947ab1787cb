// Stand-in for the app's server (its .ashx endpoints cannot be had here): a small HTTP server on
// 127.0.0.1:8008 that answers by path whatever host a request names, keeps users, codes, articles,
// comments, likes and uploads in memory for its run, and "sends" each SMS code by printing the line
// "SMS <tel> <code>". Its starting articles come from stubs/data/articles.json, or from the file that
// the system property stubserver.data names.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class AppServer {
    static final int PORT = 8008;
    static final int PAGE_SIZE = 5;
    static final int FAILED = 201;

    static class User {
        String guid = UUID.randomUUID().toString();
        String phone;
        String password;
        String upname;
        String iphoto = "";
        String signature = "";
        String addTime = now();
    }

    static class Code {
        String tel;
        String code;
    }

    static class Comment {
        User user;
        String content;
        String createTime;
        List<Comment> replies = new ArrayList<>();
    }

    static class Article {
        int id;
        String title;
        User author;
        String homeImage = "";
        String content;
        String textContent;
        String createTime;
        int browseCount;
        int commentCount;
        List<Comment> comments = new ArrayList<>();
        Set<String> likes = new HashSet<>();
    }

    private final Map<String, User> usersByPhone = new HashMap<>();
    private final Map<String, User> usersByGuid = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final List<Article> articles = new ArrayList<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final File dataDir;
    private final SecureRandom random = new SecureRandom();

    public AppServer(File dataFile) throws IOException {
        dataDir = dataFile.getAbsoluteFile().getParentFile();
        JsonObject data = new JsonParser().parse(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        Map<String, User> authors = new HashMap<>();
        for (JsonElement element : data.getAsJsonArray("authors")) {
            JsonObject author = element.getAsJsonObject();
            User user = new User();
            user.upname = author.get("upname").getAsString();
            user.iphoto = author.get("iphoto").getAsString();
            usersByGuid.put(user.guid, user);
            authors.put(author.get("key").getAsString(), user);
        }
        for (JsonElement element : data.getAsJsonArray("articles")) {
            JsonObject json = element.getAsJsonObject();
            Article article = new Article();
            article.id = articles.size() + 1;
            article.title = json.get("title").getAsString();
            article.author = authors.get(json.get("author").getAsString());
            if (json.has("homeImage")) {
                article.homeImage = json.get("homeImage").getAsString();
            }
            article.content = json.get("content").getAsString();
            article.textContent = json.get("textContent").getAsString();
            article.createTime = json.get("createTime").getAsString();
            article.browseCount = json.get("browseCount").getAsInt();
            if (json.has("comments")) {
                for (JsonElement c : json.getAsJsonArray("comments")) {
                    Comment comment = comment(c.getAsJsonObject(), authors);
                    for (JsonElement r : c.getAsJsonObject().getAsJsonArray("replies")) {
                        comment.replies.add(comment(r.getAsJsonObject(), authors));
                        article.commentCount++;
                    }
                    article.comments.add(comment);
                    article.commentCount++;
                }
            }
            articles.add(article);
        }
    }

    private Comment comment(JsonObject json, Map<String, User> authors) {
        return newComment(authors.get(json.get("author").getAsString()), json.get("content").getAsString(),
                json.get("createTime").getAsString());
    }

    private Comment newComment(User user, String content, String createTime) {
        Comment comment = new Comment();
        comment.user = user;
        comment.content = content;
        comment.createTime = createTime;
        return comment;
    }

    public static AppServer start() throws IOException {
        AppServer appServer = new AppServer(new File(System.getProperty("stubserver.data", "stubs/data/articles.json")));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/", appServer::handle);
        server.start();
        return appServer;
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("Server stand-in listening on 127.0.0.1:" + PORT);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            URI uri = exchange.getRequestURI();
            String path = uri.getPath();
            String host = uri.getHost() != null ? uri.getHost() + (uri.getPort() > 0 ? ":" + uri.getPort() : "")
                    : exchange.getRequestHeaders().getFirst("Host");
            byte[] body = readAll(exchange.getRequestBody());
            if (path.endsWith(".ashx")) {
                Map<String, String> params = new HashMap<>();
                parseForm(uri.getRawQuery(), params);
                String type = exchange.getRequestHeaders().getFirst("Content-Type");
                if (type != null && type.startsWith("multipart/form-data")) {
                    params.putAll(parseMultipart(body, type.substring(type.indexOf("boundary=") + 9)));
                } else {
                    parseForm(new String(body, StandardCharsets.UTF_8), params);
                }
                JsonObject answer;
                synchronized (this) {
                    answer = answer(path, params, "http://" + host);
                }
                send(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
            } else {
                byte[] file = file(path);
                if (file == null) {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, path.endsWith(".png") ? "image/png" : "image/jpeg", file);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private synchronized byte[] file(String path) throws IOException {
        if (uploads.containsKey(path)) {
            return uploads.get(path);
        }
        File file = new File(dataDir, path);
        if (path.startsWith("/images/") && !path.contains("..") && file.isFile()) {
            return Files.readAllBytes(file.toPath());
        }
        return null;
    }

    private JsonObject answer(String path, Map<String, String> p, String host) {
        String tel = p.getOrDefault("tel", "");
        User me = usersByGuid.get(p.get("userGuid"));
        if (path.endsWith("jsms/JSendMessages.ashx")) {
            if (tel.isEmpty()) {
                return fail("手机号不能为空");
            }
            boolean registered = usersByPhone.containsKey(tel);
            if ("0".equals(p.get("type")) && registered) {
                return fail("该手机号已注册");
            }
            if ("1".equals(p.get("type")) && !registered) {
                return fail("该手机号未注册");
            }
            Code code = new Code();
            code.tel = tel;
            code.code = String.format("%06d", random.nextInt(1000000));
            String msgId = UUID.randomUUID().toString();
            codes.put(msgId, code);
            System.out.println("SMS " + tel + " " + code.code);
            JsonObject msg = new JsonObject();
            msg.addProperty("msg_id", msgId);
            return ok(msg.toString(), null);
        }
        if (path.endsWith("jsms/Validcode.ashx")) {
            Code code = codes.get(p.get("msgid"));
            return code != null && code.code.equals(p.get("code")) ? ok("验证成功", null) : fail("验证码错误");
        }
        if (path.endsWith("/register.ashx")) {
            String phone = p.getOrDefault("u1", "");
            if (phone.isEmpty() || p.getOrDefault("password", "").isEmpty()) {
                return fail("手机号和密码不能为空");
            }
            if (usersByPhone.containsKey(phone)) {
                return fail("该手机号已注册");
            }
            User user = new User();
            user.phone = phone;
            user.upname = phone;
            user.password = p.get("password");
            usersByPhone.put(phone, user);
            usersByGuid.put(user.guid, user);
            return ok("注册成功", null);
        }
        if (path.endsWith("/User_login1.ashx")) {
            User user = usersByPhone.get(p.getOrDefault("u1", ""));
            if (user == null || !user.password.equals(p.get("u2"))) {
                return fail("账号或密码错误");
            }
            return ok("登录成功", profile(user, host));
        }
        if (path.endsWith("userashx/RetrievalPwd.ashx")) {
            User user = usersByPhone.get(tel);
            Code code = codes.get(p.get("msgid"));
            if (user == null) {
                return fail("该手机号未注册");
            }
            if (code == null || !code.tel.equals(tel) || !code.code.equals(p.get("code"))) {
                return fail("验证码错误");
            }
            if (p.getOrDefault("password", "").isEmpty()) {
                return fail("新密码不能为空");
            }
            user.password = p.get("password");
            codes.remove(p.get("msgid"));
            return ok("密码修改成功", null);
        }
        if (path.endsWith("userashx/Update_upname.ashx") || path.endsWith("Com/Update_UserSignature.ashx")) {
            if (me == null) {
                return fail("用户不存在");
            }
            if (path.endsWith("Update_upname.ashx")) {
                me.upname = p.get("upname");
            } else {
                me.signature = p.get("signature");
            }
            return ok("修改成功", profile(me, host));
        }
        if (path.endsWith("/User_Update_Headimage.ashx")) {
            if (me == null || !p.containsKey("file")) {
                return fail("上传失败");
            }
            String stored = "/upload/" + me.guid + "_" + (uploads.size() + 1) + ".jpg";
            uploads.put(stored, p.get("file").getBytes(StandardCharsets.ISO_8859_1));
            me.iphoto = stored;
            return ok("头像修改成功", stored);
        }
        if (path.endsWith("Articles/getArticleByHome.ashx")) {
            return ok("获取成功", page(articles, p, host));
        }
        if (path.endsWith("Articles/Get_Article_ByZan.ashx")) {
            List<Article> liked = new ArrayList<>();
            for (Article article : articles) {
                if (me != null && article.likes.contains(me.guid)) {
                    liked.add(article);
                }
            }
            return ok("获取成功", page(liked, p, host));
        }
        Article article = article(p.containsKey("articleId") ? p.get("articleId") : p.get("objectId"));
        if (article == null) {
            return fail("文章不存在");
        }
        if (path.endsWith("Articles/Get_Article_ById.ashx")) {
            article.browseCount++;
            JsonObject items = new JsonObject();
            items.addProperty("id", article.id);
            items.addProperty("title", article.title);
            items.addProperty("content", article.content);
            items.addProperty("iphoto", image(host, article.author.iphoto));
            items.addProperty("upname", article.author.upname);
            items.addProperty("createTime", article.createTime);
            items.addProperty("isZan", me != null && article.likes.contains(me.guid));
            return ok("获取成功", items);
        }
        if (path.endsWith("Articles/Get_ArticleComment.ashx")) {
            JsonArray rows = new JsonArray();
            List<Comment> comments = new ArrayList<>(article.comments);
            Collections.reverse(comments);
            int page = Integer.parseInt(p.getOrDefault("page", "0"));
            for (int i = page * 10; i < Math.min(comments.size(), page * 10 + 10); i++) {
                JsonObject row = comment(comments.get(i), host);
                JsonArray list = new JsonArray();
                for (Comment reply : comments.get(i).replies) {
                    list.add(comment(reply, host));
                }
                row.add("list", list);
                rows.add(row);
            }
            JsonObject items = new JsonObject();
            items.add("rows", rows);
            return ok("获取成功", items);
        }
        if (path.endsWith("Articles/Add_ArtcielComment.ashx")) {
            String content = p.getOrDefault("content", "").trim();
            if (me == null || content.isEmpty()) {
                return fail("评论内容不能为空");
            }
            article.comments.add(newComment(me, content, now()));
            article.commentCount++;
            return ok("评论成功", null);
        }
        if (path.endsWith("zan/setZan.ashx")) {
            if (me == null) {
                return fail("用户不存在");
            }
            if (article.likes.remove(me.guid)) {
                return ok("取消点赞成功", null);
            }
            article.likes.add(me.guid);
            return ok("点赞成功", null);
        }
        return fail("未知接口 " + path);
    }

    private Article article(String id) {
        for (Article article : articles) {
            if (String.valueOf(article.id).equals(id)) {
                return article;
            }
        }
        return null;
    }

    private JsonArray page(List<Article> list, Map<String, String> p, String host) {
        List<Article> sorted = new ArrayList<>(list);
        sorted.sort(Comparator.comparing((Article a) -> a.createTime).thenComparingInt(a -> a.id).reversed());
        int page = Integer.parseInt(p.getOrDefault("page", "0"));
        JsonArray items = new JsonArray();
        for (int i = page * PAGE_SIZE; i < Math.min(sorted.size(), page * PAGE_SIZE + PAGE_SIZE); i++) {
            Article article = sorted.get(i);
            JsonObject item = new JsonObject();
            item.addProperty("id", article.id);
            item.addProperty("title", article.title);
            item.addProperty("homeImage", host + article.homeImage);
            item.addProperty("textContent", article.textContent);
            item.addProperty("createTime", article.createTime);
            item.addProperty("browseCount", article.browseCount);
            item.addProperty("commentCount", article.commentCount);
            item.addProperty("zanCount", article.likes.size());
            items.add(item);
        }
        return items;
    }

    private JsonObject comment(Comment comment, String host) {
        JsonObject json = new JsonObject();
        json.addProperty("upname", comment.user.upname);
        json.addProperty("iphoto", image(host, comment.user.iphoto));
        json.addProperty("createTime", comment.createTime);
        json.addProperty("content", comment.content);
        return json;
    }

    private JsonObject profile(User user, String host) {
        JsonObject items = new JsonObject();
        items.addProperty("uname", user.phone);
        items.addProperty("iphoto", image(host, user.iphoto));
        items.addProperty("upname", user.upname);
        items.addProperty("guid", user.guid);
        items.addProperty("addTime", user.addTime);
        items.addProperty("companyId", 0);
        items.addProperty("signature", user.signature);
        return items;
    }

    private static String image(String host, String path) {
        return path.isEmpty() ? "" : host + path;
    }

    private static JsonObject ok(String msg, Object items) {
        JsonObject json = new JsonObject();
        json.addProperty("status", 200);
        json.addProperty("msg", msg);
        if (items instanceof JsonElement) {
            json.add("items", (JsonElement) items);
        } else if (items != null) {
            json.addProperty("items", items.toString());
        }
        return json;
    }

    private static JsonObject fail(String msg) {
        JsonObject json = new JsonObject();
        json.addProperty("status", FAILED);
        json.addProperty("msg", msg);
        return json;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date());
    }

    private static void parseForm(String form, Map<String, String> params) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    // Each part's name and content; file contents are kept byte for byte as ISO-8859-1 text.
    private static Map<String, String> parseMultipart(byte[] body, String boundary) {
        Map<String, String> parts = new HashMap<>();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary.replace("\"", ""))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            int nameStart = part.indexOf("name=\"");
            if (headerEnd < 0 || nameStart < 0 || nameStart > headerEnd) {
                continue;
            }
            String name = part.substring(nameStart + 6, part.indexOf('"', nameStart + 6));
            String content = part.substring(headerEnd + 4, part.length() - 2);
            boolean isFile = part.substring(0, headerEnd).contains("filename=");
            parts.put(name, isFile ? content : new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        return parts;
    }

    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
