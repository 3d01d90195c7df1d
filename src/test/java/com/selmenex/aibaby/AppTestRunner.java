package com.selmenex.aibaby;

import android.view.WindowManagerGlobal;

import com.selmenex.aibaby.backend.Backend;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part, as a phone and the app's server give it: the backend replacement runs once per JVM
 * (its classes stay outside the sandboxes), and Retrofit sees Android ("Dalvik"), so its callbacks come
 * on the main thread as on a phone.
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    /** Runs the main looper, as a phone does, until the condition holds (answers come from the backend). */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        return condition.getAsBoolean();
    }

    /** Lets every answer on its way land, as a screen that asks twice (onCreate and onResume) gets both. */
    public static void settle() throws InterruptedException {
        Backend.awaitQuiet(150);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The test's app ends in the test's sandbox (see endApp), before the reset. */
    @Override
    protected void afterTest(FrameworkMethod method, Method bootstrappedMethod) {
        try {
            bootstrappedMethod.getDeclaringClass().getClassLoader()
                    .loadClass(AppTestRunner.class.getName()).getMethod("endApp").invoke(null);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.afterTest(method, bootstrappedMethod);
    }

    /**
     * Answers still on their way land (each may ask again) until no request has run for a while, then every window
     * closes, as when the app's process ends: nothing the test left (a late answer, an SMS countdown's tick) lays out
     * a screen in the next test's start, where Robolectric has no application yet.
     */
    public static void endApp() throws InterruptedException {
        for (int i = 0, quiet = 0; i < 100 && quiet < 3; i++) {
            Thread.sleep(25);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            quiet = calling() ? 0 : quiet + 1;
        }
        WindowManagerGlobal.getInstance().closeAll(null, null, null);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** A thread other than this one runs the app's, an HTTP client's or the image loader's code (asks or answers). */
    private static boolean calling() {
        for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
            if (t.getKey() == Thread.currentThread() || t.getKey().getState() != Thread.State.RUNNABLE) {
                continue;
            }
            for (StackTraceElement frame : t.getValue()) {
                if (frame.getClassName().matches("(com\\.selmenex|com\\.lidroid|com\\.nostra13|okhttp3)\\..*")) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("com.selmenex.aibaby.backend").build();
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        Backend.start();
        super.beforeTest(sandbox, method, bootstrappedMethod);
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, sandbox.getRobolectricClassLoader());
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }
}
