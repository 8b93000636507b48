// Stand-in for the Cockroach crash catcher: hands every uncaught exception to the app's handler.
package com.wanjian.cockroach;

/**
 * Installs a default uncaught-exception handler that passes each uncaught exception, with its
 * thread, to the given handler instead of letting it end the process.
 */
public final class Cockroach {

    private Cockroach() {
    }

    public static void install(final ExceptionHandler handler) {
        // The library also keeps the main looper running after exceptions; this stub does not.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                handler.handlerException(thread, throwable);
            }
        });
    }

    /**
     * Receives the uncaught exceptions.
     */
    public interface ExceptionHandler {
        void handlerException(Thread thread, Throwable throwable);
    }
}
