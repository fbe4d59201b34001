package home;

/**
 * A screen of the main bottom navigation that reacts when its tab is tapped again while shown.
 */
public interface ReselectableFragment {

    void onReselected();
}
