/*
 * A sprite placed by its centre that runs one scale or translate animation at a time.
 * startAnimation resets the timers and prepares either the total size change or the start point.
 * The owner then calls update each frame. update waits out startOffset, advances scaledWidth and
 * scaledHeight or tX and tY, and once timeDuration has passed clears its flags and notifies the
 * listener. update writes only these fields and never changes the sprite's own bounds.
 */
package com.project.framework.ds;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.project.framework.animation.GLAnimation;
import com.project.framework.animation.GLAnimationListener;
import com.project.framework.animation.GLScaleAnimation;
import com.project.framework.animation.GLTranslateAnimation;

public class GameObject extends Sprite 
{
       /**
        * Type codes stored in currentAnimationType. startAnimation picks one from the runtime
        * class of the animation.
        */
       public static final int 
               SCALE_ANIMATION=1,TRANSLATE_ANIMATION=2;

   
    /**
     * Kept in step by setPosition. The Sprite's own x and y are the lower-left corner.
     */
    public Vector2 centerPos = new Vector2();
         
    /**
     * Counts only time after the start delay and is compared with timeDuration.
     */
    private float timeElapsed;
    
    private boolean isAnimating=false;
    
    /**
     * Stays -1 until a scale or translate animation starts. That value matches no case in update's
     * switch, so nothing is advanced.
     */
    private int currentAnimationType = -1;
    
    private GLAnimation animation;
    private boolean animVisibility=false;
    
    public float scaledWidth,scaledHeight;
    
    /**
     * Total size change over the animation. A width of 40 scaled from 1 to 1.5 gives 20.
     */
    private float amountToscaleWidth,amountToscaleHeight;
    
    /**
     * Counts all time since startAnimation, delay included, and is compared with startOffset.
     */
    private float offsetTimeElapsed=0;
    
    public float tX,tY;
    
    private GLAnimationListener listener;

    public GameObject(float x, float y, float width, float height) 
    {
        // setBounds runs first so that setPosition, which reads getWidth and getHeight, centres a
        // box of the right size. A centre of (100,50) with a size of 20 by 10 gives a lower-left
        // corner of (90,45).
        setBounds(x-width/2,y-height/2,width,height);
        setPosition(x,y);
    }
    
    /**
     * Takes the arguments as the centre rather than the corner, and moves the bounds so the size
     * stays the same.
     */
    @Override
    public void setPosition(float cX, float cY)
    {
        centerPos.set(cX,cY);
        setBounds(cX-getWidth()/2,cY-getHeight()/2,getWidth(),getHeight());
    }

    /**
     * Replaces any running animation. With animVisibility false, nothing advances until
     * startOffset has passed.
     */
    public void startAnimation( GLAnimation animation)
    {
        this.animation= animation;
        animVisibility=false;
        offsetTimeElapsed=0;
        if(animation instanceof GLScaleAnimation)
        {
            setCurrentAnimationType(SCALE_ANIMATION);
            amountToscaleWidth = (getWidth() * animation.to) - (getWidth() * animation.from);
            amountToscaleHeight= (getHeight()* animation.to)-(getHeight()* animation.from);
        
            // scaleType chooses which dimensions start at from while the others keep their full
            // size. Any other value leaves scaledWidth and scaledHeight as they were.
            switch(animation.scaleType)
            {
            case GLScaleAnimation.SCALE_BOTH: 
                scaledWidth = getWidth() * animation.from;
                scaledHeight = getHeight() * animation.from;
            break;
            case GLScaleAnimation.SCALE_WIDTH_ONLY:   
                scaledWidth = getWidth() * animation.from;
                scaledHeight = getHeight();
            break;
            case GLScaleAnimation.SCALE_HEIGHT_ONLY:
                scaledWidth = getWidth();
                scaledHeight = getHeight() * animation.from;
            break;
            }           
        }
        else if(animation instanceof GLTranslateAnimation)
        {
            // tX and tY start at the source point. The animation's init must already have run,
            // because each step reads its velocity.
            setCurrentAnimationType(TRANSLATE_ANIMATION);
            GLTranslateAnimation anim = (GLTranslateAnimation)animation;
            tX=anim.fromX;
            tY=anim.fromY;        
        }
        
        timeElapsed=0;
        setAnimating(true);
    }

    public boolean isAnimating()
    {
        return isAnimating;
    }

    public void setAnimating(boolean isAnimating) {
        this.isAnimating = isAnimating;
        
    }
    
    /**
     * startAnimation must have been called first, since animation is read here without a null
     * check.
     */
    public void update(float delta)
    {
        offsetTimeElapsed+=delta;
         // Once the delay has passed, this sets visibility back on every call. So if update keeps
         // being called after the end, the duration test fires again and the listener is notified
         // on each such call.
         if(offsetTimeElapsed>=animation.startOffset)
        {
            animVisibility=true;
        }
        
      
        if(animVisibility)
        {
           
           // The end is tested before the step. With a duration of 1 and a delta of 0.25, steps
           // run at elapsed 0, 0.25, 0.5 and 0.75, and the end fires at 1.0, so four full
           // increments are applied.
           if(timeElapsed>=animation.timeDuration)
           {
               isAnimating=false;
               animVisibility=false;
               if(listener != null)
               {
                   listener.onAnimationEnd(this);
               }
           }
           else
           {
                 switch(getCurrentAnimationType())
                {
                    case SCALE_ANIMATION:
                   handleScaleAnimation(delta); 
                    break;

                    case TRANSLATE_ANIMATION:
                        handleTranslateAnimation(delta);
                    break;


                }
           }
       
        // Time only counts up while the animation is visible, so the start delay does not use up
        // the duration.
        timeElapsed+=delta;
        }
    }
    
          /**
           * Moves by velocity times delta, then clamps each axis at the target in the direction of
           * travel. If tY is 95, the velocity is 20 and the delta 0.5, tY reaches 105 and is
           * clamped to a toY of 100.
           */
          private void handleTranslateAnimation(float delta)
        {
           GLTranslateAnimation translateAnim = ((GLTranslateAnimation)animation);  
            
        tX= tX +( (translateAnim.velocity.x)*(delta));
        tY= tY +( (translateAnim.velocity.y)*delta);
        
        
        
        // A zero velocity on an axis takes the else branch, which only stops that axis from
        // exceeding the target.
        if(translateAnim.velocity.y<0)
        {
            if(tY<translateAnim.toY)
                tY=translateAnim.toY;
        }
        else
        {
            if(tY>translateAnim.toY)
            {
                tY=translateAnim.toY;
            }
        }
        
        
        if(translateAnim.velocity.x<0)
        {
            if(tX<translateAnim.toX)
                tX=translateAnim.toX;
        }
        else
        {
            if(tX>translateAnim.toX)
            {
                tX=translateAnim.toX;
            }
        }    
        
        }

        /**
         * Without REVERSE, each step adds amount times delta over duration, so the whole duration
         * adds the full amount. With REVERSE, the divisor evaluates as delta/duration/2. For an
         * amount of 20 over 1 second, the first half grows by 5 and the second half shrinks by 5,
         * back to the start size.
         */
        private void handleScaleAnimation(float delta)
{

        switch(animation.scaleType)
        {
            case GLScaleAnimation.SCALE_BOTH:
           if(animation.repeatMode==GLAnimation.REVERSE)
           {
               // Growth turns to shrinking at half the duration, based on the time counted before
               // this step.
               if(timeElapsed < animation.timeDuration/2f)
               {
                  scaledWidth = scaledWidth + amountToscaleWidth*(delta/animation.timeDuration/2f);
                    scaledHeight= scaledHeight+ amountToscaleHeight*(delta/animation.timeDuration/2f);
               }
               else
               {
                   scaledWidth = scaledWidth - amountToscaleWidth*(delta/animation.timeDuration/2f);
                    scaledHeight= scaledHeight- amountToscaleHeight*(delta/animation.timeDuration/2f);
               }
           }
           else
           {
                scaledWidth = scaledWidth + amountToscaleWidth*(delta/animation.timeDuration);
                scaledHeight= scaledHeight+ amountToscaleHeight*(delta/animation.timeDuration);
           }   
            
            
            break;
            
            case GLScaleAnimation.SCALE_WIDTH_ONLY:   
              if(animation.repeatMode==GLAnimation.REVERSE)
           {
               if(timeElapsed < animation.timeDuration/2f)
               {
                  scaledWidth = scaledWidth + amountToscaleWidth*(delta/animation.timeDuration/2f);
               }
               else
               {
                   scaledWidth = scaledWidth - amountToscaleWidth*(delta/animation.timeDuration/2f);
                 
                }
           }
           else
           {
                scaledWidth = scaledWidth + amountToscaleWidth*(delta/animation.timeDuration); 
           } 
            break;
            
          
            
            case GLScaleAnimation.SCALE_HEIGHT_ONLY:
                if(animation.repeatMode==GLAnimation.REVERSE)
           {
               if(timeElapsed < animation.timeDuration/2f)
               {
                  scaledHeight= scaledHeight+ amountToscaleHeight*(delta/animation.timeDuration/2f);
               }
               else
               {
                 
                   scaledHeight= scaledHeight- amountToscaleHeight*(delta/animation.timeDuration/2f);
                 
               }
           }
           else
           {
                scaledHeight= scaledHeight+ amountToscaleHeight*(delta/animation.timeDuration);
           }   
            
                
            break;
        }

       
       
    }

/**
 * The cap is the original height plus the full change. A height of 10 scaled from 1 to 2 is capped
 * at 20.
 */
private void checkHeight()
{
        float height = getHeight()+ amountToscaleHeight;
     if(scaledHeight>height)
     {
         scaledHeight=height;
     }
}

/**
 * Caps scaledWidth the same way, at the original width plus the full width change.
 */
private void checkWidth()
{
    float width = getWidth() + amountToscaleWidth;
     if(scaledWidth>width)
     {
         scaledWidth=width;
     }
}


    /**
     * @param listener the listener to set
     */
    public void setAnimationListener(GLAnimationListener listener)
    {
        this.listener = listener;
    }
    

    /**
     * @return the currentAnimationType
     */
    public int getCurrentAnimationType() {
        return currentAnimationType;
    }

    /**
     * @param currentAnimationType the currentAnimationType to set
     */
    public void setCurrentAnimationType(int currentAnimationType) {
        this.currentAnimationType = currentAnimationType;
    }


    /**
     * @return the animVisibility
     */
    public boolean isAnimVisible() {
        return animVisibility;
    }

    /**
     * @param animVisibility the animVisibility to set
     */
    public void setAnimVisibility(boolean animVisibility) {
        this.animVisibility = animVisibility;
    }

    
    
    
}
