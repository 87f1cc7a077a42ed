/*
 * Receives events through a single onEvent callback that takes an Event.
 */
package unnamed;

public interface MessageListener {
    void onEvent(Event msg);
}
