/*
 * Stand-in backend (see BackendServer): the goods search over the catalogue "goods" (goods.json). A good matches
 * when its title or shop name holds the keyword (any good for no keyword) and its type is of the platform: tb 淘宝
 * (11, 12), jd 京东 (21), pdd 拼多多 (31). Sorts: none (the catalogue's order), commission, coupon (coupon_money),
 * rate (commission / price), price (after coupon) or sales, each with _asc or _desc. Pages of 10, from 1.
 */
package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

class SearchApi {
    private static final int PAGE_SIZE = 10;

    static void register(BackendServer server) {
        server.route("GET", "/api/goods/search", r -> {
            List<String> types = types(r.param("platform"));
            Comparator<Map<String, Object>> order = order(r.param("sort"));
            String keyword = r.param("keyword").trim().toLowerCase();
            int page = r.intParam("page", 1);
            if (page < 1) {
                throw new BackendServer.ApiError(1, "page格式不对");
            }
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> good : r.server.table("goods")) {
                String text = (good.get("title") + " " + good.get("shop_name")).toLowerCase();
                if (types.contains(String.valueOf(good.get("type"))) && text.contains(keyword)) {
                    found.add(good);
                }
            }
            if (order != null) {
                found.sort(order);
            }
            List<Object> data = new ArrayList<>();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(found.size(), page * PAGE_SIZE); i++) {
                data.add(GoodsApi.withAddresses(r, found.get(i)));
            }
            return data;
        });
    }

    private static List<String> types(String platform) throws BackendServer.ApiError {
        switch (platform) {
            case "tb":
                return Arrays.asList("11", "12");
            case "jd":
                return Arrays.asList("21");
            case "pdd":
                return Arrays.asList("31");
            default:
                throw new BackendServer.ApiError(1, "没有这个平台");
        }
    }

    /** The order of a sort, or null for none; ties keep the catalogue's order. */
    private static Comparator<Map<String, Object>> order(String sort) throws BackendServer.ApiError {
        if (sort.isEmpty()) {
            return null;
        }
        int cut = sort.lastIndexOf('_');
        Comparator<Map<String, Object>> order;
        switch (cut < 0 ? sort : sort.substring(0, cut)) {
            case "commission":
                order = Comparator.comparingDouble(g -> number(g, "commission"));
                break;
            case "coupon":
                order = Comparator.comparingDouble(g -> number(g, "coupon_money"));
                break;
            case "rate":
                order = Comparator.comparingDouble(g -> number(g, "commission") / number(g, "price"));
                break;
            case "price":
                order = Comparator.comparingDouble(g -> number(g, "price"));
                break;
            case "sales":
                order = Comparator.comparingDouble(g -> number(g, "sales"));
                break;
            default:
                throw new BackendServer.ApiError(1, "没有这种排序");
        }
        switch (sort.substring(cut + 1)) {
            case "asc":
                return order;
            case "desc":
                return order.reversed();
            default:
                throw new BackendServer.ApiError(1, "没有这种排序");
        }
    }

    private static double number(Map<String, Object> good, String key) {
        return Double.parseDouble(String.valueOf(good.get(key)));
    }
}
