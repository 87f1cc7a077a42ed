package unnamed;

/**
 * A session keeps track of enabled buttons.
 * when a button is pressed, it enqueues a action event to the session.
 * A Session dispatches the event if it is valid based on the validators.
 */
public final class Session {

    // privates...
    /**
     * The command queue.
     */
    private ObjectQueue queue = new ObjectQueue();
    /**
     * Busy flag.
     */
    private boolean busy = false;
    /**
     * The current button being processed.
     */
    private Component current;
    /**
     * Flag indicating if currently a button is in exclusive mode.
     */
    private boolean locked = false;
    /**
     * Session active flag.
     */
    private boolean active = false;
    /**
     * Internal counter to keep track of event evaluations.
     */
    private int processedCount;

    /**
     * Singleton; obtain it through getInstance.
     */
    private Session() {
    }

    public final boolean isActive() {
        return active;
    }

    /**
     * Returns the current button object.
     *
     * @return the current button object.
     */
    public final Component getCurrent() {
        return current;
    }

    /**
     * current, locked and processedCount are left as they are; the next enqueue overwrites them.
     */
    public final void reset() {
        busy = false;
        queue.clear();
        active = false;
        Menu.locked = false;
    }

    private static Session instance;

    public static Session getInstance() {
        if (instance == null) {
            instance = new Session();
        }
        return instance;
    }

    /**
     * Flag that indicates if the session is dispatching
     * enqueued action messages.
     *
     * @return busy if the session is still processing an event.
     */
    public final boolean isBusy() {
        return busy;
    }

    /**
     * Processes the commands in the queue once the exit validators of the
     * container pass.
     *
     * @param container_ container whose validators are checked.
     */
    public final void dispatchContainer(ContainerControl container_) {
        // An empty queue leaves every flag unchanged.
        if (queue.getSize() > 0) {
            active = true;

            // Holds dispatch for repeatCount calls. With a count of 3, the calls where
            // processedCount is 0, 1 and 2 return early, and the fourth call goes on.
            if (current.getRepeatCount() > 0) {
                if (processedCount++ < current.getRepeatCount()) {
                    return;
                }
            }

            // Set once dispatch starts, even if the validators below fail. Only reset clears it.
            busy = true;

            // If validation fails, the queue is kept and checked again on the next call.
            if (checkExitValidators(container_)) {

                // check if the trigger are passes.
                while (queue.getSize() > 0) {
                    Event e_ = (Event) queue.dequeue();
                    if (e_.target != null) {
                        if (e_.target.getListener() != null) {
                            e_.target.getListener().onEvent(e_);
                        }
                    }
                }
                Menu.locked = false;
            }
        }
    }

    /**
     * Events from disabled targets are dropped. The most recently enqueued target becomes current
     * and decides the lock state and the repeat count.
     */
    public final void enqueue(Event e_) {
        if (e_.target.isEventEnabled()) {
            queue.enqueue(e_);
            locked = e_.target.isModal();
            current = e_.target;
            processedCount = 0;
        }
    }

    public final boolean isLocked() {
        return locked;
    }

    /**
     * The container's own validator runs first, but its result only counts after every descendant
     * has passed. Any failing descendant returns false at once.
     */
    public final boolean checkEnterValidators(ContainerControl container_) {
        boolean validControl_ = true;
        if (container_.enterValidator != null) {
            validControl_ = container_.enterValidator.evaluate();
        }

        for (int i = 0; i < container_.getChildCount(); i++) {
            Component child_ = container_.getChild(i);

            if (child_ instanceof ContainerControl) {
                if (!checkEnterValidators((ContainerControl) child_)) {
                    // short-circuit
                    return false;
                }
            } else {
                if (child_.enterValidator != null) {
                    if (!child_.enterValidator.evaluate()) {
                        // short-circuit
                        return false;
                    }
                }
            }
        }
        return validControl_;
    }

    /**
     * Returns the result of the validation of the child components associated
     * with this panel.
     *
     * @return <code>true</code> if all buttons are valid.
     */
    private boolean checkExitValidators(ContainerControl container_) {
        // While a modal button is current, the first child with its id decides the result by its
        // own exit validator alone, and a missing validator counts as a pass. A nested container
        // that passes also returns true. If no match is found, every validator is checked below.
        if (locked) { // some button is in focus.
            // check the chain.
            for (int idx_ = 0; idx_ < container_.getChildCount(); ++idx_) {
                Component child_ = container_.getChild(idx_);
                if (child_.getId() == current.getId()) {
                    if (child_.exitValidator != null) {
                        return child_.exitValidator.evaluate();
                    } else {
                        return true;
                    }
                } else if ((child_ instanceof ContainerControl)) {
                    if (checkExitValidators((ContainerControl) child_)) {
                        return true;
                    }
                }
            }
        }
        boolean validControl_ = true;
        if (container_.exitValidator != null) {
            validControl_ = container_.exitValidator.evaluate();
        }

        for (int i = 0; i < container_.getChildCount(); i++) {
            Component child_ = container_.getChild(i);

            if (child_ instanceof ContainerControl) {
                if (!checkExitValidators((ContainerControl) child_)) {
                    // short-circuit
                    return false;
                }
            } else {
                if (child_.exitValidator != null) {
                    if (!child_.exitValidator.evaluate()) {
                        // short-circuit
                        return false;
                    }
                }
            }
        }
        return validControl_;
    }
}
