// Stand-in for a styleable RadialPickerLayout, which the served betterpickers 3.1.0 does not have: the
// served radial time picker with a theme taken from a BetterPickersDialogs style, and one item (hours
// or minutes) set at a time.
package com.codetroopers.betterpickers.radialtimepicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

public class StyleableRadialPickerLayout extends RadialPickerLayout {
    public static final int HOUR_INDEX = 0;
    public static final int MINUTE_INDEX = 1;

    public StyleableRadialPickerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Applies the BetterPickersDialogs colours to the circle, the numbers, the hand and the AM/PM circles. */
    public void setTheme(TypedArray themeColors) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof CircleView) {
                ((CircleView) child).setTheme(themeColors);
            } else if (child instanceof RadialTextsView) {
                ((RadialTextsView) child).setTheme(themeColors);
            } else if (child instanceof RadialSelectorView) {
                ((RadialSelectorView) child).setTheme(themeColors);
            } else if (child instanceof AmPmCirclesView) {
                ((AmPmCirclesView) child).setTheme(themeColors);
            }
        }
    }

    /** Sets the hours (index 0) or the minutes (index 1), keeping the other. */
    public void setValueForItem(int index, int value) {
        if (index == HOUR_INDEX) {
            setTime(value, getMinutes());
        } else if (index == MINUTE_INDEX) {
            setTime(getHours(), value);
        }
    }
}
