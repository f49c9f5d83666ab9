package com.belviren.idphoto.ui.activity.main.category;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.belviren.idphoto.R;
import com.belviren.idphoto.api.bean.CustomProduct;
import com.belviren.idphoto.ui.activity.photo.guide.PhotoGuideActivity;
import com.belviren.idphoto.utils.ToastUtils;

import me.goldze.mvvmhabit.base.BaseViewModel;

/**
 * Backs the custom size page: the unit (1 pixels, 2 millimetres), the typed width and height, and
 * confirm, which needs both sizes and opens the photo guide with a custom product of that size.
 */
public class CustomizeSizeFragmentViewModel extends BaseViewModel {
    public final ObservableInt unitType = new ObservableInt(1);
    public final ObservableBoolean pixelSelected = new ObservableBoolean(true);
    public final ObservableBoolean mmVisible = new ObservableBoolean(false);
    public final ObservableField<Integer> widthValue = new ObservableField<>();
    public final ObservableField<Integer> heightValue = new ObservableField<>();

    public CustomizeSizeFragmentViewModel(@NonNull Application application) {
        super(application);
    }

    public void selectUnit(int unit) {
        unitType.set(unit);
        pixelSelected.set(unit == 1);
        mmVisible.set(unit == 2);
    }

    public void confirm() {
        Integer width = widthValue.get();
        Integer height = heightValue.get();
        if (width == null || height == null) {
            ToastUtils.showShortToast(R.string.customize_size_required);
            return;
        }
        boolean isPx = unitType.get() == 1;
        String unit = getApplication().getString(isPx ? R.string.px : R.string.mm);
        int mmWidth = isPx ? pxToMm(width) : width;
        int mmHeight = isPx ? pxToMm(height) : height;
        int pxWidth = isPx ? width : mmToPx(width);
        int pxHeight = isPx ? height : mmToPx(height);
        String name = getApplication().getString(R.string.customize_size_product_name, width, height, unit);
        // CustomProduct hands its four sizes on to Product as mm width, mm height, px width, px height.
        PhotoGuideActivity.start(context, new CustomProduct(name, isPx, mmWidth, mmHeight, pxWidth, pxHeight));
    }

    private static int mmToPx(int mm) {
        return Math.round(mm * CustomProduct.DPI / 25.4f);
    }

    private static int pxToMm(int px) {
        return Math.round(px * 25.4f / CustomProduct.DPI);
    }
}
