/*
 * ButterKnife's binding class for MergeOrderDialog. The constructor looks up each required view in
 * the inflated source, assigns the dialog's four view fields and wires the close, merge and
 * no-merge buttons to the dialog's handler methods. It keeps the three clickable views so unbind
 * can detach their listeners and clear the fields; a second unbind throws.
 */
package com.belviren.idphoto.ui.dialog;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belviren.idphoto.R;
import com.belviren.idphoto.ui.view.ScrollListView;

public class MergeOrderDialog_ViewBinding implements Unbinder {
    private MergeOrderDialog target;

    private View closeView;
    private View mergePayView;
    private View noMergeView;

    @UiThread
    public MergeOrderDialog_ViewBinding(final MergeOrderDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent; the description text only goes into that
        // error message.
        view = Utils.findRequiredView(source, R.id.close, "field 'mClose' and method 'closeClick'");
        target.mClose = Utils.castView(view, R.id.close, "field 'mClose'", Button.class);
        closeView = view;
        // DebouncingOnClickListener filters rapid repeat taps before calling the dialog's handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.closeClick();
            }
        });
        // The list view has no click handler, so lookup and cast happen in one call.
        target.mOrderContainer = Utils.findRequiredViewAsType(source, R.id.order_container,
                "field 'mOrderContainer'", ScrollListView.class);
        view = Utils.findRequiredView(source, R.id.merge_pay, "field 'mMergePay' and method 'mergePayClick'");
        target.mMergePay = Utils.castView(view, R.id.merge_pay, "field 'mMergePay'", Button.class);
        mergePayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.mergePayClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.no_merge, "field 'mNoMerge' and method 'noMerge'");
        target.mNoMerge = Utils.castView(view, R.id.no_merge, "field 'mNoMerge'", Button.class);
        noMergeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.noMerge();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A null target means unbind already ran; the local copy lets the fields be cleared after
        // the member is nulled.
        MergeOrderDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mClose = null;
        target.mOrderContainer = null;
        target.mMergePay = null;
        target.mNoMerge = null;

        // Removing the listeners stops the views from holding the dialog through their click
        // handlers.
        closeView.setOnClickListener(null);
        closeView = null;
        mergePayView.setOnClickListener(null);
        mergePayView = null;
        noMergeView.setOnClickListener(null);
        noMergeView = null;
    }
}
