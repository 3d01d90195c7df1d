package com.selmenex.aibaby;

import com.selmenex.aibaby.backend.Backend;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

import java.lang.reflect.Method;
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

    /** Answers still on their way when a test ends land before the reset, not in the next test's start. */
    @Override
    protected void finallyAfterTest(FrameworkMethod method) {
        try {
            Backend.awaitQuiet(150);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        super.finallyAfterTest(method);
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
