/*
 * Provides the binding type for the Alipay sign screen: it holds the bound AlipaySignViewModel but
 * exposes no view fields, since its layout gives no views an id.
 */
package com.belviren.idphoto.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belviren.idphoto.ui.activity.pay.alipay.AlipaySignViewModel;

public abstract class ActivityAlipaySignBinding extends ViewDataBinding {

    @Bindable
    protected AlipaySignViewModel mViewModel;

    protected ActivityAlipaySignBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
