/*
 * Disposable that, under the buffer's lock, empties its own slot in a SharedBuffer, but only while
 * the index is at or past the head and the slot still holds this object; it then asks the buffer
 * to clean its tail.
 */
package unnamed;

public final class SlotCanceller implements DisposableAction {
    public final SharedBuffer buffer;
    public final long index;
    public final Object element;
    public final PendingContinuation continuation;

    public SlotCanceller(SharedBuffer buffer, long index, Object item, PendingContinuation co) {
        this.buffer = buffer;
        this.index = index;
        this.element = item;
        this.continuation = co;
    }

    @Override
    public final void dispose() {
        synchronized (this.buffer) {
            if (index >= this.buffer.headIndex()) {
                var arr = this.buffer.slots;
                arr.getClass();
                long index = this.index;
                int length = arr.length;
                // Masking by length minus one requires a power-of-two array length; example: index
                // 10 with length 8 maps to slot 2. The identity check leaves a slot alone once
                // another entry occupies it.
                if (arr[((int) index) & (length - 1)] == this) {
                    SlotArrays.set( arr, index, SlotArrays.EMPTY );
                    buffer.cleanupTail();
                }
            }
        }
    }
}
