/*
 * Describes a straight move between two points. After fromX, fromY, toX, toY and timeDuration are
 * set, init must be called to fill velocity, which GameObject adds to tX and tY each update.
 */
package com.project.framework.animation;

import com.badlogic.gdx.math.Vector2;

public class GLTranslateAnimation extends GLAnimation 
{
    public float fromX,fromY;
    
    public float toX,toY;
    
   public Vector2 velocity=new Vector2();
    
    public GLTranslateAnimation(float from, float to, float timeDuration, int repeatCount, int scaleType)
    {
        super(from, to, timeDuration, repeatCount, scaleType);
        this.timeDuration=timeDuration;
    }
    
    
    public void init()
    {
        
        
        
    Vector2 from = new Vector2(fromX,fromY);
      Vector2 to = new Vector2(toX, toY);
      Vector2 dist= to.sub(from);
      // Moving from (0,0) to (30,40) over 2 seconds gives a length of 50, a speed of 25 and a
      // velocity of (15,20).
      float speed=((dist.len())/(timeDuration));
      dist.nor();
      velocity.x= dist.x*speed;
     
      velocity.y= dist.y*speed;
    }

   

    
    
    
}
