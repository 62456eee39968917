/*
 * Stand-in backend (see BackendServer): goods detail, the users' goods collections, the share info of a good and
 * the auto-send queue (发单). The catalogue is the plain list "goods" of goods.json, which other data points at by id.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class GoodsApi {
    private static final String[] SHARED = {"id", "type", "title", "origin_price", "price", "coupon_money", "commission",
            "tkl", "coupon_url", "recommend", "images"};

    static void register(BackendServer server) {
        server.route("GET", "/api/goods/detail", r -> {
            Map<String, Object> good = good(r);
            Map<String, Object> user = r.userOrNull();
            Map<String, Object> data = withAddresses(r, good);
            data.put("collection", user != null && collection(r.server, user, good) != null ? "1" : "0");
            return data;
        });
        server.route("POST", "/api/goods/collect", r -> {
            Map<String, Object> user = r.user();
            Map<String, Object> good = good(r);
            Map<String, Object> row = collection(r.server, user, good);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("collection", row == null ? "1" : "0");
            if (row != null) {
                r.server.table("goods_collections").remove(row);
                return new BackendServer.Message("已取消收藏", data);
            }
            row = new LinkedHashMap<>();
            row.put("user_id", user.get("id"));
            row.put("goods_id", good.get("id"));
            r.server.table("goods_collections").add(row);
            return new BackendServer.Message("收藏成功", data);
        });
        server.route("GET", "/api/goods/share", r -> {
            Map<String, Object> good = withAddresses(r, good(r));
            Map<String, Object> data = new LinkedHashMap<>();
            for (String key : SHARED) {
                data.put(key, good.get(key));
            }
            data.put("download_url", r.absolute(BackendServer.asMap(r.server.db.get("goods_share")).get("download_url")));
            return data;
        });
        // 1 排队: the end of the user's queue; 2 插队: the head of it; 3 朋友圈: the end of the user's moments queue.
        server.route("POST", "/api/goods/send", r -> {
            Map<String, Object> user = r.user();
            Map<String, Object> good = good(r);
            int sendType = r.intParam("send_type", 0);
            if (sendType < 1 || sendType > 3) {
                throw new BackendServer.ApiError(1, "发单方式不对");
            }
            String target = sendType == 3 ? "moments" : "group";
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", r.server.nextId("goods_send_queue"));
            row.put("user_id", user.get("id"));
            row.put("goods_id", good.get("id"));
            row.put("target", target);
            row.put("content", r.required("content", "文案不能为空"));
            row.put("images", r.param("images"));
            List<Map<String, Object>> queue = r.server.table("goods_send_queue");
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> other : queue) {
                if (other.get("user_id").equals(user.get("id")) && target.equals(other.get("target"))) {
                    mine.add(other);
                }
            }
            if (sendType == 2 && !mine.isEmpty()) {
                queue.add(queue.indexOf(mine.get(0)), row);
                return new BackendServer.Message("已插队，第1位发送", row);
            }
            queue.add(row);
            return new BackendServer.Message((sendType == 3 ? "已加入朋友圈队列，第" : "已加入发单队列，第")
                    + (mine.size() + 1) + "位发送", row);
        });
    }

    private static Map<String, Object> good(BackendServer.Request r) throws BackendServer.ApiError {
        Map<String, Object> good = r.server.find("goods", "id", r.param("id"));
        String type = r.param("type");
        if (good == null || !(type.isEmpty() || type.equals(String.valueOf(good.get("type"))))) {
            throw new BackendServer.ApiError(1, "商品不存在");
        }
        return good;
    }

    private static Map<String, Object> collection(BackendServer server, Map<String, Object> user, Map<String, Object> good) {
        for (Map<String, Object> row : server.table("goods_collections")) {
            if (row.get("user_id").equals(user.get("id")) && row.get("goods_id").equals(good.get("id"))) {
                return row;
            }
        }
        return null;
    }

    /** A copy of the good whose stored paths are loadable addresses. */
    static Map<String, Object> withAddresses(BackendServer.Request r, Map<String, Object> good) {
        Map<String, Object> copy = new LinkedHashMap<>(good);
        for (String key : new String[]{"thumb", "shop_logo", "shop_url", "coupon_url"}) {
            copy.put(key, r.absolute(good.get(key)));
        }
        List<Object> images = new ArrayList<>();
        for (Object image : (List<?>) good.get("images")) {
            images.add(r.absolute(image));
        }
        copy.put("images", images);
        return copy;
    }
}
