// Stand-in for the unserved LazyViewPager (com.astuetz): the androidx ViewPager, which the callers use through setAdapter and setOffscreenPageLimit.
package com.astuetz;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class LazyViewPager extends ViewPager {

    public LazyViewPager(Context context) {
        super(context);
    }

    public LazyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
