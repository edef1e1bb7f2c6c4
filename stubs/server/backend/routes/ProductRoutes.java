// Stand-in for the Leliang backend (test support, not the real server): the product page (detail, flash-sale price,
// reviews, favourites) and adding a line to the cart (shopcar/updateShopCar).
package backend.routes;

import backend.Rec;
import backend.Reply;
import backend.Request;
import backend.Routes;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A flash-sale price applies to an attribute listed in the running session while the quantity stays within that
 * session's remaining stock (totalNum - soldNum); above it the whole quantity is at the attribute's own price.
 * Cart lines (table "carts"): temporaryStatus "0" is the cart, "1" a buy-now line read by the checkout.
 */
public class ProductRoutes extends Routes {

    @Override
    protected void register() {
        on("product/product_details.html", this::details);
        on("product/checkIsSpecailProduct.html", this::specialPrice);
        on("product/queryProductEvaluate.html", this::reviews);
        on("collect_goods.html", this::collect);
        on("my_collection.html", this::collections);
        on("shopcar/updateShopCar", this::updateCart);
    }

    /** The product by product_relation_id, else by goodsId (the cart's id: the product's id). */
    private Reply details(Request r) {
        Rec p = r.has("product_relation_id") ? store.find("products", "productRelationId", r.text("product_relation_id"))
                : store.find("products", "id", r.text("goodsId"));
        if (p == null) return Reply.json(Rec.of("success", false, "code", 1, "message", "商品不存在", "data", null));
        Rec data = info(p);
        data.put("shareLinks", server.url() + "share/product.html?productRelationId=" + p.str("productRelationId"));
        data.put("ifHasCollected", collection(r.text("userNo"), p.str("productRelationId")) == null ? "0" : "1");
        List<Rec> comments = comments(p.str("productRelationId"));
        Rec summary = comments.isEmpty() ? Rec.of("commentTotalNum", "0") : comments.get(0).with("commentTotalNum", String.valueOf(comments.size()));
        data.put("commentInfo", summary);
        List<Rec> like = new ArrayList<>();
        for (Rec o : store.table("products")) {
            if (o != p && o.is("state", "1") && o.is("categoryNo", p.get("categoryNo"))) like.add(info(o));
        }
        data.put("recomendProduct", like);
        Rec session = session(p.str("productRelationId"));
        Rec special = session == null ? null : StartRoutes.specialData(session).rec("special");
        boolean running = special != null && special.integer("status") == 1;
        data.put("isSpecialSelling", special != null && special.integer("status") < 2 ? "1" : "0");
        List<Rec> attrs = new ArrayList<>();
        for (Rec a : p.recs("productAttributesList")) {
            Rec item = running ? specialItem(session, a.str("id")) : null;
            long left = item == null ? 0 : item.lng("totalNum") - item.lng("soldNum");
            if (item != null && left > 0) data.put("nowPrice", item.str("sellingPrice"));
            attrs.add(Rec.of("id", a.str("id"), "goodsId", a.str("goodsId"), "goodsAttrId", a.str("goodsAttrId"),
                    "attributeName", a.str("attributeName"), "attPic", a.str("attPic"), "price", money(a.dbl("price")),
                    "stockNum", String.valueOf(a.lng("stockNum")), "isSpecialSelling", left > 0 ? "1" : "0",
                    "specialResidualNum", String.valueOf(left)));
        }
        data.put("productAttributesList", attrs);
        return Reply.json(Rec.of("success", true, "code", 200, "message", "success", "data", data, "special", special));
    }

    /** E2: the unit price of buyNum pieces of the attribute. */
    private Reply specialPrice(Request r) {
        String attrId = r.text("productAttributeId");
        Rec attr = null;
        for (Rec p : store.table("products")) for (Rec a : p.recs("productAttributesList")) if (a.is("id", attrId)) attr = a;
        if (attr == null) return fail(1, "商品不存在");
        Rec item = null;
        for (Rec s : store.table("specials")) {
            long now = System.currentTimeMillis();
            if (s.lng("startTime") <= now && now < s.lng("endTime") && specialItem(s, attrId) != null) item = specialItem(s, attrId);
        }
        int num = r.intParam("buyNum", 1);
        boolean special = item != null && num <= item.lng("totalNum") - item.lng("soldNum");
        return ok(Rec.of("attrPrice", special ? money(item.dbl("sellingPrice")) : money(attr.dbl("price")),
                "isSpecialSelling", special ? "1" : "0"));
    }

    /** E1 list, newest first; page is 0-based and pageNum is the page size. */
    private Reply reviews(Request r) {
        List<Rec> all = comments(r.text("productRelationId"));
        int size = Math.max(1, r.intParam("pageNum", 15)), from = Math.max(0, r.intParam("page", 0)) * size;
        return okList(from >= all.size() ? null : all.subList(from, Math.min(all.size(), from + size)));
    }

    /** Toggles the favourite: data "1" when now favourited, "0" when removed. */
    private Reply collect(Request r) {
        Rec u = requireUser(r, "userNo");
        String pid = need(r, "productRelationId", "商品不存在");
        if (store.find("products", "productRelationId", pid) == null) return fail(1, "商品不存在");
        Rec c = collection(u.str("userNo"), pid);
        if (c != null) {
            store.table("collections").remove(c);
            return ok("0", "已取消收藏");
        }
        store.insert("collections", null, Rec.of("userNo", u.str("userNo"), "productRelationId", pid, "createTime", System.currentTimeMillis()));
        return ok("1", "收藏成功");
    }

    /** E1 list of the user's favourite products, newest first; page is 1-based. */
    private Reply collections(Request r) {
        Rec u = requireUser(r, "userNo");
        List<Rec> list = new ArrayList<>();
        for (Rec c : store.where("collections", "userNo", u.str("userNo"))) {
            Rec p = store.find("products", "productRelationId", c.str("productRelationId"));
            if (p != null) list.add(info(p));
        }
        Collections.reverse(list);
        return okList(page(list, r, "page", "num", 15));
    }

    /**
     * E3. temporaryStatus "1": a new buy-now line, data {shopcarId}. "0": type "1" adds number to the cart line of
     * that attribute (made when absent), type "0" takes number off it. The quantity stays within 1..stockNum.
     */
    private Reply updateCart(Request r) {
        Rec u = store.user(r.text("newUserId"));
        if (u == null) return appFail("请先登录");
        Rec attr = null;
        Rec p = store.find("products", "id", r.text("goodsId"));
        if (p != null) for (Rec a : p.recs("productAttributesList")) if (a.is("goodsAttrId", r.text("goodsAttrId"))) attr = a;
        if (attr == null || !p.is("state", "1")) return appFail("该商品已下架");
        long num = r.intParam("number", 0), stock = attr.lng("stockNum");
        if (num < 1) return appFail("商品数量有误");
        if ("1".equals(r.text("temporaryStatus"))) {
            if (num > stock) return appFail("库存不足");
            Rec line = store.insert("carts", "id", line(u, p, attr, num, "1"));
            return appOk(Rec.of("shopcarId", line.str("id")), "操作成功");
        }
        Rec line = null;
        for (Rec c : store.where("carts", "userId", u.get("id"))) {
            if (c.is("goodsAttrId", attr.get("goodsAttrId")) && c.is("temporaryStatus", "0")) line = c;
        }
        long total = (line == null ? 0 : line.lng("number")) + ("0".equals(r.text("type")) ? -num : num);
        if (total < 1) return appFail("商品数量不能少于1件");
        if (total > stock) return appFail("库存不足");
        if (line == null) line = store.insert("carts", "id", line(u, p, attr, 0, "0"));
        line.put("number", total);
        return appOk(Rec.of("shopcarId", line.str("id")), "0".equals(r.text("type")) ? "修改成功" : "加入购物车成功");
    }

    /** A product as ProductInfo, its thumbnail (thumpicPhotos) as one URL. */
    private static Rec info(Rec p) {
        Rec info = StartRoutes.productInfo(p);
        List<Object> thumbs = p.list("thumpicPhotos");
        info.put("thumpicPhotos", thumbs.isEmpty() ? p.str("logo") : thumbs.get(0));
        return info;
    }

    private static Rec line(Rec u, Rec p, Rec attr, long num, String temporary) {
        return Rec.of("userId", u.get("id"), "goodsId", p.get("id"), "goodsAttrId", attr.get("goodsAttrId"), "number", num,
                "temporaryStatus", temporary, "createTime", System.currentTimeMillis());
    }

    private Rec collection(String userNo, String pid) {
        for (Rec c : store.where("collections", "userNo", userNo)) if (c.is("productRelationId", pid)) return c;
        return null;
    }

    /** The product's reviews as CommentInfoBean, newest first. */
    private List<Rec> comments(String pid) {
        List<Rec> out = new ArrayList<>();
        for (Rec c : store.where("productComments", "productRelationId", pid)) {
            out.add(0, Rec.of("attributeName", c.str("attributeName", ""), "avgScore", c.str("avgScore", ""),
                    "commentInfo", c.str("commentInfo", ""), "commentInfoPic", new ArrayList<>(c.list("commentInfoPic")),
                    "createTime", time(c.get("createTime")), "handpic", c.str("handpic", ""),
                    "nickname", c.str("nickname", ""), "subject", c.str("subject", "")));
        }
        return out;
    }

    /** The flash-sale session listing the product: a running one first, else one not yet started. */
    private Rec session(String pid) {
        long now = System.currentTimeMillis();
        Rec next = null;
        for (Rec s : store.table("specials")) {
            boolean listed = false;
            for (Rec i : s.recs("productSpecialList")) listed |= i.is("productRelationId", pid);
            if (!listed || now >= s.lng("endTime")) continue;
            if (s.lng("startTime") <= now) return s;
            if (next == null || s.lng("startTime") < next.lng("startTime")) next = s;
        }
        return next;
    }

    private static Rec specialItem(Rec session, String attrId) {
        for (Rec i : session.recs("productSpecialList")) if (i.is("productAttributeId", attrId)) return i;
        return null;
    }
}
