/*
 * Stand-in for the app's backend, services: hospitals, doctors, IVF advisers, psychological counsellors,
 * dieticians, their reviews and messages, follows and collections of them (endpoints.md D, E, F, J2, J6).
 */
package com.selmenex.aibaby.backend;

import static com.selmenex.aibaby.backend.Api.*;
import static com.selmenex.aibaby.backend.ContentApi.listAnswer;
import static com.selmenex.aibaby.backend.ContentApi.rows;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class ServiceApi {

    static List<JsonObject> reviews(String kind, String target) {
        return newest(where("reviews", r -> s(r, "kind").equals(kind) && s(r, "target").equals(target)));
    }

    /** Adds a review / message with its photos; text 添加成功 as the callers expect. */
    static Object review(Backend.Req q, String kind, String coll, String who) {
        String me = uid(q, who);
        if (find(coll, "id", q.get("id")) == null || user(me) == null || q.get("content").isEmpty()) return "添加失败";
        insert("reviews", o("kind", kind, "target", q.get("id"), "user_id", me, "title", q.get("title"),
                "content", q.get("content"), "images", store(q), "time", now()));
        return "添加成功";
    }

    /** Review rows: avatar under "images", photos under photosKey. */
    static Object reviewRows(Backend.Req q, String kind, String photosKey, boolean guard) {
        List<JsonObject> l = rows(page(reviews(kind, q.get("id")), q), r -> o("name", uname(s(r, "user_id")),
                "images", uimg(s(r, "user_id")), "content", s(r, "content"), "time", s(r, "time"), photosKey, strs(r, "images")));
        return guard ? arr(l) : j(l);
    }

    static String hospitalName(JsonObject d) {
        return s(find("hospitals", "id", s(d, "hospital_id")), "name");
    }

    /** FindDoctorListNewEntity / MyAttentionDoctorEntity rows. */
    static JsonObject doctorNew(JsonObject d) {
        return o("doctor_id", s(d, "id"), "doctor_name", s(d, "name"), "doctor_images", s(d, "images"),
                "doctor_office", s(d, "office"), "doctor_duty", s(d, "duty"), "hospital_name", hospitalName(d),
                "doctor_major", s(d, "major"));
    }

    /** FindHospitalListNewEntity / MyAttentionHospitalEntity rows. */
    static JsonObject hospitalNew(JsonObject h) {
        return o("hospital_id", s(h, "id"), "hospital_name", s(h, "name"), "hospital_images", s(h, "images"),
                "hospital_state", s(h, "tag").split(" ")[0], "hospital_aptitude", s(h, "aptitude"),
                "country", s(h, "country"), "province", s(h, "province"), "city", s(h, "city"), "det_address", s(h, "address"));
    }

    /** FindDoctorListEntity rows (old doctor lists). */
    static JsonObject doctorOld(JsonObject d) {
        return o("id", s(d, "id"), "name", s(d, "name"), "images", s(d, "images"), "duty", s(d, "duty"),
                "from", hospitalName(d), "office", s(d, "office"));
    }

    /** FindHospitalListEntity rows (old hospital lists). */
    static JsonObject hospitalOld(JsonObject h) {
        return o("id", s(h, "id"), "name", s(h, "name"), "images", s(h, "images"), "intro", s(h, "intro"),
                "rank", s(h, "rank"), "aptitude", s(h, "aptitude"), "tag", s(h, "tag"));
    }

    static JsonObject gwRow(JsonObject a) {
        return o("id", s(a, "id"), "name", s(a, "name"), "rank", s(a, "rank"), "year", s(a, "year"),
                "images", s(a, "images"), "tag", String.join(" ", strs(a, "tag")));
    }

    static boolean matches(JsonObject h, Backend.Req q, String... keys) {
        for (String k : keys) if (!q.get(k).isEmpty() && !s(h, k).contains(q.get(k))) return false;
        return true;
    }

    static void register() {
        // ---- hospitals ----
        on("/Home/Hospital", q -> {
            String mend = q.get("mend"), addr = q.get("address");
            List<JsonObject> l = rows(page(where("hospitals", h -> (mend.isEmpty() || s(h, "mend").equals(mend))
                    && (addr.isEmpty() || (s(h, "province") + s(h, "city") + s(h, "address")).contains(addr))), q),
                    ServiceApi::hospitalOld);
            return pageNo(q) == 1 ? j(l) : arr(l);
        });
        on("/Home/Hospital/detail", q -> {
            JsonObject h = find("hospitals", "id", q.get("id"));
            if (h == null) return o();
            List<JsonObject> docs = rows(where("doctors", d -> s(d, "hospital_id").equals(s(h, "id"))), d -> o("doctor_id", s(d, "id"),
                    "doctor_images", s(d, "images"), "doctor_name", s(d, "name"), "doctor_duty", s(d, "duty")));
            return o("name", s(h, "name"), "images", s(h, "images"), "address", s(h, "address"), "aptitude", s(h, "aptitude"),
                    "rank", s(h, "rank"), "is_show", has("hospital", uid(q, "user_id"), s(h, "id")) ? "isTrue" : "isFalse",
                    "url", s(h, "url"), "doctor", docs);
        });
        on("/Home/Hospital/intro", q -> o("hospital_intro", s(find("hospitals", "id", q.get("id")), "hospital_intro")));
        on("/Home/Hospital/comment", q -> reviewRows(q, "hospital", "img", true));
        on("/Home/Hospital/discuss", q -> review(q, "hospital", "hospitals", "phone"));
        on("/Home/Hospital/forum_data", q -> j(rows(all("hospitals"), h -> o("hospital_id", s(h, "id"), "hospital_name", s(h, "name")))));
        on("/Home/Hospital/his_collect", q -> {
            if (find("hospitals", "id", q.get("his_id")) == null) return st(201, "医院不存在", null);
            mark("hospital", uid(q, "user_id"), q.get("his_id"), q.get("is_show").equals("isTrue"));
            return st(200, "操作成功", null);
        });
        on("/Home/Hospital/his_list", q -> listAnswer(rows(page(where("hospitals",
                h -> matches(h, q, "country", "province", "city", "shiguan")), q), ServiceApi::hospitalNew)));
        // D9 doctor / hospital search
        on("/Home/Hospital/search", q -> {
            String key = q.get("key_world");
            if (q.get("is_where").equals("doctor"))
                return listAnswer(rows(page(where("doctors", d -> (s(d, "name") + s(d, "major") + hospitalName(d)).contains(key)), q),
                        ServiceApi::doctorNew));
            return listAnswer(rows(page(where("hospitals", h -> (s(h, "name") + s(h, "city") + s(h, "tag")).contains(key)), q),
                    ServiceApi::hospitalNew));
        });

        // ---- doctors ----
        on("/Home/Doctor", q -> {
            String hid = q.get("id"), duty = q.get("type");
            return arr(rows(page(where("doctors", d -> (hid.isEmpty() || s(d, "hospital_id").equals(hid))
                    && (duty.isEmpty() || s(d, "duty").equals(duty))), q), ServiceApi::doctorOld));
        });
        Api.Handler detail = q -> {
            JsonObject d = find("doctors", "id", q.get("doc_id"));
            if (d == null) return st(201, "医生不存在", null);
            JsonObject info = doctorNew(d);
            info.addProperty("is_collect", has("doctor", uid(q, "user_id"), s(d, "id")) ? 0 : 1);
            List<JsonObject> comment = rows(reviews("doctor", s(d, "id")), r -> o("name", uname(s(r, "user_id")),
                    "images", uimg(s(r, "user_id")), "content", s(r, "content"), "time", s(r, "time"), "img", strs(r, "images")));
            List<JsonObject> article = rows(where("articles", a -> s(a, "doctor").equals(s(d, "id"))), a -> o("id", s(a, "id"),
                    "title", s(a, "title"), "intro", s(a, "content").replaceAll("<[^>]*>", ""),
                    "tag", String.join(" ", ContentApi.tagNames(a)), "collect", String.valueOf(from("collect_article", s(a, "id")).size()),
                    "is_love", s(a, "love")));
            return st(200, "", o("user_info", info, "comment", comment, "article", article));
        };
        on("/Home/Doctor/find_doctor, /Home/Doctor/doctor_info", detail);
        on("/Home/Doctor/doc_collect", q -> {
            if (find("doctors", "id", q.get("doc_id")) == null) return st(201, "医生不存在", null);
            mark("doctor", uid(q, "user_id"), q.get("doc_id"), q.get("is_show").equals("isTrue"));
            return st(200, "操作成功", null);
        });
        on("/Home/Doctor/discuss", q -> review(q, "doctor", "doctors", "phone"));
        on("/Home/Doctor/doc_list", q -> {
            String duty = q.get("duty");
            List<JsonObject> l = where("doctors", d -> matches(find("hospitals", "id", s(d, "hospital_id")), q, "country", "province", "city")
                    && (duty.isEmpty() || s(d, "duty").equals(duty)));
            if (q.get("order").equals("2")) l.sort((a, b) -> reviews("doctor", s(b, "id")).size() - reviews("doctor", s(a, "id")).size());
            return listAnswer(rows(page(l, q), ServiceApi::doctorNew));
        });
        on("/Home/Doctor/doc_title", q -> {
            List<String> l = new ArrayList<>();
            for (JsonObject d : all("doctors")) if (!l.contains(s(d, "duty"))) l.add(s(d, "duty"));
            return st(200, "", l);
        });
        on("/Home/Doctor/details", q -> o("intro", s(find("doctors", "id", q.get("id")), "intro")));
        on("/Home/Doctor/comment", q -> reviewRows(q, "doctor", "img", true));

        // ---- IVF advisers (Service) ----
        on("/Home/Service", q -> arr(rows(page(all("advisers"), q), ServiceApi::gwRow)));
        on("/Home/Service/details", q -> {
            JsonObject a = find("advisers", "id", q.get("id"));
            if (a == null) return o();
            return o("images", s(a, "images"), "tag", a.get("tag"), "phone", s(a, "phone"),
                    "collect", has("adviser", uid(q, "name"), s(a, "id")) ? "已收藏" : "未收藏",
                    "share", o("images", s(a, "images"), "url", "https://app.example/adviser/" + s(a, "id")));
        });
        on("/Home/Service/intro", q -> o("intro", s(find("advisers", "id", q.get("id")), "intro")));
        on("/Home/Service/collect", q -> reviewRows(q, "service", "img", true));
        on("/Home/Service/plivate", q -> {
            if (find("advisers", "id", q.get("id")) == null) return "操作失败";
            boolean add = q.get("collect").equals("1");
            mark("adviser", uid(q, "name"), q.get("id"), add);
            return add ? "收藏成功" : "取消成功";
        });
        on("/Home/Service/discuss", q -> review(q, "service", "advisers", "phone"));
        // private: kept apart from the public reviews (IssueForumActivity: 留言将不做公开)
        on("/Home/Service/leave", q -> review(q, "service_leave", "advisers", "name"));
        on("/Home/User/plivate", q -> {
            List<JsonObject> l = new ArrayList<>();
            for (String id : page(to("adviser", uid(q, "phone")), q)) l.add(gwRow(find("advisers", "id", id)));
            return arr(l);
        });

        // ---- psychological counsellors (Consult) ----
        on("/Home/Consult", q -> arr(rows(page(all("consults"), q), c -> o("id", s(c, "id"), "name", s(c, "name"),
                "images", s(c, "images"), "year", s(c, "year"), "good", s(c, "good"), "help", s(c, "help")))));
        on("/Home/Consult/details", q -> {
            JsonObject c = find("consults", "id", q.get("id"));
            return o("images", s(c, "images"), "name", s(c, "name"), "aptitude", s(c, "aptitude"));
        });
        on("/Home/Consult/intro", q -> o("intro", s(find("consults", "id", q.get("id")), "intro")));
        on("/Home/Consult/forum_data", q -> reviewRows(q, "consult", ContentApi.STRING_KEY, true));
        on("/Home/Consult/forum", q -> review(q, "consult", "consults", "phone"));

        // ---- dieticians ----
        on("/Home/Dietician", q -> arr(rows(page(all("dieticians"), q), d -> o("die_id", s(d, "id"), "die_name", s(d, "name"),
                "die_images", s(d, "images"), "die_year", s(d, "year"), "die_rank", s(d, "rank"), "die_help", s(d, "help")))));
        on("/Home/Dietician/details", q -> {
            JsonObject d = find("dieticians", "id", q.get("id"));
            return o("images", s(d, "images"), "name", s(d, "name"), "rank", s(d, "rank"));
        });
        on("/Home/Dietician/intro", q -> o("intro", s(find("dieticians", "id", q.get("id")), "intro")));
        on("/Home/Dietician/leave_data", q -> reviewRows(q, "dietician", ContentApi.STRING_KEY, pageNo(q) > 1));
        on("/Home/Dietician/leave", q -> review(q, "dietician", "dieticians", "phone"));

        // ---- J2 my follows (doctors, advisers, hospitals, users) and my fans ----
        on("/Home/myuser/my_follow", q -> {
            String me = uid(q, "user_id"), w = q.get("where");
            List<JsonObject> l = new ArrayList<>();
            if (w.equals("doctor")) for (String id : page(to("doctor", me), q)) l.add(doctorNew(find("doctors", "id", id)));
            else if (w.equals("adviser"))
                for (String id : page(to("adviser", me), q)) {
                    JsonObject a = find("advisers", "id", id);
                    l.add(o("service_id", id, "service_name", s(a, "name"), "service_images", s(a, "images"),
                            "service_year", s(a, "year"), "service_intro", s(a, "intro").replaceAll("<[^>]*>", ""), "service_tag", a.get("tag")));
                }
            else if (w.equals("hospital")) for (String id : page(to("hospital", me), q)) l.add(hospitalNew(find("hospitals", "id", id)));
            else if (w.equals("attention")) for (String id : page(to("follow", me), q)) l.add(UserApi.userRow(id, me));
            else if (w.equals("fans")) for (String id : page(from("follow", me), q)) l.add(UserApi.userRow(id, me));
            else return st(202, "参数错误", null);
            return listAnswer(l);
        });
        // J6 collected doctors / hospitals (GET: {status, data}; the old POST twins read a bare array)
        on("/Home/User/new_collect_list", q -> {
            String me = uid(q, "user_id");
            boolean doctor = q.get("where").equals("doctor"), old = q.method.equals("POST");
            List<JsonObject> l = new ArrayList<>();
            for (String id : page(to(doctor ? "doctor" : "hospital", me), q)) {
                JsonObject x = find(doctor ? "doctors" : "hospitals", "id", id);
                l.add(!old ? (doctor ? doctorNew(x) : hospitalNew(x)) : doctor ? doctorOld(x) : hospitalOld(x));
            }
            return old ? arr(l) : listAnswer(l);
        });
    }

    private ServiceApi() {
    }
}
