package androidx.core.content.pm;

import android.content.Context;
import android.content.pm.ShortcutInfo;

/**
 * Starts a launcher shortcut with the given id.
 */
public class k_2 {
    public static ShortcutInfo.Builder a(Context context, String id) {
        return new ShortcutInfo.Builder(context, id);
    }
}
