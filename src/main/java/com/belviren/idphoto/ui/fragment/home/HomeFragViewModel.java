/*
 * Backs the home screen: fetchGoods requests the price table, stores it in DataManager, then
 * requests the goods list and publishes it through goodsLiveData, while isLoading, isError and
 * refreshFinished drive the loading, error and refresh states in the layout. The two requests run
 * in sequence, so goods are fetched only after a price response has been stored. The other
 * BindingCommands open search, a photo guide dialog, web pages or another app, or start a pull
 * refresh through refreshGoods.
 */
package com.belviren.idphoto.ui.fragment.home;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.MutableLiveData;

import com.belviren.idphoto.R;
import com.belviren.idphoto.bean.Model;
import com.belviren.idphoto.bean.bean.BaseResponse;
import com.belviren.idphoto.bean.bean.GetGoodsBean;
import com.belviren.idphoto.bean.bean.GetPrice;
import com.belviren.idphoto.bean.dm.DataManager;
import com.belviren.idphoto.http.ImpDisposableObserver;
import com.belviren.idphoto.http.IoMainScheduler;
import com.belviren.idphoto.http.base.ApiClient;
import com.belviren.idphoto.http.base.HandleRetFunction;
import com.belviren.idphoto.ui.activity.search.SearchActivity;
import com.belviren.idphoto.ui.activity.webview.WebViewActivity;
import com.belviren.idphoto.ui.dialog.TakePictureGuideDialog;
import com.belviren.idphoto.utils.ApkUtils;
import com.belviren.idphoto.utils.LogUtils;
import com.belviren.idphoto.utils.ResourceUtils;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.HashMap;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.utils.RxUtils;

import org.jetbrains.annotations.NotNull;

public class HomeFragViewModel extends BaseViewModel {


    
    /**
     * Receives each goods list fetched successfully, or a caller-supplied one when fetchGoods
     * takes its no-network shortcut.
     */
    public final MutableLiveData<GetGoodsBean> goodsLiveData=new MutableLiveData<>();
    /**
     * Set to false after every request finishes, whether it succeeded or failed, to signal the end
     * of a refresh.
     */
    public final MutableLiveData<Boolean> refreshFinished=new MutableLiveData<>();
    public final ObservableBoolean isLoading=new ObservableBoolean(true);
    public final ObservableBoolean isError=new ObservableBoolean(false);

    public HomeFragViewModel(@NonNull Application application) {
        super(application);
    }


    /**
     * Passes fromPull as true, so the shortcut that would publish goodsBean directly is not taken
     * and a network request always runs.
     */
    public void showGoods(GetGoodsBean goodsBean){
        fetchGoods(goodsBean,true,false);
    }

    public void refreshGoods(boolean fromPull){
        fetchGoods(null,fromPull,false);
    }

    /**
     * update prices then update goods
     */
    public void fetchGoods(final GetGoodsBean goodsBean, final boolean fromPull, boolean isLoading){
        // The parameter isLoading shadows the field, so the field is reached through this. A pull
        // refresh shows the loading state at once; otherwise the state starts cleared.
        this.isLoading.set(fromPull);
        this.isError.set(false);
        // Applies only when neither fromPull nor isLoading is set. For example, fetchGoods(bean,
        // false, false) publishes a non-null bean as is, with no request; with a null bean the
        // loading state is turned on and the request below runs.
        if (!fromPull&&!isLoading){
            if (goodsBean!=null){
                goodsLiveData.setValue(goodsBean);
                return;
            }
            this.isLoading.set(true);
        }
        ApiClient.getInstance().getApiService().getPrice()
                  .b(new HandleRetFunction<GetPrice>())
                  .a(new Consumer<GetPrice>() {
                @Override
                public void accept(GetPrice getPrice) throws Exception {
                    // Runs on the price value before the goods request built in the next step, so
                    // the price table is stored first.
                    DataManager.getInstance().setPrice(getPrice);
                }
            }).b(new Function<GetPrice, ObservableSource<BaseResponse<GetGoodsBean>>>() {
                @Override
                public ObservableSource<BaseResponse<GetGoodsBean>> apply(GetPrice getPrice) throws Exception {
                    // The price value itself is not used here; it only orders the goods request
                    // after the price request.
                    return ApiClient.getInstance().getApiService().getGoods();
                }
            }).b(new HandleRetFunction<GetGoodsBean>())
               .a(new IoMainScheduler())
               .a(RxUtils.a(c()))
               .a(new ImpDisposableObserver<GetGoodsBean>() {
            @Override
            public void onNext(@NotNull GetGoodsBean getGoodsBean) {
                // Business prices are applied to the item list before any copy is stored, so
                // DataManager, Model and observers all receive the priced list.
                Model.applyBusinessPrices(getGoodsBean.goodsBeanList);
                LogUtils.log("----------------请求结束");
                DataManager.getInstance().setGoods(getGoodsBean);
                DataManager.getInstance().cacheGoods(getGoodsBean);
                DataManager.getInstance().saveGoods(getGoodsBean);
                Model.getInstance().setGoodsBean(getGoodsBean);
                // Both flags are settled before goodsLiveData fires, so observers that react to
                // the new list see the finished state.
                HomeFragViewModel.this.isLoading.set(false);
                HomeFragViewModel.this.isError.set(false);
                HomeFragViewModel.this.goodsLiveData.setValue(getGoodsBean);
                HomeFragViewModel.this.refreshFinished.setValue(false);
            }

            @Override
            public void onError(Throwable e) {
                // A failure in either request ends here. If only the goods request fails, the new
                // price table has already been stored, and goodsLiveData keeps its last value.
                e.printStackTrace();
                HomeFragViewModel.this.isLoading.set(false);
                HomeFragViewModel.this.isError.set(true);
                HomeFragViewModel.this.refreshFinished.setValue(false);
            }
        });
    }

    public BindingCommand searchCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            final String eventId = c.getResources().getString(R.string.home_page_search);
            HashMap<String, Object> map = new HashMap<>();
            // The event id serves as the event name and as the single key and value of its
            // attribute map.
            map.put(eventId, eventId);
            MobclickAgent.onEventObject(c, eventId, map);
            SearchActivity.startActivity(getContext());
        }
    });

    public BindingCommand takePhotoGuideCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            TakePictureGuideDialog.newInstance(getContext()).showDialog();
        }
    });

    public BindingCommand refreshCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            refreshGoods(true);
        }
    });

    public BindingCommand loanCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            WebViewActivity.startActivity(getContext(), ResourceUtils.getString2(R.string.loan_url), "");
        }
    });

    public BindingCommand visaCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Opens the installed app named by pdv_pakage_name when it is present; otherwise falls
            // back to the visa web page, titled with handle_visa_now.
            if (ApkUtils.isInstalled(getContext(), ResourceUtils.getString2(R.string.pdv_pakage_name))) {
                ApkUtils.launchApp(getContext(), ResourceUtils.getString2(R.string.pdv_pakage_name));
            } else {
                WebViewActivity.startActivity(getContext(), ResourceUtils.getString2(R.string.visa_url),
                        ResourceUtils.getString2(R.string.handle_visa_now));
            }
        }
    });

    //常见问题
    public BindingCommand faqCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Opens a fixed help URL with an empty title.
            WebViewActivity.startActivity(getContext(), "http://help.example/?theme=default#/faqs-app-list?platform=android", "");
        }
    });
}
