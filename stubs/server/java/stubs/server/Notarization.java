// Stand-in for the backend's notarization service (/api/city/list/, /api/notarization/...): seed
// lists of cities, notary offices, matters, form templates, purposes, countries, languages and
// application statuses, and the user's applications (add with an order, list, detail). Part of the
// stand-in server.
package stubs.server;

import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

import static stubs.server.BackendServer.*;

final class Notarization {
    static final String[] CITIES = {"北京市", "上海市", "广州市", "深圳市", "杭州市", "南京市", "成都市", "武汉市", "西安市", "重庆市", "天津市", "苏州市"};
    static final String[][] MATTERS = {{"M01", "出生公证"}, {"M02", "学历公证"}, {"M03", "无犯罪记录公证"}, {"M04", "婚姻状况公证"}, {"M05", "亲属关系公证"}, {"M06", "保全证据公证"}};
    static final String[][] PURPOSES = {{"YT01", "探亲"}, {"YT02", "留学"}, {"YT03", "工作"}, {"YT04", "定居"}, {"YT05", "商务"}};
    static final String[][] COUNTRIES = {{"US", "美国"}, {"GB", "英国"}, {"JP", "日本"}, {"DE", "德国"}, {"FR", "法国"}, {"CA", "加拿大"}, {"AU", "澳大利亚"}};
    static final String[][] LANGUAGES = {{"en", "英语"}, {"ja", "日语"}, {"de", "德语"}, {"fr", "法语"}, {"ko", "韩语"}, {"ru", "俄语"}, {"es", "西班牙语"}, {"zh", "中文"}};
    static final String[][] STATUSES = {{"0", "待审核"}, {"2", "待付款"}, {"3", "待公证"}, {"4", "已完成"}, {"5", "已撤销"}, {"6", "审核不通过"}};
    static final String[] DOC_TYPES = {"", "", "", "代书", "笔录", "证词"};
    static final String FORM = "[{\"title\":\"姓名\",\"type\":\"text\",\"content\":\"\"},{\"title\":\"日期\",\"type\":\"date\",\"content\":\"\"},{\"title\":\"内容\",\"type\":\"text\",\"content\":\"\"}]";

    final BackendServer server;
    final List<Map<String, Object>> offices = new ArrayList<>();
    final List<Apply> applies = new ArrayList<>();

    static final class Apply {
        String uuid, uid, wbjNo, created;
        Map<String, String> fields;
        Pay.Order order;

        String field(String name) {
            String value = fields.get(name);
            return value == null ? "" : value;
        }
    }

    Notarization(BackendServer server) {
        this.server = server;
        for (int i = 0; i < CITIES.length; i++) {
            for (int k = 1; k <= 2; k++) {
                offices.add(map("uuid", "c" + (i + 1) + "-o" + k, "name", CITIES[i] + (k == 1 ? "第一" : "第二") + "公证处",
                        "address", CITIES[i] + "公证大厦" + k + "号", "contactNumber", "0100000000" + k, "parentUuid", "c" + (i + 1)));
            }
        }
    }

    String officeName(String uuid) {
        for (Map<String, Object> office : offices) {
            if (office.get("uuid").equals(uuid)) {
                return (String) office.get("name");
            }
        }
        return "";
    }

    static List<Object> codes(String[][] table, String codeKey, String nameKey) {
        List<Object> rows = new ArrayList<>();
        for (String[] row : table) {
            rows.add(map(codeKey, row[0], nameKey, row[1]));
        }
        return rows;
    }

    MockResponse handle(Call call, String path) {
        List<Object> rows = new ArrayList<>();
        switch (path) {
            case "city/list":
                for (int i = 0; i < CITIES.length; i++) {
                    rows.add(map("uuid", "c" + (i + 1), "name", CITIES[i]));
                }
                return ok(page(call, rows));
            case "notarization/office/list":
                for (Map<String, Object> office : offices) {
                    if (call.param("city_uuid").isEmpty() || call.param("city_uuid").equals(office.get("parentUuid"))) {
                        rows.add(office);
                    }
                }
                return ok(page(call, rows));
            case "notarization/matters/list":
                return ok(page(call, codes(MATTERS, "gzsxCode", "gzsxName")));
            case "notarization/matters/form":
                for (String[] matter : MATTERS) {
                    for (int doc = 3; doc <= 5; doc++) {
                        if (matter[0].equals(call.param("matter_code")) && (call.param("doc_type").isEmpty() || call.param("doc_type").equals("" + doc))) {
                            rows.add(map("uuid", "TP" + doc + "-" + matter[0], "name", matter[1] + DOC_TYPES[doc] + "模板",
                                    "docType", "" + doc, "gzsxCode", matter[0], "gzsxName", matter[1], "fileForm", FORM));
                        }
                    }
                }
                return ok(page(call, rows));
            case "notarization/apply/purposes":
                for (String[] purpose : PURPOSES) {
                    rows.add(map("name", purpose[1], "data", purpose[0], "ytCode", purpose[0]));
                }
                return ok(rows);
            case "notarization/apply/countries":
                return ok(codes(COUNTRIES, "data", "name"));
            case "notarization/apply/languages":
                return ok(page(call, codes(LANGUAGES, "data", "name")));
            case "notarization/apply/status":
                return ok(codes(STATUSES, "data", "name"));
            case "notarization/apply/add":
                return add(call);
            case "notarization/apply/list":
                for (Apply apply : applies) {
                    if (apply.uid.equals(call.user.uid)) {
                        rows.add(0, map("uuid", apply.uuid, "wbjNo", apply.wbjNo, "status", apply.order.paid ? "3" : "2",
                                "name", apply.field("gzsxName"), "gzsxName", apply.field("gzsxName"), "gzcName", apply.field("gzcName"), "adddate", apply.created));
                    }
                }
                return ok(page(call, rows));
            default:
                return detail(call);
        }
    }

    MockResponse add(Call call) {
        if (call.param("gzsxCode").isEmpty() || !isArray(call.param("dsrsJson"))) {
            return fail("PARAMS_ERROR", "申请信息不完整");
        } else if (!call.param("face_verify_token").equals(call.user.faceVerifyToken)) {
            return fail("FACE_VERIFY_TOKEN_INVALID", "人脸核验无效，请重新刷脸");
        }
        Apply apply = new Apply();
        apply.uuid = token();
        apply.uid = call.user.uid;
        apply.fields = new LinkedHashMap<>(call.params);
        apply.created = now();
        apply.wbjNo = "WBJ" + apply.created.replaceAll("\\D", "").substring(0, 8) + String.format("%04d", applies.size() + 1);
        int copies = Math.max(1, number(call.param("certificate_number"), 1));
        apply.order = server.pay.create(call.user, call.param("gzsxName"), Pay.NOTARIZATION_PRICE * copies, apply.uuid, "待公证");
        applies.add(apply);
        return ok(map("apply_uuid", apply.uuid, "order_number", apply.order.number));
    }

    static boolean isArray(String json) {
        try {
            return JsonParser.parseString(json).isJsonArray();
        } catch (RuntimeException e) {
            return false;
        }
    }

    MockResponse detail(Call call) {
        for (Apply apply : applies) {
            if (apply.uuid.equals(call.param("apply_uuid")) && apply.uid.equals(call.user.uid)) {
                return ok(map("id", apply.uuid, "office", apply.field("gzcName"), "matter", apply.field("gzsxName"),
                        "area", apply.field("sydName"), "language", apply.field("fyyzName"), "certificate_number", apply.field("certificate_number"),
                        "service_method", "", "service_time", "", "status", apply.order.status(),
                        "applicant", JsonParser.parseString(apply.field("dsrsJson")), "files", new ArrayList<>(),
                        // price in fen
                        "order", map("order_number", apply.order.number, "pay_url", "", "price", Math.round(apply.order.price * 100))));
            }
        }
        return fail("APPLY_NOT_EXIST", "申请不存在");
    }
}
