package com.belviren.idphoto.ui.holder;

import android.view.View;

import com.belviren.idphoto.model.bean.PrintItemBean;

/**
 * Decrements the displayed copy count.
 */
class ItemPrintPhotoHolder$1 implements View.OnClickListener {
  final ItemPrintPhotoHolder holder;

  ItemPrintPhotoHolder$1(ItemPrintPhotoHolder holder) {
    super();
    this.holder = holder;
  }

  @Override
  public void onClick(View v) {
    String count = holder.mPrintPhotoItemCount.getText().toString();
    // The count is read back from the TextView, so it must hold a plain integer or valueOf throws.
    Integer countInt = Integer.valueOf(count);
    // The floor is 1. At 1 the click does nothing and no callback fires.
    if(countInt>1){
      countInt--;
      //通知外部数据变化
      if(holder.getCallback() != null){
        holder.getCallback().onCountChanged((PrintItemBean)holder.mData,countInt);
      }
      // The callback receives the new value before the text changes.
      holder.mPrintPhotoItemCount.setText(String.valueOf(countInt));
    }
  }
}
