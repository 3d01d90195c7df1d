package com.selmenex.aibaby.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * The backend stand-in answers the app's URLs as written, reached through the hosts file
 * (-Djdk.net.hosts.file=stubs/hosts) and trusted through target/backend-keys.p12 (stubs/backend/keys.sh).
 */
public class BackendTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    /** POST with a url-encoded form body, as Retrofit @FieldMap and xUtils addBodyParameter send it. */
    static String post(String url, String... kv) throws IOException {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2)
            form.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream os = c.getOutputStream()) {
            os.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        return new String(Backend.readAll(c.getInputStream()), StandardCharsets.UTF_8);
    }

    static JsonObject json(String body) {
        return JsonParser.parseString(body).getAsJsonObject();
    }

    @Test
    public void registerThenPasswordLogin() throws Exception {
        String phone = "139" + String.format("%08d", System.nanoTime() % 100000000);
        JsonObject reg = json(post("https://api.sample.example/index.php/Home/User/new_register", "phone", phone, "pwd", "secret1"));
        assertEquals("200", reg.get("status").getAsString());
        String id = reg.getAsJsonObject("data").get("user_id").getAsString();
        assertEquals("201", json(post("https://api.sample.example/index.php/Home/User/new_register", "phone", phone, "pwd", "x"))
                .get("status").getAsString());

        String login = "https://api.sample.example/index.php/Home/User/PwdLogin";
        assertEquals("201", json(post(login, "phone", phone, "pwd", "wrong")).get("status").getAsString());
        JsonObject ok = json(post(login, "phone", phone, "pwd", "secret1"));
        assertEquals("200", ok.get("status").getAsString());
        assertEquals(id, ok.getAsJsonObject("data").get("user_id").getAsString());

        // over http: the new user follows user 1001 (fans list button), then the profile screen asks
        assertEquals("关注成功", post("http://api.app.example/home/user/add_attention", "user_phone", "1001", "fans_user", id));
        assertEquals("已关注", post("https://api.mobile-health.example/index.php/Home/User/affirm_attention", "user_phone", id, "phone", "1001"));
    }

    @Test
    public void articleCommentThenCommentList() throws Exception {
        String text = "评论 " + System.nanoTime();
        assertTrue(post("https://api.backend.example/index.php/Home/Comment/article_comment?content="
                + URLEncoder.encode(text, "UTF-8") + "&id=6&name=1002").contains("添加成功"));

        JsonArray page1 = JsonParser.parseString(post("https://api.backend.example/index.php/Home/Articlecomment?page=1&id=6"))
                .getAsJsonArray();
        assertEquals(text, page1.get(0).getAsJsonObject().get("content").getAsString());
        assertEquals("安安妈", page1.get(0).getAsJsonObject().get("name").getAsString());
        assertTrue(post("https://api.app-backend.example/index.php/Home/Articlecomment?page=9&id=6").contains("没有更多"));
        assertTrue(json(post("https://api.app-backend.example/index.php/Home/Article/comment_count?id=6"))
                .get("article_comment").getAsInt() >= 1);
    }
}
