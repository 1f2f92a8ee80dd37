/*
 * A GameObject used as a button. It keeps one texture region per state in a map, along with a
 * visibility flag, an id and a clicked flag. add stores a region under a state, and for
 * NORMAL_STATE it also makes that region the one getMyTextureRegion returns.
 */
package com.project.framework.ds;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.HashMap;

public class MyButton extends GameObject 
{
            private TextureRegion textureRegion;
            public static final int NORMAL_STATE = 1,ACTIVE_STATE=2;
    
            private boolean isVisible=false;
            /**
             * Stays -1 until setId is called.
             */
            private int id=-1;
            private HashMap<Integer,TextureRegion> textureRegionList = new HashMap<Integer, TextureRegion>();

            public boolean isClicked;
            
    public MyButton(float x, float y, float width, float height) 
    { 
        super(x, y, width, height);
       
    }

    /**
     * @return the isVisible
     */
    public boolean isVisible() {
        return isVisible;
    }

    /**
     * @param isVisible the isVisible to set
     */
    public void setVisible(boolean isVisible) {
        this.isVisible = isVisible;
    }

    /**
     * @return the textureRegion
     */
    public TextureRegion getMyTextureRegion() {
        return textureRegion;
    }

    /**
     * @param textureRegion the textureRegion to set
     */
    public void setMyTextureRegion(TextureRegion textureRegion) {
        this.textureRegion = textureRegion;
    }

    /**
     * @return the id
     */
    public int getId() {
        return id;
    }

    /**
     * @param id the id to set
     */
    public void setId(int id) {
        this.id = id;
    }
    
    /**
     * Adding the same state again replaces the earlier region. Only NORMAL_STATE changes the
     * current region.
     */
    public void add(TextureRegion region, int state)
    {
        textureRegionList.put(state,region );
        
        if(state==NORMAL_STATE)
        {
            setMyTextureRegion(region);
        }
    }
    
    /**
     * Returns null for a state that was never added.
     */
    public TextureRegion getTextureRegion(int state)
    {
        return textureRegionList.get(state);
    }
    
    
}
