package unnamed;

/**
 * Places the children of a container (GridLayout 1006, BoxLayout 1007,
 * LinearLayout 1008, GridArrangerLayout 1018).
 */
public interface Layout extends Persistable {
    /** Places the children of the container. */
    void layout(Component container);

    /** Turns the values given in percent of the screen into pixels, once the menu is loaded. */
    void rescale();

    /**
     * Size the container asks for when this layout places its children.
     */
    int getPreferredWidth(ContainerControl container);

    int getPreferredHeight(ContainerControl container);
}
