/*
 * Base for a list item binding that holds one BanCountState in mItem, set by subclasses through
 * setItem.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import bans.view.BanCountState;

public abstract class AbstractItemBinding extends ViewDataBinding {
  public BanCountState mItem;

  public AbstractItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(BanCountState item);
}
