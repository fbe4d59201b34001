// Stand-in for the PiracyChecker licensing library's checker (com.github.javiersantos:piracychecker,
// not served). No licence server can be asked here, so every check and every server answer is
// refused: the callback hears dontAllow(NOT_LICENSED).
package com.github.javiersantos.licensing;

public class LibraryChecker {
    public static final int NOT_LICENSED = 0x0231;

    public interface Callback {
        void allow(int reason);

        void dontAllow(int reason);

        void applicationError(int errorCode);
    }

    /** The binder listener that carries a licence server's answer back to its checker. */
    public interface ResultListener {
        LibraryChecker getChecker();
    }

    private final Callback callback;

    public LibraryChecker(Callback callback) {
        this.callback = callback;
    }

    public synchronized void checkAccess() {
        callback.dontAllow(NOT_LICENSED);
    }

    /** A licence server's answer: refused whatever it says, since it cannot be verified here. */
    public synchronized void verify(int responseCode, String signedData, String signature) {
        callback.dontAllow(NOT_LICENSED);
    }
}
