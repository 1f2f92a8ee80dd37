/*
 * Callback for touch down, move and up, each given the touch's x and y.
 */
package com.project.framework.ds;

public interface MyTouchListener {
    
     public void touchDown(float x, float y);

      public void touchMove(float x,float y);
      
     public void touchUp(float x,float y);
    
}
