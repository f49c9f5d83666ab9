package com.belviren.idphoto.ui.holder;

import android.view.View;

import com.belviren.idphoto.base.BaseActivity;
import com.belviren.idphoto.model.bean.PrintItemBean;
import com.belviren.idphoto.ui.activity.LookPrintPhotoActivity;

import java.util.ArrayList;

/**
 * Click handler for the order thumbnail.
 */
class ItemPrintPerOrderHolder$1 implements View.OnClickListener {
  final ItemPrintPerOrderHolder holder;

  ItemPrintPerOrderHolder$1(ItemPrintPerOrderHolder holder) {
    super();
    this.holder = holder;
  }

  @Override
  public void onClick(View v) {
    // mContext must be a BaseActivity, and mData must be a non-empty ArrayList of PrintItemBean.
    // Its first item is opened.
    LookPrintPhotoActivity.start(((BaseActivity)holder.mContext),((ArrayList)holder.mData),(PrintItemBean)((ArrayList)holder.mData).get(0));
  }
}
