/*
 * Stand-in backend (see BackendServer): the signed-in user's fans. A fan is a user whose referrer (inviter) is the
 * user ("self", 直推) or whose chain of referrers leads to the user ("team": direct and indirect; "indirect": team
 * less self). Fan-only figures (level, moneying, moneyed, orders) and the level names are in stubs/data/fans.json.
 */
package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class FansApi {
    private static final int PAGE_SIZE = 10;

    static void register(BackendServer server) {
        server.route("GET", "/api/user/fans", FansApi::fans);
        server.route("GET", "/api/user/team", r -> {
            Map<String, Object> me = r.user();
            Map<String, Object> user = r.server.find("users", "id", r.intParam("uid", 0));
            if (user == null) {
                throw new BackendServer.ApiError(1, "用户不存在");
            }
            if (user != me && !team(r.server, me).contains(user) && !user.get("id").equals(referrer(me))) {
                throw new BackendServer.ApiError(1, "不是你的粉丝");
            }
            Map<String, Object> info = userInfo(r, user);
            for (String key : new String[]{"nickname", "mobile", "invite_code", "wx_number"}) {
                info.put(key, text(user.get(key)));
            }
            info.put("created_at", user.get("created_at") == null ? 0 : user.get("created_at"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("userInfo", info);
            Map<String, Object> figures = figures(r.server, user);
            data.put("moneying", figures.getOrDefault("moneying", "0.00"));
            data.put("moneyed", figures.getOrDefault("moneyed", "0.00"));
            return data;
        });
    }

    /** One page of the user's fans of a tab, matching the phone number (part of it) and level, in the chosen order. */
    private static Object fans(BackendServer.Request r) throws BackendServer.ApiError {
        Map<String, Object> me = r.user();
        List<Map<String, Object>> team = team(r.server, me);
        List<Map<String, Object>> self = new ArrayList<>();
        for (Map<String, Object> fan : team) {
            if (me.get("id").equals(referrer(fan))) {
                self.add(fan);
            }
        }
        List<Map<String, Object>> tab;
        switch (r.param("tab")) {
            case "self": tab = self; break;
            case "team": tab = team; break;
            case "indirect": tab = new ArrayList<>(team); tab.removeAll(self); break;
            default: throw new BackendServer.ApiError(1, "tab不对");
        }
        String mobile = r.param("mobile").trim();
        int level = r.intParam("level", 0);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> fan : tab) {
            Map<String, Object> figures = figures(r.server, fan);
            if (text(fan.get("mobile")).contains(mobile) && (level == 0 || level == number(figures.get("level")))) {
                Map<String, Object> row = new LinkedHashMap<>(userInfo(r, fan));
                row.put("nickname", text(fan.get("nickname")));
                row.put("mobile", text(fan.get("mobile")));
                row.put("created_at", fan.get("created_at") == null ? 0 : fan.get("created_at"));
                row.put("level", number(figures.get("level")));
                row.put("level_name", levelName(r.server, number(figures.get("level"))));
                row.put("moneyed", figures.getOrDefault("moneyed", "0.00"));
                row.put("orders", number(figures.get("orders")));
                rows.add(row);
            }
        }
        rows.sort(order(r.intParam("sort_type", 0), r.intParam("sort_value", 0)));
        int page = Math.max(1, r.intParam("page", 1));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("userInfo", userInfo(r, me));
        data.put("team1Count", self.size());
        data.put("team2Count", team.size() - self.size());
        data.put("team3Count", team.size());
        data.put("levels", r.server.db.getOrDefault("fan_levels", new ArrayList<>()));
        data.put("list", new ArrayList<>(rows.subList(Math.min(rows.size(), (page - 1) * PAGE_SIZE),
                Math.min(rows.size(), page * PAGE_SIZE))));
        return data;
    }

    /** The sort bar's choice: 1 with 0 综合 (join order), 1 newest, 2 oldest; 2 总赚 and 3 订单数量, each descending (1, 3) or ascending. */
    private static Comparator<Map<String, Object>> order(int type, int value) {
        Comparator<Map<String, Object>> byId = Comparator.comparingInt(row -> number(row.get("id")));
        Comparator<Map<String, Object>> byTime = Comparator.comparingLong(row -> Long.parseLong(String.valueOf(row.get("created_at"))));
        if (type == 1 && value == 1) {
            return byTime.reversed();
        } else if (type == 1 && value == 2) {
            return byTime;
        } else if (type == 2) {
            Comparator<Map<String, Object>> money = Comparator.comparingDouble(row -> Double.parseDouble(String.valueOf(row.get("moneyed"))));
            return value == 1 ? money.reversed() : money;
        } else if (type == 3) {
            Comparator<Map<String, Object>> orders = Comparator.comparingInt(row -> number(row.get("orders")));
            return value == 3 ? orders.reversed() : orders;
        }
        return byId;
    }

    /** Everyone whose chain of referrers leads to the user, nearest first. */
    private static List<Map<String, Object>> team(BackendServer server, Map<String, Object> user) {
        List<Map<String, Object>> team = new ArrayList<>();
        List<Object> ids = new ArrayList<>();
        ids.add(user.get("id"));
        for (int i = 0; i < ids.size(); i++) {
            for (Map<String, Object> other : server.table("users")) {
                if (ids.get(i).equals(referrer(other)) && !ids.contains(other.get("id"))) {
                    ids.add(other.get("id"));
                    team.add(other);
                }
            }
        }
        return team;
    }

    private static Object referrer(Map<String, Object> user) {
        return user.get("referrer") == null ? 0 : user.get("referrer");
    }

    private static Map<String, Object> userInfo(BackendServer.Request r, Map<String, Object> user) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", user.get("id"));
        info.put("avatar", r.absolute(text(user.get("avatar"))));
        info.put("referrer", referrer(user));
        return info;
    }

    private static Map<String, Object> figures(BackendServer server, Map<String, Object> user) {
        Object fans = server.db.get("fans");
        Object figures = fans == null ? null : BackendServer.asMap(fans).get(String.valueOf(user.get("id")));
        return figures == null ? new LinkedHashMap<>() : BackendServer.asMap(figures);
    }

    private static String levelName(BackendServer server, int level) {
        List<?> names = (List<?>) server.db.getOrDefault("fan_levels", new ArrayList<>());
        return level >= 1 && level <= names.size() ? String.valueOf(names.get(level - 1)) : "";
    }

    private static int number(Object value) {
        return value == null ? 0 : Integer.parseInt(String.valueOf(value));
    }

    private static String text(Object value) {
        return value == null ? "" : String.valueOf(value);
    }
}
