/*
 * A GL view whose renderer, once its surface is created, reads the vendor, renderer and version
 * strings and stores them on the LTPhoneState singleton. It draws nothing. The values only appear
 * after the view is attached and its surface exists, and they are written from the GL thread.
 */
package com.zenmelin.sdk.utils.phonestate;

import android.content.Context;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * 读取 GPU 信息（vendor、renderer、version）存入 LTPhoneState
 */
public class LTPhoneGLSurfaceView extends GLSurfaceView {

    public LTPhoneGLSurfaceView(Context context) {
        super(context);
        setRenderer(new Renderer() {
            @Override
            public void onSurfaceCreated(GL10 gl, EGLConfig config) {
                // Runs on the GL thread; because the target field is volatile, the new object
                // becomes visible to readers on other threads.
                LTPhoneState.getInstance().mGpuInfo = new LTPhoneState.GpuInfo(gl.glGetString(GL10.GL_VENDOR),
                        gl.glGetString(GL10.GL_RENDERER), gl.glGetString(GL10.GL_VERSION));
            }

            @Override
            public void onSurfaceChanged(GL10 gl, int width, int height) {
            }

            @Override
            public void onDrawFrame(GL10 gl) {
            }
        });
        // Renders only on request, so no frames are drawn after the strings are read.
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }
}
