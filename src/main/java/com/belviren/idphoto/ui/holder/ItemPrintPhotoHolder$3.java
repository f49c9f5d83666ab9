package com.belviren.idphoto.ui.holder;

import android.view.View;

import com.belviren.idphoto.utils.AnimationUtil;

/**
 * Delete button handler. The whole item fades over 250 ms before onDelete is sent.
 */
class ItemPrintPhotoHolder$3 implements View.OnClickListener {
  final ItemPrintPhotoHolder holder;

  ItemPrintPhotoHolder$3(ItemPrintPhotoHolder holder) {
    super();
    this.holder = holder;
  }

  @Override
  public void onClick(View v) {
    //播放动画，结束后通知删除
    AnimationUtil.fadeOut(holder.mRootView, 250L, new ItemPrintPhotoHolder$3$1(this));
  }
}
