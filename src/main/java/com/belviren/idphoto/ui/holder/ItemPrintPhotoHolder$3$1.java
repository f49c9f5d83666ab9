package com.belviren.idphoto.ui.holder;

import android.view.animation.Animation;

import com.belviren.idphoto.model.bean.PrintItemBean;

/**
 * Waits for the fade-out to finish before reporting the deletion.
 */
class ItemPrintPhotoHolder$3$1 implements Animation.AnimationListener {
  final ItemPrintPhotoHolder$3 outer;

  ItemPrintPhotoHolder$3$1(ItemPrintPhotoHolder$3 outer) {
    super();
    this.outer = outer;
  }

  @Override
  public void onAnimationStart(Animation animation) {
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    // The deletion is reported only at the end of the fade. With no callback, nothing is reported.
    if(outer.holder.getCallback() != null){
      outer.holder.getCallback().onDelete((PrintItemBean) outer.holder.mData);
    }
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }
}
