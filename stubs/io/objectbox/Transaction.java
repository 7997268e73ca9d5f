// Stand-in for ObjectBox (io.objectbox, objectbox-java): its native store is not served for Arm, so this is an
// in-memory store with the members the app calls, written from their callers; nothing is kept on disk.
package io.objectbox;

/** The write a cursor belongs to; the in-memory store needs no more than its store. */
public class Transaction {
    private final BoxStore store;

    Transaction(BoxStore store) {
        this.store = store;
    }
}
