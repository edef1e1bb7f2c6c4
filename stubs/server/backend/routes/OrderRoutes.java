// Stand-in for the Leliang backend (test support, not the real server): orders after purchase (api-contract §4: list, detail, status, logistics, refunds, reviews).
package backend.routes;

import backend.Json;
import backend.Rec;
import backend.Reply;
import backend.Request;
import backend.Routes;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Order states: 1 待付款, 2 待发货, 3 待收货, 4 已完成 (to review), 5 已取消, 6 已完成 and reviewed, 7 已退款, 8 退款中.
 * order/status takes 5 (cancel, from 1), 4 (confirm receipt, from 3), 9 or 11 (delete, from 4..7). A refund moves
 * an order from 2 to 8 and stays pending (refund status 0; 1 done, -1 refused). A review moves an order from 4 to 6
 * and adds a row to productComments (catalog.json); PostComment sends the order's id under "orderNo", so either is
 * taken there.
 */
public class OrderRoutes extends Routes {
    private static final long DAY = 86400000L;

    @Override
    protected void register() {
        on("order/list", this::list);
        on("order/detail", this::detail);
        on("order/status", this::status);
        on("order/confirm_receipt.html", this::confirmReceipt);
        on("logistices/queryLogistices", this::logistics);
        on("order/to_return_Goods.html", this::refundInfo);
        on("order/submit_return_Goods.html", this::submitRefund);
        on("order/query_refund_orders.html", this::refunds);
        on("order/query_refund_detail.html", this::refundDetail);
        on("product/addProductComment.html", this::addComment);
        on("queryMyEvaluation.html", this::myComments);
    }

    // ---- orders ----

    /** E3; userId is the newUserId; status is the tab: 0 all, 1..3 that state, 4 to review. */
    private Reply list(Request r) {
        Rec u = store.user(param(r, "userId"));
        if (u == null) return appFail("请先登录");
        int tab = r.intParam("status", 0);
        List<Rec> rows = new ArrayList<>();
        for (Rec o : store.where("orders", "userId", u.get("id"))) {
            if (o.bool("deleted")) continue;
            int s = o.integer("status");
            if (tab == 0 || (tab == 4 ? s == 4 && !o.bool("hasEvaluate") : s == tab)) rows.add(o);
        }
        rows.sort(Comparator.comparingLong((Rec o) -> o.lng("createTime")).reversed());
        List<Rec> out = new ArrayList<>();
        for (Rec o : page(rows, r, "pageNum", "pageSize", 15)) {
            List<Rec> goods = new ArrayList<>();
            int num = 0;
            for (Rec l : o.recs("lines")) {
                num += l.integer("buyNum");
                goods.add(Rec.of("goodsId", l.str("goodsId"), "goodsName", l.str("goodsName"), "attrName", l.str("attrName"),
                        "attrPic", l.str("attrPic"), "attrPrice", Math.round(l.dbl("attrPrice")), "buyNum", l.integer("buyNum"),
                        "isOverseas", l.integer("isOverseas"), "isSpecialSelling", l.integer("isSpecialSelling"),
                        "goodsTax", l.str("goodsTax", "0"), "brandName", l.str("brandName", "")));
            }
            out.add(Rec.of("orderId", o.lng("orderId"), "orderNo", o.str("orderNo"), "oldOrderId", o.str("orderId"),
                    "shopName", o.str("shopName", ""), "amount", Math.round(o.dbl("amount")), "buyNum", num,
                    "productTotalTax", Math.round(o.dbl("productTotalTax")), "transferFee", Math.round(o.dbl("transferFee")),
                    "status", o.integer("status"), "logisticType", o.integer("logisticType"), "goods", goods));
        }
        return appOk(out);
    }

    private Reply detail(Request r) {
        Rec o = store.find("orders", "orderNo", r.text("orderNo"));
        if (o == null || o.bool("deleted")) return appFail("订单不存在");
        List<Rec> list = new ArrayList<>();
        boolean overseas = false;
        for (Rec l : o.recs("lines")) {
            overseas |= l.integer("isOverseas") == 1;
            list.add(Rec.of("id", l.str("id"), "goodsId", l.str("goodsId"), "productId", l.str("productRelationId"),
                    "goodsAttributeId", l.str("productAttributeId"), "goodsName", l.str("goodsName"),
                    "goodsAttributeName", l.str("attrName"), "goodsAttributeNum", l.integer("buyNum"),
                    "goodsAttributePrice", Math.round(l.dbl("attrPrice")), "goodsIsOverseas", l.integer("isOverseas"),
                    "productTax", Math.round(l.dbl("goodsTax")), "logo", l.str("attrPic"), "shopId", l.str("shopId"), "state", 1));
        }
        int state = o.integer("status");
        return appOk(Rec.of("orderNo", o.str("orderNo"), "oldOrderId", o.str("orderId"), "orderState", state,
                "logisticType", o.integer("logisticType"),
                "invalidTimeNote", state == 1 ? "请在" + time(o.lng("createTime") + DAY) + "前付款，超时订单将自动取消" : "",
                "orderCreateTime", time(o.get("createTime")), "orderPayTime", time(o.get("payTime")),
                "deliverDate", time(o.get("deliverTime")), "receiptDate", time(o.get("confirmTime")),
                "confirmTime", time(o.get("confirmTime")), "amount", money(o.dbl("amount")),
                "proTotalPrice", money(o.dbl("proTotalPrice")), "transFerFee", money(o.dbl("transferFee")),
                "waitPayPrice", state == 1 ? o.dbl("waitPayPrice") : 0, "grouthBei", money(o.dbl("grouthBeiUsed")),
                "backRebate", money(o.dbl("backRebate")), "totalTax", money(o.dbl("productTotalTax")),
                "hasEvaluate", o.bool("hasEvaluate"), "receiveUser", o.str("receiverName"),
                "receivePhone", o.str("receiverPhone"), "address", o.str("receiverAddress"),
                "isRitualGoods", o.str("isRitualGoods", "0"), "productIsOverseas", overseas ? "1" : "0",
                "orderAttributeMap", listOf(Rec.of("shopName", o.str("shopName", ""), "list", list))));
    }

    private static List<Rec> listOf(Rec r) {
        List<Rec> l = new ArrayList<>();
        l.add(r);
        return l;
    }

    /** Cancel (5), confirm receipt (4) or delete (9, 11); the reply the app takes as success is code 200 "success". */
    private Reply status(Request r) {
        Rec o = store.find("orders", "orderNo", r.text("orderNo"));
        if (o == null || o.bool("deleted")) return fail(1, "订单不存在");
        int now = o.integer("status"), to = r.intParam("status", 0);
        if (to == 5 && now == 1) {
            o.put("status", 5);
        } else if (to == 4 && now == 3) {
            receive(o);
        } else if ((to == 9 || to == 11) && now >= 4 && now <= 7) {
            o.put("deleted", true);
        } else {
            return fail(1, "订单状态已变更，无法操作");
        }
        return ok(null);
    }

    private Reply confirmReceipt(Request r) {
        Rec u = requireUser(r, "userId", "tokenId");
        Rec o = userOrder(u, r.text("orderId"));
        if (o.integer("status") != 3) return fail(1, "订单状态已变更，无法操作");
        receive(o);
        return ok(null, "确认收货成功");
    }

    private void receive(Rec o) {
        o.put("status", 4);
        o.put("confirmTime", System.currentTimeMillis());
        if (o.get("logistics") instanceof Rec) o.rec("logistics").with("state", "3").with("stateStr", "已签收");
    }

    /** E3; an order not yet shipped has no data. */
    private Reply logistics(Request r) {
        Rec o = store.find("orders", "orderNo", r.text("orderNo"));
        if (o == null) return appFail("订单不存在");
        if (!(o.get("logistics") instanceof Rec)) return appOk(null);
        Rec lg = o.rec("logistics");
        int num = 0;
        for (Rec l : o.recs("lines")) num += l.integer("buyNum");
        List<Rec> steps = new ArrayList<>();
        for (Rec s : lg.recs("records")) steps.add(0, Rec.of("context", s.str("context"), "time", time(s.get("time"))));
        Rec first = o.recs("lines").isEmpty() ? new Rec() : o.recs("lines").get(0);
        return appOk(Rec.of("logisticeLog", Rec.of("expressCompany", lg.str("expressCompany"), "waybillNo", lg.str("waybillNo"),
                "state", lg.str("state"), "stateStr", lg.str("stateStr"), "goodsPicUrl", first.str("attrPic", ""),
                "goodsNum", String.valueOf(num)), "logisticeLogAttr", steps));
    }

    /** The order of the user by its id, or halts. */
    private Rec userOrder(Rec u, String orderId) {
        Rec o = store.find("orders", "orderId", orderId);
        if (o == null || !o.is("userId", u.get("id")) || o.bool("deleted")) throw halt(fail(1, "订单不存在"));
        return o;
    }

    // ---- refunds ----

    private Reply refundInfo(Request r) {
        Rec o = userOrder(requireUser(r, "userid", "userId"), r.text("orderId"));
        if (o.integer("status") != 2) return fail(2, "该订单不能申请退款");
        return ok(Rec.of("payMoney", money(o.dbl("amount")), "amountRebate", money(o.dbl("grouthBeiUsed"))));
    }

    /** A paid, unshipped order (2) goes to 8 with a pending refund of what was paid. */
    private Reply submitRefund(Request r) {
        Rec u = requireUser(r, "userid", "userId");
        Rec o = userOrder(u, r.text("orderId"));
        if (o.integer("status") != 2) return fail(2, "退款失败");
        o.put("status", 8);
        long now = System.currentTimeMillis();
        store.insert("refunds", null, Rec.of("refundNo", "RF" + o.str("orderNo").replaceAll("\\D", ""), "orderId", o.get("orderId"),
                "userId", u.get("id"), "status", 0, "statusStr", "退款处理中", "createTime", now, "resultTime", now + 3 * DAY,
                "payType", o.str("payType", ""), "refundPrice", o.dbl("amount"), "otherAmount", o.dbl("amount"),
                "transferFee", o.dbl("transferFee"), "grouthBei", o.dbl("grouthBeiUsed"), "info", "退款"));
        return ok(null, "退款申请已提交");
    }

    /** 10 a page, newest first; none at all is code 2. */
    private Reply refunds(Request r) {
        Rec u = requireUser(r, "userId");
        List<Rec> rows = new ArrayList<>();
        for (Rec f : store.where("refunds", "userId", u.get("id"))) {
            Rec o = store.find("orders", "orderId", f.get("orderId"));
            if (o != null && !o.bool("deleted")) rows.add(f);
        }
        if (rows.isEmpty()) return fail(2, "暂时没有数据");
        rows.sort(Comparator.comparingLong((Rec f) -> f.lng("createTime")).reversed());
        List<Rec> out = new ArrayList<>();
        for (Rec f : page(rows, r, "page", "num", 10)) {
            Rec o = store.find("orders", "orderId", f.get("orderId"));
            out.add(Rec.of("orderId", o.str("orderId"), "orderState", o.integer("status"), "refundPrice", money(f.dbl("refundPrice")),
                    "info", f.str("info", ""), "productInfo", details(o)));
        }
        return okList(out);
    }

    private Reply refundDetail(Request r) {
        Rec u = requireUser(r, "userId");
        Rec f = null;
        for (Rec x : store.where("refunds", "orderId", r.text("orderId"))) if (x.is("userId", u.get("id"))) f = x;
        if (f == null) return fail(1, "没有退款记录");
        Rec o = store.find("orders", "orderId", f.get("orderId"));
        String pay = f.str("payType", "");
        long result = f.get("resultTime") == null ? f.lng("createTime") + 3 * DAY : f.lng("resultTime");
        return ok(Rec.of("status", f.integer("status"), "statusStr", f.str("statusStr"), "createTime", time(f.get("createTime")),
                "resultTime", time(result), "payType", pay.contains("ali") ? 1 : pay.contains("wx") || pay.contains("wechat") ? 3 : 2,
                "refundNo", f.str("refundNo"), "otherAmount", money(f.dbl("otherAmount")), "transferFee", money(f.dbl("transferFee")),
                "grouthBei", f.dbl("grouthBei") == 0 ? "0" : money(f.dbl("grouthBei")), "orderDetails", details(o)));
    }

    /** The order's lines as OrderDetails. */
    private List<Rec> details(Rec o) {
        List<Rec> out = new ArrayList<>();
        for (Rec l : o.recs("lines")) {
            out.add(Rec.of("productName", l.str("goodsName"), "attributeName", l.str("attrName"), "logo", l.str("attrPic"),
                    "buyNum", l.integer("buyNum"), "buyPrice", Math.round(l.dbl("attrPrice")),
                    "productIsOverseas", l.str("isOverseas", "0"), "isSpecialSelling", l.str("isSpecialSelling", "0"),
                    "orderAttributeId", l.str("id"), "productAttributeId", l.lng("productAttributeId")));
        }
        return out;
    }

    // ---- reviews ----

    /** Multipart: scores 1..5, commentArray [{productAttributeId, commentInfo, commentIpicNames}], files evaluationPictures. */
    private Reply addComment(Request r) {
        Rec u = requireUser(r, "userNo");
        Rec o = store.find("orders", "orderNo", r.text("orderNo"));
        if (o == null) o = store.find("orders", "orderId", r.text("orderNo"));
        if (o == null || !o.is("userId", u.get("id")) || o.bool("deleted")) return fail(1, "订单不存在");
        if (o.integer("status") != 4 || o.bool("hasEvaluate")) return fail(1, "该订单已评价");
        double[] scores = {r.dblParam("productScore", 0), r.dblParam("logisticsScore", 0), r.dblParam("serviceScore", 0)};
        for (double s : scores) if (s < 1 || s > 5) return fail(1, "请为商品、物流和服务评分");
        List<Rec> pics = new ArrayList<>();
        for (Request.FilePart f : r.files) {
            if (!f.name.equals("evaluationPictures") || f.filename == null) continue;
            String name = f.filename.substring(f.filename.lastIndexOf('/') + 1);
            pics.add(Rec.of("name", name, "url", store.saveUpload(f.bytes, name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg")));
        }
        Object parsed = Json.parse(r.param("commentArray", "[]"));
        long now = System.currentTimeMillis();
        for (Object c : parsed instanceof List ? (List<?>) parsed : new ArrayList<>()) {
            Rec cm = (Rec) c, line = null;
            for (Rec l : o.recs("lines")) if (l.is("productAttributeId", cm.str("productAttributeId"))) line = l;
            if (line == null) continue;
            List<Object> urls = new ArrayList<>();
            for (Object n : cm.list("commentIpicNames"))
                for (Rec p : pics) if (p.is("name", n)) urls.add(p.get("url"));
            store.insert("productComments", "id", Rec.of("productRelationId", line.str("productRelationId"),
                    "productAttributeId", line.get("productAttributeId"), "orderNo", o.str("orderNo"), "userNo", u.str("userNo"),
                    "nickname", u.str("nickname", ""), "handpic", u.str("handpic", ""), "attributeName", line.str("attrName"),
                    "subject", "", "commentInfo", cm.str("commentInfo", ""), "commentInfoPic", urls,
                    "avgScore", Math.round((scores[0] + scores[1] + scores[2]) / 3 * 10) / 10.0, "createTime", now));
        }
        o.put("hasEvaluate", true);
        o.put("status", 6);
        return ok(null, "评价成功");
    }

    /** The user's reviews, newest first (userNo, page, num). */
    private Reply myComments(Request r) {
        Rec u = requireUser(r, "userNo");
        List<Rec> rows = store.where("productComments", "userNo", u.str("userNo"));
        rows.sort(Comparator.comparingLong((Rec c) -> c.lng("createTime")).reversed());
        List<Rec> out = new ArrayList<>();
        for (Rec c : page(rows, r, "page", "num", 15)) {
            Rec p = store.find("products", "productRelationId", c.str("productRelationId"));
            out.add(Rec.of("attributeName", c.str("attributeName"), "commentInfo", c.str("commentInfo", ""),
                    "createTime", time(c.get("createTime")), "evaluationPic", c.list("commentInfoPic"), "orderNo", c.str("orderNo"),
                    "productAttributeId", c.str("productAttributeId"), "productIsOverseas", p == null ? "0" : p.str("productIsOverseas", "0"),
                    "productName", p == null ? "" : p.str("productName"), "productPic", p == null ? "" : p.str("logo"),
                    "productRealationId", c.str("productRelationId"), "totalCount", String.valueOf(rows.size())));
        }
        return okList(out);
    }
}
