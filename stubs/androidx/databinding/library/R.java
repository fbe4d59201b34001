package androidx.databinding.library;

/**
 * Stand-in for the resources of the data binding runtime (androidx.databinding:databinding-runtime), which is
 * not served: its one id, the view tag key under which a root view keeps its binding, is declared in the app's
 * res/values/ids.xml.
 */
public final class R {
    private R() {
    }

    public static final class id {
        public static final int dataBinding = com.fendelio.s.eltelio.R.id.dataBinding;

        private id() {
        }
    }
}
