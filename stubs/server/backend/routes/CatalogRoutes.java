// Stand-in for the Leliang backend (test support, not the real server): catalogue endpoints.
package backend.routes;

import backend.Rec;
import backend.Reply;
import backend.Request;
import backend.Routes;

import java.util.ArrayList;
import java.util.List;

public class CatalogRoutes extends Routes {

    @Override
    protected void register() {
        on("queryAllCategory.html", this::allCategories);
    }

    /** E1 list of CategoryBean {categoryNo, name, logo}. */
    private Reply allCategories(Request r) {
        List<Rec> list = new ArrayList<>();
        for (Rec c : store.table("categories")) {
            list.add(Rec.of("categoryNo", c.integer("categoryNo"), "name", c.str("name"), "logo", c.str("icon")));
        }
        return okList(list);
    }
}
