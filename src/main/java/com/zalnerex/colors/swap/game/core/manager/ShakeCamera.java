/*
 * Shakes a group about the screen centre for a short time (maxTime, 0.25 s) after elapsedTime is
 * set to 0, then puts the group back at the exact centre.
 */
package com.zalnerex.colors.swap.game.core.manager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.project.ui.editor.ds.MyGroup;

import java.util.Random;

public class ShakeCamera {
    private int count;
    private float radius = 0;
    private Random rand = new Random();
    private float maxTime = 0.25f;
    public float elapsedTime;
    private final MyGroup group;

    public ShakeCamera(MyGroup group, float radius) {
        this.group = group;
        this.radius = radius;
        // Starting at maxTime means no shake happens until elapsedTime is set below it.
        this.elapsedTime = maxTime;
    }

    public void update(float delta) {
        elapsedTime += delta;
        if (elapsedTime < maxTime) {
            float randomAngle = rand.nextInt(360);
            // The sin and cos of the same value, times radius, always give a point on a circle of
            // that radius around the centre.
            Vector2 vec = new Vector2((float) Math.sin(randomAngle) * radius, (float) (Math.cos(randomAngle) * radius));
            float x = Gdx.graphics.getWidth() / 2 + vec.x;
            float y = Gdx.graphics.getHeight() / 2 + vec.y;
            group.setCenterPos(x, y);
        } else {
            // Clamping keeps the counter from growing without limit while the shake is idle.
            elapsedTime = maxTime;
            group.setCenterPos(Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2);
        }
    }

    public void reset() {
        elapsedTime = maxTime;
    }

}
