/*
 * Declares accessors for a clip, its flags, its source and a ContentInfo.
 */
package unnamed;

import android.content.ClipData;
import android.view.ContentInfo;

public interface ContentPayload {
    ClipData getClip();

    int getFlags();

    ContentInfo getContentInfo();

    int getSource();
}
