package drawables;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import l.ThemedContext;
import l0.ResourcesHelper;

import j0.ColorResolver;
import app.functions.DrawableUtils;

public final class ThemedDrawables {
  public static volatile boolean enabled = true;

  /**
   * Loads through DrawableUtils while enabled; a NoClassDefFoundError turns that path off for
   * every later call, and lookup failures fall through to the Resources loader below.
   */
  public static Drawable loadDrawable(Context context, Context themedContext, int id, Resources.Theme theme) {
    try {
      if (enabled) {
        // A non-null theme is wrapped with themedContext so inflation uses that theme.
        return DrawableUtils.getDrawable(theme != null ? new ThemedContext(themedContext, theme) : themedContext, id);
      }
    } catch (NoClassDefFoundError error) {
      // The loader is unavailable, stop trying to use it
      enabled = false;
    } catch (IllegalStateException exception) {
      // Only resources from another package are retried through ColorResolver; same-package
      // failures propagate.
      if (context.getPackageName().equals(themedContext.getPackageName())) {
        throw exception;
      }

      // The resource belongs to another package, load it through the plain context
      Object lock = ColorResolver.lock;
      return ColorResolver.DrawableLoader.getDrawable(themedContext, id);
    } catch (Resources.NotFoundException e) {
      // fall back to the lookup below
    }

    // Without an explicit theme, themedContext's own theme is used.
    if (theme == null) {
      theme = themedContext.getTheme();
    }

    Resources resources = themedContext.getResources();
    ThreadLocal<TypedValue> typedValues = ResourcesHelper.typedValueCache;
    return ResourcesHelper.Loader.getDrawable(resources, id, theme);
  }

}
