/*
 * Singly linked node holding one value and a next link, read and written only through static
 * helpers that take the node as their first argument.
 */
package unnamed;

final class ListNode {
   private Object value;
   private ListNode next;

   static Object getValue(ListNode node) {
      return node.value;
   }

   private ListNode(ObjectQueue queue, byte unused) {
   }

   ListNode(ObjectQueue queue) {
      this(queue, (byte)0);
   }

   /**
    * Returns the assigned value, not the node, so assignment can be used inside an expression.
    */
   static Object setValue(ListNode node, Object value) {
      node.value = value;
      return value;
   }

   static ListNode setNext(ListNode node, ListNode next) {
      node.next = next;
      return next;
   }

   static ListNode getNext(ListNode node) {
      return node.next;
   }
}
