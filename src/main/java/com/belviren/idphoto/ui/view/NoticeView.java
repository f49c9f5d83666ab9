/*
 * Shows one notice text. After each setNoticeContent, it polls on the text view's queue until a
 * layout exists, then reads the last line's ellipsis count and stops.
 */
package com.belviren.idphoto.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belviren.idphoto.R;

public class NoticeView extends LinearLayout {

  @BindView(R.id.notice_content_tv)
  TextView noticeContentTv;

  public NoticeView(Context context) {
    this(context, null);
  }

  public NoticeView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    // Outside this branch noticeContentTv stays null, so setNoticeContent would throw in the
    // editor.
    if (!isInEditMode()) {
      initView();
    }
  }

  private void initView() {
    final View view = View.inflate(getContext(), R.layout.view_notice, this);
    // Binding against the inflated view works because inflating with this view as root returns
    // this view.
    ButterKnife.bind(view);
  }

  public void setNoticeContent(String content) {
    noticeContentTv.setText(content);
    postLayoutCheck();
  }

  // Checks every 200 ms until the text layout is available.
  private void postLayoutCheck() {
    noticeContentTv.postDelayed(new Runnable() {
      @Override
      public void run() {
        if (!checkLayoutReady()) {
          postLayoutCheck();
        }
      }
    }, 200);
  }

  private boolean checkLayoutReady() {
    if (noticeContentTv.getLayout() != null) {
      // Once a layout exists, the line count is at least 1, so the index passed here is not
      // negative.
      noticeContentTv.getLayout().getEllipsisCount(noticeContentTv.getLineCount() - 1);
      noticeContentTv.getLayout().getEllipsisCount(noticeContentTv.getLineCount() - 1);
      return true;
    }
    return false;
  }
}
