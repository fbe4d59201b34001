package drawables;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.util.Objects;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

/**
 * Glide resource around a drawable that must not be null. get hands each caller a new instance
 * built from the drawable's constant state, so callers do not share per-instance state such as
 * bounds. It returns the stored drawable itself when there is no constant state. initialize
 * prepares the backing bitmap for drawing.
 */
public abstract class DrawableWrapper<T extends Drawable> implements Resource, Initializable {
  public final T drawable;

  public DrawableWrapper(T drawable) {
    this.drawable = Objects.requireNonNull(drawable, "Argument must not be null");
  }

  @Override
  public Object get() {
    Drawable.ConstantState constantState = drawable.getConstantState();

    if (constantState == null) {
      return drawable;
    }

    return constantState.newDrawable();
  }

  @Override
  public void initialize() {
    // Bitmap drawables prepare their bitmap and GIFs their current frame bitmap; all other
    // drawable types are left as they are.
    if (drawable instanceof BitmapDrawable) {
      ((BitmapDrawable) drawable).getBitmap().prepareToDraw();
    } else if (drawable instanceof GifDrawable) {
      ((GifDrawable) drawable).getFrameBitmap().prepareToDraw();
    }
  }
}
