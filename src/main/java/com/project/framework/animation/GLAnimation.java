/*
 * Holds the settings shared by every animation: start and end values, duration, repeat count and
 * mode, scale type and a start delay. GameObject reads these on each update.
 */
package com.project.framework.animation;

public abstract class GLAnimation 
{

    public static final int INFINITE=-1,RESTART=1,REVERSE=2;
    
    public static final int SCALE_BOTH=1,SCALE_WIDTH_ONLY=2,SCALE_HEIGHT_ONLY=3;
    
   public float from,to,timeDuration;
    
    public int repeatMode,repeatCount,scaleType;
    /**
     * Seconds GameObject waits after startAnimation before it advances this animation.
     */
    public float startOffset=0;
    
    public GLAnimation(float from, float to, float timeDuration, int repeatCount, int scaleType)
    {
        super();
        this.from = from;
        this.to = to;
        this.timeDuration = timeDuration;
        this.repeatCount = repeatCount;
        this.scaleType = scaleType;
    }

   
    
}
