/*
 * Collects nodes in insertion order with a running weight total, printed as a header line before
 * one line per node.
 */
package unnamed;

import java.util.Vector;

public final class WeightedList {

   public Vector items = new Vector();
   int totalWeight;

   public final void add( Node node, int weight ) {
      // Only the sum is kept; individual weights are not stored per node.
      totalWeight += weight;
      items.addElement( node );
   }

   public final String toString() {
      StringBuffer output = new StringBuffer();

      output.append( "===============" + this.totalWeight + "\n" );

      for ( int i = 0; i < this.items.size(); i++ ) {
         Object element = this.items.elementAt( i );

         output.append( element + "\n" );
      }

      return output.toString();
   }
}
