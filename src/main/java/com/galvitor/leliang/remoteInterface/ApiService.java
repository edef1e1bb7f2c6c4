/*
 * Gives the app one shared object for calling its HTTP endpoints through Retrofit and RxJava 2.
 * One of three static factories builds a Retrofit instance with the string and LoganSquare
 * converters and the RxJava 2 adapter. It then generates an InterfaceCodeUtils implementation and
 * keeps the wrapper in the static service field, which all three factories read or overwrite.
 * Every instance method hands its map or values straight to an InterfaceCodeUtils method and
 * returns the result untouched, so request building, parsing and errors belong to the generated
 * proxy and the subscriber. A later factory call replaces what an earlier one stored, so callers
 * should get the instance they need right before using it.
 */
package com.galvitor.leliang.remoteInterface;

import android.content.Context;

import com.galvitor.leliang.entity.HomeBean;
import com.galvitor.leliang.entity.parseBean.BaseParse;
import com.galvitor.leliang.entity.parseBean.BaseParseList;
import com.galvitor.leliang.entity.parseBean.ParentBean;
import com.galvitor.leliang.entity.parseBean.ProductInfo;
import com.galvitor.leliang.entity.parseBean.RegisterParse;
import com.galvitor.leliang.retrofitUtils.conver.StringConver;
import com.galvitor.leliang.retrofitUtils.okhttputils.Okhttp3Utils;
import com.github.aurae.retrofit2.LoganSquareConverterFactory;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class ApiService {

    /**
     * The Retrofit-generated proxy that receives every forwarded call; within this class only the
     * constructor assigns it.
     */
    InterfaceCodeUtils api;
    /**
     * Shared by the three factories: the no-argument one fills it only when null, and the other
     * two overwrite it. Whichever factory ran last decides the base URL and HTTP client that later
     * getInstance() callers get.
     */
    public static ApiService service;

    /**
     * Private, so instances come only from the factories, each passing in a newly generated proxy.
     */
    private ApiService(InterfaceCodeUtils api) {
        this.api = api;
    }

    public static ApiService getInstance() {
        // Builds on first use with Retrofit's default OkHttp client, since no client() is set. If
        // a context-based factory already ran, that instance is returned instead, including its
        // BASEURLS base URL after getInstances(ctx, 1).
        if (service == null) {
            // Retrofit offers each body type to converter factories in the order they were added,
            // so the string converter is asked first and LoganSquare handles only the types it
            // declines.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(URLConfig.BASEURL)
                    .addConverterFactory(StringConver.StringConverterFactory.create())
                    .addConverterFactory(LoganSquareConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            service = new ApiService(retrofit.create(InterfaceCodeUtils.class));
        }
        return service;
    }

    /**
     * Rebuilds on every call, even when an instance exists, using the client Okhttp3Utils gives
     * for this context, and overwrites the shared field. Callers still holding an older instance
     * keep using it.
     */
    public static ApiService getInstance(Context context) {
        //okhttp
        OkHttpClient okHttpC = Okhttp3Utils.getOkhttpClient(context);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(URLConfig.BASEURL)
                .client(okHttpC)
                .addConverterFactory(StringConver.StringConverterFactory.create())
                .addConverterFactory(LoganSquareConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        service = new ApiService(retrofit.create(InterfaceCodeUtils.class));
        return service;
    }

    //type为1时改用BASEURLS，其他值返回已有实例
    public static ApiService getInstances(Context context, int type) {
        // For any type other than 1 nothing is built, so the result is null if no other factory
        // has run yet. With type 1 the new instance also replaces the shared one, so a later
        // getInstance() call targets BASEURLS too.
        if (type == 1) {
            //okhttp
            OkHttpClient okHttpC = Okhttp3Utils.getOkhttpClient(context);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(URLConfig.BASEURLS)
                    .client(okHttpC)
                    .addConverterFactory(StringConver.StringConverterFactory.create())
                    .addConverterFactory(LoganSquareConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            service = new ApiService(retrofit.create(InterfaceCodeUtils.class));
        }
        return service;
    }

    //验证码注册
    public Observable<RegisterParse> RegisterRequest(Map<String, String> options) {
        // Nothing is sent until subscription, and RxJava2CallAdapterFactory.create() runs the call
        // on the subscribing thread, so subscribe on a background scheduler; this holds for every
        // Observable method here. This reply is parsed into RegisterParse, while Register2Str
        // calls RegisterRequest2Str and yields the body as text.
        return api.RegisterRequest(options);
    }

    public Observable<String> Register2Str(Map<String, String> options) {
        return api.RegisterRequest2Str(options);
    }

    //密码登录
    public Observable<String> LoginRequest2Str(Map<String, String> options) {
        return api.LoginRequest2Str(options);
    }

    //通过USERID查询账户额度
    public Observable<String> QueryAccountRequest2Str(Map<String, String> options) {
        return api.QueryAccountRequest2Str(options);
    }

    //购买
    public Observable<String> PayRequestStr(Map<String, String> options) {
        return api.PayRequestStr(options);
    }
    public Observable<String> addShopCar(Map<String, String> options) {
        return api.addShopCar(options);
    }
    //我的、地址管理
    public Observable<String> AddressRequestStr(Map<String, String> options) {
        return api.AddressRequestStr(options);
    }

    public Observable<String> INVITE_FRIEND_RECORD(Map<String, String> options) {
        return api.INVITE_FRIEND_RECORD(options);
    }

    public Observable<String> PERSONAL_CHANGE_PHONE(Map<String, String> options) {
        return api.PERSONAL_CHANGE_PHONE(options);
    }

    public Observable<String> SETMMRequestStr(Map<String, String> options) {
        return api.SETMMRequestStr(options);
    }

    public Observable<String> INVITE_FRIEND_CODE(Map<String, String> options) {
        return api.INVITE_FRIEND_CODE(options);
    }
    public Observable<String> ConfirmReceipt(Map<String, String> options) {
        return api.ConfirmReceipt(options);
    }

    public Observable<String> RemoveAddressRequestStr(Map<String, String> options) {
        return api.RemoveAddressRequestStr(options);
    }

    public Observable<String> UpdateRequestStr(Map<String, String> options) {
        return api.UpdateRequestStr(options);
    }

    /**
     * Positional overload: the seven values reach the interface method in this same order, so
     * callers must keep that order, unlike the map-based overload above.
     */
    public Observable<String> AddressRequestStr(String concat, String receiptCode, String province, String city, String district, String address, String contact) {
        return api.AddressRequestStr(concat, receiptCode, province, city, district, address, contact);
    }

    public Observable<String> EditAddressRequestStr(Map<String, String> options) {
        return api.EditAddressRequestStr(options);
    }

    public Observable<String> QUERY_THIRDPARTY_STATE(Map<String, String> options) {
        return api.QUERY_THIRDPARTY_STATE(options);
    }
    public Observable<String> SET_PERSONAL_GESTATION(Map<String, String> options) {
        return api.SET_PERSONAL_GESTATION(options);
    }
    public Observable<String> QUERY_PERSONAL_GESTATION(Map<String, String> options) {
        return api.QUERY_PERSONAL_GESTATION(options);
    }
    public Observable<String> REMOVE_THIRDPARTY_BIND(Map<String, String> options) {
        return api.REMOVE_THIRDPARTY_BIND(options);
    }
    public Observable<String> BIND_THIRDPARTY_DIRECTILY(Map<String, String> options) {
        return api.BIND_THIRDPARTY_DIRECTILY(options);
    }
    public Observable<String> OrderManageRequestStr(Map<String, String> options) {
        return api.OrderManageRequestStr(options);
    }

    public Observable<String> SetDefaultAddressRequestStr(Map<String, String> options) {
        return api.SetDefaultAddressRequestStr(options);
    }

    /**
     * Returns an unexecuted Retrofit Call with the raw body instead of an Observable. The caller
     * must execute() or enqueue() it, can run it only once (use clone() to retry), and must close
     * the ResponseBody.
     */
    public Call<ResponseBody> MAKE_VERIFY_CODE(Map<String, String> options) {
        return api.MAKE_VERIFY_CODE(options);
    }
    public Observable<String> CQUERY_MESSAGE_COUNT_Receipt(Map<String, String> options) {
        return api.CQUERY_MESSAGE_COUNT_Receipt(options);
    }
    public Observable<String> PayGrowth(Map<String, String> options) {
        return api.PayGrowth(options);
    }



    public Observable<String> INVALID_MES_STATUS_Receipt(Map<String, String> options) {
        return api.INVALID_MES_STATUS_Receipt(options);
    }
    public Observable<String> Check_UnputCode(Map<String, String> options) {
        return api.Check_UnputCode(options);
    }

    //发送短信验证码
    public Observable<String> sendChecCode(Map<String, String> options) {
        return api.sendChecCode(options);
    }

    //查询总消息和未读消息
    public Observable<String> Query_Message_Receipt(Map<String, String> options) {
        return api.Query_Message_Receipt(options);
    }
    //设置是否接受短信
    public Observable<String> Set_Phone_Message_Receipt(Map<String, String> options) {
        return api.Set_Phone_Message_Receipt(options);
    }

    //编辑个人信息
    public Observable<String> PERSONAL_CHANGE_INFO_Receipt(Map<String, String> options) {
        return api.PERSONAL_CHANGE_INFO_Receipt(options);
    }
    //绑定邮箱
    public Observable<String> PERSONAL_BIND_EMAIL_Receipt(Map<String, String> options) {
        return api.PERSONAL_BIND_EMAIL_Receipt(options);
    }
    //获取个人信息
    public Observable<String> GET_PERSONAL_INFO_Receipt(Map<String, String> options) {
        return api.GET_PERSONAL_INFO_Receipt(options);
    }
    //发送修改绑定邮箱，,跟之前绑定的邮箱相应的邮箱
    public Observable<String> PERSONAL_CHECK_EMAIL_Receipt(Map<String, String> options) {
        return api.PERSONAL_CHECK_EMAIL_Receipt(options);
    }
    /**
     * Map values are OkHttp RequestBody parts rather than strings, so the caller builds each
     * entry's content and media type before passing the map.
     */
    public Observable<String> PERSONAL_CHANGE_INFO_IMG_Receipt(Map<String, RequestBody> options) {
        return api.PERSONAL_CHANGE_INFO_IMG_Receipt(options);
    }
    //消息已读
    public Observable<String> CHANGE_MSG_STATUS_Receipt(Map<String, String> options) {
        return api.CHANGE_MSG_STATUS_Receipt(options);
    }
    //设置  修改密码
    public Observable<String> forgetLoginPassword(Map<String, String> options) {
        return api.forgetLoginPassword(options);
    }

    //购物车
    public Observable<String> DeleteShopCarRequestStr(Map<String, String> options) {
        return api.DeleteShopCarRequestStr(options);
    }
    public Observable<String> UpdateShopCarRequestStr(Map<String, String> options) {
        return api.UpdateShopCarRequestStr(options);
    }
    public Observable<String> SelectShopCarRequestStr(Map<String, String> options) {
        return api.SelectShopCarRequestStr(options);
    }

    public Observable<String> FindGold(Map<String, String> options) {
        return api.FindGold(options);
    }
    //查询可提现的成长
    public Observable<String> FindGrow(Map<String, String> options) {
        return api.FindGrow(options);
    }
    //查询可提现的贝壳
    public Observable<String> FindGrowShell(Map<String, String> options) {
        return api.FindGrowShell(options);
    }
    //未成长值释放确认信息
    public Observable<String> QueryRequestStr(Map<String, String> options) {
        return api.QueryRequestStr(options);
    }
    //支付密码是否为初始密码
    public Observable<String> PAY_PASSWORDRequestStr(Map<String, String> options) {
        return api.PAY_PASSWORDRequestStr(options);
    }
    //修改支付密码
    public Observable<String> CHANGE_PAY_PASSWORD(Map<String, String> options) {
        return api.CHANGE_PAY_PASSWORD(options);
    }
    // 为成长值支付设置安全密码
    public Observable<ParentBean> setupPayPass(Map<String, String> options) {
        // Parsed by a converter into ParentBean instead of returned as text, as payBalance below
        // is too.
        return api.setupPayPass(options);
    }
    /**
     * 余额支付
     *
     * @param map
     * @return
     */
    public Observable<ParentBean> payBalance(Map<String, String> map) {
        return api.payBalance(map);
    }

    /**
     * 提交订单
     *
     * @param jsonObject
     * @return
     */
    public Observable<BaseParse<BaseParse.properOrder>> postOrder(Map<String, String> jsonObject) {
        // The reply is parsed into BaseParse carrying a properOrder, while tixian below returns
        // the raw body text.
        return api.postOrder(jsonObject);
    }

    //提现
    public Observable<String> tixian(Map<String, String> jsonObject) {
        return api.tixian(jsonObject);
    }

    /**
     * 获取订单详情
     *
     * @param options
     * @return
     */
    public Observable<BaseParse<BaseParse.OrderInfo>> getOrderInfo(Map<String, String> options) {
        return api.getOrderInfo(options);
    }

    //物流信息
    public Observable<String> getLogisticsInfos(Map<String, String> options) {
        // Forwards to getLogisticsInfo; the trailing s exists only on this wrapper.
        return api.getLogisticsInfo(options);
    }

    //首页
    public Observable<BaseParse<HomeBean>> getHome() {
        // The only request here without parameters; the reply parses into BaseParse of HomeBean.
        return api.getHome();
    }

    public Observable<BaseParseList<ProductInfo>> getFenleiList(Map<String, String> options) {
        // This list reply parses into BaseParseList of ProductInfo rather than BaseParse.
        return api.getFenleiList(options);
    }

    /**
     * 取消订单
     *
     * @param options
     * @return
     */
    public Observable<BaseParse<String>> postOrderCancel(Map<String, String> options) {
        return api.postOrderCancel(options);
    }

//提现操作
    public Observable<String> TiXian_Deals(Map<String, String> options) {
        // Forwards to go_TiXianDeal, a separate interface method from the tixian one called above.
        return api.go_TiXianDeal(options);
    }

    public Observable<String> Get_ServiceOnline_Questions(Map<String, String> options) {
        // Names cross over: this plural wrapper calls the singular Get_ServiceOnline_Question, and
        // Get_ServiceOnline_Question_s below calls the plural Get_ServiceOnline_Questions.
        return api.Get_ServiceOnline_Question(options);
    }

    public Observable<String> Get_ServiceOnline_Question_s(Map<String, String> options) {
        return api.Get_ServiceOnline_Questions(options);
    }
    //选择
    public Observable<String> Go_Select_Status(Map<String, String> options) {
        return api.Go_Select_Status(options);
    }
    //兑换
    public Observable<String> go_DuiHuans(Map<String, String> options) {
        // From here down, each wrapper drops its trailing s when forwarding; for example,
        // go_DuiHuans calls go_DuiHuan. Search the interface by the forwarded name.
        return api.go_DuiHuan(options);
    }

    public Observable<String> go_DuiHuan_Deals(Map<String, String> options) {
        return api.go_DuiHuan_Deal(options);
    }

    public Observable<String> go_ZhuCeDaLis(Map<String, String> options) {
        return api.go_ZhuCeDaLi(options);
    }

    public Observable<String> getProductDetails(Map<String, String> options) {
        return api.getProductDetail(options);
    }

    public Observable<String> getGoAccounts(Map<String, String> options) {
        return api.getGoAccount(options);
    }

    public Observable<String> go_ProductDetails(Map<String, String> options) {
        // Separate from getProductDetails above: this forwards to go_ProductDetail, a different
        // interface method.
        return api.go_ProductDetail(options);
    }

    public Observable<String> get_ccb_LeiJI_ShouYis(Map<String, String> options) {
        return api.get_ccb_LeiJI_ShouYi(options);
    }

    public Observable<String> get_ccj_LeiJI_ShouYis(Map<String, String> options) {
        // The ccb and ccj wrappers each forward to their own interface method.
        return api.get_ccj_LeiJI_ShouYi(options);
    }

//图片上传
    public Observable<String> get_sfzs(Map<String, RequestBody> options) {
        // Like PERSONAL_CHANGE_INFO_IMG_Receipt, this takes RequestBody parts built by the caller.
        return api.get_sfz(options);
    }

    public  Observable<String> get_Indet_States(Map<String, String> options) {
        return api.get_Indet_State(options);
    }


}
