/*
 * Callback that receives the id of a Boundary when its move reaches the target.
 */
package com.project.framework.ds;

public interface BoundaryTranslateListener 
{
        public void onTranslateFinish(int id);


    
}
