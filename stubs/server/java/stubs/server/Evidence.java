// Stand-in for the backend's evidence records (/api/forensics/...): add a record with its hash and an
// order priced from the user's free quota, list/count/detail/delete, quota notes, verify a hash
// against the stored ones, verify list, and the files it makes: a web page "render" (a plain image
// naming the URL, as no browser can be had) and small PDF reports. Part of the stand-in server.
package stubs.server;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.MockResponse;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;
import static stubs.server.BackendServer.*;

final class Evidence {
    final BackendServer server;
    final List<Record> records = new ArrayList<>();
    final List<Verification> verifications = new ArrayList<>();
    int serial;

    Evidence(BackendServer server) {
        this.server = server;
    }

    static final class Record {
        String id, uid, type, name, hash, time, location, device, office;
        double size;
        boolean original;
        Pay.Order order;

        Map<String, Object> row() {
            return map("file_name", name, "fix_id", id, "forensics_time", time, "notary_office", office,
                    "order_number", order.number, "price", money(order.price), "status", order.status());
        }
    }

    static final class Verification {
        String id, uid, file, time, location, user;
        Record match;

        Map<String, Object> row() {
            return map("file", file, "file_size", match != null ? money(match.size) : "0.00", "verify_time", time,
                    "is_successed", match != null, "verify_id", id, "forensics_time", match != null ? match.time : "",
                    "forensics_location", match != null ? match.location : "", "verify_location", location, "user", user);
        }
    }

    MockResponse handle(Call call, String path) throws IOException {
        switch (path) {
            case "add":
                return add(call);
            case "list":
            case "notes":
                return list(call);
            case "detail":
                return detail(call);
            case "delete":
                return delete(call);
            case "web":
                return web(call);
            case "report":
                return report(call);
            case "verify":
                return verify(call);
            case "verify/list":
                return ok(rows(call.user.uid));
            case "verify/report":
                return verifyReport(call);
        }
        return new MockResponse().setResponseCode(404);
    }

    MockResponse add(Call call) throws IOException {
        if (call.param("file_hash").isEmpty() || call.param("file_name").isEmpty()) {
            return fail("PARAMS_ERROR", "缺少文件信息");
        }
        Accounts.User user = call.user;
        Record record = new Record();
        record.id = String.valueOf(++serial);
        record.uid = user.uid;
        record.type = call.param("file_type");
        record.name = call.param("file_name");
        record.hash = call.param("file_hash");
        record.time = call.param("time").isEmpty() ? now() : call.param("time");
        record.location = call.param("location");
        record.device = call.param("device");
        record.office = server.notarization.officeName(call.param("office_id"));
        try {
            record.size = Double.parseDouble(call.param("file_size"));
        } catch (NumberFormatException e) {
            record.size = 0;
        }
        record.original = "1".equals(call.param("original_file"));
        // One free fixing a record while the free count lasts; the original's megabytes past the
        // free space are paid by the megabyte.
        double elementsPrice = user.freeCount > 0 ? 0 : Pay.FORENSICS_UNIT_PRICE;
        user.freeCount = Math.max(0, user.freeCount - 1);
        double fileSize = record.original ? record.size : 0;
        double filePrice = round(Math.max(0, fileSize - user.freeSpace) * Pay.FIXED_FILE_UNIT_PRICE);
        user.freeSpace = round(Math.max(0, user.freeSpace - fileSize));
        record.order = server.pay.create(user, record.name, elementsPrice + filePrice, record.id, "已固证");
        BackendServer.Part file = call.file("file");
        if (file != null) {
            Files.write(new File(server.dir("evidence"), record.id + ".b64").toPath(), file.bytes);
        }
        records.add(record);
        return ok(map("order_number", record.order.number, "price", money(record.order.price), "file_size", money(fileSize),
                "fix_file_price", money(filePrice), "elements_unit_price", money(elementsPrice),
                "free_fix_count", user.freeCount, "free_space", user.freeSpace, "fix_id", record.id));
    }

    /** The user's records, newest first, of one file_type if given, paged, with the quota counters. */
    MockResponse list(Call call) {
        Accounts.User user = call.user;
        List<Object> rows = new ArrayList<>();
        int all = 0;
        for (int i = records.size() - 1; i >= 0; i--) {
            Record record = records.get(i);
            if (record.uid.equals(user.uid)) {
                all++;
                if (call.param("file_type").isEmpty() || call.param("file_type").equals(record.type)) {
                    rows.add(record.row());
                }
            }
        }
        Map<String, Object> data = page(call, rows);
        data.putAll(map("total", rows.size(), "forensics_unit_price", Pay.FORENSICS_UNIT_PRICE, "fixed_file_unit_price", Pay.FIXED_FILE_UNIT_PRICE,
                "left_free_space", user.freeSpace, "left_free_count", user.freeCount, "total_free_space", Pay.FREE_SPACE,
                "total_free_count", Pay.FREE_COUNT, "fixed_evidence_count", all));
        return ok(data);
    }

    Record own(Call call, String id) {
        for (Record record : records) {
            if (record.id.equals(id) && record.uid.equals(call.user.uid)) {
                return record;
            }
        }
        return null;
    }

    MockResponse detail(Call call) {
        Record record = own(call, call.param("fix_id"));
        if (record == null) {
            return fail("FORENSICS_NOT_EXIST", "存证不存在");
        }
        String signature = digest("SHA-256", (record.id + record.hash + record.time + server.store.secret).getBytes(UTF_8));
        return ok(map("file_name", record.name, "file_size", record.size, "fix_id", record.id, "forensics_location", record.location,
                "forensics_time", record.time, "notary_office", record.office, "order_num", record.order.number,
                "order_number", record.order.number, "orignal_file", record.original ? record.name : "",
                "price", money(record.order.price), "signature", signature, "status", record.order.status()));
    }

    MockResponse delete(Call call) {
        int deleted = 0;
        for (String id : call.param("fix_id").split(",")) {
            Record record = own(call, id.trim());
            if (record != null) {
                records.remove(record);
                deleted++;
            }
        }
        return deleted == 0 ? fail("FORENSICS_NOT_EXIST", "存证不存在") : ok(map("count", deleted));
    }

    MockResponse web(Call call) throws IOException {
        String url = call.param("url");
        if (!url.matches("https?://\\S+")) {
            return fail("URL_ERROR", "网址格式错误");
        }
        BufferedImage image = new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 800, 600);
        g.setColor(Color.BLACK);
        g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 20));
        g.drawString("Web page capture (stand-in renderer) " + now(), 20, 40);
        for (int i = 0; i * 60 < url.length(); i++) {
            g.drawString(url.substring(i * 60, Math.min(url.length(), i * 60 + 60)), 20, 90 + 30 * i);
        }
        g.dispose();
        String name = "web-" + token() + ".png";
        ImageIO.write(image, "png", new File(server.dir("media"), name));
        return ok(map("image_url", server.origin() + "/media/" + name));
    }

    MockResponse report(Call call) throws IOException {
        Record r = own(call, call.param("fix_id"));
        if (r == null) {
            return fail("FORENSICS_NOT_EXIST", "存证不存在");
        } else if (!r.order.paid) {
            return fail("ORDER_NOT_PAID", "订单未支付");
        }
        return ok(map("file_url", pdf("report-" + r.id, "Evidence fixing report", "Fix id: " + r.id, "File: " + r.name,
                "SHA-256: " + r.hash, "Size: " + money(r.size) + " MB", "Type: " + r.type, "Time: " + r.time,
                "Location: " + r.location, "Device: " + r.device, "Notary office: " + r.office, "Order: " + r.order.number)));
    }

    MockResponse verify(Call call) throws IOException {
        if (call.param("file_hash").isEmpty()) {
            return fail("PARAMS_ERROR", "缺少文件信息");
        }
        Verification v = new Verification();
        v.id = String.valueOf(verifications.size() + 1);
        v.uid = call.user.uid;
        BackendServer.Part file = call.file("file");
        v.file = file != null ? file.fileName : "";
        v.time = now();
        v.location = call.param("location");
        v.user = call.user.realName;
        for (Record record : records) {
            if (record.hash.equalsIgnoreCase(call.param("file_hash"))) {
                v.match = record;
            }
        }
        if (file != null) {
            Files.write(new File(server.dir("verify"), v.id + ".b64").toPath(), file.bytes);
        }
        verifications.add(v);
        Map<String, Object> data = map("verify_id", v.id, "verify_location", v.location,
                "forensics_time", v.row().get("forensics_time"), "forensics_location", v.row().get("forensics_location"));
        return v.match != null ? ok(data) : reply("VERIFY_FAILED", "文件未存证或已被篡改", data);
    }

    List<Object> rows(String uid) {
        List<Object> rows = new ArrayList<>();
        for (Verification v : verifications) {
            if (v.uid.equals(uid)) {
                rows.add(0, v.row());
            }
        }
        return rows;
    }

    /** The verification records at the fixed address: code "200", the session user's records. */
    MockResponse checkFileRecord(Call call) {
        return json(map("code", "200", "msg", "成功", "data", call.user != null ? rows(call.user.uid) : new ArrayList<>()));
    }

    MockResponse verifyReport(Call call) throws IOException {
        for (Verification v : verifications) {
            if (v.id.equals(call.param("verify_id")) && v.uid.equals(call.user.uid)) {
                return ok(map("report_url", pdf("verify-" + v.id, "Evidence verification report", "Verify id: " + v.id,
                        "File: " + v.file, "Result: " + (v.match != null ? "matches fixed evidence " + v.match.id : "no fixed evidence matches"),
                        "Verify time: " + v.time, "Verify location: " + v.location, "Fixed at: " + v.row().get("forensics_time"),
                        "Fixed location: " + v.row().get("forensics_location"))));
            }
        }
        return fail("VERIFY_NOT_EXIST", "核验记录不存在");
    }

    /** Writes a one-page PDF (Helvetica; characters past ASCII show as '?') and gives its URL. */
    String pdf(String name, String title, String... lines) throws IOException {
        StringBuilder text = new StringBuilder("BT /F1 16 Tf 50 790 Td (" + pdfText(title) + ") Tj /F1 11 Tf 18 TL T*");
        for (String line : lines) {
            text.append(" T* (").append(pdfText(line)).append(") Tj");
        }
        text.append(" ET");
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        Files.write(new File(server.dir("media"), name + ".pdf").toPath(), pdf.toString().getBytes(ISO_8859_1));
        return server.origin() + "/media/" + name + ".pdf";
    }

    static String pdfText(String text) {
        return (text == null ? "" : text).replaceAll("[^\\x20-\\x7e]", "?").replaceAll("([\\\\()])", "\\\\$1");
    }
}
