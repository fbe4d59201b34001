package adapters;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.TextViewCompat;

/**
 * The app's own binding adapters: the view setters its data binding layouts call from
 * executeBindings (sizes and margins in pixels, drawables by resource id, 0 meaning none).
 */
public final class BindingAdapters {

    /** Alpha of a view whose feature is not available. */
    private static final float DIMMED_ALPHA = 0.3f;

    private BindingAdapters() {
    }

    /** Greys a view out while its feature is unavailable. */
    public static void setDimmed(View view, boolean dimmed) {
        view.setAlpha(dimmed ? DIMMED_ALPHA : 1f);
    }

    /** Shows a drawable resource, or nothing for 0. */
    public static void setImageRes(ImageView view, int drawableRes) {
        if (drawableRes == 0) {
            view.setImageDrawable(null);
        } else {
            view.setImageResource(drawableRes);
        }
    }

    /** Puts drawables at the start and end of a text, tinted with tint unless it is 0. */
    public static void setTintedDrawables(TextView view, int startRes, int endRes, int tint) {
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(startRes, 0, endRes, 0);
        if (tint != 0) {
            TextViewCompat.setCompoundDrawableTintList(view, ColorStateList.valueOf(tint));
        }
    }

    /** Sets a text with a drawable tinted in color after it. */
    public static void setTextWithIcon(TextView view, CharSequence text, Drawable icon, int color) {
        view.setText(text);
        Drawable end = null;
        if (icon != null) {
            end = DrawableCompat.wrap(icon.mutate());
            DrawableCompat.setTint(end, color);
        }
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, end, null);
    }

    public static void setWidth(View view, float width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = Math.round(width);
        view.setLayoutParams(params);
    }

    public static void setHeight(View view, float height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = Math.round(height);
        view.setLayoutParams(params);
    }

    public static void setMargins(View view, float start, float top, float end, float bottom) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
            margins.setMarginStart(Math.round(start));
            margins.topMargin = Math.round(top);
            margins.setMarginEnd(Math.round(end));
            margins.bottomMargin = Math.round(bottom);
            view.setLayoutParams(margins);
        }
    }

    public static void setPadding(View view, float start, float top, float end, float bottom) {
        view.setPaddingRelative(Math.round(start), Math.round(top), Math.round(end), Math.round(bottom));
    }

    /** Shows a progress bar while visible is true, and hides it otherwise. */
    public static void setProgressVisible(View progress, boolean visible) {
        if (progress instanceof ContentLoadingProgressBar) {
            if (visible) {
                ((ContentLoadingProgressBar) progress).show();
            } else {
                ((ContentLoadingProgressBar) progress).hide();
            }
        } else {
            progress.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
