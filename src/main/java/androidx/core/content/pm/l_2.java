package androidx.core.content.pm;

/**
 * Called before each shortcut is built; there is nothing to prepare.
 */
public class l_2 {
    public static void a() {
    }
}
