/*
 * Screen for adding extra print sizes to a paper order. It reads the order from the launching
 * intent into PaperAppendSizeViewModel and shows one product tab per category. Each tab is a
 * PaperAppendSizeProductsFragment that uses the same view model as its options provider and sends
 * every product change back to viewModel.updateOption. The view model's totalPrice is observed to
 * refresh the total fee text. start opens the screen for a result, and finishWithOrder returns the
 * updated order with RESULT_OK.
 */
package com.belviren.idphoto.ui.activity.orders.confirmation.paper.appendsize;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.Observable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentPagerAdapter;

import com.belviren.idphoto.BR;
import com.belviren.idphoto.R;
import com.belviren.idphoto.databinding.ActivityPaperAppendSizeBinding;
import com.belviren.idphoto.ui.activity.orders.confirmation.OrderConfirmation;
import com.belviren.idphoto.ui.click.FinishActivityClickListener;
import com.belviren.idphoto.ui.holder.PaperAppendSizeProductOptionItemHolder;
import com.belviren.idphoto.utils.FloatUtils;
import com.belviren.idphoto.utils.ScreenUtil;
import com.belviren.idphoto.utils.ViewUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseActivity;

public class PaperAppendSizeActivity
        extends BaseActivity<ActivityPaperAppendSizeBinding, PaperAppendSizeViewModel> {

    /**
     * Built in initView, and the pager adapter returns these instances directly, so the order of
     * this list is the tab order.
     */
    private final List<PaperAppendSizeProductsFragment> fragments = new ArrayList<>();

    /**
     * Registered in initViewObservable and removed in onDestroy, so the view model's price field
     * stops calling into the activity once it is destroyed.
     */
    private final Observable.OnPropertyChangedCallback priceChangedCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            updateTotalPrice();
        }
    };

    /**
     * Given to every tab, so a quantity or color change in any list goes into the one selection
     * kept by the view model, which then recomputes the total price.
     */
    private final PaperAppendSizeProductOptionItemHolder.ProductCallback productCallback = new PaperAppendSizeProductOptionItemHolder.ProductCallback() {
        @Override
        public void onProductChanged(AppendProductOption option) {
            viewModel.updateOption(option);
        }
    };

    @Override
    public void initData() {
        super.initData();

        // The key matches the one used by start, and the cast expects the PaperOrder put there.
        OrderConfirmation.PaperOrder order = (OrderConfirmation.PaperOrder) getIntent().getSerializableExtra("EXTRA_CURRENT_ORDER");
        viewModel.setOrder(order);
    }

    @Override
    public void initView() {
        ViewUtils.setupWindow(this);
        binding.titleBar.setOnLeftButtonClickListener(new FinishActivityClickListener(this));

        // The first argument is the category id used in the product query. Tabs appear in list
        // order. The shared view model is passed in as the CurrentOptionsProvider, so every tab
        // reads and edits the same selection. Pages restored by the fragment manager are dropped
        // first, so the pager adds these instances instead of reusing ones without callbacks.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction removeRestored = fragmentManager.beginTransaction();
        for (Fragment restored : fragmentManager.getFragments()) {
            if (restored instanceof PaperAppendSizeProductsFragment) {
                removeRestored.remove(restored);
            }
        }
        // commitNow rather than commit, so the removal has finished before setAdapter runs below.
        removeRestored.commitNow();
        fragments.add(new PaperAppendSizeProductsFragment(3, getString(R.string.category_name_id_card), viewModel));
        fragments.add(new PaperAppendSizeProductsFragment(2, getString(R.string.category_name_passport), viewModel));
        fragments.add(new PaperAppendSizeProductsFragment(1, getString(R.string.category_name_standard), viewModel));

        for (PaperAppendSizeProductsFragment fragment : fragments) {
            fragment.setProductCallback(productCallback);
        }

        // A limit of 4 is more than the number of pages, so every tab stays created and keeps its
        // loaded list while the user switches tabs.
        binding.viewPager.setOffscreenPageLimit(4);
        binding.tabStrip.setTextColor(getResources().getColor(R.color.main_text_color));
        binding.tabStrip.setTextSize(ScreenUtil.dpToPx(15.0F));
        binding.tabStrip.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);

        PaperProductOptionsPagerAdapter adapter = new PaperProductOptionsPagerAdapter(getSupportFragmentManager());
        binding.viewPager.setAdapter(adapter);

        binding.tabStrip.setViewPager(binding.viewPager);
        // Shows the starting total before any change callback has fired.
        updateTotalPrice();
    }

    private void updateTotalPrice() {
        // The stored total is divided by 100f for display, so a total of 1250 is formatted as
        // 12.5.
        int price = viewModel.totalPrice.get();
        String priceText = getString(R.string.more_size_total_price, FloatUtils.format(price / 100f));
        binding.totalFee.setText(priceText);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        viewModel.totalPrice.addOnPropertyChangedCallback(priceChangedCallback);
    }

    @Override
    protected void onDestroy() {
        // Detached before super.onDestroy so the view model holds no callback into this activity
        // afterwards.
        viewModel.totalPrice.removeOnPropertyChangedCallback(priceChangedCallback);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the call in onResume so Umeng analytics can measure the time this page is in
        // the foreground.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_paper_append_size;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    /**
     * The caller gets the result under the same requestCode, carrying the order passed to
     * finishWithOrder under RESULT_PRODUCT_ORDER.
     */
    public static void start(@NonNull Activity activity, int requestCode, @NonNull OrderConfirmation.PaperOrder order) {
        Intent intent = new Intent(activity, PaperAppendSizeActivity.class);
        intent.putExtra("EXTRA_CURRENT_ORDER", order);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Called by PaperAppendSizeViewModel.submit once the new order items are built.
     */
    public void finishWithOrder(@NonNull OrderConfirmation.PaperOrder order) {
        Intent data = new Intent();
        data.putExtra("RESULT_PRODUCT_ORDER", order);

        setResult(Activity.RESULT_OK, data);
        finish();
    }

    /**
     * Pages are the fragments built in initView(). getItem returns those same instances, so the titles
     * and callbacks set on them stay in effect.
     */
    private class PaperProductOptionsPagerAdapter extends FragmentPagerAdapter {

        public PaperProductOptionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Equals the number of fragments added in initView.
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getItem(position).getTitle();
        }

        @NonNull
        @Override
        public PaperAppendSizeProductsFragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
