package unnamed;

/**
 * A test that a Session runs before it lets a control's event through:
 * enterEdge when the control is entered, exitEdge when its event leaves.
 */
public interface Validator {
    boolean evaluate();
}
