/*
 * Provides a minus / count / plus stepper for a photo count. Taps reach subtract and add through
 * the binding class. Both keep the count between minCount and 100, redraw the text through
 * setPhotoCount and then pass the new value to the optional callback. Callers also seed the value
 * through setPhotoCount, which applies no range check and fires no callback.
 */
package com.belviren.idphoto.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belviren.idphoto.R;

public class ItemEditPhotoCountView extends LinearLayout {


  @BindView(R.id.photo_count_subtract)
  ImageView mPhotoCountSubtract;
  @BindView(R.id.photo_count)
  TextView mPhotoCount;
  @BindView(R.id.photo_count_add)
  ImageView mPhotoCountAdd;

  private int minCount = 0;
  /**
   * Public and writable from outside; writing it directly does not update the shown text.
   */
  public int currentCount = 0;

  public interface CurrentCountChangeCallback {

    void onCountChanged(int currentValue);
  }

  private CurrentCountChangeCallback changeCallback;

  public ItemEditPhotoCountView(Context context) {
    this(context, null);
  }

  public int getCurrentPhotoCount(){
    return currentCount;
  }
  public CurrentCountChangeCallback getCurrentCountChangeCallback() {
    return changeCallback;
  }

  public void setCurrentCountChangeCallback(CurrentCountChangeCallback changeCallback) {
    this.changeCallback = changeCallback;
  }

  public void setMinCount(int minCount) {
    this.minCount = minCount;
  }

  public ItemEditPhotoCountView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  private void initView() {
    View.inflate(getContext(), R.layout.item_edit_photo_count, this);
    if (isInEditMode()) {
      return;
    }
    ButterKnife.bind(this);

  }

  public void setPhotoCount(String count) {
    // Integer.valueOf throws NumberFormatException for text that is not a whole number, such as ""
    // or "2.5"; the throw happens before either the field or the text changes.
    currentCount = Integer.valueOf(count);
    mPhotoCount.setText(count);
  }


  @OnClick(R.id.photo_count_subtract)
  public void subtract() {
    // With minCount 1 and a count of 1, a tap does nothing. A count seeded below minCount can
    // never step down.
    if (currentCount <= minCount) {
      return;
    }
    currentCount--;
    setPhotoCount(String.valueOf(currentCount));
    if (changeCallback != null) {
      changeCallback.onCountChanged(currentCount);
    }
  }

  @OnClick(R.id.photo_count_add)
  public void add() {
    //最多加到100吧
    if (currentCount >= 100) {
      return;
    }
    // Example: at 99 a tap gives 100 and the callback gets 100; every later tap is ignored.
    currentCount++;
    setPhotoCount(String.valueOf(currentCount));
    if (changeCallback != null) {
      changeCallback.onCountChanged(currentCount);
    }
  }
}
