/*
 * Holds two lookup routines. One is a binary search over a sorted, newline-separated byte list for
 * the entry equal to a dot-joined label sequence. The other is a lock-free walk along a linked
 * list of indexed segments that appends segments by compare-and-swap when the list is too short.
 * CLOSED is the sentinel found in a next link, and findSegment returns it on reaching one.
 */
package unnamed;

import sun.misc.Unsafe;

public abstract class SegmentUtils {
    public static final ClosedSignal closed = new ClosedSignal("CLOSED", (byte) 1);

    // Binary search over newline-separated entries, comparing them with the dot-joined labels
    public static String findMatch(ByteSource bytes, ByteSource[] labels, int firstLabel) {
        int high = bytes.size();
        int low = 0;
        while (low < high) {
            int lineBreak;
            // The midpoint backs up to the preceding newline, or to -1 at the start, so start is
            // the first byte of a whole entry.
            for (lineBreak = (low + high) / 2; lineBreak > -1 && bytes.getByte(lineBreak) != 10; lineBreak--) {
            }
            int start = lineBreak + 1;
            int offset = 1;
            int end;
            // The scan begins one byte past start, so entries are non-empty, and it needs every
            // entry, the last one included, to end in a newline.
            while (true) {
                end = start + offset;
                if (bytes.getByte(end) == 10) {
                    break;
                }
                offset++;
            }
            int lineLength = end - start;
            int labelIndex = firstLabel;
            boolean expectDot = false;
            int labelByteIndex = 0;
            int lineByteIndex = 0;
            int compareResult;
            while (true) {
                int labelByte;
                if (expectDot) {
                    labelByte = 46;
                    expectDot = false;
                } else {
                    // Labels compare as if joined by dots, so b and c read as b.c. The -1 set with
                    // expectDot becomes 0 once the dot has been compared.
                    labelByte = labels[labelIndex].getByte(labelByteIndex) & 0xff;
                }
                int lineByte = bytes.getByte(start + lineByteIndex) & 0xff;
                compareResult = labelByte - lineByte;
                if (compareResult != 0) {
                    break;
                }
                lineByteIndex++;
                labelByteIndex++;
                if (lineByteIndex == lineLength) {
                    break;
                }
                if (labels[labelIndex].size() != labelByteIndex) {
                    continue;
                }
                if (labelIndex == labels.length - 1) {
                    break;
                }
                labelIndex++;
                labelByteIndex = -1;
                expectDot = true;
            }
            // Positive means the labels sort after this entry, so the search moves past its
            // newline; negative falls through to search before it.
            if (compareResult >= 0) {
                if (compareResult > 0) {
                    low = end + 1;
                    continue;
                }
                // With every compared byte equal, the remaining lengths decide: more label bytes
                // sort later, fewer sort earlier, and equal lengths are an exact match returned as
                // UTF-8.
                int lineBytesLeft = lineLength - lineByteIndex;
                int labelBytesLeft = labels[labelIndex].size() - labelByteIndex;
                labelIndex++;
                int length = labels.length;
                for (; labelIndex < length; labelIndex++) {
                    labelBytesLeft += labels[labelIndex].size();
                }
                if (labelBytesLeft >= lineBytesLeft) {
                    if (labelBytesLeft <= lineBytesLeft) {
                        return bytes.substring(start, lineLength + start).decode(CharsetConstants.UTF_8);
                    }
                    low = end + 1;
                    continue;
                }
            }
            high = lineBreak;
        }
        return null;
    }

    public static final Object findSegment(SegmentNode start, long index, SegmentFactory factory) {
        while (true) {
            SegmentNode current = start;
            while (true) {
                // A live segment whose index reaches the target is returned; dead ones are stepped
                // over.
                if (current.index >= index && !current.isDead()) {
                    return current;
                }
                Object next = UnsafeAccess.UNSAFE.getObjectVolatile(current, NodeBase.NEXT_OFFSET);
                ClosedSignal closedSignal = SegmentUtils.closed;
                // Reaching CLOSED ends the walk, and the caller gets the signal instead of a
                // segment.
                if (next == closedSignal) {
                    return closedSignal;
                }
                start = (SegmentNode) next;
                if (start != null) {
                    break;
                }
                // At the tail, a segment with the next index is offered. If another thread links
                // one first, the CAS retries only while next is still null, then the walk follows
                // the winner and drops this one.
                SegmentNode created = (SegmentNode) factory.createNewObject(current.index + 1L, current);
                Unsafe unsafe;
                long nextOffset;
                do {
                    unsafe = UnsafeAccess.UNSAFE;
                    nextOffset = NodeBase.NEXT_OFFSET;
                    if (unsafe.compareAndSwapObject(current, nextOffset, null, created)) {
                        // A tail that died before the link is cleaned up only now that it has a
                        // successor.
                        if (current.isDead()) {
                            current.cleanup();
                        }
                        current = created;
                        break;
                    }
                } while (unsafe.getObjectVolatile(current, nextOffset) == null);
            }
        }
    }
}
