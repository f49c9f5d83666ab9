/*
 * Base for receivers that supply their own IntentFilter and register either with the app-local
 * LocalBroadcastManager (the default constructor's choice) or with the Context itself. register
 * and unregister branch on the same final flag, so each pair of calls uses the same registry.
 */
package com.belviren.idphoto.ui.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public abstract class FilterBroadcastReceiver extends BroadcastReceiver {
	private final boolean useLocalBroadcast;

	public FilterBroadcastReceiver() {
		this(true);
	}
	
	public FilterBroadcastReceiver(boolean useLocalBroadcast) {
		this.useLocalBroadcast = useLocalBroadcast;
	}
	
	/**
	 * Called on every register, so it should return an equivalent filter each time.
	 */
	public abstract IntentFilter getIntentFilter();
	
	public void register(Context context) {
		if(useLocalBroadcast) {
			LocalBroadcastManager.getInstance(context).registerReceiver(this, getIntentFilter());
		}
		else {
			context.registerReceiver(this, getIntentFilter());
		}
	}
	
	public void unregister(Context context) {
		if(useLocalBroadcast) {
			LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
		}
		else {
			context.unregisterReceiver(this);
		}
	}
}
