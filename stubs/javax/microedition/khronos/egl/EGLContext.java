/*
 * Stand-in for the GPU's EGL: javax.microedition.khronos.egl.EGLContext of Android's framework
 * jar, whose getEGL() reaches native code (com.google.android.gles_jni.EGLImpl) that Robolectric
 * does not provide. This class comes ahead of that jar on the class path; its EGL is the software
 * device com.google.android.gles_jni.SoftwareEGL, so that libGDX's AndroidApplication.initialize()
 * and GLSurfaceView's render thread can run here. Only what those callers use.
 */
package javax.microedition.khronos.egl;

import java.util.Map;
import java.util.WeakHashMap;

import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext {
    private static final Map<ClassLoader, EGL> sEgls = new WeakHashMap<ClassLoader, EGL>();

    /**
     * The device is loaded through the thread's context class loader, which under Robolectric is
     * the sandbox's: only there does its GL object match the GL interface that the sandbox's
     * GLSurfaceView expects (javax classes such as this one come from the outer class loader).
     * Each sandbox gets its own device.
     */
    public static synchronized EGL getEGL() {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        EGL egl = sEgls.get(loader);
        if (egl == null) {
            try {
                egl = (EGL) Class.forName("com.google.android.gles_jni.SoftwareEGL", true, loader)
                        .getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            sEgls.put(loader, egl);
        }
        return egl;
    }

    public abstract GL getGL();
}
