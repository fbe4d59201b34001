/*
 * Base binding for one suggestion row. It keeps the name TextView and holds a Suggestion in
 * mSuggestion, set by subclasses through setSuggestion.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fendelio.s.eltelio.location.model.Suggestion;

public abstract class AbstractSuggestionBinding extends ViewDataBinding {
  public Suggestion mSuggestion;

  public final TextView nameLabel;

  public AbstractSuggestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameLabel = nameLabel;
  }

  public abstract void setSuggestion(Suggestion suggestion);
}
