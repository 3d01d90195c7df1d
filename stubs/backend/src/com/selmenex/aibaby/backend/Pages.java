/*
 * Stand-in for the app's backend, the H5 pages its WebViews load (endpoints.md §3): the article body and the
 * /project/ pages (community, doctor, overseas hospitals), drawn from the same state. Taps hand JSON to the
 * app through the JsBridge handler "submitFromWeb", as the screens expect.
 */
package com.selmenex.aibaby.backend;

import static com.selmenex.aibaby.backend.Api.*;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

final class Pages {

    static Object page(Backend.Req q) {
        String p = Backend.norm(q.path);
        StringBuilder b = new StringBuilder();
        String title;
        if (p.equals("/home/article/article")) {
            JsonObject a = find("articles", "id", q.get("id"));
            title = s(a, "title");
            b.append(s(a, "content"));
        } else if (p.endsWith("/circle/index.html")) {
            title = "圈子";
            for (JsonObject c : all("circles"))
                b.append(item(s(c, "class_name"), o("url", "https://app.example/project/circle/list.html", "class_id", s(c, "class_id"),
                        "name", s(c, "class_name"), "img", s(c, "class_img"), "type", 1)));
            for (JsonObject v : all("videos"))
                b.append(item("直播：" + s(v, "title"), o("url", "video", "type", n(v, "start"), "class_id", s(v, "id"),
                        "img", s(find("doctors", "id", s(v, "doctor_id")), "images"), "name", s(v, "title"), "forum_id", s(v, "url"))));
        } else if (p.endsWith("/circle/list.html")) {
            JsonObject c = find("circles", "class_id", q.get("class_id"));
            title = s(c, "class_name");
            for (JsonObject post : newest(where("posts", x -> s(x, "class_id").equals(q.get("class_id")))))
                b.append(item(s(post, "title") + "（" + uname(s(post, "user_id")) + "）",
                        o("url", "https://api.app-backend.example/project/circle/message.html", "forum_id", s(post, "id"), "type", 1)));
        } else if (p.endsWith("/circle/message.html")) {
            JsonObject post = find("posts", "id", q.get("forum_id"));
            title = s(post, "title");
            b.append(s(post, "content"));
            for (JsonObject r : ContentApi.replies(q.get("forum_id")))
                b.append(item(uname(s(r, "user_id")) + "：" + s(r, "content"), o("url", "http://api.app.example/project/circle/expert.html",
                        "expert_id", s(r, "user_id"), "type", 1)));
        } else if (p.endsWith("/circle/expert.html")) {
            JsonObject u = user(q.get("expert_id"));
            title = s(u, "name");
            b.append("<p>").append(s(u, "user_type")).append(" LV.").append(rank(u)).append("</p>");
            for (JsonObject post : newest(where("posts", x -> s(x, "user_id").equals(q.get("expert_id")))))
                b.append(item(s(post, "title"), o("url", "https://api.app-backend.example/project/circle/message.html",
                        "forum_id", s(post, "id"), "type", 1)));
        } else if (p.endsWith("/doc/comment.html") || p.endsWith("/doc/message.html")) {
            JsonObject d = find("doctors", "id", q.get("doc_id"));
            title = s(d, "name");
            b.append(p.endsWith("message.html") ? s(d, "intro") : "");
            if (p.endsWith("comment.html")) // the patient (user_id) writes a review; Doctor/discuss takes it, the page reloads
                b.append("<form action=\"/index.php/Home/Doctor/discuss\" onsubmit=\"var x=new XMLHttpRequest();x.open('POST',this.action);"
                        + "x.onload=function(){location.reload();};x.send(new FormData(this));return false;\">"
                        + "<input type=\"hidden\" name=\"id\" value=\"").append(q.get("doc_id"))
                        .append("\"><input type=\"hidden\" name=\"phone\" value=\"").append(q.get("user_id"))
                        .append("\"><textarea name=\"content\"></textarea><button>评论</button></form>");
            for (JsonObject r : ServiceApi.reviews("doctor", q.get("doc_id")))
                b.append("<p>").append(uname(s(r, "user_id"))).append("：").append(s(r, "content")).append("</p>");
            b.append(item("返回", o("url", "back")));
        } else if (p.endsWith("/pages/fame.html")) {
            title = "名医推荐";
            for (JsonObject d : all("doctors"))
                b.append("<p>").append(s(d, "name")).append(" ").append(s(d, "duty")).append(" ").append(ServiceApi.hospitalName(d)).append("</p>");
        } else if (p.endsWith("/pages/overseas.html")) {
            title = "海外医院";
            for (JsonObject h : where("hospitals", h -> !s(h, "country").equals("中国")))
                b.append(item(s(h, "name"), o("id", s(h, "id"), "tag", s(h, "tag"))));
        } else {
            return null;
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title><script>function go(d){"
                + "window.WebViewJavascriptBridge.callHandler('submitFromWeb',JSON.stringify(d),function(){});}</script>"
                + "</head><body><h3>" + title + "</h3>" + b + "</body></html>";
        return new Backend.Blob("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    static String item(String label, JsonObject data) {
        return "<p><a href=\"javascript:void(0)\" onclick='go(" + data.toString().replace("'", "&#39;") + ")'>" + label + "</a></p>";
    }

    private Pages() {
    }
}
