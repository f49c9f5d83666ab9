/*
 * Decides whether the share-for-discount offer applies and builds its button text. The constructor
 * reads the cached channel price and the user's query result once. It enables the offer only for
 * discount type 4 when the user has neither shared nor holds available premium. Callers then
 * record sharing through setShared. navigateToAppMarket opens the app's store page and runs a
 * callback a second later. Prices are integers divided by 100 for display.
 */
package com.belviren.idphoto.api.model;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belviren.idphoto.R;
import com.belviren.idphoto.api.bean.ChannelPrice;
import com.belviren.idphoto.api.bean.UserQueryResult;
import com.belviren.idphoto.utils.FloatUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.concurrent.TimeUnit;

public class ShareDiscountHelper implements Serializable {

    public final boolean isSharedEnabled;
    public final int discountPrice;
    private boolean isShared;

    public ShareDiscountHelper() {
        // Requires cached base data with a channel price to exist at construction.
        ChannelPrice channelPrice = AppBaseDataModel.getInstance().getChannelPrice();
        ChannelPrice.Discount discountItem = channelPrice.discount;
        if (discountItem != null) {
            UserQueryResult userQueryResult = UserModel.getInstance().getUserQueryResult();
            // 类型 4 为分享折扣
            isSharedEnabled = discountItem.discountTypeId == 4L
                    && !userQueryResult.isShared()
                    && !userQueryResult.isPremiumAvailable();
            // With no discount item, the offer stays disabled and the discount is 0.
            discountPrice = discountItem.discountAmount;
        } else {
            isSharedEnabled = false;
            discountPrice = 0;
        }
    }

    public CharSequence getShareButtonText(@NonNull Context context, int originPrice) {
        String priceStr;
        String shareTipText;
        // When the discount covers the whole price, the free text is shown with "0" highlighted.
        // For example, a discount of 500 against a price of 300 takes this branch.
        if (discountPrice >= originPrice) {
            shareTipText = context.getString(R.string.discount_description_free);
            priceStr="0";
        } else {
            // Otherwise the highlighted figure is discountPrice / 100 as formatted by FloatUtils,
            // the same text inserted into the description.
            priceStr= FloatUtils.format(discountPrice/100.0f);
            shareTipText = context.getString(R.string.discount_description, FloatUtils.format(discountPrice / 100.0f));
        }
        // The highlight covers only the first place where the price text appears in the localized
        // string.
        int highBegin = shareTipText.indexOf(priceStr);
        SpannableStringBuilder sb = new SpannableStringBuilder(shareTipText);
        sb.setSpan(new ForegroundColorSpan(0xFFF05656), highBegin, highBegin + priceStr.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return sb;
    }

    public boolean isShareButtonVisible(int price) {
        // The button shows only for a positive price, an enabled offer and no recorded share on
        // this helper.
        return price > 0 && isSharedEnabled && !isShared();
    }

    public boolean isShared() {
        return isShared;
    }

    public void navigateToAppMarket(@NonNull Context context, @Nullable Runnable runnable) {
        Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=" + context.getPackageName()));
        // If no app handles the market link, the method returns and the callback never runs.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            return;
        }
        // The callback runs on the main thread one second after the store is launched, not when
        // the user returns from it.
        Observable.timer(1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        if (runnable != null) { runnable.run(); }
                    }
                });
    }

    public void setShared(boolean shared) {
        isShared = shared;
    }

}
