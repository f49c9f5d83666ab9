/*
 * Holds ButterKnife-bound references to a tip panel and its close button, with a click handler
 * bound to that button.
 */
package com.belviren.idphoto.camera;

import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.belviren.idphoto.R;

public class CameraTipDialog {
    @BindView(R.id.close_tip)
    ImageButton mCloseTip;
    @BindView(R.id.view_tip)
    RelativeLayout mViewTip;


    @OnClick({R.id.close_tip})
    public void closeTip() {
        throw null;
    }
}
