// Stand-in for the Leliang backend (test support, not the real server): cart, checkout and payment endpoints.
package backend.routes;

import backend.Rec;
import backend.Reply;
import backend.Request;
import backend.Routes;
import backend.Store;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Cart lines are rows of "carts" {id, userId, goodsId, goodsAttrId, number, temporaryStatus ("1" = buy now)};
 * a line is valid while its product is on sale (state "1") and its attribute has stock. Orders made here are rows
 * of "orders" in the seed's shape, status 1 (待付款). Nothing is paid from outside: Alipay and WeChat only get an
 * order string here; pay/pay_back.html pays from the stand-in's balance (users.money).
 */
public class CartRoutes extends Routes {

    @Override
    protected void register() {
        on("shopcar/selectShopCar", this::cart);
        on("shopcar/delete", this::delete);
        on("order/go_account.html", this::preview);
        on("order/create_order.html", this::createOrder);
        on("pay/begin_aliPay.html", this::aliPay);
        on("pay/wx_app_pay.html", this::wxPay);
        on("pay/pay_back.html", this::balancePay);
    }

    // ---- cart ----

    /** E3: [{shopName, state "1" valid | "2" the invalid lines, list [line]}]; newUserId, temporaryStatus. */
    private Reply cart(Request r) {
        Rec u = store.user(r.text("newUserId"));
        if (u == null) return appFail("请先登录");
        String temp = r.has("temporaryStatus") ? r.text("temporaryStatus") : "0";
        Map<String, Rec> shops = new LinkedHashMap<>();
        Rec invalid = Rec.of("shopName", "失效宝贝", "state", "2", "list", new ArrayList<Rec>());
        for (Rec c : store.where("carts", "userId", u.get("id"))) {
            if (!c.is("temporaryStatus", temp)) continue;
            Rec line = line(c);
            if (line == null) continue;
            Rec shop = line.integer("state") == 1
                    ? shops.computeIfAbsent(line.str("shopName"), k -> Rec.of("shopName", k, "state", "1", "list", new ArrayList<Rec>()))
                    : invalid;
            shop.recs("list").add(line.pick(LINE_KEYS));
        }
        List<Rec> data = new ArrayList<>(shops.values());
        if (!invalid.recs("list").isEmpty()) data.add(invalid);
        return appOk(data);
    }

    /** E3; shopcarIds is a comma list of cart line ids. */
    private Reply delete(Request r) {
        int n = 0;
        for (String id : r.text("shopcarIds").split(",")) if (!id.trim().isEmpty()) n += store.remove("carts", "id", id.trim());
        return n == 0 ? appFail("商品已不在购物车中") : appOk(null, "删除成功");
    }

    private static final String[] LINE_KEYS = {"id", "goodsId", "goodsAttributeId", "goodsName", "goodsAttributeName",
            "goodsAttributePrice", "goodsAttributeNum", "goodsAttributeLogo", "goodsIsOverseas", "state"};

    /** The cart line: LINE_KEYS as the app reads them, and the product's shop, tax and freight; null when the product is gone. */
    private Rec line(Rec c) {
        return line(c.str("id"), c.get("goodsId"), c.get("goodsAttrId"), c.integer("number"));
    }

    private Rec line(String id, Object goodsId, Object attrId, int number) {
        Rec p = store.find("products", "id", goodsId);
        if (p == null) return null;
        Rec attr = null;
        for (Rec a : p.recs("productAttributesList")) if (a.is("id", attrId)) attr = a;
        if (attr == null) return null;
        boolean valid = p.is("state", "1") && attr.integer("stockNum") > 0;
        return Rec.of("id", id, "goodsId", p.str("id"), "goodsAttributeId", attr.str("id"), "goodsName", p.str("productName"),
                "goodsAttributeName", attr.str("attributeName"), "goodsAttributePrice", attr.dbl("price"),
                "goodsAttributeNum", number, "goodsAttributeLogo", attr.str("attPic"),
                "goodsIsOverseas", p.integer("productIsOverseas"), "state", valid ? 1 : 2,
                "shopName", p.str("shopName"), "shopId", p.str("shopId"), "productTax", p.dbl("productTax"),
                "productFreight", p.str("productFreight", ""), "expressFee", p.dbl("expressFee"));
    }

    // ---- checkout ----

    /** The lines of a checkout: flag "1" the cart lines of scidlist, flag "2" productAttributeId x buyNum. */
    private List<Rec> checkoutLines(Request r, Rec u) {
        List<Rec> lines = new ArrayList<>();
        if ("2".equals(r.text("flag"))) {
            String attrId = r.text("productAttributeId");
            for (Rec p : store.table("products"))
                for (Rec a : p.recs("productAttributesList"))
                    if (a.is("id", attrId)) lines.add(line(attrId, p.get("id"), attrId, Math.max(1, r.intParam("buyNum", 1))));
        } else {
            for (String id : r.text("scidlist").split(",")) {
                Rec c = store.find("carts", "id", id.trim());
                if (c != null && c.is("userId", u.get("id"))) lines.add(line(c));
            }
        }
        lines.removeIf(l -> l == null);
        if (lines.isEmpty()) throw halt(fail(1, "请选择要结算的商品"));
        for (Rec l : lines) if (l.integer("state") != 1) throw halt(fail(1, l.str("goodsName") + " 已失效"));
        return lines;
    }

    /** Sum over the lines of the key, per unit (times the quantity) or per line. */
    private static double total(List<Rec> lines, String key, boolean perUnit) {
        double s = 0;
        for (Rec l : lines) s += l.dbl(key) * (perUnit ? l.integer("goodsAttributeNum") : 1);
        return Store.cents(s);
    }

    private static boolean overseas(List<Rec> lines) {
        for (Rec l : lines) if (l.integer("goodsIsOverseas") == 1) return true;
        return false;
    }

    /** Address as entity.Address reads it; the parts are display text (the app joins them). */
    private static Rec address(Rec a) {
        return Rec.of("id", a.str("id"), "name", a.str("name"), "phone", a.str("phone"), "address", a.str("address"),
                "provinceId", a.str("province", ""), "cityId", a.str("city", ""), "districtId", a.str("district", ""),
                "ifDefault", a.integer("ifDefault") == 1 ? "1" : "0");
    }

    /** Raw JSON read by fastjson into OrderProperInfoBean: flag, userId, scidlist, temporaryStatus, isOverseas. */
    private Reply preview(Request r) {
        Rec u = requireUser(r, "userId");
        List<Rec> lines = checkoutLines(r, u);
        double price = total(lines, "goodsAttributePrice", true), tax = total(lines, "productTax", true), fee = total(lines, "expressFee", false);
        int num = 0;
        Map<String, Rec> shops = new LinkedHashMap<>();
        for (Rec l : lines) {
            num += l.integer("goodsAttributeNum");
            Rec shop = shops.computeIfAbsent(l.str("shopName"), k -> Rec.of("shopId", l.str("shopId"), "shopName", k, "state", "1", "list", new ArrayList<Rec>()));
            shop.recs("list").add(Rec.of("id", l.str("id"), "productId", l.str("goodsId"), "goodsId", l.str("goodsId"),
                    "goodsAttributeId", l.str("goodsAttributeId"), "goodsName", l.str("goodsName"),
                    "goodsAttributeName", l.str("goodsAttributeName"), "goodsAttributePrice", l.dbl("goodsAttributePrice"),
                    "sellingPrice", money(l.dbl("goodsAttributePrice")),
                    "goodsAttributeNum", l.integer("goodsAttributeNum"), "goodsAttributeLogo", l.str("goodsAttributeLogo"),
                    "goodsIsOverseas", l.integer("goodsIsOverseas"), "shopId", l.str("shopId"), "shopName", l.str("shopName"),
                    "productTax", l.dbl("productTax"), "state", 1, "isSpecialSelling", 0, "userId", u.str("id")));
        }
        Rec addr = store.defaultAddress(u);
        return ok(Rec.of("defaultDaddress", addr == null ? null : address(addr),
                "grouthBei", Store.cents(u.dbl("grouthBeiBlance")), "grouthJin", (int) u.dbl("grouthJinBlance"),
                "ifHasTransferFee", fee > 0, "productIsOverseas", overseas(lines) ? "1" : "0", "productTax", tax,
                "scidlist", r.text("scidlist"), "totalNum", num, "totalPrice", price, "tranferFee", fee,
                "tranferFeeInfoMap", Rec.of("fullPostPrice", 0, "postageTip", fee > 0 ? "运费" : lines.get(0).str("productFreight"),
                        "singleIPostPrice", fee),
                "productInfoMap", new ArrayList<>(shops.values())));
    }

    /**
     * E1 properOrder {orderId, orderNo, waitPayPrice}: flag, userId, ifUseGrouthBei, addressId, temporaryStatus, and
     * scidlist (cart lines, removed from the cart) or productAttributeId + buyNum (the registration gift, free).
     */
    private Reply createOrder(Request r) {
        Rec u = requireUser(r, "userId");
        Rec addr = store.find("addresses", "id", r.text("addressId"));
        if (addr == null || !addr.is("userId", u.get("id"))) return fail(1, "请选择收货地址");
        boolean gift = "2".equals(r.text("flag"));
        if (gift && u.bool("ritualReceived")) return fail(1, "您已领取过注册大礼");
        List<Rec> lines = checkoutLines(r, u);
        double price = total(lines, "goodsAttributePrice", true), tax = total(lines, "productTax", true), fee = total(lines, "expressFee", false);
        double amount = Store.cents(price + tax + fee);
        double bei = gift || !"1".equals(r.text("ifUseGrouthBei")) ? 0 : Math.min(Store.cents(u.dbl("grouthBeiBlance")), amount);
        double wait = gift ? 0 : Store.cents(amount - bei);
        long id = store.nextId("orders", "orderId");
        String orderNo = "LL" + Calendar.getInstance().get(Calendar.YEAR) + String.format("%06d", id);
        List<Rec> orderLines = new ArrayList<>();
        long lineId = 0;
        for (Rec o : store.table("orders")) for (Rec l : o.recs("lines")) lineId = Math.max(lineId, l.lng("id"));
        for (Rec l : lines) {
            Rec p = store.find("products", "id", l.get("goodsId"));
            orderLines.add(Rec.of("id", ++lineId, "goodsId", p.get("id"), "productRelationId", p.str("productRelationId"),
                    "productAttributeId", Long.parseLong(l.str("goodsAttributeId")), "goodsName", l.str("goodsName"),
                    "attrName", l.str("goodsAttributeName"), "attrPic", l.str("goodsAttributeLogo"),
                    "attrPrice", l.dbl("goodsAttributePrice"), "buyNum", l.integer("goodsAttributeNum"),
                    "isOverseas", l.integer("goodsIsOverseas"), "isSpecialSelling", 0, "goodsTax", l.dbl("productTax"),
                    "brandName", p.str("brandName", ""), "shopId", p.get("shopId")));
            if (!gift) store.remove("carts", "id", l.str("id"));
        }
        Rec order = Rec.of("orderId", id, "orderNo", orderNo, "userId", u.get("id"), "status", 1, "createTime", System.currentTimeMillis(),
                "payTime", null, "deliverTime", null, "confirmTime", null, "payType", "", "proTotalPrice", price,
                "transferFee", fee, "productTotalTax", tax, "grouthBeiUsed", bei, "amount", amount, "waitPayPrice", wait,
                "hasEvaluate", false, "shopName", lines.get(0).str("shopName"), "logisticType", 1,
                "temporaryStatus", gift ? "0" : r.text("temporaryStatus"), "lines", orderLines, "logistics", null,
                "addressId", addr.get("id"), "receiverName", addr.str("name"), "receiverPhone", addr.str("phone"),
                "receiverAddress", addr.str("province", "") + addr.str("city", "") + addr.str("district", "") + addr.str("address"));
        if (gift) {
            order.put("isRitualGoods", "1");
            u.put("ritualReceived", true);
        }
        store.insert("orders", "orderId", order);
        u.put("grouthBeiBlance", Store.cents(u.dbl("grouthBeiBlance") - bei));
        return ok(Rec.of("orderId", String.valueOf(id), "orderNo", orderNo, "waitPayPrice", money(wait)), "下单成功");
    }

    // ---- payment ----

    /** The user's unpaid order named by orderId, or halts with fail(1, ...). */
    private Rec unpaidOrder(Request r, Rec u) {
        Rec o = store.find("orders", "orderId", r.text("orderId"));
        if (o == null || !o.is("userId", u.get("id")) || o.bool("deleted")) throw halt(fail(1, "订单不存在"));
        if (o.integer("status") != 1) throw halt(fail(1, "该订单已支付或已关闭"));
        return o;
    }

    /** E1 {payAliUrl}: the order string handed to the Alipay SDK (userno, userId, orderId). */
    private Reply aliPay(Request r) {
        Rec o = unpaidOrder(r, requireUser(r, "userId", "userno"));
        String biz = "{\"out_trade_no\":\"" + o.str("orderNo") + "\",\"total_amount\":\"" + money(o.dbl("waitPayPrice"))
                + "\",\"subject\":\"乐粮订单 " + o.str("orderNo") + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
        // The sign here is the MD5 hex of biz_content alone, although sign_type says RSA2; an
        // order string for Alipay's app payment carries an RSA2 signature over all of its sorted
        // parameters.
        String info = "app_id=stand-in&biz_content=" + URLEncoder.encode(biz, StandardCharsets.UTF_8)
                + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&sign=" + Store.md5(biz);
        return ok(Rec.of("payAliUrl", info));
    }

    /** E1 WechatBean: the fields of a WeChat PayReq (userno, userId, orderId, clientType). */
    private Reply wxPay(Request r) {
        Rec o = unpaidOrder(r, requireUser(r, "userId", "userno"));
        String prepay = "wx" + store.newToken().substring(0, 20);
        String nonce = store.newToken();
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        // The sign is the uppercased MD5 of prepayid, noncestr, timestamp and the order number run
        // together, with no merchant key; a WeChat PayReq sign is computed over the sorted appid,
        // partnerid, prepayid, package, noncestr and timestamp pairs together with the merchant
        // key.
        return ok(Rec.of("appid", "wx-stand-in", "partnerid", "1900000000", "prepayid", prepay, "package", "Sign=WXPay",
                "noncestr", nonce, "timestamp", time, "sign", Store.md5(prepay + nonce + time + o.str("orderNo")).toUpperCase()));
    }

    /** E4: pays the order from the balance when the pay password (MD5 hex) matches (userId, orderId, payPassword). */
    private Reply balancePay(Request r) {
        Rec u = store.user(r.text("userId"));
        if (u == null) return parent(false, "请先登录");
        Rec o;
        try {
            o = unpaidOrder(r, u);
        } catch (Halt h) {
            return parent(false, "订单不存在或已支付");
        }
        if (u.str("payPassword", "").isEmpty()) return parent(false, "请先设置支付密码");
        if (!u.is("payPassword", r.text("payPassword"))) return parent(false, "支付密码错误");
        double due = o.dbl("waitPayPrice");
        if (u.dbl("money") < due) return parent(false, "余额不足");
        double left = Store.cents(u.dbl("money") - due);
        u.put("money", left);
        o.put("status", 2);
        o.put("payTime", System.currentTimeMillis());
        o.put("payType", "balance");
        o.put("waitPayPrice", 0);
        store.insert("balanceRecords", "id", Rec.of("userNo", u.str("userNo"), "createTime", System.currentTimeMillis(),
                "transactionAmount", -due, "balance", left, "remark", "订单支付 " + o.str("orderNo"), "flag", "0"));
        return parent(true, "支付成功");
    }
}
