/*
 * Stand-in backend (see BackendServer): releasing a video. Uploads (the body stored as a file, served back at its
 * address), registering an uploaded video as the user's own (it then shows in VideoApi's feeds), putting goods
 * under it, and the goods to choose from, by source (0 淘宝客: the platforms' goods, 1 线上商城: the mall's), title
 * word and page.
 */
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ReleaseApi {
    private static final int PAGE_SIZE = 6;
    private static final List<String> PLATFORM_TYPES = Arrays.asList("11", "12", "21", "31");

    static void register(BackendServer server) {
        server.route("POST", "/api/upload", r -> {
            r.user();
            if (r.body.length == 0) {
                throw new BackendServer.ApiError(1, "文件为空");
            }
            String name = "upload" + (r.server.files.size() + 1) + "_" + r.param("name").replaceAll("[^A-Za-z0-9._-]", "_");
            r.server.files.put(name, r.body);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("url", r.absolute("/files/" + name));
            return data;
        });
        server.route("POST", "/api/video/release", r -> {
            Map<String, Object> me = r.user();
            Map<String, Object> video = new LinkedHashMap<>();
            video.put("id", r.server.nextId("videos"));
            video.put("user_id", me.get("id"));
            video.put("link", r.required("link", "视频上传失败，请重新发布"));
            video.put("image", r.required("image", "封面上传失败，请重新发布"));
            video.put("remark", r.required("remark", "请输入视频描述"));
            video.put("time", new SimpleDateFormat("MM-dd").format(new Date()));
            video.put("price", "0");
            video.put("shares", 0);
            video.put("goods", new ArrayList<>());
            r.server.table("videos").add(video);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("id", video.get("id"));
            return new BackendServer.Message("发布成功", data);
        });
        server.route("POST", "/api/video/release/goods", r -> {
            Map<String, Object> me = r.user();
            Map<String, Object> video = r.server.find("videos", "id", r.param("id"));
            if (video == null || !String.valueOf(video.get("user_id")).equals(String.valueOf(me.get("id")))) {
                throw new BackendServer.ApiError(1, "视频不存在");
            }
            List<Object> goods = new ArrayList<>();
            for (String id : r.required("goods", "请选择商品").split(",")) {
                Map<String, Object> good = r.server.find("goods", "id", id.trim());
                if (good == null) {
                    throw new BackendServer.ApiError(1, "商品不存在");
                }
                goods.add(good.get("id"));
            }
            video.put("goods", goods);
            return new BackendServer.Message("发布成功，已添加" + goods.size() + "件商品", null);
        });
        server.route("GET", "/api/video/release/goods", r -> {
            boolean platform = r.intParam("source", 0) == 0;
            String keyword = r.param("keyword").trim();
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> good : r.server.table("goods")) {
                if (PLATFORM_TYPES.contains(String.valueOf(good.get("type"))) == platform
                        && String.valueOf(good.get("title")).contains(keyword)) {
                    found.add(good);
                }
            }
            List<Object> page = new ArrayList<>();
            int from = (r.intParam("page", 1) - 1) * PAGE_SIZE;
            for (int i = Math.max(from, 0); i < Math.min(from + PAGE_SIZE, found.size()); i++) {
                Map<String, Object> good = found.get(i);
                Map<String, Object> item = new LinkedHashMap<>();
                for (String key : new String[]{"id", "type", "title", "price", "origin_price"}) {
                    item.put(key, good.get(key));
                }
                item.put("thumb", r.absolute(good.get("thumb")));
                page.add(item);
            }
            return page;
        });
    }
}
