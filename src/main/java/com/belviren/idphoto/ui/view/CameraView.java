/*
 * Shows a live preview from camera 0 through the old android.hardware.Camera API. The camera and
 * surfaceReady are package fields. Preview and autofocus calls need both a camera and a ready
 * surface, flash and picture calls need only the camera, and each does nothing when its condition
 * fails. Orientation combines the camera's mounting angle with the owning Activity's display
 * rotation, and it also decides the aspect ratio used when choosing a size.
 */
package com.belviren.idphoto.ui.view;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.Display;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.Collections;
import java.util.List;

@SuppressWarnings("deprecation")
public class CameraView extends SurfaceView {
	
	Camera camera;
	private final int cameraId = 0;
	
	boolean surfaceReady = false;
	boolean busy = false;
	boolean previewActive = false;
	FlashMode flashMode = FlashMode.Auto;
	
	CameraCreatingListener cameraCreatingListener;
	private SurfaceHolder.Callback surfaceCallback = new CameraSurfaceCallback(this);
	
	public CameraView(Context context) {
		super(context);
		initView(context, null, 0);
	}

	public CameraView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs, 0);
	}

	public CameraView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context, attrs, defStyle);
	}

	/**
	 * Given this device's orientation and a camera's orientation, calculate
	 * the clockwise rotation of this device relative to the camera being used.
	 * @param cameraId the camera id
	 * @return	the clockwise rotation of this device relative to the camera being used.
	 */
	private int getCameraDisplayOrientation(int cameraId) {
		Camera.CameraInfo info = new Camera.CameraInfo();
		Camera.getCameraInfo(cameraId, info);
		int rotation = getDisplayRotation();
		int degree = 0;
		
		// Front camera: orientation 270 with rotation 90 gives (270+90)%360=0, then (360-0)%360=0.
		// Back camera: orientation 90 with rotation 270 gives (90-270+360)%360=180, where the +360
		// keeps the result non-negative.
		if(info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
			degree = (info.orientation + rotation) % 360;
			degree = (360 - degree) % 360;
		}
		else {
			degree = (info.orientation - rotation + 360) % 360;
		}
		return degree;
	}
	
	/**
	 * Choose the best camera preview or picture size to fit the view.
	 * 
	 * @param sizeList available sizes
	 * @param targetWidth the display width (in pixels)
	 * @param targetHeight the display height (in pixels)
	 * @return The best camera size
	 */
	private Camera.Size chooseSize(List sizeList, int targetWidth, int targetHeight) {
		Camera.Size bestSize = null;
		if(sizeList == null || sizeList.isEmpty()) {
			return bestSize;
		}
		
		SizeComparator comparator = new SizeComparator(this);
		// Sorts the caller's list in place, so the fallback below takes whichever entry ends up
		// last.
		Collections.sort(sizeList, comparator);
		// A display orientation of 0 or 180 targets a width/height ratio of 0.75, while 90 or 270
		// targets 1.333.
		float targetRatio = ( getCameraDisplayOrientation(0) % 180 == 0 )	?
				(3.0f/4.0f) : (4.0f/3.0f);
		for(int i=0; i < sizeList.size(); i++) {
			Camera.Size sz = (Camera.Size) sizeList.get(i);
			float ratio = (float)sz.width / (float)sz.height;
			
			// The first size at least as large as the view with a ratio within 0.15 of the target
			// wins. For example, 1280x960 gives 1.333 and matches the 4:3 target.
			if(sz.width < targetWidth || sz.height < targetHeight) {
				continue;
			}
			
			if(Math.abs(targetRatio - ratio) <= 0.15) {
				bestSize = sz;
				break;
			}
		}
		// A non-empty list never returns null; when nothing matches, the last sorted size is used.
		if(bestSize == null) {
			bestSize = (Camera.Size) sizeList.get(sizeList.size() - 1);
		}
		
		return bestSize;
	}
	
	final void setCameraOrientation(int cameraId, Camera camera) {
		int orientation = getCameraDisplayOrientation(cameraId);
		camera.setDisplayOrientation(orientation);
		Camera.Parameters params = camera.getParameters();
		params.setRotation(orientation);
		params.set("rotation", orientation);
		camera.setParameters(params);
	}
	
	private void initView(Context context, AttributeSet attrs, int defStyle) {
		SurfaceHolder holder = getHolder();
		holder.addCallback(surfaceCallback);
		holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}
	
	private int getDisplayRotation() {
		// The Context must be an Activity, otherwise this cast throws ClassCastException.
		Activity activity = (Activity) this.getContext();
		Display display = activity.getWindowManager().getDefaultDisplay();
		int rotation = display.getRotation();
		int degree = 0;
		switch(rotation) {
		case Surface.ROTATION_0:
			degree = 0;
			break;
		case Surface.ROTATION_90:
			degree = 90;
			break;
		case Surface.ROTATION_180:
			degree = 180;
			break;
		case Surface.ROTATION_270:
			degree = 270;
			break;
		}
		return degree;
	}
	
	public void takePicture(Camera.PictureCallback jpegCallback) {
		if(this.camera != null) {
			// Only a JPEG callback is passed; the shutter, raw and postview callbacks are null.
			this.camera.takePicture(null, null, null, jpegCallback);
		}
	}
	
	public boolean isBusy() {
		return this.busy;
	}
	
	public void startPreview() {
		// The flag is set even when the surface or camera isn't ready, and onTouchEvent reads it
		// to decide whether autofocus is allowed.
		previewActive = true;
		if(surfaceReady && this.camera != null) {
			this.camera.startPreview();
		}
	}
	
	public void stopPreview() {
		previewActive = false;
		if(surfaceReady && this.camera != null) {
			this.camera.stopPreview();
		}
	}
	
	public int getCameraRotation() {
		return getCameraDisplayOrientation(this.cameraId);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean handled = false;
		
		int action = event.getAction();
		// Every ACTION_DOWN is consumed and, while the preview runs, triggers autofocus with no
		// completion callback. Other actions go to the default handling.
		if(action == MotionEvent.ACTION_DOWN) {
			handled = true;
			if(this.camera != null && surfaceReady && previewActive) {
				camera.autoFocus(null);
			}
		}
		else {
			handled = super.onTouchEvent(event);
		}
		
		return handled;
	}
	
	public void setFlashMode(FlashMode flashMode) {
		// Parameters are pushed only when the mode changes and a camera exists, but the field is
		// stored either way.
		if(this.flashMode != flashMode && this.camera != null) {
			Camera.Parameters params = this.camera.getParameters();
			params.setFlashMode(flashMode.value);
			this.camera.setParameters(params);
		}
		this.flashMode = flashMode;
	}
	
	public void setOnCameraCreatingListener(CameraCreatingListener listener) {
		this.cameraCreatingListener = listener;
	}
}
