/*
 * ButterKnife binding for ItemProductView: the constructor fills its thirteen view fields from the
 * inflated layout, and unbind clears the same thirteen.
 */
package com.belviren.idphoto.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belviren.idphoto.R;

public class ItemProductView_ViewBinding implements Unbinder {
    private ItemProductView target;

    @UiThread
    public ItemProductView_ViewBinding(ItemProductView target, View source) {
        this.target = target;

        // Typed required lookups: a missing id or a view of another class stops the bind with an
        // exception instead of leaving a null field for setGoodsItem to hit.
        target.title = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'title'", TextView.class);
        target.subheading = Utils.findRequiredViewAsType(source, R.id.item_subheading, "field 'subheading'", TextView.class);
        // The two row containers are bound as plain View with findRequiredView; setGoodsItem only
        // toggles their visibility, so no subclass is needed.
        target.hintColors = Utils.findRequiredView(source, R.id.hint_colors, "field 'hintColors'");
        target.hintBlue = Utils.findRequiredViewAsType(source, R.id.item_hint_blue, "field 'hintBlue'", ImageView.class);
        target.hintRed = Utils.findRequiredViewAsType(source, R.id.item_hint_red, "field 'hintRed'", ImageView.class);
        target.hintWhite = Utils.findRequiredViewAsType(source, R.id.item_hint_white, "field 'hintWhite'", ImageView.class);
        target.hintGray = Utils.findRequiredViewAsType(source, R.id.item_hint_gray, "field 'hintGray'", ImageView.class);
        target.poseColors = Utils.findRequiredView(source, R.id.pose_colors, "field 'poseColors'");
        target.poseBlue = Utils.findRequiredViewAsType(source, R.id.item_pose_blue, "field 'poseBlue'", ImageView.class);
        target.poseBlack = Utils.findRequiredViewAsType(source, R.id.item_pose_black, "field 'poseBlack'", ImageView.class);
        target.poseDarkGreen = Utils.findRequiredViewAsType(source, R.id.item_pose_dark_green, "field 'poseDarkGreen'", ImageView.class);
        target.poseGray = Utils.findRequiredViewAsType(source, R.id.item_pose_gray, "field 'poseGray'", ImageView.class);
        target.poseWhite = Utils.findRequiredViewAsType(source, R.id.item_pose_white, "field 'poseWhite'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ItemProductView target = this.target;
        // Reaching here with a null target means unbind already ran once; clearing twice is
        // rejected.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Every field assigned in the constructor is nulled here; a field added to one list must
        // be added to the other to keep them paired.
        target.title = null;
        target.subheading = null;
        target.hintColors = null;
        target.hintBlue = null;
        target.hintRed = null;
        target.hintWhite = null;
        target.hintGray = null;
        target.poseColors = null;
        target.poseBlue = null;
        target.poseBlack = null;
        target.poseDarkGreen = null;
        target.poseGray = null;
        target.poseWhite = null;
    }
}
