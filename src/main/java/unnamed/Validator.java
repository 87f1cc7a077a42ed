package unnamed;

/**
 * A test that a Session runs before it lets a control's event through:
 * enterValidator when the control is entered, exitValidator when its event leaves.
 */
public interface Validator {
    /**
     * True lets the control's event through; false holds it back.
     */
    boolean evaluate();
}
