/*
 * A component that paints nothing and reports type 1003; the no-argument constructor passes -1 as
 * its id, which toString then shows.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class DummyControl extends Component {

    public DummyControl() {
        super(-1);
    }

    public DummyControl(int uniqueId_) {
        super(uniqueId_);
    }

    public final void paint(Graphics g_) {
    }

    public final String toString() {
        return "DummyControl-" + getId();
    }

    public final int getType() {
        return 1003;
    }
}
