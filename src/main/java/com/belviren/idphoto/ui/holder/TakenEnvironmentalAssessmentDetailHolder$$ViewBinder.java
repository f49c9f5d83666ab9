/*
 * Connects the assessment detail holder to its inflated layout so that the two buttons drive
 * rePhotoClick and forceUpload on the holder passed in as target.
 */
package com.belviren.idphoto.ui.holder;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belviren.idphoto.R;

/**
 * Binds the list and retake button fields and attaches click handlers. force_upload_btn gets only
 * a listener and no field. The debouncing listeners drop rapid repeat clicks.
 */
public class TakenEnvironmentalAssessmentDetailHolder$$ViewBinder<T extends TakenEnvironmentalAssessmentDetailHolder> implements Unbinder {
  private T target;

  public TakenEnvironmentalAssessmentDetailHolder$$ViewBinder(final T target, View source) {
    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.taken_environmental_no_pass_list, "field 'mTakenEnvironmentalNoPassList'");
    target.mTakenEnvironmentalNoPassList = Utils.castView(view, R.id.taken_environmental_no_pass_list, "field 'mTakenEnvironmentalNoPassList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.taken_environmental_assessment_re_photo_btn, "field 'mTakenEnvironmentalAssessmentRePhotoBtn' and method 'rePhotoClick'");
    target.mTakenEnvironmentalAssessmentRePhotoBtn = Utils.castView(view, R.id.taken_environmental_assessment_re_photo_btn, "field 'mTakenEnvironmentalAssessmentRePhotoBtn'", Button.class);
    // rePhotoClick runs on the holder given to the constructor; this button is both stored and
    // wired, as the combined field and method description above shows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rePhotoClick();
      }
    });
    // force_upload_btn is still required: if the layout lacks it, construction throws even though
    // no field keeps it.
    view = Utils.findRequiredView(source, R.id.force_upload_btn, "method 'forceUpload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forceUpload();
      }
    });
  }

  @Override
  public void unbind() {
    // Only two fields are cleared, because the force upload button was never stored.
    T target = this.target;
    target.mTakenEnvironmentalNoPassList = null;
    target.mTakenEnvironmentalAssessmentRePhotoBtn = null;
  }
}
