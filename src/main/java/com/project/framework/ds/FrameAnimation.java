package com.project.framework.ds;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

/**
 * Animation class for cycling through a set of {@link TextureRegion}s based on
 * a timing.
 *
 */
public class FrameAnimation extends Animation {
     /**
      * Elapsed time is kept per instance, so callers don't have to track it.
      */
     private float stateTime = 0;

    /**
     * Constructor, storing the frame duration and key frames.
     * @param frameDuration the time between frames in seconds.
     * @param keyFrames the {@link TextureRegion}s representing the frames.
     */
    public FrameAnimation(float frameDuration, Array<? extends TextureRegion> keyFrames) {
         super(frameDuration,keyFrames);
         
    }

    /**
     * Constructor, storing the frame duration and key frames.
     * @param frameDuration the time between frames in seconds.
     * @param keyFrames the {@link TextureRegion}s representing the frames.
     */
    public FrameAnimation(float frameDuration, Array<? extends TextureRegion> keyFrames, PlayMode playMode) {
          super(frameDuration,keyFrames,playMode);
         
    }

    /**
     * Constructor, storing the frame duration and key frames.
     * @param frameDuration the time between frames in seconds.
     * @param keyFrames the {@link TextureRegion}s representing the frames.
     */
    public FrameAnimation(float frameDuration, TextureRegion... keyFrames) {
        super(frameDuration,keyFrames);
      
    }

     /**
      * Adds delta and returns the new total, meant for fetching the current key frame. Calling it
      * twice in one frame advances time twice.
      */
     public float getStateTime(float delta)
    {
        stateTime+=delta;
        return stateTime;
                
    }
   /**
    * Restarts the animation from its first frame on the next lookup.
    */
   public  void reset()
    {
        stateTime=0;
    }
    
     
    
    
}
