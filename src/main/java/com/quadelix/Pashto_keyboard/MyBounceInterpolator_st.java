/*
 * Animation curve computing 1 - e^(-t/amplitude)·cos(frequency·t). It starts at 0 and swings
 * around 1 in shrinking waves.
 */
package com.quadelix.Pashto_keyboard;

import android.view.animation.Interpolator;

public class MyBounceInterpolator_st implements Interpolator {
    private double mAmplitude = 1;
    private double mFrequency = 10;

    /**
     * The field defaults are always overwritten, since this is the only constructor.
     */
    MyBounceInterpolator_st(double amplitude, double frequency) {
        mAmplitude = amplitude;
        mFrequency = frequency;
    }

    @Override
    public float getInterpolation(float time) {
        return (float) (-1 * Math.pow(Math.E, -time/ mAmplitude) *
                Math.cos(mFrequency * time) + 1);

    }
}
