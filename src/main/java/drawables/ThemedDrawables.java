package drawables;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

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
        return DrawableUtils.getDrawable(theme != null ? new ContextThemeWrapper(themedContext, theme) : themedContext, id);
      }
    } catch (NoClassDefFoundError error) {
      // The loader is unavailable, stop trying to use it
      enabled = false;
    } catch (IllegalStateException exception) {
      // Only resources from another package are retried through ContextCompat; same-package
      // failures propagate.
      if (context.getPackageName().equals(themedContext.getPackageName())) {
        throw exception;
      }

      // The resource belongs to another package, load it through the plain context
      return ContextCompat.getDrawable(themedContext, id);
    } catch (Resources.NotFoundException e) {
      // fall back to the lookup below
    }

    // Without an explicit theme, themedContext's own theme is used.
    if (theme == null) {
      theme = themedContext.getTheme();
    }

    Resources resources = themedContext.getResources();
    return ResourcesCompat.getDrawable(resources, id, theme);
  }

}
