/*
 * Stand-in backend (see BackendServer): the signed-in user's earnings (stubs/data/earnings.json, keyed by user id),
 * balances and withdrawals. Money is text with two decimals. credit3 is the withdrawable amount; a withdrawal moves
 * its amount from there to tixianzhong (in progress). A user without seeded earnings starts at zero.
 */
package backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.LinkedHashMap;
import java.util.Map;

class EarningsApi {
    private static final String[] FIGURES = {"sum_price", "thismonth_settlement", "last_month_Settlement",
            "last_month_payment", "today_payment", "today_payment_share", "yesterday_payment", "yesterday_share"};

    static void register(BackendServer server) {
        server.route("GET", "/api/user/profit", EarningsApi::account);
        server.route("GET", "/api/user/balance", r -> balance(account(r)));
        server.route("POST", "/api/user/withdraw", r -> {
            Map<String, Object> account = account(r);
            BigDecimal amount;
            try {
                amount = new BigDecimal(r.required("money", "请输入提现金额"));
            } catch (NumberFormatException e) {
                amount = null;
            }
            if (amount == null || amount.scale() > 2) {
                throw new BackendServer.ApiError(1, "提现金额格式不对");
            }
            BigDecimal withdrawable = new BigDecimal(String.valueOf(account.get("credit3")));
            if (amount.signum() <= 0) {
                throw new BackendServer.ApiError(1, "提现金额必须大于0");
            }
            if (amount.compareTo(withdrawable) > 0) {
                throw new BackendServer.ApiError(1, "可提现余额不足");
            }
            account.put("credit3", money(withdrawable.subtract(amount)));
            account.put("tixianzhong", money(new BigDecimal(String.valueOf(account.get("tixianzhong"))).add(amount)));
            return new BackendServer.Message("提现申请已提交", balance(account));
        });
    }

    private static Map<String, Object> account(BackendServer.Request r) throws BackendServer.ApiError {
        String id = String.valueOf(r.user().get("id"));
        Map<String, Object> earnings = BackendServer.asMap(r.server.db.computeIfAbsent("earnings", k -> new LinkedHashMap<>()));
        return BackendServer.asMap(earnings.computeIfAbsent(id, k -> {
            Map<String, Object> account = new LinkedHashMap<>();
            for (String key : new String[]{"credit3", "tixianzhong", "withdraw", "unliquidated", "sum_price"}) {
                account.put(key, "0.00");
            }
            account.put("zhifu_name", "支付宝");
            account.put("zhanghao", "");
            for (String platform : new String[]{"tb", "jd", "pdd"}) {
                Map<String, Object> figures = new LinkedHashMap<>();
                for (String key : FIGURES) {
                    figures.put(key, "0.00");
                }
                account.put(platform, figures);
            }
            return account;
        }));
    }

    /** The withdrawal page's figures: the balance is what is withdrawable plus what is in progress. */
    private static Map<String, Object> balance(Map<String, Object> account) {
        BigDecimal withdrawable = new BigDecimal(String.valueOf(account.get("credit3")));
        BigDecimal inProgress = new BigDecimal(String.valueOf(account.get("tixianzhong")));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("balance", money(withdrawable.add(inProgress)));
        data.put("ketixian", money(withdrawable));
        data.put("tixianzhong", money(inProgress));
        data.put("zhifu_name", account.get("zhifu_name"));
        data.put("zhanghao", account.get("zhanghao"));
        return data;
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
