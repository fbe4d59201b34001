package callback;

import android.widget.SeekBar;

import androidx.databinding.adapters.SeekBarBindingAdapter;

/**
 * The progress listener the data binding layouts set on their seek bars: it hands each change to the
 * binding with the number the binding gave the seek bar.
 */
public final class ProgressChangedHandler implements SeekBarBindingAdapter.OnProgressChanged {

    final ProgressChangedCallback mListener;
    final int mSourceId;

    public ProgressChangedHandler(ProgressChangedCallback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        mListener.onProgressChanged(mSourceId, seekBar, progress, fromUser);
    }

    /** Implemented by a binding: reacts to the progress of the seek bar numbered sourceId. */
    public interface ProgressChangedCallback {
        void onProgressChanged(int sourceId, SeekBar seekBar, int progress, boolean fromUser);
    }
}
