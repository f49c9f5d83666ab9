/*
 * Binds the camera screen to an AIGCPhotoCameraViewModel: cameraState decides whether cameraLayout
 * shows, photoPath switches between the live camera page and the confirming page, and the album
 * and use-photo buttons call into the model. Changes to the two observables arrive through
 * onFieldChange, which sets a dirty bit; executeBindings then takes the bits under the lock and
 * updates only the views that depend on them. setViewModel swaps the model and re-reads both
 * fields, while the click listeners are attached on a full rebind and look up the model at click
 * time.
 */
package com.belviren.idphoto.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.cameraview.CameraView;
import com.belviren.idphoto.BR;
import com.belviren.idphoto.R;
import com.belviren.idphoto.generated.callback.OnClickListener;
import com.belviren.idphoto.ui.activity.aigc.camera.AIGCPhotoCameraViewModel;

/**
 * Dirty bits: 0x1 is viewModel.cameraState, 0x2 is viewModel.photoPath, 0x4 is the viewModel itself and
 * 0x8 is a full rebind.
 */
public class ActivityAigcCameraBindingImpl extends ActivityAigcCameraBinding implements OnClickListener.Listener {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		// These ids fill slots 7 to 24 of the 25-slot bindings array; slots 0 to 6 hold the root
		// and the six views whose tags the constructor clears.
		sViewsWithIds.put(R.id.system_status_bar_fix, 7);
		sViewsWithIds.put(R.id.appbar, 8);
		sViewsWithIds.put(R.id.button_back, 9);
		sViewsWithIds.put(R.id.button_flash, 10);
		sViewsWithIds.put(R.id.button_reverse_camera, 11);
		sViewsWithIds.put(R.id.photo_frame, 12);
		sViewsWithIds.put(R.id.rolling_notes, 13);
		sViewsWithIds.put(R.id.self_timer, 14);
		sViewsWithIds.put(R.id.tip_no_camera, 15);
		sViewsWithIds.put(R.id.bottom_buttons, 16);
		sViewsWithIds.put(R.id.mode_bar, 17);
		sViewsWithIds.put(R.id.button_mode_self_timer, 18);
		sViewsWithIds.put(R.id.button_mode_normal, 19);
		sViewsWithIds.put(R.id.button_take, 20);
		sViewsWithIds.put(R.id.button_guide, 21);
		sViewsWithIds.put(R.id.confirming_photo, 22);
		sViewsWithIds.put(R.id.confirming_bottom, 23);
		sViewsWithIds.put(R.id.system_navi_bar_fix, 24);
	}

	@NonNull
	private final ConstraintLayout cameraPage;
	@NonNull
	private final ConstraintLayout confirmingLayout;
	@NonNull
	private final TextView usePhotoButton;
	@Nullable
	private final View.OnClickListener albumClickListener;
	@Nullable
	private final View.OnClickListener usePhotoClickListener;
	@NonNull
	private final ConstraintLayout rootLayout;
	/**
	 * Starts with all bits set; the constructor's invalidateAll then sets it to 0x8. Each method
	 * touches it under the lock because field changes may mark bits from any thread.
	 */
	private long dirtyFlags = -1L;

	public ActivityAigcCameraBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// 25 slots are needed so that the highest index in sViewsWithIds, 24, fits.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 25, includes, sViewsWithIds));
	}

	private ActivityAigcCameraBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// 2 is the number of observable fields registered: cameraState as id 0 and photoPath as id 1.
		super(bindingComponent, root, 2, (ConstraintLayout) bindings[8], (ConstraintLayout) bindings[16], (ImageView) bindings[4], (ImageView) bindings[9], (ImageView) bindings[10], (TextView) bindings[21], (TextView) bindings[19], (TextView) bindings[18], (ImageView) bindings[11], (TextView) bindings[20], (ConstraintLayout) bindings[2], (CameraView) bindings[3], (ConstraintLayout) bindings[23], (ImageView) bindings[22], (LinearLayout) bindings[17], (ImageView) bindings[12], (TextSwitcher) bindings[13], (TextView) bindings[14], (View) bindings[24], (View) bindings[7], (TextView) bindings[15]);
		// The tags only let mapBindings locate these views, so they are cleared once the views are
		// in their fields.
		this.buttonAlbum.setTag(null);
		this.cameraLayout.setTag(null);
		this.cameraView.setTag(null);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.cameraPage = (ConstraintLayout) bindings[1];
		this.cameraPage.setTag(null);
		this.confirmingLayout = (ConstraintLayout) bindings[5];
		this.confirmingLayout.setTag(null);
		this.usePhotoButton = (TextView) bindings[6];
		this.usePhotoButton.setTag(null);
		setRootTag(root);
		// listeners
		this.albumClickListener = new OnClickListener(this, 1);
		// Both listeners forward to _internalCallbackOnClick with their own source id, which is
		// the only thing that tells the two buttons apart there.
		this.usePhotoClickListener = new OnClickListener(this, 2);
		// 0x8 makes the first pass register both fields, set every visibility and attach the click
		// listeners.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Assignment instead of OR loses nothing, since the 0xd and 0xe checks both include
			// 0x8.
			dirtyFlags = 0x8L;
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
		// Any other id returns false, so the caller learns this layout has no such variable.
		if (BR.viewModel == variableId) {
			setViewModel((AIGCPhotoCameraViewModel) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(@Nullable AIGCPhotoCameraViewModel ViewModel) {
		this.viewModel = ViewModel;
		synchronized (this) {
			// 0x4 re-reads cameraState and photoPath from the new viewModel. The click listeners stay
			// attached and read viewModel at click time.
			dirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(BR.viewModel);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Id 0 is cameraState and id 1 is photoPath, matching the updateRegistration calls in
		// executeBindings and the count of 2 handed to the superclass.
		switch (localFieldId) {
			case 0:
				return onChangeViewModelCameraState((androidx.databinding.ObservableInt) object, fieldId);
			case 1:
				return onChangeViewModelPhotoPath((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
		}
		return false;
	}

	private boolean onChangeViewModelCameraState(androidx.databinding.ObservableInt ViewModelCameraState, int fieldId) {
		// Only a BR._all notification marks 0x1 and asks for a rebind; other ids return false and
		// change nothing.
		if (fieldId == BR._all) {
			synchronized (this) {
				dirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeViewModelPhotoPath(androidx.databinding.ObservableField<java.lang.String> ViewModelPhotoPath, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				dirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Copies and clears the bits in one locked step, so a change arriving mid-pass stays
		// marked for the next pass.
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		// localize variables for thread safety
		// viewModel
		AIGCPhotoCameraViewModel viewModel = this.viewModel;
		// viewModel.cameraState.get() == 2 ? View.VISIBLE : View.GONE
		int viewModelCameraStateVisibility = 0;
		// TextUtils.isEmpty(viewModel.photoPath.get()) ? View.VISIBLE : View.GONE
		int viewModelPhotoPathGetJavaLangObjectNullViewVISIBLEViewGONE = 0;
		// !TextUtils.isEmpty(viewModel.photoPath.get()) ? View.VISIBLE : View.GONE
		int viewModelPhotoPathVisibility = 0;

		// 0xf is any of the four bits; when none is set, no field is read and no later block runs,
		// since each checks a subset of these bits.
		if ((dirtyFlags & 0xfL) != 0) {
			// 0xd is cameraState's 0x1 plus the viewModel and full-rebind bits. Example:
			// cameraState.set(2) marks 0x1, 0x1 & 0xd is 1, so cameraLayout turns VISIBLE, while
			// 0x1 & 0xe is 0 and the photo views keep their state.
			if ((dirtyFlags & 0xdL) != 0) {
				// viewModel.cameraState
				androidx.databinding.ObservableInt viewModelCameraState = null;
				if ((viewModel != null)) {
					// read viewModel.cameraState
					viewModelCameraState = viewModel.cameraState;
				}
				// Registering null drops the old registration, so a replaced viewModel's cameraState
				// stops triggering rebinds.
				updateRegistration(0, viewModelCameraState);
				// read viewModel.cameraState.get() == 2
				boolean viewModelCameraStateEqualsTwo = (viewModelCameraState != null ? viewModelCameraState.get() : 0) == 2;
				if ((dirtyFlags & 0xdL) != 0) {
					if (viewModelCameraStateEqualsTwo) {
						dirtyFlags |= 0x80L;
					} else {
						dirtyFlags |= 0x40L;
					}
				}
				// A missing cameraState reads as 0. cameraLayout stays GONE until cameraState is exactly 2.
				viewModelCameraStateVisibility = viewModelCameraStateEqualsTwo ? (View.VISIBLE) : (View.GONE);
			}
			// 0xe is photoPath's 0x2 plus 0x4 and 0x8, so a cameraState-only change leaves the
			// photo views untouched.
			if ((dirtyFlags & 0xeL) != 0) {
				// viewModel.photoPath
				androidx.databinding.ObservableField<java.lang.String> viewModelPhotoPath = null;
				if ((viewModel != null)) {
					// read viewModel.photoPath
					viewModelPhotoPath = viewModel.photoPath;
				}
				// Registers photoPath as local field 1, or drops that registration when the model
				// or field is missing.
				updateRegistration(1, viewModelPhotoPath);
				// read TextUtils.isEmpty(viewModel.photoPath.get())
				boolean viewModelPhotoPathGetJavaLangObjectNull = TextUtils.isEmpty(viewModelPhotoPath != null ? viewModelPhotoPath.get() : null);
				if ((dirtyFlags & 0xeL) != 0) {
					if (viewModelPhotoPathGetJavaLangObjectNull) {
						dirtyFlags |= 0x200L;
					} else {
						dirtyFlags |= 0x100L;
					}
				}
				// read TextUtils.isEmpty(viewModel.photoPath.get()) ? View.VISIBLE : View.GONE
				viewModelPhotoPathGetJavaLangObjectNullViewVISIBLEViewGONE = (viewModelPhotoPathGetJavaLangObjectNull) ? (View.VISIBLE) : (View.GONE);
				// read !TextUtils.isEmpty(viewModel.photoPath.get())
				boolean viewModelPhotoPathGetJavaLangObjectNullBoolean = !(viewModelPhotoPathGetJavaLangObjectNull);
				if ((dirtyFlags & 0xeL) != 0) {
					if (viewModelPhotoPathGetJavaLangObjectNullBoolean) {
						dirtyFlags |= 0x20L;
					} else {
						dirtyFlags |= 0x10L;
					}
				}
				// read !TextUtils.isEmpty(viewModel.photoPath.get()) ? View.VISIBLE : View.GONE
				viewModelPhotoPathVisibility = (viewModelPhotoPathGetJavaLangObjectNullBoolean) ? (View.VISIBLE) : (View.GONE);
			}
		}
		// batch finished
		if ((dirtyFlags & 0x8L) != 0) {
			// Attached only on a full rebind (0x8). The album button buttonAlbum sends source 1, which
			// calls onAlbumClicked; usePhotoButton sends source 2, which calls submitPhoto.
			this.buttonAlbum.setOnClickListener(this.albumClickListener);
			this.usePhotoButton.setOnClickListener(this.usePhotoClickListener);
		}
		if ((dirtyFlags & 0xdL) != 0) {
			this.cameraLayout.setVisibility(viewModelCameraStateVisibility);
		}
		// Example: once photoPath holds a path, isEmpty is false, so cameraView and cameraPage
		// become GONE and confirmingLayout VISIBLE; clearing the path swaps them back.
		if ((dirtyFlags & 0xeL) != 0) {
			// Null and empty photo paths count alike: both show cameraView and cameraPage.
			this.cameraView.setVisibility(viewModelPhotoPathGetJavaLangObjectNullViewVISIBLEViewGONE);
			this.cameraPage.setVisibility(viewModelPhotoPathGetJavaLangObjectNullViewVISIBLEViewGONE);
			// confirmingLayout always takes the opposite visibility to cameraPage, so exactly
			// one of the two is shown.
			this.confirmingLayout.setVisibility(viewModelPhotoPathVisibility);
		}
	}
	// Listener Stub Implementations
	// callback impls
	@Override
	public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
		// sourceId is the id each OnClickListener received in the constructor; any other value
		// matches no case and does nothing.
		switch(sourceId) {
			case 1: {
				// localize variables for thread safety
				// viewModel != null
				boolean viewModelJavaLangObjectNull = false;
				// viewModel
				AIGCPhotoCameraViewModel viewModel = this.viewModel;


				viewModelJavaLangObjectNull = (viewModel) != (null);
				// A click while no model is set does nothing; case 2 guards submitPhoto the same
				// way.
				if (viewModelJavaLangObjectNull) {




					viewModel.onAlbumClicked();
				}
				break;
			}
			case 2: {
				// localize variables for thread safety
				// viewModel != null
				boolean viewModelJavaLangObjectNull = false;
				// viewModel
				AIGCPhotoCameraViewModel viewModel = this.viewModel;


				viewModelJavaLangObjectNull = (viewModel) != (null);
				if (viewModelJavaLangObjectNull) {




					viewModel.submitPhoto();
				}
				break;
			}
		}
	}
}
