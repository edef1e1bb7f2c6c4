// Stand-in for the Leliang backend (test support, not the real server): what the start calls (version check, home page).
package backend.routes;

import backend.Rec;
import backend.Reply;
import backend.Request;
import backend.Routes;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class StartRoutes extends Routes {

    @Override
    protected void register() {
        on("update/appUpdate.html", this::appUpdate);
        on("first_page_query.html", this::home);
    }

    /** Reports server.appVersion() (the app's own version unless a test set a newer one). */
    private Reply appUpdate(Request r) {
        String version = server.appVersion();
        Calendar c = Calendar.getInstance();
        long now = c.getTimeInMillis();
        Rec updateTime = Rec.of("date", c.get(Calendar.DAY_OF_MONTH), "day", c.get(Calendar.DAY_OF_WEEK) - 1,
                "hours", c.get(Calendar.HOUR_OF_DAY), "minutes", c.get(Calendar.MINUTE), "month", c.get(Calendar.MONTH),
                "nanos", 0, "seconds", c.get(Calendar.SECOND), "time", now,
                "timezoneOffset", -(c.get(Calendar.ZONE_OFFSET) + c.get(Calendar.DST_OFFSET)) / 60000, "year", c.get(Calendar.YEAR) - 1900);
        return ok(Rec.of("id", 1, "version", version, "content", "乐粮 " + version + "：修复已知问题，提升使用体验。",
                "url", server.url() + "download/leliang-" + version + ".apk", "forceUpdate", server.forceUpdate() ? 1 : 0,
                "isShow", 1, "showPage", "0", "jumpPageName", "", "phoneType", r.text("phoneType").isEmpty() ? "android" : r.text("phoneType"),
                "image", store.img("update.png"), "updateTime", updateTime));
    }

    private Reply home(Request r) {
        List<Rec> categories = new ArrayList<>(), hot = new ArrayList<>(), like = new ArrayList<>(), shops = new ArrayList<>();
        for (Rec c : store.table("categories")) if (c.integer("categoryNo") != 0) categories.add(Rec.of("categoryNo", c.integer("categoryNo"), "name", c.str("name"), "logo", c.str("icon")));
        for (Rec p : store.table("products")) {
            if (!p.is("state", "1")) continue;
            if (p.bool("hot")) hot.add(productInfo(p));
            if (p.bool("youLike")) like.add(productInfo(p));
        }
        List<Rec> brands = new ArrayList<>();
        for (Rec b : store.table("brands")) if (brands.size() < 8) brands.add(b.pick("brandId", "brandName", "brandLogo"));
        for (Rec s : store.table("offlineStores")) shops.add(s.pick("shopId", "shopName", "shopAddress", "shopPhone", "logo", "thumPic"));
        Rec data = Rec.of("bannerPic", copies(store.table("banners")), "categoryList", categories, "hotProduct", hot,
                "hotCatetory", copies(store.table("hotCategories")), "brandList", brands, "tiyanShop", shops, "youLikeProduct", like);
        Rec special = currentSpecial();
        if (special != null) data.put("specialSellingData", specialData(special));
        return ok(data);
    }

    private static List<Rec> copies(List<Rec> rows) {
        List<Rec> out = new ArrayList<>();
        for (Rec x : rows) out.add(x.deepCopy());
        return out;
    }

    /** A product as a list item (ProductInfo): the product without its specs. */
    public static Rec productInfo(Rec p) {
        Rec info = p.deepCopy();
        info.remove("productAttributesList");
        info.put("createTime", time(p.get("createTime")));
        return info;
    }

    /** The running flash-sale session, else the next one, else the last ended one. */
    private Rec currentSpecial() {
        long now = System.currentTimeMillis();
        Rec next = null, last = null;
        for (Rec s : store.table("specials")) {
            if (s.lng("startTime") <= now && now < s.lng("endTime")) return s;
            if (s.lng("startTime") > now && (next == null || s.lng("startTime") < next.lng("startTime"))) next = s;
            if (s.lng("endTime") <= now && (last == null || s.lng("endTime") > last.lng("endTime"))) last = s;
        }
        return next != null ? next : last;
    }

    /**
     * {special, productSpecialList} of a session. special.status: 0 not started, 1 running, 2 ended; day/hour/minute/second
     * and endTime count down to the start (status 0) or to the end (status 1).
     */
    public static Rec specialData(Rec s) {
        long now = System.currentTimeMillis(), start = s.lng("startTime"), end = s.lng("endTime");
        int status = now < start ? 0 : now < end ? 1 : 2;
        long target = status == 0 ? start : end, left = Math.max(0, target - now) / 1000;
        Rec special = Rec.of("id", s.str("id"), "title", s.str("title"), "status", status, "day", left / 86400, "hour", left % 86400 / 3600,
                "minute", left % 3600 / 60, "second", left % 60, "startTime", time(start), "endTime", time(target));
        List<Rec> list = new ArrayList<>();
        for (Rec p : s.recs("productSpecialList")) {
            Rec item = p.deepCopy();
            item.put("id", s.str("id"));
            item.put("progressRatio", p.dbl("totalNum") == 0 ? 0.0 : p.dbl("soldNum") / p.dbl("totalNum"));
            item.put("specialStatus", p.lng("soldNum") >= p.lng("totalNum") ? 2 : status);
            list.add(item);
        }
        return Rec.of("special", special, "productSpecialList", list);
    }
}
