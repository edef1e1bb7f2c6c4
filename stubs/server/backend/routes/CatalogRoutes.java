// Stand-in for the Leliang backend (test support, not the real server): catalogue endpoints.
package backend.routes;

import backend.Rec;
import backend.Reply;
import backend.Request;
import backend.Routes;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Categories, brands, product lists (by category, by brand, by name, with the app's sort and filter), search
 * suggestions, offline stores, flash-sale sessions and the registration gift. Lists hold products of state "1".
 */
public class CatalogRoutes extends Routes {

    @Override
    protected void register() {
        on("queryAllCategory.html", this::allCategories);
        on("fenlei_query.html", this::categoryProducts);
        on("queryBrand.html", this::brandGrid);
        on("get_brand.html", this::brandHall);
        on("query_by_brand.html", r -> sortedProducts(r, "brandId", r.text("brandNo")));
        on("select_product_detail.html", r -> sortedProducts(r, null, r.text("productName")));
        on("select_product.html", this::suggestions);
        on("querShopList.html", this::shopList);
        on("queryShopInfo.html", this::shopInfo);
        on("queryPageSpecailProduct.html", this::specialSession);
        on("user/queryRegisteredRitualGoods.html", this::ritualGoods);
        on("user/checkRitualGoodsStock.html", this::ritualStock);
    }

    /** E1 list of CategoryBean {categoryNo, name, logo}. */
    private Reply allCategories(Request r) {
        List<Rec> list = new ArrayList<>();
        for (Rec c : store.table("categories")) {
            list.add(Rec.of("categoryNo", c.integer("categoryNo"), "name", c.str("name"), "logo", c.str("icon")));
        }
        return okList(list);
    }

    private List<Rec> onSale() {
        List<Rec> out = new ArrayList<>();
        for (Rec p : store.table("products")) if (p.is("state", "1")) out.add(p);
        return out;
    }

    /** A category's products, page 1-based of num. */
    private Reply categoryProducts(Request r) {
        List<Rec> list = new ArrayList<>();
        for (Rec p : onSale()) if (p.is("categoryNo", r.text("categoryNo"))) list.add(StartRoutes.productInfo(p));
        return okList(page(list, r, "page", "num", 15));
    }

    /** One ProductInfo per brand (brandId, brandName, brandLogo), for the category tab's brand grid. */
    private Reply brandGrid(Request r) {
        List<Rec> list = new ArrayList<>();
        for (Rec b : store.table("brands")) list.add(b.pick("brandId", "brandName", "brandLogo"));
        return okList(list);
    }

    /** Brands grouped by classifiedTitle, in seed order. */
    private Reply brandHall(Request r) {
        Map<String, List<Rec>> groups = new LinkedHashMap<>();
        for (Rec b : store.table("brands")) {
            groups.computeIfAbsent(b.str("classifiedTitle", ""), k -> new ArrayList<>()).add(b.pick("brandId", "brandName", "brandLogo"));
        }
        List<Rec> list = new ArrayList<>();
        for (Map.Entry<String, List<Rec>> e : groups.entrySet()) list.add(Rec.of("classifiedTitle", e.getKey(), "classifiedList", e.getValue()));
        return okList(list);
    }

    /**
     * Products of a brand (key brandId) or whose name contains the text (key null), filtered by ifNew "1" and the
     * lowestPrice/highestPrice bounds on nowPrice, ordered by priceSort (1 price high to low, 2 low to high) or,
     * with priceSort 0, by saleNum "1" (best sellers first); otherwise in seed order.
     */
    private Reply sortedProducts(Request r, String key, String value) {
        if (value.isEmpty()) return fail(1, key == null ? "请输入搜索内容" : "品牌不存在");
        double low = r.dblParam("lowestPrice", -1), high = r.dblParam("highestPrice", -1);
        List<Rec> list = new ArrayList<>();
        for (Rec p : onSale()) {
            if (key != null ? !p.is(key, value) : !p.str("productName", "").contains(value)) continue;
            if (r.text("ifNew").equals("1") && !p.bool("isNew")) continue;
            if ((low >= 0 && p.dbl("nowPrice") < low) || (high >= 0 && p.dbl("nowPrice") > high)) continue;
            list.add(p);
        }
        String sort = r.text("priceSort");
        if (sort.equals("1")) list.sort(Comparator.comparingDouble((Rec p) -> p.dbl("nowPrice")).reversed());
        else if (sort.equals("2")) list.sort(Comparator.comparingDouble((Rec p) -> p.dbl("nowPrice")));
        else if (r.text("saleNum").equals("1")) list.sort(Comparator.comparingDouble((Rec p) -> p.dbl("soldNum")).reversed());
        List<Rec> out = new ArrayList<>();
        for (Rec p : list) out.add(StartRoutes.productInfo(p));
        return okList(out);
    }

    /** Up to 10 SearchBean {productName} whose name contains the text. */
    private Reply suggestions(Request r) {
        List<Rec> list = new ArrayList<>();
        String text = r.text("productName");
        for (Rec p : onSale()) {
            if (!text.isEmpty() && p.str("productName", "").contains(text) && list.size() < 10) list.add(Rec.of("productName", p.str("productName")));
        }
        return okList(list);
    }

    /** OffLineStoreBean: logo and detailPic are lists. */
    private static Rec storeBean(Rec s) {
        Rec b = s.pick("shopId", "shopName", "shopAddress", "shopPhone", "thumPic");
        b.put("shopId", s.str("shopId"));
        b.put("logo", asList(s.get("logo")));
        b.put("detailPic", asList(s.get("detailPic")));
        return b;
    }

    private static Object asList(Object v) {
        if (v instanceof List) return v;
        List<Object> l = new ArrayList<>();
        if (v != null) l.add(v);
        return l;
    }

    /** page is 0-based here, pageNum the page size. */
    private Reply shopList(Request r) {
        List<Rec> list = new ArrayList<>();
        for (Rec s : store.table("offlineStores")) list.add(storeBean(s));
        int size = Math.max(1, r.intParam("pageNum", 10)), from = Math.max(0, r.intParam("page", 0)) * size;
        return okList(from >= list.size() ? null : list.subList(from, Math.min(list.size(), from + size)));
    }

    private Reply shopInfo(Request r) {
        Rec s = store.find("offlineStores", "shopId", r.text("shopId"));
        return s == null ? fail(1, "门店不存在") : ok(storeBean(s));
    }

    /** One flash-sale session: {special, productSpecialList} with the list paged (page 1-based of num). */
    private Reply specialSession(Request r) {
        Rec s = store.find("specials", "id", r.text("productSpecailId"));
        if (s == null) return fail(1, "活动不存在");
        Rec data = StartRoutes.specialData(s);
        data.put("productSpecialList", page(data.recs("productSpecialList"), r, "page", "num", 10));
        return ok(data);
    }

    /** E2: data.registeredRitualGoodsList, paged. */
    private Reply ritualGoods(Request r) {
        requireUser(r, "userNo");
        List<Rec> list = new ArrayList<>();
        for (Rec g : store.table("ritualGoods")) list.add(g.pick("productAttributeId", "productName", "attributeName", "attributeProductPicUrl", "number", "productIsOverseas"));
        return ok(Rec.of("registeredRitualGoodsList", page(list, r, "page", "num", 10)));
    }

    private Reply ritualStock(Request r) {
        Rec g = store.find("ritualGoods", "productAttributeId", r.text("productAttributeId"));
        if (g == null) return fail(1, "礼品不存在");
        return g.lng("stock") > 0 ? okMsg("库存充足") : fail(1, "该礼品已领完");
    }
}
