/*
 * Value type naming a view, a method and a value, with equality, hash and text all built from
 * those three.
 */
package unnamed;

public final class ViewBindingAction {
    public final String value;
    public final String viewName;
    public final String method;

    public ViewBindingAction(String viewName, String method, String value) {
        // A null viewName or value throws NullPointerException here; method is not checked.
        viewName.getClass();
        value.getClass();
        this.viewName = viewName;
        this.method = method;
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || ((obj instanceof ViewBindingAction) && Checks.areEqual(this.viewName, ((ViewBindingAction) obj).viewName) && this.method.equals(((ViewBindingAction) obj).method) && Checks.areEqual(this.value, ((ViewBindingAction) obj).value));
    }

    @Override
    public final int hashCode() {
        // The hash mixes the viewName hash times 31 with method through
        // ViewUtil.combineHashString, then adds the value hash.
        return this.value.hashCode() + ViewUtil.combineHashString(this.viewName.hashCode() * 31, 31, this.method);
    }

    @Override
    public final String toString() {
        return Strings.endBuilder(Strings.startBuilder("Action(viewName=", this.viewName, ", method=", this.method, ", value="), this.value, ")");
    }
}
