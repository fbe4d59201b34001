/*
 * Concrete Glide resource whose type field switches size, resource class and cleanup between a
 * plain drawable and an animated GIF. For GIFs, recycle stops the animation, marks it recycled,
 * returns the frame bitmap to the pool, and clears the frame requests and the decoder.
 */
package drawables;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.gif.GifDrawable;

/**
 * Type 0 is a plain drawable; any other type assumes a GifDrawable, and a different
 * drawable throws ClassCastException.
 */
public class SwitchableDrawableWrapper extends DrawableWrapper {
  public final int type;

  public SwitchableDrawableWrapper(Drawable drawable, int type) {
    super(drawable);
    this.type = type;
  }

  @Override
  public int getSize() {
    switch (type) {
      case 0:
        // Estimates 4 bytes per pixel, so 100×50 gives 20000; a sizeless drawable reports -1 for
        // each side, giving 4, and a mixed -1×50 gives -200, which max raises to 1.
        return Math.max(1, 4 * drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight());
      default:
        com.bumptech.glide.load.resource.gif.GifFrameLoader state = ((GifDrawable) drawable).state.frameLoader;
        // GIF size is the decoder's byte size plus the size of the current frame.
        return state.decoder.getByteSize() + state.frameSize;
    }
  }

  @Override
  public Class getResourceClass() {
    switch (type) {
      case 0:
        return drawable.getClass();
      default:
        return GifDrawable.class;
    }
  }

  @Override
  public void recycle() {
    switch (type) {
      case 0:
        // Plain drawables hold nothing to release
        break;
      default:
        ((GifDrawable) drawable).stop();
        ((GifDrawable) drawable).recycled = true;
        com.bumptech.glide.load.resource.gif.GifFrameLoader state = ((GifDrawable) drawable).state.frameLoader;
        state.callbacks.clear();

        // The frame bitmap goes back to the pool for reuse and is nulled so it cannot be pooled
        // again.
        if (state.frameBitmap != null) {
          state.bitmapPool.put(state.frameBitmap);
          state.frameBitmap = null;
        }

        state.running = false;

        // Each of the current, next and pending frame targets is cleared through the request
        // manager and nulled; targets that were never set are skipped.
        if (state.current != null) {
          state.requestManager.clear(state.current);
          state.current = null;
        }

        if (state.next != null) {
          state.requestManager.clear(state.next);
          state.next = null;
        }

        if (state.pending != null) {
          state.requestManager.clear(state.pending);
          state.pending = null;
        }

        state.decoder.clear();
        // cleared is set last, only after the decoder has been cleared.
        state.cleared = true;
        break;
    }
  }

  @Override
  public void initialize() {
    // Type 1 prepares the GIF frame directly; every other type goes to the parent, which chooses
    // by instanceof, so a GIF stored under another non-zero type still has its frame prepared.
    switch (type) {
      default:
        super.initialize();
        break;
      case 1:
        ((GifDrawable) drawable).getFrameBitmap().prepareToDraw();
        break;
    }
  }
}
