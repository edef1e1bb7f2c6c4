/*
 * Holds the server root addresses and the relative endpoint paths that network calls are built
 * from. Both root URLs end with a slash, and no path starts with one. Joining a root and a path by
 * plain concatenation therefore gives a full address. For example, BASEURL plus CHECK_LOGIN_URL
 * ends in mallApp/check_login.html. The roots are non-final static fields, while every path is a
 * final constant, so only the roots can be switched at runtime.
 */
package com.galvitor.leliang.remoteInterface;

/**
 * Paths do not share one suffix. Most end in .html, but the cart, order list, order detail, order
 * status, logistics and statistics paths have none, so each path has to be used exactly as
 * written. Some constants share a value: ZHUCEDALI and MY_COLLECTION both hold my_collection.html,
 * and EDIT_PAYCART_URL and ADD_PRODUCT_CART_URL both hold shopcar/updateShopCar. Editing one of
 * these strings does not change its twin.
 */
public class URLConfig {
    /**
     * Public and non-final, so any code can reassign it at runtime; nothing in this class reads it
     * or combines it with the other roots.
     */
    public static String BASEDOMAIN = "";

    //线上服务器地址
    public static String BASEURL = "https://www.shop.example/mallApp/";
    /**
     * A second root on the same host as BASEURL, differing only in the first path segment. Like
     * BASEURL, it is non-final. This class does not record which paths belong under which root.
     */
    public static String BASEURLS = "https://www.shop.example/appServiceApi/";
    //登录
    public static final String CHECK_LOGIN_URL = "check_login.html";
    //发送验证码
    public static final String SEND_CHECK_CODE = "new_send_check_code.html";
    //注册
    public static final String REGISTER_URL = "new_register.html";
    //获取生成验证码
    public static final String MAKE_VERIFY_CODE = "make_verify_code.html";
    // 查询品牌
    public static final String QUERY_BRAND = "get_brand.html";
    // 点击品牌查找商品
    public static final String QUERY_BRAND_DETAIL = "query_by_brand.html";
    //ccb收益
    public static final String ccb_LeiJI_ShouYi = "findGrowthBeiIncomeRecord.html";
    //重置登陆密码
    public static final String FORGET_LOGIN_PASSWORD = "forget_login_password.html";
    //兑换记录分页查询
    public static final String Set_DuiHuan_Deal = "user/queryPageGoldConvertShellfish.html";

    //进行兑换操作的提交操作
    public static final String Set_DuiHuan = "user/saveGoldConvertShellfish.html";

    //获取额外折扣
    public static final String get_DangQiang = "userRebateRate.html";

    //进行兑换操作前，获取初始值的处理
    public static final String Set_Init_DuiHuan = "user/queryAccoutAvailableBlance.html";

    //获取ccb的详情
    public static final String get_ccb = "userRebateDetail.html";

    //获取ccj的详情
    public static final String get_ccj = "userRecommendDetail.html";

    //ccb兑换提现
    public static final String Pay_Growth_ACCOUNT_URL = "payGrowthShellRecord.html";

    //查询提现信息记录
    public static final String Set_TiXianStatus = "queryWithdrawalsInfoRecord.html";

    //查询提现记录
    public static final String Set_TiXianDeal = "findWithdrawalsRecord.html";
    //查询注册大礼商品
    public static final String Set_ZhuCeDaLi = "user/queryRegisteredRitualGoods.html";
    //注册大礼接口
    public static final String ZHUCEDALI = "my_collection.html";
    //ccj的收益
    public static final String ccj_LeiJI_ShouYi = "findGrowthJinIncomeRecord.html";
    //支付宝验证码
    public static final String UnBinDing_YanZhengMa = "send_alipaycode_message.html";
    //解绑支付宝
    public static final String UnBinDing_ZhiFuBao = "relieve_zhiFuBao_info.html";
    //特价商品列表
    public static final String Set_TuiJIanShop = "queryPageSpecailProduct.html";
    //底部列表
    public static final String Set_LieBiao = "queryAppModuleByUser.html";
    //进去实名认证
    public static final String go_ShiMIngRenzheng = "user/checkUserIsIdentityAuth.html";
    //获取首字母排序品牌列表
    public static final String Set_NewPingPai= "queryBrand.html";
    //支付宝的数据
    public static final String go_ZhiFuBao = "query_aliapyAccount.html";
    //我的评论列表
    public static final String Set_PIngLun= "queryMyEvaluation.html";
    //检查是否特价商品
    public static final String Set_ProductDetail= "product/checkIsSpecailProduct.html";
    //支付之前再进行检查库存
    public static final String Set_ZhuCeDaLiNum= "user/checkRitualGoodsStock.html";
    //问题投票的进行列表
    public static final String Set_Select_Status= "user/queryQuestionVoting.html";
    //在线服务的问题父类
    public static final String Set_ServiceOnline_Question= "user/query_parentHelp.html";
    //在线服务的子项
    public static final String Set_ServiceOnline_Questions= "user/query_childHelp.html";
    //在线服务提交
    public static final String Set_Submit_Questions= "user/saveQuestionVoting.html";
    //领取现金包
    public static final String lingqu_hongbao="receiveRebatePacket.html";



    // 首页
    public static final String HOME_URL = "first_page_query.html";


    //校检手机号码与验证码
    public static final String CHECK_PHONE_CODE = "check_phone_code.html";
    //校检手写验证码
    public static final String CHECK_INPUTCODE = "check_inputCode.html";
    //获取产品分类
    public static final String TYPE_URL = "fenlei_query.html";
    //个人信息修改之邮箱校验
    public static final String PERSONAL_CHECK_EMAIL = "personal_check_email.html";
    //个人信息修改之邮箱绑定
    public static final String PERSONAL_BIND_EMAIL = "personal_bind_email.html";
    //更改个人信息之手机换绑
    public static final String PERSONAL_CHANGE_PHONE = "personal_change_phone.html";
    //完善个人信息各种信息修改
    public static final String PERSONAL_CHANGE_INFO = "personal_change_info.html";
    //个人信息之更换头像信息
    public static final String PERSONAL_CHANGE_HANDPIC = "personal_change_handpic.html";
    //查询孕期信息
    public static final String QUERY_PERSONAL_GESTATION = "query_personal_gestation.html";
    //设置孕期信息
    public static final String SET_PERSONAL_GESTATION = "set_personal_gestation.html";
    //实名认证
    public static final String SHIMINGRENZHENG = "user/saveIdentityAuth.html";
    //实名认证接口
    public static final String SET_PORSONAL_SHIMINGRENZHENG = "user/queryAuthState.html";
    //成长金记录
    public static final String FIND_GOLD_ACCOUNT_URL = "findGrowthGoldRecrd.html";
    //成长贝记录
    public static final String FIND_GROW_SHELL_ACCOUNT_URL = "findGrowthShellRecord.html";
    //成长贝支出记录
    public static final String FIND_GROW_ACCOUNT_URL = "findGrowthShellOutRecord.html";
    //添加支付宝账户
    public static final String BIND_ALIPAY_ACCOUNT_URL = "add_zhiFuBao_info.html";
    //查询支付宝账户
    public static final String QUERY_ACCOUNT_URL = "query_account.html";
    //支付宝提现操作
    public static final String TIXIAN_URL = "pay/tiXian.html";
    //积金兑换
    public static final String BEGIN_ALIPAY_CONG_URL = "pay/begin_alipay_cong.html";
    //查询物流信息
    public static final String LOGISTICS_INFO_URL = "logistices/queryLogistices";
    //随机产品详情
    public static final String PRODUCT_DETAIL_URL = "product/product_details.html";
    //随机产品查询
    public static final String SEARCH_PRODUCT_DETAIL = "select_product_detail.html";
    //随机产品联想
    public static final String SEARCH_PRODUCT_HINT = "select_product.html";

    //创建返回链接
    public static final String PAY_BANLANCE_URL = "pay/pay_back.html";
    //支付宝生成订单
    public static final String CREATE_ALI_ORDER = "pay/begin_aliPay.html";
    //生成微信支付订单
    public static final String CREATE_WECHAT_PAY_URL = "pay/wx_app_pay.html";
    //同步支回调
    public static final String PAY_RETURN_URL = "pay/return_url.html";
    //创建订单
    public static final String ORDER_POST_URL = "order/create_order.html";
    // 产品编辑加入购物车
    public static final String EDIT_PAYCART_URL = "shopcar/updateShopCar";
    //删除购物车
    public static final String DELETE_SHOPCART_URL = "shopcar/delete";
    //查询购物车
    public static final String FIND_SHOPCART_URL = "shopcar/selectShopCar";
    // 购物车所有操作
    public static final String ADD_PRODUCT_CART_URL = "shopcar/updateShopCar";
    //下单
    public static final String GO_ACCOUNT_URL = "order/go_account.html";
    //查询所有地址
    public static final String QUERY_ADDRESS_URL = "user/query_address.html";
    //删除地址
    public static final String DELETE_ADDRESS_URL = "user/remove_address.html";
    //设置默认地址
    public static final String SET_DEFAULT_PAY_ADDRESS_URL = "user/set_default_address.html";
    //添加地址
    public static final String ADD_ADDRESS_URL = "user/add_address.html";
    //编辑地址
    public static final String EDIT_ADDRESS_URL = "user/edit_address.html";
    //修改交易密码
    public static final String CHANGE_PAY_PASSWORD = "user/change_pay_password.html";
    //修改账户密码
    public static final String SET_MM_ACCOUNT_URL = "user/change_user_passwd.html";
    //订单管理
    public static final String ORDER_MANAGE_URL = "order/list";
    //订单详情
    public static final String ORDER_INFO_URL = "order/detail";
    //订单取消
    public static final String ORDER_CANCEL_URL = "order/status";
    //设置交易密码
    public static final String SETUP_PAYPASSWORD_URL = "setUp_payPassword.html";
    //确认收货
    public static final String CONFIRM_RECEIPT = "order/confirm_receipt.html";
    //忘记密码设置交易密码
    public static final String FORGET_PAY_PASSWORD = "forget_pay_password.html";
    //获取用户信息
    public static final String GET_PERSONAL_INFO = "get_personal_info.html";
    //邀请好友
    public static final String INVITE_FRIEND_CODE = "invite_friend_code.html";
    //查询推荐数据
    public static final String INVITE_FRIEND_RECORD = "invite_friend_record.html";
    //查询收藏&足迹
    public static final String MY_COLLECTION = "my_collection.html";
    //消息中心
    public static final String QUERY_MESSAGE = "queryMessage.html";
    //消息数量查询
    public static final String QUERY_MESSAGE_COUNT = "queryMessageCount.html";
    //消息中心已读
    public static final String CHANGE_MSG_STATUS = "changeMsgStatus.html";
    //消息中心删除
    public static final String INVALID_MES_STATUS = "invalidMesStatus.html";
    //获取商品类型
    public static final String QUERYALLCATEGORY = "queryAllCategory.html";
    //圈子首页
    public static final String CIRCLE_HOME = "Circle/forumHome.html";
    //查询所有圈子
    public static final String GETALLCIRCLES = "Circle/getAllCircles.html";
    //查询热帖子
    public static final String GETCIRCLEDETAILTOPICLIST = "Circle/getTopicList.html";
    //查询评论信息
    public static final String QUERYPRODUCTEVALUATE = "product/queryProductEvaluate.html";
    //提交评论
    public static final String POSTCOMMENT = "product/addProductComment.html";
    //查询全部评论
    public static final String ALLCOMMENT = "Circle/getAllComments.html";
    //发表帖子评论
    public static final String SENDCOMMENT = "Circle/publishTopicComment.html";
    //获取圈子详情
    public static final String GETCIRCLEDETAIL = "Circle/getCircleDetail.html";
    //加入圈子
    public static final String JOINCIRCLE = "Circle/joinCircle.html";
    //退出圈子
    public static final String UNJOINCIRCLE = "Circle/cacelAttCircle.html";
    //查询圈子和用户关系
    public static final String GETCOLLECTINFO = "Circle/getCollectInfo.html";
    //帖子详情
    public static final String TIE_DETAIL = "Circle/getTopicDetail.html";
    //点赞
    public static final String CLICKPRAISE = "Circle/clickPraise.html";
    //取消点赞
    public static final String UNCLICKPRAISE = "Circle/cancelPraise.html";
    //收藏
    public static final String COLLECTTOPIC = "Circle/collectTopic.html";
    //取消收藏
    public static final String UNCOLLECTTOPIC = "Circle/cancelCollectTopic.html";
    //删除
    public static final String CLICKDELETE = "Circle/delTopic.html";
    //个人中心订单统计
    public static final String Indet_State = "order/personal/center/statistics";
    //版本更新
    public static final String APP_UPDATE_URL = "update/appUpdate.html";
    //申请详情校检
    public static final String APPLYINFO = "order/to_return_Goods.html";
    //提交售后申请
    public static final String SUBMITAPPLY ="order/submit_return_Goods.html";
    //售后退款列表
    public static final String REFUNDLIST ="order/query_refund_orders.html";
    //售后明细
    public static final String APPLYDETAIL ="order/query_refund_detail.html";
    //余额明细
    public static final String BALANCEDETAIL ="queryBalanceDetails.html";
    //收藏商品
    public static final String COLLECT_GOODS = "collect_goods.html";
    //查询商品是否支持海淘
    public static final String HAIWAIGOUPAY = "product/checkProductNum.html";
    //查询线下门店列表
    public static final String OFFLINELIST = "querShopList.html";
    //查询线下门店详情
    public static final String OFFLINESTOREDETAIL = "queryShopInfo.html";
    //帖子搜索联想
    public static final String SEARCH_CIRCLE_HINT = "Circle/topicSearch.html";
    //帖子搜索结果
    public static final String SEARCH_CIRCLE_RESULT = "Circle/topicSearchInfo.html";
    //查询是否绑定第三方
    public static final String QUERY_THIRDPARTY_STATE = "query_thirdparty_state.html";
    //进行第三方绑定
    public static final String BIND_THIRDPARTY_DIRECTILY = "bind_thirdparty_directily.html";
    //解绑第三方
    public static final String REMOVE_THIRDPARTY_BIND = "remove_thirdparty_bind.html";

}
