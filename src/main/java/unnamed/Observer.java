/*
 * Callback interface that receives a new value of type T.
 */
package unnamed;

public interface Observer<T> {
    void onChanged(T t);
}
