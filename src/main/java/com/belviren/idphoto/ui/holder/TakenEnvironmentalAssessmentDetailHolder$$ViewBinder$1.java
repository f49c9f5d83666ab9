package com.belviren.idphoto.ui.holder;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes retake-button clicks to rePhotoClick. The debouncing base drops rapid repeat clicks.
 */
class TakenEnvironmentalAssessmentDetailHolder$$ViewBinder$1 extends DebouncingOnClickListener {
  final TakenEnvironmentalAssessmentDetailHolder$$ViewBinder binder;

  final TakenEnvironmentalAssessmentDetailHolder holder;

  TakenEnvironmentalAssessmentDetailHolder$$ViewBinder$1(TakenEnvironmentalAssessmentDetailHolder$$ViewBinder binder, TakenEnvironmentalAssessmentDetailHolder holder) {
    super();
    this.binder = binder;
    this.holder = holder;
  }

  @Override
  public void doClick(View v) {
    holder.rePhotoClick();
  }
}
