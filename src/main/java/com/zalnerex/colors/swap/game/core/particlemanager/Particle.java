/*
 * Simulates one pooled particle as a MyActor. spawn revives it with a colour and sends it in a
 * random direction at a random speed. Each update applies gravity, moves its centre, damps
 * velocity, fades alpha and turns it, then copies colour and angle onto the actor. The active flag
 * says whether it is still live.
 */
package com.zalnerex.colors.swap.game.core.particlemanager;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.project.ui.editor.ds.MyActor;

/**
 * Represents an individual particle, and its velocity.
 */
public class Particle extends MyActor {
    public boolean active;

    public Vector2 gravity;
    public float decay;
    public Color color;
    public float angle;
    public float dx, dy;
    public float angularVelocity;
    float red, green, blue, alpha;

    public Particle ( float x, float y, float width, float height ) {
        super( x, y, width, height );
        gravity = new Vector2();
        decay = .75f;
        color = new Color();
    }

    public void spawn ( Color startColor, float x, float y, float minSpeed, float maxSpeed ) {

        this.active = true;
        this.color.set( startColor );
        red = startColor.r;
        green = startColor.g;
        blue = startColor.b;
        // Alpha starts above 1, so color.a stays clamped at 1 and the particle is fully opaque
        // until the fade brings alpha under 1.
        alpha = 3f;

        float angle = MathUtils.random( -MathUtils.PI, MathUtils.PI );
        float speed = MathUtils.random( minSpeed, maxSpeed );
        dx = MathUtils.cos( angle ) * speed;
        dy = MathUtils.sin( angle ) * speed;
    }

    public void update ( float delta ) {
        //update speed
        dx += gravity.x * delta;
        dy += gravity.y * delta;


        Vector2 centerPos = getCenterPos();
        centerPos.x += dx * delta;
        centerPos.y += dy * delta;
        setCenterPos( centerPos.x, centerPos.y );

// Decay ( simulate wind, friction, etc )

        dx *= 1.0 - decay * delta * 0.5f;

        dy *= 1.0 - decay * delta * 0.5f;

//Fade

        alpha = (float) ( alpha * (1.0 - decay * delta) );

        // With decay 0.75 and delta 1/60, alpha shrinks by 1.25% a frame, so the starting 3 falls
        // to 1 after about 88 frames.
        if (alpha < 1) color.a = alpha;
        else color.a = 1;

        angle += angularVelocity * delta;

        // Once alpha is 0.1 or less, the particle stays inactive until spawn sets active again.
        active = active && (alpha > 0.1f);
        setColor( color );
        setRotation( angle );
    }
}
