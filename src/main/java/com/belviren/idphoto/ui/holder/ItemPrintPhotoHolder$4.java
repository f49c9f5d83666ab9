package com.belviren.idphoto.ui.holder;

import android.view.View;

/**
 * A tap on the whole item is forwarded to onItemClick only when a callback exists.
 */
class ItemPrintPhotoHolder$4 implements View.OnClickListener {
  final ItemPrintPhotoHolder holder;

  ItemPrintPhotoHolder$4(ItemPrintPhotoHolder holder) {
    super();
    this.holder = holder;
  }

  @Override
  public void onClick(View v) {
    if(holder.getCallback()!=null){
      holder.getCallback().onItemClick();
    }
  }
}
