/*
 * Stand-in for the GPU's EGL, in the package of Android's native one (EGLImpl), which Robolectric
 * does not provide (see javax.microedition.khronos.egl.EGLContext in stubs/): a device with one
 * display and the usual window configurations, which draws nothing and reports success.
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL;
import javax.microedition.khronos.opengles.GL10;

public class SoftwareEGL implements EGL10 {
    private final EGLDisplay mDisplay = new EGLDisplay() {
    };
    private EGLContext mCurrentContext = EGL_NO_CONTEXT;

    /**
     * A configuration: its colour, depth and stencil sizes in bits.
     */
    private static class Config extends EGLConfig {
        final int red, green, blue, alpha, depth, stencil;

        Config(int red, int green, int blue, int alpha, int depth, int stencil) {
            this.red = red;
            this.green = green;
            this.blue = blue;
            this.alpha = alpha;
            this.depth = depth;
            this.stencil = stencil;
        }

        int get(int attribute) {
            switch (attribute) {
                case EGL_RED_SIZE:
                    return red;
                case EGL_GREEN_SIZE:
                    return green;
                case EGL_BLUE_SIZE:
                    return blue;
                case EGL_ALPHA_SIZE:
                    return alpha;
                case EGL_DEPTH_SIZE:
                    return depth;
                case EGL_STENCIL_SIZE:
                    return stencil;
                case EGL_RENDERABLE_TYPE:
                    return 4; // EGL_OPENGL_ES2_BIT
                default:
                    return 0;
            }
        }
    }

    /**
     * The window configurations of a common phone, all able to run OpenGL ES 2.0.
     */
    private final Config[] mConfigs = {
            new Config(5, 6, 5, 0, 24, 8),
            new Config(8, 8, 8, 0, 24, 8),
            new Config(8, 8, 8, 8, 24, 8)
    };

    /**
     * The device's GL 1.0 interface: libGDX reads the version strings from it and draws through
     * GLES20. It is both a GL and a GL10 (two unrelated interfaces here, see GL10 in stubs/).
     */
    private static class DeviceGL implements GL, GL10 {
        @Override
        public String glGetString(int name) {
            switch (name) {
                case GL_VERSION:
                    return "OpenGL ES 2.0 stand-in";
                case GL_VENDOR:
                    return "stand-in";
                case GL_RENDERER:
                    return "stand-in software device";
                default:
                    return "";
            }
        }

        @Override
        public void glViewport(int x, int y, int width, int height) {
        }
    }

    private static class Context extends EGLContext {
        private final DeviceGL mGL = new DeviceGL();

        @Override
        public GL getGL() {
            return mGL;
        }
    }

    private static class Surface extends EGLSurface {
    }

    @Override
    public EGLDisplay eglGetDisplay(Object nativeDisplay) {
        return mDisplay;
    }

    @Override
    public boolean eglInitialize(EGLDisplay display, int[] majorMinor) {
        if (majorMinor != null) {
            majorMinor[0] = 1;
            majorMinor[1] = 4;
        }
        return true;
    }

    /**
     * Every configuration is offered, whatever is asked; the caller picks among them.
     */
    @Override
    public boolean eglChooseConfig(EGLDisplay display, int[] attribList, EGLConfig[] configs, int configSize, int[] numConfig) {
        int count = configs == null ? mConfigs.length : Math.min(configSize, mConfigs.length);
        if (configs != null) {
            System.arraycopy(mConfigs, 0, configs, 0, count);
        }
        numConfig[0] = count;
        return true;
    }

    @Override
    public boolean eglGetConfigAttrib(EGLDisplay display, EGLConfig config, int attribute, int[] value) {
        value[0] = ((Config) config).get(attribute);
        return true;
    }

    @Override
    public EGLContext eglCreateContext(EGLDisplay display, EGLConfig config, EGLContext shareContext, int[] attribList) {
        return new Context();
    }

    @Override
    public EGLSurface eglCreateWindowSurface(EGLDisplay display, EGLConfig config, Object nativeWindow, int[] attribList) {
        return new Surface();
    }

    @Override
    public boolean eglMakeCurrent(EGLDisplay display, EGLSurface draw, EGLSurface read, EGLContext context) {
        mCurrentContext = context;
        return true;
    }

    @Override
    public EGLContext eglGetCurrentContext() {
        return mCurrentContext;
    }

    @Override
    public boolean eglSwapBuffers(EGLDisplay display, EGLSurface surface) {
        return true;
    }

    @Override
    public boolean eglDestroyContext(EGLDisplay display, EGLContext context) {
        return true;
    }

    @Override
    public boolean eglDestroySurface(EGLDisplay display, EGLSurface surface) {
        return true;
    }

    @Override
    public int eglGetError() {
        return EGL_SUCCESS;
    }

    @Override
    public boolean eglTerminate(EGLDisplay display) {
        return true;
    }
}
