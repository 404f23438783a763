/*
 * Immutable linked list of context elements: each node pairs its newest element with a left
 * context holding the older ones. get and minusKey walk from this node toward the left, fold
 * visits elements oldest first, and plus folds another context into this one through
 * ContextFolder. Equality ignores order: two chains are equal when they hold the same number of
 * elements and every element here is found in the other, and equals expects the leftmost left to
 * be a single ContextElement.
 */
package unnamed;

import java.io.Serializable;

public final class ContextChain
        implements CoroutineContext, Serializable {
    public final CoroutineContext left;

    public final ContextElement element;

    /**
     * Both arguments are null-checked through getClass, which throws NullPointerException on null,
     * before being stored.
     */
    public ContextChain(final ContextElement element, final CoroutineContext left) {
        super();
        left.getClass();
        element.getClass();
        this.left = left;
        this.element = element;
        return;
    }

    /**
     * If this node's element answers the key, the node is dropped and left is returned; if nothing
     * to the left changes, this same instance is returned without allocating; if the left
     * collapses to NoContext, the lone element stands in for a one-element chain.
     */
    @Override
    public final CoroutineContext minusKey(final ContextKey key) {
        key.getClass();
        final ContextElement found = element.get(key);
        final CoroutineContext coroutinecontext = left;
        if (found != null) {
            return coroutinecontext;
        }
        final CoroutineContext reduced = coroutinecontext.minusKey(key);
        if (reduced == coroutinecontext) {
            return this;
        }
        if (reduced == NoContext.INSTANCE) {
            return element;
        }
        // Otherwise a new node wraps the same element around the reduced left. Example: removing
        // B's key from C over (B over A) gives C.get null, left.minusKey returns A, so the result
        // is a new node of C over A.
        return new ContextChain(element,
                reduced);
    }

    @Override
    public final boolean equals(final Object object) {
        ContextChain current = this;
        if (this != object) {
            if (object instanceof ContextChain) {
                final ContextChain other = (ContextChain) object;
                // Both counts start at 2 because the innermost node holds two elements, its own
                // and its non-chain left; each further chain node on the left adds one, so C over
                // (B over A) counts 3.
                int thisSize = 2;
                ContextChain otherCursor = other;
                int otherSize = 2;
                while (true) {
                    final CoroutineContext otherLeft = otherCursor.left;
                    if (otherLeft instanceof ContextChain) {
                        otherCursor = (ContextChain) otherLeft;
                    } else {
                        otherCursor = null;
                    }
                    if (otherCursor == null) {
                        ContextChain thisCursor = this;
                        while (true) {
                            final CoroutineContext thisLeft = thisCursor.left;
                            if (thisLeft instanceof ContextChain) {
                                thisCursor = (ContextChain) thisLeft;
                            } else {
                                thisCursor = null;
                            }
                            if (thisCursor == null) {
                                // Sizes must match first, otherwise a chain holding only some of
                                // the other's elements would pass the lookup test below.
                                if (otherSize == thisSize) {
                                    // same length: every element of this chain must be found in the other
                                    boolean containsAll;
                                    // Walks this chain newest to oldest, looking each element up
                                    // in the other by its key, so element order in either chain
                                    // does not matter; the non-chain leftmost left is cast to
                                    // ContextElement and checked last.
                                    while (true) {
                                        final ContextElement currentElement = current.element;
                                        if (!Checks.areEqual(other.get(currentElement.getKey()), currentElement)) {
                                            containsAll = false;
                                            break;
                                        }
                                        final CoroutineContext currentLeft = current.left;
                                        if (!(currentLeft instanceof ContextChain)) {
                                            currentLeft.getClass();
                                            final ContextElement last = (ContextElement) currentLeft;
                                            containsAll = Checks.areEqual(other.get(last.getKey()), last);
                                            break;
                                        }
                                        current = (ContextChain) currentLeft;
                                    }
                                    if (containsAll) {
                                        return true;
                                    }
                                    return false;
                                }
                                return false;
                            }
                            thisSize++;
                        }
                    }
                    otherSize++;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Recursively sums the element hashes through left, so the value does not depend on
        // element order, in line with equals.
        final int hashCode = this.left.hashCode();
        return this.element.hashCode() + hashCode;
    }

    @Override
    public final Object fold(final Object obj, final SuspendFunction pair) {
        // Left is folded first, so the operation sees elements oldest first and this node's
        // element last.
        return (pair).invoke(left.fold(obj, pair),
                element);
    }

    @Override
    public final CoroutineContext plus(final CoroutineContext coroutinecontext) {
        coroutinecontext.getClass();
        // Adding the empty context returns this unchanged; otherwise each element of the argument
        // is folded into this chain by ContextFolder mode 1, starting from this.
        if (coroutinecontext == NoContext.INSTANCE) {
            return this;
        }
        return (CoroutineContext) coroutinecontext.fold(
                this, new ContextFolder(1));
    }

    @Override
    public final String toString() {
        final StringBuilder stringbuilder = new StringBuilder("[");
        // Folding from an empty string with ContextFolder mode 0 builds the text of the elements,
        // which is then wrapped in brackets.
        stringbuilder.append((String) fold("", new ContextFolder(0)));
        stringbuilder.append("]");
        return stringbuilder.toString();
    }

    @Override
    public final ContextElement get(final ContextKey key) {
        ContextChain current = this;
        key.getClass();
        // Iterates instead of recursing, so a long chain does not deepen the stack; the newest
        // element that answers the key wins, and the final non-chain left answers for itself.
        while (true) {
            final ContextElement found = current.element.get(key);
            if (found != null) {
                return found;
            }
            final CoroutineContext coroutinecontext = current.left;
            if (!(coroutinecontext instanceof ContextChain)) {
                return coroutinecontext.get(
                        key);
            }
            current = (ContextChain) coroutinecontext;
        }
    }
}
