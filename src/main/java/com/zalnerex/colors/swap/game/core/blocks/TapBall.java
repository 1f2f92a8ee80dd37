/*
 * Declares a ball actor with downward gravity of a quarter of screen height and an upward starting
 * velocity of 0.35 of it.
 */
package com.zalnerex.colors.swap.game.core.blocks;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.project.ui.editor.ds.MyActor;

public class TapBall extends MyActor{
    private Vector2 gravity = new Vector2(0,-Gdx.graphics.getHeight() * 0.25f);
    private Vector2 linearVelocity = new Vector2(0,Gdx.graphics.getHeight() * 0.35f);

    public TapBall(float x, float y, float width, float height) {
        super(x, y, width, height);
    }
}
