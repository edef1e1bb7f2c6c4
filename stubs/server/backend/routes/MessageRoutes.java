// Stand-in for the Leliang backend (test support, not the real server): messages, help topics and invites (api-contract §9, §10).
package backend.routes;

import backend.Rec;
import backend.Reply;
import backend.Request;
import backend.Routes;
import backend.Store;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Messages are kept per user (userNo) with msg_status "0" unread / "1" read and a deleted flag; lists are
 * newest first and leave deleted ones out (the counts are in CountRoutes). A help answer takes one vote per
 * user: a second one is refused. Invite records: one row per friend the user invited (users whose
 * recommendUserNo is the user's userNo) or earned growth money from (growthJinRecords, by nickname).
 */
public class MessageRoutes extends Routes {

    @Override
    protected void register() {
        on("queryMessage.html", this::messages);
        on("changeMsgStatus.html", r -> { message(r).put("msg_status", "1"); return okMsg("消息已读"); });
        on("invalidMesStatus.html", r -> { message(r).put("deleted", true); return okMsg("删除成功"); });
        on("user/query_parentHelp.html", r -> ok(Rec.of("parentHelpData", help(r, "0"))));
        on("user/query_childHelp.html", r -> ok(Rec.of("childHelpData", help(r, r.text("helpParentId")))));
        on("user/queryQuestionVoting.html", this::vote);
        on("user/saveQuestionVoting.html", this::saveVote);
        on("invite_friend_code.html", r -> ok(Rec.of("QRcode", store.img("qr_" + requireUser(r, "userNo").str("userNo") + ".png"))));
        on("invite_friend_record.html", this::invites);
    }

    // ---- messages ----

    private Reply messages(Request r) {
        Rec u = requireUser(r, "userno", "userNo");
        String type = need(r, "noticeType", "缺少消息类型");
        List<Rec> mine = new ArrayList<>();
        for (Rec m : store.where("messages", "userNo", u.str("userNo")))
            if (m.is("noticeType", type) && !m.bool("deleted")) mine.add(m);
        mine.sort((a, b) -> Long.compare(b.lng("createTime"), a.lng("createTime")));
        List<Rec> data = new ArrayList<>();
        for (Rec m : page(mine, r, "page", "pageNum", 15)) {
            String when = time(m.get("createTime"));
            if (type.equals("2")) {
                data.add(Rec.of("sendDatetime", when, "msgContent", m.str("msg_content"), "id", m.str("id"),
                        "logisticsCompany", m.str("logisticsCompany", ""), "productName", m.str("productName", ""),
                        "wayBillNo", m.str("wayBillNo", ""), "productPic", m.str("productPic", ""),
                        "msg_status", m.str("msg_status"), "orderId", m.str("orderId")));
            } else if (type.equals("5")) {
                data.add(Rec.of("msg_id", m.str("id"), "username", m.str("fromNickname", ""), "msg_flag", m.str("msg_flag", ""),
                        "hand_pic", m.str("fromHandpic", ""), "create_time", when, "comment_content", m.str("msg_content"),
                        "topic_id", m.str("topicId"), "msg_status", m.str("msg_status"), "topic_title", m.str("topicTitle", "")));
            } else {
                data.add(Rec.of("send_datetime", when, "msg_content", m.str("msg_content"), "msg_title", m.str("msg_title"),
                        "id", m.str("id"), "msg_status", m.str("msg_status"), "msg_flag", m.str("msg_flag", "")));
            }
        }
        return ok(data);
    }

    /** The message named by "id" that is not deleted, or halts with fail(1, "消息不存在"). */
    private Rec message(Request r) {
        Rec m = store.find("messages", "id", r.text("id"));
        if (m == null || m.bool("deleted")) throw halt(fail(1, "消息不存在"));
        return m;
    }

    // ---- help ----

    /** The topics under the parent id, paged by page/num when sent. */
    private List<Rec> help(Request r, String parentId) {
        List<Rec> all = new ArrayList<>();
        Rec p = store.find("helpTopics", "id", parentId);
        for (Rec t : store.where("helpTopics", "helpParentId", parentId))
            all.add(t.pick("id", "helpName", "helpContext", "helpParentId", "levelId", "helpLevel", "useful", "useless")
                    .with("helpParentName", p == null ? "" : p.str("helpName")));
        return r.has("page") ? page(all, r, "page", "num", 10) : all;
    }

    private Rec userVote(Rec u, String helpId) {
        for (Rec v : store.where("helpVotes", "userNo", u.str("userNo"))) if (v.is("helpCenterId", helpId)) return v;
        return null;
    }

    private Reply vote(Request r) {
        Rec v = userVote(requireUser(r, "userNo"), r.text("helpCenterId"));
        return ok(Rec.of("helpCenterFeedback", v == null ? null : v.pick("id", "helpCenterId", "useful", "useless")
                .with("votingUserNo", v.str("userNo")).with("votingTime", time(v.get("votingTime")))));
    }

    private Reply saveVote(Request r) {
        Rec u = requireUser(r, "userNo");
        Rec topic = store.find("helpTopics", "id", r.text("helpCenterId"));
        if (topic == null || topic.is("helpParentId", "0")) return fail(1, "问题不存在");
        if (userVote(u, topic.str("id")) != null) return fail(1, "您已评价过该问题");
        int useful = r.intParam("useful", 0) == 1 ? 1 : 0, useless = 1 - useful;
        store.insert("helpVotes", "id", Rec.of("helpCenterId", topic.lng("id"), "userNo", u.str("userNo"),
                "useful", useful, "useless", useless, "votingTime", System.currentTimeMillis()));
        topic.put("useful", topic.integer("useful") + useful);
        topic.put("useless", topic.integer("useless") + useless);
        return okMsg("感谢您的评价");
    }

    // ---- invites ----

    private Reply invites(Request r) {
        Rec u = requireUser(r, "userNo");
        Map<String, Rec> rows = new LinkedHashMap<>();
        for (Rec f : store.where("users", "recommendUserNo", u.str("userNo"))) friend(rows, f.str("nickname", f.str("phone")));
        for (Rec x : store.where("growthJinRecords", "userNo", u.str("userNo"))) {
            Rec row = friend(rows, x.str("nickname"));
            row.put("totalConsumption", row.dbl("totalConsumption") + x.dbl("orderAccount"));
            row.put("rewardAmount", row.dbl("rewardAmount") + x.dbl("reward"));
            row.put("rewardRatio", Math.round(x.dbl("rebateRate") * 100) + "%");
        }
        List<Rec> data = new ArrayList<>();
        for (Rec row : page(new ArrayList<>(rows.values()), r, "page", "num", 20)) {
            Rec f = store.find("users", "nickname", row.str("nickname"));
            data.add(row.with("totalCount", String.valueOf(rows.size()))
                    .with("recommendNumber", String.valueOf(f == null ? 0 : store.where("users", "recommendUserNo", f.str("userNo")).size()))
                    .with("totalConsumption", Store.money(row.dbl("totalConsumption"))).with("rewardAmount", Store.money(row.dbl("rewardAmount"))));
        }
        return ok(data);
    }

    private static Rec friend(Map<String, Rec> rows, String nickname) {
        return rows.computeIfAbsent(nickname, n -> Rec.of("nickname", n, "totalConsumption", 0.0, "rewardAmount", 0.0, "rewardRatio", "0%"));
    }
}
