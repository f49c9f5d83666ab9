/*
 * Hosts the refund form for one order: it reads the order id from the launching intent into the
 * view model, swaps the comment box's length limit for the view model's limit, seeds the reason
 * with the "please select" prompt, and keeps the title bar's right button enabled only while a
 * real reason is chosen. One callback is shared by both observable form fields, registered in
 * initViewObservable and removed in onDestroy. The right button hands submission to the view
 * model's submitRefund.
 */
package com.belviren.idphoto.ui.activity.orders.refund;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.Observable;

import com.belviren.idphoto.BR;
import com.belviren.idphoto.R;
import com.belviren.idphoto.databinding.ActivityRefundBinding;
import com.belviren.idphoto.ui.click.FinishActivityClickListener;
import com.belviren.idphoto.utils.ViewUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseActivity;

/**
 * 发起退款
 */
public class RefundActivity extends BaseActivity<ActivityRefundBinding, RefundViewModel> {

  /**
   * Shared by the reason and comment fields, so any change to either recomputes the button state,
   * although only the reason affects the result.
   */
  final Observable.OnPropertyChangedCallback propertyChangedCallback =
      new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
          updateSubmitButton();
        }
      };

  private void updateSubmitButton() {
    String reason = viewModel.uiChangeObservable.reason.get();
    // The button is off for an empty reason and for the placeholder prompt itself; after initView
    // writes the prompt, it stays disabled until the reason dialog stores a real choice.
    boolean enable = !TextUtils.isEmpty(reason)
        && !TextUtils.equals(getString(R.string.refund_please_select_reason), reason);
    binding.titleBar.setRightEnabled(enable);
  }

  @Override
  public void initParam() {
    super.initParam();
    // A missing extra yields order id 0.
    long orderId = getIntent().getLongExtra(EXTRA_ORDER_ID, 0L);
    viewModel.setOrderId(orderId);
  }

  @Override
  public void initView() {
    ViewUtils.setupWindow(this);

    binding.titleBar.setOnLeftButtonClickListener(new FinishActivityClickListener(this));
    binding.titleBar.setOnRightButtonClickListener(view -> {
      viewModel.submitRefund();
    });
    // 修改最大输入字符限制
    InputFilter[] filters = binding.editText.getFilters();
    List<InputFilter> newList = new ArrayList<>();
    // Every filter is kept in its original order and only a LengthFilter is replaced, with
    // MAX_COMMEN_LENGTH (100). If the field has no LengthFilter, the list is copied unchanged and
    // no limit is added.
    for (InputFilter filter : filters) {
      if (filter instanceof InputFilter.LengthFilter) {
        InputFilter.LengthFilter lengthFilter =
            new InputFilter.LengthFilter(RefundViewModel.MAX_COMMEN_LENGTH);
        newList.add(lengthFilter);
      } else {
        newList.add(filter);
      }
    }
    InputFilter[] result = newList.toArray(new InputFilter[0]);
    binding.editText.setFilters(result);

    //请选择退款原因
    viewModel.uiChangeObservable.reason.set(getString(R.string.refund_please_select_reason));
    //更新提交按钮状态
    updateSubmitButton();
  }

  @Override
  public void initViewObservable() {
    super.initViewObservable();
    // Without these registrations the button state would only be computed once, in initView, and
    // would not follow the reason dialog.
    viewModel.uiChangeObservable.reason.addOnPropertyChangedCallback(propertyChangedCallback);
    viewModel.uiChangeObservable.comment.addOnPropertyChangedCallback(propertyChangedCallback);
  }

  @Override
  protected void onDestroy() {
    // Removal drops the view model's references to this activity's callback, since the view model
    // holds these fields.
    viewModel.uiChangeObservable.reason.removeOnPropertyChangedCallback(propertyChangedCallback);
    viewModel.uiChangeObservable.comment.removeOnPropertyChangedCallback(propertyChangedCallback);
    super.onDestroy();
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Analytics pause and resume are paired across onPause and onResume.
    MobclickAgent.onPause(this);
  }

  @Override
  protected void onResume() {
    super.onResume();
    MobclickAgent.onResume(this);
  }

  @Override
  public int initContentView(Bundle bundle) {
    return R.layout.activity_refund;
  }

  @Override
  public int initVariableId() {
    return BR.viewModel;
  }

  /**
   * 退款页面入口
   *
   * @param context 上下文
   * @param orderId 订单ID
   */
  public static void start(@NonNull Context context, long orderId) {
    Intent intent = new Intent(context, RefundActivity.class);
    // Stored under the same key that initParam reads back.
    intent.putExtra(EXTRA_ORDER_ID, orderId);
    context.startActivity(intent);
  }

  private static final String EXTRA_ORDER_ID = "EXTRA_ORDER_ID";

}
