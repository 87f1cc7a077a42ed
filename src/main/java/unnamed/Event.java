/*
 * Carries an event's type code and the control it targets; getType and getSource return exactly
 * what the constructor stored.
 */
package unnamed;

public final class Event {

	Component target;
    
    private int type;
        
        public Event(int type, Component target, Object extra) {
            this.target  = target;
            this.type = type;
        }
        
        public final int getType() {
            return type;
        }
         
        public final Component getSource() {
            return target;
        } 	
}
