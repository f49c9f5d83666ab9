/*
 * Declares the server's POST endpoints for Retrofit, which turns each method into a request
 * against the client's base URL. Every call returns a lazy Observable of a BaseResponse wrapper,
 * so nothing is sent until it is subscribed, and the wrapped data can be unwrapped with
 * HandleRetFunction, which turns a non-zero ret into a RetException. Methods taking a RequestBody
 * post it unchanged, such as the JSON built by ApiClient.createRequestBody; methods without a
 * parameter post an empty body.
 */
package com.belviren.idphoto.http.base;

import com.belviren.idphoto.bean.bean.AddAddr;
import com.belviren.idphoto.bean.bean.AlipaySignRequest;
import com.belviren.idphoto.bean.bean.BaseResponse;
import com.belviren.idphoto.bean.bean.BusinessImageGen;
import com.belviren.idphoto.bean.bean.CutoutPortraitBean;
import com.belviren.idphoto.bean.bean.EmptyBodyBean;
import com.belviren.idphoto.bean.bean.ExpressQuery;
import com.belviren.idphoto.bean.bean.Feedback;
import com.belviren.idphoto.bean.bean.GenBeautyImgOSSBean;
import com.belviren.idphoto.bean.bean.GetAddrOrder;
import com.belviren.idphoto.bean.bean.GetCategoryGoods;
import com.belviren.idphoto.bean.bean.GetGoodsBean;
import com.belviren.idphoto.bean.bean.GetLatestAddr;
import com.belviren.idphoto.bean.bean.GetOrder;
import com.belviren.idphoto.bean.bean.GetOrderCountBean;
import com.belviren.idphoto.bean.bean.GetOrderDetailBean;
import com.belviren.idphoto.bean.bean.GetPrice;
import com.belviren.idphoto.bean.bean.Goods;
import com.belviren.idphoto.bean.bean.MattingPath;
import com.belviren.idphoto.bean.bean.MergeOrder;
import com.belviren.idphoto.bean.bean.OrderCancel;
import com.belviren.idphoto.bean.bean.OrderDelete;
import com.belviren.idphoto.bean.bean.OrderRefundRequest;
import com.belviren.idphoto.bean.bean.OrderSubmit;
import com.belviren.idphoto.bean.bean.OriginalCheck;
import com.belviren.idphoto.bean.bean.OriginalCopy;
import com.belviren.idphoto.bean.bean.PayResult;
import com.belviren.idphoto.bean.bean.PhotoUploadRequest;
import com.belviren.idphoto.bean.bean.PremiumStatus;
import com.belviren.idphoto.bean.bean.SysConfig;
import com.belviren.idphoto.bean.bean.UpdateBean;
import com.belviren.idphoto.bean.bean.UserAccountBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiService {
    /**
     * The leading slash makes Retrofit resolve this path from the host root, discarding any path
     * in the base URL, unlike the relative paths below.
     */
    @POST("/lua/app/gen_segment_img_oss")
    Observable<BaseResponse<CutoutPortraitBean>> genSegmentImgOss(@Body RequestBody body);

    @POST("lua/app/original_copy")
    Observable<BaseResponse<OriginalCopy>> originalCopy(@Body RequestBody body);

    @POST("lua/app/get_facepp_image")
    Observable<BaseResponse<MattingPath>> getFaceppImage(@Body RequestBody body);

    @POST("lua/app/user/order_refund_request")
    Observable<BaseResponse<OrderRefundRequest>> requestOrderRefund(@Body RequestBody body);

    @POST("lua/app/user/order_pay")
    Observable<BaseResponse<PayResult>> payOrder(@Body RequestBody body);

    @POST("lua/app/get_category_goods")
    Observable<BaseResponse<GetCategoryGoods>> getCategoryGoods(@Body RequestBody body);

    @POST("lua/app/get_price")
    Observable<BaseResponse<GetPrice>> getPrice();

    @POST("lua/app/user_account_wx_bind")
    Observable<BaseResponse<UserAccountBean>> bindUserAccountWx(@Body RequestBody body);

    @POST("lua/app/get_goods")
    Observable<BaseResponse<GetGoodsBean>> getGoods();

    @POST("lua/app/user/send_photo_email")
    Observable<BaseResponse<EmptyBodyBean>> sendPhotoEmail(@Body RequestBody body);

    @POST("lua/app/user/get_order_count")
    Observable<BaseResponse<GetOrderCountBean>> getOrderCount();

    /**
     * Also resolved from the host root because of its leading slash, while submitOrder further
     * down resolves under the base URL path.
     */
    @POST("/lua/app/user/order_submit_segment")
    Observable<BaseResponse<OrderSubmit>> submitOrderSegment(@Body RequestBody body);

    /**
     * The data field is a plain list of strings, so no bean wraps each entry.
     */
    @POST("lua/app/hot_goods_search")
    Observable<BaseResponse<List<String>>> searchHotGoods();

    @POST("lua/app/facepp_img_check")
    Observable<BaseResponse<OriginalCheck>> checkFaceppImage(@Body RequestBody body);

    /**
     * The data is a list of GetLatestAddr entries, not a single address.
     */
    @POST("lua/app/get_addr")
    Observable<BaseResponse<List<GetLatestAddr>>> getAddr();

    @POST("lua/app/user/merge_orders")
    Observable<BaseResponse<MergeOrder>> mergeOrders(@Body RequestBody body);

    @POST("lua/app/user/user_account_login_out")
    Observable<BaseResponse<EmptyBodyBean>> logoutUserAccount();

    @POST("lua/app/user/user_clear")
    Observable<BaseResponse<EmptyBodyBean>> clearUser(@Body RequestBody body);

    @POST("lua/app/query_update")
    Observable<BaseResponse<UpdateBean>> queryUpdate();

    @POST("lua/app/user/order_submit")
    Observable<BaseResponse<OrderSubmit>> submitOrder(@Body RequestBody body);

    @POST("lua/app/sys_config_get")
    Observable<BaseResponse<SysConfig>> getSysConfig();

    @POST("lua/app/sys_verify_code_get")
    Observable<BaseResponse<EmptyBodyBean>> getSysVerifyCode(@Body RequestBody body);

    @POST("lua/app/user/subscribe_info_get")
    Observable<BaseResponse<PremiumStatus>> getSubscribeInfo();

    /**
     * Verify-code login, both WeChat login calls and the WeChat bind call all return a
     * UserAccountBean.
     */
    @POST("lua/app/user_account_verify_code_login")
    Observable<BaseResponse<UserAccountBean>> loginUserAccountByVerifyCode(@Body RequestBody body);

    /**
     * 生成美颜图片
     */
    @POST("lua/app/gen_beautify_img_oss")
    Observable<BaseResponse<GenBeautyImgOSSBean>> genBeautifyImgOss(@Body RequestBody body);

    @POST("lua/app/user_account_wx_login")
    Observable<BaseResponse<UserAccountBean>> loginUserAccountWx(@Body RequestBody body);

    @POST("lua/app/user/get_order")
    Observable<BaseResponse<GetOrderDetailBean>> getUserOrder(@Body RequestBody body);

    @POST("lua/app/business_image_gen")
    Observable<BaseResponse<BusinessImageGen>> generateBusinessImage(@Body RequestBody body);

    /**
     * Root-relative like submitOrderSegment; all three order submit calls return the same
     * OrderSubmit bean.
     */
    @POST("/lua/app/user/order_submit_adjustment")
    Observable<BaseResponse<OrderSubmit>> submitOrderAdjustment(@Body RequestBody body);

    @POST("lua/app/user/sign_request_get_v2")
    Observable<BaseResponse<AlipaySignRequest>> getSignRequest(@Body RequestBody body);

    @POST("lua/app/goods_query")
    Observable<BaseResponse<Goods>> queryGoods(@Body RequestBody body);

    /**
     * searchGoods returns a list of Goods, while queryGoods above returns a single Goods.
     */
    @POST("lua/app/goods_search")
    Observable<BaseResponse<List<Goods>>> searchGoods(@Body RequestBody body);

    @POST("lua/app/feedback")
    Observable<BaseResponse<Feedback>> submitFeedback(@Body RequestBody body);

    @POST("lua/app/user/order_delete")
    Observable<BaseResponse<OrderDelete>> deleteOrder(@Body RequestBody body);

    @POST("lua/app/user/get_addr_orders")
    Observable<BaseResponse<List<GetAddrOrder>>> getAddrOrders(@Body RequestBody body);

    @POST("lua/app/add_addr")
    Observable<BaseResponse<AddAddr>> addAddr(@Body RequestBody body);

    @POST("lua/app/hot_goods_record")
    Observable<BaseResponse<EmptyBodyBean>> recordHotGoods(@Body RequestBody body);

    @POST("lua/app/user/order_cancel")
    Observable<BaseResponse<OrderCancel>> cancelOrder(@Body RequestBody body);

    /**
     * Posts to lua/app/get_order, outside the user path used by getUserOrder, and returns a
     * different bean.
     */
    @POST("lua/app/get_order")
    Observable<BaseResponse<GetOrder>> getOrder(@Body RequestBody body);

    @POST("lua/app/user/express_query_v2")
    Observable<BaseResponse<ExpressQuery>> queryExpress(@Body RequestBody body);

    @POST("lua/app/oss_upload_request")
    Observable<BaseResponse<PhotoUploadRequest>> requestOssUpload(@Body RequestBody body);



}
