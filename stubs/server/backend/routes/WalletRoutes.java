// Stand-in for the Leliang backend (test support, not the real server): wallet, growth-money/-shell and Alipay account endpoints (api-contract §7).
package backend.routes;

import backend.Rec;
import backend.Reply;
import backend.Request;
import backend.Routes;
import backend.Store;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Recharge (pay/begin_alipay_cong.html) only records an unpaid top-up: nothing is paid from outside.
 * Balances live on the user record: money, grouthJinAccount (growth-money earned in all), grouthJinBlance
 * (growth-money held), grouthBeiAccount (growth-shells earned in all), grouthBeiBlance (growth-shells held).
 * Withdrawing lowers grouthJinBlance; exchanging moves growth-money 1:1 into growth-shells; a rebate red
 * packet adds growth-shells. Both need the pay password and a bound Alipay account ("请先绑定完整的支付宝账号").
 * Rebate tiers: paid orders (status 2, 3, 4, 6) of 500 / 1000 / 2000 yuan give 10 / 30 / 100 shells, once each;
 * a tier not reached or already claimed answers code 31. The Alipay unbinding code goes by SMS to the phone
 * of the account (lastSmsCode(phone)).
 */
public class WalletRoutes extends Routes {
    static final int[] TIER_SPEND = {500, 1000, 2000};
    static final int[] TIER_AMOUNT = {10, 30, 100};
    static final double RATE = 0.05;
    static final String NO_ALIPAY = "请先绑定完整的支付宝账号";

    @Override
    protected void register() {
        on("query_account.html", this::account);
        on("pay/begin_alipay_cong.html", this::recharge);
        on("queryBalanceDetails.html", this::balanceDetails);
        on("userRebateDetail.html", this::shellWallet);
        on("userRecommendDetail.html", this::moneyWallet);
        on("findGrowthBeiIncomeRecord.html", r -> income(r, "growthBeiRecords", "createTime", "amount"));
        on("findGrowthJinIncomeRecord.html", r -> income(r, "growthJinRecords", "addTime", "reward"));
        on("findGrowthGoldRecrd.html", this::moneyRecords);
        on("findGrowthShellOutRecord.html", r -> shellRecords(r, false));
        on("findGrowthShellRecord.html", r -> shellRecords(r, true));
        on("payGrowthShellRecord.html", this::shellUse);
        on("userRebateRate.html", this::rebateRate);
        on("receiveRebatePacket.html", this::claimPacket);
        on("user/queryAccoutAvailableBlance.html", r -> ok(Rec.of("grouthJinBlance", money(user(r).dbl("grouthJinBlance")))));
        on("user/saveGoldConvertShellfish.html", this::exchange);
        on("user/queryPageGoldConvertShellfish.html", this::exchanges);
        on("pay/tiXian.html", this::withdraw);
        on("findWithdrawalsRecord.html", this::withdrawals);
        on("queryWithdrawalsInfoRecord.html", this::withdrawal);
        on("query_aliapyAccount.html", this::alipayAccount);
        on("add_zhiFuBao_info.html", this::bindAlipay);
        on("send_alipaycode_message.html", this::sendAlipayCode);
        on("relieve_zhiFuBao_info.html", this::unbindAlipay);
    }

    private Rec user(Request r) { return requireUser(r, "userNo", "userno"); }

    /** The login data again (balances in amountMap), for the userno and token of a login. */
    private Reply account(Request r) {
        Rec u = user(r);
        if (!u.is("token", r.text("token"))) return fail(314, "请先登录");
        return ok(store.userData(u), "查询成功");
    }

    /** The user's rows of a table, newest first by the time key. */
    private List<Rec> rows(Rec u, String table, String timeKey) {
        List<Rec> out = store.where(table, "userNo", u.str("userNo"));
        out.sort(Comparator.comparingLong((Rec x) -> x.lng(timeKey)).reversed());
        return out;
    }

    private static String month(Rec row, String key) { return format(row.get(key), "yyyy-MM"); }

    private static double sum(List<Rec> rows, String key) {
        double s = 0;
        for (Rec x : rows) s += x.dbl(key);
        return Store.cents(s);
    }

    /** Top-up: records an unpaid recharge and answers the Alipay order string; the balance moves only when paid. */
    private Reply recharge(Request r) {
        Rec u = requireUser(r, "userId");
        double amount = r.dblParam("chongPrice", 0);
        if (amount <= 0) return fail(1, "充值金额须大于0");
        Rec order = store.insert("recharges", "id", Rec.of("userNo", u.str("userNo"), "amount", Store.cents(amount), "status", "0",
                "createTime", System.currentTimeMillis()));
        return ok("app_id=stand-in&method=alipay.trade.app.pay&out_trade_no=CZ" + order.str("id") + "&total_amount=" + money(amount)
                + "&subject=乐粮钱包充值");
    }

    // ---- balance details ----

    private Reply balanceDetails(Request r) {
        List<Rec> all = rows(user(r), "balanceRecords", "createTime");
        List<Rec> page = page(all, r, "page", "num", 15);
        if (page.isEmpty()) return okList(null);
        List<Rec> months = new ArrayList<>(), details = new ArrayList<>();
        for (Rec x : page) {
            String m = month(x, "createTime");
            double amount = x.dbl("transactionAmount");
            details.add(Rec.of("mothtime", m, "balance", money(x.dbl("balance")), "date1", format(x.get("createTime"), "yyyy-MM-dd HH:mm"),
                    "remark", x.str("remark"), "transactionAmount", money(Math.abs(amount)), "flag", amount >= 0 ? "0" : "1"));
            if (months.stream().anyMatch(o -> o.is("mothDate", m))) continue;
            double in = 0, out = 0;
            for (Rec y : all) {
                if (!m.equals(month(y, "createTime"))) continue;
                if (y.dbl("transactionAmount") >= 0) in += y.dbl("transactionAmount");
                else out -= y.dbl("transactionAmount");
            }
            months.add(Rec.of("mothDate", m, "date", format(x.get("createTime"), "yyyy年MM月"), "in", money(in), "out", money(out)));
        }
        List<Rec> data = new ArrayList<>();
        data.add(Rec.of("totalCount", all.size(), "mothList", months, "detailList", details));
        return okList(data);
    }

    // ---- growth-shell and growth-money wallets ----

    private static String today(long shiftDays) { return date(System.currentTimeMillis() + shiftDays * 86400000L); }

    private double sumWhere(List<Rec> rows, String timeKey, String amountKey, String pattern, String value) {
        double s = 0;
        for (Rec x : rows) if (value.equals(format(x.get(timeKey), pattern))) s += x.dbl(amountKey);
        return Store.cents(s);
    }

    private Reply shellWallet(Request r) {
        Rec u = user(r);
        List<Rec> in = rows(u, "growthBeiRecords", "createTime");
        double yesterday = sumWhere(in, "createTime", "amount", "yyyy-MM-dd", today(-1));
        return ok(Rec.of("grouthBeiYesterday", yesterday, "yesterdayIncome", yesterday,
                "grouthBeiAccount", (long) Math.floor(u.dbl("grouthBeiBlance")), "grouthBeiAll", Store.cents(u.dbl("grouthBeiAccount")),
                "groupBeiMonth", sumWhere(in, "createTime", "amount", "yyyy-MM", today(0).substring(0, 7)),
                "rate", Math.round(RATE * 100) + "%"));
    }

    private Reply moneyWallet(Request r) {
        Rec u = user(r);
        List<Rec> in = rows(u, "growthJinRecords", "addTime");
        long yesterday = (long) Math.floor(sumWhere(in, "addTime", "reward", "yyyy-MM-dd", today(-1)));
        return ok(Rec.of("grouthJinYesterday", yesterday, "yesterdayIncome", yesterday,
                "grouthJinAccount", (long) Math.floor(u.dbl("grouthJinBlance")), "grouthJinAll", Store.cents(u.dbl("grouthJinAccount")),
                "groupJinMonth", (long) Math.floor(sumWhere(in, "addTime", "reward", "yyyy-MM", today(0).substring(0, 7)))));
    }

    /** Income rows, filtered by "time" (yyyy-MM) when sent. allMoney: total of the filtered rows; allIncome: all time. */
    private Reply income(Request r, String table, String timeKey, String amountKey) {
        List<Rec> all = rows(user(r), table, timeKey), shown = new ArrayList<>();
        for (Rec x : all) if (!r.has("time") || r.text("time").equals(month(x, timeKey))) shown.add(x);
        List<Rec> records = new ArrayList<>();
        for (Rec x : page(shown, r, "page", "num", 10))
            records.add(Rec.of("createTimeStr", time(x.get(timeKey)), "amount", x.dbl(amountKey), "rebateRate", x.dbl("rebateRate")));
        return Reply.json(Rec.of("success", true, "code", 200, "message", "success",
                "allMoney", sum(shown, amountKey), "allIncome", sum(all, amountKey), "receiveRecord", records));
    }

    // ---- the four growth record lists (data is an array) ----

    private Reply moneyRecords(Request r) {
        List<Rec> data = new ArrayList<>();
        for (Rec x : page(rows(user(r), "growthJinRecords", "addTime"), r, "page", "num", 20))
            data.add(Rec.of("recomLevel", x.str("recomLevel"), "orderAccount", money(x.dbl("orderAccount")), "reward", money(x.dbl("reward")),
                    "nickname", x.str("nickname"), "addTime", time(x.get("addTime")), "status", x.str("status")));
        return ok(data);
    }

    /** granted: only the shells already in force (status "1"). */
    private Reply shellRecords(Request r, boolean granted) {
        List<Rec> rows = rows(user(r), "growthBeiRecords", "createTime"), data = new ArrayList<>();
        if (granted) rows.removeIf(x -> !x.is("status", "1"));
        for (Rec x : page(rows, r, "page", "num", 15))
            data.add(granted ? Rec.of("amount", x.dbl("amount"), "effectTime", time(x.get("effectTime")))
                    : Rec.of("orderAmount", money(x.dbl("orderAmount")), "createTime", time(x.get("createTime")),
                            "status", x.is("status", "1") ? "已生效" : "待生效", "amount", money(x.dbl("amount")), "effectTime", time(x.get("effectTime"))));
        return ok(data);
    }

    private Reply shellUse(Request r) {
        List<Rec> data = new ArrayList<>();
        for (Rec x : page(rows(user(r), "growthBeiPayRecords", "createTime"), r, "page", "num", 15))
            data.add(Rec.of("amount", x.dbl("amount"), "createTime", time(x.get("createTime")),
                    "shellamount", x.dbl("shellamount"), "payamount", x.dbl("payamount")));
        return ok(data);
    }

    // ---- rebate rate and tier red packets ----

    private int spent(Rec u) {
        double s = 0;
        for (Rec o : store.where("orders", "userId", u.get("id"))) {
            int st = o.integer("status");
            if (!o.bool("deleted") && (st == 2 || st == 3 || st == 4 || st == 6)) s += o.dbl("amount");
        }
        return (int) Math.floor(s);
    }

    /** -1 not reached, 0 claimable, 1 claimed. */
    private int tierStatus(Rec u, int tier, int spent) {
        for (Rec p : store.where("rebatePackets", "userNo", u.str("userNo"))) if (p.integer("tier") == tier + 1) return 1;
        return spent >= TIER_SPEND[tier] ? 0 : -1;
    }

    private Reply rebateRate(Request r) {
        Rec u = user(r);
        int spent = spent(u);
        List<Rec> tiers = new ArrayList<>();
        for (int t = 0; t < TIER_SPEND.length; t++) {
            int status = tierStatus(u, t, spent);
            tiers.add(Rec.of("amount", TIER_AMOUNT[t], "status", status,
                    "remark", status == -1 ? String.valueOf(TIER_SPEND[t] - spent) : "现金消费" + TIER_SPEND[t] + "元可领取" + TIER_AMOUNT[t] + "元成长贝"));
        }
        return ok(Rec.of("allMoney", spent, "rebateRate", RATE, "message", "", "rebateRecord", tiers));
    }

    private Reply claimPacket(Request r) {
        Rec u = user(r);
        int spent = spent(u);
        for (int t = 0; t < TIER_AMOUNT.length; t++) {
            if (!r.text("money").equals(String.valueOf(TIER_AMOUNT[t]))) continue;
            int status = tierStatus(u, t, spent);
            if (status == 1) return fail(31, "该红包已领取");
            if (status == -1) return fail(31, "消费金额未达到领取条件");
            long now = System.currentTimeMillis();
            store.insert("rebatePackets", "id", Rec.of("userNo", u.str("userNo"), "tier", t + 1, "amount", TIER_AMOUNT[t], "createTime", now));
            store.insert("growthBeiRecords", "id", Rec.of("userNo", u.str("userNo"), "orderNo", "", "orderAmount", 0.0,
                    "amount", (double) TIER_AMOUNT[t], "rebateRate", RATE, "status", "1", "createTime", now, "effectTime", now));
            u.put("grouthBeiBlance", Store.cents(u.dbl("grouthBeiBlance") + TIER_AMOUNT[t]));
            u.put("grouthBeiAccount", Store.cents(u.dbl("grouthBeiAccount") + TIER_AMOUNT[t]));
            return ok(null, "领取成功，" + TIER_AMOUNT[t] + "元成长贝已到账");
        }
        return fail(31, "没有该档位的红包");
    }

    // ---- exchange and withdrawal (growth-money out) ----

    /** The positive whole amount sent under key, checked against the Alipay binding, the pay password and the balance. */
    private int spendable(Rec u, Request r, String key, String tooMuch) {
        int amount;
        try {
            amount = Integer.parseInt(r.text(key));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (amount <= 0) throw halt(fail(1, "请输入正确的金额"));
        if (u.str("zfbUserAcct", "").isEmpty()) throw halt(fail(1, NO_ALIPAY));
        if (u.str("payPassword", "").isEmpty()) throw halt(fail(1, "请先设置支付密码"));
        if (!u.is("payPassword", r.text("payPassword"))) throw halt(fail(1, "支付密码错误"));
        if (amount > u.dbl("grouthJinBlance")) throw halt(fail(1, tooMuch));
        u.put("grouthJinBlance", Store.cents(u.dbl("grouthJinBlance") - amount));
        return amount;
    }

    private Reply exchange(Request r) {
        Rec u = user(r);
        int amount = spendable(u, r, "convertibilityGrowth", "可兑换成长金不足");
        u.put("grouthBeiBlance", Store.cents(u.dbl("grouthBeiBlance") + amount));
        store.insert("exchanges", "id", Rec.of("userNo", u.str("userNo"), "convertTime", System.currentTimeMillis(),
                "convertibilityGrowth", amount, "receivedGrowingShellfish", amount, "statusStr", "兑换成功"));
        return okMsg("兑换成功");
    }

    private Reply exchanges(Request r) {
        List<Rec> list = new ArrayList<>();
        for (Rec x : page(rows(user(r), "exchanges", "convertTime"), r, "page", "num", 15))
            list.add(Rec.of("convertTime", time(x.get("convertTime")), "convertibilityGrowth", x.dbl("convertibilityGrowth"),
                    "receivedGrowingShellfish", x.dbl("receivedGrowingShellfish"), "statusStr", x.str("statusStr")));
        return ok(Rec.of("goldConvertShellfishList", list));
    }

    private Reply withdraw(Request r) {
        Rec u = user(r);
        int amount = spendable(u, r, "amount", "可提现成长金不足");
        long now = System.currentTimeMillis();
        store.insert("withdrawals", "id", Rec.of("userNo", u.str("userNo"), "amount", amount, "status", 2,
                "processingTime", now, "beginTime", now, "resultTime", now + 2 * 86400000L));
        return okMsg("提现申请已提交，预计2个工作日内到账");
    }

    private static String statusStr(Rec w) {
        int s = w.integer("status");
        return s == 1 ? "提现成功" : s == -1 ? "提现失败，已退回成长金" : "提现处理中";
    }

    private Reply withdrawals(Request r) {
        List<Rec> data = new ArrayList<>();
        for (Rec x : page(rows(user(r), "withdrawals", "processingTime"), r, "page", "num", 15))
            data.add(Rec.of("id", x.str("id"), "amount", x.lng("amount"), "status", x.integer("status"), "statusStr", statusStr(x),
                    "statusTime", time(x.get(x.integer("status") == 2 ? "processingTime" : "resultTime"))));
        return ok(data);
    }

    private Reply withdrawal(Request r) {
        Rec x = store.find("withdrawals", "id", r.text("finorderId"));
        if (x == null) return fail(1, "提现记录不存在");
        return ok(Rec.of("amount", x.str("amount"), "processingTime", time(x.get("processingTime")), "beginTime", time(x.get("beginTime")),
                "resultTime", time(x.get("resultTime")), "status", x.integer("status"), "statusStr", statusStr(x)));
    }

    // ---- Alipay account ----

    private Reply alipayAccount(Request r) {
        Rec u = user(r);
        boolean bound = !u.str("zfbUserAcct", "").isEmpty();
        return ok(Rec.of("status", bound ? "1" : "0", "statusStr", bound ? "已绑定" : null, "useracct", u.str("zfbUserAcct", ""),
                "realname", u.str("zfbRealname", ""), "headPic", u.str("handpic", "")));
    }

    private Reply bindAlipay(Request r) {
        Rec u = user(r);
        String no = r.text("zhiFuBaoNo"), name = r.text("zhiFuBaoName");
        if (no.isEmpty() || name.isEmpty()) return fail(1, "请填写支付宝账号和真实姓名");
        if (!u.str("zfbUserAcct", "").isEmpty()) return fail(1, "您已绑定支付宝账号");
        u.put("zfbUserAcct", no);
        u.put("zfbRealname", name);
        return ok(Rec.of("zhiFuBaoNo", no, "zhiFuBaoName", name, "zfbUserAcct", no, "zfbRealname", name,
                "userNo", u.lng("userNo"), "headPic", u.str("handpic", "")), "绑定成功");
    }

    private Reply sendAlipayCode(Request r) {
        Rec u = store.userByPhone(r.text("payacct"));
        if (u == null || u.str("zfbUserAcct", "").isEmpty()) return fail(1, "该手机号没有绑定支付宝的账户");
        store.sendSms(u.str("phone"));
        return okMsg("验证码已发送");
    }

    private Reply unbindAlipay(Request r) {
        Rec u = user(r);
        if (u.str("zfbUserAcct", "").isEmpty()) return fail(1, "尚未绑定支付宝");
        if (!r.has("alipayCode") || !r.text("alipayCode").equals(store.smsCodes.get(u.str("phone")))) return fail(1, "验证码错误");
        store.smsCodes.remove(u.str("phone"));
        u.put("zfbUserAcct", "");
        u.put("zfbRealname", "");
        return okMsg("解绑成功");
    }
}
