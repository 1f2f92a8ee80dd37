/*
 * Type marker that makes GameObject scale its width and height from from to to.
 */
package com.project.framework.animation;

public class GLScaleAnimation extends GLAnimation
{

    public GLScaleAnimation(float from, float to, float timeDuration, int repeatCount, int scaleType) {
            super(from, to, timeDuration, repeatCount, scaleType);
           
    }

}
