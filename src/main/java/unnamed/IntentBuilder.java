/*
 * Builder contract: set a URI, flags and extras, then build a Payload.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

public interface IntentBuilder {
    Payload build();

    void setExtras(Bundle bundle);

    void setFlags(int flags);

    void setUri(Uri uri);
}
