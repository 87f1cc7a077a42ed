package unnamed;

public final class StreamUtil {

    // ---- byte codec (issue 3) ----

    // ---- menus (issue 4) ----

}
