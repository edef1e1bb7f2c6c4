// Stand-in for the Leliang backend (test support, not the real server): user and auth endpoints (api-contract §1) and pay passwords.
package backend.routes;

import backend.Images;
import backend.Rec;
import backend.Reply;
import backend.Request;
import backend.Routes;
import backend.Store;

/**
 * Messages the app tests literally: "手机认证短信发送成功" (SMS sent during registration), "验证码输入有误" (wrong image
 * code), "请先绑定第三方账号" (QQ/WeChat login with an unbound id). Real-name states: -2 未认证, 0 审核中 (after
 * saveIdentityAuth), 1 认证通过 (after saveIdCardPhoto: the stand-in's review passes), -1 认证失败.
 */
public class AccountRoutes extends Routes {
    private static final String PHONE = "1\\d{10}";

    @Override
    protected void register() {
        on("check_login.html", this::login);
        on("new_register.html", this::register);
        on("make_verify_code.html", this::captcha);
        on("check_inputCode.html", this::checkSmsCode);
        on("new_send_check_code.html", this::sendResetCode);
        on("forget_login_password.html", r -> resetPassword(r, "password", "密码重置成功"));
        on("forget_pay_password.html", r -> resetPassword(r, "payPassword", "支付密码重置成功"));
        on("user/change_user_passwd.html", this::changePassword);
        on("user/change_pay_password.html", this::changePayPassword);
        on("setUp_payPassword.html", this::setUpPayPassword);
        on("get_personal_info.html", this::personalInfo);
        on("personal_change_info.html", this::changeInfo);
        on("personal_change_handpic.html", this::changeHandpic);
        on("personal_change_phone.html", this::sendChangePhoneCode);
        on("check_phone_code.html", this::changePhone);
        on("personal_bind_email.html", this::sendEmailCode);
        on("personal_check_email.html", this::bindEmail);
        on("query_personal_gestation.html", this::gestation);
        on("set_personal_gestation.html", this::setGestation);
        on("query_thirdparty_state.html", this::thirdPartyState);
        on("bind_thirdparty_directily.html", this::bindThirdParty);
        on("remove_thirdparty_bind.html", this::unbindThirdParty);
        on("user/checkUserIsIdentityAuth.html", this::checkIdentity);
        on("user/queryAuthState.html", this::authState);
        on("user/saveIdentityAuth.html", this::saveIdentity);
        on("user/saveIdCardPhoto.html", this::saveIdCardPhoto);
    }

    // ---- sign-in and registration ----

    private Reply login(Request r) {
        String username = r.text("username"), qqId = r.text("qqId"), unionId = r.text("unionId");
        Rec u;
        if (!username.isEmpty()) {
            u = store.userByPhone(username);
            if (u == null) return fail(1, "该手机号尚未注册");
            if (!u.is("password", r.text("password"))) return fail(1, "密码错误");
            if (!qqId.isEmpty()) bind(u, "qqId", qqId);
            if (!unionId.isEmpty()) bind(u, "unionId", unionId);
        } else if (!qqId.isEmpty() || !unionId.isEmpty()) {
            u = qqId.isEmpty() ? store.find("users", "unionId", unionId) : store.find("users", "qqId", qqId);
            if (u == null) return fail(1, "请先绑定第三方账号");
        } else {
            return fail(1, "请输入账号和密码");
        }
        if (r.has("xingeToken")) u.put("xingeToken", r.text("xingeToken"));
        return ok(store.userData(u), "登录成功");
    }

    /** Links a QQ/WeChat id to u alone. */
    private void bind(Rec u, String key, String value) {
        for (Rec other : store.where("users", key, value)) other.put(key, "");
        u.put(key, value);
    }

    private Reply register(Request r) {
        String phone = r.text("phone"), password = r.text("password"), invite = r.text("inviteCode");
        if (!phone.matches(PHONE)) return fail(1, "请输入正确的手机号");
        if (store.userByPhone(phone) != null) return fail(1, "该手机号已注册");
        if (password.isEmpty()) return fail(1, "密码不能为空");
        Rec inviter = null;
        if (!invite.isEmpty()) {
            inviter = store.find("users", "inviteCode", invite);
            if (inviter == null) inviter = store.find("users", "userNo", invite);
            if (inviter == null) return fail(1, "邀请码不存在");
        }
        if (!"true".equals(r.text("isNext"))) {
            if (!captchaOk(r, "inputVerifyCode")) return fail(1, "验证码输入有误");
            String code = r.text("inputCode");
            if (!code.isEmpty()) {
                if (!code.equals(store.smsCodes.get(phone))) return fail(1, "短信验证码错误");
                store.smsCodes.remove(phone);
                createUser(phone, password, inviter);
                return okMsg("注册成功");
            }
        }
        store.sendSms(phone);
        r.session.smsPhone = phone;
        return okMsg("手机认证短信发送成功");
    }

    private Rec createUser(String phone, String password, Rec inviter) {
        String userNo = String.valueOf(store.nextId("users", "userNo"));
        Rec appModule = Rec.of("myWallet", 1, "bindAlipay", 1, "contactUs", 1, "contactCustomer", 1, "receiveAddress", 1,
                "changePassword", 1, "inviteFriends", 1, "myCollection", 1, "myComment", 1);
        Rec u = Rec.of("id", store.nextId("users", "id"), "newUserId", store.nextId("users", "newUserId"), "userNo", userNo,
                "token", store.newToken(), "phone", phone, "password", password, "payPassword", "",
                "nickname", "", "handpic", "", "sex", "", "email", "", "province", "", "city", "", "district", "",
                "qqId", "", "unionId", "", "xingeToken", "", "zfbUserAcct", "", "zfbRealname", "",
                "realNameStatus", -2, "realName", "", "idCard", "", "idCardPhotos", new java.util.ArrayList<>(),
                "pregnantState", "", "babyExceptedBirthday", "", "babyBirthday", "", "babyNickname", "", "babySex", "-1",
                "babyBirthWeight", "", "babyBirthHeight", "", "inviteCode", userNo,
                "recommendUserNo", inviter == null ? "" : inviter.str("userNo"), "memberType", "0", "level", 0,
                "money", 0.0, "grouthJinAccount", 0.0, "grouthJinBlance", 0.0, "grouthBeiAccount", 0.0, "grouthBeiBlance", 0.0,
                "appModule", appModule, "ritualReceived", false, "createTime", System.currentTimeMillis());
        return store.insert("users", null, u);
    }

    private Reply captcha(Request r) {
        String code = Images.randomCode(store.random, 4);
        r.session.captcha = code;
        store.lastCaptcha = code;
        System.out.println("[backend] image code of session " + r.session.id + ": " + code);
        return Reply.bytes("image/png", Images.captcha(code, store.random));
    }

    private boolean captchaOk(Request r, String key) {
        return r.session.captcha != null && r.session.captcha.equalsIgnoreCase(r.text(key));
    }

    // ---- passwords ----

    private Reply sendResetCode(Request r) {
        String phone = r.text("phone");
        if (!captchaOk(r, "inputVerifyCode")) return fail(1, "验证码输入有误");
        if (!phone.matches(PHONE)) return fail(1, "请输入正确的手机号");
        if (store.userByPhone(phone) == null) return fail(1, "该手机号尚未注册");
        store.sendSms(phone);
        r.session.smsPhone = phone;
        r.session.verifiedPhone = null;
        return okMsg("短信验证码已发送");
    }

    private Reply checkSmsCode(Request r) {
        String phone = r.session.smsPhone;
        if (phone == null) return fail(1, "请先获取短信验证码");
        if (!r.text("inputCode").equals(store.smsCodes.get(phone))) return fail(1, "短信验证码错误");
        store.smsCodes.remove(phone);
        r.session.verifiedPhone = phone;
        return okMsg("验证成功");
    }

    /** forget_login_password / forget_pay_password: the session must have proved the phone's SMS code. */
    private Reply resetPassword(Request r, String key, String done) {
        String phone = r.text("phone"), first = r.text("firstPassword");
        Rec u = store.userByPhone(phone);
        if (u == null) return fail(1, "该手机号尚未注册");
        if (!phone.equals(r.session.verifiedPhone)) return fail(1, "请先验证手机号");
        if (first.isEmpty() || !first.equals(r.text("secoddPassword"))) return fail(1, "两次输入的密码不一致");
        u.put(key, first);
        r.session.verifiedPhone = null;
        return okMsg(done);
    }

    private Reply changePassword(Request r) {
        Rec u = requireUser(r, "userId");
        if (!u.is("password", r.text("password"))) return fail(1, "原密码错误");
        if (!r.has("newpassword")) return fail(1, "新密码不能为空");
        u.put("password", r.text("newpassword"));
        return okMsg("密码修改成功，请重新登录");
    }

    private Reply changePayPassword(Request r) {
        Rec u = requireUser(r, "userId");
        if (u.str("payPassword", "").isEmpty()) return fail(1, "您尚未设置支付密码");
        if (!u.is("payPassword", r.text("password"))) return fail(1, "原支付密码错误");
        if (!r.has("newpassword") || !r.text("newpassword").equals(r.text("newCheckPassword"))) return fail(1, "两次输入的支付密码不一致");
        u.put("payPassword", r.text("newpassword"));
        return okMsg("支付密码修改成功");
    }

    /** The app sends this pair in plain text; it is kept as MD5 hex like every other password. */
    private Reply setUpPayPassword(Request r) {
        Rec u = store.user(r.text("userId"));
        if (u == null) return parent(false, "请先登录");
        String pay = r.text("payPassword");
        if (!pay.matches("[0-9a-f]{32}")) return parent(false, "请输入支付密码");
        if (!pay.equals(r.text("comfirm_payPassword"))) return parent(false, "两次输入的支付密码不一致");
        if (!u.str("payPassword", "").isEmpty()) return parent(false, "您已设置过支付密码");
        u.put("payPassword", pay);
        return parent(true, "支付密码设置成功");
    }

    // ---- profile ----

    private Reply personalInfo(Request r) {
        Rec u = requireUser(r, "userNo");
        boolean alipay = !u.str("zfbUserAcct", "").isEmpty();
        return ok(Rec.of("handpic", u.str("handpic", ""), "sex", u.str("sex", ""),
                "email", u.str("email", "").isEmpty() ? null : u.str("email"), "nickname", u.str("nickname", ""),
                "province", u.str("province", ""), "city", u.str("city", ""), "district", u.str("district", ""),
                "userPregnantState", u.str("pregnantState", ""), "status", alipay ? "1" : "0", "statusStr", alipay ? "已绑定" : "未绑定",
                "zfbRealname", u.str("zfbRealname", ""), "zfbUserAcct", u.str("zfbUserAcct", ""), "phone", u.str("phone"),
                "realNameStatus", u.str("realNameStatus")));
    }

    private Reply changeInfo(Request r) {
        Rec u = requireUser(r, "userNo");
        int changed = 0;
        for (String k : new String[] {"nickname", "sex", "province", "city", "district"}) {
            if (r.param(k) != null) {
                u.put(k, r.text(k));
                changed++;
            }
        }
        return changed == 0 ? fail(1, "没有要修改的内容") : okMsg("修改成功");
    }

    private Reply changeHandpic(Request r) {
        Rec u = requireUser(r, "userNo");
        if (r.files.isEmpty()) return fail(1, "请选择头像图片");
        Request.FilePart f = r.files.get(0);
        String url = store.saveUpload(f.bytes, f.filename != null && f.filename.toLowerCase().endsWith(".png") ? ".png" : ".jpg");
        u.put("handpic", url);
        return ok(url, "头像修改成功");
    }

    private Reply sendChangePhoneCode(Request r) {
        String phone = r.text("phone");
        if (!captchaOk(r, "inputVerifyCode")) return fail(1, "验证码输入有误");
        if (!phone.matches(PHONE)) return fail(1, "请输入正确的手机号");
        if (store.userByPhone(phone) != null) return fail(1, "该手机号已被注册");
        store.sendSms(phone);
        r.session.smsPhone = phone;
        return okMsg("短信验证码已发送");
    }

    private Reply changePhone(Request r) {
        Rec u = requireUser(r, "userNo");
        String phone = r.text("phoneChange");
        if (!phone.matches(PHONE)) return fail(1, "请输入正确的手机号");
        if (!r.text("phoneCode").equals(store.smsCodes.get(phone))) return fail(1, "短信验证码错误");
        if (store.userByPhone(phone) != null) return fail(1, "该手机号已被注册");
        store.smsCodes.remove(phone);
        u.put("phone", phone);
        return okMsg("手机号修改成功，请重新登录");
    }

    private Reply sendEmailCode(Request r) {
        String email = r.text("email");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return fail(1, "请输入正确的邮箱");
        store.sendEmail(email);
        return okMsg("验证码已发送到您的邮箱");
    }

    private Reply bindEmail(Request r) {
        Rec u = requireUser(r, "userNo");
        String email = r.text("email");
        if (!r.has("emailCode") || !r.text("emailCode").equals(store.emailCodes.get(email))) return fail(1, "邮箱验证码错误");
        store.emailCodes.remove(email);
        u.put("email", email);
        return okMsg("邮箱绑定成功");
    }

    private Reply gestation(Request r) {
        Rec u = requireUser(r, "userNo");
        String sex = u.str("babySex", "");
        return ok(Rec.of("babyExceptedBirthday", u.str("babyExceptedBirthday", ""), "babyBirthday", u.str("babyBirthday", ""),
                "babyNickname", u.str("babyNickname", ""), "babyBirthWeight", u.str("babyBirthWeight", ""),
                "babySex", "1".equals(sex) ? "小王子" : "0".equals(sex) ? "小公主" : "",
                "babyBirthHeight", u.str("babyBirthHeight", ""), "userPregnantState", u.str("pregnantState", "")));
    }

    /** state 1 备孕, 2 怀孕 (with babyExceptedBirthday), 3 有宝宝 (with babyBirthday and the other baby fields sent). */
    private Reply setGestation(Request r) {
        Rec u = requireUser(r, "userNo");
        String state = r.text("state");
        if ("2".equals(state)) {
            if (!r.has("babyExceptedBirthday")) return fail(1, "请选择预产期");
            u.put("babyExceptedBirthday", r.text("babyExceptedBirthday"));
        } else if ("3".equals(state)) {
            if (!r.has("babyBirthday")) return fail(1, "请选择宝宝生日");
            for (String k : new String[] {"babyBirthday", "babySex", "babyNickname", "babyBirthWeight", "babyBirthHeight"})
                if (r.param(k) != null) u.put(k, r.text(k));
        } else if (!"1".equals(state)) {
            return fail(1, "状态有误");
        }
        u.put("pregnantState", state);
        return okMsg("设置成功");
    }

    // ---- QQ and WeChat ----

    private Reply thirdPartyState(Request r) {
        Rec u = requireUser(r, "userId");
        return ok(Rec.of("ifBindQQ", u.str("qqId", "").isEmpty() ? "未绑定" : "已绑定",
                "ifBindWeChat", u.str("unionId", "").isEmpty() ? "未绑定" : "已绑定"));
    }

    private Reply bindThirdParty(Request r) {
        Rec u = requireUser(r, "userId");
        String key = r.has("qqId") ? "qqId" : r.has("unionId") ? "unionId" : null;
        if (key == null) return fail(1, "缺少第三方账号");
        Rec other = store.find("users", key, r.text(key));
        if (other != null && other != u) return fail(1, "该账号已绑定其他用户");
        u.put(key, r.text(key));
        return okMsg("绑定成功");
    }

    /** unbound "1" = WeChat, "2" = QQ. */
    private Reply unbindThirdParty(Request r) {
        Rec u = requireUser(r, "userId");
        String key = "1".equals(r.text("unbound")) ? "unionId" : "2".equals(r.text("unbound")) ? "qqId" : null;
        if (key == null) return fail(1, "参数有误");
        if (u.str(key, "").isEmpty()) return fail(1, "尚未绑定");
        u.put(key, "");
        return okMsg("解绑成功");
    }

    // ---- real name ----

    private static String authLabel(int status) {
        return status == 1 ? "认证通过" : status == 0 ? "审核中" : status == -1 ? "认证失败" : "未认证";
    }

    private static String masked(String id) {
        return id.length() < 8 ? id : id.substring(0, 4) + "**********" + id.substring(id.length() - 4);
    }

    /** Checkout gate: code 2 = not verified, code 3 = registration gift already received. */
    private Reply checkIdentity(Request r) {
        Rec u = requireUser(r, "userNo");
        if ("1".equals(r.text("isRegisteredRitual")) && u.bool("ritualReceived")) return fail(3, "您已领取过注册大礼");
        int status = u.integer("realNameStatus");
        if (status != 1) return fail(2, "请先完成实名认证");
        return ok(Rec.of("authenticationType", "1", "dataStatus", authLabel(status), "realName", u.str("realName")));
    }

    /** Not yet submitted: code 2 with data {status, dataStatus}, which Account_Security reads from the data (sent on every failure). */
    private Reply authState(Request r) {
        Rec u = store.user(param(r, "userNo"));
        if (u == null) return fail(314, "请先登录", Rec.of("status", -2, "dataStatus", authLabel(-2)));
        int status = u.integer("realNameStatus");
        if (status == -2) return fail(2, "尚未实名认证", Rec.of("status", -2, "dataStatus", authLabel(-2)));
        return ok(Rec.of("status", String.valueOf(status), "dataStatus", authLabel(status),
                "authenticationCode", masked(u.str("idCard", "")), "headPic", u.str("handpic", ""), "realName", u.str("realName", "")));
    }

    private Reply saveIdentity(Request r) {
        Rec u = requireUser(r, "userNo");
        String id = r.text("idCard").toUpperCase(), name = r.text("realName");
        if (name.isEmpty()) return fail(1, "请输入真实姓名");
        if (!id.matches("\\d{17}[\\dX]")) return fail(1, "身份证号格式有误");
        if (u.integer("realNameStatus") == 1) return fail(1, "您已通过实名认证");
        for (Rec other : store.where("users", "idCard", id))
            if (other != u && other.integer("realNameStatus") == 1) return fail(1, "该身份证号已被认证");
        u.put("realName", name);
        u.put("idCard", id);
        u.put("realNameStatus", 0);
        return okMsg("提交成功，请上传身份证照片");
    }

    private Reply saveIdCardPhoto(Request r) {
        Rec u = requireUser(r, "userNo");
        if (u.str("idCard", "").isEmpty() || u.integer("realNameStatus") == -2) return fail(1, "请先填写实名信息");
        if (r.files.isEmpty()) return fail(1, "请上传身份证照片");
        for (Request.FilePart f : r.files) u.list("idCardPhotos").add(store.saveUpload(f.bytes, ".jpg"));
        u.put("realNameStatus", 1);
        return okMsg("认证通过");
    }
}
