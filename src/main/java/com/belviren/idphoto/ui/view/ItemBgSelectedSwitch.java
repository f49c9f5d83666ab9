/*
 * Shows the current background colour as a swatch with a short label and, when more than one
 * colour is given, lets a tap open a colour dialog. A pick in that dialog updates the swatch and
 * is passed on to an outside callback. setColorData must come before a tap does anything useful:
 * it stores the list and index, drops any earlier dialog and decides through setSelectedMode
 * whether the row reacts to taps. The dialog is built on the first tap and reused until the next
 * setColorData call.
 */
package com.belviren.idphoto.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belviren.idphoto.R;
import com.belviren.idphoto.ui.dialog.BgColorSelectDialog;
import com.belviren.idphoto.utils.LogUtils;

import java.util.List;

/**
 * 选择背景颜色的控件
 */
public class ItemBgSelectedSwitch extends RelativeLayout {

  @BindView(R.id.bg_color_show)
  ImageView mBgColorShow;
  @BindView(R.id.bg_color_text)
  TextView mBgColorText;
  @BindView(R.id.select_image)
  ImageView mSelectImage;
  private BgColorSelectDialog colorDialog;
  private ColorBgCallback colorBgCallback;
  private List<Integer> colorList;
  private int selectedIndex;

  public ItemBgSelectedSwitch(Context context) {
    this(context, null);
  }

  public ColorBgCallback getColorBgCallback() {
    return colorBgCallback;
  }

  public void setColorBgCallback(ColorBgCallback colorBgCallback) {
    this.colorBgCallback = colorBgCallback;
  }

  public ItemBgSelectedSwitch(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  private void initView() {
    // Inflating with this view as root attaches the layout's children here and returns this view,
    // so the click listener below covers the whole row.
    View view = View.inflate(getContext(), R.layout.item_bg_selected_switch, this);
    // In the layout editor, binding and the listener are skipped, so only the inflated layout is
    // shown.
    if (isInEditMode()) {
      return;
    }
    ButterKnife.bind(this);
    view.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // clickable is false once setSelectedMode(false) has run, for example for a list of one
        // colour.
        if (clickable) {
          showColorDialog();
        }
      }
    });
  }

  /**
   * 设置色卡数据
   *
   * @param data            数据集合
   * @param defaultSelected 默认选中的数据
   */
  public void setColorData(List<Integer> data, int defaultSelected) {
    colorList = data;
    selectedIndex = defaultSelected;
    // Dropping the cached dialog makes the next tap build a new one that gets the new list and
    // index.
    colorDialog = null;
    // A null list returns before setSelectedMode, so clickable keeps its earlier value and a tap
    // only logs.
    if (data == null) {
      LogUtils.log("ItemBgSelectedSwitch", "已经初始化Switch数据，但是数据为null");
      return;
    }
    if (!data.isEmpty()) {
      // The swatch is set from the list's first entry; an empty list leaves the swatch as it was.
      setColorStyle(data.get(0));
    }

    //  只有一个色卡 不需要展开色卡可选列表框
    setSelectedMode(data.size() > 1);
  }

  /**
   * Runs on a pick in the dialog: it updates the swatch first, then notifies the optional callback
   * with the same code.
   */
  private void onColorSelected(int selected) {
    setColorStyle(selected);
    if (colorBgCallback != null) {
      colorBgCallback.onColorChanged(selected);
    }
  }

  /**
   * Kept in a field so every dialog built by showColorDialog gets the same listener instance.
   */
  private final BgColorSelectDialog.CurrentBgColorCallback currentBgColorCallback
      = new BgColorSelectDialog.CurrentBgColorCallback() {
    @Override
    public void onColorSelected(int selected) {
      ItemBgSelectedSwitch.this.onColorSelected(selected);
    }
  };


  private void showColorDialog() {
    if (colorList == null) {
      LogUtils.log("ItemBgSelectedSwitch", "请先初始化color数据  initData");
      return;
    }
    // An empty list gets here only if setSelectedMode(true) was called directly, because
    // setColorData treats size 0 as not tappable.
    if (colorList.isEmpty()) {
      LogUtils.log("ItemBgSelectedSwitch", "当前就一种颜色 无法选择");
      return;
    }
    // The dialog is built once per setColorData call. Colours and selected index are handed to it
    // only at creation.
    if (colorDialog == null) {
      colorDialog = new BgColorSelectDialog(getContext());
      colorDialog.setColors(colorList, selectedIndex);
      colorDialog.setCallback(currentBgColorCallback);
    }
    colorDialog.show();
  }

  /**
   * Public, so callers can force the mode. true shows the select image and centres the label only
   * vertically; false hides the image and centres the label both ways.
   */
  public void setSelectedMode(boolean selected) {
    clickable = selected;
    if (selected) {
      mSelectImage.setVisibility(VISIBLE);
      mBgColorText.setGravity(Gravity.CENTER_VERTICAL);
    } else {
      mBgColorText.setGravity(Gravity.CENTER);
      mBgColorText.invalidate();
      mSelectImage.setVisibility(GONE);

    }
  }

  /**
   * Read by the click listener. It starts true, so a view that was never given data still takes
   * taps, but a tap only logs.
   */
  Boolean clickable = true;

  public void setColorStyle(int colorType) {
    // Codes other than 1 to 4 match no case and leave both the swatch and the label unchanged.
    switch (colorType) {
      //灰色
      case 4:
        mBgColorShow.setBackgroundResource(R.drawable.shape_bg_selected_gray);
        mBgColorText.setText(R.string.color_text_gray_short);
        break;
      case 1:
        mBgColorShow.setBackgroundResource(R.drawable.shape_bg_selected_blue);
        mBgColorText.setText(R.string.color_text_blue_short);
        break;
      case 2:
        mBgColorShow.setBackgroundResource(R.drawable.shape_bg_selected_red);
        mBgColorText.setText(R.string.color_text_red_short);
        break;

      case 3:
        mBgColorShow.setBackgroundResource(R.drawable.shape_bg_selected_white);
        mBgColorText.setText(R.string.color_text_white_short);
        break;
    }
  }


  /**
   * Receives the colour code picked in the dialog, the same kind of value setColorStyle takes.
   */
  public interface ColorBgCallback {

    void onColorChanged(int colorType);
  }
}
