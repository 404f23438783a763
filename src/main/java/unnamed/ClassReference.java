/*
 * Wraps a Java Class object for code that asks for a class reference. Equality and hash code both
 * go through Checks.getJavaObjectType, so two references are equal exactly when that call gives
 * equal classes for them. A static initializer runs once when the class loads and pairs each
 * listed function interface with its list position.
 */
package unnamed;

import java.util.ArrayList;

public final class ClassReference implements ClassProvider, ClassifierInfo, ClassContainer {
    public final Class jClass;

    // Maps each function interface to its arity.
    static {
        Iterable classes = ListFactory.listOf(new Class[]{Supplier.class, Invokable.class, SuspendFunction.class, ThreeArgCallback.class, ContinuationHolder.class, Function5.class, Function6.class, Function7.class, Function8.class, Function9.class, Function10.class, Function11.class, Function12.class, Function13.class, Function14.class, Function15.class, Function16.class, Function17.class, Function18.class, Function19.class, Function20.class, Function21.class, Function22.class});
        ArrayList arrayList = new ArrayList(CollectionUtils2.collectionSizeOrDefault(classes));
        int i = 0;
        for (Object obj : classes) {
            int i2 = i + 1;
            // The counter can only turn negative if it wrapped past Integer.MAX_VALUE. That case
            // goes to ListFactory.throwIndexOverflow, and throw null ends the branch.
            if (i < 0) {
                ListFactory.throwIndexOverflow();
                throw null;
            }
            // The list position becomes the value: Supplier gets 0, Invokable 1, and Function22
            // 22.
            arrayList.add(new AppEntry((Class) obj, Integer.valueOf(i)));
            i = i2;
        }
        CollectionUtils.toMap(arrayList);
    }

    public ClassReference(Class cls) {
        this.jClass = cls;
    }

    @Override
    public final Class getTargetClass() {
        return this.jClass;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        return other instanceof ClassReference ? Checks.getJavaObjectType(this).equals(Checks.getJavaObjectType((ClassReference) other)) : false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return Checks.getJavaObjectType(this).hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        // The fixed suffix marks the text as a plain wrapper around the Java class.
        return this.jClass.toString() + " (Kotlin reflection is not available)";
    }
}
