/*
 * Walks the values of the table's growable array by slot index. Removal overwrites the current
 * slot with the DELETED marker and flags the array as holding garbage instead of shifting
 * elements.
 */
package unnamed;

import java.util.Iterator;

public final class TableIterator
    implements Iterator, ResettableIterator {

    public final ArrayOwner table;
    public int index;
    public boolean canRemove;

    public TableIterator(final ArrayOwner table) {
        this.table = table;
        // Starts before the first slot so that the first next() reads slot 0.
        this.index = -1;
    }

    @Override
    public final boolean hasNext() {
        return this.index + 1 < ((GrowableArray) table.items).size();
    }

    @Override
    public final Object next() {
        if (!this.hasNext()) {
            UnreachableHelper.fail();
            return null;
        }
        canRemove = true;
        return (TableEntry) ((GrowableArray) table.items).valueAt(++index);
    }

    @Override
    public final void remove() {
        // remove() is allowed once per next(); canRemove is cleared again after each removal.
        if (!canRemove) {
            ErrorUtils.fail("You must call next() before you can remove an element");
            return;
        }


        final GrowableArray array = (GrowableArray) table.items;
        ((TableEntry) array.valueAt(index)).parent = null;

        // mark the slot as deleted
        final int position = index;
        final Object[] values = array.values;
        final Object current = values[position];
        final Object deleted = EmptyMarker.DELETED;
        // Only the first deletion of a slot sets the garbage flag.
        if (current != deleted) {
            values[position] = deleted;
            array.garbage = true;
        }

        // Steps back one so that the following next() reads this position again.
        --index;
        canRemove = false;

    }
}
