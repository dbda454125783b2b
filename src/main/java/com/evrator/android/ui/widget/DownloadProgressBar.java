/*
 * Rounded action button of the game detail page that doubles as a download progress bar. In button
 * mode it is filled with its color and shows its text in white. In progress mode it shows an
 * outline, fills the part of it that is done, eased toward each new progress value by
 * ProgressInterpolationListener, and shows a turning arc; the fill and outline pulse through
 * ColorAlphaUpdateListener and the arc turns through ProgressUpdateListener. The mode, progress and
 * text survive a saved instance state through SavedState.
 */
package com.evrator.android.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.evrator.android.R;

public class DownloadProgressBar extends View {
    private static final int MODE_BUTTON = 0;
    private static final int MODE_PROGRESS = 1;

    int color;
    final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private final RectF arcBounds = new RectF();
    /**
     * Percent drawn now and percent set last; the first follows the second.
     */
    float currentProgress;
    float targetProgress;
    float progressAngle;
    float sweepAngle;
    private int mode = MODE_BUTTON;
    private CharSequence currentText = "";
    private final ValueAnimator progressAnimator = ValueAnimator.ofFloat(0f, 1f);
    private final ValueAnimator alphaAnimator = ValueAnimator.ofInt(128, 255);
    private final ValueAnimator angleAnimator = ValueAnimator.ofFloat(0f, 360f);

    public DownloadProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        color = ContextCompat.getColor(context, R.color.theme);
        fillPaint.setColor(color);
        strokePaint.setColor(color);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics()));
        progressAnimator.setDuration(300);
        progressAnimator.addUpdateListener(new ProgressInterpolationListener(this));
        alphaAnimator.setDuration(800);
        alphaAnimator.setRepeatMode(ValueAnimator.REVERSE);
        alphaAnimator.setRepeatCount(ValueAnimator.INFINITE);
        alphaAnimator.addUpdateListener(new ColorAlphaUpdateListener(this, alphaAnimator));
        angleAnimator.setDuration(1600);
        angleAnimator.setInterpolator(new LinearInterpolator());
        angleAnimator.setRepeatCount(ValueAnimator.INFINITE);
        angleAnimator.addUpdateListener(new ProgressUpdateListener(this));
    }

    /**
     * Fill alpha for a pulse value; the fill stays light so the text over it can be read.
     */
    final int fillAlpha(int alpha) {
        return alpha / 3;
    }

    /**
     * Outline alpha for a pulse value.
     */
    final int strokeAlpha(int alpha) {
        return alpha;
    }

    public void setCurrentText(CharSequence text) {
        currentText = text;
        invalidate();
    }

    public void setCurrentText(int resId) {
        setCurrentText(getContext().getText(resId));
    }

    /**
     * Shows the text followed by the percent, e.g. "Downloading 25%".
     */
    public void setProgressText(String text, long progress) {
        setCurrentText(text + " " + progress + "%");
    }

    public void setProgress(long progress) {
        targetProgress = progress;
        progressAnimator.cancel();
        progressAnimator.start();
    }

    public void showButtonMode() {
        mode = MODE_BUTTON;
        alphaAnimator.cancel();
        angleAnimator.cancel();
        fillPaint.setColor(color);
        strokePaint.setColor(color);
        invalidate();
    }

    public void showProgressMode() {
        if (mode != MODE_PROGRESS) {
            mode = MODE_PROGRESS;
            alphaAnimator.start();
            angleAnimator.start();
        }
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        progressAnimator.cancel();
        alphaAnimator.cancel();
        angleAnimator.cancel();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = strokePaint.getStrokeWidth() / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        float radius = bounds.height() / 2;
        if (mode == MODE_BUTTON) {
            canvas.drawRoundRect(bounds, radius, radius, fillPaint);
            textPaint.setColor(Color.WHITE);
        } else {
            canvas.save();
            canvas.clipRect(bounds.left, bounds.top, bounds.left + bounds.width() * currentProgress / 100f, bounds.bottom);
            canvas.drawRoundRect(bounds, radius, radius, fillPaint);
            canvas.restore();
            canvas.drawRoundRect(bounds, radius, radius, strokePaint);
            arcBounds.set(bounds.left + radius / 2, bounds.centerY() - radius / 2, bounds.left + radius * 1.5f,
                    bounds.centerY() + radius / 2);
            canvas.drawArc(arcBounds, progressAngle, sweepAngle, false, strokePaint);
            textPaint.setColor(color);
        }
        float baseline = bounds.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(currentText, 0, currentText.length(), bounds.centerX(), baseline, textPaint);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.mode = mode;
        state.progress = targetProgress;
        state.text = currentText.toString();
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        SavedState saved = (SavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        currentProgress = saved.progress;
        targetProgress = saved.progress;
        currentText = saved.text;
        if (saved.mode == MODE_PROGRESS) {
            showProgressMode();
        } else {
            showButtonMode();
        }
    }

    /**
     * The bar's mode, progress and text in a saved instance state.
     */
    public static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();
        int mode;
        float progress;
        String text;

        SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel source) {
            super(source);
            mode = source.readInt();
            progress = source.readFloat();
            text = source.readString();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(mode);
            out.writeFloat(progress);
            out.writeString(text);
        }
    }
}
