/*
 * Stand-in for the GPU's OpenGL ES 1.0 interface: javax.microedition.khronos.opengles.GL10 of
 * Android's framework jar extends GL. Robolectric always loads GL inside its sandbox, but GL10,
 * like all javax classes, from the outer class loader, which would then load a second GL and
 * break the class loader constraint that GLSurfaceView's render thread sets up. This GL10 extends
 * nothing. Only what libGDX calls on it (its GL ES 2.0 calls go through android.opengl.GLES20).
 */
package javax.microedition.khronos.opengles;

public interface GL10 {
    int GL_VENDOR = 0x1F00;
    int GL_RENDERER = 0x1F01;
    int GL_VERSION = 0x1F02;

    String glGetString(int name);

    void glViewport(int x, int y, int width, int height);
}
