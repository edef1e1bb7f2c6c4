// Stand-in for the Leliang backend (test support, not the real server): the user's counts and figures (My page badges, module row, unread messages).
package backend.routes;

import backend.Rec;
import backend.Reply;
import backend.Request;
import backend.Routes;

public class CountRoutes extends Routes {

    @Override
    protected void register() {
        on("queryMessageCount.html", this::messageCount);
        on("order/personal/center/statistics", this::orderCount);
        on("queryAppModuleByUser.html", this::appModule);
    }

    /** The My page's module row: the registration gift until the user has received it (then data null). */
    private Reply appModule(Request r) {
        Rec u = requireUser(r, "userno");
        java.util.List<Rec> modules = store.table("appModules");
        return ok(u.bool("ritualReceived") || modules.isEmpty() ? null : modules.get(0));
    }

    /** Unread (msg_status "0"), not deleted messages by noticeType: 1 system, 2 order, 5 circle. */
    private Reply messageCount(Request r) {
        Rec u = requireUser(r, "userNo", "userno");
        int[] n = new int[3];
        for (Rec m : store.where("messages", "userNo", u.str("userNo"))) {
            if (m.bool("deleted") || !m.is("msg_status", "0")) continue;
            int type = m.integer("noticeType");
            if (type == 1) n[0]++;
            else if (type == 2) n[1]++;
            else if (type == 5) n[2]++;
        }
        return ok(Rec.of("systemMsgCount", String.valueOf(n[0]), "orderMsgCount", String.valueOf(n[1]), "circleMsgCount", String.valueOf(n[2])));
    }

    /** E3; userId is the newUserId. */
    private Reply orderCount(Request r) {
        Rec u = store.user(param(r, "userId", "newUserId"));
        if (u == null) return appFail("请先登录");
        int deleted = 0;
        for (Rec o : store.where("orders", "userId", u.get("id"))) if (o.bool("deleted")) deleted++;
        return appOk(Rec.of("waitPayNum", store.orderCount(u, 1), "paySuccessNum", store.orderCount(u, 2),
                "okSendNum", store.orderCount(u, 3), "successNum", store.orderCount(u, 4) + store.orderCount(u, 6),
                "waitPingjiaNum", store.waitCommentCount(u), "cancelNum", store.orderCount(u, 5), "deletedNum", deleted,
                "refundingNum", store.orderCount(u, 8), "refundSuccessNum", store.orderCount(u, 7)));
    }
}
