/*
 * Each method fetches the channel price again on every call, so its answer follows whatever price
 * AppBaseDataModel holds at that moment. A missing price, config or content makes the switches
 * report off and the text views receive null.
 */
package com.belviren.idphoto.ui.activity.aigc.promotion;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belviren.idphoto.api.bean.ChannelPrice;
import com.belviren.idphoto.api.model.AppBaseDataModel;

/**
 * Reads the AIGC promotion switches and texts from the channel's AIGC config.
 */
public class AIGCPromotionUtil {

    @Nullable
    private static ChannelPrice.AigcChannelConfig getConfig() {
        ChannelPrice channelPrice = AppBaseDataModel.getInstance().getChannelPrice();
        // Null before a channel price is available; every caller treats that as disabled.
        return channelPrice == null ? null : channelPrice.aigcChannelConfig;
    }

    /**
     * 固定入口是否开启
     */
    public static boolean isFixedEntranceActive() {
        ChannelPrice.AigcChannelConfig config = getConfig();
        return config != null && config.isFixedEntranceEnabled();
    }

    /**
     * 弹窗是否开启
     */
    public static boolean isPopUpActive() {
        ChannelPrice.AigcChannelConfig config = getConfig();
        return config != null && config.isPopUpsEnabled();
    }

    /**
     * Shows the fixed entrance's title and description.
     */
    public static void bindPromotionText(@NonNull Context context, @NonNull TextView title, @NonNull TextView desc) {
        ChannelPrice.AigcChannelConfig config = getConfig();
        ChannelPrice.AigcChannelConfigContent content = config == null ? null : config.content;
        // With no content the views are given null, which empties them rather than leaving earlier
        // text.
        title.setText(content == null ? null : content.entranceTitle);
        desc.setText(content == null ? null : content.entranceDesc);
    }

    /**
     * Shows the pop-up's title and description.
     */
    static void bindPopUpText(@NonNull TextView title, @NonNull TextView desc) {
        ChannelPrice.AigcChannelConfig config = getConfig();
        ChannelPrice.AigcChannelConfigContent content = config == null ? null : config.content;
        title.setText(content == null ? null : content.popUpsTitle);
        desc.setText(content == null ? null : content.popUpsDesc);
    }
}
