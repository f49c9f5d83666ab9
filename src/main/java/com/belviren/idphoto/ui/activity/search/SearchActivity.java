/*
 * Product search screen that switches between hot searches, a result list and an empty-result
 * view. Typing is debounced by 500 ms: an empty trimmed query reloads hot searches and any other
 * text runs a search, while the keyboard search action and tapping a hot item search at once. The
 * view model publishes hotProducts, products and uiState as observable fields. Three callbacks
 * registered in initViewObservable and removed in onDestroy redraw the matching part of the
 * layout. updateUiState may rewrite uiState when that state's data is empty, which re-enters it
 * through uiStateCallback until a state with something to show, or none, is reached.
 */
package com.belviren.idphoto.ui.activity.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.databinding.Observable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;
import com.belviren.idphoto.BR;
import com.belviren.idphoto.R;
import com.belviren.idphoto.api.bean.HotProductSearchResult;
import com.belviren.idphoto.api.bean.ProductSearchResult;
import com.belviren.idphoto.databinding.ActivitySearchBinding;
import com.belviren.idphoto.ui.click.FinishActivityClickListener;
import com.belviren.idphoto.ui.view.HotSearchItemView;
import com.belviren.idphoto.utils.KeyBoardUtils;
import com.belviren.idphoto.utils.ToastUtils;
import com.belviren.idphoto.utils.ViewUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import me.goldze.mvvmhabit.base.BaseActivity;

public class SearchActivity extends BaseActivity<ActivitySearchBinding, SearchViewModel> {

    private SearchProductsAdapter productsAdapter;
    /**
     * Subscription to the text watcher, disposed in onDestroy so no late debounced emission
     * touches a destroyed view.
     */
    private Disposable searchDisposable;

    /**
     * Kept as fields so onDestroy can remove the same instances that initViewObservable() registers.
     */
    final Observable.OnPropertyChangedCallback hotListCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            showHotSearches();
        }
    };
    final Observable.OnPropertyChangedCallback productListCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            showProductList();
        }
    };
    final Observable.OnPropertyChangedCallback uiStateCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            updateUiState();
        }
    };

    /**
     * The input is cleared before the watcher subscribes, and skipInitialValue drops the current
     * text, so setup triggers no load; initView loads hot searches itself. debounce waits 500 ms
     * without changes, so typing "abc" quickly sends a single search for "abc".
     */
    private void bindEvents() {
        //清空搜索内容
        binding.searchInput.setText("");
        //隐藏清除按钮
        binding.clearImage.setVisibility(View.GONE);
        //搜索文案监听
        searchDisposable = RxTextView.afterTextChangeEvents(binding.searchInput)
                .skipInitialValue()
                .debounce(500L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<TextViewAfterTextChangeEvent>) textViewAfterTextChangeEvent -> {
                    // A null editable is treated as an empty query.
                    Editable text = textViewAfterTextChangeEvent.editable();
                    String key = text == null ? "" : text.toString().trim();
                    if (TextUtils.isEmpty(key)) {
                        binding.clearImage.setVisibility(View.GONE);
                        //热门搜索
                        viewModel.loadHotProducts();
                    } else {
                        binding.clearImage.setVisibility(View.VISIBLE);
                        viewModel.searchProducts(key);
                    }
                });
        // Clearing the text also reaches the debounced watcher, which reloads hot searches 500 ms
        // later; the button is hidden here at once.
        binding.clearImage.setOnClickListener(v -> {
            binding.searchInput.setText("");
            binding.clearImage.setVisibility(View.GONE);
        });
        // Only the IME search action is consumed by returning true; other actions fall through to
        // default handling. A blank query shows a toast instead of searching.
        binding.searchInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String searchText = binding.searchInput.getText().toString().trim();
                if (TextUtils.isEmpty(searchText)) {
                    ToastUtils.showShortToast(R.string.require_searching_keyword);
                } else {
                    KeyBoardUtils.hideKeyboard(binding.searchInput, this);
                    //搜索结果
                    viewModel.searchProducts(searchText);
                }
                return true;
            }
            return false;
        });
    }

    private void showHotSearches() {
        List<HotProductSearchResult.HotProductItem> products = viewModel.hotProducts.get();
        // With no hot items the container is hidden and the old chips are left in place.
        if (products == null || products.isEmpty()) {
            binding.historyContainer.setVisibility(View.GONE);
            return;
        }
        binding.historyContainer.setVisibility(View.VISIBLE);
        // Old chips are removed first so repeated updates do not stack duplicates.
        binding.historyFlowLayout.removeAllViews();
        for (HotProductSearchResult.HotProductItem product : products) {
            HotSearchItemView itemView = new HotSearchItemView(this);
            itemView.setText(product.name);
            // Setting the text also feeds the debounced watcher, which issues its own search for
            // the same name 500 ms later.
            itemView.setOnClickListener(v -> {
                KeyBoardUtils.hideKeyboard(binding.searchInput, this);
                binding.searchInput.setText(product.name);
                viewModel.searchProducts(product.name);
            });
            binding.historyFlowLayout.addView(itemView);
        }
    }

    private void showProductList() {
        List<ProductSearchResult.ProductItem> products = viewModel.products.get();
        // An empty result leaves the adapter as it is; the empty view is shown by updateUiState
        // through the empty state.
        if (products == null || products.isEmpty()) {
            return;
        }
        // The adapter and layout manager are created once, or again if the RecyclerView has lost
        // its adapter; later results go through setItems.
        if (productsAdapter == null || binding.resultList.getAdapter() == null) {
            productsAdapter = new SearchProductsAdapter(this, products, true);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
            binding.resultList.setLayoutManager(layoutManager);
            binding.resultList.setAdapter(productsAdapter);
        } else {
            productsAdapter.setItems(products);
        }
    }

    private void updateUiState() {
        SearchViewModel.UiState uiState = viewModel.uiState.get();
        switch (uiState) {
            case none:
                binding.searchContainer.setVisibility(View.GONE);
                binding.resultList.setVisibility(View.GONE);
                binding.historyContainer.setVisibility(View.GONE);
                break;
            case hot:
                List<HotProductSearchResult.HotProductItem> products = viewModel.hotProducts.get();
                // hot with no data falls back to none, and the new value re-enters this method
                // through uiStateCallback.
                if (products == null || products.isEmpty()) {
                    viewModel.uiState.set(SearchViewModel.UiState.none);
                } else {
                    binding.searchContainer.setVisibility(View.GONE);
                    binding.resultList.setVisibility(View.GONE);
                    binding.historyContainer.setVisibility(View.VISIBLE);
                }
                break;
            case empty:
                binding.searchContainer.setVisibility(View.VISIBLE);
                binding.resultList.setVisibility(View.GONE);
                binding.historyContainer.setVisibility(View.GONE);
                break;
            case list:
                // list with no results falls back to hot when hot items exist, otherwise to none;
                // for example, an empty products list with 3 hot items ends in the hot layout.
                List<ProductSearchResult.ProductItem> productItems = viewModel.products.get();
                if (productItems == null || productItems.isEmpty()) {
                    List<HotProductSearchResult.HotProductItem> hotProducts = viewModel.hotProducts.get();
                    if (hotProducts == null || hotProducts.isEmpty()) {
                        viewModel.uiState.set(SearchViewModel.UiState.none);
                    } else {
                        viewModel.uiState.set(SearchViewModel.UiState.hot);
                    }
                } else {
                    binding.searchContainer.setVisibility(View.GONE);
                    binding.resultList.setVisibility(View.VISIBLE);
                    binding.historyContainer.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void initView() {
        ViewUtils.setupWindow(this);
        binding.titleBar.setOnLeftButtonClickListener(new FinishActivityClickListener(this));
        bindEvents();
        KeyBoardUtils.showKeyboard(binding.searchInput, this);
        binding.searchInput.requestFocus();
        // Draws the view model's current state before any data arrives; a new view model starts at
        // none, so all three areas begin hidden.
        updateUiState();
        //加载热门搜索
        viewModel.loadHotProducts();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_search;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.hotProducts.addOnPropertyChangedCallback(hotListCallback);
        viewModel.products.addOnPropertyChangedCallback(productListCallback);
        viewModel.uiState.addOnPropertyChangedCallback(uiStateCallback);
    }

    @Override
    protected void onDestroy() {
        // The same callback instances registered in initViewObservable are removed, so the view
        // model stops calling into this activity.
        viewModel.hotProducts.removeOnPropertyChangedCallback(hotListCallback);
        viewModel.products.removeOnPropertyChangedCallback(productListCallback);
        viewModel.uiState.removeOnPropertyChangedCallback(uiStateCallback);
        if (searchDisposable != null) {
            searchDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The keyboard is hidden when the screen pauses so it does not stay open over the next
        // screen.
        if (KeyBoardUtils.isKeyboardShown(this)) {
            KeyBoardUtils.hideKeyboard(binding.searchInput, this);
        }
    }

    public static void start(@NonNull Context context) {
        context.startActivity(new Intent(context, SearchActivity.class));
    }
}
