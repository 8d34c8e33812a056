// A small replacement of the speech-recognition view library, written from the app's callers.
package com.github.zagum.speechrecognitionview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.SystemClock;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;
import android.util.AttributeSet;
import android.view.View;

import com.github.zagum.speechrecognitionview.adapters.RecognitionListenerAdapter;

/**
 * A row of round bars that shows a speech recognizer at work. When idle the bars are dots; after
 * play() they swing gently and grow with the loudness the recognizer reports; from the end of
 * speech until the result or an error the dots circle around the middle. The view listens to the
 * recognizer itself and passes every callback on to the listener set on it.
 */
public class RecognitionProgressView extends View implements RecognitionListener {

    // One swing of the bars, or one turn of the dots, takes this many milliseconds.
    private static final int PERIOD = 1000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();
    private RecognitionListener recognitionListener = new RecognitionListenerAdapter();

    private int[] colors = {Color.GRAY, Color.GRAY, Color.GRAY, Color.GRAY, Color.GRAY};
    private int[] barMaxHeights;
    private float circleRadius;
    private float spacing;
    private float idleAmplitude;
    private float rotationRadius;

    private boolean playing;
    private boolean rotating;
    // Loudness from 0 to 1; it fades a little each frame until the next report.
    private float level;

    public RecognitionProgressView(Context context) {
        this(context, null);
    }

    public RecognitionProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        barMaxHeights = new int[]{dp(24), dp(24), dp(24), dp(24), dp(24)};
        circleRadius = dp(4);
        spacing = dp(5);
        idleAmplitude = dp(4);
        rotationRadius = dp(10);
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /** Makes this view the recognizer's listener. */
    public void setSpeechRecognizer(SpeechRecognizer recognizer) {
        recognizer.setRecognitionListener(this);
    }

    /** The listener to which every recognizer callback is passed on. */
    public void setRecognitionListener(RecognitionListener listener) {
        recognitionListener = listener;
    }

    public void setColors(int[] colors) {
        this.colors = colors.clone();
        invalidate();
    }

    public void setBarMaxHeightsInDp(int[] heights) {
        barMaxHeights = new int[heights.length];
        for (int i = 0; i < heights.length; i++) {
            barMaxHeights[i] = dp(heights[i]);
        }
        invalidate();
    }

    public void setCircleRadiusInDp(int radius) {
        circleRadius = dp(radius);
        invalidate();
    }

    public void setSpacingInDp(int spacing) {
        this.spacing = dp(spacing);
        invalidate();
    }

    public void setIdleStateAmplitudeInDp(int amplitude) {
        idleAmplitude = dp(amplitude);
        invalidate();
    }

    public void setRotationRadiusInDp(int radius) {
        rotationRadius = dp(radius);
        invalidate();
    }

    /** Starts the animation. */
    public void play() {
        playing = true;
        rotating = false;
        level = 0;
        invalidate();
    }

    /** Back to still dots. */
    public void stop() {
        playing = false;
        rotating = false;
        level = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = colors.length;
        if (count == 0) {
            return;
        }
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        float step = 2 * circleRadius + spacing;
        float time = (float) (2 * Math.PI * (SystemClock.uptimeMillis() % PERIOD) / PERIOD);
        for (int i = 0; i < count; i++) {
            paint.setColor(colors[i]);
            if (rotating) {
                double angle = time + i * 2 * Math.PI / count;
                canvas.drawCircle(centerX + (float) (rotationRadius * Math.cos(angle)),
                        centerY + (float) (rotationRadius * Math.sin(angle)), circleRadius, paint);
                continue;
            }
            float x = centerX + (i - (count - 1) / 2f) * step;
            float height = 2 * circleRadius;
            if (playing) {
                float swing = idleAmplitude * (1 + (float) Math.sin(time + i)) / 2;
                float maxHeight = barMaxHeights.length == 0 ? height : barMaxHeights[i % barMaxHeights.length];
                height += Math.max(swing, level * Math.max(0, maxHeight - height));
            }
            bar.set(x - circleRadius, centerY - height / 2, x + circleRadius, centerY + height / 2);
            canvas.drawRoundRect(bar, circleRadius, circleRadius, paint);
        }
        if (playing) {
            level *= 0.9f;
            // Drawing stops by itself while the view is hidden, and starts again when it shows.
            postInvalidateOnAnimation();
        }
    }

    @Override
    public void onReadyForSpeech(Bundle params) {
        recognitionListener.onReadyForSpeech(params);
    }

    @Override
    public void onBeginningOfSpeech() {
        recognitionListener.onBeginningOfSpeech();
    }

    /** Makes the bars grow with the loudness, which recognizers report from about -2 to 10 dB. */
    @Override
    public void onRmsChanged(float rmsdB) {
        level = Math.max(level, Math.min(1, Math.max(0, rmsdB / 10)));
        invalidate();
        recognitionListener.onRmsChanged(rmsdB);
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
        recognitionListener.onBufferReceived(buffer);
    }

    @Override
    public void onEndOfSpeech() {
        // Goes straight to circling dots, where the library first animates the bars into the
        // circle and then rotates them.
        rotating = playing;
        invalidate();
        recognitionListener.onEndOfSpeech();
    }

    @Override
    public void onError(int error) {
        rotating = false;
        invalidate();
        recognitionListener.onError(error);
    }

    @Override
    public void onResults(Bundle results) {
        rotating = false;
        invalidate();
        recognitionListener.onResults(results);
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
        recognitionListener.onPartialResults(partialResults);
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
        recognitionListener.onEvent(eventType, params);
    }
}
