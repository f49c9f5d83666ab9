/*
 * Search screen for goods. On start, initViews wires the search field, shows the none view and
 * requests hot keywords, and HotSearchCallback then switches to the keyword chips. A chip tap or
 * the keyboard search key calls search, and GoodsSearchCallback stores goodsList and asks for the
 * list or none view. Every view switch goes through showResult, which wraps the choice in a
 * SearchResultRunnable that reads the shared fields hotSearchKeywords and goodsList, so callbacks
 * must assign them before calling showResult.
 */
package com.belviren.idphoto.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belviren.idphoto.R;
import com.belviren.idphoto.base.BaseActivity;
import com.belviren.idphoto.http.protocol.GoodsFuzzQueryProtocol;
import com.belviren.idphoto.http.protocol.HotSearchQueryProtocol;
import com.belviren.idphoto.model.bean.GoodsBean;
import com.belviren.idphoto.ui.adapter.GoodsListAdapter;
import com.belviren.idphoto.ui.view.FlowLayout;
import com.belviren.idphoto.ui.view.HotSearchItemView;
import com.belviren.idphoto.utils.KeyBoardUtils;
import com.belviren.idphoto.utils.ThreadUtils;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.act_search)
public class SearchAct extends BaseActivity {

    @ViewById(R.id.search_view_edit)
    EditText searchEdit;

    @ViewById(R.id.cancel_text)
    TextView cancelText;

    @ViewById(R.id.flow_view)
    FlowLayout flowLayout;

    @ViewById(R.id.no_search_result_tv)
    TextView noResultText;

    @ViewById(R.id.search_result_view)
    RecyclerView resultView;

    @ViewById(R.id.hot_search_container)
    View hotSearchContainer;

    /**
     * Filled by HotSearchCallback; null until the hot query succeeds.
     */
    List<String> hotSearchKeywords;

    private HotSearchQueryProtocol hotSearchProtocol;

    /**
     * Replaced wholesale by each search result; may be null.
     */
    List<GoodsBean> goodsList;

    private GoodsFuzzQueryProtocol fuzzQueryProtocol;

    private GoodsListAdapter goodsAdapter;

    /**
     * Starts SearchAct_, the subclass that binds the views, not SearchAct itself.
     */
    public static void start(final Context context) {
        Intent intent = new Intent(context, SearchAct_.class);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Callers include the network callbacks, so the view change is handed to
     * ThreadUtils.runOnMainThread instead of being made here.
     */
    void showResult(SearchResult result) {
        ThreadUtils.runOnMainThread(new SearchResultRunnable(this, result));
    }

    void search(final String content) {
	    // 1、隐藏键盘
        KeyBoardUtils.hideKeyboard(this.searchEdit, this.context);
	    // 2、触发查找
        if (this.fuzzQueryProtocol == null) {
            // The protocol is built once with the first keyword; later searches reuse that
            // instance and pass the new keyword through loadFromDisk before loadAsync.
            this.fuzzQueryProtocol = new GoodsFuzzQueryProtocol(this.context, content);
        } else {
            this.fuzzQueryProtocol.loadFromDisk(content);
        }
        // Each search gets a new callback, and each result overwrites goodsList, so the last
        // result to arrive is the one shown.
        this.fuzzQueryProtocol.loadAsync(new GoodsSearchCallback(this), false);
    }
    
    private void initSearchView() {
        // The keyboard search action reaches search through SearchEditorActionListener; the
        // keyboard is raised at once so typing can start.
        this.searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
        KeyBoardUtils.showKeyboard(this.searchEdit, this.context);
    }
    
    private void loadHotSearch() {
        // Created lazily on the first call and reused afterwards.
        if (null == this.hotSearchProtocol) {
           this.hotSearchProtocol = new HotSearchQueryProtocol(this.context);
        }
        this.hotSearchProtocol.loadAsync(new HotSearchCallback(this), false);
    }

    final void showGoodsList() {
        // Nothing is drawn for null or empty; the none view covers that case.
        if (this.goodsList == null || this.goodsList.isEmpty()) {
            return;
        }
        // Builds the adapter and layout manager on first use, or when the RecyclerView has no
        // adapter; otherwise it only notifies the existing adapter.
        if (this.goodsAdapter == null || this.resultView.getAdapter() == null) {
            this.goodsAdapter = new GoodsListAdapter(this.context, this.goodsList);
            this.resultView.setLayoutManager(new LinearLayoutManager(this.context));
            this.resultView.setAdapter(this.goodsAdapter);
        } else {
            this.goodsAdapter.notifyDataSetChanged();
        }
    }

    final void showHotSearchWords() {
        if (this.hotSearchKeywords == null) {
            return;
        }
        // Cleared first so that a repeated hot result does not stack duplicate chips.
        this.flowLayout.removeAllViews();
        for (final String word : this.hotSearchKeywords) {
            HotSearchItemView itemView = new HotSearchItemView(this.context);
            itemView.setText(word);
            itemView.setOnClickListener(new HotSearchItemClickListener(this, word));
            this.flowLayout.addView(itemView);
        }
    }

    @AfterViews
    protected void initViews() {
        initSearchView();
        // none stays on screen until the hot keywords arrive; if that query fails, it is never
        // replaced.
        this.showResult(SearchResult.none);
        this.loadHotSearch();
    }

    @Click(R.id.cancel_text)
    protected void onCancelClick() {
        this.finish();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The keyboard is hidden only when KeyBoardUtils reports it shown.
        if (KeyBoardUtils.isKeyboardShown(this)) {
            KeyBoardUtils.hideKeyboard(searchEdit, context);
        }
    }

    /**
     * Selects which of the three areas is visible: the no-result text, the hot keyword container
     * or the goods list.
     */
    enum SearchResult {
        none, hot, list
    }
}
