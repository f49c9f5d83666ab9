/*
 * Shows shipment tracking for one order. launch() puts the order id into the intent, initParam
 * reads it back, and initData asks the view model to load the track. Two property callbacks copy
 * the view model's status and isEmpty onto the status layout and the empty view. They are added in
 * initViewObservable and removed in onDestroy before super, so the view model stops calling into
 * this activity's binding once it is destroyed.
 */
package com.belviren.idphoto.ui.activity.orders.express;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.Observable;

import com.belviren.idphoto.BR;
import com.belviren.idphoto.R;
import com.belviren.idphoto.databinding.ActivityExpressQueryBinding;
import com.belviren.idphoto.ui.click.FinishActivityClickListener;
import com.belviren.idphoto.utils.ViewUtils;
import com.umeng.analytics.MobclickAgent;

import me.goldze.mvvmhabit.base.BaseActivity;

/**
 * 物流查询页面
 */
public class ExpressQueryActivity extends BaseActivity<ActivityExpressQueryBinding, ExpressQueryViewModel> {
    /**
     * Order to query; 0 when the intent has no INTENT_ORDER_ID extra.
     */
    private long orderId;
    /**
     * Runs on every status change and pushes the loading, success or error state to the status
     * layout.
     */
    private final Observable.OnPropertyChangedCallback statusCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            binding.statusLayout.setStatus(viewModel.status.get());
        }
    };
    /**
     * True shows the empty view; false sets it to GONE, so it also takes no space.
     */
    private final Observable.OnPropertyChangedCallback emptyCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            binding.layoutBinding.emptyView.setVisibility(viewModel.isEmpty.get() ? View.VISIBLE : View.GONE);
        }
    };

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_express_query;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        // The key must match the one written in launch(); a missing extra yields the default 0.
        orderId = getIntent().getLongExtra("INTENT_ORDER_ID", 0);
    }

    @Override
    public void initView() {
        ViewUtils.setupWindow(this);
        initCloseButton();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.status.addOnPropertyChangedCallback(statusCallback);
        viewModel.isEmpty.addOnPropertyChangedCallback(emptyCallback);
    }

    @Override
    public void initData() {
        super.initData();
        // orderId is still 0 here unless initParam() has already run.
        viewModel.loadExpressTrack(orderId);
    }

    /**
     * 标题栏返回按钮关闭页面
     */
    private void initCloseButton(){
        binding.titleBar.setOnLeftButtonClickListener(new FinishActivityClickListener(this));
    }

    @Override
    protected void onDestroy() {
        // Both callbacks are anonymous inner classes holding this activity and its binding.
        // Removing them keeps the view model fields from calling into a finished page.
        viewModel.status.removeOnPropertyChangedCallback(statusCallback);
        viewModel.isEmpty.removeOnPropertyChangedCallback(emptyCallback);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * Stores the order id under the same key that initParam reads.
     */
    public static void launch(Context context, long orderId) {
        Intent intent = new Intent(context, ExpressQueryActivity.class);
        intent.putExtra("INTENT_ORDER_ID", orderId);
        context.startActivity(intent);
    }
}
