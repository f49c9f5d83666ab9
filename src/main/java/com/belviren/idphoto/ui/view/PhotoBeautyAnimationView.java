/*
 * Plays a one-shot decoration: a light strip sweeps left to right while five stars fade in and out
 * at fixed fractional positions. Each child animation shows its view on start and hides it on end
 * through VisibilityAnimationListener. Every end also calls goneIfAllEnded, which, when
 * goneAfterAnimation is set, hides the whole view once the sweep and each started star have ended.
 * playAnimation starts the sweep every time; restart decides whether the stars play along or are
 * cleared and hidden.
 */
package com.belviren.idphoto.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Interpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.belviren.idphoto.R;

import java.util.ArrayList;
import java.util.List;

public class PhotoBeautyAnimationView extends FrameLayout {

  /**
   * The two lists are index-aligned: starAnimations.get(i) belongs to starViews.get(i).
   */
  private final List<View> starViews = new ArrayList<>(5);
  private final List<Animation> starAnimations = new ArrayList<>(5);
  /**
   * When true, the view is made visible as the sweep plays and set GONE after everything ends;
   * when false, its visibility is left to the caller.
   */
  private boolean goneAfterAnimation = true;

  private View lightView;
  private Animation lightAnimation;

  /**
   * Star i sits at these fractions of the parent's width and height, for example star 0 at 25%
   * across and 70% down, drawn at 80% size.
   */
  private static final float[] xPositions = new float[]{0.25F, 0.4F, 0.5F, 0.65F, 0.8F};
  private static final float[] yPositions = new float[]{0.7F, 0.38F, 0.78F, 0.65F, 0.58F};
  private static final float[] scales = new float[]{0.8F, 0.88F, 0.9F, 0.95F, 0.75F};

  public PhotoBeautyAnimationView(@NonNull Context context) {
    super(context);
    initViews(context, null, 0);
  }

  private void createStars(@NonNull Context context) {
    final TwinkleInterpolator interpolator = new TwinkleInterpolator();
    // Five stars, matching the five entries in each position table.
    for (int i = 0; i < 5; i++) {
      final ImageView star = new ImageView(context);
      star.setImageResource(R.drawable.beauty_star);
      star.setScaleType(ImageView.ScaleType.FIT_CENTER);
      // Stars start hidden; the listener shows them only while they animate.
      star.setVisibility(INVISIBLE);

      // true shares the set's interpolator with its children, so the twinkle curve shapes the
      // alpha. The translate and scale have equal start and end values, so the curve does not
      // change them.
      final AnimationSet animation = new AnimationSet(true);
      // Fill before and after keep the position and size applied during the start offset and after
      // the end. At the end the alpha rests at 0, since the interpolator returns 0 at 1.
      animation.setFillEnabled(true);
      animation.setFillBefore(true);
      animation.setFillAfter(true);
      // Start and end coordinates match, so this only places the star, offset by fractions of the
      // parent's size from its layout position.
      TranslateAnimation position = new TranslateAnimation(
          Animation.RELATIVE_TO_PARENT, xPositions[i],
          Animation.RELATIVE_TO_PARENT, xPositions[i],
          Animation.RELATIVE_TO_PARENT, yPositions[i],
          Animation.RELATIVE_TO_PARENT, yPositions[i]
      );
      animation.addAnimation(position);
      float scale = scales[i];
      // From and to are equal, so this only holds the star at a fixed size.
      ScaleAnimation zoom = new ScaleAnimation(scale, scale, scale, scale, 0.5f, 0.5f);
      animation.addAnimation(zoom);
      // Alpha runs 0 to 1 in input terms, but through the twinkle curve it rises, holds and falls
      // back to 0.
      animation.addAnimation(new AlphaAnimation(0F, 1F));
      // Stars further right start later: star 0 waits 2000 × 0.25 × 0.8 = 400 ms and star 4 waits
      // 2000 × 0.8 × 0.8 = 1280 ms.
      animation.setStartOffset((long) (2000F * xPositions[i] * 0.8));
      animation.setDuration(1600);
      animation.setInterpolator(interpolator);
      animation.setAnimationListener(new VisibilityAnimationListener(star) {
        @Override public void onAnimationEnd(Animation anim) {
          super.onAnimationEnd(anim);
          // Any star may be the last to finish, so each star's end also checks whether the whole
          // view can go.
          goneIfAllEnded();
        }
      });

      this.starViews.add(star);
      this.starAnimations.add(animation);
      this.addView(star,
          new FrameLayout.LayoutParams(
              FrameLayout.LayoutParams.WRAP_CONTENT,
              FrameLayout.LayoutParams.WRAP_CONTENT
          )
      );
    }
  }

  public void setGoneAfterAnimation(boolean goneAfterAnimation) {
    this.goneAfterAnimation = goneAfterAnimation;
  }

  private void initViews(@NonNull Context context, AttributeSet attrs, int defStyle) {
    initLightView(context);
    createStars(context);
  }

  private void initLightView(@NonNull Context context) {
    // Inflated without a parent, so the layout root's own params are ignored; the explicit params
    // below apply instead.
    lightView = FrameLayout.inflate(context, R.layout.layout_photo_beauty_animation_light, null);
    lightView.setVisibility(INVISIBLE);
    addView(lightView, new FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.WRAP_CONTENT,
        FrameLayout.LayoutParams.MATCH_PARENT
    ));
    // X moves from one own width left of its position, off the left edge, to one parent width
    // right; Y stays at 0.
    lightAnimation = new TranslateAnimation(
        Animation.RELATIVE_TO_SELF, -1F,
        Animation.RELATIVE_TO_PARENT, 1F,
        Animation.RELATIVE_TO_PARENT, 0F,
        Animation.RELATIVE_TO_PARENT, 0F);
    lightAnimation.setDuration(2000);
    lightAnimation.setFillEnabled(true);
    lightAnimation.setFillBefore(true);
    lightAnimation.setFillAfter(true);
    lightAnimation.setAnimationListener(new VisibilityAnimationListener(lightView) {
      @Override public void onAnimationEnd(Animation animation) {
        super.onAnimationEnd(animation);
        // Removes the whole view from layout once the sweep and the stars have ended, not just the
        // light.
        goneIfAllEnded();
      }

      @Override public void onAnimationStart(Animation animation) {
        super.onAnimationStart(animation);
        // Repeats the visibility change from playAnimation at the moment the sweep actually
        // begins.
        if (goneAfterAnimation) {
          setVisibility(VISIBLE);
        }
      }
    });
  }

  private void goneIfAllEnded() {
    // Nothing is hidden until the sweep has ended, and never when goneAfterAnimation is false.
    if (!goneAfterAnimation || !lightAnimation.hasEnded()) {
      return;
    }
    for (Animation star : starAnimations) {
      // Stars that have not started do not block hiding.
      if (star.hasStarted() && !star.hasEnded()) {
        return;
      }
    }
    setVisibility(GONE);
  }

  public PhotoBeautyAnimationView(@NonNull Context context, AttributeSet attrs) {
    super(context, attrs);
    initViews(context, attrs, 0);
  }

  public PhotoBeautyAnimationView(@NonNull Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initViews(context, attrs, defStyle);
  }

  public void playAnimation(boolean restart) {
    // This must come first: an earlier run may have left the view GONE, and a GONE view draws none
    // of its children.
    if (goneAfterAnimation) {
      setVisibility(VISIBLE);
    }

    // The same Animation objects are reused on each call, and startAnimation runs them again from
    // the start.
    lightView.startAnimation(lightAnimation);
    if (restart) {
      for (int i = 0; i < starViews.size(); i++) {
        final View child = starViews.get(i);
        child.setVisibility(VISIBLE);
        child.startAnimation(starAnimations.get(i));
      }
    } else {
      // clearAnimation stops a star still running from an earlier call before GONE hides it.
      for (View child : starViews) {
        child.clearAnimation();
        child.setVisibility(GONE);
      }
    }
  }


  /**
   * Ties a view's visibility to its animation: shown while it runs, INVISIBLE after. The
   * subclasses above add the goneIfAllEnded check.
   */
  private static class VisibilityAnimationListener implements Animation.AnimationListener {
    private final View targetView;

    private VisibilityAnimationListener(@NonNull View targetView) {
      this.targetView = targetView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
      targetView.setVisibility(VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
      targetView.setVisibility(INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
  }

  /**
   * Maps progress to a plateau curve: a linear rise over 0 to 0.4, 1 from 0.4 to 0.6, then a
   * linear fall to 0 at 1. For example, 0.2 gives 0.5, 0.5 gives 1 and 0.8 gives (1 - 0.8) / 0.4 =
   * 0.5.
   */
  private static final class TwinkleInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float input) {
      // Returning 0 at and beyond both ends keeps the star fully transparent before and after its
      // twinkle.
      if (input <= 0F || input >= 1F) {
        return 0F;
      } else if (input >= 0.4F && input <= 0.6F) {
        return 1F;
      } else if (input < 0.4F) {
        return input / 0.4F;
      } else {
        return (1F - input) / (1F - 0.6F);
      }
    }
  }
}
