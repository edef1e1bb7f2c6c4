/*
 * Runs an action under a temporary SecurityManager whose checkExit throws Exit, so a System.exit
 * call unwinds as an exception instead of stopping the JVM. expectExit returns if an Exit appears
 * anywhere in the cause chain, rethrows any other runtime exception, and fails if the action
 * finishes normally. The previous manager is restored in every case.
 */
package com.galvitor.leliang.start;

import static org.junit.Assert.fail;

import java.security.Permission;

/** Turns the app's System.exit into an exception the test catches, so the JVM of the tests goes on. */
final class ExitTrap {
    static final class Exit extends SecurityException {
    }

    private ExitTrap() {
    }

    static void expectExit(Runnable action) {
        SecurityManager old = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new Exit();
            }

            // Both permission checks are empty, so exit is the only thing this manager blocks.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }
        });
        try {
            action.run();
        } catch (RuntimeException e) {
            // The cause chain is walked because the Exit may arrive wrapped inside another
            // RuntimeException.
            for (Throwable t = e; t != null; t = t.getCause()) {
                if (t instanceof Exit) {
                    return;
                }
            }
            throw e;
        } finally {
            System.setSecurityManager(old);
        }
        fail("the app did not exit");
    }
}
