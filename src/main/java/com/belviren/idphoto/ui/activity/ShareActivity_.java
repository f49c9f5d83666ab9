/*
 * Subclass started in place of ShareActivity that binds its views. As in SearchAct_, onCreate
 * registers this instance with its own OnViewChangedNotifier around super.onCreate and then sets
 * the layout. setContentView fires the notifier, and onViewChanged looks up the four views,
 * attaches to each one a click listener that forwards to the matching ShareActivity method, and
 * runs initViews last.
 */
package com.belviren.idphoto.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belviren.idphoto.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShareActivity_
    extends ShareActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in first so that the static registration attaches to
        // viewNotifier; the previous one is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after super.onCreate so that requestWindowFeature in ShareActivity has already run
        // before any content is set.
        setContentView(R.layout.activity_share);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is mapped to onBackPressed only on levels below ECLAIR and only on its
        // first press; super always receives the event.
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are bound from the current layout; an id missing from the layout leaves its field
        // null.
        this.weiboButton = ((TextView) hasViews.findViewById(R.id.weibo));
        this.wxTimelineButton = ((TextView) hasViews.findViewById(R.id.wxTimeline));
        this.rootLayout = ((RelativeLayout) hasViews.findViewById(R.id.parent));
        this.wxFriendButton = ((TextView) hasViews.findViewById(R.id.wxFriend));
        View view_weibo = hasViews.findViewById(R.id.weibo);
        // Each listener is attached only when its view exists in the layout.
        if (view_weibo!= null) {
            view_weibo.setOnClickListener(new ShareWeiboClickListener(this));
        }
        View view_wx_timeline = hasViews.findViewById(R.id.wxTimeline);
        if (view_wx_timeline!= null) {
            view_wx_timeline.setOnClickListener(new ShareTimelineClickListener(this));
        }
        View view_parent = hasViews.findViewById(R.id.parent);
        if (view_parent!= null) {
            // The root layout gets this click listener as well as the touch listener that
            // initViews sets.
            view_parent.setOnClickListener(new ShareCloseClickListener(this));
        }
        View view_wx_friend = hasViews.findViewById(R.id.wxFriend);
        if (view_wx_friend!= null) {
            view_wx_friend.setOnClickListener(new ShareFriendClickListener(this));
        }
        // Runs last because initViews animates the bound buttons and sets the touch listener on
        // rootLayout.
        initViews();
    }

    /**
     * Each setContentView variant rebinds the views and reruns initViews, which restarts the
     * animation and rebuilds shareParam.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

}
