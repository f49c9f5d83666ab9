/*
 * Splash screen that shows the launcher image and then moves on after a minimum display time.
 * onCreate starts the analytics agent, records the start time, registers an exit receiver and
 * schedules AutoLaunchRunnable after 1,500 ms. onLaunchFinished runs once, starts the API client's
 * config, data and refresh loads, and schedules StartNextRunnable so the splash stays up for about
 * a second in total. onDestroy cancels both runnables, unregisters the receiver and frees the
 * image.
 */
package com.belviren.idphoto.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import com.belviren.idphoto.App;
import com.belviren.idphoto.AppConfig;
import com.belviren.idphoto.R;
import com.belviren.idphoto.ui.utils.FilterBroadcastReceiver;
import com.belviren.idphoto.util.BitmapHelper;
import com.belviren.idphoto.util.TaskScheduler;
import com.umeng.analytics.MobclickAgent;

public class LauncherActivity extends AppBaseActivity {

	private static final String TAG = LauncherActivity.class.getSimpleName();
	private boolean launched;
	private long startTime;
	private TaskScheduler handler = new TaskScheduler();
	private FilterBroadcastReceiver receiver = new LauncherExitReceiver(this);
	private Bitmap logoBitmap;
	private ImageView backgroundView;
	private final Runnable launchRunnable = new AutoLaunchRunnable(this);
	private final Runnable delayedLaunchRunnable = new StartNextRunnable(this);

	/**
	 * Synchronized together with the launched flag, so only the first call goes on; any later call
	 * returns at once.
	 */
	final synchronized void onLaunchFinished() {
		if(launched){
			return;
		}else{
			launched = true;
		}
		
		// stop auto launch task
		handler.cancel(launchRunnable);
		
		final long millisecond = System.currentTimeMillis() - startTime;
		if (AppConfig.DEBUG) {
			Log.i(TAG, String.format("launch app completed..use %s millisecond(s).", millisecond));
		}
		App.getInstance().getApiClient().loadConfig();
		App.getInstance().getApiClient().loadData();
		App.getInstance().getApiClient().refresh(null);
		// keep the launch screen visible for about one second
		if (millisecond < 950) {
			scheduleLaunch(1000 - millisecond);
		} else {
			scheduleLaunch(0);
		}
	}

	/**
	 * Any pending launch is cancelled first, so at most one stays queued. A delay of 0 runs the
	 * launch right away on the calling thread.
	 */
	private void scheduleLaunch(long delayMillisecond) {
		handler.cancel(delayedLaunchRunnable);
		if (delayMillisecond > 0) {
			handler.schedule(delayedLaunchRunnable, delayMillisecond);
		} else {
			delayedLaunchRunnable.run();
		}
	}

	@Override
	public void onBackPressed() {
		App.getInstance().exit();
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// set debug mode
		MobclickAgent.setDebugMode(true);

		// disable automatic activity duration tracking
		MobclickAgent.openActivityDurationTrack(false);

		// sync online config
		MobclickAgent.updateOnlineConfig(this);

		super.onCreate(savedInstanceState);

		startTime = System.currentTimeMillis();
		
		receiver.register(this);
		
		setContentView(R.layout.activity_launcher);

		// set background
		backgroundView = (ImageView)findViewById(R.id.viewBackground);
		logoBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.launcher);
		backgroundView.setImageBitmap(logoBitmap);

		// auto switch activity after a few seconds
		handler.schedule(launchRunnable, 1500);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		handler.cancel(launchRunnable);
		handler.cancel(delayedLaunchRunnable);
		receiver.unregister(this);
		// The view drops the bitmap before it is recycled, so it is never asked to draw a recycled
		// bitmap.
		backgroundView.setImageBitmap(null);
		BitmapHelper.recycle(logoBitmap);
	}
}
