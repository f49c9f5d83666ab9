/*
 * Describes one selectable pose as a gender plus three drawable resource ids: a large preview, a
 * list thumbnail and a camera frame. Two fixed arrays of five options each hold the female and
 * male sets that PoseOptionViewModel loads. Equality and hashing compare all four fields, so list
 * rows and the current selection are matched by value, and Serializable lets an option be written
 * into a bundle or intent.
 */
package com.belviren.idphoto.ui.activity.pose.poseoption;

import androidx.annotation.DrawableRes;

import com.belviren.idphoto.R;

import java.io.Serializable;

public class PoseOption implements Serializable {

    /**
     * Fixed serialization id; changing it makes previously serialized options fail to deserialize.
     */
    private static final long serialVersionUID = 41L;

    /**
     * Gender codes; 0, the initial selectedGender in PoseOptionViewModel, matches neither.
     */
    public static final int GENDER_FEMALE = 1;
    public static final int GENDER_MALE = 2;

    public final int gender;
    public final int bigImageResId;
    public final int optionImageResId;
    public final int frameImageResId;

    public PoseOption(int gender, @DrawableRes int bigImageResId, @DrawableRes int optionImageResId, @DrawableRes int frameImageResId) {
        this.gender = gender;
        this.bigImageResId = bigImageResId;
        this.optionImageResId = optionImageResId;
        this.frameImageResId = frameImageResId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires an exact class match, so a subclass instance never equals a PoseOption.
        if (obj == null || PoseOption.class != obj.getClass()) {
            return false;
        }
        PoseOption option = (PoseOption) obj;
        if (gender != option.gender) {
            return false;
        }
        if (bigImageResId != option.bigImageResId) {
            return false;
        }
        if (optionImageResId != option.optionImageResId) {
            return false;
        }
        return frameImageResId == option.frameImageResId;
    }

    @Override
    public int hashCode() {
        // A 31-multiplier fold over the four fields, consistent with equals; e.g. gender 1 and ids
        // 2, 3 and 4 give ((31*1+2)*31+3)*31+4 = 31810. Overflow simply wraps, which still gives a
        // consistent hash.
        int i = gender;
        return (31 *
                (31 *
                        (31 * i
                                + bigImageResId)
                        + optionImageResId)
                + frameImageResId);
    }

    /**
     * Order matters: setGoods selects index 0, and setGender marks the first row selected and the
     * last row focused.
     */
    public static final PoseOption[] FEMALE_POSE_OPTIONS = new PoseOption[]{
            new PoseOption(GENDER_FEMALE, R.drawable.pick_pose_female_1, R.drawable.pick_pose_option_female_1, R.drawable.pose_camera_frame_female_1),
            new PoseOption(GENDER_FEMALE, R.drawable.pick_pose_female_2, R.drawable.pick_pose_option_female_2, R.drawable.pose_camera_frame_female_2),
            new PoseOption(GENDER_FEMALE, R.drawable.pick_pose_female_3, R.drawable.pick_pose_option_female_3, R.drawable.pose_camera_frame_female_3),
            new PoseOption(GENDER_FEMALE, R.drawable.pick_pose_female_4, R.drawable.pick_pose_option_female_4, R.drawable.pose_camera_frame_female_4),
            new PoseOption(GENDER_FEMALE, R.drawable.pick_pose_female_5, R.drawable.pick_pose_option_female_5, R.drawable.pose_camera_frame_female_5),
    };

    public static final PoseOption[] MALE_POSE_OPTIONS = new PoseOption[]{
            new PoseOption(GENDER_MALE, R.drawable.pick_pose_male_1, R.drawable.pick_pose_option_male_1, R.drawable.pose_camera_frame_male_1),
            new PoseOption(GENDER_MALE, R.drawable.pick_pose_male_2, R.drawable.pick_pose_option_male_2, R.drawable.pose_camera_frame_male_2),
            new PoseOption(GENDER_MALE, R.drawable.pick_pose_male_3, R.drawable.pick_pose_option_male_3, R.drawable.pose_camera_frame_male_3),
            new PoseOption(GENDER_MALE, R.drawable.pick_pose_male_4, R.drawable.pick_pose_option_male_4, R.drawable.pose_camera_frame_male_4),
            new PoseOption(GENDER_MALE, R.drawable.pick_pose_male_5, R.drawable.pick_pose_option_male_5, R.drawable.pose_camera_frame_male_5),
    };

}
