package unnamed;

import androidx.lifecycle.Observer;

/**
 * Receives LiveData values: the library's Observer under this name.
 */
public interface g80 extends Observer {
}
