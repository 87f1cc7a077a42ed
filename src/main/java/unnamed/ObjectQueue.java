/*
 * A first-in, first-out queue of linked nodes: enqueue appends at the tail, dequeue takes from the
 * head.
 */
package unnamed;

public final class ObjectQueue {
  
  private int size;
  private ListNode head = null;
  private ListNode tail = null;

  private boolean isEmpty() {
    // Emptiness is judged by head alone.
    if(this.head == null) {
      return true;
    } else {
      return false;
    }
  }

  public final int getSize() {
    return this.size;
  }

  public final void enqueue(Object value) {
    ListNode node = new ListNode(this);
    ListNode.setValue(node, value);
    if(this.isEmpty()) {
      this.head = node;
      this.tail = node;
    } else {
      ListNode.setNext(this.tail, node);
      this.tail = node;
    }

    ++this.size;
  }

  public final Object dequeue() {
    if(this.isEmpty()) {
      // Dequeue on an empty queue throws rather than returning null.
      throw new RuntimeException("Queue underflow");
    } else {
      Object value = ListNode.getValue(this.head);
      this.head = ListNode.getNext(this.head);
      --this.size;
      // Clearing tail once the last node leaves keeps the next enqueue from linking onto a stale
      // node.
      if(this.isEmpty()) {
        this.tail = null;
      }

      return value;
    }
  }

  public final void clear() {
    this.head = null;
    this.tail = null;
    this.size = 0;
  }
}
