package collections;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

/**
 * A {@link Set} base class with a faster bulk removal.
 */
public abstract class SetView extends AbstractSet {

    /**
     * Removes every element of the given collection from this set. A
     * {@link CheckoutCartEntity} is replaced by its element set first.
     */
    @Override
    public boolean removeAll(Collection collection) {
        // getClass() throws NullPointerException on a null argument before any element is removed.
        collection.getClass();
        if (collection instanceof CheckoutCartEntity) {
            collection = ((CheckoutCartEntity) collection).asSet();
        }
        // Loop over the argument when it is not a Set or is no larger than this set; otherwise
        // loop over this set and ask the argument whether it contains each element.
        if (!(collection instanceof Set) || collection.size() <= size()) {
            // if the other set is a reasonable size, iterate over it
            boolean z = false;
            Iterator it = collection.iterator();
            while (it.hasNext()) {
                // If the argument holds the same element twice, the second remove returns false,
                // and the OR keeps an earlier true.
                z |= remove(it.next());
            }
            return z;
        } else {
            // otherwise, just iterate over this set and remove each member
            // that appears in the other set
            Iterator it = iterator();
            collection.getClass();
            boolean z = false;
            while (it.hasNext()) {
                if (collection.contains(it.next())) {
                    // Removing through the iterator lets this set shrink while it is being walked;
                    // this set's iterator must support remove.
                    it.remove();
                    z = true;
                }
            }
            return z;
        }
    }

    /**
     * Rejects a null collection before delegating to {@link AbstractSet#retainAll}.
     */
    @Override
    public boolean retainAll(Collection collection) {
        collection.getClass();
        return super.retainAll(collection);
    }
}
