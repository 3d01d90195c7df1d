/*
 * Stand-in for the app's backend, the IVF diary ("Tube"): cycles, stages, test records with photos
 * (endpoints.md H1-H5, X6-X9).
 */
package com.selmenex.aibaby.backend;

import static com.selmenex.aibaby.backend.Api.*;
import static com.selmenex.aibaby.backend.ContentApi.rows;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class RecordApi {

    /** The user of a diary call (always sent as user_name). */
    static String me(Backend.Req q) {
        return uid(q, "user_name");
    }

    /** The user's current cycle number ("1" when none was started). */
    static String cycle(String uid) {
        String c = s(user(uid), "cycle");
        return c.isEmpty() ? "1" : c;
    }

    static List<JsonObject> tests(String uid, String cycle, String project) {
        return newest(where("tests", t -> s(t, "user_id").equals(uid) && (cycle.isEmpty() || s(t, "cycle").equals(cycle))
                && (project.isEmpty() || s(t, "project_id").equals(project))));
    }

    static JsonObject project(String id) {
        return find("tube_projects", "project_id", id);
    }

    /** "k=v,k=v" (a Java Map.toString() with braces and spaces stripped) → [{test_id, value}]. */
    static List<JsonObject> values(String text) {
        List<JsonObject> l = new ArrayList<>();
        for (String kv : text.replaceAll("[{}]", "").split(",")) {
            int i = kv.indexOf('=');
            if (i > 0) l.add(o("test_id", kv.substring(0, i).trim(), "value", kv.substring(i + 1).trim()));
        }
        return l;
    }

    /** The values of a record as "name:value" lines. */
    static List<String> valueText(JsonObject t) {
        List<String> l = new ArrayList<>();
        t.getAsJsonArray("values").forEach(e -> l.add(s(e.getAsJsonObject(), "test_id") + ":" + s(e.getAsJsonObject(), "value")));
        return l;
    }

    static void register() {
        // X6 stage board of the current cycle: projects per stage, state 1 when recorded
        on("/Home/Tube/index", q -> {
            String uid = me(q), cycle = cycle(uid);
            JsonObject data = new JsonObject();
            for (String stage : strs(db, "tube_stages"))
                data.add(stage, j(rows(where("tube_projects", p -> s(p, "stage").equals(stage)), p -> o("project_id", s(p, "project_id"),
                        "project_name", s(p, "project_name"), "state", tests(uid, cycle, s(p, "project_id")).isEmpty() ? 0 : 1))));
            String stage = s(user(uid), "stage").isEmpty() ? "1" : s(user(uid), "stage");
            return o("stage", stage, "cycle", cycle, "data", data);
        });
        // X7 enter the next stage of a cycle
        on("/Home/Tube/open_stage", q -> {
            JsonObject u = user(me(q));
            String stage = q.get("stage");
            if (u == null || !stage.matches("[1-5]")) return st(201, "参数错误", null);
            if (!q.get("cycle").isEmpty()) u.addProperty("cycle", q.get("cycle"));
            u.addProperty("stage", stage);
            return st(200, "开启成功", null);
        });
        // H3 start a new cycle; "cycle" is the number of cycles gone through (已经历周期数), so the new one is the next
        on("/Home/Tube/cycle", q -> {
            JsonObject u = user(me(q));
            if (u == null) return st(201, "用户不存在", null);
            String cycle = String.valueOf(Integer.parseInt(q.get("cycle").isEmpty() ? cycle(s(u, "user_id")) : q.get("cycle")) + 1);
            JsonObject c = o("user_id", s(u, "user_id"), "cycle", cycle);
            for (String k : new String[]{"last_time", "cycle_type", "stage", "hospital", "jidai", "money"}) c.addProperty(k, q.get(k));
            insert("cycles", c);
            u.addProperty("cycle", cycle);
            u.addProperty("stage", q.get("stage").matches("[1-5]") ? q.get("stage") : "1");
            return st(200, "添加成功", null);
        });
        // X9 save a test result with its photos; the answer contains 200
        on("/Home/Tube/add_test", q -> {
            String uid = me(q);
            if (user(uid) == null || project(q.get("project_id")) == null) return st(201, "参数错误", null);
            insert("tests", o("tube_id", newId(), "user_id", uid, "cycle", q.get("cycle").isEmpty() ? cycle(uid) : q.get("cycle"),
                    "project_id", q.get("project_id"), "status", q.get("status"), "remark", q.get("remark"),
                    "values", values(q.get("contents")), "photo", store(q), "time", now()));
            return st(200, "添加成功", null);
        });
        // X8 one record: by tube_id, else the latest of the project in the cycle
        on("/Home/Tube/select_tube", q -> {
            JsonObject t = find("tests", "tube_id", q.get("tube_id"));
            if (t == null) {
                List<JsonObject> l = tests(me(q), q.get("cycle"), q.get("project_id"));
                t = l.isEmpty() ? null : l.get(0);
            }
            if (t == null) return st(201, "暂无记录", null);
            return st(200, "", o("project", t.get("values"), "remark", s(t, "remark"), "photo", t.get("photo")));
        });
        // H1 records of one project in a cycle (bare array, no guard)
        on("/Home/Tube/check_log", q -> j(rows(tests(me(q), q.get("cycle"), q.get("project_id")),
                t -> o("tube_id", s(t, "tube_id"), "time", s(t, "time")))));
        on("/Home/Tube/del_log", q -> {
            JsonObject t = find("tests", "tube_id", q.get("tube_id"));
            if (t == null) return st(201, "记录不存在", null);
            db.getAsJsonArray("tests").remove(t);
            return st(200, "删除成功", null);
        });
        // H4 case file: records grouped by cycle
        on("/Home/Tube/illness", q -> {
            String uid = me(q);
            Map<String, List<JsonObject>> byCycle = new LinkedHashMap<>();
            for (JsonObject t : tests(uid, "", ""))
                byCycle.computeIfAbsent(s(t, "cycle"), c -> new ArrayList<>()).add(o("project_name",
                        s(project(s(t, "project_id")), "project_name"), "project_value", valueText(t), "remark", s(t, "remark"),
                        "photo", t.get("photo")));
            List<JsonObject> data = new ArrayList<>();
            byCycle.forEach((c, content) -> data.add(o("cycle", c, "content", content)));
            return o("status", data.isEmpty() ? 201 : 200, "message", "", "user_name", uname(uid), "data", data);
        });
        // H5 record log page N: note "state", and type 准备 for 前期准备
        on("/Home/Tube/tube_log", q -> {
            List<JsonObject> l = rows(page(tests(me(q), "", ""), q), t -> {
                JsonObject p = project(s(t, "project_id"));
                return o("tube_id", s(t, "tube_id"), "project_id", s(t, "project_id"), "project_name", s(p, "project_name"),
                        "time", s(t, "time"), "type", s(p, "stage").replace("前期准备", "准备"));
            });
            return o("state", l.isEmpty() ? 201 : 200, "message", l.isEmpty() ? "没有更多了" : "", "data", l);
        });
    }

    private RecordApi() {
    }
}
