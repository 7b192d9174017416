// Stand-in for an unnamed logging helper of the classroom media code (not served by any registry),
// under the shortened name the code uses: writes (message, tag, line number) to the Android log at
// debug (a), warning (c) or error (d) level.
package thirdpatry.a.a;

import android.util.Log;

public class e_2 {

    public static void a(String message, String tag, int line) {
        Log.d(tag, message + " (line " + line + ")");
    }

    public static void c(String message, String tag, int line) {
        Log.w(tag, message + " (line " + line + ")");
    }

    public static void d(String message, String tag, int line) {
        Log.e(tag, message + " (line " + line + ")");
    }
}
