/*
 * Stand-in backend (see BackendServer): the short videos. Feeds by type (0 collected by me, 1 of authors I follow,
 * 2 recommended, 3 mine), newest first, three a page; like, collect and follow toggles of the signed-in user;
 * comments (newest first, ten a page), shares, watched-to-the-end records, what a share shows, and deleting my
 * own video with its comments, likes and collections. Counts of likes, collections and comments are counted from
 * their tables, so every list shows the latest state.
 */
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

class VideoApi {
    private static final int PAGE_SIZE = 3;
    private static final int COMMENT_PAGE_SIZE = 10;

    static void register(BackendServer server) {
        server.route("GET", "/api/video/list", r -> {
            int type = r.intParam("type", 2);
            Map<String, Object> me = type == 2 ? r.userOrNull() : r.user();
            List<Map<String, Object>> videos = new ArrayList<>();
            for (Map<String, Object> video : r.server.table("videos")) {
                if (type == 2 || type == 0 && has(r, "video_collections", me, video)
                        || type == 1 && follows(r, me, video.get("user_id"))
                        || type == 3 && same(video.get("user_id"), me.get("id"))) {
                    videos.add(video);
                }
            }
            if (type == 0) {
                videos.sort((a, b) -> index(r, me, b) - index(r, me, a));
            } else {
                videos.sort((a, b) -> (int) b.get("id") - (int) a.get("id"));
            }
            List<Object> page = new ArrayList<>();
            int from = (r.intParam("page", 1) - 1) * PAGE_SIZE;
            for (int i = Math.max(from, 0); i < Math.min(from + PAGE_SIZE, videos.size()); i++) {
                page.add(item(r, me, videos.get(i)));
            }
            return page;
        });
        server.route("POST", "/api/video/delete", r -> {
            Map<String, Object> me = r.user();
            Map<String, Object> video = video(r);
            if (!same(video.get("user_id"), me.get("id"))) {
                throw new BackendServer.ApiError(1, "只能删除自己的视频");
            }
            r.server.table("videos").remove(video);
            for (String table : new String[] {"video_comments", "video_likes", "video_collections"}) {
                r.server.table(table).removeIf(row -> same(row.get("video_id"), video.get("id")));
            }
            return new BackendServer.Message("删除成功", null);
        });
        server.route("POST", "/api/video/like", r -> {
            boolean liked = toggle(r, "video_likes", video(r));
            return new BackendServer.Message(liked ? "点赞成功" : "已取消点赞", null);
        });
        server.route("POST", "/api/video/collect", r -> {
            boolean collected = toggle(r, "video_collections", video(r));
            return new BackendServer.Message(collected ? "收藏成功" : "已取消收藏", null);
        });
        server.route("POST", "/api/video/focus", r -> {
            Map<String, Object> me = r.user();
            Object author = video(r).get("user_id");
            boolean unfollowed = r.server.table("video_follows").removeIf(f -> same(f.get("user_id"), me.get("id"))
                    && same(f.get("author_id"), author));
            if (!unfollowed) {
                r.server.table("video_follows").add(row("user_id", me.get("id"), "author_id", author));
            }
            return new BackendServer.Message(unfollowed ? "已取消关注" : "关注成功", null);
        });
        server.route("POST", "/api/video/comment", r -> {
            Map<String, Object> me = r.user();
            Map<String, Object> video = video(r);
            String content = r.required("content", "请输入评论内容");
            r.server.table("video_comments").add(row("id", r.server.nextId("video_comments"), "video_id", video.get("id"),
                    "user_id", me.get("id"), "content", content,
                    "created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())));
            return new BackendServer.Message("评论成功", null);
        });
        server.route("GET", "/api/video/comments", r -> {
            Object id = video(r).get("id");
            List<Map<String, Object>> comments = new ArrayList<>();
            for (Map<String, Object> comment : r.server.table("video_comments")) {
                if (same(comment.get("video_id"), id)) {
                    comments.add(0, comment);
                }
            }
            List<Object> page = new ArrayList<>();
            int from = (r.intParam("page", 1) - 1) * COMMENT_PAGE_SIZE;
            for (int i = Math.max(from, 0); i < Math.min(from + COMMENT_PAGE_SIZE, comments.size()); i++) {
                Map<String, Object> comment = comments.get(i);
                Map<String, Object> user = r.server.find("users", "id", comment.get("user_id"));
                page.add(row("avatar", r.absolute(user.get("avatar")), "nickname", user.get("nickname"),
                        "content", comment.get("content"), "created_at", comment.get("created_at")));
            }
            return page;
        });
        server.route("POST", "/api/video/share", r -> {
            r.user();
            Map<String, Object> video = video(r);
            video.put("shares", (int) video.get("shares") + 1);
            return null;
        });
        server.route("POST", "/api/video/complete", r -> {
            Map<String, Object> me = r.user();
            Map<String, Object> video = video(r);
            if (!has(r, "video_plays", me, video)) {
                r.server.table("video_plays").add(row("user_id", me.get("id"), "video_id", video.get("id")));
            }
            return null;
        });
        server.route("GET", "/api/user/invitation", r -> {
            r.user();
            Map<String, Object> data = new LinkedHashMap<>(BackendServer.asMap(r.server.db.get("invitation")));
            List<Object> images = new ArrayList<>();
            for (Object image : (List<?>) data.get("img")) {
                images.add(r.absolute(image));
            }
            data.put("img", images);
            data.put("appDownLogo", r.absolute(data.get("appDownLogo")));
            data.put("downloadUrl", r.absolute(data.get("downloadUrl")));
            return data;
        });
    }

    private static Map<String, Object> video(BackendServer.Request r) throws BackendServer.ApiError {
        Map<String, Object> video = r.server.find("videos", "id", r.param("id"));
        if (video == null) {
            throw new BackendServer.ApiError(1, "视频不存在");
        }
        return video;
    }

    /** Adds or removes the user's row for the video in a table; true when it is there now. */
    private static boolean toggle(BackendServer.Request r, String table, Map<String, Object> video) throws BackendServer.ApiError {
        Map<String, Object> me = r.user();
        if (r.server.table(table).removeIf(mine(me, video))) {
            return false;
        }
        r.server.table(table).add(row("user_id", me.get("id"), "video_id", video.get("id")));
        return true;
    }

    private static Predicate<Map<String, Object>> mine(Map<String, Object> me, Map<String, Object> video) {
        return row -> me != null && same(row.get("user_id"), me.get("id")) && same(row.get("video_id"), video.get("id"));
    }

    private static boolean has(BackendServer.Request r, String table, Map<String, Object> me, Map<String, Object> video) {
        return r.server.table(table).stream().anyMatch(mine(me, video));
    }

    /** Where the user's collection of the video stands in the collections table (later collected, later). */
    private static int index(BackendServer.Request r, Map<String, Object> me, Map<String, Object> video) {
        List<Map<String, Object>> rows = r.server.table("video_collections");
        for (int i = 0; i < rows.size(); i++) {
            if (mine(me, video).test(rows.get(i))) {
                return i;
            }
        }
        return -1;
    }

    private static boolean follows(BackendServer.Request r, Map<String, Object> me, Object author) {
        return me != null && r.server.table("video_follows").stream()
                .anyMatch(f -> same(f.get("user_id"), me.get("id")) && same(f.get("author_id"), author));
    }

    private static long count(BackendServer.Request r, String table, Object videoId) {
        return r.server.table(table).stream().filter(row -> same(row.get("video_id"), videoId)).count();
    }

    /** A video as the feeds read it, with its author, counts, the user's flags and its goods. */
    private static Map<String, Object> item(BackendServer.Request r, Map<String, Object> me, Map<String, Object> video) {
        Object id = video.get("id");
        Map<String, Object> author = r.server.find("users", "id", video.get("user_id"));
        List<Object> goods = new ArrayList<>();
        for (Object goodsId : (List<?>) video.get("goods")) {
            Map<String, Object> good = r.server.find("goods", "id", goodsId);
            if (good != null) {
                goods.add(row("id", good.get("id"), "title", good.get("title"), "thumb", r.absolute(good.get("thumb")),
                        "origin_price", good.get("origin_price"), "type", good.get("type")));
            }
        }
        return row("id", id, "link", r.absolute(video.get("link")), "image", r.absolute(video.get("image")),
                "remark", video.get("remark"), "time", video.get("time"), "price", video.get("price"),
                "nickname", author.get("nickname"), "avatar", r.absolute(author.get("avatar")), "mobile", author.get("mobile"),
                "likes", count(r, "video_likes", id), "comments", count(r, "video_comments", id),
                "collections", count(r, "video_collections", id), "shares", video.get("shares"),
                "like", flag(has(r, "video_likes", me, video)), "collection", flag(has(r, "video_collections", me, video)),
                "focus", flag(follows(r, me, video.get("user_id"))), "goodsList", goods);
    }

    private static String flag(boolean on) {
        return on ? "1" : "0";
    }

    private static boolean same(Object a, Object b) {
        return String.valueOf(a).equals(String.valueOf(b));
    }

    private static Map<String, Object> row(Object... keysAndValues) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            row.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return row;
    }
}
