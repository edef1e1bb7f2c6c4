/*
 * Converts server JSON responses into the app's entity objects. Most methods take a parsed
 * response, read its "data" member as an object or array, copy named fields into new entities
 * through their setters, and return the result typed as Object, so callers cast it to the type
 * built here. The class holds no fields, so calls share no state and need no order. A
 * JSONException is caught and printed rather than thrown: the caller gets null if parsing failed
 * before the entity or list was created, otherwise whatever was filled in up to the failing key.
 */
package com.galvitor.leliang.json_base;

import android.text.TextUtils;

import com.galvitor.leliang.entity.Address;
import com.galvitor.leliang.entity.AmountMap;
import com.galvitor.leliang.entity.AppModule;
import com.galvitor.leliang.entity.Call;
import com.galvitor.leliang.entity.DefaultAddress;
import com.galvitor.leliang.entity.TiXianDeal;
import com.galvitor.leliang.entity.User;
import com.galvitor.leliang.entity.UserNameBean;
import com.galvitor.leliang.entity.UserNameBeans;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class json_base {

    /**
     *  通过json解析的验证码
     */
    public boolean GOOD(String object){  // True 成功
        // Defaults to true, so a null string, unparsable text or a response without "success" all
        // count as success; only an explicit false value turns it false.
        boolean yanzhengma_b = true;
        try {
            if (object!=null){
                JSONObject jsonObject=new JSONObject(object);
                if (jsonObject.has("success")){
                    // getBoolean accepts a JSON boolean or the text "true"/"false"; any other
                    // value throws, is caught below, and leaves the default true.
                    yanzhengma_b=jsonObject.getBoolean("success");
                }else{}
            }
            else{
                System.out.println("什么也没有");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            System.out.println("解析出现错误");
        }
        // Printed on every path, including the null and parse-error paths above.
        System.out.println("成功");
        return yanzhengma_b;
    }

    /**
     * 通过json解析的登录
     */
    public Object jsonEnter(JSONObject object){
        UserNameBeans user = null;
        try {

            JSONObject obj=object.getJSONObject("data");

            DefaultAddress address = new DefaultAddress();
            user=new UserNameBeans();  //用来记录登录后的信息
            AppModule mo = new AppModule();
            AmountMap map = new AmountMap();

            // getString, getBoolean and getInt throw when a key is absent, so each of these fields
            // is required; the first missing one skips everything after it, including the address,
            // module and amount blocks.
            user.setUserId(obj.getString("userId"));
            user.setUserNewId(obj.getString("newUserId"));
            user.setHasPayPassword(obj.getBoolean("hasPayPassword"));
            user.setDaifaNum(obj.getString("daifaNum"));
            user.setDaishouNum(obj.getString("daishouNum"));
            user.setDaifuNum(obj.getString("daifuNum"));
            user.setWaitComment(""+obj.getString("waitComment")); // waitComment
            // getInt coerces numeric values and numeric text, dropping any fraction: a money value
            // of 12.9 is stored as 12.
            user.setMoney(obj.getInt("money"));
            user.setMemberType(""+obj.getString("memberType"));
            user.setLevel(obj.getInt("level"));
            user.setToken(obj.getString("token"));
            user.setPhone(""+obj.getString("phone"));
            user.setUserNo(""+obj.getString("userNo"));
            user.setRecommendUserNo(""+obj.getString("recommendUserNo"));

            // On Android a JSON null read with getString comes back as the text "null", which is
            // turned into an empty nickname here.
            if(obj.getString("nickName").equals("null") || obj.getString("nickName") == null){//昵称为空
                user.setNickName("");
            }else{//昵称不为空
                user.setNickName(""+obj.getString("nickName"));

            }

            address.setAdressPhone(obj.getJSONObject("defaultAddress").getString("adressPhone"));
            address.setName(obj.getJSONObject("defaultAddress").getString("name"));
            address.setProvince(obj.getJSONObject("defaultAddress").getString("province"));
            address.setAddressId(obj.getJSONObject("defaultAddress").getString("addressId"));
            address.setDetailAddress(obj.getJSONObject("defaultAddress").getString("detailAddress"));
            user.setDefaultAddress(address);

            // Every appModule flag is read with getInt and is required; each getJSONObject call
            // looks the nested object up again from obj.
            mo.setMyWallet(obj.getJSONObject("appModule").getInt("myWallet"));
            mo.setBindAlipay(obj.getJSONObject("appModule").getInt("bindAlipay"));
            mo.setContactUs(obj.getJSONObject("appModule").getInt("contactUs"));
            mo.setReceiveAddress(obj.getJSONObject("appModule").getInt("receiveAddress"));
            mo.setChangePassword(obj.getJSONObject("appModule").getInt("changePassword"));
            mo.setInviteFriends(obj.getJSONObject("appModule").getInt("inviteFriends"));
            mo.setMyCollection(obj.getJSONObject("appModule").getInt("myCollection"));
            user.setAppModule(mo);

            // optString returns "" for a missing amount key, so these five never abort parsing,
            // but a missing "amountMap" object itself still throws from getJSONObject.
            map.setGrouthJinAccount(obj.getJSONObject("amountMap").optString("grouthJinAccount"));
            map.setGrouthJinBlance(obj.getJSONObject("amountMap").optString("grouthJinBlance"));
            map.setTotalAccount(obj.getJSONObject("amountMap").optString("totalAccount"));
            map.setGrouthBeiAccount(obj.getJSONObject("amountMap").optString("grouthBeiAccount"));
            map.setGrouthBeiBlance(obj.getJSONObject("amountMap").optString("grouthBeiBlance"));
            user.setAmountMap(map);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return user;
    }

    /**
     * 通过json解析的钱包
     */
    public Object jsonWallet(JSONObject object){
        UserNameBean user = null;
        try {

            // If "data" is missing, this throws before the bean exists and the method returns
            // null.
            JSONObject obj=object.getJSONObject("data");



            user=new UserNameBean();  //用来记录的钱包信息

            // The same five amountMap keys as in the login response, with missing keys stored as
            // "".
            user.setGrouthJin(obj.getJSONObject("amountMap").optString("grouthJinAccount"));
            user.setGrouthJinBlance(obj.getJSONObject("amountMap").optString("grouthJinBlance"));
            user.setTotalAmount(obj.getJSONObject("amountMap").optString("totalAccount"));
            user.setGrouthBei(obj.getJSONObject("amountMap").optString("grouthBeiAccount"));
            user.setGrouthBeiBlance(obj.getJSONObject("amountMap").optString("grouthBeiBlance"));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return user;
    }
    /**
     * 通过json解析的收货地址管理
     */
    public Object jsonDelivery(JSONObject object){
        List<Address> list = null;
        try {

            // The list is created only after "addressList" is found, so a response without it
            // returns null rather than an empty list.
            JSONObject obj=object.getJSONObject("data");

            JSONArray array=obj.getJSONArray("addressList");
            list=new ArrayList<Address>();
            // A failing element stops the loop and the list keeps only the addresses before it; an
            // empty array gives an empty list.
            for (int i = 0; i <array.length(); i++) {
                Address address = new Address();
                JSONObject ob=array.getJSONObject(i);
                address.setName(ob.getString("name"));
                address.setAddress(ob.getString("address"));
                address.setPhone(ob.getString("phone"));
                // The integer flag is stored as text, for example 1 becomes "1".
                address.setIfDefault(""+ob.getInt("ifDefault"));
                address.setId(ob.getString("id"));

                address.setCityId(ob.getString("cityId"));
                // provinceId and districtId are optional and become "" when absent, unlike cityId,
                // which is required.
                address.setProvinceId(ob.optString("provinceId"));
                address.setDistrictId(ob.optString("districtId"));
                list.add(address);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }
    /**
     * 通过json解析的已经成熟的成长币
     */
    public Object JsonGetGrithBei(JSONObject object){
        List<User> list = null;
        try {

            // Here "data" is itself the array; if it is missing or not an array the method returns
            // null.
            JSONArray array=object.getJSONArray("data");
            list=new ArrayList<User>();
            for (int i = 0; i <array.length(); i++) {
                User user=new User();
                JSONObject ob=array.getJSONObject(i);
                user.setIndentMoney(ob.getString("orderAmount"));  //成长币订单金额
                user.setGiveMoneyTime(ob.getString("createTime"));  //成长币赠送时间
                user.setReachState(ob.getString("status"));  //成长币赠送状态
                // The coin amount is stored through setGetCZBTime, and the maturity time through
                // setReachTime on the next line.
                user.setGetCZBTime(ob.getString("amount"));  //获得成长币数量
                user.setReachTime(ob.getString("effectTime"));  //成长币成熟时间
                list.add(user);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * 通过json解析的成长金赠送
     */
    public Object JsonGetGrithJei(JSONObject object){
        List<User> list = null;
        try {

            // getJSONArray throws instead of returning null, so a missing "data" ends in the catch
            // with a null result.
            JSONArray array=object.getJSONArray("data");
            list=new ArrayList<User>();
            if(array != null){
                for (int i = 0; i <array.length(); i++) {
                    User user=new User();
                    JSONObject ob=array.getJSONObject(i);

                    // recomLevel gives which level of referral the entry belongs to, kept as text.
                    user.setRank(""+ob.getString("recomLevel"));  //第几级的徒弟
                    user.setIndentMoney(""+ob.getString("orderAccount"));  //成长金订单金额
                    user.setGetCZJmmoney(""+ob.getString("reward"));  //获得成长金数量
                    user.setNickName(ob.getString("nickname"));//昵称
                    user.setGiveMoneyTime(ob.getString("addTime"));  //成长金赠送时间
                    user.setReachState(ob.getString("status"));  //成长金赠送状态



                    list.add(user);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * 通过json解析的成长币赠送
     */
    public Object JsonGrantBei(JSONObject object){
        List<User> list = null;
        try {

            JSONArray array=object.getJSONArray("data");
            list=new ArrayList<User>();
            for (int i = 0; i <array.length(); i++) {
                User user=new User();
                JSONObject ob=array.getJSONObject(i);
                // getDouble turns the amount into a double before it becomes text, so an amount of
                // 5 is stored as "5.0" and 2.5 as "2.5".
                user.setGrantMoney(""+ob.getDouble("amount"));  //成长币赠送的金额
                user.setGrantTime(""+ob.getString("effectTime"));  //成长币赠送的时间

                list.add(user);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * 通过json解析的成长币使用记录
     */
    public Object JsonUseBei(JSONObject object){
        List<User> list = null;
        try {

            JSONArray array=object.getJSONArray("data");
            list=new ArrayList<User>();
            for (int i = 0; i <array.length(); i++) {
                User user=new User();
                JSONObject ob=array.getJSONObject(i);
                // All three amounts pass through getDouble, so whole numbers gain a ".0", for
                // example a payamount of 30 is stored as "30.0".
                user.setIndentMoney(""+ob.getDouble("amount"));  //成长币成熟的订单金额
                user.setGiveMoneyTime(""+ob.getString("createTime"));  //成长币成熟的时间
                user.setUseCZB(""+ob.getDouble("shellamount"));  //成长币使用数量
                user.setTrueMoney(""+ob.getDouble("payamount"));  //成长币使用的真实的钱

                list.add(user);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * 系统消息的解析
     */
    public Object JsonSystemCall(JSONObject object){
        List<Call> list = null;
        try {
            // getString throws when "data" is absent and, for an array value, returns the array's
            // JSON text; either way the result is null if there is no readable array below.
            if(object.getString("data") == null){//data 为null
                return null;
            }else{//data 不为null
                // A "data" that is present but not an array throws here and the method returns
                // null.
                JSONArray array=object.getJSONArray("data");
                list=new ArrayList<Call>();
                for (int i = 0; i <array.length(); i++) {
                    Call call=new Call();
                    JSONObject ob=array.getJSONObject(i);
                    // Each message entry requires all six keys; a missing one stops the loop with
                    // the messages read so far.
                    call.setTime(""+ob.getString("send_datetime"));  //发消息的时间
                    call.setDetails(ob.getString("msg_content"));  //消息的描述
                    call.setTitle(ob.getString("msg_title"));  //消息的标题
                    call.setId(""+ob.getString("id"));  //消息的id
                    call.setCall_state(""+ob.getString("msg_status"));//消息的状态
                    call.setType(""+ob.getString("msg_flag"));//消息的类型
                    list.add(call);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * 订单消息的解析
     */
    public Object JsonIndentCall(JSONObject object){
        List<Call> list = null;
        try {

            // TextUtils.isEmpty treats "" as no data, so an empty-string payload returns null
            // without trying to read an array.
            if(TextUtils.isEmpty(object.getString("data"))){//data 为null
                return null;
            }else {//data 不为null

                JSONArray array=object.getJSONArray("data");
                list=new ArrayList<Call>();
                for (int i = 0; i <array.length(); i++) {
                    Call call=new Call();
                    JSONObject ob=array.getJSONObject(i);
                    call.setTime(""+ob.getString("sendDatetime"));  //发消息的时间
                    // The message text is stored through setState, not setDetails as system
                    // messages are.
                    call.setState(""+ob.getString("msgContent"));  //消息的描述
                    call.setId(""+ob.getString("id"));  //订单消息的id
                    call.setLogisticsCompany(""+ob.getString("logisticsCompany"));//物流公司名字
                    call.setProductName(""+ob.getString("productName"));//商品名字
                    call.setWayBillNo(""+ob.getString("wayBillNo"));//物流号
                    call.setProductPic(""+ob.getString("productPic"));//商品图片链接地址
                    // Unlike the camelCase keys above, the status key here is msg_status.
                    call.setCall_state(""+ob.getString("msg_status"));//消息的状态
                    call.setOrderID(""+ob.getString("orderId"));//订单的id号
                    list.add(call);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * 通过json解析的邀请交易
     */
    public Object JsonInviteDeal(JSONObject object){
        List<User> list = null;
        try {

            // Same empty-data guard as the order messages: "" returns null, a missing key throws
            // and also ends with null.
            if(TextUtils.isEmpty(object.getString("data"))){//data 为null
                return null;
            }else {//data 不为null
                JSONArray array=object.getJSONArray("data");
                list=new ArrayList<User>();
                for (int i = 0; i <array.length(); i++) {
                    User user=new User();
                    JSONObject ob=array.getJSONObject(i);
                    // Each invite entry copies six text fields; all are required.
                    user.setTotalCount(ob.getString("totalCount"));//推荐会员总数量
                    user.setNickName(ob.getString("nickname"));//会员名字
                    user.setRecommendNumber(ob.getString("recommendNumber"));//推荐会员个数
                    user.setRewardAmount(ob.getString("rewardAmount"));//成长金收入
                    user.setRewardRatio(ob.getString("rewardRatio"));//订单返利比率
                    user.setTotalConsumption(ob.getString("totalConsumption"));//累计消费额
                    list.add(user);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * 通过json解析的消息数量
     */
    public Object JsonCall(JSONObject object){
        // Holds three counts as text: index 0 system messages, 1 order messages, 2 circle
        // messages.
        String[] list = null;
        try {

            if(TextUtils.isEmpty(object.getString("data"))){//data 为null
                return null;
            }else {//data 不为null

                list=new String[3];
                // "data" must be an object here; an array payload throws after the array was
                // allocated, so the caller receives three null counts.
                JSONObject ob=object.getJSONObject("data");
                list[0]=ob.getString("systemMsgCount");//系统消息
                list[1]=ob.getString("orderMsgCount");//订单消息
                // The circle count is optional and defaults to "0" when the key is absent.
                list[2]= ob.optString("circleMsgCount", "0");//圈子消息
            }
        } catch (JSONException e) {
            e.printStackTrace();

        }

        return list;
    }

    /**
     * 通过json解析的用户信息
     */
    public Object JsonUserInfo(JSONObject object){
        User user = null;
        try {
            // An empty "data" string returns null before a User is created.
            if(TextUtils.isEmpty(object.getString("data"))){//data 为null
                return null;
            }else {//data 不为null
                user=new User();
                JSONObject ob=object.getJSONObject("data");
                user.setHandpic(ob.getString("handpic"));
                user.setSex(ob.getString("sex"));
                user.setEmail(ob.getString("email"));
                user.setNickName(ob.getString("nickname"));
                user.setProvince(ob.getString("province"));
                user.setDistrict(ob.getString("district"));
                // userPregnantState is the only optional field; without the has check a missing
                // key would abort parsing of the remaining fields.
                if (ob.has("userPregnantState")) {
                    user.setUserPregnantState(ob.getString("userPregnantState"));
                }
                // The fields after this point are still required, so a missing city leaves status
                // and the Alipay fields unset.
                user.setCity(ob.getString("city"));
                user.setStatus(ob.getString("status"));
                user.setStatusStr(ob.getString("statusStr"));
                user.setZfbRealname(ob.getString("zfbRealname"));  //支付宝收款姓名
                user.setZfbUserAcct(ob.getString("zfbUserAcct"));  //支付宝账号
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return user;
    }


    /**
     * 通过json解析的宝宝用户信息
     */
    public Object JsonUserBBInfo(JSONObject object) {
        User user = null;
        try {
            if (TextUtils.isEmpty(object.getString("data"))) {//data 为null
                return null;
            } else {//data 不为null
                // The User is created after the object lookup, so a non-object "data" returns null
                // rather than an empty user.
                JSONObject ob = object.getJSONObject("data");
                user = new User();
                // The six baby fields are required text values; the first missing one stops the
                // rest.
                user.setBabyExceptedBirthday(ob.getString("babyExceptedBirthday"));//预产期
                user.setBabyBirthday(ob.getString("babyBirthday"));//出生日期
                user.setBabyNickname(ob.getString("babyNickname"));//宝宝昵称
                user.setBabyBirthWeight(ob.getString("babyBirthWeight"));//出生体重
                user.setBabySex(ob.getString("babySex"));//宝宝性别
                user.setBabyBirthHeight(ob.getString("babyBirthHeight"));//出生身高
                // Optional, as in the plain user info parser.
                if (ob.has("userPregnantState")) {//怀孕状态
                    user.setUserPregnantState(ob.getString("userPregnantState"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return user;
    }
    /**
     * 通过json解析的第三方登录是否绑定
     */
    public Object JsonDSF(JSONObject object){
        UserNameBean user = null;
        try {

            JSONObject obj=object.getJSONObject("data");

            user=new UserNameBean();

            // Both binding flags are kept as text, in whatever form the server sends them.
            user.setIfBindQQ(obj.getString("ifBindQQ"));
            user.setIfBindWeChat(obj.getString("ifBindWeChat"));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return user;
    }

    /**
     * 将对象转换成为String
     * @param bean
     * @return
     */
    public static String ObjectToJsonString(Object bean) {
        // A null bean, or a bean whose toString is not valid JSON object text, leaves this as
        // null.
        String result = null;
        try {
            if (bean != null) {
                // Works only when toString already yields JSON object text; parsing and
                // reserializing reformats it, for example dropping whitespace between members.
                JSONObject objectJson = new JSONObject(bean.toString());
                result = objectJson.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 通过json解析的提现到账
     */
    public Object JsonTiXianDeal(JSONObject object){
        List<TiXianDeal> list = null;
        try {

            // An empty "data" returns null; a missing one throws and also returns null.
            if(TextUtils.isEmpty(object.getString("data"))){//data 为null
                return null;
            }else {//data 不为null
                JSONArray array=object.getJSONArray("data");
                list=new ArrayList<TiXianDeal>();
                for (int i = 0; i <array.length(); i++) {
                    TiXianDeal user= new TiXianDeal();
                    JSONObject ob=array.getJSONObject(i);
                    // amount and status are read as integers, so fractional amounts are truncated,
                    // for example 99.5 becomes 99.
                    user.setAmount(ob.getInt("amount"));
                    user.setId(ob.getString("id"));
                    user.setStatus(ob.getInt("status"));
                    user.setStatusStr(ob.getString("statusStr"));
                    user.setStatusTime(ob.getString("statusTime"));
                    // Entries are added in array order; a malformed entry stops the loop, and
                    // earlier entries are kept.
                    list.add(user);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }
}
