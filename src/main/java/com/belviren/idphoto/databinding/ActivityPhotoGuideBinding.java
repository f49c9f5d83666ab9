/*
 * Holds final references to twenty-three views of a guide screen, including a ViewPager with a
 * ViewPagerIndicator, background choice views and product title texts, plus a protected view model
 * field. A subclass supplies every view through the constructor, which stores each one once. There
 * are no included bindings, so no setContainedBinding calls are made.
 */
package com.belviren.idphoto.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.belviren.idphoto.ui.activity.photo.guide.PhotoGuideViewModel;
import com.belviren.idphoto.ui.view.TitleBarView;
import com.lwj.widget.viewpagerindicator.ViewPagerIndicator;

public abstract class ActivityPhotoGuideBinding extends ViewDataBinding {

    @NonNull
    public final TitleBarView titleBar;
    @NonNull
    public final LinearLayout btnCustomSize;
    /**
     * ibBackground0 is a LinearLayout, while ibBackground1 to ibBackground3 are ImageView. Code
     * that handles the four alike cannot cast the first one to ImageView.
     */
    @NonNull
    public final LinearLayout ibBackground0;
    @NonNull
    public final ConstraintLayout mainLayout;
    /**
     * This ViewPager and the indicator below are stored separately. Linking them is left to code
     * outside this class.
     */
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final LinearLayout pagerContainer;
    /**
     * Named tabLayout but typed ViewPagerIndicator, not a Material TabLayout.
     */
    @NonNull
    public final ViewPagerIndicator tabLayout;
    @NonNull
    public final FrameLayout productColors;
    @NonNull
    public final ImageView ibBackground1;
    @NonNull
    public final LinearLayout productColorsContainer;
    @NonNull
    public final ImageView ibBackground2;
    @NonNull
    public final ImageView ibBackground3;
    /**
     * productBackgroundSpecial is a fourth ImageView beside ibBackground1 to ibBackground3, held
     * in its own field.
     */
    @NonNull
    public final ImageView productBackgroundSpecial;
    @NonNull
    public final LinearLayout titleLayout;
    @NonNull
    public final TextView tvGuideDetail;
    @NonNull
    public final TextView subTitle;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView productName;
    @NonNull
    public final LinearLayout productType;
    @NonNull
    public final TextView titleEnd;
    @NonNull
    public final TextView productTypeText;
    @NonNull
    public final View systemNaviBarFix;
    @NonNull
    public final View systemStatusBarFix;

    /**
     * Unlike the other bindings here, this field is named viewModel without the m prefix, so a
     * subclass setter has to assign this.viewModel.
     */
    @Bindable
    protected PhotoGuideViewModel viewModel;

    /**
     * Order matters. tvGuideDetail, subTitle, title, productName, titleEnd and productTypeText are
     * all TextView, and ibBackground1, ibBackground2, ibBackground3 and productBackgroundSpecial
     * are all ImageView. A swap within either group compiles but binds the wrong view.
     */
    protected ActivityPhotoGuideBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TitleBarView titleBar
        , LinearLayout btnCustomSize
        , LinearLayout ibBackground0
        , ConstraintLayout mainLayout
        , ViewPager viewPager
        , LinearLayout pagerContainer
        , ViewPagerIndicator tabLayout
        , FrameLayout productColors
        , ImageView ibBackground1
        , LinearLayout productColorsContainer
        , ImageView ibBackground2
        , ImageView ibBackground3
        , ImageView productBackgroundSpecial
        , LinearLayout titleLayout
        , TextView tvGuideDetail
        , TextView subTitle
        , TextView title
        , TextView productName
        , LinearLayout productType
        , TextView titleEnd
        , TextView productTypeText
        , View systemNaviBarFix
        , View systemStatusBarFix
    ) {
        // Passes the observable-field count on before storing the views.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.btnCustomSize = btnCustomSize;
        this.ibBackground0 = ibBackground0;
        this.mainLayout = mainLayout;
        this.viewPager = viewPager;
        this.pagerContainer = pagerContainer;
        this.tabLayout = tabLayout;
        this.productColors = productColors;
        this.ibBackground1 = ibBackground1;
        this.productColorsContainer = productColorsContainer;
        this.ibBackground2 = ibBackground2;
        this.ibBackground3 = ibBackground3;
        this.productBackgroundSpecial = productBackgroundSpecial;
        this.titleLayout = titleLayout;
        this.tvGuideDetail = tvGuideDetail;
        this.subTitle = subTitle;
        this.title = title;
        this.productName = productName;
        this.productType = productType;
        this.titleEnd = titleEnd;
        this.productTypeText = productTypeText;
        this.systemNaviBarFix = systemNaviBarFix;
        this.systemStatusBarFix = systemStatusBarFix;
    }
}
