/*
 * Gives empty bodies for the progress and start-tracking callbacks; onStopTrackingTouch stays
 * abstract, so every subclass must implement it.
 */
package com.belviren.idphoto.base.simpleimp;

import android.widget.SeekBar;

/**
 * 方便使用抽象类来实现接口时，不必实现所有方法
 */
public abstract class SimpleImpSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }
}
