/*
 * Declares the app's server API as a Retrofit interface, where each method binds one relative path
 * under the Retrofit base URL to an HTTP request and Retrofit generates the implementation at
 * runtime. The annotations decide where parameters travel. @QueryMap appends them to the URL query
 * string even on POST, @FormUrlEncoded with @FieldMap or @Field writes a form body, and @Multipart
 * with @PartMap sends named RequestBody parts. Every method but one returns a cold RxJava
 * Observable that sends its request only when subscribed. Several paths are declared more than
 * once, once yielding the raw body as a String and once a parsed BaseParse or BaseParseList
 * wrapper, so callers choose the form they need.
 */
package com.galvitor.leliang.remoteInterface;

import com.galvitor.leliang.common.bean.AddressBean;
import com.galvitor.leliang.common.bean.ApplyInfoBean;
import com.galvitor.leliang.common.bean.ApplyOrderInfoBean;
import com.galvitor.leliang.common.bean.ApplyResultDetailBean;
import com.galvitor.leliang.common.bean.BalanceDetailBean;
import com.galvitor.leliang.common.bean.BrandListBean;
import com.galvitor.leliang.common.bean.CategoryBean;
import com.galvitor.leliang.common.bean.CircleDetailBean;
import com.galvitor.leliang.common.bean.CircleHomeBean;
import com.galvitor.leliang.common.bean.CircleSearchResultBean;
import com.galvitor.leliang.common.bean.CircleTopicBean;
import com.galvitor.leliang.common.bean.CommentInfoBean;
import com.galvitor.leliang.common.bean.OffLineStoreBean;
import com.galvitor.leliang.common.bean.PinLunInfoBean;
import com.galvitor.leliang.common.bean.SearchBean;
import com.galvitor.leliang.common.bean.SearchCircleBean;
import com.galvitor.leliang.common.bean.UpdateInfoBean;
import com.galvitor.leliang.common.bean.WechatBean;
import com.galvitor.leliang.entity.AccountInfo;
import com.galvitor.leliang.entity.BiLie;
import com.galvitor.leliang.entity.Ccb_Bean;
import com.galvitor.leliang.entity.Ccj_Bean;
import com.galvitor.leliang.entity.CircleMessage;
import com.galvitor.leliang.entity.CommunicationBean;
import com.galvitor.leliang.entity.DuiHuanBean;
import com.galvitor.leliang.entity.HomeBean;
import com.galvitor.leliang.entity.RenzhengBean;
import com.galvitor.leliang.entity.ShiMIngRenZhengBean;
import com.galvitor.leliang.entity.TiXianStatu;
import com.galvitor.leliang.entity.TuiJianShop_Bean;
import com.galvitor.leliang.entity.ZhiFuBaoInfoMap;
import com.galvitor.leliang.entity.ZhiFuBaoStatus;
import com.galvitor.leliang.entity.ZhuCeDaLi_LieBiao;
import com.galvitor.leliang.entity.parseBean.BaseParse;
import com.galvitor.leliang.entity.parseBean.BaseParseList;
import com.galvitor.leliang.entity.parseBean.ParentBean;
import com.galvitor.leliang.entity.parseBean.ProductInfo;
import com.galvitor.leliang.entity.parseBean.RegisterParse;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;

/**
 * Has no body of its own: a Retrofit instance's create method supplies the proxy, and that
 * instance's base URL, call adapter and converters decide where these paths resolve and how
 * responses become Strings or beans. Circle/getCollectInfo.html is declared three times below with
 * different list element types, so the same endpoint can be read as circles or as topics.
 */
public interface InterfaceCodeUtils {

    @POST("fenlei_query.html")
    Observable<BaseParseList<ProductInfo>> getFenleiList(@QueryMap Map<String, String> params);

    /**
     * Yields the check_login.html response as an unparsed String, so any status or error fields
     * must be read by the caller.
     */
    @POST("check_login.html")
    Observable<String> LoginRequest2Str(@QueryMap Map<String, String> params);

    /**
     * Parsed counterpart of RegisterRequest2Str below: both post the same query parameters to
     * new_register.html, but this one converts the body into a RegisterParse.
     */
    @POST("new_register.html")
    Observable<RegisterParse> RegisterRequest(@QueryMap Map<String, String> params);

    /**
     * Same request as RegisterRequest above, returning the body text instead of a RegisterParse.
     */
    @POST("new_register.html")
    Observable<String> RegisterRequest2Str(@QueryMap Map<String, String> params);

    /**
     * Overloaded with the no-argument getHome below; this form lets the caller add query
     * parameters to first_page_query.html.
     */
    @POST("first_page_query.html")
    Observable<BaseParse<HomeBean>> getHome(@QueryMap Map<String, String> params);

    /**
     * Sends the same POST with no query string and no body, for callers that have nothing to pass.
     */
    @POST("first_page_query.html")
    Observable<BaseParse<HomeBean>> getHome();

    /**
     * The form-encoded body carries the order fields, and the result wraps BaseParse.properOrder,
     * the same type createAliPay returns.
     */
    @POST("order/create_order.html")
    @FormUrlEncoded
    Observable<BaseParse<BaseParse.properOrder>> postOrder(@FieldMap Map<String, String> params);

    /**
     * Unlike most order calls here, the parameters travel in the URL query, and only a
     * BaseParse<String> comes back.
     */
    @POST("order/status")
    Observable<BaseParse<String>> postOrderCancel(@QueryMap Map<String, String> params);


    /**
     * Returns raw text, so the caller parses whatever statistics the server sends.
     */
    @POST("order/personal/center/statistics")
    @FormUrlEncoded
    Observable<String> get_Indet_State(@FieldMap Map<String, String> params);

    @POST("queryAllCategory.html")
    @FormUrlEncoded
    Observable<BaseParseList<CategoryBean>> QUERYALLCATEGORY(@FieldMap Map<String, String> params);

    /**
     * Returns a list of SearchBean entries, while getSearchResultDetail below returns full
     * ProductInfo entries for a chosen search.
     */
    @POST("select_product.html")
    @FormUrlEncoded
    Observable<BaseParseList<SearchBean>> getSearchHintList(@FieldMap Map<String, String> params);

    /**
     * Yields the same BaseParseList<ProductInfo> shape as getFenleiList and getBrandDetail, so one
     * adapter type can show all three.
     */
    @POST("select_product_detail.html")
    @FormUrlEncoded
    Observable<BaseParseList<ProductInfo>> getSearchResultDetail(@FieldMap Map<String, String> params);

    /**
     * Pairs with getBrandList below, which supplies the BrandListBean entries whose parameters
     * select a brand here.
     */
    @POST("query_by_brand.html")
    @FormUrlEncoded
    Observable<BaseParseList<ProductInfo>> getBrandDetail(@FieldMap Map<String, String> params);

    /**
     * Returns brand entries as a BaseParseList rather than a single wrapped object.
     */
    @POST("get_brand.html")
    @FormUrlEncoded
    Observable<BaseParseList<BrandListBean>> getBrandList(@FieldMap Map<String, String> params);

    /**
     * Returns the same BaseParse.properOrder wrapper as postOrder.
     */
    @POST("pay/begin_aliPay.html")
    @FormUrlEncoded
    Observable<BaseParse<BaseParse.properOrder>> createAliPay(@FieldMap Map<String, String> params);

    /**
     * The result is a BaseParse<String>, so only a status and a string payload come back.
     */
    @POST("send_alipaycode_message.html")
    @FormUrlEncoded
    Observable<BaseParse<String>> get_YanZhengMa(@FieldMap Map<String, String> params);

    /**
     * Multipart upload: each map key becomes a part name, and each RequestBody supplies that
     * part's content and media type.
     */
    @POST("user/saveIdCardPhoto.html")
    @Multipart
    Observable<String> get_sfz(@PartMap Map<String, RequestBody> params);

    /**
     * Form-encoded; the raw String result leaves status checks to the caller.
     */
    @POST("personal_check_email.html")
    @FormUrlEncoded
    Observable<String> PERSONAL_CHECK_EMAIL_Receipt(@FieldMap Map<String, String> params);

    /**
     * Same shape as PERSONAL_CHECK_EMAIL_Receipt: form fields in, raw text out.
     */
    @POST("personal_bind_email.html")
    @FormUrlEncoded
    Observable<String> PERSONAL_BIND_EMAIL_Receipt(@FieldMap Map<String, String> params);

    /**
     * Form-encoded and returning raw text, like the other personal_ calls.
     */
    @POST("personal_change_phone.html")
    @FormUrlEncoded
    Observable<String> PERSONAL_CHANGE_PHONE(@FieldMap Map<String, String> params);

    /**
     * 获取地址
     */
    @POST("user/query_address.html")
    Observable<String> QueryRequestStr(@QueryMap Map<String, String> map);

    /**
     * Same path as QueryRequestStr above; here the body is converted into a BaseParse<AddressBean>
     * instead of being left as text.
     */
    @POST("user/query_address.html")
    Observable<BaseParse<AddressBean>> QueryAddressList(@QueryMap Map<String, String> map);

    /**
     * Parsed twin of RemoveAddressRequestStr; both send their parameters in the query string.
     */
    @POST("user/remove_address.html")
    Observable<BaseParse<String>> RemoveAddressRequest(@QueryMap Map<String, String> map);

    /**
     * Same request as RemoveAddressRequest, returning the body as a String.
     */
    @POST("user/remove_address.html")
    Observable<String> RemoveAddressRequestStr(@QueryMap Map<String, String> map);

    /**
     * Order list parameters go in the URL query, and the caller parses the String result.
     */
    @POST("order/list")
    Observable<String> OrderManageRequestStr(@QueryMap Map<String, String> map);

    /**
     * Raw-text twin of SetDefaultAddressRequest below, on the same path.
     */
    @POST("user/set_default_address.html")
    Observable<String> SetDefaultAddressRequestStr(@QueryMap Map<String, String> map);

    /**
     * Parsed to BaseParse<String>, carrying status and a string payload only.
     */
    @POST("user/set_default_address.html")
    Observable<BaseParse<String>> SetDefaultAddressRequest(@QueryMap Map<String, String> map);

    @FormUrlEncoded
    @POST("user/add_address.html")
    Observable<String> AddressRequestStr(@Field("username") String username, @Field("userId") String userId, @Field("provinceId") String provinceId, @Field("cityId") String cityId, @Field("districtId") String districtId, @Field("detailedAddress") String detailedAddress, @Field("phone") String phone);

    /**
     * Overload of the fixed-field form on the same path; here a null value inside the map makes
     * Retrofit throw instead of skipping it.
     */
    @FormUrlEncoded
    @POST("user/add_address.html")
    Observable<String> AddressRequestStr(@FieldMap Map<String, String> map);

    /**
     * Takes a field map like the map form of AddressRequestStr, but posts to edit_address.html.
     */
    @FormUrlEncoded
    @POST("user/edit_address.html")
    Observable<String> EditAddressRequestStr(@FieldMap Map<String, String> map);

    /**
     * Sends its parameters in the query string, while addShopCar below posts to the same path with
     * a form body.
     */
    @POST("shopcar/updateShopCar")
    Observable<String> UpdateShopCarRequestStr(@QueryMap Map<String, String> map);

    /**
     * Same path as UpdateShopCarRequestStr; only where the parameters travel differs.
     */
    @FormUrlEncoded
    @POST("shopcar/updateShopCar")
    Observable<String> addShopCar(@FieldMap Map<String, String> map);

    /**
     * Query-string parameters, raw String response.
     */
    @POST("shopcar/selectShopCar")
    Observable<String> SelectShopCarRequestStr(@QueryMap Map<String, String> map);

    // 删除购物车数据
    @POST("shopcar/delete")
    Observable<String> DeleteShopCarRequestStr(@QueryMap Map<String, String> map);


    /**
     * Raw-text twin of QueryAccount below on the same path.
     */
    @POST("query_account.html")
    @FormUrlEncoded
    Observable<String> QueryAccountRequest2Str(@FieldMap Map<String, String> params);

    /**
     * Converts the query_account.html response into BaseParse<AccountInfo>.
     */
    @POST("query_account.html")
    @FormUrlEncoded
    Observable<BaseParse<AccountInfo>> QueryAccount(@FieldMap Map<String, String> params);

    /**
     * Form-encoded; the body is parsed into BaseParse<ZhuCeDaLi_LieBiao>.
     */
    @POST("queryAppModuleByUser.html")
    @FormUrlEncoded
    Observable<BaseParse<ZhuCeDaLi_LieBiao>> go_LieBiao(@FieldMap Map<String, String> params);


    /**
     * Product detail comes back as raw text for the caller to parse.
     */
    @POST("product/product_details.html")
    @FormUrlEncoded
    Observable<String> getProductDetail(@FieldMap Map<String, String> params);

    /**
     * 更新版本
     */
    @POST("update/appUpdate.html")
    @FormUrlEncoded
    Observable<String> UpdateRequestStr(@FieldMap Map<String, String> params);

    /**
     * Parsed twin of UpdateRequestStr above; both post form fields to update/appUpdate.html.
     */
    @POST("update/appUpdate.html")
    @FormUrlEncoded
    Observable<BaseParse<UpdateInfoBean>> UpdateRequestParse(@FieldMap Map<String, String> params);

    /**
     * Parameters go in the URL query, and the result is parsed into the nested BaseParse.OrderInfo
     * type.
     */
    @POST("order/detail")
    Observable<BaseParse<BaseParse.OrderInfo>> getOrderInfo(@QueryMap Map<String, String> params);

    /**
     * Returns the same CommunicationBean.InterestBean list type as getMyAllCircles, so both feed
     * the same list views.
     */
    @FormUrlEncoded
    @POST("Circle/getAllCircles.html")
    Observable<BaseParseList<CommunicationBean.InterestBean>> getAllCircles(@FieldMap Map<String, String> params);


    // 圈子详情
    @FormUrlEncoded
    @POST("Circle/getCircleDetail.html")
    Observable<BaseParse<CircleDetailBean>> getCircleDetail(@FieldMap Map<String, String> params);

    /**
     * Topics come back as CircleTopicBean, the same element type used by the collect and sense
     * lists and by getTieDetail.
     */
    @FormUrlEncoded
    @POST("Circle/getTopicList.html")
    Observable<BaseParseList<CircleTopicBean>> getCircleDetailTopicList(@FieldMap Map<String, String> params);

    // 搜索出的帖子详情
    @FormUrlEncoded
    @POST("Circle/topicSearchInfo.html")
    Observable<BaseParse<CircleSearchResultBean>> getSearchCircleResultDetail(@FieldMap Map<String, String> params);

    // 全局搜索
    @FormUrlEncoded
    @POST("Circle/topicSearch.html")
    Observable<BaseParseList<SearchCircleBean>> getSearchCircleHintList(@FieldMap Map<String, String> params);

    // (我的)获取所有关注圈子
    @FormUrlEncoded
    @POST("Circle/getCollectInfo.html")
    Observable<BaseParseList<CommunicationBean.InterestBean>> getMyAllCircles(@FieldMap Map<String, String> params);

    // (我的)我的帖子或者收藏帖子
    @FormUrlEncoded
    @POST("Circle/getCollectInfo.html")
    Observable<BaseParseList<CircleTopicBean>> getMyTopicOrCoolectionTopic(@FieldMap Map<String, String> params);

    // (我的)我的感觉
    @FormUrlEncoded
    @POST("Circle/getCollectInfo.html")
    Observable<BaseParseList<CircleTopicBean>> getMySenseList(@FieldMap Map<String, String> params);

    // 获取评论
    @FormUrlEncoded
    @POST("Circle/getAllComments.html")
    Observable<BaseParseList<CircleTopicBean.CommentListBean>> getAllComment(@FieldMap Map<String, String> params);

    // 点赞
    @FormUrlEncoded
    @POST("Circle/clickPraise.html")
    Observable<BaseParse<String>> clickPraise(@FieldMap Map<String, String> params);

    // 取消点赞
    @FormUrlEncoded
    @POST("Circle/cancelPraise.html")
    Observable<BaseParse<String>> unClickPraise(@FieldMap Map<String, String> params);

    // 收藏帖子
    @FormUrlEncoded
    @POST("Circle/collectTopic.html")
    Observable<BaseParse<String>> clickCollectTopic(@FieldMap Map<String, String> params);

    // 取消收藏帖子
    @FormUrlEncoded
    @POST("Circle/cancelCollectTopic.html")
    Observable<BaseParse<String>> UnClickCollectTopic(@FieldMap Map<String, String> params);

    // 删除帖子
    @FormUrlEncoded
    @POST("Circle/delTopic.html")
    Observable<BaseParse<String>> clickDelete(@FieldMap Map<String, String> params);

    // 加入圈子
    @FormUrlEncoded
    @POST("Circle/joinCircle.html")
    Observable<BaseParse<String>> JoinCircle(@FieldMap Map<String, String> params);

    // 论坛首页
    @FormUrlEncoded
    @POST("Circle/forumHome.html")
    Observable<BaseParse<CircleHomeBean>> getCircleHome(@FieldMap Map<String, String> params);

    // 发布帖子
    @POST("Circle/uploadTopic.html")
    @Multipart
    Observable<BaseParse<String>> UploadCircleMessage(@PartMap Map<String, RequestBody> params);

    // 帖子留言
    @FormUrlEncoded
    @POST("Circle/publishTopicComment.html")
    Observable<BaseParse<String>> sendComment(@FieldMap Map<String, String> params);

    /**
     * Counterpart of JoinCircle: same form-encoded input and BaseParse<String> result, posted to
     * Circle/cacelAttCircle.html.
     */
    @FormUrlEncoded
    @POST("Circle/cacelAttCircle.html")
    Observable<BaseParse<String>> UnJoinCircle(@FieldMap Map<String, String> params);

    // 获取帖子详情
    @FormUrlEncoded
    @POST("Circle/getTopicDetail.html")
    Observable<BaseParse<CircleTopicBean>> getTieDetail(@FieldMap Map<String, String> params);

    //--------------------物流信息---------------------//

    // 获取物流
    @FormUrlEncoded
    @POST("logistices/queryLogistices")
    Observable<String> getLogisticsInfo(@FieldMap Map<String, String> params);

    /**
     * Form-encoded with a raw String result.
     */
    @POST("pay/return_url.html")
    @FormUrlEncoded
    Observable<String> payReturnUrl(@FieldMap Map<String, String> params);

    /**
     * Form-encoded with a raw String result; the caller parses it.
     */
    @FormUrlEncoded
    @POST("order/go_account.html")
    Observable<String> getGoAccount(@FieldMap Map<String, String> params);

    /**
     * Unlike createAliPay, this one sends its parameters in the URL query and returns raw text.
     */
    @POST("pay/begin_alipay_cong.html")
    Observable<String> PayRequestStr(@QueryMap Map<String, String> map);


    @GET("make_verify_code.html")
    @Streaming
    Call<ResponseBody> MAKE_VERIFY_CODE(@QueryMap Map<String, String> code);//验证码

    /**
     * Form-encoded; the raw String response carries the result.
     */
    @FormUrlEncoded
    @POST("new_send_check_code.html")
    Observable<String> sendChecCode(@FieldMap Map<String, String> map);

    /**
     * Returns a BaseParseList of BalanceDetailBean entries.
     */
    @POST("queryBalanceDetails.html")
    @FormUrlEncoded
    Observable<BaseParseList<BalanceDetailBean>> BALANCEDETAIL(@FieldMap Map<String, String> map);

    /**
     * Result parsed into BaseParse<ApplyInfoBean>.
     */
    @POST("order/to_return_Goods.html")
    @FormUrlEncoded
    Observable<BaseParse<ApplyInfoBean>> getApplyInfo(@FieldMap Map<String, String> map);

    /**
     * Returns a list of ApplyOrderInfoBean, while APPLYDETAIL below returns one
     * ApplyResultDetailBean.
     */
    @POST("order/query_refund_orders.html")
    @FormUrlEncoded
    Observable<BaseParseList<ApplyOrderInfoBean>> refundlist(@FieldMap Map<String, String> map);


    /**
     * Parsed into a single BaseParse<ApplyResultDetailBean>.
     */
    @POST("order/query_refund_detail.html")
    @FormUrlEncoded
    Observable<BaseParse<ApplyResultDetailBean>> APPLYDETAIL(@FieldMap Map<String, String> map);

    /**
     * Returns only a BaseParse<String> status.
     */
    @POST("order/submit_return_Goods.html")
    @FormUrlEncoded
    Observable<BaseParse<String>> SUBMITAPPLY(@FieldMap Map<String, String> map);


    /**
     * Returns a list of OffLineStoreBean, the same type getOfflineStoreInfo below returns as a
     * single object.
     */
    @POST("querShopList.html")
    @FormUrlEncoded
    Observable<BaseParseList<OffLineStoreBean>> GETOFFLINELIST(@FieldMap Map<String, String> map);

    /**
     * One OffLineStoreBean wrapped in BaseParse.
     */
    @POST("queryShopInfo.html")
    @FormUrlEncoded
    Observable<BaseParse<OffLineStoreBean>> getOfflineStoreInfo(@FieldMap Map<String, String> map);

    /**
     * Reuses the ProductInfo list shape of the search and category calls.
     */
    @POST("my_collection.html")
    @FormUrlEncoded
    Observable<BaseParseList<ProductInfo>> COLLCTIONlIST(@FieldMap Map<String, String> map);

    /**
     * Returns only a BaseParse<String> status.
     */
    @POST("collect_goods.html")
    @FormUrlEncoded
    Observable<BaseParse<String>> CollctionGoods(@FieldMap Map<String, String> map);

    /**
     * Returns a list of CommentInfoBean.
     */
    @POST("product/queryProductEvaluate.html")
    @FormUrlEncoded
    Observable<BaseParseList<CommentInfoBean>> GETCOMMENTLIST(@FieldMap Map<String, String> map);

    /**
     * Multipart like get_sfz: each map key names a part, and the RequestBody supplies its content
     * and media type.
     */
    @POST("personal_change_handpic.html")
    @Multipart
    Observable<String> PERSONAL_CHANGE_INFO_IMG_Receipt(@PartMap Map<String, RequestBody> map);

    /**
     * Form-encoded text fields, raw String result.
     */
    @POST("personal_change_info.html")
    @FormUrlEncoded
    Observable<String> PERSONAL_CHANGE_INFO_Receipt(@FieldMap Map<String, String> map);

    /**
     * Form-encoded; the raw response is left for the caller to parse.
     */
    @POST("get_personal_info.html")
    @FormUrlEncoded
    Observable<String> GET_PERSONAL_INFO_Receipt(@FieldMap Map<String, String> map);

    /**
     * Form-encoded with raw text output.
     */
    @POST("check_phone_code.html")
    @FormUrlEncoded
    Observable<String> Set_Phone_Message_Receipt(@FieldMap Map<String, String> map);

    /**
     * Form-encoded with raw text output.
     */
    @POST("check_inputCode.html")
    @FormUrlEncoded
    Observable<String> Check_UnputCode(@FieldMap Map<String, String> map);

    /**
     * Raw-text twin of getCircleMessage further down, which posts to the same path and parses a
     * BaseParseList<CircleMessage>.
     */
    @POST("queryMessage.html")
    @FormUrlEncoded
    Observable<String> Query_Message_Receipt(@FieldMap Map<String, String> map);

    /**
     * Same path as CHANGE_MSG_STATUS_Receipt_version2, which parses the reply into
     * BaseParse<String>.
     */
    @POST("changeMsgStatus.html")
    @FormUrlEncoded
    Observable<String> CHANGE_MSG_STATUS_Receipt(@FieldMap Map<String, String> map);

    /**
     * Same path as INVALID_MES_STATUS_Receipt_version2, which returns a parsed BaseParse<String>.
     */
    @POST("invalidMesStatus.html")
    @FormUrlEncoded
    Observable<String> INVALID_MES_STATUS_Receipt(@FieldMap Map<String, String> map);

    /**
     * Form-encoded; the count arrives inside the raw String body.
     */
    @POST("queryMessageCount.html")
    @FormUrlEncoded
    Observable<String> CQUERY_MESSAGE_COUNT_Receipt(@FieldMap Map<String, String> map);

    /**
     * Returns the ProductInfo list shape.
     */
    @POST("queryBrand.html")
    @FormUrlEncoded
    Observable<BaseParseList<ProductInfo>> go_NewPingPais(@FieldMap Map<String, String> map);

    /**
     * Query-string parameters; the result is parsed into BaseParse<TuiJianShop_Bean>.
     */
    @POST("queryPageSpecailProduct.html")
    Observable<BaseParse<TuiJianShop_Bean>> go_TuiJianShop(@QueryMap Map<String, String> map);

    /**
     * Form-encoded; parsed into BaseParse<TiXianStatu>.
     */
    @POST("queryWithdrawalsInfoRecord.html")
    @FormUrlEncoded
    Observable<BaseParse<TiXianStatu>> go_TiXianStutas(@FieldMap Map<String, String> map);

    /**
     * Raw String counterpart of get_ccb_LeiJI_ShouYi, but posting to
     * findGrowthJinIncomeRecord.html.
     */
    @POST("findGrowthJinIncomeRecord.html")
    @FormUrlEncoded
    Observable<String> get_ccj_LeiJI_ShouYi(@FieldMap Map<String, String> map);

    /**
     * Form-encoded; parsed into BaseParse<DuiHuanBean>.
     */
    @POST("user/queryAccoutAvailableBlance.html")
    @FormUrlEncoded
    Observable<BaseParse<DuiHuanBean>> go_Init_DuiHuan(@FieldMap Map<String, String> map);

    /**
     * Form-encoded with a raw String result.
     */
    @POST("product/checkIsSpecailProduct.html")
    @FormUrlEncoded
    Observable<String> go_ProductDetail(@FieldMap Map<String, String> map);

    /**
     * Returns BaseParse<String>, so the answer arrives as a string payload.
     */
    @POST("product/checkProductNum.html")
    @FormUrlEncoded
    Observable<BaseParse<String>> getHaiWaiGouPayNum(@FieldMap Map<String, String> map);

    /**
     * Form-encoded; parsed into BaseParse<RenzhengBean>.
     */
    @POST("user/checkUserIsIdentityAuth.html")
    @FormUrlEncoded
    Observable<BaseParse<RenzhengBean>> go_ShiMIngRenzhengs(@FieldMap Map<String, String> map);

    /**
     * This call and the two below all send query-string parameters and return raw text.
     */
    @POST("query_thirdparty_state.html")
    Observable<String> QUERY_THIRDPARTY_STATE(@QueryMap Map<String, String> map);

    @POST("remove_thirdparty_bind.html")
    Observable<String> REMOVE_THIRDPARTY_BIND(@QueryMap Map<String, String> map);

    /**
     * Path is used exactly as written; parameters go in the URL query.
     */
    @POST("bind_thirdparty_directily.html")
    Observable<String> BIND_THIRDPARTY_DIRECTILY(@QueryMap Map<String, String> map);

    /**
     * Form-encoded; raw String result.
     */
    @POST("user/change_user_passwd.html")
    @FormUrlEncoded
    Observable<String> SETMMRequestStr(@FieldMap Map<String, String> map);

    /**
     * Form-encoded; raw String result.
     */
    @POST("user/change_pay_password.html")
    @FormUrlEncoded
    Observable<String> CHANGE_PAY_PASSWORD(@FieldMap Map<String, String> map);

    /**
     * Form-encoded; raw String result.
     */
    @POST("forget_pay_password.html")
    @FormUrlEncoded
    Observable<String> PAY_PASSWORDRequestStr(@FieldMap Map<String, String> map);

    /**
     * Form-encoded; raw String result.
     */
    @POST("forget_login_password.html")
    @FormUrlEncoded
    Observable<String> forgetLoginPassword(@FieldMap Map<String, String> map);

    /**
     * Form-encoded; raw String result.
     */
    @POST("invite_friend_code.html")
    @FormUrlEncoded
    Observable<String> INVITE_FRIEND_CODE(@FieldMap Map<String, String> map);

    /**
     * Posts to findGrowthBeiIncomeRecord.html with form fields and returns raw text.
     */
    @POST("findGrowthBeiIncomeRecord.html")
    @FormUrlEncoded
    Observable<String> get_ccb_LeiJI_ShouYi(@FieldMap Map<String, String> map);

    /**
     * Form-encoded; raw String result.
     */
    @POST("invite_friend_record.html")
    @FormUrlEncoded
    Observable<String> INVITE_FRIEND_RECORD(@FieldMap Map<String, String> map);

    /**
     * Returns only a BaseParse<String> status.
     */
    @POST("user/saveIdentityAuth.html")
    @FormUrlEncoded
    Observable<BaseParse<String>> getShiMingRenZheng(@FieldMap Map<String, String> map);

    /**
     * Form-encoded set call; QUERY_PERSONAL_GESTATION below reads with query parameters instead.
     */
    @POST("set_personal_gestation.html")
    @FormUrlEncoded
    Observable<String> SET_PERSONAL_GESTATION(@FieldMap Map<String, String> map);

    /**
     * Query-string parameters, raw String result.
     */
    @POST("query_personal_gestation.html")
    Observable<String> QUERY_PERSONAL_GESTATION(@QueryMap Map<String, String> map);

    /**
     * This call and the three below send their parameters in the URL query and return raw text.
     */
    @POST("findGrowthShellRecord.html")
    Observable<String> FindGrowShell(@QueryMap Map<String, String> map);

    @POST("findGrowthGoldRecrd.html")
    Observable<String> FindGold(@QueryMap Map<String, String> map);

    @POST("findGrowthShellOutRecord.html")
    Observable<String> FindGrow(@QueryMap Map<String, String> map);

    @POST("payGrowthShellRecord.html")
    Observable<String> PayGrowth(@QueryMap Map<String, String> map);

    /**
     * Form-encoded; raw String result, with go_DuiHuan_Deal below on a separate path.
     */
    @POST("user/saveGoldConvertShellfish.html")
    @FormUrlEncoded
    Observable<String> go_DuiHuan(@FieldMap Map<String, String> map);

    @POST("user/queryPageGoldConvertShellfish.html")
    @FormUrlEncoded
    Observable<String> go_DuiHuan_Deal(@FieldMap Map<String, String> map);

    /**
     * Sends form fields, while Get_ServiceOnline_Questions below sends query parameters to a
     * different path.
     */
    @POST("user/query_parentHelp.html")
    @FormUrlEncoded
    Observable<String> Get_ServiceOnline_Question(@FieldMap Map<String, String> map);

    @POST("user/query_childHelp.html")
    Observable<String> Get_ServiceOnline_Questions(@QueryMap Map<String, String> map);

    /**
     * Returns only a BaseParse<String> status.
     */
    @POST("user/saveQuestionVoting.html")
    @FormUrlEncoded
    Observable<BaseParse<String>> go_Submit_Questions(@FieldMap Map<String, String> map);

    /**
     * Query-string parameters, raw String result.
     */
    @POST("user/queryQuestionVoting.html")
    Observable<String> Go_Select_Status(@QueryMap Map<String, String> map);

    /**
     * Parsed into BaseParse<ZhiFuBaoStatus>.
     */
    @POST("query_aliapyAccount.html")
    @FormUrlEncoded
    Observable<BaseParse<ZhiFuBaoStatus>> go_ZhiFuBaos(@FieldMap Map<String, String> map);

    /**
     * Form-encoded; raw String result.
     */
    @POST("findWithdrawalsRecord.html")
    @FormUrlEncoded
    Observable<String> go_TiXianDeal(@FieldMap Map<String, String> map);

    /**
     * Form-encoded; raw String result.
     */
    @POST("pay/tiXian.html")
    @FormUrlEncoded
    Observable<String> tixian(@FieldMap Map<String, String> map);

    /**
     * Returns a list of PinLunInfoBean.
     */
    @POST("queryMyEvaluation.html")
    @FormUrlEncoded
    Observable<BaseParseList<PinLunInfoBean>> GETPingLun(@FieldMap Map<String, String> map);

    /**
     * Raw-text twin of ConfirmReceiptBean, which posts the same form fields to
     * order/confirm_receipt.html.
     */
    @POST("order/confirm_receipt.html")
    @FormUrlEncoded
    Observable<String> ConfirmReceipt(@FieldMap Map<String, String> map);

    /**
     * Returns BaseParse<String>, while go_ZhuCeDaLi at the end reads a different user/ path as raw
     * text.
     */
    @POST("user/checkRitualGoodsStock.html")
    @FormUrlEncoded
    Observable<BaseParse<String>> go_ZhuCeDaLiNum(@FieldMap Map<String, String> map);

    /**
     * Multipart, so text fields and any files must each be wrapped in a RequestBody keyed by part
     * name.
     */
    @POST("product/addProductComment.html")
    @Multipart
    Observable<BaseParse<String>> POSTCOMMENT(@PartMap Map<String, RequestBody> params);

    /**
     * Parsed into BaseParse<WechatBean>.
     */
    @POST("pay/wx_app_pay.html")
    @FormUrlEncoded
    Observable<BaseParse<WechatBean>> CreateWechatPay(@FieldMap Map<String, String> map);

    /**
     * Parsed into BaseParse<BiLie>.
     */
    @POST("userRebateRate.html")
    @FormUrlEncoded
    Observable<BaseParse<BiLie>> get_DangQiangs(@FieldMap Map<String, String> params);

    /**
     * Parsed into BaseParse<ShiMIngRenZhengBean>.
     */
    @POST("user/queryAuthState.html")
    @FormUrlEncoded
    Observable<BaseParse<ShiMIngRenZhengBean>> get_PORSONAL_SHIMINGRENZHENG(@FieldMap Map<String, String> params);

    /**
     * Returns only a BaseParse<String> status.
     */
    @POST("receiveRebatePacket.html")
    @FormUrlEncoded
    Observable<BaseParse<String>> get_lingqu_hongbao(@FieldMap Map<String, String> params);

    /**
     * Parsed into BaseParse<Ccb_Bean>, with get_ccjs below returning Ccj_Bean from another path.
     */
    @POST("userRebateDetail.html")
    @FormUrlEncoded
    Observable<BaseParse<Ccb_Bean>> get_ccbs(@FieldMap Map<String, String> map);

    /**
     * Parsed into BaseParse<Ccj_Bean>.
     */
    @POST("userRecommendDetail.html")
    @FormUrlEncoded
    Observable<BaseParse<Ccj_Bean>> get_ccjs(@FieldMap Map<String, String> map);

    /**
     * Query-string parameters, parsed into the plain ParentBean rather than a BaseParse wrapper.
     */
    @POST("setUp_payPassword.html")
    Observable<ParentBean> setupPayPass(@QueryMap Map<String, String> map);

    /**
     * Form-encoded, also parsed into ParentBean.
     */
    @POST("pay/pay_back.html")
    @FormUrlEncoded
    Observable<ParentBean> payBalance(@FieldMap Map<String, String> map);

    /**
     * Parsed twin of ConfirmReceipt above on the same path.
     */
    @POST("order/confirm_receipt.html")
    @FormUrlEncoded
    Observable<BaseParse<String>> ConfirmReceiptBean(@FieldMap Map<String, String> map);

    /**
     * Parsed into BaseParse<ZhiFuBaoInfoMap>.
     */
    @FormUrlEncoded
    @POST("add_zhiFuBao_info.html")
    Observable<BaseParse<ZhiFuBaoInfoMap>> AddZFBRequestStr(@FieldMap Map<String, String> map);

    /**
     * Returns only a BaseParse<String> status.
     */
    @POST("relieve_zhiFuBao_info.html")
    @FormUrlEncoded
    Observable<BaseParse<String>> go_Unbinding_ZhiFuBao(@FieldMap Map<String, String> map);

    /**
     * Same path and form fields as Query_Message_Receipt, parsed here into a list of
     * CircleMessage.
     */
    @POST("queryMessage.html")
    @FormUrlEncoded
    Observable<BaseParseList<CircleMessage>> getCircleMessage(@FieldMap Map<String, String> map);

    /**
     * Parsed twin of CHANGE_MSG_STATUS_Receipt.
     */
    @POST("changeMsgStatus.html")
    @FormUrlEncoded
    Observable<BaseParse<String>> CHANGE_MSG_STATUS_Receipt_version2(@FieldMap Map<String, String> map);

    /**
     * Parsed twin of INVALID_MES_STATUS_Receipt.
     */
    @POST("invalidMesStatus.html")
    @FormUrlEncoded
    Observable<BaseParse<String>> INVALID_MES_STATUS_Receipt_version2(@FieldMap Map<String, String> map);

    /**
     * Form-encoded; raw String result.
     */
    @POST("user/queryRegisteredRitualGoods.html")
    @FormUrlEncoded
    Observable<String> go_ZhuCeDaLi(@FieldMap Map<String, String> map);

}
