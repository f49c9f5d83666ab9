/*
 * Holds the state of the product details screen and makes its network calls. loadProductById
 * fetches the product; onProductLoaded then publishes it, loads the user's models when the account
 * is logged in, and creates the payer used for order submission. User models live in two lists:
 * userModels is the observable list the screen shows, and userModelsBackup is the last
 * server-confirmed copy used to undo an edit. In edit mode, models are removed from userModels and
 * their ids collected in pendingDeleteIds until deleteSelectedUserModels sends them or cancelEdit
 * restores the backup.
 */
package com.belviren.idphoto.ui.activity.aigc.product;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.blankj.utilcode.util.PhoneUtils;
import com.belviren.idphoto.R;
import com.belviren.idphoto.api.ApiClient;
import com.belviren.idphoto.api.ApiRetMapperFunction;
import com.belviren.idphoto.api.bean.AIGCProduct;
import com.belviren.idphoto.api.bean.AIGCUserModel;
import com.belviren.idphoto.api.bean.AIGCUserModelBriefQueryResult;
import com.belviren.idphoto.api.bean.EmptyData;
import com.belviren.idphoto.api.model.AccountModel;
import com.belviren.idphoto.api.model.AppBaseDataModel;
import com.belviren.idphoto.api.params.AIGCOrderSubmitParams;
import com.belviren.idphoto.api.params.AIGCProductQueryParams;
import com.belviren.idphoto.api.params.AIGCUserModelDeleteParams;
import com.belviren.idphoto.base.rxjava.ImpDisposableObserver;
import com.belviren.idphoto.base.rxjava.IoMainScheduler;
import com.belviren.idphoto.ui.activity.account.login.LoginActivity;
import com.belviren.idphoto.ui.activity.aigc.order.details.AIGCOrderDetailsActivity;
import com.belviren.idphoto.ui.activity.aigc.pay.AigcPayer;
import com.belviren.idphoto.ui.activity.aigc.pick.AIGCPickPhotoActivity;
import com.belviren.idphoto.ui.dialog.CallPhoneDialog;
import com.belviren.idphoto.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.utils.RxUtils;

public class AIGCProductDetailsViewModel extends BaseViewModel {
    /**
     * Also checked by the activity's onActivityResult, which reloads the user models after the
     * login screen returns.
     */
    public static final int REQUEST_CODE_LOGIN = 1001;

    /**
     * Created in onProductLoaded together with the product, so submitOrder only reaches it once a
     * product is set.
     */
    private AigcPayer payer;
    private CallPhoneDialog callPhoneDialog;

    public final ObservableField<AIGCProduct> product = new ObservableField<>();
    public final ObservableList<AIGCUserModel> userModels = new ObservableArrayList<>();
    public final ObservableField<AIGCUserModel> selectedUserModel = new ObservableField<>();
    public final ObservableBoolean editMode = new ObservableBoolean(false);
    /**
     * Ids removed from the visible list in edit mode but not yet deleted on the server. Reset by
     * cancelEdit, loadUserModels and a successful delete.
     */
    private final List<Long> pendingDeleteIds = new ArrayList<>();
    private final List<AIGCUserModel> userModelsBackup = new ArrayList<>();
    private long productId;

    public AIGCProductDetailsViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Queries by the stored productId, so loadProductById must set that id first. A successful
     * response goes to onProductLoaded.
     */
    private void loadProduct() {
        showDialog(R.string.loading);

        AIGCProductQueryParams params = new AIGCProductQueryParams(productId);
        ApiClient.getInstance()
                .getApiService()
                .queryAigcProduct(params)
                .map(ApiRetMapperFunction.create())
                .compose(new IoMainScheduler())
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new ImpDisposableObserver<AIGCProduct>(this) {
                    @Override
                    public void onNext(@NonNull AIGCProduct product) {
                        onProductLoaded(product);
                    }
                });
    }

    /**
     * Discards pending deletions and restores the list from the last confirmed copy. For example,
     * with [A(1), B(2), C(3)] and B marked, the screen shows [A, C] until this call puts B back.
     */
    public void cancelEdit() {
        editMode.set(false);
        pendingDeleteIds.clear();
        userModels.clear();
        userModels.addAll(userModelsBackup);
    }

    public void enterEdit() {
        editMode.set(true);
    }

    public void loadUserModels() {
        // Leaving edit mode and clearing pending ids first means a reload always discards unsaved
        // removals.
        editMode.set(false);
        pendingDeleteIds.clear();
        ApiClient.getInstance()
                .getApiService()
                .queryAigcUserModelBrief()
                .map(ApiRetMapperFunction.create())
                .compose(new IoMainScheduler())
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new ImpDisposableObserver<AIGCUserModelBriefQueryResult>(this) {
                    @Override
                    public void onNext(@NonNull AIGCUserModelBriefQueryResult result) {
                        // The response list is copied once and used to refill both the backup and
                        // the visible list, so the two start out equal.
                        List<AIGCUserModel> newModels = new ArrayList<>(result.getUserModels());
                        userModelsBackup.clear();
                        userModelsBackup.addAll(newModels);
                        userModels.clear();
                        userModels.addAll(newModels);

                        // The first model becomes the default selection, replacing any earlier
                        // choice. An empty result clears the selection.
                        if (userModels.isEmpty()) {
                            selectedUserModel.set(null);
                        } else {
                            selectedUserModel.set(userModels.get(0));
                        }
                    }
                });
    }

    public void submitOrder() {
        AIGCProduct product = this.product.get();
        if (product == null) {
            return;
        }

        // With a selected model, the payer submits an order for this product and that model.
        // Without one, the user is sent to pick a photo, which may first require login.
        AIGCUserModel userModel = selectedUserModel.get();
        if (userModel != null) {
            AIGCOrderSubmitParams params = AIGCOrderSubmitParams.withUserModel(
                    product.id, userModel.id
            );
            payer.submitOrder(params);
        } else {
            pickPhoto();
        }
    }

    public void pickPhoto() {
        if (!AccountModel.getInstance().isLoggedIn()) {
            // The context must be an Activity for this cast. The activity's onActivityResult
            // handles the returning request code.
            LoginActivity.startForLogin((Activity) context, REQUEST_CODE_LOGIN);
            return;
        }

        AIGCProduct product = this.product.get();
        if (product != null) {
            AIGCPickPhotoActivity.start(context, product);
        }
    }

    @Override
    public void onDestroy() {
        if (payer != null) {
            payer.destroy();
        }

        if (callPhoneDialog != null) {
            callPhoneDialog.dismissDialog();
        }

        super.onDestroy();
    }

    /**
     * Sends the ids collected by markUserModelDeleted. The visible list already lacks those
     * models, so on success the list only has to be committed.
     */
    public void deleteSelectedUserModels() {
        editMode.set(false);
        showDialog();

        AIGCUserModelDeleteParams params = new AIGCUserModelDeleteParams(pendingDeleteIds);
        ApiClient.getInstance()
                .getApiService()
                .deleteAigcUserModel(params)
                .map(ApiRetMapperFunction.create())
                .compose(new IoMainScheduler())
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new ImpDisposableObserver<EmptyData>(this) {
                    @Override
                    public void onNext(@NonNull EmptyData data) {
                        // The shown list becomes the new backup, so a later cancelEdit no longer
                        // brings the deleted models back.
                        userModelsBackup.clear();
                        userModelsBackup.addAll(userModels);
                        AIGCUserModel selected = selectedUserModel.get();
                        // If the selection was deleted, the first remaining model is chosen, or
                        // null if none is left. For example, with B(2) selected, pending [2] and
                        // remaining [A, C], A becomes the selection.
                        if (selected != null && pendingDeleteIds.contains(selected.id)) {
                            selectedUserModel.set(userModels.isEmpty() ? null : userModels.get(0));
                        }
                        pendingDeleteIds.clear();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        ToastUtils.showShortToast(R.string.net_error);
                    }
                });
    }

    public void callCustomerService() {
        // The dialog is built once with the configured customer phone number and reused
        // afterwards. Its first action does nothing, and its second dials the number.
        if (callPhoneDialog == null) {
            String phone = AppBaseDataModel
                    .getInstance()
                    .getSystemConfigs()
                    .notice
                    .customerPhone;
            callPhoneDialog = new CallPhoneDialog();
            callPhoneDialog.showPhoneDialogWithTitle(
                    context, phone,
                    context.getString(R.string.report_dialog_title), null,
                    view -> {
                    },
                    view -> PhoneUtils.dial(phone)
            );
        }

        callPhoneDialog.showDialog();
    }

    public void loadProductById(long productId) {
        this.productId = productId;
        loadProduct();
    }

    private void onProductLoaded(@NonNull AIGCProduct product) {
        // Setting the product first lets the screen draw it before the user models arrive. Models
        // are requested only for a logged-in account.
        this.product.set(product);
        editMode.set(false);

        if (AccountModel.getInstance().isLoggedIn()) {
            loadUserModels();
        }

        // Both payer outcomes open the order's details and close this screen, whether payment is
        // still required or already done.
        payer = new AigcPayer(this, product.name, false);
        payer.setOnPayListener(new AigcPayer.OnPayListener() {
            @Override
            public void onPayRequired(long orderId) {
                AIGCOrderDetailsActivity.start(context, orderId);
                finish();
            }

            @Override
            public void onOrderPaid(long orderId, int payCode) {
                AIGCOrderDetailsActivity.start(context, orderId);
                finish();
            }
        });
    }

    public void selectUserModel(@NonNull AIGCUserModel userModel) {
        selectedUserModel.set(userModel);
    }

    public void markUserModelDeleted(@NonNull AIGCUserModel userModel) {
        // A repeated id is ignored. Only the first list entry with that id is removed, which fires
        // the list callback and redraws the picker. The break also stops the loop over the list
        // that was just modified.
        if (pendingDeleteIds.contains(userModel.id)) {
            return;
        }
        pendingDeleteIds.add(userModel.id);

        for (AIGCUserModel model : userModels) {
            if (model.id == userModel.id) {
                userModels.remove(model);
                break;
            }
        }
    }
}
