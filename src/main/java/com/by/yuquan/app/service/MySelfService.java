package com.by.yuquan.app.service;

import android.content.Context;

import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

public class MySelfService extends BaseService {
    private static MySelfService instance;

    private MySelfService(Context context) {
        super(context);
    }

    public static synchronized MySelfService getInstance(Context context) {
        if (instance == null) {
            instance = new MySelfService(context);
        }
        remember(context);
        return instance;
    }

    /** 我的收益: data {credit3, sum_price, withdraw, unliquidated, tb/jd/pdd: {sum_price, thismonth_settlement, ...}}. */
    public void getProfitInfo(OnLoadListener<HashMap> listener) {
        get("/user/profit", null, listener);
    }

    /** 提现 balances: data {balance, ketixian, tixianzhong, zhifu_name, zhanghao}. */
    public void getBalance(OnLoadListener<HashMap> listener) {
        get("/user/balance", null, listener);
    }

    /** Withdraws money (yuan) to the payout account; data: the new balances. */
    public void withdraw(String money, OnLoadListener<HashMap> listener) {
        post("/user/withdraw", params("money", money), listener);
    }

    /** Changes the signed-in user's fields; a blank value leaves that field as it is. */
    public void changeUserInfo(String nickname, String avatar, String realName, String alipay, String alipayName,
                               String wxNumber, OnLoadListener<HashMap> listener) {
        post("/user/update", params("nickname", nickname, "avatar", avatar, "real_name", realName, "alipay", alipay,
                "alipay_name", alipayName, "wx_number", wxNumber), listener);
    }

    /** Customer service: data {openday, opentime, wechat}. */
    public void user_service_qrcode(OnLoadListener<HashMap> listener) {
        get("/user/service", null, listener);
    }

    /** One user of the team (or the inviter): data {userInfo: {nickname, mobile, invite_code, wx_number, avatar, created_at, referrer}, moneying, moneyed}. */
    public void userTeamInfo(int uid, OnLoadListener<HashMap> listener) {
        get("/user/team", params("uid", uid), listener);
    }

    /**
     * A page of fans of the tab (self, team, indirect) whose phone number holds mobile, of the level (0 all), in
     * the sort bar's order: data {userInfo: {avatar, referrer}, team1Count, team2Count, team3Count, levels, list}.
     */
    public void getFansList(String tab, String mobile, int sortType, int sortValue, int level, int page, OnLoadListener<HashMap> listener) {
        get("/user/fans", params("tab", tab, "mobile", mobile, "sort_type", sortType, "sort_value", sortValue, "level", level, "page", page), listener);
    }

    /** What a share shows: data {img, appDownTitle, appDownDesc, downloadUrl, appDownLogo, data}. */
    public void getInvitationInfo(OnLoadListener<HashMap> listener) {
        get("/user/invitation", null, listener);
    }
}
