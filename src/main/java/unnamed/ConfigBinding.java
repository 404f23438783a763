/*
 * Runtime-retained annotation holding one androidx Lifecycle event, readable through reflection.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ConfigBinding {
    androidx.lifecycle.Lifecycle.Event value();
}
