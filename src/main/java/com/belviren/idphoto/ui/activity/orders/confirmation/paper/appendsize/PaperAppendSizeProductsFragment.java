/*
 * One tab of the append-size screen, listing the product options of a single category. initData
 * hands the category id and the shared options provider to PaperAppendSizeProductsViewModel, which
 * loads the products. The fragment observes the view model's options list to refill the adapter,
 * and its status to switch the status layout. Each row holder reports changes to the activity's
 * callback and then redraws this list. Both observers are attached in initViewObservable and
 * detached in onDestroy.
 */
package com.belviren.idphoto.ui.activity.orders.confirmation.paper.appendsize;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.databinding.ObservableList;

import com.belviren.idphoto.BR;
import com.belviren.idphoto.R;
import com.belviren.idphoto.base.BaseHolder;
import com.belviren.idphoto.base.SuperBaseAdapter;
import com.belviren.idphoto.base.simpleimp.UnionListChangedCallback;
import com.belviren.idphoto.databinding.LayoutPaperAppendSizeListBinding;
import com.belviren.idphoto.ui.holder.PaperAppendSizeProductOptionItemHolder;
import com.umeng.analytics.MobclickAgent;

import java.util.Collections;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseFragment;

public class PaperAppendSizeProductsFragment
        extends BaseFragment<LayoutPaperAppendSizeListBinding, PaperAppendSizeProductsViewModel> {

    /**
     * Starts with an empty list, so rows appear only after the view model's options list changes.
     */
    private final ProductOptionAdapter adapter = new ProductOptionAdapter();
    private final int categoryId;
    @NonNull
    private final String title;

    @NonNull
    private final PaperAppendSizeProductsViewModel.CurrentOptionsProvider optionsProvider;

    /**
     * Set by the activity after construction; it may still be null, which the wrapper built in
     * createHolder checks before each call.
     */
    private PaperAppendSizeProductOptionItemHolder.ProductCallback productCallback;

    /**
     * Touches binding through updateOptions, so it must only fire while the view exists, and
     * onDestroy removes it.
     */
    final UnionListChangedCallback<AppendProductOption> listCallback = new UnionListChangedCallback<AppendProductOption>() {
        @Override
        protected void onListUpdated(@NonNull ObservableList<AppendProductOption> sender) {
            updateOptions(sender);
        }
    };

    /**
     * Reads the current value from the view model rather than from the callback arguments;
     * fetchProducts sets it to loading, success, empty or error.
     */
    final Observable.OnPropertyChangedCallback propertyCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            binding.statusLayout.setStatus(viewModel.status.get());
        }
    };


    /**
     * Only for the fragment manager, which rebuilds pages when the activity is recreated.
     * PaperAppendSizeActivity removes such pages before they load.
     */
    public PaperAppendSizeProductsFragment() {
        // A page built this way has no title text and no options provider, so it depends on being
        // removed before initData runs.
        this(0, "", null);
    }

    public PaperAppendSizeProductsFragment(int categoryId, @NonNull String title, @NonNull PaperAppendSizeProductsViewModel.CurrentOptionsProvider optionsProvider) {
        this.categoryId = categoryId;
        this.title = title;
        this.optionsProvider = optionsProvider;
    }

    @Override
    protected void initView() {
        super.initView();
        // One adapter serves the list for the fragment's whole life, and updateOptions only swaps
        // its data.
        binding.listView.setAdapter(adapter);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        viewModel.options.addOnListChangedCallback(listCallback);
        viewModel.status.addOnPropertyChangedCallback(propertyCallback);
    }

    @NonNull
    public String getTitle() {
        return title;
    }

    @Override
    public void onDestroy() {
        // A rebuilt page that the activity removes has no view, and so no view model.
        if (viewModel != null) {
            viewModel.options.removeOnListChangedCallback(listCallback);
            viewModel.status.removeOnPropertyChangedCallback(propertyCallback);
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(getContext());
    }

    @Override
    public void initData() {
        super.initData();
        // categoryId picks which products are queried; the provider supplies the main order and
        // the selection so far, which preset each option.
        viewModel.setup(categoryId, optionsProvider);
    }

    public void setProductCallback(PaperAppendSizeProductOptionItemHolder.ProductCallback productCallback) {
        this.productCallback = productCallback;
    }

    private void updateOptions(List<AppendProductOption> data) {
        adapter.setDataList(data);
        // Without this notify the list view would keep drawing the old rows after the data swap.
        adapter.notifyDataSetChanged();
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.layout_paper_append_size_list;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    private class ProductOptionAdapter extends SuperBaseAdapter<AppendProductOption> {

        public ProductOptionAdapter() {
            this(Collections.<AppendProductOption>emptyList());
        }

        public ProductOptionAdapter(@NonNull List<AppendProductOption> data) {
            super(data);
        }

        @Override
        public boolean hasMore() {
            return true;
        }

        @Override
        public BaseHolder<AppendProductOption> createHolder() {
            // Each new row holder is given the background color id of the main order being
            // extended.
            Context context = getContext();

            PaperAppendSizeProductOptionItemHolder holder = new PaperAppendSizeProductOptionItemHolder(context,
                    optionsProvider.getCurrentOrder().bgColorId);
            // The wrapper updates the shared selection first and then redraws this tab, so the row
            // shows the new count or color.
            holder.setCallback(new PaperAppendSizeProductOptionItemHolder.ProductCallback() {
                @Override
                public void onProductChanged(AppendProductOption option) {
                    if (productCallback != null) {
                        productCallback.onProductChanged(option);
                    }
                    notifyDataSetChanged();
                }
            });

            return holder;
        }
    }
}
