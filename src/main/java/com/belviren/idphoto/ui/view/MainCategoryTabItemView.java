/*
 * Shows one tab item made of a label and an indicator bar, plus an integer id the caller attaches
 * for its own use. setActive switches between the highlighted look, with the main text colour and
 * the indicator shown, and the idle look, with a fixed grey and the indicator hidden. All three
 * constructors inflate the same layout and bind the fields, except in the layout editor.
 */
package com.belviren.idphoto.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belviren.idphoto.R;

public class MainCategoryTabItemView extends FrameLayout {

  @BindView(R.id.tab_label)
  TextView tabLabel;
  @BindView(R.id.tab_indicator)
  View tabIndicator;

  private int tabId;

  public MainCategoryTabItemView(@NonNull Context context) {
    super(context);
    initView(context);
  }

  public MainCategoryTabItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  public MainCategoryTabItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  private void initView(@NonNull Context context) {
    View.inflate(context, R.layout.layout_main_category_tab_item, this);
    // In edit mode the fields stay null, so setActive and setLabel would throw there.
    if (isInEditMode()) {
      return;
    }
    ButterKnife.bind(this);

  }

  public int getTabId() {
    return tabId;
  }

  public void setTabId(int tabId) {
    this.tabId = tabId;
  }

  public void setActive(boolean active) {

    if (active) {
      int bdBlue = getResources().getColor(R.color.main_text_color);
      tabLabel.setTextColor(bdBlue);
      tabIndicator.setVisibility(View.VISIBLE);
    } else {
      tabLabel.setTextColor(0xFF686363);
      // INVISIBLE rather than GONE keeps the indicator's space, so the label does not move when a
      // tab changes state.
      tabIndicator.setVisibility(View.INVISIBLE);
    }
  }

  public void setLabel(String label) {
    tabLabel.setText(label);
  }
}
