package callback;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * The text-changed listener the data binding layouts set on their edit fields: it hands each change
 * to the binding with the number the binding gave the field.
 */
public final class TextChangedHandler implements TextViewBindingAdapter.OnTextChanged {

    final TextChangedCallback mListener;
    final int mSourceId;

    public TextChangedHandler(TextChangedCallback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        mListener.onTextChanged(mSourceId, s, start, before, count);
    }

    /** Implemented by a binding: reacts to the text of the field numbered sourceId. */
    public interface TextChangedCallback {
        void onTextChanged(int sourceId, CharSequence s, int start, int before, int count);
    }
}
