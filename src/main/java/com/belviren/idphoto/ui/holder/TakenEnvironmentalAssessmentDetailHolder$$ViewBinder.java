package com.belviren.idphoto.ui.holder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belviren.idphoto.R;

/**
 * Binds the list and retake button fields and attaches click handlers. force_upload_btn gets only
 * a listener and no field. The debouncing listeners drop rapid repeat clicks.
 */
public class TakenEnvironmentalAssessmentDetailHolder$$ViewBinder<T extends TakenEnvironmentalAssessmentDetailHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.taken_environmental_no_pass_list, "field 'mTakenEnvironmentalNoPassList'");
    target.mTakenEnvironmentalNoPassList = finder.castView(view, R.id.taken_environmental_no_pass_list, "field 'mTakenEnvironmentalNoPassList'");
    view = finder.findRequiredView(source, R.id.taken_environmental_assessment_re_photo_btn, "field 'mTakenEnvironmentalAssessmentRePhotoBtn' and method 'rePhotoClick'");
    target.mTakenEnvironmentalAssessmentRePhotoBtn = finder.castView(view, R.id.taken_environmental_assessment_re_photo_btn, "field 'mTakenEnvironmentalAssessmentRePhotoBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rePhotoClick();
      }
    });
    view = finder.findRequiredView(source, R.id.force_upload_btn, "method 'forceUpload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forceUpload();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTakenEnvironmentalNoPassList = null;
    target.mTakenEnvironmentalAssessmentRePhotoBtn = null;
  }
}
