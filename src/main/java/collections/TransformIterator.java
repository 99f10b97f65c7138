/*
 * Wraps another iterator and passes each element it returns through transform. hasNext and remove
 * go straight to the wrapped iterator, so a removal acts on its underlying collection.
 */
package collections;

import java.util.Iterator;

/**
 * An implementation of {@link Iterator} which transforms elements of another
 * iterator.
 */
public abstract class TransformIterator implements Iterator {
    public final Iterator delegate;

    public TransformIterator(Iterator iterator) {
        // getClass() throws NullPointerException at construction when the iterator is null.
        iterator.getClass();
        this.delegate = iterator;
    }

    @Override
    public final boolean hasNext() {
        return delegate.hasNext();
    }

    @Override
    public final Object next() {
        return transform(delegate.next());
    }

    @Override
    public final void remove() {
        delegate.remove();
    }

    public abstract Object transform(Object obj);
}
