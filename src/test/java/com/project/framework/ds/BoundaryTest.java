/*
 * Checks that a Boundary sent to toY over timeDuration ends at (0, 6) and passes its id to the
 * listener. A zero-gravity Box2D world is stepped at 60 Hz, with update() after each step, until
 * isAnimating clears.
 */
package com.project.framework.ds;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Box2D;
import com.badlogic.gdx.physics.box2d.World;
import org.junit.Test;

public class BoundaryTest {

    @Test
    public void translatedBoundaryReachesItsTargetAndTellsItsListener() {
        Box2D.init();
        World world = new World(new Vector2(0, 0), true);
        Boundary boundary = new Boundary(world, 4, 2, 0.5f, 0.5f, new Vector2(0, 0), null);
        boundary.id = 3;
        boundary.toY = 6;
        boundary.timeDuration = 3;
        int[] finished = {-1};
        boundary.setListener(id -> finished[0] = id);
        boundary.init();
        // The 300-step cap keeps a boundary that never finishes from hanging the test; three
        // seconds take about 180 steps.
        for (int i = 0; i < 300 && boundary.isAnimating; i++) {
            world.step(1 / 60f, 6, 2);
            boundary.update();
        }
        assertEquals(3, finished[0]);
        assertEquals(new Vector2(0, 6), boundary.body.getPosition());
    }
}
