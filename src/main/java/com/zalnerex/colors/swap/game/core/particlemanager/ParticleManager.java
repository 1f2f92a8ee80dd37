package com.zalnerex.colors.swap.game.core.particlemanager;

import java.util.ArrayList;

/**
 * Holds a fixed pool of particles and updates the active ones.
 */
public class ParticleManager {
    /**
     * All particles are built up front, so the list never grows and maxParticles caps how many can
     * be live.
     */
    protected final ArrayList<Particle> particles;
    protected final int maxParticles;

    protected int index;

    public float minSpeed;

    public float maxSpeed;

    public ParticleManager ( int maxParticles, float minSpeed, float maxSpeed ) {
        this.minSpeed = minSpeed;
        this.maxSpeed = maxSpeed;
// Create new particles.
        this.particles = new ArrayList<Particle>( maxParticles );

// Create the maximum number of particles, one by one.
        this.maxParticles = maxParticles;
        for (int i = 0; i < maxParticles; i++) {
            this.particles.add( new Particle( 0, 0, 0, 0 ) );
        }
        this.index = 0;
    }

    public ArrayList<Particle> getParticles () {
        return this.particles;
    }

    public void clear () {
        // Only the flag is cleared; spawn later resets colour, alpha and velocity.
        for (Particle p : this.particles) p.active = false;
    }

    public void update ( float delta ) {
        for (Particle p : particles) {
            // Inactive particles keep their last state and are skipped.
            if (p.active) p.update( delta );
        }
    }

}
