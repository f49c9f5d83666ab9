/*
 * Keeps the address screen's three text inputs in two-way sync with the AddressViewModel's
 * observable strings, and sends clicks on floatInput to showAddressDialog. Edits go out through
 * three InverseBindingListener fields that write the typed text into the model; model changes come
 * back through onFieldChange, which sets a bit in dirtyFlags so executeBindings updates only the
 * affected views. Both directions pair etName with detailsAddress, etPhone with contacts and
 * etDetail with phone. Until setViewModel is called, no text loads and no edit or click reaches
 * the model.
 */
package com.belviren.idphoto.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belviren.idphoto.BR;
import com.belviren.idphoto.R;
import com.belviren.idphoto.generated.callback.OnClickListener;
import com.belviren.idphoto.ui.activity.orders.address.AddressViewModel;
import com.belviren.idphoto.ui.view.EditFloatView;
import com.belviren.idphoto.ui.view.TitleBarView;

public class ActivityAddressBindingImpl extends ActivityAddressBinding implements OnClickListener.Listener {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		// These ids get slots 5, 6 and 7 of the 8-slot bindings array; slot 0 is the root and
		// slots 1 to 4 are the four bound views whose tags the constructor clears.
		sViewsWithIds.put(R.id.system_status_bar_fix, 5);
		sViewsWithIds.put(R.id.appbar, 6);
		sViewsWithIds.put(R.id.system_navi_bar_fix, 7);
	}

	@NonNull
	private final ConstraintLayout rootLayout;
	@Nullable
	private final View.OnClickListener clickListener;
	/**
	 * Bits: 0x1 detailsAddress, 0x2 phone, 0x4 contacts, 0x8 the viewModel itself, 0x10 a full
	 * rebind. It starts with all bits set until the constructor's invalidateAll narrows it to
	 * 0x10. Field changes may set bits from any thread, hence the locks around it.
	 */
	private long dirtyFlags = -1L;
	/**
	 * Runs after each edit of etName once executeBindings has attached it, and does nothing while
	 * viewModel or detailsAddress is null. Setting the field re-enters through onFieldChange and
	 * schedules a rebind of etName.
	 */
	private InverseBindingListener nameListener = new InverseBindingListener() {
		@Override
		public void onChange() {
			// Inverse of viewModel.detailsAddress.get()
			//         is viewModel.detailsAddress.set((java.lang.String) callbackArg_0)
			String nameValue = TextViewBindingAdapter.getTextString(etName);
			// localize variables for thread safety
			// viewModel
			AddressViewModel viewModel = ActivityAddressBindingImpl.this.viewModel;
			androidx.databinding.ObservableField<java.lang.String> viewModelDetailsAddress = null;
			if ((viewModel != null)) {
				// viewModel.detailsAddress
				viewModelDetailsAddress = viewModel.detailsAddress;
			}


			if ((viewModelDetailsAddress != null)) {
				viewModelDetailsAddress.set(nameValue);
			}
		}
	};
	/**
	 * Same pattern for etPhone, whose text goes into contacts.
	 */
	private InverseBindingListener phoneListener = new InverseBindingListener() {
		@Override
		public void onChange() {
			// Inverse of viewModel.contacts.get()
			//         is viewModel.contacts.set((java.lang.String) callbackArg_0)
			String nameValue = TextViewBindingAdapter.getTextString(etPhone);
			// localize variables for thread safety
			// viewModel
			AddressViewModel viewModel = ActivityAddressBindingImpl.this.viewModel;
			androidx.databinding.ObservableField<java.lang.String> viewModelContacts = null;
			if ((viewModel != null)) {
				// viewModel.contacts
				viewModelContacts = viewModel.contacts;
			}


			if ((viewModelContacts != null)) {
				viewModelContacts.set(nameValue);
			}
		}
	};
	/**
	 * Same pattern for etDetail, whose text goes into phone.
	 */
	private InverseBindingListener detailListener = new InverseBindingListener() {
		@Override
		public void onChange() {
			// Inverse of viewModel.phone.get()
			//         is viewModel.phone.set((java.lang.String) callbackArg_0)
			String nameValue = TextViewBindingAdapter.getTextString(etDetail);
			// localize variables for thread safety
			// viewModel
			AddressViewModel viewModel = ActivityAddressBindingImpl.this.viewModel;
			androidx.databinding.ObservableField<java.lang.String> viewModelPhone = null;
			if ((viewModel != null)) {
				// viewModel.phone
				viewModelPhone = viewModel.phone;
			}


			if ((viewModelPhone != null)) {
				viewModelPhone.set(nameValue);
			}
		}
	};

	public ActivityAddressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, sViewsWithIds));
	}

	private ActivityAddressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// 3 is the number of observable fields registered: detailsAddress as id 0, phone as 1 and
		// contacts as 2. The slot indices decide which view lands in which field, so they must
		// agree with sViewsWithIds.
		super(bindingComponent, root, 3, (EditText) bindings[4], (TitleBarView) bindings[6], (EditText) bindings[1], (EditText) bindings[2], (EditFloatView) bindings[3], (View) bindings[7], (View) bindings[5]);
		this.etName.setTag(null);
		this.etPhone.setTag(null);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.etDetail.setTag(null);
		this.floatInput.setTag(null);
		setRootTag(root);
		// listeners
		this.clickListener = new OnClickListener(this, 1);
		// floatInput's listener uses source id 1. Bit 0x10 makes the first pass read all three
		// fields and attach the watchers and the click listener.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Plain assignment is enough, because every check in executeBindings includes 0x10 and
			// so covers any bits overwritten here.
			dirtyFlags = 0x10L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		// Any other id returns false, telling the caller this layout declares no such variable.
		if (BR.viewModel == variableId) {
			setViewModel((AddressViewModel) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(@Nullable AddressViewModel ViewModel) {
		this.viewModel = ViewModel;
		synchronized (this) {
			// 0x8 re-reads all three fields from the new model and moves their registrations; the
			// watchers and click listener stay attached because they read viewModel when they
			// fire.
			dirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(BR.viewModel);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Case 0 is detailsAddress, so onChangeNameField sets 0x1; case 1 is phone (0x2) and case
		// 2 is contacts (0x4).
		switch (localFieldId) {
			case 0:
				return onChangeNameField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
			case 1:
				return onChangePhoneField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
			case 2:
				return onChangeDetailField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
		}
		return false;
	}

	private boolean onChangeNameField(androidx.databinding.ObservableField<java.lang.String> NameField, int fieldId) {
		// Only a whole-object change (BR._all) marks the bit and returns true to ask for a rebind;
		// any other id returns false and nothing is redrawn.
		if (fieldId == BR._all) {
			synchronized (this) {
				dirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangePhoneField(androidx.databinding.ObservableField<java.lang.String> PhoneField, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				dirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeDetailField(androidx.databinding.ObservableField<java.lang.String> DetailField, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				dirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		// Copies and clears the bits in one locked step, so a change that lands during this pass
		// stays marked for the next one.
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		String viewModelPhoneGet = null;
		String viewModelDetailsAddressGet = null;
		androidx.databinding.ObservableField<java.lang.String> viewModelPhone = null;
		androidx.databinding.ObservableField<java.lang.String> viewModelDetailsAddress = null;
		// localize variables for thread safety
		// viewModel
		AddressViewModel viewModel = this.viewModel;
		// viewModel.contacts
		androidx.databinding.ObservableField<java.lang.String> viewModelContacts = null;
		// viewModel.contacts.get()
		String viewModelContactsGet = null;

		if ((dirtyFlags & 0x1fL) != 0) {
			// 0x19 is detailsAddress's 0x1 plus the viewModel and full-rebind bits, so a change to
			// phone or contacts alone skips this block.
			if ((dirtyFlags & 0x19L) != 0) {
				if ((viewModel != null)) {
					// read viewModel.detailsAddress
					viewModelDetailsAddress = viewModel.detailsAddress;
				}
				// A null argument drops the old registration, so a replaced model's detailsAddress
				// stops causing rebinds.
				updateRegistration(0, viewModelDetailsAddress);
				if ((viewModelDetailsAddress != null)) {
					// read viewModel.detailsAddress.get()
					viewModelDetailsAddressGet = viewModelDetailsAddress.get();
				}
			}
			// 0x1a pairs phone's 0x2 with 0x8 and 0x10; the value read here ends up in etDetail.
			if ((dirtyFlags & 0x1aL) != 0) {
				if ((viewModel != null)) {
					// read viewModel.phone
					viewModelPhone = viewModel.phone;
				}
				updateRegistration(1, viewModelPhone);
				if ((viewModelPhone != null)) {
					// read viewModel.phone.get()
					viewModelPhoneGet = viewModelPhone.get();
				}
			}
			// 0x1c pairs contacts' 0x4 with 0x8 and 0x10. Example: typing in etPhone sets
			// contacts, onFieldChange(2) marks 0x4, and since 0x4 & 0x19 and 0x4 & 0x1a are both
			// 0, only etPhone is rewritten.
			if ((dirtyFlags & 0x1cL) != 0) {
				if ((viewModel != null)) {
					// read viewModel.contacts
					viewModelContacts = viewModel.contacts;
				}
				updateRegistration(2, viewModelContacts);
				if ((viewModelContacts != null)) {
					// read viewModel.contacts.get()
					viewModelContactsGet = viewModelContacts.get();
				}
			}
		}
		// batch finished
		if ((dirtyFlags & 0x19L) != 0) {
			TextViewBindingAdapter.setText(this.etName, viewModelDetailsAddressGet);
		}
		// Attached only on a full rebind, so each field's watcher is added once per invalidateAll
		// and not on every model swap.
		if ((dirtyFlags & 0x10L) != 0) {
			TextViewBindingAdapter.setTextWatcher(this.etName, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, nameListener);
			TextViewBindingAdapter.setTextWatcher(this.etPhone, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, phoneListener);
			TextViewBindingAdapter.setTextWatcher(this.etDetail, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, detailListener);
			this.floatInput.setOnClickListener(this.clickListener);
		}
		if ((dirtyFlags & 0x1cL) != 0) {
			TextViewBindingAdapter.setText(this.etPhone, viewModelContactsGet);
		}
		if ((dirtyFlags & 0x1aL) != 0) {
			TextViewBindingAdapter.setText(this.etDetail, viewModelPhoneGet);
		}
	}
	// Listener Stub Implementations
	// callback impls
	@Override
	public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
		// localize variables for thread safety
		// viewModel != null
		boolean viewModelJavaLangObjectNull = false;
		// viewModel
		AddressViewModel viewModel = this.viewModel;


		// sourceId is not checked because floatInput's listener, id 1, is the only source; clicks
		// while viewModel is null are ignored.
		viewModelJavaLangObjectNull = (viewModel) != (null);
		if (viewModelJavaLangObjectNull) {



			viewModel.showAddressDialog();
		}
	}
}
