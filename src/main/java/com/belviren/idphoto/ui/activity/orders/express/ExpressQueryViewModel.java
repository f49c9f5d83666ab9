/*
 * Loads an order's shipment tracking from the API and exposes it to data binding: the raw info, a
 * loading, success or error status, an isEmpty flag and a list of row view models drawn with
 * item_express_info. loadExpressTrack unwraps the response through ApiRetMapperFunction, composes
 * IoMainScheduler and a lifecycle binding, and subscribes. On success it rebuilds the rows,
 * marking only the first, and on failure it only sets the error status. callPhoneCommand reads the
 * customer service number from the last loaded info.
 */
package com.belviren.idphoto.ui.activity.orders.express;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.belviren.idphoto.BR;
import com.belviren.idphoto.R;
import com.belviren.idphoto.api.ApiClient;
import com.belviren.idphoto.api.ApiRetMapperFunction;
import com.belviren.idphoto.api.bean.ExpressTrackInfo;
import com.belviren.idphoto.api.params.OrderExpressGetParams;
import com.belviren.idphoto.base.rxjava.ImpDisposableObserver;
import com.belviren.idphoto.base.rxjava.IoMainScheduler;
import com.belviren.idphoto.ui.view.StatusLayout.Status;
import com.belviren.idphoto.ui.view.alert.AlertView;
import com.belviren.idphoto.ui.view.alert.OnItemClickListener;
import com.belviren.idphoto.utils.ResourceUtils;
import com.belviren.idphoto.utils.TelephonyUtils;

import java.util.List;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * 订单物流
 */

public class ExpressQueryViewModel extends BaseViewModel {
    // 获取ExpressTrackInfo信息
    public final ObservableField<ExpressTrackInfo> expressInfo = new ObservableField<>();
    // 状态 （加载中、成功、失败）
    public final ObservableField<Status> status = new ObservableField<>(Status.loading);
    // 设置Adapter
    public final BindingRecyclerViewAdapter<ExpressItemViewModel> adapter = new BindingRecyclerViewAdapter<>();
    // 列表项布局
    public final ItemBinding<ExpressItemViewModel> itemBinding = ItemBinding.of(BR.viewModel, R.layout.item_express_info);
    // 设置物流状态列表
    public final ObservableList<ExpressItemViewModel> items = new ObservableArrayList<>();
    /**
     * Set only after a successful load. Starting false keeps the empty view hidden while the
     * status is still loading.
     */
    public final ObservableBoolean isEmpty = new ObservableBoolean(false);
    // 电话客服
    public final BindingCommand callPhoneCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Reads officialPhone from expressInfo, so it expects a successful load to have set
            // expressInfo first.
            new AlertView(null,
                    "拨打客服电话：" + expressInfo.get().officialPhone,
                    ResourceUtils.getString2(R.string.cancel), null,
                    new String[]{ResourceUtils.getString2(R.string.call)},
                    getContext(), AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    // Dials only for position 0, the single entry of the button array passed
                    // above.
                    if (position == 0) {
                        TelephonyUtils.call(getContext(), expressInfo.get().officialPhone);
                    }
                }
            }).show();
        }
    });

    public ExpressQueryViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 加载物流信息
     * @param orderId 订单ID
     */
    public void loadExpressTrack(long orderId){
        // 物流查询接口
        OrderExpressGetParams params = new OrderExpressGetParams(orderId);
        // Every call starts a new request. onNext clears items first, so a result replaces the
        // current rows rather than adding to them.
        ApiClient.getInstance().getApiService().getOrderExpress(params)
                .map(ApiRetMapperFunction.create())
                .compose(new IoMainScheduler())
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new ImpDisposableObserver<ExpressTrackInfo>(this) {
                    @Override
                    public void onNext(@NonNull ExpressTrackInfo info) {
                        // 设置物流信息
                        expressInfo.set(info);
                        // 清空items
                        items.clear();
                        // 获取物流状态列表
                        List<ExpressTrackInfo.ExpressTrackItem> trackItems = info.getTrackItems();
                        // Example: three entries give rows for indexes 0, 1 and 2, with first true
                        // only for index 0. An empty list adds no rows and sets isEmpty to true.
                        if (!trackItems.isEmpty()){
                            for(int i = 0; i < trackItems.size(); i++){
                                ExpressTrackInfo.ExpressTrackItem item = trackItems.get(i);
                                items.add(new ExpressItemViewModel(ExpressQueryViewModel.this, item, i == 0));
                            }
                        }
                        // isEmpty is set before status, so the empty view already matches the
                        // result when the status callback switches the layout to success.
                        isEmpty.set(trackItems.isEmpty());
                        status.set(Status.success);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Runs the shared observer's error handling, then changes only status;
                        // items, expressInfo and isEmpty keep their previous values.
                        super.onError(e);
                        status.set(Status.error);
                    }
                });
    }

}
