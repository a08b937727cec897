/*
 * The API stand-in's payments and purses: goods, orders (/pay/bill), the Alipay check, purses and
 * their coin and cash statements. An order stays unpaid until markPaid, which a test calls in the
 * role of the payment service; paying gives its user the VIP or the coins.
 */
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class PayRoutes {

    public static final int COIN_RECHARGE = 1;
    public static final int CASH_WITHDRAW = 2;
    static final int PAGE_SIZE = 10;

    private final ApiServer server;
    private final JsonObject pay;
    private final String wxAppId;
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<Integer, Purse> purses = new HashMap<>();

    PayRoutes(ApiServer server) {
        this.server = server;
        JsonObject file = JsonParser.parseString(new String(ApiServer.resource("data.json"), StandardCharsets.UTF_8))
                .getAsJsonObject();
        pay = file.getAsJsonObject("pay");
        wxAppId = file.getAsJsonObject("configure").getAsJsonObject("wxConfig").get("appId").getAsString();
        server.on("GET", "/pay/goods", c -> {
            JsonArray goods = new JsonArray();
            for (JsonElement item : pay.getAsJsonArray("goods")) {
                if (item.getAsJsonObject().get("type").getAsString().equals(c.query.getOrDefault("type", ""))) {
                    goods.add(item);
                }
            }
            return goods;
        });
        server.on("POST", "/pay/bill", c -> bill(c.user(), c));
        server.on("GET", "/pay/aliverify", c -> {
            Order order = orders.get(c.query.getOrDefault("out_trade_no", ""));
            if (order == null || order.user != c.user()) {
                throw new ApiServer.ApiError(ApiServer.BAD_REQUEST, "订单不存在");
            }
            if (!order.paid) {
                throw new ApiServer.ApiError(ApiServer.BAD_REQUEST, "订单未支付");
            }
            JsonObject data = new JsonObject();
            data.addProperty("out_trade_no", order.outTradeNo);
            data.addProperty("total_amount", order.total);
            return data;
        });
        server.on("GET", "/user/purse", c -> {
            Purse purse = purse(c.user());
            JsonObject data = new JsonObject();
            data.addProperty("cash_total", purse.cash);
            data.addProperty("buy_coin", purse.buyCoin);
            data.addProperty("coin_total", purse.coin);
            return data;
        });
        server.on("GET", "/flow/coin", c -> page(purse(c.user()).coinFlows, c));
        server.on("GET", "/flow/cash", c -> page(purse(c.user()).cashFlows, c));
    }

    /** Creates an unpaid order: the Alipay order string, or the WeChat bill. */
    private JsonObject bill(ApiServer.User user, ApiServer.Call c) {
        Order order = new Order();
        order.user = user;
        order.type = (int) number(c, "type");
        order.quantity = (int) number(c, "quantity");
        if (order.type == 1) {
            order.goods = goods(c.str("gid"));
            order.total = order.goods.get("price").getAsDouble();
            order.subject = order.goods.get("name").getAsString();
        } else if (order.type == 2 && order.quantity > 0) {
            order.total = order.quantity * pay.get("coinPrice").getAsDouble();
            order.subject = "充值" + order.quantity + "粉币";
        } else {
            throw new ApiServer.ApiError(ApiServer.BAD_REQUEST, "订单参数错误");
        }
        order.outTradeNo = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))
                + server.randomCode(8);
        String payMethod = c.str("payMethod");
        JsonObject data = new JsonObject();
        if (payMethod.equals("2")) {
            JsonObject content = new JsonObject();
            content.addProperty("out_trade_no", order.outTradeNo);
            content.addProperty("total_amount", String.format("%.2f", order.total));
            content.addProperty("subject", order.subject);
            content.addProperty("product_code", "QUICK_MSECURITY_PAY");
            data.addProperty("orderInfo", "app_id=" + pay.get("alipayAppId").getAsString() + "&biz_content="
                    + URLEncoder.encode(content.toString(), StandardCharsets.UTF_8)
                    + "&charset=utf-8&method=alipay.trade.app.pay&version=1.0");
        } else if (payMethod.equals("1")) {
            order.prepayId = "wx" + server.newToken();
            Map<String, String> bill = new TreeMap<>();
            bill.put("appid", wxAppId);
            bill.put("partnerid", pay.get("wxPartnerId").getAsString());
            bill.put("prepayid", order.prepayId);
            bill.put("package", "Sign=WXPay");
            bill.put("noncestr", server.randomCode(16));
            bill.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            StringBuilder plain = new StringBuilder();
            bill.forEach((k, v) -> plain.append(k).append('=').append(v).append('&'));
            bill.put("sign", ApiServer.md5Hex(plain + "key=" + pay.get("wxKey").getAsString()).toUpperCase());
            bill.put("prepay_id", bill.remove("prepayid"));
            bill.forEach(data::addProperty);
        } else {
            throw new ApiServer.ApiError(ApiServer.BAD_REQUEST, "不支持的支付方式");
        }
        orders.put(order.outTradeNo, order);
        return data;
    }

    private JsonObject goods(String gid) {
        for (JsonElement item : pay.getAsJsonArray("goods")) {
            if (item.getAsJsonObject().get("gid").getAsString().equals(gid)) {
                return item.getAsJsonObject();
            }
        }
        throw new ApiServer.ApiError(ApiServer.BAD_REQUEST, "商品不存在");
    }

    private static double number(ApiServer.Call c, String name) {
        try {
            return Double.parseDouble(c.str(name));
        } catch (NumberFormatException e) {
            throw new ApiServer.ApiError(ApiServer.BAD_REQUEST, "参数格式错误");
        }
    }

    private JsonArray page(List<Flow> flows, ApiServer.Call c) {
        int page = (int) Math.max(0, Double.parseDouble(c.query.getOrDefault("page", "0")));
        JsonArray rows = new JsonArray();
        for (int i = flows.size() - 1 - page * PAGE_SIZE; i >= 0 && rows.size() < PAGE_SIZE; i--) {
            rows.add(server.gson.toJsonTree(flows.get(i)));
        }
        return rows;
    }

    // ---- state and test access --------------------------------------------------------------

    /**
     * Marks the order with this out_trade_no (or WeChat prepay_id) paid, as the payment service
     * would, and gives its user what was bought. False when there is no such unpaid order.
     */
    public boolean markPaid(String id) {
        synchronized (server) {
            for (Order order : orders.values()) {
                if (!order.paid && (order.outTradeNo.equals(id) || id.equals(order.prepayId))) {
                    order.paid = true;
                    if (order.type == 1) {
                        giveVip(order.user, order.goods.get("days").getAsInt());
                    } else {
                        Purse purse = purse(order.user);
                        purse.buyCoin += order.quantity;
                        purse.coin += order.quantity;
                        purse.add(purse.coinFlows, COIN_RECHARGE, "充值", order.quantity, 1);
                    }
                    return true;
                }
            }
            return false;
        }
    }

    /** Days 0 is a permanent membership (vipType 2); otherwise the expiry moves on by the days. */
    private static void giveVip(ApiServer.User user, int days) {
        user.isVip = 1;
        if (days == 0 || user.vipType == 2) {
            user.vipType = 2;
            user.vipExpirationTime = "";
            return;
        }
        LocalDate from = LocalDate.now();
        if (!user.vipExpirationTime.isEmpty() && LocalDate.parse(user.vipExpirationTime).isAfter(from)) {
            from = LocalDate.parse(user.vipExpirationTime);
        }
        user.vipType = 1;
        user.vipExpirationTime = from.plusDays(days).toString();
    }

    /** The user's purse, made empty on first use. */
    public Purse purse(ApiServer.User user) {
        synchronized (server) {
            return purses.computeIfAbsent(user.uid, uid -> new Purse());
        }
    }

    /** An order of /pay/bill. */
    static final class Order {
        ApiServer.User user;
        String outTradeNo;
        String prepayId;
        int type;
        int quantity;
        double total;
        String subject;
        JsonObject goods;
        boolean paid;
    }

    /** Cash, coins (buyCoin bought and still unspent, coin all held) and their statements. */
    public static final class Purse {
        public double cash;
        public double buyCoin;
        public double coin;
        public final List<Flow> coinFlows = new ArrayList<>();
        public final List<Flow> cashFlows = new ArrayList<>();

        /** Adds a statement row: amount signed (+ in, - out), state 1 done, 0 pending. */
        public Flow add(List<Flow> flows, int type, String title, double amount, int state) {
            Flow flow = new Flow();
            flow.type = type;
            flow.typeTitle = title;
            flow.amount = (amount < 0 ? "" : "+") + (amount == Math.rint(amount)
                    ? String.valueOf((long) amount) : String.format("%.2f", amount));
            flow.state = state;
            flow.publish_time = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
            flows.add(flow);
            return flow;
        }
    }

    /** A statement row, as /flow/coin and /flow/cash return it. */
    public static final class Flow {
        public String amount;
        public String publish_time;
        public int state;
        public int type;
        public String typeTitle;
    }
}
