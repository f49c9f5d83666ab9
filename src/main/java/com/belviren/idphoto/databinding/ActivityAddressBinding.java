/*
 * Abstract binding for the address-entry screen: it exposes the three text inputs, the title bar,
 * the float input view and two divider views as final fields, and holds the bound
 * AddressViewModel. The constructor only stores the views it is handed; a subclass decides which
 * view fills each field and how the model's values reach them.
 */
package com.belviren.idphoto.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belviren.idphoto.ui.activity.orders.address.AddressViewModel;
import com.belviren.idphoto.ui.view.EditFloatView;
import com.belviren.idphoto.ui.view.TitleBarView;

public abstract class ActivityAddressBinding extends ViewDataBinding {
	@NonNull
	public final EditText etName;
	@NonNull
	public final TitleBarView titleBar;
	@NonNull
	public final EditText etPhone;
	@NonNull
	public final EditText etDetail;
	@NonNull
	public final EditFloatView floatInput;
	@NonNull
	public final View divider1;
	@NonNull
	public final View divider2;
	@Bindable
	protected AddressViewModel viewModel;

	protected ActivityAddressBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etName, TitleBarView titleBar, EditText etPhone, EditText etDetail, EditFloatView floatInput, View divider1, View divider2) {
		super(_bindingComponent, _root, _localFieldCount);
		this.etName = etName;
		this.titleBar = titleBar;
		this.etPhone = etPhone;
		this.etDetail = etDetail;
		this.floatInput = floatInput;
		this.divider1 = divider1;
		this.divider2 = divider2;
	}

}
