/*
 * Stand-in backend (see BackendServer): the mine page's calls. The signed-in user's info and changes to it, the
 * customer-service contact, the newest app version and the agreements (seeded from data/mine.json).
 */
package backend;

import java.util.LinkedHashMap;
import java.util.Map;

class MineApi {
    /** The fields that POST /api/user/update may change; a blank value leaves the field as it is. */
    private static final String[] EDITABLE = {"nickname", "avatar", "real_name", "alipay", "alipay_name", "wx_number"};

    static void register(BackendServer server) {
        server.route("GET", "/api/user/info", r -> {
            Map<String, Object> user = r.user();
            // Users made by sign-in get the fields a seeded user has.
            user.putIfAbsent("invite_code", String.format("YQ%04d", Integer.parseInt(String.valueOf(user.get("id")))));
            for (String field : new String[]{"avatar", "wx_number", "real_name", "alipay", "alipay_name", "lv_logo"}) {
                user.putIfAbsent(field, "");
            }
            user.putIfAbsent("lv", "1");
            user.putIfAbsent("isTopLevel", "0");
            user.putIfAbsent("pay_password", "0");
            user.putIfAbsent("dingzhi_isauth", "1");
            Map<String, Object> data = new LinkedHashMap<>(user);
            data.put("avatar", r.absolute(user.get("avatar")));
            data.put("lv_logo", r.absolute(user.get("lv_logo")));
            return data;
        });
        server.route("POST", "/api/user/update", r -> {
            Map<String, Object> user = r.user();
            for (String field : EDITABLE) {
                String value = r.param(field).trim();
                if (!value.isEmpty()) {
                    user.put(field, value);
                }
            }
            return new BackendServer.Message("修改成功", new LinkedHashMap<>());
        });
        server.route("GET", "/api/user/service", r -> r.server.db.get("customer_service"));
        server.route("GET", "/api/app/version", r -> {
            Map<String, Object> data = new LinkedHashMap<>(BackendServer.asMap(r.server.db.get("app_version")));
            data.put("download_url", r.absolute(data.get("download_url")));
            return data;
        });
        server.route("GET", "/api/app/agreement", r -> {
            Object content = BackendServer.asMap(r.server.db.get("agreements")).get(r.param("type"));
            if (content == null) {
                throw new BackendServer.ApiError(1, "没有这个协议");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("content", content);
            return data;
        });
    }
}
