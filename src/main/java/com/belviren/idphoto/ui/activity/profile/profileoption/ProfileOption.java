/*
 * Fixed catalogue of profile styles, with five per gender. Each bundles a gender code and three
 * drawable ids: a big image, the option image that ProfileOptionItemViewModel loads as the list
 * thumbnail, and a camera frame image. Instances are immutable and Serializable, so they can go
 * into an Intent or Bundle. Equality compares all four fields, so a deserialized copy still equals
 * its array entry although it is a different instance.
 */
package com.belviren.idphoto.ui.activity.profile.profileoption;

import androidx.annotation.DrawableRes;

import com.belviren.idphoto.R;

import java.io.Serializable;

public class ProfileOption implements Serializable {
    /**
     * A fixed id keeps previously serialized instances readable as long as the class shape stays
     * compatible.
     */
    private static final long serialVersionUID = 41L;

    /**
     * These codes are matched in ProfileOptionViewModel.setGender; any other value there produces
     * an empty list.
     */
    public static final int GENDER_FEMALE = 1;
    public static final int GENDER_MALE = 2;

    public final int gender;
    public final int bigImageResId;
    public final int optionImageResId;
    public final int frameImageResId;

    /**
     * Order matters: setGender marks index 0 as selected and may auto-pick it, and it marks the
     * last entry as focused.
     */
    public static final ProfileOption[] FEMALE_PROFILE_OPTIONS = new ProfileOption[]{
            new ProfileOption(GENDER_FEMALE, R.drawable.pick_profile_female_1, R.drawable.pick_profile_option_female_1, R.drawable.profile_camera_frame_female_1),
            new ProfileOption(GENDER_FEMALE, R.drawable.pick_profile_female_2, R.drawable.pick_profile_option_female_2, R.drawable.profile_camera_frame_female_2),
            new ProfileOption(GENDER_FEMALE, R.drawable.pick_profile_female_3, R.drawable.pick_profile_option_female_3, R.drawable.profile_camera_frame_female_3),
            new ProfileOption(GENDER_FEMALE, R.drawable.pick_profile_female_4, R.drawable.pick_profile_option_female_4, R.drawable.profile_camera_frame_female_4),
            new ProfileOption(GENDER_FEMALE, R.drawable.pick_profile_female_5, R.drawable.pick_profile_option_female_5, R.drawable.profile_camera_frame_female_5),
    };

    public static final ProfileOption[] MALE_PROFILE_OPTIONS = new ProfileOption[]{
            new ProfileOption(GENDER_MALE, R.drawable.pick_profile_male_1, R.drawable.pick_profile_option_male_1, R.drawable.profile_camera_frame_male_1),
            new ProfileOption(GENDER_MALE, R.drawable.pick_profile_male_2, R.drawable.pick_profile_option_male_2, R.drawable.profile_camera_frame_male_2),
            new ProfileOption(GENDER_MALE, R.drawable.pick_profile_male_3, R.drawable.pick_profile_option_male_3, R.drawable.profile_camera_frame_male_3),
            new ProfileOption(GENDER_MALE, R.drawable.pick_profile_male_4, R.drawable.pick_profile_option_male_4, R.drawable.profile_camera_frame_male_4),
            new ProfileOption(GENDER_MALE, R.drawable.pick_profile_male_5, R.drawable.pick_profile_option_male_5, R.drawable.profile_camera_frame_male_5),
    };

    /**
     * No argument is validated; gender is not checked against the two constants.
     */
    public ProfileOption(int gender, @DrawableRes int bigImageResId,
                         @DrawableRes int optionImageResId,
                         @DrawableRes int frameImageResId) {
        this.gender = gender;
        this.bigImageResId = bigImageResId;
        this.optionImageResId = optionImageResId;
        this.frameImageResId = frameImageResId;
    }


    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // getClass is compared rather than using instanceof, so an instance of a subclass never
        // equals a ProfileOption.
        if (obj == null || ProfileOption.class != obj.getClass()) return false;
        ProfileOption option = (ProfileOption) obj;
        if (this.gender != option.gender) return false;
        if (this.bigImageResId != option.bigImageResId) return false;
        if (this.optionImageResId != option.optionImageResId) return false;
        return this.frameImageResId == option.frameImageResId;
    }

    @Override
    public int hashCode() {
        // Combines the same four fields as equals, with the usual factor of 31. For example,
        // gender 2 with ids 10, 20 and 30 gives 2, then 72, 2252 and 69842; with real resource ids
        // the product overflows and wraps, which keeps equal objects with equal hashes.
        int result = gender;
        result = 31 * result + bigImageResId;
        result = 31 * result + optionImageResId;
        result = 31 * result + frameImageResId;
        return result;
    }
}
