package com.fendatix.pa.api;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MultipartBody;

import rx.Observable;

import com.fendatix.pa.bean.AppInfoBean;
import com.fendatix.pa.bean.AreaOutletsBean;
import com.fendatix.pa.bean.BaseListBean;
import com.fendatix.pa.bean.BaseResult;
import com.fendatix.pa.bean.CarInfoBean;
import com.fendatix.pa.bean.CarProductBean;
import com.fendatix.pa.bean.CashCouponBean;
import com.fendatix.pa.bean.CashCouponItemBean;
import com.fendatix.pa.bean.ChargingPileBean;
import com.fendatix.pa.bean.CheckInfoBean;
import com.fendatix.pa.bean.CityShareCoinsBean;
import com.fendatix.pa.bean.FreeHoursBean;
import com.fendatix.pa.bean.HostBean;
import com.fendatix.pa.bean.InsureType;
import com.fendatix.pa.bean.MemberBean;
import com.fendatix.pa.bean.NewAreaOutletsBean;
import com.fendatix.pa.bean.OrderBean;
import com.fendatix.pa.bean.OrderDetailBean;
import com.fendatix.pa.bean.OutletsBean;
import com.fendatix.pa.bean.PeccancyBean;
import com.fendatix.pa.bean.PeccancyDetailBean;
import com.fendatix.pa.bean.PointsBean;
import com.fendatix.pa.bean.ReturnMoneyInfoBean;
import com.fendatix.pa.bean.ReturnMoneyListBean;
import com.fendatix.pa.bean.ShareCoinsCostBean;
import com.fendatix.pa.bean.TimeBarBean;
import com.fendatix.pa.bean.UsingHelpBean;
import com.fendatix.pa.bean.WalletInfoBean;
import com.fendatix.pa.bean.WxPayBean;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Api client interface
 */
public interface ApiService {

    /**
     * 查询我的积分
     *
     * @param queryMap 请求参数
     * @return Observable
     */
    @POST("invoke.do")
    Observable<BaseResult<BaseListBean<PointsBean>>> queryPoints(@QueryMap Map<String, Object> queryMap);

    /**
     * 修改工号和单位
     *
     * @param queryMap 请求参数
     * @return Observable
     */
    @POST("invoke.do")
    Observable<BaseResult> updateSettings(@QueryMap Map<String, Object> queryMap);

    /**
     * 获取城市共享币
     *
     * @param queryMap 请求参数
     * @return Observable
     */
    @POST("invoke.do")
    Observable<BaseResult<BaseListBean<CityShareCoinsBean>>> queryCityShareCoins(@QueryMap Map<String, Object> queryMap);

    /**
     * 获取共享币的消费记录
     *
     * @param queryMap 请求参数
     * @return Observable
     */
    @POST("invoke.do")
    Observable<BaseResult<BaseListBean<ShareCoinsCostBean>>> queryShareCoinsCost(@QueryMap Map<String, Object> queryMap);

    /**
     * 获取点赞类型
     *
     * @param queryMap 请求参数
     * @return Observable
     */
    @GET("invoke.do")
    Observable<BaseResult> fetchStatus(@QueryMap Map<String, Object> queryMap);

    /**
     * 查询订单信息
     *
     * @param queryMap 请求参数
     * @return Observable
     */
    @GET("invoke.do")
    Observable<BaseResult<List<OrderBean>>> queryOrders(@QueryMap Map<String, Object> queryMap);

    /**
     * 查询订单详情
     *
     * @param queryMap 请求参数
     * @return Observable
     */
    @GET("invoke.do")
    Observable<BaseResult<Map>> queryDetailMap(@QueryMap Map<String, Object> queryMap);

    /**
     * 点评和结算单评价提交
     *
     * @param queryMap 请求参数
     * @return Observable
     */
    @POST("invoke.do")
    Observable<BaseResult> submitEvaluation(@QueryMap Map<String, Object> queryMap);

    /**
     * 报名人员选择和取消
     *
     * @param queryMap 请求参数
     * @return Observable
     */
    @POST("invoke.do")
    Observable<BaseResult> submitApplicantSelection(@QueryMap Map<String, Object> queryMap);

    /**
     * 创建微信支付
     *
     * @param queryMap 请求参数
     * @return Observable
     */
    @POST("invoke.do")
    Observable<BaseResult<WxPayBean>> createWxPay(@QueryMap Map<String, Object> queryMap);

    /**
     * 查询违章记录列表
     *
     * @param queryMap 请求参数
     * @return Observable
     */
    @POST("invoke.do")
    Observable<BaseResult<BaseListBean<PeccancyBean>>> queryPeccancyList(@QueryMap Map<String, Object> queryMap);

    /**
     * 获取违章列表详细信息
     *
     * @param queryMap 请求参数
     * @return Observable
     */
    @GET("invoke.do")
    Observable<BaseResult<PeccancyDetailBean>> queryPeccancyDetail(@QueryMap Map<String, Object> queryMap);


    /**
     * 查询充电桩信息
     *
     * @param queryMap 请求参数
     * @return Observable
     */
    @GET("invoke.do")
    Observable<BaseResult<BaseListBean<ChargingPileBean>>> queryChargingPiles(@QueryMap Map<String, Object> queryMap);

    /**
     * 查询保险基础信息
     *
     * @param queryMap 请求参数
     * @return Observable
     */
    @GET("invoke.do")
    Observable<BaseResult<BaseListBean<CarInfoBean>>> queryCarInfos(@QueryMap Map<String, Object> queryMap);

    /**
     * 查询保险产品信息
     *
     * @param queryMap 请求参数
     * @return Observable
     */
    @GET("invoke.do")
    Observable<BaseResult<CarProductBean>> queryCarProduct(@QueryMap Map<String, Object> queryMap);

    /**
     * 保险险种
     *
     * @param queryMap 请求参数
     * @return Observable
     */
    @GET("invoke.do")
    Observable<BaseResult<List<InsureType>>> queryInsureTypes(@QueryMap Map<String, Object> queryMap);

    /**
     * 列出所有的网点
     *
     * @param queryMap 请求集合
     * @return Observable
     */
    @GET("invoke.do")
    Observable<BaseResult<List<OutletsBean>>> queryOutlets(@QueryMap Map<String, Object> queryMap);

    /**
     * 按城市聚类的所有网点
     *
     * @param queryMap 请求集合
     * @return Observable
     */
    @GET("invoke.do")
    Observable<BaseResult<List<AreaOutletsBean>>> queryAreaOutlets(@QueryMap Map<String, Object> queryMap);


    /**
     * 按城市聚类的所有网点(新版本)
     *
     * @param queryMap 请求集合
     * @return Observable
     */
    @GET("invoke.do")
    Observable<BaseResult<BaseListBean<NewAreaOutletsBean>>> queryNewAreaOutlets(@QueryMap Map<String, Object> queryMap);


    /**
     * 某网点的主持人列表信息
     *
     * @param queryMap 请求集合
     * @return Observable
     */
    @GET("invoke.do")
    Observable<BaseResult<List<HostBean>>> queryHosts(@QueryMap Map<String, Object> queryMap);

    /**
     * 拓展租车某网点某主持人的时间段列表信息
     *
     * @param queryMap 请求集合
     * @return Observable
     */
    @GET("invoke.do")
    Observable<BaseResult<List<TimeBarBean>>> queryTimeBars(@QueryMap Map<String, Object> queryMap);

    /**
     * 获取订单信息
     *
     * @param queryMap 请求集合
     * @return Observable
     */
    @GET("invoke.do")
    Observable<BaseResult<BaseListBean<OrderBean>>> queryOrderList(@QueryMap Map<String, Object> queryMap);

    /**
     * 订单状态操作
     *
     * @param queryMap 请求集合
     * @return Observable
     */
    @GET("invoke.do")
    Observable<BaseResult> confirmAction(@QueryMap Map<String, Object> queryMap);

    /**
     * 获取订单信息
     *
     * @param queryMap 请求集合
     * @return Observable
     */
    @GET("invoke.do")
    Observable<BaseResult<OrderDetailBean>> queryOrderDetail(@QueryMap Map<String, Object> queryMap);

    /**
     * 意见反馈
     *
     * @param queryMap 请求集合
     * @return Observable
     */
    @POST("invoke.do")
    Observable<BaseResult> sendFeedback(@QueryMap Map<String, Object> queryMap);

    /**
     * 版本提示
     *
     * @param queryMap 请求参数
     * @return Observable
     */
    @POST("invoke.do")
    Observable<CheckInfoBean> queryCheckInfo(@QueryMap Map<String, Object> queryMap);

    /**
     * 获取公告信息
     *
     * @param queryMap 请求集合
     * @return Observable
     */
    @POST("invoke.do")
    Observable<BaseResult<AppInfoBean>> queryAppInfo(@QueryMap Map<String, Object> queryMap);

    /**
     * Upload File
     *
     * @param fileName    文件名
     * @param description RequestBody description
     * @param file        上传文件
     * @return ResponseBody
     */
    @Multipart
    @POST
    Call<ResponseBody> uploadFile(@Url String fileName,
                                           @Part("description") RequestBody description,
                                           @Part MultipartBody.Part file);

    /**
     * 上传附带参数的文件
     *
     * @param fileName    文件名
     * @param queryMap    请求参数
     * @param description RequestBody description
     * @param file        上传文件
     * @return ResponseBody
     */
    @Multipart
    @POST
    Call<ResponseBody> uploadFileWithParams(@Url String fileName,
                                                     @QueryMap Map<String, Object> queryMap,
                                                     @Part("description") RequestBody description,
                                                     @Part MultipartBody.Part file);
    /**
     * 下载文件
     *
     * @param url 文件Url
     * @return ResponseBody
     */
    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String url);

    /**
     * 提交订单
     *
     * @param queryMap 请求集合
     * @return Observable
     */
    @POST("invoke.do")
    Observable<BaseResult> submitOrder(@QueryMap Map<String, Object> queryMap);


    /**
     * 查询用户个人信息
     *
     * @param queryMap 请求参数。
     * @return Observable
     */
    @GET("invoke.do")
    Observable<BaseResult<Map>> queryInfoMap(@QueryMap Map<String, Object> queryMap);


    /**
     * 意见反馈
     *
     * @param queryMap 请求参数
     * @return Observable
     */
    @POST("invoke.do")
    Observable<BaseResult> saveComplain(@QueryMap Map<String, Object> queryMap);

    /**
     * 解除绑定
     *
     * @param queryMap 请求参数
     * @return Observable
     */
    @POST("invoke.do")
    Observable<BaseResult> deleteAccount(@QueryMap Map<String, Object> queryMap);

    /**
     * 使用说明
     *
     * @param queryMap 请求参数
     * @return Observable
     */
    @GET("invoke.do")
    Observable<BaseResult<UsingHelpBean>> queryUsingHelp(@QueryMap Map<String, Object> queryMap);

    /**
     * 上传照片
     *
     * @param key         键名
     * @param description RequestBody description
     * @param file        图片文件
     * @return ResponseBody
     */
    @Multipart
    @POST("http://static.carshare.example/upload/up.do")
    Call<ResponseBody> uploadImage(@Query("key") String key,
                                            @Part("description") RequestBody description,
                                            @Part MultipartBody.Part file);

    /**
     * 登录
     *
     * @param queryMap 请求参数。
     * @return Observable
     */
    @POST("api/native/login.html")
    Observable<BaseResult<Map>> login(@QueryMap Map<String, Object> queryMap);


    /**
     * 注册
     *
     * @param queryMap 请求参数。
     * @return Observable
     */
    @POST("api/native/regist.html")
    Observable<BaseResult<Map>> register(@QueryMap Map<String, Object> queryMap);

    /**
     * 获取验证码跟标题
     *
     * @param queryMap 请求参数。
     * @return Observable
     */
    @GET("invoke.do")
    Observable<BaseResult<Map>> sendSmsCode(@QueryMap Map<String, Object> queryMap);

    /**
     * 验证手机验证码
     *
     * @param queryMap 请求参数。
     * @return Observable
     */
    @POST("api/native/validCode.html")
    Observable<BaseResult<Map>> verifySmsCode(@QueryMap Map<String, Object> queryMap);

    /**
     * 重置密码
     *
     * @param queryMap 请求参数。
     * @return Observable
     */
    @POST("api/native/resetpwd.html")
    Observable<BaseResult<Map>> resetPassword(@QueryMap Map<String, Object> queryMap);

    /**
     * 修改密码
     *
     * @param queryMap 请求参数。
     * @return Observable
     */
    @POST("api/native/modifypwd.html")
    Observable<BaseResult<Map>> modifyPassword(@QueryMap Map<String, Object> queryMap);


    /**
     * 获取用户信息
     *
     * @param queryMap 请求参数。
     * @return Observable
     */
    @GET("invoke.do")
    Observable<BaseResult<MemberBean>> queryMember(@QueryMap Map<String, Object> queryMap);

    /**
     * 违章处理结果提交
     *
     * @param queryMap 请求参数。
     * @return Observable
     */
    @GET("invoke.do")
    Observable<BaseResult> submitPeccancyResult(@QueryMap Map<String, Object> queryMap);

    /**
     * 手动还车结果提交
     *
     * @param queryMap 请求参数。
     * @return Observable
     */
    @GET("invoke.do")
    Observable<BaseResult> submitManualReturn(@QueryMap Map<String, Object> queryMap);

    /**
     * 提交用户赔付意见
     *
     * @param queryMap 请求参数。
     * @return Observable
     */
    @GET("invoke.do")
    Observable<BaseResult> submitCompensationOpinion(@QueryMap Map<String, Object> queryMap);

    /**
     * 提交差旅报销
     *
     * @param queryMap 请求参数。
     * @return Observable
     */
    @GET("invoke.do")
    Observable<BaseResult> submitTravelReimbursement(@QueryMap Map<String, Object> queryMap);

    /**
     * 下单接口
     *
     * @param queryMap 请求参数。
     * @return Observable
     */
    @POST("invoke.do")
    Observable<BaseResult> placeOrder(@QueryMap Map<String, Object> queryMap);

    /**
     * 拓展租车取消接口
     *
     * @param queryMap 请求参数。
     * @return Observable
     */
    @POST("invoke.do")
    Observable<BaseResult> cancelOrder(@QueryMap Map<String, Object> queryMap);

    /**
     * 获取用户信息2
     *
     * @param queryMap 请求参数。
     * @return Observable
     */
    @GET("invoke.do")
    Observable<BaseResult<MemberBean>> queryMemberDetail(@QueryMap Map<String, Object> queryMap);

    /**
     * 清除余额
     *
     * @param queryMap 请求参数。
     * @return Observable
     */
    @POST("invoke.do")
    Observable<BaseResult<WalletInfoBean>> queryWalletInfo(@QueryMap Map<String, Object> queryMap);


    /**
     * 申请退款
     *
     * @param queryMap 请求参数
     * @return Observable
     */

    @POST("invoke.do")
    Observable<BaseResult> applyRefund(@QueryMap Map<String, Object> queryMap);


    /**
     * 获取退款规则
     *
     * @param queryMap 请求参数。
     * @return Observable
     */
    @POST("invoke.do")
    Observable<BaseResult<ReturnMoneyInfoBean>> queryReturnMoneyInfo(@QueryMap Map<String, Object> queryMap);

    /**
     * 申请退款
     *
     * @param queryMap 请求参数。
     * @return Observable
     */
    @POST("invoke.do")
    Observable<BaseResult<ReturnMoneyInfoBean>> submitRefund(@QueryMap Map<String, Object> queryMap);

    /**
     * 获取代金券List
     *
     * @param queryMap 请求参数。
     * @return Observable
     */
    @POST("invoke.do")
    Observable<BaseResult<BaseListBean<CashCouponBean>>> queryCashCoupons(@QueryMap Map<String, Object> queryMap);


    /**
     * 获取某一代金券
     *
     * @param queryMap 请求参数。
     * @return Observable
     */
    @POST("invoke.do")
    Observable<BaseResult<CashCouponItemBean>> queryCashCouponItem(@QueryMap Map<String, Object> queryMap);


    /**
     * 意见反馈
     *
     * @param queryMap 请求参数。
     * @return Observable
     */
    @POST("invoke.do")
    Observable<BaseResult> submitSuggestion(@QueryMap Map<String, Object> queryMap);

    /**
     * 获取还款列表
     *
     * @param queryMap 请求参数。
     * @return Observable
     */
    @POST("invoke.do")
    Observable<BaseResult<List<ReturnMoneyListBean>>> queryReturnMoneyList(@QueryMap Map<String, Object> queryMap);

    /**
     * 获取免费时长
     *
     * @param queryMap 请求参数。
     * @return Observable
     */
    @POST("invoke.do")
    Observable<BaseResult<List<FreeHoursBean>>> queryFreeHours(@QueryMap Map<String, Object> queryMap);

    /**
     * 提交用户赔付意见
     *
     * @param queryMap 请求数据信息
     * @return Observable
     */
    @POST("invoke.do")
    Observable<BaseResult> submitCompensation(@QueryMap Map<String, Object> queryMap);

    /**
     * 续订
     *
     * @param queryMap 请求参数
     * @return Observable
     */
    @POST("invoke.do")
    Observable<BaseResult> reorder(@QueryMap Map<String, Object> queryMap);

    /**
     * 兑换共享币
     *
     * @param queryMap 请求参数
     * @return Observable
     */
    @POST("invoke.do")
    Observable<BaseResult> exchangeCashCoupon(@QueryMap Map<String, Object> queryMap);

    /**
     * 用车操作（开门、锁门、鸣笛、还车）
     *
     * @param queryMap 请求参数
     * @return Observable
     */
    @POST("invoke.do")
    Observable<BaseResult> operateCar(@QueryMap Map<String, Object> queryMap);

    /**
     * 提交驾驶证信息
     *
     * @param queryMap 请求参数
     * @return Observable
     */
    @POST("invoke.do")
    Observable<BaseResult> submitDriverInfo(@QueryMap Map<String, Object> queryMap);

    /**
     * 积分兑换免费时长
     *
     * @param queryMap 请求参数
     * @return Observable
     */
    @POST("invoke.do")
    Observable<BaseResult> exchangeFreeHours(@QueryMap Map<String, Object> queryMap);

    /**
     * 提交实名认证信息
     *
     * @param queryMap 请求参数
     * @return Observable
     */
    @POST("invoke.do")
    Observable<BaseResult> submitRealNameAuth(@QueryMap Map<String, Object> queryMap);

    /**
     * 提交现金券的支付结果
     *
     * @param queryMap 请求参数
     * @return Observable
     */
    @POST("invoke.do")
    Observable<BaseResult> submitCashCoupon(@QueryMap Map<String, Object> queryMap);

    /**
     * 保存联系人信息
     *
     * @param queryMap 请求参数
     * @return Observable
     */
    @POST("invoke.do")
    Observable<BaseResult> submitContactInfo(@QueryMap Map<String, Object> queryMap);

    /**
     * 购买现金券
     *
     * @param queryMap 请求参数
     * @return Observable
     */
    @POST("invoke.do")
    Observable<BaseResult> purchaseCoupon(@QueryMap Map<String, Object> queryMap);

    /**
     * 保存个人资料
     *
     * @param queryMap 请求参数
     * @return Observable
     */
    @POST("invoke.do")
    Observable<BaseResult> submitMemberInfo(@QueryMap Map<String, Object> queryMap);

    /**
     * 绑定电卡
     *
     * @param queryMap 请求参数
     * @return Observable
     */
    @POST("invoke.do")
    Observable<BaseResult> bindEvCard(@QueryMap Map<String, Object> queryMap);

    /**
     * 更新头像
     *
     * @param queryMap 请求参数
     * @return Observable
     */
    @POST("invoke.do")
    Observable<BaseResult> updateHead(@QueryMap Map<String, Object> queryMap);

    /**
     * Places an Alipay recharge order; data is the order string handed to Alipay.
     *
     * @param queryMap 请求参数
     * @return Observable
     */
    @POST("invoke.do")
    Observable<BaseResult> requestAlipayOrder(@QueryMap Map<String, Object> queryMap);

    /**
     * Reports the result Alipay gave for a recharge.
     *
     * @param queryMap 请求参数
     * @return Observable
     */
    @POST("invoke.do")
    Observable<BaseResult> submitAlipayResult(@QueryMap Map<String, Object> queryMap);

    /**
     * Cancels the pending refund request.
     *
     * @param queryMap 请求参数
     * @return Observable
     */
    @POST("invoke.do")
    Observable<BaseResult> cancelRefund(@QueryMap Map<String, Object> queryMap);
}
