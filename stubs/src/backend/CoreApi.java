/*
 * Stand-in backend (see BackendServer): the app's configuration and sign-in. Sign-in is a plain stand-in: any phone
 * number logs in, a new number becomes a new user.
 */
package backend;

import java.util.LinkedHashMap;
import java.util.Map;

class CoreApi {
    static void register(BackendServer server) {
        server.route("GET", "/api/config/ad", r -> {
            Object ad = r.server.db.get("ad");
            if (ad == null) {
                throw new BackendServer.ApiError(1, "暂无广告");
            }
            Map<String, Object> data = new LinkedHashMap<>(BackendServer.asMap(ad));
            data.put("app_ad_img", r.absolute(data.get("app_ad_img")));
            return data;
        });
        server.route("POST", "/api/user/login", r -> {
            String mobile = r.required("mobile", "请输入手机号");
            if (!mobile.matches("1\\d{10}")) {
                throw new BackendServer.ApiError(1, "手机号格式不对");
            }
            Map<String, Object> user = r.server.find("users", "mobile", mobile);
            if (user == null) {
                user = new LinkedHashMap<>();
                user.put("id", r.server.nextId("users"));
                user.put("mobile", mobile);
                user.put("nickname", "用户" + mobile.substring(7));
                r.server.table("users").add(user);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("token", r.server.issueToken(user.get("id")));
            return data;
        });
    }
}
