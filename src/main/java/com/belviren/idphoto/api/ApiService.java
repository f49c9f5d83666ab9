/*
 * Declares the app's Retrofit HTTP API. Each method is one POST endpoint: its path is resolved
 * against the base URL of the Retrofit instance that builds this interface, and it returns an
 * RxJava Observable wrapped around BaseResponse. Paths without a leading slash keep any path
 * segment already in the base URL, so the "sys/" and "aigc/" prefixes sit under it, as the bare
 * names do. Request objects marked @Body are turned into the request body by the converter
 * registered on that Retrofit instance. The response body is parsed into BaseResponse with the
 * declared payload type, and callers read ret, msg and data from it.
 */
package com.belviren.idphoto.api;

import com.belviren.idphoto.api.bean.AIGCBannerList;
import com.belviren.idphoto.api.bean.AIGCImageUploadResult;
import com.belviren.idphoto.api.bean.AIGCOrder;
import com.belviren.idphoto.api.bean.AIGCOrderBriefQueryResult;
import com.belviren.idphoto.api.bean.AIGCOrderPayResult;
import com.belviren.idphoto.api.bean.AIGCOrderSubmitResult;
import com.belviren.idphoto.api.bean.AIGCProduct;
import com.belviren.idphoto.api.bean.AIGCProductBriefQueryResult;
import com.belviren.idphoto.api.bean.AIGCUserModelBriefQueryResult;
import com.belviren.idphoto.api.bean.AppUpdateInfo;
import com.belviren.idphoto.api.bean.ChannelPrice;
import com.belviren.idphoto.api.bean.ClothesAssembleResult;
import com.belviren.idphoto.api.bean.EmptyData;
import com.belviren.idphoto.api.bean.ExpressTrackInfo;
import com.belviren.idphoto.api.bean.FaceEnhanceResult;
import com.belviren.idphoto.api.bean.HomePageInfo;
import com.belviren.idphoto.api.bean.HotProductSearchResult;
import com.belviren.idphoto.api.bean.ImageProcessResult;
import com.belviren.idphoto.api.bean.OrderBriefQueryResult;
import com.belviren.idphoto.api.bean.OrderDetails;
import com.belviren.idphoto.api.bean.OrderMergeGetResult;
import com.belviren.idphoto.api.bean.OrderPayResult;
import com.belviren.idphoto.api.bean.OrderSubmitResult;
import com.belviren.idphoto.api.bean.Product;
import com.belviren.idphoto.api.bean.ProductList;
import com.belviren.idphoto.api.bean.ProductSearchResult;
import com.belviren.idphoto.api.bean.ProfileMakeResult;
import com.belviren.idphoto.api.bean.ProfileProductSearchResult;
import com.belviren.idphoto.api.bean.SignRequestGetResult;
import com.belviren.idphoto.api.bean.SystemConfigs;
import com.belviren.idphoto.api.bean.TypesetMakeResult;
import com.belviren.idphoto.api.bean.UploadFileResult;
import com.belviren.idphoto.api.bean.UserAccount;
import com.belviren.idphoto.api.bean.UserAccountWxBindResult;
import com.belviren.idphoto.api.bean.UserAddress;
import com.belviren.idphoto.api.bean.UserQueryResult;
import com.belviren.idphoto.api.params.AIGCImageUploadParams;
import com.belviren.idphoto.api.params.AIGCOrderBriefQueryParams;
import com.belviren.idphoto.api.params.AIGCOrderPayParams;
import com.belviren.idphoto.api.params.AIGCOrderQueryParams;
import com.belviren.idphoto.api.params.AIGCOrderSubmitParams;
import com.belviren.idphoto.api.params.AIGCProductBriefQueryParams;
import com.belviren.idphoto.api.params.AIGCProductQueryParams;
import com.belviren.idphoto.api.params.AIGCUserModelDeleteParams;
import com.belviren.idphoto.api.params.ClothesAssembleParams;
import com.belviren.idphoto.api.params.CustomizeImageProcessParams;
import com.belviren.idphoto.api.params.FacEnhanceParams;
import com.belviren.idphoto.api.params.FeedbackSubmitParams;
import com.belviren.idphoto.api.params.HistoryEmailSendParams;
import com.belviren.idphoto.api.params.HistoryOrderQueryParams;
import com.belviren.idphoto.api.params.HotProductRecordParams;
import com.belviren.idphoto.api.params.IdPhotoOrderSubmitParams;
import com.belviren.idphoto.api.params.ImageProcessParams;
import com.belviren.idphoto.api.params.OrderBriefQueryParams;
import com.belviren.idphoto.api.params.OrderExpressGetParams;
import com.belviren.idphoto.api.params.OrderMergeGetParams;
import com.belviren.idphoto.api.params.OrderMergeParams;
import com.belviren.idphoto.api.params.OrderPayParams;
import com.belviren.idphoto.api.params.OrderQueryParams;
import com.belviren.idphoto.api.params.OrderStatusUpdateParams;
import com.belviren.idphoto.api.params.ProductBriefQueryParams;
import com.belviren.idphoto.api.params.ProductQueryParams;
import com.belviren.idphoto.api.params.ProductSearchParams;
import com.belviren.idphoto.api.params.ProfileMakeParams;
import com.belviren.idphoto.api.params.RefundRequestParams;
import com.belviren.idphoto.api.params.SignRequestGetParams;
import com.belviren.idphoto.api.params.ToolOrderSubmitParams;
import com.belviren.idphoto.api.params.TypesetMakeParams;
import com.belviren.idphoto.api.params.UserAccountVerifyCodeLoginParams;
import com.belviren.idphoto.api.params.UserAccountWxBindParams;
import com.belviren.idphoto.api.params.UserAccountWxLoginParams;
import com.belviren.idphoto.api.params.UserClearParams;
import com.belviren.idphoto.api.params.VerifyCodeGetParams;
import com.belviren.idphoto.api.params.WXSignPayParams;
import com.belviren.idphoto.core.model.Coupon;

import java.util.Map;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiService {
    // 获取系统相关配置
    @POST("sys/sys_config_get")
    Observable<BaseResponse<SystemConfigs>> getSystemConfigs();

    // 注册用户
    @POST("sys/user_account_verify_code_login")
    Observable<BaseResponse<UserAccount>> loginByVerifyCode(@Body UserAccountVerifyCodeLoginParams userAccountVerifyCodeLoginParams);

    // 微信登录
    @POST("sys/user_account_wx_login")
    Observable<BaseResponse<UserAccount>> loginByWx(@Body UserAccountWxLoginParams userAccountWxLoginParams);

    // 绑定用户微信账户
    @POST("sys/user_account_wx_bind")
    Observable<BaseResponse<UserAccountWxBindResult>> bindUserAccountWx(@Body UserAccountWxBindParams userAccountWxBindParams);

    // 首页
    @POST("sys/homepage_query")
    Observable<BaseResponse<HomePageInfo>> queryHomePage();

    // 修图
    @POST("sys/image_process")
    Observable<BaseResponse<ImageProcessResult>> processImage(@Body ImageProcessParams params);

    // 变装
    @POST("sys/clothes_assemble")
    Observable<BaseResponse<ClothesAssembleResult>> assembleClothes(@Body ClothesAssembleParams params);

    // 模板证排版
    @POST("sys/typeset_make")
    Observable<BaseResponse<TypesetMakeResult>> makeTypeset(@Body TypesetMakeParams params);

    // 个人写真
    @POST("sys/profile_make")
    Observable<BaseResponse<ProfileMakeResult>> makeProfile(@Body ProfileMakeParams params);

    // 获取商品列表
    @POST("sys/product_brief_query")
    Observable<BaseResponse<ProductList>> queryProductBrief(@Body ProductBriefQueryParams params);

    // 获取商品
    @POST("sys/product_query")
    Observable<BaseResponse<Product>> queryProduct(@Body ProductQueryParams params);

    // 提交订单
    @POST("idphoto_order_submit")
    Observable<BaseResponse<OrderSubmitResult>> submitIdPhotoOrder(@Body IdPhotoOrderSubmitParams params);

    // 获取订单
    @POST("order_query")
    Observable<BaseResponse<OrderDetails>> queryOrder(@Body OrderQueryParams params);

    // 获取订单的物流信息
    @POST("order_express_get")
    Observable<BaseResponse<ExpressTrackInfo>> getOrderExpress(@Body OrderExpressGetParams params);

    // 更新订单状态
    @POST("order_status_update")
    Observable<BaseResponse<EmptyData>> updateOrderStatus(@Body OrderStatusUpdateParams params);

    // 订单支付
    @POST("order_pay")
    Observable<BaseResponse<OrderPayResult>> payOrder(@Body OrderPayParams params);

    // 微信支付
    @POST("wx_sign_pay")
    Observable<BaseResponse<OrderPayResult>> payWxSign(@Body WXSignPayParams params);

    // 用户信息
    @POST("user_query")
    Observable<BaseResponse<UserQueryResult>> queryUser();

    // 合并订单获取
    @POST("order_merge_get")
    Observable<BaseResponse<OrderMergeGetResult>> getOrderMerge(@Body OrderMergeGetParams params);

    // 合并订单
    @POST("order_merge")
    Observable<BaseResponse<OrderSubmitResult>> mergeOrders(@Body OrderMergeParams params);

    // 带美颜或美装的获取效果图通道价格
    @POST("sys/channel_price_get")
    Observable<BaseResponse<ChannelPrice>> getChannelPrice();

    // 定制化的修图和组合接口
    @POST("sys/customize_image_process")
    Observable<BaseResponse<ImageProcessResult>> processCustomizeImage(@Body CustomizeImageProcessParams params);

    // 获取控制信息
    @POST("sign_request_get")
    Observable<BaseResponse<SignRequestGetResult>> getSignRequest(@Body SignRequestGetParams params);

    // 查询用户订单（简单信息）
    @POST("order_brief_query")
    Observable<BaseResponse<OrderBriefQueryResult>> queryOrderBrief(@Body OrderBriefQueryParams params);

    // 用户退出登录
    @POST("user_loginout")
    Observable<BaseResponse<EmptyData>> logout();

    // 查询icon卡片组
    @POST("sys/profile_product_brief_query")
    Observable<BaseResponse<ProfileProductSearchResult>> queryProfileProductBrief();

    // 查询带添加服务的商品组
    @POST("sys/product_search")
    Observable<BaseResponse<ProductSearchResult>> searchProducts(@Body ProductSearchParams params);

    // 查询历史热门商品组
    @POST("sys/hot_product_search")
    Observable<BaseResponse<HotProductSearchResult>> searchHotProducts();

    // 添加热门商品点击量
    @POST("sys/hot_product_record")
    Observable<BaseResponse<EmptyData>> recordHotProduct(@Body HotProductRecordParams params);

    // 面部增强
    @POST("sys/face_enhance")
    Observable<BaseResponse<FaceEnhanceResult>> enhanceFace(@Body FacEnhanceParams params);

    // 获取历史记录
    @POST("history_order_query")
    Observable<BaseResponse<GetOrder>> queryHistoryOrders(@Body HistoryOrderQueryParams params);

    // 历史记录发回邮箱
    @POST("history_email_send")
    Observable<BaseResponse<EmptyData>> sendHistoryEmail(@Body HistoryEmailSendParams params);

    // 发送验证码
    @POST("sys/verify_code_get")
    Observable<BaseResponse<EmptyData>> getVerifyCode(@Body VerifyCodeGetParams params);

    // 查询最新发布版本
    @POST("sys/query_update")
    Observable<BaseResponse<AppUpdateInfo>> checkAppUpdate();

    // 查询收货地址
    @POST("user_address_query")
    Observable<BaseResponse<UserAddress>> queryUserAddress();

    // 美装工具提交订单
    @POST("tool_order_submit")
    Observable<BaseResponse<OrderSubmitResult>> submitToolOrder(@Body ToolOrderSubmitParams params);

    // 美装工具退款
    @POST("refund_request")
    Observable<BaseResponse<EmptyData>> requestRefund(@Body RefundRequestParams params);

    // 查询app轮播图
    @POST("sys/channel_aigc_banner_query")
    Observable<BaseResponse<AIGCBannerList>> queryAigcBanners();

    // 查询AIGC模型
    @POST("aigc/user_model_brief_query")
    Observable<BaseResponse<AIGCUserModelBriefQueryResult>> queryAigcUserModelBrief();

    // 上传AIGC模型图片
    @POST("aigc/img_upload")
    Observable<BaseResponse<AIGCImageUploadResult>> uploadAigcImage(@Body AIGCImageUploadParams paramas);

    // 查询AIGC模特
    @POST("sys/aigc_product_query")
    Observable<BaseResponse<AIGCProduct>> queryAigcProduct(@Body AIGCProductQueryParams params);

    // 查询AIGC商品
    @POST("sys/aigc_product_brief_query")
    Observable<BaseResponse<AIGCProductBriefQueryResult>> queryAigcProductBrief(@Body AIGCProductBriefQueryParams params);

    // 提交AIGC订单
    @POST("aigc/order_submit")
    Observable<BaseResponse<AIGCOrderSubmitResult>> submitAigcOrder(@Body AIGCOrderSubmitParams params);

    // AIGC微信支付
    @POST("aigc/order_pay")
    Observable<BaseResponse<AIGCOrderPayResult>> payAigcOrder(@Body AIGCOrderPayParams params);

    // 获取AIGC订单信息
    @POST("aigc/order_query")
    Observable<BaseResponse<AIGCOrder>> queryAigcOrder(@Body AIGCOrderQueryParams params);

    // 获取AIGC用户订单简要信息
    @POST("aigc/order_brief_query")
    Observable<BaseResponse<AIGCOrderBriefQueryResult>> queryAigcOrderBrief(@Body AIGCOrderBriefQueryParams params);

    // 删除AIGC用户模型
    @POST("aigc/user_model_delete")
    Observable<BaseResponse<EmptyData>> deleteAigcUserModel(@Body AIGCUserModelDeleteParams params);

    // 上传文件
    @POST("sys/upload_file")
    Observable<BaseResponse<UploadFileResult>> uploadFile(@Body RequestBody imgs);

    // 清除用户数据
    @POST("user_clear")
    Observable<BaseResponse<EmptyData>> clearUser(@Body UserClearParams params);

    // 反馈提交
    @POST("feedback_submit")
    Observable<BaseResponse<EmptyData>> submitFeedback(@Body FeedbackSubmitParams params);

    // 旧版：手机号密码注册
    @POST("sys/user_account_register")
    Observable<BaseResponse<EmptyData>> register(@Body Map<String, String> params);

    // 旧版：修改密码
    @POST("sys/user_passwd_modify")
    Observable<BaseResponse<EmptyData>> modifyPassword(@Body Map<String, String> params);

    // 旧版：校验优惠码
    @POST("sys/coupon_verify")
    Observable<BaseResponse<Coupon>> verifyCoupon(@Body Map<String, String> params);

    // 旧版：提交冲印订单（已上传的照片）
    @POST("print_order_submit")
    Observable<BaseResponse<OrderSubmitResult>> submitPrintOrder(@Body Map<String, Object> params);

    // 旧版：冲印订单的收货地址
    @POST("print_order_place")
    Observable<BaseResponse<EmptyData>> placePrintOrder(@Body Map<String, Object> params);
}
