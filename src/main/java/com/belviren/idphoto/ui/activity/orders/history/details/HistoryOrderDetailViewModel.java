/*
 * Backs the screen for a single past order. bindOrder stores the order, decides whether the fixed
 * promotion entrance shows, and may pop up a promotion dialog. The click handlers then start the
 * picture download service, or open a call-customer or email dialog, reading either the stored
 * order or the system config. The order must be bound before the save or email actions run, since
 * both read it. Dialogs are created on first use and reused on later clicks; the email and
 * promotion dialogs are dismissed and dropped in onDestroy.
 */
package com.belviren.idphoto.ui.activity.orders.history.details;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableBoolean;

import com.blankj.utilcode.util.PhoneUtils;
import com.belviren.idphoto.R;
import com.belviren.idphoto.api.GetOrder;
import com.belviren.idphoto.api.bean.SystemConfigs;
import com.belviren.idphoto.api.model.AppBaseDataModel;
import com.belviren.idphoto.service.DownLoadPictureService;
import com.belviren.idphoto.ui.activity.aigc.home.AIGCHomeActivity;
import com.belviren.idphoto.ui.activity.aigc.promotion.AIGCPromotionDialog;
import com.belviren.idphoto.ui.activity.aigc.promotion.AIGCPromotionUtil;
import com.belviren.idphoto.ui.dialog.CallPhoneDialog;
import com.belviren.idphoto.ui.dialog.SendPhotoToEmailDialog;
import com.belviren.idphoto.utils.PermissionUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import kr.co.namee.permissiongen.PermissionGen;

import me.goldze.mvvmhabit.base.BaseViewModel;

public class HistoryOrderDetailViewModel extends BaseViewModel {
    /**
     * Built on the first call-customer click with the phone number and work hours read at that
     * moment; later clicks reuse it and do not reread the config.
     */
    private CallPhoneDialog callPhoneDialog;
    /**
     * Stays non-null after the first pop-up, and that is what stops showPromotionDialog from
     * showing it again for this view model.
     */
    private AIGCPromotionDialog promotionDialog;
    public final ObservableBoolean loading = new ObservableBoolean();
    /**
     * 订单信息
     */
    private GetOrder.OrderArray order;
    private Dialog emailDialog;

    /**
     * AIGC活动入口是否展示
     */
    public final ObservableBoolean showPromotion = new ObservableBoolean(false);

    /**
     * Write and read storage must both be granted already. Otherwise an explanation dialog
     * appears, its confirm action requests both with code 102, and this click does not start the
     * download.
     */
    @NonNull
    public final View.OnClickListener saveToAlbumClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (
                    ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED &&
                            ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) ==
                                    PackageManager.PERMISSION_GRANTED
            ) {
                String keyString = context.getResources().getString(R.string.order_details_savetoalbum);
                Map<String, Object> map = new HashMap<>();
                map.put(keyString, keyString);
                MobclickAgent.onEventObject(context, keyString, map);

                // The whole bound order is passed to the download service as an extra; from
                // Android 8.0 (API 26) the service is started as a foreground service.
                Intent mbgintent = new Intent(context, DownLoadPictureService.class);
                mbgintent.putExtra("EXTRA_HISTORY_ORDER", order);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//兼容8.0当app在后台时的Service处理
                    context.startForegroundService(mbgintent);
                } else {
                    context.startService(mbgintent);
                }
            } else {
                PermissionUtils.showPermissionDialog(context, R.string.permission_usage_storage, () -> {
                    PermissionGen mPermissionGen = PermissionGen.with((Activity) context);
                    mPermissionGen.addRequestCode(102);
                    mPermissionGen.permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                    mPermissionGen.request();
                });
            }
        }
    };
    public final View.OnClickListener callCustomerClick = v -> {
        if (callPhoneDialog == null) {
            callPhoneDialog = new CallPhoneDialog();
            SystemConfigs.Notice notice = AppBaseDataModel.getInstance().getSystemConfigs().notice;
            String customerPhone = notice.customerPhone;
            String workTime = notice.workTime;
            // The first button callback is empty; the second opens the dialer with the configured
            // customer phone.
            callPhoneDialog.showPhoneDialog(context, customerPhone, workTime, view1 -> {
            }, view1 -> PhoneUtils.dial(customerPhone));

        }
        callPhoneDialog.showDialog();
    };

    private void showPromotionDialog() {
        // Appears at most once per view model and only while the pop-up campaign is active;
        // tapping its body closes it and opens the AIGC home.
        if (promotionDialog == null && AIGCPromotionUtil.isPopUpActive()) {
            promotionDialog = new AIGCPromotionDialog(context);
            promotionDialog.setOnBodyClickListener(v -> {
                promotionDialog.dismiss();
                openAigcHome();
            });
            promotionDialog.show();
        }
    }

    public GetOrder.OrderArray getOrder() {
        return order;
    }

    public HistoryOrderDetailViewModel(@NonNull Application application) {
        super(application);
    }

    public void openAigcHome() {
        AIGCHomeActivity.start(context);
    }

    public void showSendEmailDialog() {
        // The dialog keeps the order id it read on first open, and later calls reuse it.
        if (emailDialog == null) {
            emailDialog = new SendPhotoToEmailDialog(context, order.orderInfo.orderId);
        }
        emailDialog.show();
    }

    @Override
    public void onDestroy() {
        // The email and promotion dialogs are dismissed and nulled; the call dialog is left as it
        // is.
        if (emailDialog != null) {
            emailDialog.dismiss();
            emailDialog = null;
        }
        if (promotionDialog != null) {
            promotionDialog.dismiss();
            promotionDialog = null;
        }

        super.onDestroy();
    }

    /**
     * Must run before saveToAlbumClick or showSendEmailDialog is used. Example: status 1 yields
     * false whatever the entrance flag says; status 4 with an active entrance yields true.
     */
    public void bindOrder(@NonNull GetOrder.OrderArray order) {
        this.order = order;

        // 入口是否显示
        showPromotion.set(
                order.orderInfo.adminOrderStatus != 1    // 待支付时不显示
                        && AIGCPromotionUtil.isFixedEntranceActive()
        );
        // This runs on every bind, but the null check inside lets the dialog appear only the first
        // time.
        showPromotionDialog();
    }
}
