/*
 * Stand-in for the app's backend, users: login, registration, stage questionnaire, profile card, follows,
 * friends, sign-in, tasks and points, IM token (endpoints.md A, J3-J4, J7-J10, S, K4, X1-X3).
 */
package com.selmenex.aibaby.backend;

import static com.selmenex.aibaby.backend.Api.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

final class UserApi {

    /** Stage code "1".."3" or name → name (不孕难孕 / 试管婴儿 / 备孕二胎). */
    static String stage(String v) {
        JsonObject st = db.getAsJsonObject("stages");
        return st.has(v) ? st.get(v).getAsString() : v;
    }

    static JsonObject loginData(JsonObject u) {
        return o("user_id", s(u, "user_id"), "name", s(u, "name"), "user_images", s(u, "user_images"),
                "user_type", s(u, "user_type"), "user_phone", s(u, "phone"));
    }

    static JsonObject newUser(String phone, String pwd, String name, String img) {
        String id = newId();
        JsonObject u = o("user_id", id, "phone", phone, "pwd", pwd,
                "name", name.isEmpty() ? "宝妈" + (phone.length() > 4 ? phone.substring(phone.length() - 4) : id) : name,
                "user_images", img.isEmpty() ? "https://api.app.example/images/avatar.png" : img, "user_type", "",
                "integral", 0, "master", "", "done", new ArrayList<>(), "channels", new ArrayList<>(),
                "third", new ArrayList<>(), "signs", new ArrayList<>());
        insert("users", u);
        return u;
    }

    /** The user card shared by "Me" and other users' profiles (MyFramentDataEntity / MyFragmentEntity). */
    static JsonObject card(JsonObject u) {
        String id = s(u, "user_id");
        return o("name", s(u, "name"), "fans", String.valueOf(from("follow", id).size()),
                "attention", String.valueOf(to("follow", id).size()), "integral", s(u, "integral"), "rank", rank(u),
                "user_images", s(u, "user_images"), "user_type", s(u, "user_type"), "master", s(u, "master"),
                "vcode", id, "ShareApp", db.get("share_app"));
    }

    static JsonObject userRow(String id, String viewer) {
        JsonObject u = user(id);
        return o("user_id", id, "user_name", s(u, "name"), "user_images", s(u, "user_images"),
                "user_type", s(u, "user_type"), "user_rank", rank(u),
                "atten", has("follow", viewer, id) ? "已关注" : "未关注");
    }

    static void setStage(JsonObject u, String stage, Object tags, Object info) {
        u.addProperty("user_type", stage);
        JsonArray done = u.getAsJsonArray("done");
        if (!strs(u, "done").contains(stage)) done.add(stage);
        u.add("tags_" + stage, j(tags));
        if (info != null) u.add("info_" + stage, j(info));
    }

    /** Points earned today for a task (or sign-in gift). */
    static int doneToday(String uid, String task) {
        int c = 0;
        for (JsonObject p : all("points"))
            if (s(p, "user_id").equals(uid) && s(p, "task").equals(task) && s(p, "time").startsWith(today())) c++;
        return c;
    }

    static void award(JsonObject u, String task, int points) {
        add(u, "integral", points);
        insert("points", o("user_id", s(u, "user_id"), "task", task, "award", points, "time", now()));
    }

    static boolean signed(JsonObject u, String day) {
        return strs(u, "signs").contains(day);
    }

    static void register() {
        // A1 password login: status String 200 ok / 201 wrong password / 202 no such user
        on("/Home/User/PwdLogin", q -> {
            JsonObject u = find("users", "phone", q.get("phone"));
            if (u == null) return st("202", "用户不存在", null);
            if (!s(u, "pwd").equals(q.get("pwd"))) return st("201", "密码错误", null);
            return st("200", "登录成功", loginData(u));
        });
        // A2 SMS-code login (the code is checked by the client): 201 not registered
        on("/Home/User/code_login", q -> {
            JsonObject u = find("users", "phone", q.get("phone"));
            return u == null ? st("201", "该手机号未注册", null) : st("200", "登录成功", loginData(u));
        });
        // A3 registration after the SMS code: 201 already registered, 202 nothing to register
        on("/Home/User/new_register", q -> {
            if (q.get("phone").isEmpty() || q.get("pwd").isEmpty()) return st("202", "手机号和密码不能为空", null);
            if (find("users", "phone", q.get("phone")) != null) return st("201", "该手机号已注册", null);
            JsonObject u = newUser(q.get("phone"), q.get("pwd"), "", "");
            if (!q.get("id").isEmpty()) u.addProperty("app_uid", q.get("id"));
            return st("200", "注册成功", loginData(u));
        });
        // A4 legacy registration with password, stage and invite code: text 注册成功
        on("/Home/User/login", q -> {
            JsonObject u = find("users", "phone", q.get("phone"));
            if (u != null && !s(u, "pwd").isEmpty()) return "该手机号已注册";
            if (u == null) u = newUser(q.get("phone"), q.get("pwd"), "", "");
            u.addProperty("pwd", q.get("pwd"));
            if (!q.get("type").isEmpty()) u.addProperty("user_type", stage(q.get("type")));
            u.addProperty("invite", q.get("invite"));
            return "注册成功";
        });
        // A5 id for a stored USER_ID (an id or an old phone number)
        on("/Home/User/GetUserId", q -> {
            JsonObject u = user(q.get("phone"));
            return u == null ? st("201", "用户不存在", null) : st("200", "成功", o("user_id", s(u, "user_id")));
        });
        // A6 user card: own ("Me" tab) or another user's profile
        on("/home/user/index", q -> {
            JsonObject u = user(q.get("phone"));
            return u == null ? o() : card(u);
        });
        // profile edit (SetInfoActivity): nickname and, when sent, a new avatar file
        on("/Home/User/user_update", q -> {
            JsonObject u = user(q.get("phone"));
            if (u == null || q.get("name").isEmpty()) return "修改失败";
            u.addProperty("name", q.get("name"));
            for (String url : store(q)) u.addProperty("user_images", url);
            return "修改成功";
        });
        // X3 reset password
        on("/Home/User/UserForget", q -> {
            JsonObject u = user(q.get("phone"));
            if (u == null || q.get("pwd").isEmpty()) return st(201, "用户不存在", null);
            u.addProperty("pwd", q.get("pwd"));
            return st(200, "修改成功", null);
        });
        on("/Home/User/check_phone", q -> st(user(q.get("phone")) != null ? 200 : 201, "", null));
        // A12 old "send SMS code": the code itself is checked by the client SDK
        on("/Home/Home/Login", q -> q.get("tel").matches("1\\d{10}") ? "100" : "手机号格式错误");

        // X1 social login and A10/A11 binding
        on("/Home/User/third_login", q -> {
            String where = q.get("is_where"), key = where + ":" + q.get("third_id");
            for (JsonObject u : all("users"))
                for (String t : strs(u, "third"))
                    if (where.isEmpty() ? t.endsWith(key) : t.equals(key)) return st(200, "登录成功", loginData(u));
            JsonObject u = newUser("", "", q.get("user_name"), q.get("user_images"));
            u.getAsJsonArray("third").add(key);
            return st(201, "新用户", loginData(u));
        });
        on("/Home/User/select_third", q -> {
            List<String> l = new ArrayList<>();
            for (String t : strs(user(q.get("user_phone")), "third")) l.add(t.substring(0, t.indexOf(':')));
            return st(200, "", l);
        });
        on("/Home/User/third_register", q -> {
            JsonObject u = user(q.get("user_phone"));
            if (u == null) u = newUser(q.get("user_phone"), "", q.get("user_name"), q.get("user_images"));
            String key = q.get("is_where") + ":" + q.get("third_id");
            if (!strs(u, "third").contains(key)) u.getAsJsonArray("third").add(key);
            return st(200, "绑定成功", loginData(u));
        });

        // A13 is the questionnaire of this stage filled in? (non-200 opens the questionnaire)
        on("/Home/Tag/is_need", q -> strs(user(q.get("user_id")), "done").contains(stage(q.get("status")))
                ? st(200, "已完善", null) : st(201, "请完善资料", null));
        // A14 questionnaire options of stage 1/2/3
        on("/Home/Tag/user_info", q -> o("status", 200, "message", "", "data",
                db.getAsJsonObject("questionnaire").get(q.get("status").isEmpty() ? "1" : q.get("status"))));
        // A15 submit the questionnaire
        on("/Home/Tag/add_user_tag", q -> {
            JsonObject u = user(q.get("user_id"));
            if (u == null) return st(201, "用户不存在", null);
            setStage(u, stage(q.get("status")), split(q.get("tag")), split(q.get("info")));
            return st(200, "提交成功", null);
        });
        // A17/A18 older questionnaire (user_info is a JSON text)
        Api.Handler info = q -> {
            JsonObject u = user(q.get("user_id"));
            if (u == null) return st(201, "用户不存在", null);
            setStage(u, stage(q.get("status")), split(q.get("user_tag")), q.get("user_info"));
            return st(200, "提交成功", null);
        };
        on("/Home/Tag/add_user_info, /Home/Tag/up_user_info", info);
        // A7 / A8 / A19 profile tags and channels
        on("/Home/User/user_info", q -> {
            JsonObject u = user(q.get("user_phone"));
            if (u == null) return st(201, "用户不存在", null);
            setStage(u, stage(q.get("status")), split(q.get("data")), null);
            return st(200, "提交成功", null);
        });
        on("/Home/User/upd_channel", q -> {
            JsonObject u = user(q.get("user_phone"));
            if (u == null) return st(201, "用户不存在", null);
            u.add("channel_" + q.get("is_where"), j(split(q.get("channel"))));
            return st(200, "修改成功", null);
        });
        on("/Home/Tag/up_tag", q -> {
            JsonObject u = user(q.get("user_id"));
            if (u == null) return st(201, "用户不存在", null);
            u.add("interest", j(split(q.get("user_tag"))));
            return st(200, "修改成功", null);
        });
        // X2 change my stage
        on("/Home/Tag/save_status", q -> {
            JsonObject u = user(q.get("user_id"));
            if (u == null) return st(201, "用户不存在", null);
            String stage = stage(q.get("status"));
            if (stage.equals(s(u, "user_type"))) return st(201, "用户表修改失败", null);
            u.addProperty("user_type", stage);
            return st(200, "修改成功", null);
        });

        // J3 follow toggle: "phone" is followed by user_phone; with "fans_user", fans_user becomes the fan of user_phone
        on("/home/user/add_attention", q -> {
            String fan, star;
            if (!q.get("phone").isEmpty()) {
                fan = uid(q, "user_phone");
                star = uid(q, "phone");
            } else {
                fan = uid(q, "fans_user");
                star = uid(q, "user_phone");
            }
            if (fan.isEmpty() || star.isEmpty() || fan.equals(star)) return "操作失败";
            boolean on = !has("follow", fan, star);
            mark("follow", fan, star, on);
            return on ? "关注成功" : "取消成功";
        });
        // J4 do I follow this user?
        on("/Home/User/affirm_attention", q -> has("follow", uid(q, "user_phone"), uid(q, "phone")) ? "已关注" : "未关注");

        // J7-J10 friends (Easemob contacts)
        on("/Home/Friend", q -> {
            List<JsonObject> l = new ArrayList<>();
            for (String f : to("friend", uid(q, "phone"))) l.add(friendRow(f));
            return j(l);
        });
        on("/Home/Friend/beg_friend", q -> {
            List<JsonObject> l = new ArrayList<>();
            for (String p : split(q.get("list"))) if (user(p) != null) l.add(friendRow(p));
            return arr(l);
        });
        on("/Home/Friend/friend", q -> has("friend", uid(q, "phone"), uid(q, "user_phone")) ? "是好友" : "不是好友");
        on("/Home/Friend/user_intro", q -> {
            JsonObject u = user(q.get("phone"));
            return u == null ? o() : card(u);
        });

        // K4 RongCloud token (one per user)
        on("/Home/Rongcloud/get_token", q -> {
            JsonObject u = user(q.get("user_id"));
            if (u == null) return o("code", 404, "token", "");
            if (s(u, "token").isEmpty()) u.addProperty("token", "rc-" + s(u, "user_id") + "-" + Long.toHexString(System.nanoTime()));
            return o("code", 200, "token", s(u, "token"));
        });

        // S1 daily sign-in
        on("/Home/User/user_login", q -> {
            JsonObject u = user(q.get("phone"));
            if (u == null) return "签到失败";
            if (signed(u, today())) return "今日已签到";
            u.getAsJsonArray("signs").add(today());
            award(u, "sign_in", db.get("sign_points").getAsInt());
            return "签到成功";
        });
        // S2 sign-in calendar of this month
        on("/Home/Login/login_time", q -> {
            JsonObject u = user(q.get("phone"));
            if (u == null) return o("user_login", new ArrayList<>(), "user_award", new ArrayList<>(), "user_integral", "0");
            Calendar c = Calendar.getInstance();
            int days = c.getActualMaximum(Calendar.DAY_OF_MONTH), todayN = c.get(Calendar.DAY_OF_MONTH);
            String month = new java.text.SimpleDateFormat("yyyy-MM-").format(c.getTime());
            List<JsonObject> login = new ArrayList<>(), awards = new ArrayList<>();
            int count = 0;
            for (int d = 1; d <= days; d++) {
                boolean s = signed(u, month + String.format("%02d", d));
                if (s) count++;
                login.add(o("login", s ? "1" : d <= todayN ? "0" : ""));
            }
            JsonArray gd = db.getAsJsonArray("gift_days");
            for (int i = 0; i < gd.size(); i++) {
                String task = "sign_in_gift" + (i + 1);
                boolean got = false;
                for (JsonObject p : all("points"))
                    got |= s(p, "user_id").equals(s(u, "user_id")) && s(p, "task").equals(task) && s(p, "time").startsWith(month);
                awards.add(o("get", got ? "1" : count >= gd.get(i).getAsInt() ? "0" : "2"));
            }
            return o("user_login", login, "user_award", awards, "user_integral", s(u, "integral"));
        });
        // S3 make-up sign-in for a past day of this month, paid with points
        on("/Home/Login/repair", q -> {
            JsonObject u = user(q.get("phone"));
            String day = q.get("time");
            if (u == null) return "用户不存在";
            if (signed(u, day)) return "该日已签到";
            if (day.compareTo(today()) > 0) return "不能补签未来的日期";
            int cost = db.get("repair_cost").getAsInt();
            if (n(u, "integral") < cost) return "积分不足";
            u.getAsJsonArray("signs").add(day);
            award(u, "repair", -cost);
            return "操作成功";
        });
        // S4 task points and sign-in gift boxes
        on("/Home/Task/award", q -> {
            JsonObject u = user(q.get("phone"));
            String task = q.get("task");
            if (u == null) return "用户不存在";
            int points;
            try {
                points = Integer.parseInt(q.get("award").replace("+", ""));
            } catch (NumberFormatException e) {
                return "领取失败";
            }
            if (task.startsWith("sign_in_gift")) {
                int i = Integer.parseInt(task.substring(12)) - 1;
                String month = today().substring(0, 8);
                long count = strs(u, "signs").stream().filter(d -> d.startsWith(month)).count();
                boolean got = false;
                for (JsonObject p : all("points"))
                    got |= s(p, "user_id").equals(s(u, "user_id")) && s(p, "task").equals(task) && s(p, "time").startsWith(month);
                if (got) return "已领取";
                if (count < db.getAsJsonArray("gift_days").get(i).getAsInt()) return "签到天数不足";
            } else {
                JsonObject tasks = db.getAsJsonObject("tasks");
                if (tasks.has(task) && doneToday(s(u, "user_id"), task) >= tasks.get(task).getAsInt()) return "今日任务已完成";
            }
            award(u, task, points);
            return "领取成功";
        });
        // S5 task progress "done/max"
        on("/Home/Task/list_task", q -> {
            String id = uid(q, "phone");
            JsonObject r = new JsonObject();
            for (String t : db.getAsJsonObject("tasks").keySet()) {
                int done = t.equals("issue_forum")
                        ? where("posts", p -> s(p, "user_id").equals(id) && s(p, "time").startsWith(today())).size()
                        : doneToday(id, t);
                r.addProperty(t, Math.min(done, db.getAsJsonObject("tasks").get(t).getAsInt()) + "/" + db.getAsJsonObject("tasks").get(t).getAsInt());
            }
            return r;
        });
        on("/Home/Task/share", q -> db.get("task_share"));
        // S7 points history: what earned or cost the points, "+2" / "-5", when
        on("/Home/Task/integral", q -> {
            String id = uid(q, "phone");
            List<JsonObject> l = newest(where("points", p -> s(p, "user_id").equals(id)));
            List<JsonObject> rows = new ArrayList<>();
            JsonObject names = db.getAsJsonObject("task_names");
            for (JsonObject p : page(l, q))
                rows.add(o("content", names.has(s(p, "task")) ? names.get(s(p, "task")).getAsString() : s(p, "task"),
                        "integral", (n(p, "award") > 0 ? "+" : "") + s(p, "award"), "time", s(p, "time")));
            return arr(rows);
        });
    }

    static JsonObject friendRow(String id) {
        JsonObject u = user(id);
        return o("phone", s(u, "user_id"), "user", o("name", s(u, "name"), "images", s(u, "user_images")));
    }

    static List<String> split(String v) {
        List<String> l = new ArrayList<>();
        for (String x : v.replaceAll("[\\[\\]{}\"]", "").split("[,，]")) if (!x.trim().isEmpty()) l.add(x.trim());
        return l;
    }

    private UserApi() {
    }
}
