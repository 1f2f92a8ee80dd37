/*
 * Mutable holder for a touch position and a touched flag, starting at (0,0) and false.
 */
package com.project.framework.ds;

public class TouchInfo 
{
      public float touchX=0;
      public float touchY=0;
       
      public boolean touched = false;  
      
}
