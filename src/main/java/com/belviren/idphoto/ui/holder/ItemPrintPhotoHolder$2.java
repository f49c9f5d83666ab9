package com.belviren.idphoto.ui.holder;

import android.view.View;

import com.belviren.idphoto.model.bean.PrintItemBean;

/**
 * Increments the displayed copy count.
 */
class ItemPrintPhotoHolder$2 implements View.OnClickListener {
  final ItemPrintPhotoHolder holder;

  ItemPrintPhotoHolder$2(ItemPrintPhotoHolder holder) {
    super();
    this.holder = holder;
  }

  @Override
  public void onClick(View v) {
    String count = holder.mPrintPhotoItemCount.getText().toString();
    Integer countInt = Integer.valueOf(count);
    // The ceiling is 9. A count of 9 or more is left as is and no callback fires.
    if (countInt < 9) {
      countInt++;
      //通知外部数据变化
      if (holder.getCallback() != null) {
        // The callback receives the new value before the text changes.
        holder.getCallback().onCountChanged((PrintItemBean)holder.mData, countInt);
      }
      holder.mPrintPhotoItemCount.setText(String.valueOf(countInt));
    }
  }
}
