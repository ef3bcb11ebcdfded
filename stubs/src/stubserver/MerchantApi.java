// Stands in for the merchant backend at http://api.merchant.example/ (the calls of the app's
// network/ApiService): works on the data of stubs/seed.json, kept in memory while it runs.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;


final class MerchantApi {
    static final String HOST = "api.merchant.example";
    private static final String BASE = "http://" + HOST + "/";

    /** A refused call: answered as {code, msg} with the code the app shows as a failure. */
    static final class Fail extends RuntimeException {
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private final long t0 = System.currentTimeMillis();
    private final JSONObject cfg;
    private final JSONArray users, shops, notices, classes, goods, couriers, orders, regs, printRecords;
    private final Map<String, JSONObject> sessions = new HashMap<>();
    /** orderId → time of each POS print asked for (order/posprint). */
    final Map<String, List<Long>> posPrints = new HashMap<>();

    MerchantApi(JSONObject seed) {
        cfg = seed.getJSONObject("settings");
        users = seed.getJSONArray("users");
        shops = seed.getJSONArray("shops");
        notices = seed.getJSONArray("notices");
        classes = seed.getJSONArray("classes");
        goods = seed.getJSONArray("goods");
        couriers = seed.getJSONArray("couriers");
        orders = seed.getJSONArray("orders");
        regs = seed.getJSONArray("registrations");
        printRecords = seed.getJSONArray("printRecords");
        for (Object v : seed.getJSONArray("vendors")) {
            JSONObject vendor = (JSONObject) v;
            for (JSONObject u : list(users)) {
                if (vendor.getString("vendorId").equals(u.getString("vendorId"))) u.put("vendorName", vendor.getString("vendorName"));
            }
        }
        for (JSONObject o : list(orders)) prepare(o);
    }

    // ---------------------------------------------------------------- request entry

    synchronized StubServer.Resp handle(String path, Map<String, String> p, Map<String, String> headers) {
        try {
            if (path.startsWith("/img/")) return image(path.substring(5).replace(".png", ""));
            if (path.startsWith("/files/")) return file(path.substring(7));
            return StubServer.json(envelope("0000", "成功", route(path, p, headers)));
        } catch (Fail f) {
            return StubServer.json(envelope(f.code, f.getMessage(), null));
        }
    }

    private static JSONObject envelope(String code, String msg, Object data) {
        JSONObject r = data instanceof JSONObject && ((JSONObject) data).containsKey("__envelope")
                ? (JSONObject) data : new JSONObject();
        if (r.remove("__envelope") == null) r.put("data", data);
        r.put("code", code);
        r.put("msg", msg);
        return r;
    }

    private Object route(String path, Map<String, String> p, Map<String, String> h) {
        switch (path) {
            case "/user/login": return login(p.get("userName"), p.get("userPwd"));
            case "/app/isupdate": return upgrade(h.get("v"));
        }
        if (path.equals("/user/logout")) {
            String token = p.containsKey("token") ? p.get("token") : h.get("token");
            if (sessions.remove(token) == null) throw new Fail("1001", "登录已失效，请重新登录");
            return "退出成功";
        }
        JSONObject s = session(h);
        JSONObject user = user(s.getString("userId"));
        String shopSn = s.getString("shopSn");
        if (path.startsWith("/goods/") && !user.getJSONObject("permissions").getBooleanValue("managementGoods")) {
            throw new Fail("1003", "没有商品管理权限");
        }
        switch (path) {
            case "/order/num": return orderNum(shopSn);
            case "/order/waitConfirm": case "/order/waitTake": case "/order/waitShipping":
            case "/order/waitVoucher": case "/order/waitRefund": return waitList(path.substring(7), shopSn, p.get("pageNo"));
            case "/order/detail": return detail(shopSn, p.get("orderId"), p.get("outerOrderId"), p.get("from"));
            case "/order/confirm": case "/order/takeOrder": case "/order/deliverOrder": case "/order/toErp":
            case "/order/callDeliver": case "/order/cancelDeliver": case "/order/redeliver":
                return act(path.substring(7), order(shopSn, p.get("orderId")), p.get("isAgree"));
            case "/order/initOrder": return initOrder(order(shopSn, p.get("orderId")));
            case "/order/changePro": return changePro(order(shopSn, p.get("orderId")), p);
            case "/order/confirmChange": return confirmChange(order(shopSn, p.get("orderId")));
            case "/order/cancelChange": order(shopSn, p.get("orderId")).remove("draft"); return "true";
            case "/order/agreeRefund": return review(shopSn, p.get("refundId"), true, p.get("refundReason"), p.get("sendType"));
            case "/order/rejectRefund": return review(shopSn, p.get("refundId"), false, p.get("refundReason"), null);
            case "/order/print": return ticket(order(shopSn, p.get("orderId")));
            case "/order/posprint": return posPrint(order(shopSn, p.get("orderId")));
            case "/order/search": return search(shopSn, p);
            case "/order/statisticsOfShop": return statistics(user, p);
            case "/goods/minStock": return obj("min", cfg.getString("stockMin"), "max", cfg.getString("stockMax"));
            case "/goods/shopCates": return classes;
            case "/goods/shopProds_v1.1.4": return goodsList(shopSn, p);
            case "/goods/batchSkuStatus": return skuStatus(shopSn, p.get("status"), p.get("skuid"));
            case "/goods/batchStockPrice": return stockPrice(shopSn, p.get("stock"), p.get("price"));
            case "/shop/getStatus": return channels(shopSn);
            case "/shop/updateStatus": return updateStatus(user, shopSn, p.get("channel"), p.get("status"));
            case "/shop/findNotices": return notices(user, p.get("vendorId"));
            case "/shop/switchShop": return switchShop(s, user, p.get("shopSn"));
            case "/vip/code": return obj("account", user.getString("login"), "phone", user.getString("phone"), "name", user.getString("userName"),
                    "url", user.getString("promoterCode") == null ? "" : BASE + "vip/register?promoter=" + user.getString("promoterCode"));
            case "/vip/registerlist": return vipList(user, p);
            case "/print/getToken": return printToken(user, p.get("number"));
            case "/print/save": return savePrint(user, p.get("number"), p.get("token"));
        }
        throw new Fail("404", "接口不存在：" + path);
    }

    // ---------------------------------------------------------------- users and sessions

    private JSONObject login(String name, String pwd) {
        for (JSONObject u : list(users)) {
            if (u.getString("login").equals(name)) {
                if (!u.getString("password").equals(pwd)) break;
                String token = UUID.randomUUID().toString().replace("-", "");
                String shopSn = u.getJSONArray("shops").getString(0);
                sessions.put(token, obj("userId", u.getString("userId"), "shopSn", shopSn));
                JSONArray shopList = new JSONArray();
                for (Object sn : u.getJSONArray("shops")) shopList.add(obj("shopSn", sn, "shopName", shop((String) sn).getString("shopName")));
                return obj("userId", u.getString("userId"), "token", token, "shopSn", shopSn, "shopName", shop(shopSn).getString("shopName"),
                        "vendorId", u.getString("vendorId"), "vendorName", u.getString("vendorName"), "userName", u.getString("userName"),
                        "userTypeName", u.getString("userTypeName"), "areaManagerPhone", u.getString("areaManagerPhone"),
                        "shopList", shopList, "permissions", u.getJSONObject("permissions"));
            }
        }
        throw new Fail("1002", "用户名或密码错误");
    }

    private JSONObject session(Map<String, String> h) {
        JSONObject s = h.get("token") == null ? null : sessions.get(h.get("token"));
        if (s == null) throw new Fail("1001", "登录已失效，请重新登录");
        return s;
    }

    private JSONObject user(String userId) {
        return find(users, "userId", userId, "用户不存在");
    }

    private JSONObject shop(String shopSn) {
        return find(shops, "shopSn", shopSn, "门店不存在");
    }

    private String switchShop(JSONObject s, JSONObject user, String shopSn) {
        if (!user.getJSONArray("shops").contains(shopSn)) throw new Fail("1003", "无权切换到该门店");
        s.put("shopSn", shopSn);
        return "true";
    }

    private JSONObject upgrade(String appVersion) {
        JSONObject up = cfg.getJSONObject("upgrade");
        boolean newer = compareVersions(up.getString("version"), appVersion) > 0;
        // 0 forced (app older than forcedBelow), 1 optional, 2 none
        boolean forced = newer && compareVersions(up.getString("forcedBelow"), appVersion) > 0;
        return obj("update", forced ? 0 : newer ? up.getIntValue("update") : 2, "content", up.getString("content"),
                "links", BASE + "files/" + up.getString("file"), "version", up.getString("version"));
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = (b == null ? "" : b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = num(i < x.length ? x[i] : "0") - num(i < y.length ? y[i] : "0");
            if (d != 0) return d;
        }
        return 0;
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---------------------------------------------------------------- orders: state and lists

    /** Turns the seed's relative minutes into times and freezes each product line's goods data. */
    private void prepare(JSONObject o) {
        long created = at(o.getLongValue("createdMin"));
        o.put("createTime", created);
        JSONArray hope = o.getJSONArray("hopeMin");
        o.put("isHope", hope == null ? 0 : 1);
        o.put("hopeTimeStart", hope == null ? created : at(hope.getLongValue(0)));
        o.put("hopeTimeEnd", hope == null ? created + 3600_000 : at(hope.getLongValue(1)));
        if (o.getIntValue("orderStatus") >= 20) o.put("orderReceiveTime", created + 120_000);
        if (o.getIntValue("voucherStatus") == 2) o.put("voucherTime", created + 3600_000);
        if (!o.containsKey("sendStatus")) o.put("sendStatus", "0");
        o.put("lines", lines(o, o.getJSONArray("products")));
        o.put("origFen", productFen(o.getJSONArray("lines")));
        if (o.getString("courierId") != null) courier(o.getString("courierId")).put("busyWith", o.getString("orderId"));
        JSONObject r = o.getJSONObject("refund");
        if (r != null) {
            r.put("applyTime", at(r.getLongValue("appliedMin")));
            if (r.containsKey("deadlineMin")) r.put("deadline", at(r.getLongValue("deadlineMin")));
            else if (o.getIntValue("channelId") != 1) r.put("deadline", r.getLongValue("applyTime") + cfg.getLongValue("refundReviewMin") * 60_000);
            r.put("lines", r.containsKey("products") ? lines(o, r.getJSONArray("products")) : o.getJSONArray("lines"));
        }
    }

    private JSONArray lines(JSONObject o, JSONArray products) {
        JSONArray out = new JSONArray();
        for (int i = 0; i < products.size(); i++) {
            JSONArray p = products.getJSONArray(i);
            JSONObject g = find(goods, "skuId", p.getString(0), "商品不存在");
            out.add(obj("id", o.getString("orderId") + "-" + (i + 1), "skuId", g.getString("skuId"), "name", g.getString("name"),
                    "upc", g.getString("upc"), "price", g.getLongValue("price"), "qty", p.getIntValue(1)));
        }
        return out;
    }

    private long at(long minutes) {
        return t0 + minutes * 60_000;
    }

    private boolean inList(JSONObject o, String list) {
        int st = o.getIntValue("orderStatus"), dt = o.getIntValue("deliveryType");
        switch (list) {
            case "waitConfirm": return st == 10;
            case "waitTake": return st == 20 && dt == 1;
            case "waitShipping": return st == 20 && dt != 1;
            case "waitVoucher": return (st == 30 || st == 50) && o.getIntValue("voucherStatus") == 1;
            case "waitRefund": return refundOpen(o) || refundArbitration(o);
        }
        return false;
    }

    private static boolean refundOpen(JSONObject o) {
        return o.getJSONObject("refund") != null && "1".equals(o.getJSONObject("refund").getString("refundStatus"));
    }

    private static boolean refundArbitration(JSONObject o) {
        return o.getJSONObject("refund") != null && "50".equals(o.getJSONObject("refund").getString("refundStatus"));
    }

    private List<JSONObject> shopOrders(String shopSn, Predicate<JSONObject> keep) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : list(orders)) if (shopSn.equals(o.getString("shopSn")) && keep.test(o)) out.add(o);
        out.sort(Comparator.comparingLong(o -> o.getLongValue("createTime")));
        return out;
    }

    private JSONObject orderNum(String shopSn) {
        return obj("waitingConfirmNum", count(shopSn, "waitConfirm"), "waitingTakeNum", count(shopSn, "waitTake"),
                "waitingDistributionNum", count(shopSn, "waitShipping"), "waitingVoucherNum", count(shopSn, "waitVoucher"),
                "waitingRefundNum", count(shopSn, "waitRefund"));
    }

    private String count(String shopSn, String list) {
        return String.valueOf(shopOrders(shopSn, o -> inList(o, list)).size());
    }

    /** The waiting screens add each page they get to their rows, so page N answers page N alone. */
    private JSONArray waitList(String list, String shopSn, String pageNo) {
        boolean refund = list.equals("waitRefund");
        List<JSONObject> all = shopOrders(shopSn, o -> inList(o, list));
        int size = cfg.getIntValue(refund ? "refundPageSize" : "orderPageSize");
        return page(all, pageNo, size, o -> view(o, refund ? "refundList" : "list"));
    }

    private JSONObject order(String shopSn, String orderId) {
        for (JSONObject o : list(orders)) {
            if (o.getString("orderId").equals(orderId) && o.getString("shopSn").equals(shopSn)) return o;
        }
        throw new Fail("2001", "订单不存在：" + orderId);
    }

    private JSONObject detail(String shopSn, String orderId, String outerOrderId, String from) {
        if (orderId != null && !orderId.isEmpty()) return view(order(shopSn, orderId), "4".equals(from) ? "refundDetail" : "detail");
        for (JSONObject o : shopOrders(shopSn, o -> o.getString("outerOrderId").equals(outerOrderId))) return view(o, "detail");
        throw new Fail("2001", "订单不存在：" + outerOrderId);
    }

    /** Moves an order on by one action, after checking that its state allows it. */
    private String act(String action, JSONObject o, String isAgree) {
        int st = o.getIntValue("orderStatus"), dt = o.getIntValue("deliveryType");
        String send = o.getString("sendStatus");
        long now = System.currentTimeMillis();
        switch (action) {
            case "confirm":
                need(st == 10, "订单已被处理，无法接单");
                o.put("orderStatus", 20);
                o.put("orderReceiveTime", now);
                if (dt >= 3 && !assignCourier(o)) o.put("sendStatus", "1");
                return "接单成功";
            case "takeOrder":
                need(st == 20 && dt == 1, "该订单不是待自提订单");
                finish(o, 50, now);
                return "自提完成";
            case "deliverOrder":
                need(st == 20 && dt != 1, "该订单不是待配送订单");
                need(dt == 0 || "3".equals(send), "配送员尚未接单，无法发货");
                o.put("orderShippingTime", now);
                releaseCourier(o, false);
                finish(o, 30, now);
                return "发货成功";
            case "toErp":
                need((st == 30 || st == 50) && o.getIntValue("voucherStatus") == 1, "该订单不是待入机订单");
                o.put("voucherStatus", 2);
                o.put("voucherTime", now);
                return "入机成功";
            case "cancelDeliver":
                need((st == 10 || st == 20) && dt != 1, "该订单当前不能取消");
                releaseCourier(o, true);
                o.put("orderStatus", 40);
                return "订单已取消";
            case "callDeliver":
            case "redeliver":
                need(st == 20 && dt >= 2 && !"3".equals(send), "该订单当前不能呼叫配送");
                if (action.equals("redeliver")) need(!"0".equals(send), "该订单尚未呼叫配送");
                if ("false".equals(isAgree)) {
                    o.put("sendStatus", "1");
                    return "继续等待配送员接单";
                }
                if (!assignCourier(o)) {
                    o.put("sendStatus", "60");
                    throw new Fail("2003", "暂无空闲配送员，呼叫失败");
                }
                return "配送员已接单";
        }
        throw new Fail("404", action);
    }

    private static void need(boolean ok, String msg) {
        if (!ok) throw new Fail("2002", msg);
    }

    private static void finish(JSONObject o, int status, long now) {
        o.put("orderStatus", status);
        o.put("voucherStatus", 1);
        o.put("finishTime", now);
    }

    private boolean assignCourier(JSONObject o) {
        for (JSONObject c : list(couriers)) {
            if (c.getIntValue("deliveryType") == o.getIntValue("deliveryType") && c.getString("busyWith") == null) {
                c.put("busyWith", o.getString("orderId"));
                o.put("courierId", c.getString("courierId"));
                o.put("sendStatus", "3");
                o.put("sendNo", "D" + o.getString("orderId") + System.currentTimeMillis() % 1000);
                return true;
            }
        }
        return false;
    }

    private void releaseCourier(JSONObject o, boolean unassign) {
        if (o.getString("courierId") == null) return;
        courier(o.getString("courierId")).remove("busyWith");
        if (unassign) {
            o.remove("courierId");
            o.put("sendStatus", "0");
        }
    }

    private JSONObject courier(String id) {
        return find(couriers, "courierId", id, "配送员不存在");
    }

    // ---------------------------------------------------------------- changing an order's goods

    private JSONObject initOrder(JSONObject o) {
        need(inList(o, "waitConfirm") || inList(o, "waitTake") || inList(o, "waitShipping") || inList(o, "waitVoucher"), "该订单当前不能修改");
        o.put("draft", JSON.parseArray(o.getJSONArray("lines").toJSONString()));
        JSONArray buttons = new JSONArray();
        buttons.add(button(6, "确认修改", true));
        buttons.add(button(7, "取消修改", false));
        return obj("buttonList", buttons);
    }

    private JSONObject changePro(JSONObject o, Map<String, String> p) {
        JSONArray draft = o.getJSONArray("draft");
        if (draft == null) throw new Fail("2002", "请先点击修改订单");
        int count = parseInt(p.get("count"), -1);
        if (count < 0) throw new Fail("3001", "商品数量有误");
        JSONObject line = null;
        for (JSONObject l : list(draft)) {
            if (l.getString("id").equals(p.get("id")) || (p.get("id") == null && l.getString("upc").equals(p.get("upc")))) line = l;
        }
        JSONArray added = new JSONArray();
        if (line == null) {
            if (p.get("id") != null) throw new Fail("2001", "订单中没有该商品");
            JSONObject g = null;
            for (JSONObject x : list(goods)) {
                if (x.getString("upc").equals(p.get("upc")) && x.getString("shopSn").equals(o.getString("shopSn"))) g = x;
            }
            if (g == null) throw new Fail("2001", "本店没有条码为" + p.get("upc") + "的商品");
            if (!"online".equals(g.getString("status")) || g.getIntValue("stock") < count) throw new Fail("2002", g.getString("name") + "已下架或库存不足");
            line = obj("id", o.getString("orderId") + "-" + (draft.size() + 1) + "n", "skuId", g.getString("skuId"), "name", g.getString("name"),
                    "upc", g.getString("upc"), "price", g.getLongValue("price"), "qty", count);
            draft.add(line);
            added.add(lineView(o, line, null));
        } else {
            line.put("qty", count);
            if (count == 0) draft.remove(line);
        }
        long orig = o.getLongValue("origFen");
        return obj("orderId", o.getString("orderId"), "orgAmount", yuan(orig), "caseAmount", yuan(orig - productFen(draft)), "orderChangePros", added);
    }

    private String confirmChange(JSONObject o) {
        JSONArray draft = (JSONArray) o.remove("draft");
        if (draft == null) throw new Fail("2002", "没有进行中的修改");
        if (draft.isEmpty()) throw new Fail("2002", "订单至少保留一件商品");
        o.put("lines", draft);
        return "修改成功";
    }

    // ---------------------------------------------------------------- refunds

    private String review(String shopSn, String refundId, boolean agree, String reason, String sendType) {
        JSONObject o = null;
        for (JSONObject x : shopOrders(shopSn, x -> x.getJSONObject("refund") != null)) {
            if (x.getJSONObject("refund").getString("refundId").equals(refundId)) o = x;
        }
        if (o == null) throw new Fail("2001", "退单不存在：" + refundId);
        JSONObject r = o.getJSONObject("refund");
        need(!refundArbitration(o), "用户已申请仲裁，请联系平台客服处理");
        need(refundOpen(o), "该退单已处理");
        need(!timedOut(o), "审核已超时，系统已自动同意退款");
        if (reason == null || reason.isEmpty()) throw new Fail("3001", "请选择理由");
        r.put("refundStatus", agree ? "6" : "7");
        r.put("verityReason", reason);
        r.put("reviewTime", System.currentTimeMillis());
        if (agree) {
            r.put("sendType", sendType);
            if ("0".equals(r.getString("isAll"))) o.put("orderStatus", 60);
        }
        return agree ? "已同意退货" : "已拒绝退货";
    }

    private long downTime(JSONObject o) {
        JSONObject r = o.getJSONObject("refund");
        return r.containsKey("deadline") ? Math.max(0, r.getLongValue("deadline") - System.currentTimeMillis()) : 0;
    }

    /** The refund had a review deadline and it has passed. */
    private boolean timedOut(JSONObject o) {
        return o.getJSONObject("refund").containsKey("deadline") && downTime(o) == 0;
    }

    // ---------------------------------------------------------------- what the app reads of an order

    private JSONObject view(JSONObject o, String mode) {
        JSONObject v = new JSONObject();
        for (String k : new String[]{"orderId", "outerOrderId", "outerOrderSeq", "orderStatus", "hopeTimeStart", "hopeTimeEnd", "isHope",
                "channelId", "voucherStatus", "deliveryType", "sendStatus", "username", "phone", "address", "orderRemark", "createTime",
                "orderReceiveTime", "orderShippingTime", "voucherTime", "sendNo"}) {
            if (o.get(k) != null) v.put(k, String.valueOf(o.get(k)));
        }
        int dt = o.getIntValue("deliveryType");
        JSONObject shop = shop(o.getString("shopSn"));
        v.put("channel", o.getIntValue("channelId"));
        v.put("sendType", dt == 0 ? 0 : dt == 1 ? -1 : dt - 1);
        v.put("userPhone", o.getString("phone"));
        v.put("orderCreateTime", v.getString("createTime"));
        v.put("receiveTime", v.getString("orderReceiveTime"));
        v.put("shopAddress", shop.getString("address"));
        v.put("outerOrderNum", o.getString("outerOrderId"));
        v.put("vendorId", shop.getString("vendorId"));
        if (o.getString("courierId") != null) {
            JSONObject c = courier(o.getString("courierId"));
            v.put("sendName", c.getString("name"));
            v.put("sendPhone", c.getString("phone"));
        }
        long prod = productFen(o.getJSONArray("lines")), orig = o.getLongValue("origFen");
        long paid = orig - o.getLongValue("actFen") + o.getLongValue("freightFen") + o.getLongValue("bagFen");
        v.put("productAmount", yuan(prod));
        v.put("actAmount", yuan(o.getLongValue("actFen")));
        v.put("sendPrice", yuan(o.getLongValue("freightFen")));
        v.put("bagAmount", yuan(o.getLongValue("bagFen")));
        v.put("paidAmount", yuan(paid));
        v.put("cashAmount", yuan(orig - prod));
        v.put("caseAmount", yuan(orig - prod));
        v.put("cashAmountNoOver", yuan(paid - (orig - prod)));
        JSONArray products = new JSONArray();
        for (JSONObject l : list(o.getJSONArray("lines"))) products.add(lineView(o, l, null));
        v.put("orderProducts", products);
        JSONObject r = o.getJSONObject("refund");
        v.put("refundStatus", r == null ? "0" : r.getString("refundStatus"));
        if (r != null) {
            long refundFen = "0".equals(r.getString("isAll")) ? paid : productFen(r.getJSONArray("lines"));
            JSONArray refunds = new JSONArray();
            for (JSONObject l : list(r.getJSONArray("lines"))) refunds.add(lineView(o, l, l));
            String status = r.getString("refundStatus");
            v.putAll(obj("refundId", r.getString("refundId"), "reason", r.getString("reason"), "refundReason", r.getString("reason"),
                    "isAll", r.getString("isAll"), "refundType", r.getString("isAll"), "refundAmount", yuan(refundFen),
                    "refundCreateTime", r.getString("applyTime"), "applyTime", r.getString("applyTime"), "orderRefunds", refunds,
                    "refundUserName", r.getJSONArray("applicant").getString(0), "refundApplyPhone", r.getJSONArray("applicant").getString(1),
                    "refundOrderStatus", "6".equals(status) ? "2" : "7".equals(status) ? "12" : status,
                    "verityReason", r.getString("verityReason"), "downTime", String.valueOf(downTime(o))));
        }
        v.put("buttonList", buttons(o, mode));
        return v;
    }

    private JSONObject lineView(JSONObject o, JSONObject l, JSONObject refundLine) {
        JSONObject v = obj("id", l.getString("id"), "orderId", o.getString("orderId"), "productName", l.getString("name"), "upc", l.getString("upc"),
                "skuPrice", yuan(l.getLongValue("price")), "originalPrice", yuan(l.getLongValue("price")), "qty", l.getIntValue("qty"),
                "discountAmount", yuan(l.getLongValue("price") * l.getIntValue("qty")), "promotionAmount", "0.00");
        if (refundLine != null) {
            v.put("refundQty", String.valueOf(refundLine.getIntValue("qty")));
            v.put("refundPrice", yuan(refundLine.getLongValue("price") * refundLine.getIntValue("qty")));
        }
        return v;
    }

    /** The buttons that fit the order's state (btnCode as utils/ButtonShowUtil dispatches them). */
    private JSONArray buttons(JSONObject o, String mode) {
        JSONArray b = new JSONArray();
        if (mode.startsWith("refund")) {
            boolean open = refundOpen(o) && !timedOut(o);
            if (mode.equals("refundList")) b.add(open ? button(14, "去审核", true) : button(15, "查看", false));
            else if (open) {
                b.add(button(14, "提交", true));
                b.add(button(15, "返回", false));
            } else b.add(button(15, "返回", false));
            return b;
        }
        int dt = o.getIntValue("deliveryType");
        String send = o.getString("sendStatus");
        if (inList(o, "waitConfirm")) {
            b.add(button(1, "接单", true));
            b.add(button(5, "修改订单", false));
        } else if (inList(o, "waitTake")) {
            b.add(button(2, "确认自提", true));
            b.add(button(5, "修改订单", false));
        } else if (inList(o, "waitShipping")) {
            if (dt == 0) b.add(button(3, "我要配送", true));
            else if ("3".equals(send)) b.add(button(3, "确认发货", true));
            else if (dt == 2 && "0".equals(send)) b.add(button(8, "呼叫配送", true));
            else if ("60".equals(send)) {
                b.add(button(10, "重新呼叫", true));
                b.add(button(11, "继续等待", false));
            } else if (dt == 2) b.add(button(10, "重新呼叫", true));
            b.add(button(9, "取消订单", false));
        } else if (inList(o, "waitVoucher")) {
            b.add(button(4, "确认入机", true));
            b.add(button(5, "修改订单", false));
        }
        // list rows hold 3 buttons; the detail has a second row
        if (o.getIntValue("orderStatus") != 40 && (b.size() < 3 || mode.equals("detail"))) b.add(button(12, "打印小票", false));
        return b;
    }

    private static JSONObject button(int code, String name, boolean primary) {
        return obj("btnCode", code, "btnName", name, "btnColor", primary ? "#FF4F4F" : "#FFFFFF", "textColor", primary ? "#FFFFFF" : "#666666");
    }

    // ---------------------------------------------------------------- printing

    private static final String[] CHANNELS = {"1", "全时", "10", "百度外卖", "20", "美团", "30", "京东到家", "40", "饿了么", "100", "饿百"};

    private static String channelName(int id) {
        for (int i = 0; i < CHANNELS.length; i += 2) if (CHANNELS[i].equals(String.valueOf(id))) return CHANNELS[i + 1];
        return "全时";
    }

    /** The ticket lines of an order (PrintTicketInfoBean: type 1/2 barcode, 3 text; fontSize; splitLine). */
    private JSONArray ticket(JSONObject o) {
        JSONObject v = view(o, "detail");
        JSONArray t = new JSONArray();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        line(t, 3, 2, 1, "#" + o.getString("outerOrderSeq") + " " + channelName(o.getIntValue("channelId")));
        line(t, 3, 1, 1, shop(o.getString("shopSn")).getString("shopName"));
        line(t, 3, 1, 1, "订单号：" + o.getString("outerOrderId"));
        line(t, 3, 1, 1, "下单时间：" + f.format(o.getLongValue("createTime")));
        String hope = o.getIntValue("isHope") == 0 ? "立即配送" : f.format(o.getLongValue("hopeTimeStart")) + "-" + new SimpleDateFormat("HH:mm").format(o.getLongValue("hopeTimeEnd"));
        line(t, 3, 1, 1, (o.getIntValue("deliveryType") == 1 ? "自提 " : "配送 ") + hope);
        line(t, 3, 1, 1, "--------------------------------");
        for (JSONObject l : list(o.getJSONArray("lines"))) {
            line(t, 3, 1, 1, l.getString("name") + " x" + l.getIntValue("qty") + "  " + yuan(l.getLongValue("price") * l.getIntValue("qty")));
        }
        line(t, 3, 1, 1, "--------------------------------");
        line(t, 3, 1, 1, "商品金额：" + v.getString("productAmount") + "  活动：-" + v.getString("actAmount"));
        line(t, 3, 1, 1, "配送费：" + v.getString("sendPrice") + "  包装费：" + v.getString("bagAmount"));
        line(t, 3, 2, 1, "实付：" + v.getString("paidAmount"));
        line(t, 3, 1, 1, "顾客：" + o.getString("username") + " " + o.getString("phone"));
        if (o.getString("address") != null) line(t, 3, 1, 1, "地址：" + o.getString("address"));
        if (o.getString("orderRemark") != null && !o.getString("orderRemark").isEmpty()) line(t, 3, 1, 1, "备注：" + o.getString("orderRemark"));
        line(t, 1, 1, 2, o.getString("outerOrderId"));
        return t;
    }

    private static void line(JSONArray t, int type, int fontSize, int splitLine, String content) {
        t.add(obj("type", type, "fontSize", fontSize, "splitLine", splitLine, "fontType", fontSize == 2 ? 1 : 0, "content", content));
    }

    private String posPrint(JSONObject o) {
        need(o.getIntValue("orderStatus") != 40, "已取消的订单不能打印");
        posPrints.computeIfAbsent(o.getString("orderId"), k -> new ArrayList<>()).add(System.currentTimeMillis());
        System.out.println("[stub] POS print of order " + o.getString("outerOrderId") + " (#" + posPrints.get(o.getString("orderId")).size() + ")");
        return "已发送到POS打印";
    }

    // ---------------------------------------------------------------- search and statistics

    private static final String[][] STATUS = {{"WAIT_CONFIRM", "10"}, {"CONFIRM_ORDER", "20"}, {"SEND_ORDER", "30"}, {"IS_FINISHED", "50"},
            {"CANCEL_ORDER", "40", "60"}, {"SO_WAIT", "1"}, {"SO_SUCCESS", "2"}, {"SO_RESET", "3"}};

    private static boolean matches(String filter, int value) {
        if (filter == null || filter.isEmpty()) return true;
        for (String[] s : STATUS) {
            if (s[0].equals(filter)) {
                for (int i = 1; i < s.length; i++) if (s[i].equals(String.valueOf(value))) return true;
                return false;
            }
        }
        return filter.equals(String.valueOf(value));
    }

    private JSONArray search(String shopSn, Map<String, String> p) {
        long from = time(p.get("startTime"), Long.MIN_VALUE), to = time(p.get("endTime"), Long.MAX_VALUE);
        String outer = p.getOrDefault("outerOrderId", ""), id = p.getOrDefault("orderId", "");
        List<JSONObject> hits = shopOrders(shopSn, o -> o.getLongValue("createTime") >= from && o.getLongValue("createTime") <= to
                && matches(p.get("channel"), o.getIntValue("channelId")) && matches(p.get("orderStatus"), o.getIntValue("orderStatus"))
                && matches(p.get("soStatus"), o.getIntValue("voucherStatus")) && (id.isEmpty() || id.equals(o.getString("orderId")))
                && (outer.isEmpty() || o.getString("outerOrderId").contains(outer) || o.getString("orderId").equals(outer)));
        hits.sort(Comparator.comparingLong(o -> -o.getLongValue("createTime")));
        return page(hits, p.get("pageNo"), cfg.getIntValue("searchPageSize"), o -> view(o, "list"));
    }

    private JSONObject statistics(JSONObject user, Map<String, String> p) {
        if (!user.getJSONObject("permissions").getBooleanValue("operationStore")) throw new Fail("1003", "没有门店运营权限");
        String shopSn = p.get("shopSn");
        if (!user.getJSONArray("shops").contains(shopSn)) throw new Fail("1003", "无权查看该门店");
        long from = time(p.get("startTime"), Long.MIN_VALUE), to = time(p.get("endTime"), Long.MAX_VALUE);
        long gross = 0, paid = 0, cash = 0;
        int valid = 0, invalid = 0;
        for (JSONObject o : shopOrders(shopSn, o -> o.getLongValue("createTime") >= from && o.getLongValue("createTime") < to)) {
            int st = o.getIntValue("orderStatus");
            if (st == 40 || st == 60) {
                invalid++;
                continue;
            }
            JSONObject v = view(o, "detail");
            valid++;
            gross += fen(v.getString("productAmount")) + o.getLongValue("freightFen") + o.getLongValue("bagFen");
            paid += fen(v.getString("paidAmount"));
            cash += fen(v.getString("cashAmount"));
        }
        return obj("totalInComeAmount", yuan(gross), "actualInComeAmount", yuan(paid), "cashInComeAmount", yuan(cash),
                "orderCount", String.valueOf(valid), "invalidOrderCount", String.valueOf(invalid),
                "avgOrder", valid == 0 ? "0.00" : BigDecimal.valueOf(paid).divide(BigDecimal.valueOf(valid * 100L), 2, RoundingMode.HALF_UP).toPlainString());
    }

    /** Epoch milliseconds (or seconds) as digits, or a date as yyyy/MM/dd, yyyy-MM-dd[ HH:mm[:ss]]. */
    private static long time(String s, long dflt) {
        if (s == null || s.trim().isEmpty()) return dflt;
        s = s.trim();
        if (s.matches("\\d+")) return s.length() <= 10 ? Long.parseLong(s) * 1000 : Long.parseLong(s);
        for (String f : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd", "yyyy.MM.dd"}) {
            try {
                SimpleDateFormat df = new SimpleDateFormat(f);
                df.setLenient(false);
                if (df.format(df.parse(s)).equals(s)) return df.parse(s).getTime();
            } catch (ParseException ignored) {
            }
        }
        throw new Fail("3001", "时间格式有误：" + s);
    }

    // ---------------------------------------------------------------- goods

    private JSONArray goodsList(String shopSn, Map<String, String> p) {
        String status = p.getOrDefault("status", ""), cate = p.getOrDefault("cateCode", ""), kw = p.getOrDefault("keyword", "").trim();
        boolean low = "true".equals(p.get("lowStocks"));
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject g : list(goods)) {
            if (!g.getString("shopSn").equals(shopSn)) continue;
            if (!status.isEmpty() && !status.equals(g.getString("status"))) continue;
            if (!cate.isEmpty() && !cate.equals(g.getString("cateCode")) && !cate.equals(parentOf(g.getString("cateCode")))) continue;
            if (low && g.getIntValue("stock") >= cfg.getIntValue("stockMin")) continue;
            if (!kw.isEmpty() && !g.getString("name").contains(kw) && !g.getString("upc").contains(kw) && !g.getString("skuId").equalsIgnoreCase(kw)) continue;
            hits.add(g);
        }
        // The goods screen appends each page to its rows: page N answers page N alone.
        return page(hits, p.get("pageNo"), cfg.getIntValue("goodsPageSize"), g ->
                obj("skuId", g.getString("skuId"), "erpSkuId", "E" + g.getString("skuId"), "name", g.getString("name"), "upc", g.getString("upc"),
                    "shopPrice", yuan(g.getLongValue("price")), "stock", g.getString("stock"), "status", g.getString("status"),
                    "cateCode", g.getString("cateCode"), "unit", g.getString("unit"), "warnStock", cfg.getString("stockMin"),
                    "shopSn", g.getString("shopSn"), "vendorId", shop(shopSn).getString("vendorId"), "doPrice", g.getBooleanValue("doPrice"),
                    "imageUrl", BASE + "img/" + g.getString("skuId") + ".png"));
    }

    private String parentOf(String cateCode) {
        for (JSONObject c : list(classes)) {
            if (c.getJSONArray("children") != null) for (JSONObject k : list(c.getJSONArray("children"))) {
                if (k.getString("cateCode").equals(cateCode)) return c.getString("cateCode");
            }
        }
        return null;
    }

    private JSONObject good(String shopSn, String skuId) {
        for (JSONObject g : list(goods)) if (g.getString("skuId").equals(skuId) && g.getString("shopSn").equals(shopSn)) return g;
        throw new Fail("2001", "本店没有商品" + skuId);
    }

    private String skuStatus(String shopSn, String status, String skuIds) {
        if (!"online".equals(status) && !"offline".equals(status)) throw new Fail("3001", "状态有误");
        List<JSONObject> hit = new ArrayList<>();
        for (String sku : (skuIds == null ? "" : skuIds).split("[,_]")) hit.add(good(shopSn, sku.trim()));
        for (JSONObject g : hit) g.put("status", status);
        return "true";
    }

    /** stock and price come as "sku:value_sku:value"; prices in fen. All are checked before any is changed. */
    private String stockPrice(String shopSn, String stock, String price) {
        List<Object[]> changes = new ArrayList<>();
        for (String[] pair : pairs(stock)) {
            int n = parseInt(pair[1], -1);
            if (n < 0 || n > cfg.getIntValue("stockMax")) throw new Fail("3001", "库存须在0到" + cfg.getIntValue("stockMax") + "之间");
            changes.add(new Object[]{good(shopSn, pair[0]), "stock", n});
        }
        for (String[] pair : pairs(price)) {
            JSONObject g = good(shopSn, pair[0]);
            if (!g.getBooleanValue("doPrice")) throw new Fail("1003", g.getString("name") + "不允许修改价格");
            long fen;
            try {
                fen = new BigDecimal(pair[1]).setScale(0, RoundingMode.HALF_UP).longValueExact();
            } catch (RuntimeException e) {
                throw new Fail("3001", "价格有误：" + pair[1]);
            }
            if (fen <= 0) throw new Fail("3001", "价格须大于0");
            changes.add(new Object[]{g, "price", fen});
        }
        if (changes.isEmpty()) throw new Fail("3001", "没有要修改的商品");
        for (Object[] c : changes) ((JSONObject) c[0]).put((String) c[1], c[2]);
        return "true";
    }

    private static List<String[]> pairs(String s) {
        List<String[]> out = new ArrayList<>();
        if (s == null || s.trim().isEmpty()) return out;
        for (String part : s.split("_")) {
            String[] kv = part.split(":");
            if (kv.length != 2) throw new Fail("3001", "参数格式有误：" + part);
            out.add(kv);
        }
        return out;
    }

    private StubServer.Resp image(String skuId) {
        for (JSONObject g : list(goods)) {
            if (g.getString("skuId").equals(skuId)) {
                BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
                Graphics2D gr = img.createGraphics();
                Color c = Color.decode(g.getString("color"));
                gr.setColor(c.darker());
                gr.fillRect(0, 0, 120, 120);
                gr.setColor(c);
                gr.fillRoundRect(10, 10, 100, 100, 24, 24);
                gr.dispose();
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                try {
                    ImageIO.write(img, "png", bytes);
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
                return new StubServer.Resp(200, "image/png", bytes.toByteArray());
            }
        }
        return new StubServer.Resp(404, "text/plain", new byte[0]);
    }

    /** The upgrade's package: an archive holding its version and notes. */
    private StubServer.Resp file(String name) {
        JSONObject up = cfg.getJSONObject("upgrade");
        if (!name.equals(up.getString("file"))) return new StubServer.Resp(404, "text/plain", new byte[0]);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("release-notes.txt"));
            zip.write(("version " + up.getString("version") + "\n" + up.getString("content") + "\n").getBytes("UTF-8"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new StubServer.Resp(200, "application/vnd.android.package-archive", bytes.toByteArray());
    }

    // ---------------------------------------------------------------- shop, notices, VIP, printers

    private JSONArray channels(String shopSn) {
        JSONObject shop = shop(shopSn);
        JSONArray out = new JSONArray();
        for (JSONObject c : list(shop.getJSONArray("channels"))) {
            JSONObject v = (JSONObject) c.clone();
            v.put("shopSn", shopSn);
            v.put("vendorId", shop.getString("vendorId"));
            out.add(v);
        }
        return out;
    }

    private String updateStatus(JSONObject user, String shopSn, String channel, String status) {
        if (!user.getJSONObject("permissions").getBooleanValue("operationStore")) throw new Fail("1003", "没有门店运营权限");
        if (!"1".equals(status) && !"2".equals(status)) throw new Fail("3001", "营业状态有误");
        for (JSONObject c : list(shop(shopSn).getJSONArray("channels"))) {
            if (c.getString("channel").equals(channel)) {
                c.put("status", status);
                return "true";
            }
        }
        throw new Fail("2001", "门店没有开通该渠道：" + channel);
    }

    private JSONArray notices(JSONObject user, String vendorId) {
        if (!user.getString("vendorId").equals(vendorId)) throw new Fail("1003", "无权查看该商户公告");
        long now = System.currentTimeMillis();
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject n : list(notices)) {
            long effect = at(n.getLongValue("effectMin")), expiry = n.getLongValue("expiryMin") == 0 ? 0 : at(n.getLongValue("expiryMin"));
            if (n.getString("vendorId").equals(vendorId) && effect <= now && (expiry == 0 || expiry > now)) {
                JSONObject v = (JSONObject) n.clone();
                v.remove("effectMin");
                v.remove("expiryMin");
                v.put("effectDate", effect);
                v.put("expiryDate", expiry);
                out.add(v);
            }
        }
        out.sort(Comparator.comparingInt(n -> n.getIntValue("sort")));
        return new JSONArray(new ArrayList<>(out));
    }

    private JSONObject vipList(JSONObject user, Map<String, String> p) {
        boolean vip = "2".equals(p.get("promoterType"));
        List<JSONObject> hits = new ArrayList<>();
        long reward = 0;
        for (JSONObject r : list(regs)) {
            if (r.getString("promoter").equals(user.getString("userId")) && (!vip || r.containsKey("vipMin"))) {
                hits.add(r);
                reward += r.getLongValue("rewardFen");
            }
        }
        hits.sort(Comparator.comparingLong(r -> -r.getLongValue(vip ? "vipMin" : "regMin")));
        int size = Math.max(1, parseInt(p.get("pageSize"), 10));
        JSONObject env = obj("__envelope", true, "total", hits.size(), "totalReward", yuan(reward), "totalPageNum", Math.max(1, (hits.size() + size - 1) / size));
        env.put("data", page(hits, p.get("pageNo"), size, r -> obj("regUserPhone", r.getString("regUserPhone"), "regUserCode", r.getString("regUserCode"),
                "regTime", String.valueOf(at(r.getLongValue("regMin"))), "upgradeTime", r.containsKey("vipMin") ? String.valueOf(at(r.getLongValue("vipMin"))) : null,
                "promoterReward", yuan(r.getLongValue("rewardFen")), "shopSn", r.getString("shopSn"), "shopName", shop(r.getString("shopSn")).getString("shopName"),
                "vendorId", user.getString("vendorId"), "promoterName", user.getString("userName"), "promoterAccount", user.getString("login"),
                "promoterPhone", user.getString("phone"))));
        return env;
    }

    private JSONObject printToken(JSONObject user, String number) {
        for (JSONObject r : list(printRecords)) {
            if (r.getString("vendorId").equals(user.getString("vendorId")) && r.getString("number").equals(number)) {
                return obj("number", number, "token", r.getString("token"), "connect", false);
            }
        }
        throw new Fail("2001", "本商户没有绑定打印机" + number);
    }

    private Boolean savePrint(JSONObject user, String number, String token) {
        if (number == null || number.isEmpty() || token == null || token.isEmpty()) throw new Fail("3001", "打印机编号和令牌不能为空");
        for (JSONObject r : list(printRecords)) {
            if (r.getString("vendorId").equals(user.getString("vendorId")) && r.getString("number").equals(number)) {
                r.put("token", token);
                return true;
            }
        }
        printRecords.add(obj("vendorId", user.getString("vendorId"), "number", number, "token", token));
        return true;
    }

    // ---------------------------------------------------------------- small helpers

    private interface View {
        JSONObject of(JSONObject o);
    }

    private static JSONArray page(List<JSONObject> all, String pageNo, int size, View view) {
        int from = (Math.max(1, parseInt(pageNo, 1)) - 1) * size;
        JSONArray out = new JSONArray();
        for (int i = from; i < Math.min(all.size(), from + size); i++) out.add(view.of(all.get(i)));
        return out;
    }

    private static long productFen(JSONArray lines) {
        long sum = 0;
        for (JSONObject l : list(lines)) sum += l.getLongValue("price") * l.getIntValue("qty");
        return sum;
    }

    static String yuan(long fen) {
        return BigDecimal.valueOf(fen, 2).toPlainString();
    }

    private static long fen(String yuan) {
        return new BigDecimal(yuan).movePointRight(2).longValue();
    }

    private static int parseInt(String s, int dflt) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    private static JSONObject find(JSONArray a, String key, String value, String notFound) {
        for (JSONObject o : list(a)) if (o.getString(key).equals(value)) return o;
        throw new Fail("2001", notFound + "：" + value);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static List<JSONObject> list(JSONArray a) {
        return a == null ? new ArrayList<>() : (List) new ArrayList<>(a);
    }

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }
}
