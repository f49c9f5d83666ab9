/*
 * Picks images and returns their paths to the caller through a result. Three layers share the
 * screen: a folder list, a grid for one folder, and a full-screen pager preview. Back moves from
 * the pager to the grid, from the grid to the folder list, and from there cancels. On creation an
 * ImageScanner fills the folder list and shows the first folder's images. The grid keeps the
 * selection, a listener updates the count label and the complete button, and completing returns
 * the selection under DATA_IMAGES. The listeners are static nested classes, each holding the
 * activity and reaching into its package-visible fields.
 */
package com.belviren.idphoto.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.belviren.idphoto.R;
import com.belviren.idphoto.ui.adapter.FolderAdapter;
import com.belviren.idphoto.ui.adapter.ImagePagerAdapter;
import com.belviren.idphoto.ui.adapter.ImagePagerListener;
import com.belviren.idphoto.ui.loader.FolderLoader;
import com.belviren.idphoto.ui.utils.ImageScanner;
import com.belviren.idphoto.ui.utils.ToastUtils;
import com.belviren.idphoto.ui.view.ImagePickerGridView;
import com.belviren.idphoto.ui.view.OnImageItemClickListener;
import com.belviren.idphoto.ui.view.OnImageSelectionChangedListener;
import com.belviren.idphoto.ui.view.TitleBarView;

import com.belviren.idphoto.ui.model.ImageFolder;
import com.belviren.idphoto.ui.model.ImageItem;

import java.io.Serializable;
import java.util.List;

public class ImagePickerActivity extends AppBaseActivity {

	TitleBarView titleBar;
	ListView folderList;
	View imagePanel;
	ImagePickerGridView imageGrid;
	TextView selectedCountView;
	Button completeButton;
	FolderAdapter folderAdapter;
	ViewPager imagePager;
	private ImagePagerAdapter pagerAdapter;
	FolderLoader folderLoader = null;
	private boolean singleSelection;
	private int maxSelection;
	private ImagePagerListener pagerListener = new PreviewPagerListener(this);
	private AdapterView.OnItemClickListener folderItemListener = new FolderItemClickListener(this);
	private OnImageSelectionChangedListener selectionListener = new ImageSelectionChangedListener(this);
	private OnImageItemClickListener imageClickListener = new ImageItemClickListener(this);
	private View.OnClickListener completeClickListener = new CompleteClickListener(this);

	/**
	 * With nothing selected a toast is shown; otherwise the grid's selected paths are returned.
	 */
	final void completeSelection() {
		if(imageGrid.getSelectedImageCount() < 1){
			ToastUtils.show(this, R.string.pleaseSelectImage);
		}else{
			returnImages(imageGrid.getSelectedImages());
		}
	}

	/**
	 * When singleSelection is true, onCreate ignores maxSelection and uses 1.
	 */
	public static void start(Activity activity, int requestCode, boolean singleSelection, int maxSelection){
		final Intent intent = new Intent(activity, ImagePickerActivity.class);
		intent.putExtra("INTENT_MAX_SELECTION", maxSelection);
		intent.putExtra("INTENT_SINGLE_SELECTION", singleSelection);
		activity.startActivityForResult(intent, requestCode);
	}
	
	private void returnImages(List<String> images) {
		final Intent intent = new Intent();
		// The grid's list must be a Serializable implementation, such as ArrayList, or this cast
		// throws ClassCastException.
		intent.putExtra("DATA_IMAGES", (Serializable) images);
		setResult(RESULT_OK, intent);
		finish();
	}

	final void cancelAndFinish() {
		setResult(RESULT_CANCELED);
		finish();
	}

	/**
	 * Fades the pager out, hides it when the animation ends and then runs the callback, which may
	 * be null.
	 */
	public void hideImagePager(final Runnable callback) {
		Animation animation = AnimationUtils.loadAnimation(this,
				R.anim.fade_out);
		animation.setAnimationListener(new PagerFadeOutListener(this, callback));
		imagePager.startAnimation(animation);
	}

	@Override
	public void onBackPressed() {
		// The pager is checked first because it overlays the grid. The grid comes next, and only
		// the folder list level cancels.
		if (imagePager.getVisibility() == View.VISIBLE) {
			hideImagePager(new PagerHiddenRunnable(this));
		} else if (imagePanel.getVisibility() == View.VISIBLE) {
			folderList.setVisibility(View.VISIBLE);
			imagePanel.setVisibility(View.GONE);
			// At the folder list level the title-bar back is hidden and disabled, so only system
			// back can cancel from there.
			titleBar.setLeftVisible(false);
			titleBar.setLeftEnabled(false);
		} else {
			cancelAndFinish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_picker);

		// parse intent
		final Intent intent = getIntent();
		singleSelection = intent.getBooleanExtra("INTENT_SINGLE_SELECTION", false);
		// Single selection forces a limit of 1; otherwise the default limit is 9.
		if(singleSelection){
			maxSelection = 1;
		}else{
			maxSelection = intent.getIntExtra("INTENT_MAX_SELECTION",	9);
		}

		// find views
		titleBar = (TitleBarView) findViewById(R.id.viewTitleBar);
		folderList = (ListView) findViewById(R.id.viewFolderPanel);
		imagePanel = findViewById(R.id.viewImagePanel);
		imageGrid = (ImagePickerGridView) findViewById(R.id.viewImageGrid);
		selectedCountView = (TextView) findViewById(R.id.viewSelectedCount);
		completeButton = (Button) findViewById(R.id.buttonComplete);
		imagePager = (ViewPager) findViewById(R.id.viewImagePager);

		// set listeners
		titleBar.setTitleText(R.string.chooseImage);
		titleBar.setLeftText(R.string.back);
		titleBar.setLeftVisible(true);
		titleBar.setOnLeftButtonClickListener(new PickerBackClickListener(this));
		titleBar.setRightText(R.string.cancel);
		titleBar.setOnRightButtonClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				cancelAndFinish();
			}
		});
		folderAdapter = new FolderAdapter();
		pagerAdapter = new ImagePagerAdapter();
		pagerAdapter.setListener(pagerListener);

		folderList.setAdapter(folderAdapter);
		folderList.setOnItemClickListener(folderItemListener);
		// Starts on the image panel rather than the folder list, because the scan callback fills
		// the grid with the first folder.
		folderList.setVisibility(View.GONE);

		imagePanel.setVisibility(View.VISIBLE);

		imageGrid.setSingleSelection(singleSelection);
		imageGrid.setMaxSelection(maxSelection);
		imageGrid.setOnImageSelectionChangedListener(selectionListener);
		imageGrid.setOnImageItemClickListener(imageClickListener);

		// Starts at 0 selected with complete disabled, until the selection listener reports a
		// change.
		selectedCountView.setText(getString(R.string.formatImageSelected, 0));

		completeButton.setOnClickListener(completeClickListener);
		completeButton.setEnabled(false);

		imagePager.setVisibility(View.GONE);

		// load folder
		ImageScanner
				.scan(this, null, new FolderScanCallback(this));
	}

	static class PreviewPagerListener implements ImagePagerListener {
		final ImagePickerActivity activity;

		PreviewPagerListener(ImagePickerActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onImageClick(ImageItem item) {
			activity.hideImagePager(new PagerHiddenRunnable(activity));
		}
	}

	static class FolderItemClickListener implements AdapterView.OnItemClickListener {
		final ImagePickerActivity activity;

		FolderItemClickListener(ImagePickerActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Choosing a folder replaces the grid's images, returns to the image panel and
			// re-enables the title-bar back.
			ImageFolder folder = (ImageFolder) activity.folderAdapter.getItem(position);
			activity.imageGrid.setImages(folder.images);
			activity.folderList.setVisibility(View.GONE);
			activity.imagePanel.setVisibility(View.VISIBLE);
			activity.titleBar.setLeftVisible(true);
			activity.titleBar.setLeftEnabled(true);
		}
	}

	static class ImageSelectionChangedListener implements OnImageSelectionChangedListener {
		final ImagePickerActivity activity;

		ImageSelectionChangedListener(ImagePickerActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onImageSelectionChanged(ImageItem item, int position, boolean selected) {
			int count = activity.imageGrid.getSelectedImageCount();
			activity.selectedCountView.setText(activity.getString(R.string.formatImageSelected, count));
			// Complete stays enabled only while at least one image is selected.
			activity.completeButton.setEnabled(count > 0);
		}
	}

	/** A tap on an image previews the shown images from it. */
	static class ImageItemClickListener implements OnImageItemClickListener {
		final ImagePickerActivity activity;

		ImageItemClickListener(ImagePickerActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onImageItemClick(ImageItem item, int position) {
			// The adapter is set again on each tap because hiding the pager clears it through
			// PagerHiddenRunnable.
			activity.pagerAdapter.setItems(activity.imageGrid.getImages());
			activity.imagePager.setAdapter(activity.pagerAdapter);
			activity.imagePager.setCurrentItem(position);
			activity.imagePager.setVisibility(View.VISIBLE);
		}
	}

	static class CompleteClickListener implements View.OnClickListener {
		final ImagePickerActivity activity;

		CompleteClickListener(ImagePickerActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.completeSelection();
		}
	}

	static class PagerFadeOutListener implements Animation.AnimationListener {
		final ImagePickerActivity activity;
		final Runnable callback;

		PagerFadeOutListener(ImagePickerActivity activity, Runnable callback) {
			this.activity = activity;
			this.callback = callback;
		}

		@Override
		public void onAnimationStart(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			activity.imagePager.setVisibility(View.GONE);
			if (callback != null) {
				callback.run();
			}
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}
	}

	/** Lets the hidden pager drop its pages. */
	static class PagerHiddenRunnable implements Runnable {
		final ImagePickerActivity activity;

		PagerHiddenRunnable(ImagePickerActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			activity.imagePager.setAdapter(null);
		}
	}

	static class PickerBackClickListener implements View.OnClickListener {
		final ImagePickerActivity activity;

		PickerBackClickListener(ImagePickerActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			// Routes the title-bar back through the same layered steps as system back.
			activity.onBackPressed();
		}
	}

	/** Lists the folders and shows the first, all images. */
	static class FolderScanCallback implements ImageScanner.Callback {
		final ImagePickerActivity activity;

		FolderScanCallback(ImagePickerActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onScanFinished(List<ImageFolder> folders) {
			activity.folderAdapter.setItems(folders);
			activity.imageGrid.setImages(folders.get(0).images);
		}
	}
}
