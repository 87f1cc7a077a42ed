/*
 * Abstract subclass of BaseComponent that declares no fields or methods of its own.
 */
package unnamed;

public abstract class BaseComponent2 extends BaseComponent {
}
