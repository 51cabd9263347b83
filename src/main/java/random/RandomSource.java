/*
 * An abstract int generator whose Companion instance passes each call to a shared default. That
 * default is obtained once, when the class initializes, from k8.b_2.a.b(), and Default looks it up
 * on every call rather than at construction.
 */
package random;

import java.io.Serializable;

import q8.g_2;

public abstract class RandomSource {
    public static final Default Companion = new Default(null);
    private static final RandomSource defaultImpl = k8.b_2.a.b();

    public static final class Default extends RandomSource implements Serializable {
        private Default() {
        }

        /**
         * Ignores the marker argument and only reaches the private constructor.
         */
        public Default(g_2 marker) {
            this();
        }

        @Override
        public int nextInt() {
            return getDefault().nextInt();
        }

        @Override
        public int nextIntUntil(int until) {
            return getDefault().nextIntUntil(until);
        }
    }

    public static final RandomSource getDefault() {
        return defaultImpl;
    }

    public abstract int nextInt();

    public abstract int nextIntUntil(int until);
}
