/*
 * Holds references to the Mine screen's views, plus a bindable view model slot. These are an
 * account layout, a call phone view and phone text, and faq, feedback, renewal policy, settings
 * and share items. There is also a premium card with its active and inactive texts, and a status
 * bar spacer. The constructor stores each view once in a final field, so the references stay fixed
 * for the binding's lifetime.
 */
package com.belviren.idphoto.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belviren.idphoto.ui.activity.main.mine.MineFragmentViewModel;

public abstract class FragmentMineBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout accountLayout;
    @NonNull
    public final TextView callPhoneView;
    @NonNull
    public final TextView faqItem;
    @NonNull
    public final TextView feedbackItem;
    @NonNull
    public final TextView phoneText;
    @NonNull
    public final TextView premiumActiveText;
    @NonNull
    public final LinearLayout premiumCard;
    @NonNull
    public final TextView premiumInactiveText;
    @NonNull
    public final TextView renewalPolicyItem;
    @NonNull
    public final TextView settingsItem;
    @NonNull
    public final TextView shareItem;
    @NonNull
    public final View statusBarView;

    @Bindable
    protected MineFragmentViewModel mViewModel;

    /**
     * Twelve views follow in this order, and eleven of them are TextViews or LinearLayouts.
     * Swapping two of the same type would still compile but would store the wrong view in a field.
     */
    protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout accountLayout
        , TextView callPhoneView
        , TextView faqItem
        , TextView feedbackItem
        , TextView phoneText
        , TextView premiumActiveText
        , LinearLayout premiumCard
        , TextView premiumInactiveText
        , TextView renewalPolicyItem
        , TextView settingsItem
        , TextView shareItem
        , View statusBarView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountLayout = accountLayout;
        this.callPhoneView = callPhoneView;
        this.faqItem = faqItem;
        this.feedbackItem = feedbackItem;
        this.phoneText = phoneText;
        this.premiumActiveText = premiumActiveText;
        this.premiumCard = premiumCard;
        this.premiumInactiveText = premiumInactiveText;
        this.renewalPolicyItem = renewalPolicyItem;
        this.settingsItem = settingsItem;
        this.shareItem = shareItem;
        this.statusBarView = statusBarView;
    }
}
