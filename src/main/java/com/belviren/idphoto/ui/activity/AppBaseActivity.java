package com.belviren.idphoto.ui.activity;

import android.app.Activity;

/**
 * Base of the older versions' flat screens.
 */
public class AppBaseActivity extends Activity {
}
