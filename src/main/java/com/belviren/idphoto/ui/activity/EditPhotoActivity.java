/*
 * Lets the user adjust a photo's brightness and background before going on to the next step. The
 * photo comes either from a serialized Photo extra, decoded within the screen bounds, or from the
 * bitmap App holds, and is then scaled to the screen width. The camera path starts a cutout task
 * first, while the album path starts a color task at once. Each later brightness release or
 * background change recomputes the preview through startColorTask. That method reads the original
 * photo when no background colour is chosen and the cutout bitmap otherwise. The tasks and the
 * three bitmaps are shared fields, so cancelTasksAndRecycle cancels every task before it recycles
 * anything.
 */
package com.belviren.idphoto.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import com.example.photoseg.PhotoSeg;
import com.belviren.idphoto.App;
import com.belviren.idphoto.R;
import com.belviren.idphoto.net.model.Photo;
import com.belviren.idphoto.photo.ImageHelper;
import com.belviren.idphoto.photo.PhotoSource;
import com.belviren.idphoto.ui.view.TitleBarView;
import com.belviren.idphoto.util.BitmapHelper;

public class EditPhotoActivity extends AppBaseActivity {

	/**
	 * Colours for the three background buttons. Color.rgb sets full alpha, so none of them is 0,
	 * which lets 0 mean "no background" in getBackgroundColor and startColorTask.
	 */
	public static final int WHITE_COLOR = Color.rgb(0xff, 0xff, 0xff);
	public static final int RED_COLOR = Color.rgb(0xcc, 0x00, 0x00);
	public static final int BLUE_COLOR = Color.rgb(0x99, 0xcc, 0xff);
	private int screenWidth;
	private int screenHeight;
	int photoType;
	boolean fromAlbum;
	private Photo photoData;
	PhotoSource photoSource;
	ImageHelper imageHelper;
	Bitmap photoBitmap;
	Bitmap cutoutBitmap;
	Bitmap previewBitmap;
	boolean hasCutout;
	private PhotoCutoutTask cutoutTask;
	PhotoBackgroundTask backgroundTask;
	private PhotoColorTask colorTask;
	PhotoLoadTask loadTask;
	PhotoSeg photoSeg = new PhotoSeg();
	private TitleBarView titleBar;
	ImageView photoView;
	private SeekBar brightnessSeek;
	RadioGroup backgroundRadio;
	RadioButton originRadio;
	private View.OnClickListener clickListener = new EditPhotoNextClickListener(this);
	
	private SeekBar.OnSeekBarChangeListener brightnessListener = new SeekBar.OnSeekBarChangeListener() {

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			// Recomputes only when the finger lifts, so one drag starts one color task rather than
			// one per progress step.
			startColorTask();
		}
		
	};
	
	RadioGroup.OnCheckedChangeListener backgroundListener = new BackgroundCheckedListener(this);
	
	/**
	 * Opens the camera path: with INTENT_FROM_ALBUM false, onCreate takes the bitmap held by App
	 * and runs the cutout task on it.
	 */
	public static void start(Context context, int photoType){
		Intent intent = new Intent(context, EditPhotoActivity.class);
		intent.putExtra("INTENT_TYPE", photoType);
		intent.putExtra("INTENT_FROM_ALBUM", false);
		context.startActivity(intent);
	}
	
	/**
	 * The negative button is labelled confirm and runs the callback through CancelConfirmListener.
	 * The positive button, labelled cancel, only dismisses. Because the dialog is not cancelable,
	 * the user has to pick one of the two.
	 */
	private void showCancelDialog(Runnable callback) {
		CancelConfirmListener listener = new CancelConfirmListener(this, callback);

		AlertDialog.Builder dialog = new AlertDialog.Builder(EditPhotoActivity.this);
		dialog.setMessage(R.string.queryCancelOperation).setPositiveButton(R.string.cancel, null)
				.setNegativeButton(R.string.confirm, listener).setCancelable(false);
		dialog.show();
	}
	
	/**
	 * Tasks are cancelled before the photo, cutout and preview bitmaps are recycled. App is then
	 * told to release its held bitmap with true, whereas onCreate passes false after taking it.
	 */
	final void cancelTasksAndRecycle() {
		if (cutoutTask != null) {
			cutoutTask.cancel(true);
		}
		if(backgroundTask != null){
			backgroundTask.cancel(true);
		}
		if(colorTask != null){
			colorTask.cancel(true);
		}
		BitmapHelper.recycle(photoBitmap);
		BitmapHelper.recycle(cutoutBitmap);
		BitmapHelper.recycle(previewBitmap);
		App.getInstance().releasePhotoBitmap(true);
	}
	
	/**
	 * Synchronized, and it cancels before replacing, so colorTask always refers to the latest
	 * task. A background colour of 0 (none checked) makes the task work on the uncut photo.
	 */
	final synchronized void startColorTask() {
		cancelColorTask();
		final Bitmap source = (getBackgroundColor() == 0?photoBitmap : cutoutBitmap);
		colorTask = new PhotoColorTask(this, source);
		colorTask.execute();
	}

	private void cancelColorTask() {
		if(colorTask != null){
			colorTask.cancel(true);
		}
	}
	
	final float getBrightnessScale(){
		// Maps the seek position onto 0.5 to 1.5. With a max of 100, progress 0 gives 0.5,
		// progress 50 gives 1.0 and progress 100 gives 1.5.
		final float scale = 0.5f + (float)brightnessSeek.getProgress() / (float)brightnessSeek.getMax();
		return scale;
	}
	
	/**
	 * Any checked id other than the three colour buttons, such as the origin button, or no checked
	 * button at all, leaves the result at 0.
	 */
	protected int getBackgroundColor() {
		int backgroundColor = 0;
		switch(backgroundRadio.getCheckedRadioButtonId()){
		case R.id.buttonBackgroundWhite:
			backgroundColor = EditPhotoActivity.WHITE_COLOR;
			break;
			
		case R.id.buttonBackgroundRed:
			backgroundColor = EditPhotoActivity.RED_COLOR;
			break;
			
		case R.id.buttonBackgroundBlue:
			backgroundColor = EditPhotoActivity.BLUE_COLOR;
			break;
		}
		return backgroundColor;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_photo);
		
		screenWidth = App.getScreenWidth();
		screenHeight = App.getScreenHeight();
		final Intent intent = getIntent();
		// A missing type extra falls back to 1.
		photoType = intent.getIntExtra("INTENT_TYPE",	1);
		fromAlbum = intent.getBooleanExtra("INTENT_FROM_ALBUM", false);

		// get photo
		if (fromAlbum) {
			// The album path needs the Photo extra, and its image is decoded no larger than the
			// screen.
			photoData = (Photo) intent.getSerializableExtra("INTENT_PHOTO");
			photoSource = photoData.source;
			photoBitmap = BitmapHelper
					.decodeBitmap(photoData.imagePath, screenWidth,
							screenHeight);
		} else {
			photoBitmap = App.getInstance().getPhotoBitmap();
			App.getInstance().releasePhotoBitmap(false);
		}
		// scale the photo to the screen width, keeping its aspect ratio
		final int photoWidth = screenWidth;
		// Keeps the aspect ratio. For example, a 1080-wide screen and a 720x960 bitmap give 1080 /
		// 720 * 960 = 1440 for the height.
		final int photoHeight = (int)((float)photoWidth / (float)photoBitmap.getWidth() * (float)photoBitmap.getHeight());
		final Bitmap scaledBitmap = Bitmap.createScaledBitmap(photoBitmap, photoWidth, photoHeight, true);
		// createScaledBitmap can hand back the same instance when the size already matches, so the
		// old bitmap is recycled only when a new one was made.
		if(scaledBitmap != photoBitmap){
			BitmapHelper.recycle(photoBitmap);
			photoBitmap = scaledBitmap;
		}
		
		// find views
		titleBar = (TitleBarView) findViewById(R.id.viewTitleBar);
		photoView = (ImageView) findViewById(R.id.viewPhoto);
		brightnessSeek = (SeekBar) findViewById(R.id.viewBrightnessSeek);
		backgroundRadio = (RadioGroup) findViewById(R.id.viewBackgroundRadio);
		originRadio = (RadioButton) findViewById(R.id.buttonOrigin);
		
		// set listeners
		titleBar.setTitleText(R.string.editPhoto);
		titleBar.setLeftText(R.string.back);
		titleBar.setOnLeftButtonClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showCancelDialog(new Runnable() {
					
					@Override
					public void run() {
						finish();
					}
				});
			}
		});
		titleBar.setRightText(R.string.nextStep);
		titleBar.setOnRightButtonClickListener(clickListener);
		photoView.setImageBitmap(photoBitmap);
		brightnessSeek.setOnSeekBarChangeListener(brightnessListener);
		backgroundRadio.setOnCheckedChangeListener(backgroundListener);
		
		imageHelper = new ImageHelper(this);
		// Album photos skip the cutout and go straight to a color task; camera photos are cut out
		// first.
		if(fromAlbum){
			startColorTask();
		}else{
			cutoutTask = new PhotoCutoutTask(this, photoBitmap);
			cutoutTask.execute();
		}
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		cancelColorTask();
		// Only the color task is cancelled on the UI thread; the rest of the release runs on a new
		// thread.
		new Thread(new PhotoReleaseRunnable(this))
		.start();
	}
}
