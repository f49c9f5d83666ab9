package com.belviren.idphoto.ui.holder;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes force-upload clicks to forceUpload, with the same repeat-click debounce.
 */
class TakenEnvironmentalAssessmentDetailHolder$$ViewBinder$2 extends DebouncingOnClickListener {
  final TakenEnvironmentalAssessmentDetailHolder$$ViewBinder binder;

  final TakenEnvironmentalAssessmentDetailHolder holder;

  TakenEnvironmentalAssessmentDetailHolder$$ViewBinder$2(TakenEnvironmentalAssessmentDetailHolder$$ViewBinder binder, TakenEnvironmentalAssessmentDetailHolder holder) {
    super();
    this.binder = binder;
    this.holder = holder;
  }

  @Override
  public void doClick(View v) {
    holder.forceUpload();
  }
}
