/*
 * Centered text view whose background is a StateListDrawable of rounded rectangles built from XML
 * attributes: a default color plus optional colors for the enabled-unpressed and pressed states.
 * Corners use one cornerRadius when it is nonzero, otherwise four separate corner radii.
 */
package com.ixvozo.android.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.vtt.aix.R;

public class RoundTextView extends AppCompatTextView {

    /**
     * The #DFDFE0 initializer is always overwritten in the constructor; without the
     * backgroundColor attribute the color becomes 0, fully transparent.
     */
    public int backgroundColor = Color.parseColor("#DFDFE0");
    /**
     * A value of 0 for enabledColor or pressedColor means no drawable is added for that state.
     */
    public int enabledColor = 0;
    public int pressedColor = 0;
    /**
     * Any nonzero cornerRadius takes precedence over the four per-corner radii.
     */
    public float cornerRadius;
    public int topLeftRadius;
    public int topRightRadius;
    public int bottomLeftRadius;
    public int bottomRightRadius;

    public RoundTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.RoundTextView);
        backgroundColor = typedArray.getColor(R.styleable.RoundTextView_backgroundColor, 0);
        cornerRadius = typedArray.getDimension(R.styleable.RoundTextView_cornerRadius, 0.0f);
        pressedColor = typedArray.getColor(R.styleable.RoundTextView_pressedColor, 0);
        enabledColor = typedArray.getColor(R.styleable.RoundTextView_enabledColor, 0);
        // getDimensionPixelOffset truncates the dimension to whole pixels, unlike getDimension
        // used for cornerRadius.
        topLeftRadius = typedArray.getDimensionPixelOffset(R.styleable.RoundTextView_topLeftRadius, 0);
        bottomLeftRadius = typedArray.getDimensionPixelOffset(R.styleable.RoundTextView_bottomLeftRadius, 0);
        topRightRadius = typedArray.getDimensionPixelOffset(R.styleable.RoundTextView_topRightRadius, 0);
        bottomRightRadius = typedArray.getDimensionPixelOffset(R.styleable.RoundTextView_bottomRightRadius, 0);
        // Recycled right after reading, so the TypedArray must not be used past this point.
        typedArray.recycle();

        setGravity(Gravity.CENTER);
        StateListDrawable stateListDrawable = new StateListDrawable();
        GradientDrawable defaultGradientDrawable = new GradientDrawable();
        defaultGradientDrawable.setColor(this.backgroundColor);
        if (this.cornerRadius == 0.0f) {
            // setCornerRadii takes x and y radius pairs in the order top-left, top-right,
            // bottom-right, bottom-left, so each corner fills two slots. Example: topLeft 8 and
            // topRight 8 with the others 0 gives [8,8,8,8,0,0,0,0].
            float[] radii = new float[8];
            radii[1] = (float) this.topLeftRadius;
            radii[0] = (float) this.topLeftRadius;
            radii[3] = (float) this.topRightRadius;
            radii[2] = (float) this.topRightRadius;
            radii[5] = (float) this.bottomRightRadius;
            radii[4] = (float) this.bottomRightRadius;
            radii[7] = (float) this.bottomLeftRadius;
            radii[6] = (float) this.bottomLeftRadius;
            defaultGradientDrawable.setCornerRadii(radii);
        } else {
            defaultGradientDrawable.setCornerRadius(this.cornerRadius);
        }
        defaultGradientDrawable.setShape(GradientDrawable.RECTANGLE);
        if (this.enabledColor != 0) {
            GradientDrawable enableGradientDrawable = new GradientDrawable();
            enableGradientDrawable.setColor(this.enabledColor);
            enableGradientDrawable.setShape(GradientDrawable.RECTANGLE);
            if (this.cornerRadius == 0.0f) {
                float[] enabledRadii = new float[8];
                enabledRadii[1] = (float) this.topLeftRadius;
                enabledRadii[0] = (float) this.topLeftRadius;
                enabledRadii[3] = (float) this.topRightRadius;
                enabledRadii[2] = (float) this.topRightRadius;
                enabledRadii[5] = (float) this.bottomRightRadius;
                enabledRadii[4] = (float) this.bottomRightRadius;
                enabledRadii[7] = (float) this.bottomLeftRadius;
                enabledRadii[6] = (float) this.bottomLeftRadius;
                enableGradientDrawable.setCornerRadii(enabledRadii);
            } else {
                enableGradientDrawable.setCornerRadius(this.cornerRadius);
            }
            // Matches only when enabled and not pressed; the minus sign marks a state that must be
            // absent.
            stateListDrawable.addState(new int[]{android.R.attr.state_enabled, -android.R.attr.state_pressed}, enableGradientDrawable);
        }
        if (this.pressedColor != 0) {
            GradientDrawable pressGradientDrawable = new GradientDrawable();
            pressGradientDrawable.setColor(this.pressedColor);
            pressGradientDrawable.setShape(GradientDrawable.RECTANGLE);
            if (this.cornerRadius == 0.0f) {
                float[] pressedRadii = new float[8];
                pressedRadii[1] = (float) this.topLeftRadius;
                pressedRadii[0] = (float) this.topLeftRadius;
                pressedRadii[3] = (float) this.topRightRadius;
                pressedRadii[2] = (float) this.topRightRadius;
                pressedRadii[5] = (float) this.bottomRightRadius;
                pressedRadii[4] = (float) this.bottomRightRadius;
                pressedRadii[7] = (float) this.bottomLeftRadius;
                pressedRadii[6] = (float) this.bottomLeftRadius;
                pressGradientDrawable.setCornerRadii(pressedRadii);
            } else {
                pressGradientDrawable.setCornerRadius(this.cornerRadius);
            }
            // Added after the enabled entry, and a StateListDrawable uses the first entry that
            // matches, so a pressed view skips the enabled entry (which requires not pressed) and
            // lands here.
            stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressGradientDrawable);
        }
        // The empty state set matches every state, so it must come last; example: a disabled,
        // unpressed view matches neither entry above and gets the default color, and with
        // enabledColor 0 an enabled unpressed view also falls here.
        stateListDrawable.addState(new int[0], defaultGradientDrawable);
        setBackgroundDrawable(stateListDrawable);
    }
}
