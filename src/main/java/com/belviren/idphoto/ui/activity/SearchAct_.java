/*
 * Subclass of SearchAct that is started in its place and binds its views. onCreate installs its
 * own OnViewChangedNotifier and registers itself, and after super.onCreate it restores the old
 * notifier and sets the layout. setContentView fires the notifier, which calls onViewChanged to
 * look up each view, attach the cancel click listener and finally run initViews. Views therefore
 * exist only after setContentView, and no SearchAct logic touches them before that.
 */
package com.belviren.idphoto.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.belviren.idphoto.R;
import com.belviren.idphoto.ui.view.FlowLayout;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchAct_
    extends SearchAct
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance; each setContentView variant fires it.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener is static, so viewNotifier is swapped in first to make the
        // registration land on it; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after super.onCreate, so BaseActivity setup has already run when the views are bound
        // and initViews runs.
        setContentView(R.layout.act_search);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is mapped to onBackPressed only on SDK levels below ECLAIR, and only on its
        // first press rather than on auto-repeats; the event goes to super in every case.
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is assigned from the current layout; an id missing from the layout leaves its
        // field null.
        this.flowLayout = ((FlowLayout) hasViews.findViewById(R.id.flow_view));
        this.searchEdit = ((EditText) hasViews.findViewById(R.id.search_view_edit));
        this.resultView = ((RecyclerView) hasViews.findViewById(R.id.search_result_view));
        this.noResultText = ((TextView) hasViews.findViewById(R.id.no_search_result_tv));
        this.cancelText = ((TextView) hasViews.findViewById(R.id.cancel_text));
        this.hotSearchContainer = hasViews.findViewById(R.id.hot_search_container);
        View view_cancel_text = hasViews.findViewById(R.id.cancel_text);
        // The listener is attached only when the layout contains the view.
        if (view_cancel_text!= null) {
            view_cancel_text.setOnClickListener(new SearchCancelClickListener(this));
        }
        // Runs last, after every field is bound, because initViews uses searchEdit and the result
        // views.
        initViews();
    }

    /**
     * Every setContentView variant rebinds the views and reruns initViews, so calling it again
     * repeats the whole setup.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

}
