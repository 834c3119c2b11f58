// Stand-in for the backend's orders and the payment services behind them (/api/pay/...): WeChat and
// Alipay order replies, order status and pay records. Billing stays honest: an order with a price
// stays unpaid until a test calls BackendServer.markPaid; then the pay calls answer ORDER_IS_PAID.
// Part of the stand-in server.
package stubs.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

import static java.nio.charset.StandardCharsets.UTF_8;
import static stubs.server.BackendServer.*;

final class Pay {
    static final int FREE_COUNT = 3;
    static final double FREE_SPACE = 50.0, FORENSICS_UNIT_PRICE = 1.0, FIXED_FILE_UNIT_PRICE = 0.1, NOTARIZATION_PRICE = 200.0;

    final BackendServer server;
    final Map<String, Order> orders = new LinkedHashMap<>();

    Pay(BackendServer server) {
        this.server = server;
    }

    static final class Order {
        String number, uid, name, fixId, created, paidStatus;
        double price;
        boolean paid;

        /** The status of what the order pays for. */
        String status() {
            return paid ? paidStatus : "待付款";
        }
    }

    /** A new order; one with nothing to pay counts as paid. */
    Order create(Accounts.User user, String name, double price, String fixId, String paidStatus) {
        Order order = new Order();
        order.number = now().replaceAll("\\D", "") + String.format("%04d", orders.size() + 1);
        order.uid = user.uid;
        order.name = name;
        order.price = round(price);
        order.fixId = fixId;
        order.created = now();
        order.paidStatus = paidStatus;
        order.paid = order.price == 0;
        orders.put(order.number, order);
        return order;
    }

    MockResponse handle(Call call, String path) {
        if (path.equals("records")) {
            List<Object> rows = new ArrayList<>();
            for (Order order : orders.values()) {
                if (order.uid.equals(call.user.uid)) {
                    rows.add(0, map("name", order.name, "order_num", order.number, "create_time", order.created,
                            "pay_way", "", "paystatus", order.paid ? "已支付" : "待付款", "price", order.price,
                            "adddate", order.created, "status", order.paid ? "已支付" : "待付款"));
                }
            }
            // PayListActivity reads a plain list (ApplyModel: name, adddate, status); a paged caller reads {count, data}.
            return ok(call.params.containsKey("page") ? page(call, rows) : rows);
        }
        String[] parts = path.split("/");   // alipay|wxpay, app|result, order number
        Order order = parts.length == 3 ? orders.get(parts[2]) : null;
        if (order == null || !order.uid.equals(call.user.uid)) {
            return fail("ORDER_NOT_EXIST", "订单不存在");
        } else if (parts[1].equals("result")) {
            // The app reads an OK result as a payment made.
            return order.paid ? ok(map("order_status", order.status(), "fix_id", order.fixId)) : fail("ORDER_NOT_PAID", "订单未支付");
        } else if (order.paid) {
            return reply("ORDER_IS_PAID", "订单已支付", map("fix_id", order.fixId));
        } else if (parts[0].equals("wxpay")) {
            String nonce = token();
            String time = String.valueOf(System.currentTimeMillis() / 1000);
            return ok(map("appId", "wx0000000000000000", "partnerId", "1900000000", "prepay_id", "wx" + order.number,
                    "package", "Sign=WXPay", "nonceStr", nonce, "timeStamp", time,
                    "paySign", digest("MD5", (order.number + nonce + time + server.store.secret).getBytes(UTF_8)).toUpperCase()));
        }
        return ok(map("pay_url", server.origin() + "/alipay/?app_id=2021000000000000&out_trade_no=" + order.number
                + "&total_amount=" + money(order.price) + "&subject=" + order.name.replaceAll("[%+&=\\s]", ""), "fix_id", order.fixId));
    }
}
