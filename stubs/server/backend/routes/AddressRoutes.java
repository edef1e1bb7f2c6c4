// Stand-in for the Leliang backend (test support, not the real server): delivery addresses (api-contract §5).
package backend.routes;

import backend.Rec;
import backend.Reply;
import backend.Request;
import backend.Routes;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of "addresses" hold the area as display text in province, city and district; the app reads them back as
 * provinceId, cityId and districtId (see {@link #view}). Each user with addresses has exactly one default: the
 * first address added, or the first left after the default is removed.
 */
public class AddressRoutes extends Routes {

    @Override
    protected void register() {
        on("user/query_address.html", this::query);
        on("user/remove_address.html", this::remove);
        on("user/set_default_address.html", this::setDefault);
        on("user/add_address.html", r -> save(r, null));
        on("user/edit_address.html", r -> save(r, r.text("addressId")));
    }

    /** An address row as the app's entity.Address reads it (ifDefault a number). */
    public static Rec view(Rec a) {
        return Rec.of("id", a.str("id"), "name", a.str("name"), "phone", a.str("phone"), "address", a.str("address"),
                "provinceId", a.str("province", ""), "cityId", a.str("city", ""), "districtId", a.str("district", ""),
                "ifDefault", a.integer("ifDefault"));
    }

    /** data.addressList, absent when the user has none. */
    private Reply query(Request r) {
        Rec u = requireUser(r, "userId", "token");
        List<Rec> list = new ArrayList<>();
        for (Rec a : store.where("addresses", "userId", u.get("id"))) list.add(view(a));
        return ok(list.isEmpty() ? new Rec() : Rec.of("addressList", list));
    }

    private Rec own(Request r, Rec u, String id) {
        Rec a = store.find("addresses", "id", id);
        if (a == null || !a.is("userId", u.get("id"))) throw halt(fail(1, "收货地址不存在"));
        return a;
    }

    private Reply remove(Request r) {
        Rec u = requireUser(r, "userId", "token");
        Rec a = own(r, u, r.text("addressId"));
        store.table("addresses").remove(a);
        List<Rec> left = store.where("addresses", "userId", u.get("id"));
        if (a.integer("ifDefault") == 1 && !left.isEmpty()) left.get(0).put("ifDefault", 1);
        return ok(null, "删除成功");
    }

    private Reply setDefault(Request r) {
        Rec u = requireUser(r, "userId", "token");
        Rec a = own(r, u, r.text("addressId"));
        for (Rec x : store.where("addresses", "userId", u.get("id"))) x.put("ifDefault", x == a ? 1 : 0);
        return ok(null, "设置默认地址成功");
    }

    /** Adds (id null) or edits an address; every field but the district is required. */
    private Reply save(Request r, String id) {
        Rec u = requireUser(r, "userId", "token");
        String name = need(r, "username", "请输入收货人姓名"), phone = need(r, "phone", "请输入手机号码");
        String city = need(r, "cityId", "请选择所在地区"), detail = need(r, "detailedAddress", "请输入详细地址");
        if (!phone.matches("1\\d{10}")) return fail(1, "请输入正确的手机号码");
        Rec a = id == null ? new Rec() : own(r, u, id);
        a.with("userId", u.get("id")).with("name", name).with("phone", phone).with("province", r.text("provinceId"))
                .with("city", city).with("district", r.text("districtId")).with("address", detail);
        if (id != null) return ok(null, "修改成功");
        a.put("ifDefault", store.where("addresses", "userId", u.get("id")).isEmpty() ? 1 : 0);
        store.insert("addresses", "id", a);
        return ok(null, "添加成功");
    }
}
