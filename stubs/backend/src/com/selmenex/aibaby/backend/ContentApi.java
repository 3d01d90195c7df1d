/*
 * Stand-in for the app's backend, content: channels and articles, search, banners, the forum (circles, posts,
 * replies), videos, my collections, the update check (endpoints.md B, C, G, J1, J5, K1-K3, X4, X5).
 */
package com.selmenex.aibaby.backend;

import static com.selmenex.aibaby.backend.Api.*;
import static com.selmenex.aibaby.backend.UserApi.split;
import static com.selmenex.aibaby.backend.UserApi.stage;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

final class ContentApi {

    /** JSON key of the image lists that the app reads through a getter named getString(). */
    static final String STRING_KEY = "string";

    // ---- articles ----

    static List<String> artImages(JsonObject a) {
        List<String> l = new ArrayList<>();
        for (int k = 1; k <= 3; k++) l.add("https://api.app.example/images/art" + s(a, "id") + "_" + k + ".png");
        return l;
    }

    static List<String> tagNames(JsonObject a) {
        List<String> l = new ArrayList<>();
        for (String t : strs(a, "tags")) l.add(s(find("tags", "tag_id", t), "tag_name"));
        return l;
    }

    static String state(JsonObject a) {
        return s(a, "type").equals("one") ? "1" : s(a, "type").equals("two") ? "2" : "3";
    }

    static String artUrl(JsonObject a) {
        return "https://api.app-backend.example/index.php/Home/Article/article?id=" + s(a, "id");
    }

    /** InformationTabEntity / KeyKeywordEntity rows. */
    static JsonObject artRow(JsonObject a) {
        return o("id", s(a, "id"), "type", s(a, "type"), "title", s(a, "title"), "look", s(a, "look"),
                "love", s(a, "love"), "images", artImages(a));
    }

    /** HomeRMJXEntity / Home_ArticleListEntity rows. */
    static JsonObject artShort(JsonObject a) {
        return o("article_id", s(a, "id"), "article_title", s(a, "title"), "article_images", artImages(a).get(0),
                "article_time", s(a, "time"), "article_love", s(a, "love"), "article_look", s(a, "look"));
    }

    static List<JsonObject> articles(java.util.function.Predicate<JsonObject> f) {
        return newest(where("articles", f));
    }

    /** Articles of a channel given as tag id, tag name or category. */
    static boolean inChannel(JsonObject a, String ch) {
        return ch.isEmpty() || strs(a, "tags").contains(ch) || tagNames(a).contains(ch) || s(a, "category").equals(ch);
    }

    /** {status 200 / 201 empty page, data[]} */
    static JsonObject listAnswer(List<JsonObject> rows) {
        return rows.isEmpty() ? st(201, "没有更多了", new ArrayList<>()) : st(200, "", rows);
    }

    /** Channels (tags) for a user: the subscribed ones, else those of the user's stage plus the common ones. */
    static List<JsonObject> channels(JsonObject u, String stageName) {
        List<String> mine = strs(u, "channels");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject t : all("tags")) {
            String ts = s(t, "stage");
            if (mine.isEmpty() ? ts.isEmpty() || stage(ts).equals(stageName) : mine.contains(s(t, "tag_id"))) l.add(t);
        }
        return l;
    }

    // ---- forum ----

    static List<JsonObject> replies(String postId) {
        return where("replies", r -> s(r, "post_id").equals(postId));
    }

    /** CircleForumEntity / CircleQuanEntity / PersonageTieEntity / CircleKeySeekEntity rows. */
    static JsonObject postRow(JsonObject p) {
        return o("id", s(p, "id"), "title", s(p, "title"), "comment", String.valueOf(replies(s(p, "id")).size()),
                "images", uimg(s(p, "user_id")), "look", s(p, "look"), "name", uname(s(p, "user_id")),
                "tag", s(p, "tag"), "time", s(p, "time"));
    }

    static String plain(JsonObject p) {
        return s(p, "content").replaceAll("<[^>]*>", "");
    }

    /** MyPostListEntity / CollectPostEntity rows (the pictures under forum_images or user_images). */
    static JsonObject myPostRow(JsonObject p, String imagesKey) {
        return o("forum_id", s(p, "id"), "forum_title", s(p, "title"), "forum_content", plain(p),
                "forum_time", s(p, "time"), "forum_commentnb", String.valueOf(replies(s(p, "id")).size()),
                "forum_collection", String.valueOf(from("collect_post", s(p, "id")).size()), imagesKey, strs(p, "images"));
    }

    static List<JsonObject> rows(List<JsonObject> l, Function<JsonObject, JsonObject> f) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject x : l) r.add(f.apply(x));
        return r;
    }

    static JsonObject newPost(String uid, String classId, String tag, String title, String content, List<String> images) {
        JsonObject c = find("circles", "class_id", classId);
        String type = tag.contains("求助") ? "求助" : tag.contains("经验") ? "经验" : "新帖";
        JsonObject p = o("id", newId(), "user_id", uid, "class_id", classId,
                "tag", c != null ? s(c, "class_name") : tag, "type", type, "title", title, "content", content,
                "images", images, "time", now(), "look", 0, "best", false, "stick", false);
        insert("posts", p);
        return p;
    }

    // ---- videos ----

    static List<JsonObject> videoComments(String vid) {
        return newest(where("video_comments", c -> s(c, "video_id").equals(vid)));
    }

    static JsonObject videoRow(JsonObject v) {
        JsonObject d = find("doctors", "id", s(v, "doctor_id"));
        return o("video_id", s(v, "id"), "video_title", s(v, "title"), "video_img", s(v, "img"),
                "video_url", s(v, "url"), "video_start", s(v, "start"), "doctor_img", s(d, "images"),
                "video_look", s(v, "look"), "video_love", s(v, "love"),
                "video_collect", String.valueOf(from("collect_video", s(v, "id")).size()),
                "video_comment", String.valueOf(videoComments(s(v, "id")).size()),
                "video_ttext", s(v, "text").replaceAll("<[^>]*>", "").trim());
    }

    static void register() {
        // ---- channels ----
        on("/Home/Tag/new_index_tag", q -> st(200, "", rows(channels(user(q.get("user_id")), stage(q.get("status"))),
                t -> o("tag_id", s(t, "tag_id"), "tag_name", s(t, "tag_name")))));
        on("/Home/Tag/index_tag", q -> {
            List<String> names = new ArrayList<>();
            for (JsonObject t : channels(user(q.get("user_id")), stage(q.get("status")))) names.add(s(t, "tag_name"));
            return st(200, "", names);
        });
        // A16 tags of a stage (1/2/3), of a group of the older questionnaire (试管原因 is "203") or of the group of a tag
        on("/Home/Tag/get_tag", q -> {
            String v = q.get("status");
            if (db.getAsJsonObject("tag_groups").has(v)) return st(200, "", db.getAsJsonObject("tag_groups").get(v));
            JsonObject parent = find("tags", "tag_id", v);
            List<JsonObject> l = where("tags", t -> parent != null ? s(t, "group").equals(s(parent, "group"))
                    : s(t, "stage").equals(v) || stage(s(t, "stage")).equals(v));
            return st(200, "", rows(l, t -> o("tag_id", s(t, "tag_id"), "tag_name", s(t, "tag_name"))));
        });
        // X4 channel menu: grouped, or flat for 备孕二胎
        on("/Home/Tag/subscribe_menu", q -> {
            String stage = stage(q.get("status"));
            if (stage.equals("备孕二胎"))
                return st(200, "", rows(channels(null, stage), t -> o("tag_id", s(t, "tag_id"), "tag_name", s(t, "tag_name"))));
            Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
            for (JsonObject t : all("tags"))
                groups.computeIfAbsent(s(t, "group"), g -> new ArrayList<>()).add(o("tag_id", s(t, "tag_id"), "tag_name", s(t, "tag_name")));
            List<JsonObject> data = new ArrayList<>();
            groups.forEach((g, son) -> data.add(o("tag_name", g, "son", son)));
            return st(200, "", data);
        });
        // B19 channel subscription (tag ids)
        on("/Home/Tag/subscribe_tag", q -> {
            JsonObject u = user(q.get("user_id"));
            if (u == null) return st(201, "用户不存在", null);
            u.add("channels", j(split(q.get("tag"))));
            return st(200, "订阅成功", null);
        });
        // B18 choose channels of a module: "202" when nothing changed
        on("/Home/Article/add_channel", q -> {
            JsonObject u = user(q.get("phone"));
            if (u == null) return o("status", "201", "message", "用户不存在");
            String key = "add_channel_" + q.get("is_where") + "_" + q.get("type");
            List<String> tags = split(q.get("tag"));
            if (strs(u, key).equals(tags)) return o("status", "202", "message", "未修改");
            u.add(key, j(tags));
            return o("status", "200", "message", "修改成功");
        });

        // ---- article lists ----
        on("/Home/Tag/article_list", q -> {
            String tag = q.get("tag");
            boolean byStage = q.get("type").equals("type");
            return listAnswer(rows(page(articles(a -> byStage ? s(a, "stage").equals(stage(tag)) : inChannel(a, tag)), q),
                    ContentApi::artRow));
        });
        on("/Home/Article/list_articlea", q -> listAnswer(rows(page(articles(a -> inChannel(a, q.get("type"))), q),
                ContentApi::artRow)));
        // B15 article search (also kept in the search history)
        on("/Home/Article/list_article", q -> {
            String key = q.get("key_world");
            if (!key.isEmpty() && pageNo(q) == 1) mark("search0", uid(q, "user_name"), key, true);
            return listAnswer(rows(page(articles(a -> s(a, "title").contains(key) || s(a, "content").contains(key)
                    || tagNames(a).contains(key)), q), ContentApi::artRow));
        });
        // B6 old home feed: by tags, stage or channel
        on("/Home/Index", q -> {
            List<String> tags = split(q.get("tag"));
            String stage = stage(q.get("status")), ch = q.get("type");
            List<JsonObject> l = articles(a -> (tags.isEmpty() || tagNames(a).stream().anyMatch(tags::contains))
                    && (stage.isEmpty() || s(a, "stage").equals(stage)) && inChannel(a, ch));
            return arr(rows(page(l, q), a -> o("id", s(a, "id"), "title", s(a, "title"), "url", artUrl(a),
                    "state", state(a), "look", s(a, "look"), "love", s(a, "love"), STRING_KEY, artImages(a))));
        });
        // B7 "more articles" by category
        on("/admin.php/Article/article_list", q -> arr(rows(page(articles(a -> inChannel(a, q.get("type"))), q),
                a -> o("id", s(a, "id"), "title", s(a, "title"), "love", s(a, "love"), "state", state(a), "images", artImages(a)))));
        on("/Home/Index/hot_article", q -> arr(rows(page(byLook(all("articles")), q), ContentApi::artShort)));
        on("/Home/Index/article", q -> arr(rows(page(articles(a -> inChannel(a, q.get("type"))), q), ContentApi::artShort)));
        // B21 highlights of the "find doctor" tab: most read articles and best posts
        on("/Home/Index/best_information", q -> {
            List<JsonObject> data = new ArrayList<>();
            for (JsonObject a : byLook(all("articles")).subList(0, 2))
                data.add(o("id", s(a, "id"), "title", s(a, "title"), "images", artImages(a).get(0), "is_where", "article"));
            for (JsonObject p : byLook(where("posts", p -> p.get("best").getAsBoolean())).subList(0, 2))
                data.add(o("id", s(p, "id"), "title", s(p, "title"), "images", uimg(s(p, "user_id")), "is_where", "forum"));
            return st(200, "", data);
        });

        // ---- one article ----
        on("/Home/Article/article_content", q -> {
            JsonObject a = find("articles", "id", q.get("id"));
            if (a == null) return o();
            add(a, "look", 1);
            String me = uid(q, "name");
            List<JsonObject> forum = new ArrayList<>(), hot = new ArrayList<>();
            for (JsonObject p : newest(all("posts")).subList(0, 4)) forum.add(o("forum_id", s(p, "id"), "forum_title", s(p, "title")));
            for (JsonObject h : byLook(where("articles", x -> x != a)).subList(0, 4))
                hot.add(o("article_id", s(h, "id"), "article_title", s(h, "title")));
            JsonObject b = db.getAsJsonObject("banners").getAsJsonArray("index").get(0).getAsJsonObject();
            return o("article_title", s(a, "title"), "article_time", s(a, "time"), "article_type", String.join(" ", tagNames(a)),
                    "article_love", s(a, "love"), "love", has("love_article", me, s(a, "id")) ? "已赞" : "未赞",
                    "collect", has("collect_article", me, s(a, "id")) ? "已收藏" : "未收藏",
                    "user_name", s(a, "author"), "user_images", "https://api.app.example/images/logo.png",
                    "banner_img", s(b, "banner_img"), "banner_url", s(b, "url"),
                    "app_images", artImages(a).get(0), "app_url", artUrl(a), "forum", forum, "hot", hot);
        });
        on("/Home/Article/comment_count", q -> o("article_comment",
                String.valueOf(where("article_comments", c -> s(c, "article_id").equals(q.get("id"))).size())));
        on("/Home/Articlecomment", q -> arr(rows(page(newest(where("article_comments", c -> s(c, "article_id").equals(q.get("id")))), q),
                c -> o("id", s(c, "id"), "name", uname(s(c, "user_id")), "content", s(c, "content"), "time", s(c, "time"),
                        "love", s(c, "love"), "images", uimg(s(c, "user_id"))))));
        on("/Home/Comment/article_comment", q -> {
            String me = uid(q, "name");
            if (find("articles", "id", q.get("id")) == null || q.get("content").isEmpty() || user(me) == null) return "添加失败";
            insert("article_comments", o("id", newId(), "article_id", q.get("id"), "user_id", me, "content", q.get("content"),
                    "time", now(), "love", 0));
            return "添加成功";
        });
        on("/Home/Comment/article_love", q -> {
            JsonObject a = find("articles", "id", q.get("id"));
            String me = uid(q, "name");
            if (a == null || me.isEmpty()) return "点赞失败";
            if (has("love_article", me, q.get("id"))) return "已赞";
            mark("love_article", me, q.get("id"), true);
            add(a, "love", 1);
            return "点赞成功";
        });
        on("/Home/Collect/article_add", q -> {
            if (find("articles", "id", q.get("id")) == null) return "收藏失败";
            mark("collect_article", uid(q, "name"), q.get("id"), true);
            return "收藏成功";
        });
        on("/Home/Collect/article_del", q -> {
            mark("collect_article", uid(q, "name"), q.get("id"), false);
            return "取消成功";
        });

        // ---- search history ----
        on("/Home/Search/history", q -> {
            List<String> h = to("search" + q.get("is_where"), uid(q, "user_name"));
            return o("status", h.isEmpty() ? 201 : 200, "message", h.isEmpty() ? "暂无搜索记录" : "",
                    "history", h.size() > 10 ? h.subList(0, 10) : h, "interest", db.get("interest"));
        });
        on("/Home/Search/del_history", q -> {
            String kind = "search" + q.get("is_where");
            for (String k : to(kind, uid(q, "user_name"))) mark(kind, uid(q, "user_name"), k, false);
            return st(200, "删除成功", null);
        });

        // ---- banners, update ----
        on("/home/index/index_banner", q -> o("status", 200, "data", db.getAsJsonObject("banners").get("index")));
        on("/Home/Index/banner", q -> j(rows(bannerRows("home"), b -> o("banner", s(b, "image"), "cirle_url", s(b, "article")))));
        on("/Home/Index/forum_banner", q -> j(rows(bannerRows("forum"), b -> o("banner", s(b, "image"), "cirle_url", s(b, "post")))));
        on("/Home/Index/discover_banner", q -> db.getAsJsonObject("banners").get("discover"));
        on("/Home/Index/start_banner", q -> st(200, "", db.getAsJsonObject("banners").get("start")));
        on("/Home/Index/update", q -> db.get("version"));

        // ---- forum ----
        on("/Home/Forum/forum_list", q -> {
            String me = uid(q, "phone"), form = q.get("form"), type = q.get("type");
            List<String> tags = split(q.get("tag"));
            List<JsonObject> l;
            if (form.equals("足迹")) {
                l = new ArrayList<>();
                for (String id : to("footprint", me)) l.add(find("posts", "id", id));
            } else {
                // type: a tag chip's text (CircleQuanActivity); a post matches by its tag or its circle's name
                l = newest(where("posts", p -> type.isEmpty() || s(p, "tag").equals(type)
                        || type.equals(s(find("circles", "class_id", s(p, "class_id")), "class_name"))));
                if (form.equals("热门")) byLook(l);
                if (form.equals("精华")) l.removeIf(p -> !p.get("best").getAsBoolean());
                if (!tags.isEmpty()) l.sort((a, b) -> Boolean.compare(!tags.contains(s(a, "tag")), !tags.contains(s(b, "tag"))));
            }
            return arr(rows(page(l, q), ContentApi::postRow));
        });
        on("/Home/Forum/content", q -> {
            JsonObject p = find("posts", "id", q.get("id"));
            if (p == null) return o();
            add(p, "look", 1);
            String me = uid(q, "phone");
            if (!me.isEmpty()) mark("footprint", me, s(p, "id"), true);
            List<String> imgs = strs(p, "images");
            if (imgs.isEmpty()) imgs.add("没有图片");
            return o("title", s(p, "title"), "look", s(p, "look"), "comment", String.valueOf(replies(s(p, "id")).size()),
                    "name", uname(s(p, "user_id")), "time", s(p, "time"), "content", s(p, "content"), "tag", s(p, "tag"),
                    "share_imgaes", uimg(s(p, "user_id")), "share_url", "https://api.app-backend.example/project/circle/message.html?forum_id=" + s(p, "id"),
                    "phone", s(p, "user_id"), "type", s(p, "type"), "user_images", uimg(s(p, "user_id")), "forum_images", imgs);
        });
        on("/Home/Forum/comment", q -> {
            List<JsonObject> all = replies(q.get("id")), rows = new ArrayList<>();
            for (JsonObject r : page(all, q))
                rows.add(o("content", s(r, "content"), "floor", String.valueOf(all.indexOf(r) + 1), "name", uname(s(r, "user_id")),
                        "phone", s(r, "user_id"), "time", s(r, "time"), "user_images", uimg(s(r, "user_id"))));
            return arr(rows);
        });
        on("/Home/Forum/forum_comment", q -> {
            String me = uid(q, "name");
            if (find("posts", "id", q.get("id")) == null || q.get("content").isEmpty() || user(me) == null) return "添加失败";
            insert("replies", o("id", newId(), "post_id", q.get("id"), "user_id", me, "content", q.get("content"), "time", now()));
            return "添加成功";
        });
        on("/Home/Forum/addForum", q -> {
            String me = uid(q, "user_id");
            if (user(me) == null || q.get("title").isEmpty()) return "发布失败";
            newPost(me, q.get("class_id"), q.get("tag_id"), q.get("title"), q.get("content"), store(q));
            return "发布成功";
        });
        on("/Home/Forum", q -> {
            String me = uid(q, "name");
            if (user(me) == null || q.get("title").isEmpty()) return "添加失败";
            JsonObject c = find("circles", "class_name", q.get("tag"));
            newPost(me, c == null ? "" : s(c, "class_id"), q.get("type").isEmpty() ? q.get("tag") : q.get("type"),
                    q.get("title"), q.get("content"), store(q));
            return "添加成功";
        });
        on("/home/forum/forun_name", q -> {
            Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
            for (JsonObject c : all("circles"))
                groups.computeIfAbsent(s(c, "group"), g -> new ArrayList<>()).add(o("class_id", s(c, "class_id"), "class_name", s(c, "class_name")));
            List<JsonObject> data = new ArrayList<>();
            groups.forEach((g, sun) -> data.add(o("class_name", g, "sun", sun)));
            return st(200, "", data);
        });
        on("/Home/Forum/search_forum", q -> {
            String key = q.get("key_world");
            if (key.isEmpty()) return st(202, "请输入关键字", null);
            if (pageNo(q) == 1) mark("search1", uid(q, "user_name"), key, true);
            List<JsonObject> l = page(newest(where("posts", p -> s(p, "title").contains(key) || plain(p).contains(key))), q);
            return l.isEmpty() ? st(201, "没有找到相关帖子", null) : st(200, "", rows(l, ContentApi::postRow));
        });
        on("/Home/Forum/stick", q -> j(rows(newest(where("posts", p -> p.get("stick").getAsBoolean())),
                p -> o("forum_id", s(p, "id"), "forum_title", s(p, "title")))));
        on("/Home/Index/hot_forum", q -> j(rows(byLook(all("posts")).subList(0, 4), p -> o("user_images", uimg(s(p, "user_id")),
                "forum_id", s(p, "id"), "forum_title", s(p, "title"), "forum_commentNb", String.valueOf(replies(s(p, "id")).size())))));
        // C10 join / leave a circle: the button text says which
        on("/home/forum/useradd_classd", q -> {
            String me = uid(q, "user_id"), c = q.get("class_id");
            if (find("circles", "class_id", c) == null) return o("status", 201, "message", "圈子不存在", "data", "");
            boolean join = !q.get("status").contains("已");
            mark("circle", me, c, join);
            return o("status", 200, "message", "", "data", join ? "关注成功" : "取消成功");
        });
        // C11 my posts (is_best 2 all, 1 best) and my circles (4)
        on("/home/myuser/my_forum", q -> {
            String me = uid(q, "user_id");
            if (q.get("is_best").equals("4")) {
                List<JsonObject> l = new ArrayList<>();
                for (String c : page(to("circle", me), q)) {
                    JsonObject ci = find("circles", "class_id", c);
                    if (ci != null) l.add(o("class_id", c, "class_name", s(ci, "class_name"), "class_img", s(ci, "class_img")));
                }
                return listAnswer(l);
            }
            boolean best = q.get("is_best").equals("1");
            return listAnswer(rows(page(newest(where("posts", p -> s(p, "user_id").equals(me)
                    && (!best || p.get("best").getAsBoolean()))), q), p -> myPostRow(p, "forum_images")));
        });
        // C12 a user's posts (新帖 all; 经验 / 求助 by type)
        on("/Home/User/user_forum", q -> {
            String who = uid(q, "phone"), type = q.get("type");
            return arr(rows(page(newest(where("posts", p -> s(p, "user_id").equals(who)
                    && (type.isEmpty() || type.equals("新帖") || s(p, "type").equals(type)))), q), ContentApi::postRow));
        });

        // ---- my collections ----
        on("/home/myuser/my_attention", q -> {
            String me = uid(q, "user_id"), where = q.get("where");
            List<JsonObject> l = new ArrayList<>();
            List<String> arts = to("collect_article", me);
            // doctor_article: the collected articles that a doctor wrote
            if (where.equals("doctor_article")) arts.removeIf(id -> s(find("articles", "id", id), "doctor").isEmpty());
            if (where.equals("article") || where.equals("doctor_article"))
                for (String id : page(arts, q)) {
                    JsonObject a = find("articles", "id", id);
                    if (a != null) l.add(o("article_id", id, "article_title", s(a, "title"), "article_love", s(a, "love"),
                            "images", artImages(a), "images_nums", state(a)));
                }
            else if (where.equals("forum"))
                for (String id : page(to("collect_post", me), q)) {
                    JsonObject p = find("posts", "id", id);
                    if (p != null) l.add(myPostRow(p, "user_images"));
                }
            else if (where.equals("zhibo"))
                for (String id : page(to("collect_video", me), q)) {
                    JsonObject v = find("videos", "id", id);
                    if (v != null) l.add(videoRow(v));
                }
            else return st(202, "参数错误", null);
            return listAnswer(l);
        });
        on("/Home/User/user_collect", q -> {
            List<JsonObject> l = new ArrayList<>();
            for (String id : page(to("collect_article", uid(q, "name")), q)) {
                JsonObject a = find("articles", "id", id);
                if (a != null) l.add(o("id", id, "title", s(a, "title"), "love", s(a, "love"), "type", s(a, "type"),
                        STRING_KEY, artImages(a)));
            }
            return arr(l);
        });

        // ---- videos ----
        on("/Home/play/index_play", q -> arr(rows(page(newest(all("videos")), q), ContentApi::videoRow)));
        // G2 replay / upcoming page
        on("/Home/play/video_decomment", q -> {
            JsonObject v = find("videos", "id", q.get("video_id"));
            if (v == null) return st(201, "视频不存在", null);
            String me = uid(q, "user_id"), id = s(v, "id");
            add(v, "look", 1);
            boolean noText = s(v, "text").trim().isEmpty();
            return st(200, "", o("url", s(v, "url"), "love_num", s(v, "love"),
                    "video_collect", String.valueOf(from("collect_video", id).size()),
                    "video_comment", noText ? " " : String.valueOf(videoComments(id).size()),
                    "collect", has("collect_video", me, id) ? "已收藏" : "未收藏",
                    "love", has("love_video", me, id) ? "已点赞" : "未点赞", "text", s(v, "text"), "video_img", s(v, "img")));
        });
        // G3 comments: 200 list, 202 none (any other status makes the screen ask again)
        on("/home/play/new_comment", q -> {
            List<JsonObject> l = page(videoComments(q.get("video_id")), q);
            return l.isEmpty() ? st(202, "暂无评论", new ArrayList<>()) : st(200, "", rows(l, c -> o("user_name", uname(s(c, "user_id")),
                    "user_images", uimg(s(c, "user_id")), "comment", s(c, "comment"), "time", s(c, "time"), "love", s(c, "love"))));
        });
        on("/Home/Play/comment", q -> arr(rows(page(videoComments(q.get("id")), q), c -> o("name", uname(s(c, "user_id")),
                "images", uimg(s(c, "user_id")), "comment", s(c, "comment"), "time", s(c, "time"), "love", s(c, "love")))));
        on("/Home/play/video_comment", q -> {
            String me = uid(q, "phone");
            if (find("videos", "id", q.get("id")) == null || user(me) == null || q.get("comment").isEmpty()) return "评论失败";
            insert("video_comments", o("video_id", q.get("id"), "user_id", me, "comment", q.get("comment"), "time", now(), "love", 0));
            return "评论成功";
        });
        on("/Home/play/video_love", q -> {
            JsonObject v = find("videos", "id", q.get("id"));
            String me = uid(q, "phone");
            if (v == null || me.isEmpty()) return "操作失败";
            boolean like = !q.get("state").equals("2");
            if (like == has("love_video", me, s(v, "id"))) return like ? "已赞" : "未赞";
            mark("love_video", me, s(v, "id"), like);
            add(v, "love", like ? 1 : -1);
            return like ? "点赞成功" : "取消成功";
        });
        on("/Home/play/video_collect", q -> {
            if (find("videos", "id", q.get("id")) == null) return "操作失败";
            boolean add = !q.get("state").equals("cancel");
            mark("collect_video", uid(q, "phone"), q.get("id"), add);
            return add ? "收藏成功" : "取消成功";
        });
        // X5 video detail with three or more recommendations
        on("/Home/Play/video_details", q -> {
            JsonObject v = find("videos", "id", q.get("id"));
            if (v == null) return o();
            add(v, "look", 1);
            String me = uid(q, "phone"), id = s(v, "id");
            JsonObject d = find("doctors", "id", s(v, "doctor_id"));
            List<JsonObject> rec = rows(byLook(where("videos", x -> x != v)), ContentApi::videoRow);
            return o("title", s(v, "title"), "name", s(d, "name"), "from", s(find("hospitals", "id", s(d, "hospital_id")), "name"),
                    "look", s(v, "look"), "love", s(v, "love"), "like", has("love_video", me, id) ? "已赞" : "未赞",
                    "collect", has("collect_video", me, id) ? "已收藏" : "未收藏", "img", s(v, "img"),
                    "count", String.valueOf(videoComments(id).size()), "recommend", rec);
        });
    }

    static List<JsonObject> bannerRows(String banner) {
        List<JsonObject> l = new ArrayList<>();
        db.getAsJsonObject("banners").getAsJsonArray(banner).forEach(e -> l.add(e.getAsJsonObject()));
        return l;
    }

    private ContentApi() {
    }
}
