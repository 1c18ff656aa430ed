package org.msevideo.mediastream;

/** Stand-in for the msevideo SIP/media stack (a renamed liblinphone 3.x JNI, served by no registry): the stack's logger; writes to logcat (an exception among the arguments goes with its trace). */
public class Log {
    private static final String TAG = "msevideo";

    public static void d(Object... objects) {
        android.util.Log.d(TAG, text(objects), error(objects));
    }

    public static void i(Object... objects) {
        android.util.Log.i(TAG, text(objects), error(objects));
    }

    public static void w(Object... objects) {
        android.util.Log.w(TAG, text(objects), error(objects));
    }

    public static void e(Object... objects) {
        android.util.Log.e(TAG, text(objects), error(objects));
    }

    private static String text(Object[] objects) {
        StringBuilder sb = new StringBuilder();
        for (Object o : objects) {
            if (!(o instanceof Throwable)) {
                sb.append(sb.length() > 0 ? " " : "").append(o);
            }
        }
        return sb.toString();
    }

    private static Throwable error(Object[] objects) {
        for (Object o : objects) {
            if (o instanceof Throwable) {
                return (Throwable) o;
            }
        }
        return null;
    }
}
