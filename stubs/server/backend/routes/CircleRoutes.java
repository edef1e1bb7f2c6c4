// Stand-in for the Leliang backend (test support, not the real server): circles and community endpoints (api-contract §8).
package backend.routes;

import backend.Rec;
import backend.Reply;
import backend.Request;
import backend.Routes;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Tables (seed/community.json): forumBanners, circles, circleMembers {circleId, userId}, topics {topicId, circleId,
 * userId, title, content, pictures, sense (a life tip), deleted, createTime}, topicComments {commentId, topicId, userId,
 * content, createTime}, topicPraises and topicCollections {topicId, userId}. Lists are newest first. Searches match a
 * circle (title, description) or a topic (title, content) holding every word sent in searchContent.
 */
public class CircleRoutes extends Routes {

    @Override
    protected void register() {
        on("Circle/forumHome.html", this::home);
        on("Circle/getAllCircles.html", r -> okList(page(circles(r, store.table("circles")), r, "page", "num", 15)));
        on("Circle/getCollectInfo.html", this::collectInfo);
        on("Circle/getCircleDetail.html", this::circleDetail);
        on("Circle/getTopicList.html", this::topicList);
        on("Circle/getTopicDetail.html", this::topicDetail);
        on("Circle/getAllComments.html", this::allComments);
        on("Circle/publishTopicComment.html", this::comment);
        on("Circle/clickPraise.html", r -> mark(r, "topicPraises", true, "点赞成功", "您已经点过赞了"));
        on("Circle/cancelPraise.html", r -> mark(r, "topicPraises", false, "已取消点赞", "您还没有点赞"));
        on("Circle/collectTopic.html", r -> mark(r, "topicCollections", true, "收藏成功", "您已经收藏过了"));
        on("Circle/cancelCollectTopic.html", r -> mark(r, "topicCollections", false, "已取消收藏", "您还没有收藏"));
        on("Circle/delTopic.html", this::delete);
        on("Circle/joinCircle.html", r -> follow(r, true));
        on("Circle/cacelAttCircle.html", r -> follow(r, false));
        on("Circle/topicSearchInfo.html", this::search);
        on("Circle/topicSearch.html", this::hints);
        on("Circle/uploadTopic.html", this::upload);
    }

    // ---- lists ----

    private Reply home(Request r) {
        List<Rec> banners = new ArrayList<>();
        for (Rec b : store.table("forumBanners")) banners.add(b.pick("forumBannerURL"));
        List<Rec> tips = new ArrayList<>();
        for (Rec t : topics(null)) if (t.bool("sense") && tips.size() < 3) tips.add(t);
        return ok(Rec.of("forumBannerList", banners, "circle", circles(r, store.table("circles")), "circle_LLK", topicRecs(r, tips)));
    }

    /** type 1: my circles; 2: my topics; 3: collected topics; 4: collected life tips; 5: topics I commented on. */
    private Reply collectInfo(Request r) {
        Rec u = requireUser(r, "userId");
        String type = r.text("type");
        if ("1".equals(type)) {
            List<Rec> mine = new ArrayList<>();
            for (Rec c : store.table("circles")) if (member(c.get("circleId"), u.get("id"))) mine.add(c);
            return okList(page(circles(r, mine), r, "page", "num", 15));
        }
        List<Rec> list = new ArrayList<>();
        for (Rec t : topics(null)) {
            boolean in = "2".equals(type) ? t.is("userId", u.get("id"))
                    : "3".equals(type) ? !t.bool("sense") && has("topicCollections", t, u)
                    : "4".equals(type) ? t.bool("sense") && has("topicCollections", t, u)
                    : "5".equals(type) && has("topicComments", t, u);
            if (in) list.add(t);
        }
        return okList(page(topicRecs(r, list), r, "page", "num", 10));
    }

    private Reply circleDetail(Request r) {
        Rec c = store.find("circles", "circleId", r.text("circleId"));
        if (c == null) return fail(1, "圈子不存在");
        return ok(circles(r, List.of(c)).get(0).with("circleDesc", c.str("circleDesc")).with("circleDetails", c.str("circleDetails")));
    }

    /** type 0: the topics of circleId; type 1: the life tips of every circle. */
    private Reply topicList(Request r) {
        List<Rec> list = new ArrayList<>();
        for (Rec t : topics(null)) {
            if ("1".equals(r.text("type")) ? t.bool("sense") : t.is("circleId", r.text("circleId"))) list.add(t);
        }
        return okList(page(topicRecs(r, list), r, "page", "num", 10));
    }

    private Reply topicDetail(Request r) {
        Rec t = topic(r);
        List<Rec> comments = comments(t);
        return ok(topicRecs(r, List.of(t)).get(0).with("commentList", comments.subList(0, Math.min(3, comments.size()))));
    }

    private Reply allComments(Request r) {
        return okList(page(comments(topic(r)), r, "page", "num", 10));
    }

    // ---- writes ----

    private Reply comment(Request r) {
        Rec u = requireUser(r, "userId");
        Rec t = topic(r);
        String content = need(r, "content", "评论内容不能为空");
        store.insert("topicComments", "commentId", Rec.of("topicId", t.get("topicId"), "userId", u.get("id"),
                "content", content, "createTime", System.currentTimeMillis()));
        return okMsg("评论成功");
    }

    /** Adds (on) or removes the user's row for the topic in a praise or collection table. */
    private Reply mark(Request r, String table, boolean on, String done, String already) {
        Rec u = requireUser(r, "userId");
        Rec t = topic(r);
        if (has(table, t, u) == on) return fail(1, already);
        if (on) store.insert(table, null, Rec.of("topicId", t.get("topicId"), "userId", u.get("id")));
        else store.table(table).removeIf(x -> x.is("topicId", t.get("topicId")) && x.is("userId", u.get("id")));
        return okMsg(done);
    }

    private Reply delete(Request r) {
        Rec u = requireUser(r, "userId");
        Rec t = topic(r);
        if (!t.is("userId", u.get("id"))) return fail(1, "只能删除自己的帖子");
        t.put("deleted", true);
        return okMsg("删除成功");
    }

    private Reply follow(Request r, boolean on) {
        Rec u = requireUser(r, "userId");
        Rec c = store.find("circles", "circleId", r.text("circleId"));
        if (c == null) return fail(1, "圈子不存在");
        if (member(c.get("circleId"), u.get("id")) == on) return fail(1, on ? "您已经关注了该圈子" : "您还没有关注该圈子");
        if (on) store.insert("circleMembers", null, Rec.of("circleId", c.get("circleId"), "userId", u.get("id")));
        else store.table("circleMembers").removeIf(m -> m.is("circleId", c.get("circleId")) && m.is("userId", u.get("id")));
        return okMsg(on ? "关注成功" : "已取消关注");
    }

    /** Multipart: userId, circleId, title, content and the picture files (any part name). */
    private Reply upload(Request r) {
        Rec u = requireUser(r, "userId");
        Rec c = store.find("circles", "circleId", r.text("circleId"));
        if (c == null) return fail(1, "圈子不存在");
        String title = need(r, "title", "请输入标题"), content = need(r, "content", "请输入内容");
        List<Object> pictures = new ArrayList<>();
        for (Request.FilePart f : r.files) {
            String name = f.filename == null ? "" : f.filename.toLowerCase();
            pictures.add(store.saveUpload(f.bytes, name.endsWith(".png") ? ".png" : ".jpg"));
        }
        store.insert("topics", "topicId", Rec.of("circleId", c.get("circleId"), "userId", u.get("id"), "title", title,
                "content", content, "pictures", pictures, "sense", false, "deleted", false, "createTime", System.currentTimeMillis()));
        return okMsg("发布成功");
    }

    // ---- search ----

    private Reply search(Request r) {
        String words = need(r, "searchContent", "请输入搜索内容");
        List<Rec> cs = new ArrayList<>(), ts = new ArrayList<>();
        for (Rec c : store.table("circles")) if (matches(words, c.str("circleTitle", "") + c.str("circleDesc", ""))) cs.add(c);
        for (Rec t : topics(null)) if (matches(words, t.str("title", "") + t.str("content", ""))) ts.add(t);
        return ok(Rec.of("circleList", circles(r, cs), "topicList", topicRecs(r, ts)));
    }

    private Reply hints(Request r) {
        List<Rec> out = new ArrayList<>();
        for (Rec c : store.table("circles")) {
            if (matches(r.text("searchContent"), c.str("circleTitle", ""))) out.add(c.pick("circleId", "circleTitle"));
        }
        return okList(out);
    }

    private static boolean matches(String words, String text) {
        if (words.trim().isEmpty()) return false;
        for (String w : words.trim().split("\\s+")) if (!text.contains(w)) return false;
        return true;
    }

    // ---- rows as the app reads them ----

    /** The topic named by topicId (not deleted), or halts with fail(1). */
    private Rec topic(Request r) {
        Rec t = store.find("topics", "topicId", r.text("topicId"));
        if (t == null || t.bool("deleted")) throw halt(fail(1, "帖子不存在或已删除"));
        return t;
    }

    /** The topics not deleted, newest first (of one circle when circleId is given). */
    private List<Rec> topics(Object circleId) {
        List<Rec> out = new ArrayList<>();
        for (Rec t : store.table("topics")) if (!t.bool("deleted") && (circleId == null || t.is("circleId", circleId))) out.add(t);
        out.sort(Comparator.comparingLong((Rec t) -> t.lng("createTime")).reversed());
        return out;
    }

    private boolean member(Object circleId, Object userId) {
        for (Rec m : store.where("circleMembers", "circleId", circleId)) if (m.is("userId", userId)) return true;
        return false;
    }

    /** Whether the user has a row for the topic in the table (praises, collections, comments). */
    private boolean has(String table, Rec t, Rec u) {
        if (u == null) return false;
        for (Rec x : store.where(table, "topicId", t.get("topicId"))) if (x.is("userId", u.get("id"))) return true;
        return false;
    }

    /** CommunicationBean.InterestBean rows; isFollow is "1" when the user sent as userId follows the circle. */
    private List<Rec> circles(Request r, List<Rec> rows) {
        Rec u = store.user(r.text("userId"));
        List<Rec> out = new ArrayList<>();
        for (Rec c : rows) {
            out.add(Rec.of("circleId", c.str("circleId"), "circleTitle", c.str("circleTitle"), "circleIcon", c.str("circleIcon"),
                    "isFollow", u != null && member(c.get("circleId"), u.get("id")) ? "1" : "0",
                    "memberCount", String.valueOf(store.where("circleMembers", "circleId", c.get("circleId")).size()),
                    "topicCount", String.valueOf(topics(c.get("circleId")).size())));
        }
        return out;
    }

    /** CircleTopicBean rows for the user sent as userId. */
    private List<Rec> topicRecs(Request r, List<Rec> rows) {
        Rec u = store.user(r.text("userId"));
        List<Rec> out = new ArrayList<>();
        for (Rec t : rows) {
            Rec c = store.find("circles", "circleId", t.get("circleId"));
            Rec author = store.user(t.str("userId"));
            out.add(Rec.of("topicId", t.str("topicId"), "circleId", t.str("circleId"),
                    "circleTitle", c == null ? "" : c.str("circleTitle"),
                    "isFollow", u != null && member(t.get("circleId"), u.get("id")) ? "1" : "0",
                    "title", t.str("title"), "content", t.str("content"), "pictures", t.list("pictures"),
                    "userName", name(author), "handPic", author == null ? "" : author.str("handpic", ""),
                    "createTime", time(t.get("createTime")),
                    "commentCount", String.valueOf(store.where("topicComments", "topicId", t.get("topicId")).size()),
                    "zanCount", store.where("topicPraises", "topicId", t.get("topicId")).size(),
                    "isPraise", has("topicPraises", t, u), "isCollect", has("topicCollections", t, u),
                    "isCreate", u != null && t.is("userId", u.get("id"))));
        }
        return out;
    }

    /** CommentListBean rows of the topic, newest first. */
    private List<Rec> comments(Rec t) {
        List<Rec> rows = new ArrayList<>(store.where("topicComments", "topicId", t.get("topicId")));
        rows.sort(Comparator.comparingLong((Rec c) -> c.lng("createTime")).reversed().thenComparing(c -> -c.lng("commentId")));
        List<Rec> out = new ArrayList<>();
        for (Rec c : rows) {
            Rec author = store.user(c.str("userId"));
            out.add(Rec.of("commentId", c.str("commentId"), "userName", name(author), "handPic", author == null ? "" : author.str("handpic", ""),
                    "content", c.str("content"), "createTime", time(c.get("createTime"))));
        }
        return out;
    }

    private static String name(Rec u) {
        if (u == null) return "";
        String n = u.str("nickname", "");
        return n.isEmpty() ? u.str("phone", "") : n;
    }
}
