/*
 * Judges photo-quality scores against thresholds fixed at class load, turns the verdicts into a
 * list of WarmingStr entries for display, and hands out PhotoSeg objects. The static checks supply
 * the verdicts that initAssessmentResultList turns into entries. A lazily created singleton keeps
 * one shared main PhotoSeg until cleanMainPhotoSeg drops it, while getChangePhotoSeg builds a
 * fresh one on each call.
 */
package com.example.photoseg.utils;

import androidx.annotation.NonNull;

import com.example.photoseg.PhotoSeg;
import com.belviren.idphoto.R;
import com.belviren.idphoto.base.BaseApplication;
import com.belviren.idphoto.bean.bean.WarmingStr;
import com.belviren.idphoto.bean.dm.DataManager;

import java.util.ArrayList;
import java.util.List;

public class PhotoSegUtils {

    public static final int LIGHTANDDARK_IS_OK = 1;
    public static final int LIGHTANDDARK_TOO_LOW = 2;
    public static final int LIGHTANDDARK_TOO_HIGHT = 3;

    /**
     * These thresholds are read once, when the class is initialised. Values DataManager returns
     * later do not change them for the rest of the process.
     */
    public static final int DEF_BALANCEDLIGHT = DataManager.l().o();
    public static final int DEF_LIGHTANDDARK_TOP = DataManager.l().f();
    public static final int DEF_LIGHTANDDARK_BTM = DataManager.l().e();
    public static final int DEF_CLOTHINGHIGHLIGHT = DataManager.l().g();
    public static final int DEF_HEADERADJUST = DataManager.l().m();

    /**
     * volatile makes the double-checked locking in getInstance work: another thread never sees a
     * reference to a partly constructed instance.
     */
    private static volatile PhotoSegUtils mPhotoSegUtils;

    /**
     * Shared PhotoSeg returned by getMainPhotoSeg. It is null until first requested and again
     * after cleanMainPhotoSeg.
     */
    private PhotoSeg mPhotoSeg;

    private PhotoSegUtils() {

    }

    /**
     * A score equal to the threshold passes. For example, with a threshold of 60, a score of 60 is
     * OK and 59 is not.
     */
    public static boolean balancedLightIsOk(int balancedLight) {
        return balancedLight >= DEF_BALANCEDLIGHT;
    }

    /**
     * Uses the same inclusive rule as balancedLightIsOk, against its own threshold.
     */
    public static boolean clothingHighlightIsOk(int clothingHighlight) {
        return clothingHighlight >= DEF_CLOTHINGHIGHLIGHT;
    }

    @NonNull
    public static PhotoSegUtils getInstance() {
        if (mPhotoSegUtils == null) {
            synchronized (PhotoSegUtils.class) {
                if (mPhotoSegUtils == null) {
                    mPhotoSegUtils = new PhotoSegUtils();
                }
            }
        }
        return mPhotoSegUtils;
    }

    /**
     * Also inclusive: a score exactly at DEF_HEADERADJUST passes.
     */
    public static boolean headerAdjustIsOK(int headerAdjust) {
        return headerAdjust >= DEF_HEADERADJUST;
    }

    /**
     * Always returns exactly four entries, in the order balanced light, light and darkness,
     * clothing highlight, header adjust. A failing check gives isOK false with a warning title and
     * content text; a passing one gives isOK true with only a title.
     */
    public static List<WarmingStr> initAssessmentResultList(boolean balancedLightIsOk, int lightAndDarknessIsOk, boolean clothingHighlightIsOK, boolean headerAdjustIsOK) {
        List<WarmingStr> warmingStrList = new ArrayList<>();
        if (!balancedLightIsOk) {
            WarmingStr balancedLightWarmingStr = new WarmingStr();
            balancedLightWarmingStr.isOK = false;
            balancedLightWarmingStr.warmingTextTitle = BaseApplication.getContext().getString(R.string.warming_balanced_light_title);
            balancedLightWarmingStr.warmingTextContent = BaseApplication.getContext().getString(R.string.warming_balanced_light_content);
            warmingStrList.add(balancedLightWarmingStr);
        } else {
            WarmingStr balancedLightWarmingStr = new WarmingStr();
            balancedLightWarmingStr.isOK = true;
            balancedLightWarmingStr.warmingTextTitle = BaseApplication.getContext().getString(R.string.balanced_light);
            warmingStrList.add(balancedLightWarmingStr);
        }

        // Any code other than TOO_HIGHT or TOO_LOW, including a value that lightAndDarknessIsOk
        // never produces, is shown as passing.
        if (lightAndDarknessIsOk == PhotoSegUtils.LIGHTANDDARK_TOO_HIGHT) {
            WarmingStr lightAndDarknessWarmingStr = new WarmingStr();
            lightAndDarknessWarmingStr.isOK = false;
            lightAndDarknessWarmingStr.warmingTextTitle = BaseApplication.getContext().getString(R.string.warming_light_too_hight_title);
            lightAndDarknessWarmingStr.warmingTextContent = BaseApplication.getContext().getString(R.string.warming_light_too_hight_content);
            warmingStrList.add(lightAndDarknessWarmingStr);

        } else if (lightAndDarknessIsOk == PhotoSegUtils.LIGHTANDDARK_TOO_LOW) {
            WarmingStr lightAndDarknessWarmingStr = new WarmingStr();
            lightAndDarknessWarmingStr.isOK = false;
            lightAndDarknessWarmingStr.warmingTextTitle = BaseApplication.getContext().getString(R.string.warming_light_too_low_title);
            lightAndDarknessWarmingStr.warmingTextContent = BaseApplication.getContext().getString(R.string.warming_light_too_low_content);
            warmingStrList.add(lightAndDarknessWarmingStr);

        } else {
            WarmingStr lightAndDarknessWarmingStr = new WarmingStr();
            lightAndDarknessWarmingStr.isOK = true;
            lightAndDarknessWarmingStr.warmingTextTitle = BaseApplication.getContext().getString(R.string.light_and_darkness);
            warmingStrList.add(lightAndDarknessWarmingStr);
        }

        if (!clothingHighlightIsOK) {
            WarmingStr clothingHighlightWarmingStr = new WarmingStr();
            clothingHighlightWarmingStr.isOK = false;
            clothingHighlightWarmingStr.warmingTextTitle = BaseApplication.getContext().getString(R.string.warming_cloth_no_highlight_title);
            clothingHighlightWarmingStr.warmingTextContent = BaseApplication.getContext().getString(R.string.warming_cloth_no_highlight_content);
            warmingStrList.add(clothingHighlightWarmingStr);
        } else {
            WarmingStr clothingHighlightWarmingStr = new WarmingStr();
            clothingHighlightWarmingStr.isOK = true;
            clothingHighlightWarmingStr.warmingTextTitle = BaseApplication.getContext().getString(R.string.clothing_highlight);
            warmingStrList.add(clothingHighlightWarmingStr);
        }

        if (!headerAdjustIsOK) {
            WarmingStr headerAdjustWarmingStr = new WarmingStr();
            headerAdjustWarmingStr.isOK = false;
            headerAdjustWarmingStr.warmingTextTitle = BaseApplication.getContext().getString(R.string.warming_please_adjust_header_title);
            headerAdjustWarmingStr.warmingTextContent = BaseApplication.getContext().getString(R.string.warming_please_adjust_header_content);
            warmingStrList.add(headerAdjustWarmingStr);
        } else {
            WarmingStr headerAdjustWarmingStr = new WarmingStr();
            headerAdjustWarmingStr.isOK = true;
            headerAdjustWarmingStr.warmingTextTitle = BaseApplication.getContext().getString(R.string.header_adjust);
            warmingStrList.add(headerAdjustWarmingStr);
        }
        return warmingStrList;
    }

    /**
     * Both bounds are inclusive, and the top bound is tested first. For example, with bounds 40
     * and 200: 201 gives TOO_HIGHT, 39 gives TOO_LOW, and 40 and 200 give IS_OK.
     */
    public static int lightAndDarknessIsOk(int lightAndDarkness) {
        if (lightAndDarkness > DEF_LIGHTANDDARK_TOP) {
            return LIGHTANDDARK_TOO_HIGHT;
        } else if (lightAndDarkness < DEF_LIGHTANDDARK_BTM) {
            return LIGHTANDDARK_TOO_LOW;
        } else {
            return LIGHTANDDARK_IS_OK;
        }
    }

    /**
     * Only drops the reference. The next getMainPhotoSeg call builds a new PhotoSeg.
     */
    public void cleanMainPhotoSeg() {
        if (mPhotoSeg != null) {
            mPhotoSeg = null;
        }
    }

    /**
     * Each call returns a new PhotoSeg, separate from the shared main one held in mPhotoSeg.
     */
    public PhotoSeg getChangePhotoSeg() {
        return new PhotoSeg();
    }

    @NonNull
    public PhotoSeg getMainPhotoSeg() {
        // Created on the first call, or on the first call after cleanMainPhotoSeg. Later calls
        // return the same object.
        if (mPhotoSeg == null) {
            mPhotoSeg = new PhotoSeg();
        }
        return mPhotoSeg;
    }
}
