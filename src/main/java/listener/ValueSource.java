package listener;

/**
 * Source of Snapshot events, delivered to each registered Listener through onEvent.
 */
public interface ValueSource<T> {

    void addListener(Listener<T> listener);

    public interface Listener<T> {

        void onEvent(Snapshot<T> snapshot);
    }
}
