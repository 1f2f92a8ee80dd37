/*
 * Emits bursts of textured particles into a fixed pool held by the ParticleManager superclass,
 * reusing slots as a ring and drawing only the active ones.
 */
package com.zalnerex.colors.swap.game.core.manager;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Align;
import com.zalnerex.colors.swap.game.core.particlemanager.Particle;
import com.zalnerex.colors.swap.game.core.particlemanager.ParticleManager;

import java.util.ArrayList;
import java.util.Random;

public class MyParticleManager extends ParticleManager {

    private Random random = new Random();

    public MyParticleManager(int maxParticles, float minSpeed, float maxSpeed) {
        super(maxParticles, minSpeed, maxSpeed);
    }

    public void add(float x, float y, int n, float width, float height, boolean toRotate, TextureRegion region, Vector2 gravity, Color color) {
        float minAngle = 0;
        if (toRotate)
            minAngle = 360;
        for (int i = 0; i < n; i++) {
            // index moves around the pool, so a burst bigger than the free slots wraps and
            // overwrites the oldest particles.
            Particle particle = particles.get(index);
            particle.gravity.set(gravity);
            particle.spawn(color, x, y, minSpeed, maxSpeed);
            particle.setRegion(region);
            particle.setSize(width, height);
            particle.setOrigin(Align.center);
            particle.setPosition(x, y);
            if (toRotate) {
                // Rotating particles spin at a random rate from 360 to just under 540; others get
                // 0.
                particle.angularVelocity = random.nextFloat() * 180 + minAngle;
                particle.angle = 0;
            } else
                particle.angularVelocity = 0;
            particle.decay = 1;
            if (++index == maxParticles) {
                index = 0;
            }
        }
    }

    public void draw(Batch batch) {
        ArrayList<Particle> particles = getParticles();
        int n = particles.size();
        for (int i = 0; i < n; i++) {
            Particle particle = particles.get(i);
            if (particle.active)
                particle.draw(batch, 1);
        }
    }
}
