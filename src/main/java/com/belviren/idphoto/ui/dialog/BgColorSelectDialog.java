/*
 * Dialog at the bottom of the screen with one wheel for picking a background color code. The
 * constructor inflates the layout and binds the buttons, but setColors must be called before show,
 * because show logs an error and returns while colors is null. setColors builds one tagged row per
 * code, installs the wheel adapter and listener, and sets the initial selection. From then on,
 * wheel changes update selectedColor from the row tag, and confirm hands selectedColor to the
 * callback before dismissing.
 */
package com.belviren.idphoto.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belviren.idphoto.R;
import com.belviren.idphoto.ui.widget.OnWheelChangedListener;
import com.belviren.idphoto.ui.widget.WheelView;
import com.belviren.idphoto.ui.widget.adapters.AbstractWheelAdapter;
import com.belviren.idphoto.utils.LogUtils;
import com.belviren.idphoto.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class BgColorSelectDialog extends Dialog {
    /**
     * 当前底色
     */
    private int selectedColor;
    /**
     * 颜色
     */
    private List<Integer> colors;
    /**
     * 当前颜色下标
     */
    private int currentIndex;
    /**
     * 颜色选择回调
     */
    private CurrentBgColorCallback callback;
    /**
     * 颜色列表
     */
    private List<View> colorViews;

    public BgColorSelectDialog(Context context) {
        this(context, 0);
    }

    /**
     * This guard prevents showing an empty wheel: the dialog stays hidden until setColors has
     * stored a list.
     */
    @Override
    public void show() {
        if (colors == null) {
            Log.e("BgColorSelectDialog", "请先调用initData进行数据的初始化");
            return;
        }
        super.show();
    }

    public BgColorSelectDialog(Context context, int theme) {
        super(context, theme);
        initView();
    }

    /**
     * Cancel dismisses without calling the callback. Confirm passes the current selectedColor, or
     * only logs a warning when no callback is set. Both buttons dismiss the dialog.
     */
    private void bindListeners() {
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onColorSelected(selectedColor);
                } else {
                    LogUtils.warn("BgColorSelectDialog", "请先设置CurrentBgColorCallback");
                }
                dismiss();
            }
        });
    }

    /**
     * 设置颜色,选中颜色
     */
    public void setColors(List<Integer> itemColors, int selected) {
        // Each call builds a fresh row list. Codes 1 to 4 get a matching label and swatch, and any
        // other code still gets a tagged row with the layout's default contents. containSelected
        // is true only if selected equals one of the codes 1 to 4 present in the list.
        this.colors = itemColors;
        colorViews = new ArrayList<>();
        boolean containSelected = false;
        for (Integer item : itemColors) {
            //新建一个view
            View colorView = View.inflate(getContext(), R.layout.item_bg_select_dialog, null);
            TextView colorViewName = (TextView) colorView.findViewById(R.id.text_name);
            ImageView typeImageView = (ImageView) colorView.findViewById(R.id.type_image);
            if (item.intValue() == 1) {
                if (selected == 1) {
                    containSelected = true;
                }
                colorViewName.setText(getContext().getString(R.string.color_text_blue_short));
                typeImageView.setImageResource(R.drawable.shape_rec_blue);
            } else if (item.intValue() == 2) {
                if (selected == 2) {
                    containSelected = true;
                }
                colorViewName.setText(getContext().getString(R.string.color_text_red_short));
                typeImageView.setImageResource(R.drawable.shape_rec_red);
            } else if (item.intValue() == 3) {
                if (selected == 3) {
                    containSelected = true;
                }
                colorViewName.setText(getContext().getString(R.string.color_text_white_short));
                typeImageView.setImageResource(R.drawable.shape_rec_white);
            } else if (item.intValue() == 4) {
                if (selected == 4) {
                    containSelected = true;
                }
                colorViewName.setText(getContext().getString(R.string.color_text_gradual_gray));
                typeImageView.setImageResource(R.drawable.shape_rec_gray);
            }

            colorView.setTag(item);
            colorViews.add(colorView);
        }
        BgColorSelectWheelAdapter adapter = new BgColorSelectWheelAdapter(colorViews);
        colorWheel.setViewAdapter(adapter);
        colorWheel.addChangedListener(wheelListener);
        //设置当前项
        if (containSelected) {
            for (int i = 0; i < colorViews.size(); i++) {
                final View colorInfo = colorViews.get(i);
                if (((Integer) colorInfo.getTag()).intValue() == selected) {
                    currentIndex = i;
                    LogUtils.debug("BgColorSelectDialog", "currentIndex:" + selected);
                    colorWheel.setCurrentItem(i);
                }
            }
            selectedColor = selected;
        } else {
            selectedColor = colors.get(0);
        }

    }

    /**
     * These views are assigned in initView, which the constructor calls before bindListeners uses
     * the buttons.
     */
    Button confirmButton;
    Button cancelButton;
    WheelView colorWheel;

    /**
     * The window setup matches the other bottom dialogs: transparent background, the screen's full
     * width, bottom gravity and the dialogWindowAnim animation.
     */
    private void initView() {
        View view = View.inflate(getContext(), R.layout.dialog_sliding_select, null);
        cancelButton = view.findViewById(R.id.cancel);
        confirmButton = view.findViewById(R.id.confirm);
        colorWheel = view.findViewById(R.id.select_container);

        Window window = getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setContentView(view);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        WindowManager.LayoutParams windowLayoutParams = window.getAttributes();
        windowLayoutParams.width = ScreenUtil.getInstance().getScreenWidth();
        windowLayoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(windowLayoutParams);

        // 绑定事件
        bindListeners();
    }

    public void setCallback(CurrentBgColorCallback callback) {
        this.callback = callback;
    }

    /**
     * The listener reads the tag of the row at newValue, so selectedColor always holds a color
     * code and not a row index. For example, with rows [3, 1], moving to row 1 sets selectedColor
     * to 1.
     */
    OnWheelChangedListener wheelListener = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            View view = colorViews.get(newValue);
            Integer tag = (Integer) view.getTag();
            selectedColor = tag;
        }
    };

    /**
     * newColor is one of the codes given to setColors, not a color value.
     */
    public interface CurrentBgColorCallback {
        void onColorSelected(int newColor);
    }

    /**
     * 底色适配器
     */
    class BgColorSelectWheelAdapter extends AbstractWheelAdapter {

        private List<View> views;

        public BgColorSelectWheelAdapter(List<View> views) {
            this.views = views;
        }

        /**
         * A null list counts as zero items.
         */
        @Override
        public int getItemsCount() {
            return views == null ? 0 : views.size();
        }

        /**
         * convertView is ignored and the prebuilt row is returned, so each position keeps its own
         * tagged view.
         */
        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            return views.get(index);
        }
    }

}
