/*
 * A RelativeLayout product card that shows a goods name, a size line and a row of colour chips.
 * setGoodsItem picks one of two chip rows by category and shows only the chips whose code appears
 * in bgClrJson.
 */
package com.belviren.idphoto.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belviren.idphoto.R;
import com.belviren.idphoto.bean.bean.Goods;

public class ItemProductView extends RelativeLayout {
    @BindView(R.id.item_title)
    TextView title;
    @BindView(R.id.item_subheading)
    TextView subheading;
    @BindView(R.id.hint_colors)
    View hintColors;
    @BindView(R.id.item_hint_blue)
    ImageView hintBlue;
    @BindView(R.id.item_hint_red)
    ImageView hintRed;
    @BindView(R.id.item_hint_white)
    ImageView hintWhite;
    @BindView(R.id.item_hint_gray)
    ImageView hintGray;
    @BindView(R.id.pose_colors)
    View poseColors;

    @BindView(R.id.item_pose_blue)
    ImageView poseBlue;
    @BindView(R.id.item_pose_black)
    ImageView poseBlack;
    @BindView(R.id.item_pose_dark_green)
    ImageView poseDarkGreen;
    @BindView(R.id.item_pose_gray)
    ImageView poseGray;
    @BindView(R.id.item_pose_white)
    ImageView poseWhite;


    public ItemProductView(Context context) {
        this(context, null);
    }

    public ItemProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.item_product_view, this);
        ButterKnife.bind(this);
    }

    public void setGoodsItem(Goods goods) {
        title.setText(goods.goodsName);
        // The string resource is formatted with photoWidth and photoHeight as its two arguments.
        subheading.setText(getContext().getString(R.string.goods_size_description, goods.photoWidth, goods.photoHeight));
        // Category 7 uses the five-chip pose row; every other category uses the four-chip hint
        // row, and the unused row is hidden with GONE. goods and its bgClrJson must be non-null,
        // as both are dereferenced.
        if (goods.categoryType == 7) {
            hintColors.setVisibility(View.GONE);
            poseColors.setVisibility(View.VISIBLE);

            // Pose codes run 0 to 4 in field order: blue, black, dark green, gray, white.
            poseBlue.setVisibility(goods.bgClrJson.contains(0) ? View.VISIBLE : View.GONE);
            poseBlack.setVisibility(goods.bgClrJson.contains(1) ? View.VISIBLE : View.GONE);
            poseDarkGreen.setVisibility(goods.bgClrJson.contains(2) ? View.VISIBLE : View.GONE);
            poseGray.setVisibility(goods.bgClrJson.contains(3) ? View.VISIBLE : View.GONE);
            poseWhite.setVisibility(goods.bgClrJson.contains(4) ? View.VISIBLE : View.GONE);
        } else {
            hintColors.setVisibility(View.VISIBLE);
            poseColors.setVisibility(View.GONE);

            // The hint row maps codes differently: 0 blue, 1 white, 2 red, 3 gray, so code 1 shows
            // white here but black in the pose row, and code 4 shows nothing here.
            hintBlue.setVisibility(goods.bgClrJson.contains(0) ? View.VISIBLE : View.GONE);
            hintRed.setVisibility(goods.bgClrJson.contains(2) ? View.VISIBLE : View.GONE);
            hintWhite.setVisibility(goods.bgClrJson.contains(1) ? View.VISIBLE : View.GONE);
            hintGray.setVisibility(goods.bgClrJson.contains(3) ? View.VISIBLE : View.GONE);
        }
    }
}
