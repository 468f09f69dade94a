package app.animation2;

/**
 * The spring force that drives the animation, which calculates the next value of the animation.
 *
 * <p>The final position must be set before
 * {@link #getUpdatedState(double, double, long)} is called, otherwise that call throws.
 */
public final class SpringForce {

    // Position the spring comes to rest at.
    public double finalPosition = Double.MAX_VALUE;

    // Natural frequency: square root of the stiffness.
    public double angularFrequency = Math.sqrt(1500.0);

    // Damping ratio of the spring.
    public double dampingRatio = 0.5;
    public boolean isInitialized = false;
    // Below these thresholds the animation counts as settled.
    public double valueThreshold;
    public double velocityThreshold;
    public double dampedRootNegative;

    public final DynamicAnimation.MassState massState;
    public double dampedRootPositive;
    public double dampedAngularFrequency;

    /**
     * Constructs a spring with default parameters, such as uninitialized final endValue,
     * stiffness and damping ratio.
     */
    public SpringForce() {
        massState = new DynamicAnimation.MassState();
    }

    /**
     * Constructs a SpringForce with the given final endValue.
     *
     * @param finalPosition final position of the animation
     */
    public SpringForce(float finalPosition) {
        massState = new DynamicAnimation.MassState();
        this.finalPosition = finalPosition;
    }

    /**
     * Sets the stiffness of the spring force.
     *
     * @param stiffness a positive rational number in px/((rad/sec)^2) (i.e. N/m)
     */
    public final void setStiffness(float stiffness) {
        if (stiffness <= 0) {
            throw new IllegalArgumentException("Spring stiffness constant must be positive.");
        }
        angularFrequency = Math.sqrt(stiffness);
        isInitialized = false;
    }

    /**
     * Returns the updated velocity and endValue for the asking time based on the damped harmonic
     * oscillation function.
     *
     * @param lastPosition the latest endValue produced by the animation
     * @param lastVelocity the latest velocity produced by the animation
     * @param timeElapsed  the time elapsed since the last animation frame
     */
    public final DynamicAnimation.MassState getUpdatedState(double lastPosition, double lastVelocity, long timeElapsed) {
        if (!isInitialized) {
            if (finalPosition == Double.MAX_VALUE) {
                throw new IllegalStateException("Error: Final position of the spring must be set before the animation starts");
            }
            if (dampingRatio > 1) { // Over damping
                dampedRootPositive =
                        -dampingRatio * angularFrequency
                                + angularFrequency * Math.sqrt(dampingRatio * dampingRatio - 1);
                dampedRootNegative =
                        -dampingRatio * angularFrequency
                                - angularFrequency * Math.sqrt(dampingRatio * dampingRatio - 1);
            } else if (dampingRatio >= 0 && dampingRatio < 1) { // Under damping
                dampedAngularFrequency =
                        angularFrequency * Math.sqrt(1 - dampingRatio * dampingRatio);
            }

            isInitialized = true;
        }
        double dt = (double) timeElapsed / 1000; // millisec -> sec

        double distanceFromEquilibrium = lastPosition - finalPosition;
        double newPosition;
        double newVelocity;
        if (dampingRatio > 1) { // Over damping
            double coeffA =
                    distanceFromEquilibrium - ((dampedRootNegative * distanceFromEquilibrium
                            - lastVelocity) / (dampedRootNegative - dampedRootPositive));
            double coeffB =
                    (dampedRootNegative * distanceFromEquilibrium - lastVelocity)
                            / (dampedRootNegative - dampedRootPositive);
            newPosition =
                    (coeffA * Math.pow(Math.E, dampedRootNegative * dt))
                            + (coeffB * Math.pow(Math.E, dampedRootPositive * dt));
            newVelocity =
                    coeffA * dampedRootNegative * Math.pow(Math.E, dampedRootNegative * dt)
                            + coeffB
                            * dampedRootPositive
                            * Math.pow(Math.E, dampedRootPositive * dt);
        } else if (dampingRatio == 1) { // Critically damped
            double coeffA = distanceFromEquilibrium;
            double coeffB =
                    lastVelocity + angularFrequency * distanceFromEquilibrium;
            newPosition = (coeffA + coeffB * dt) * Math.pow(Math.E, -angularFrequency * dt);
            newVelocity =
                    Math.pow(Math.E, -angularFrequency * dt) * coeffB
                            + Math.pow(Math.E, -angularFrequency * dt)
                            * (coeffA + coeffB * dt)
                            * -angularFrequency;
        } else { // Under damping
            double dampedFreq = dampedAngularFrequency;

            double coeffA = distanceFromEquilibrium;
            double coeffB =
                    (1 / dampedFreq) * (dampingRatio * angularFrequency * distanceFromEquilibrium + lastVelocity);
            newPosition =
                    (coeffA * Math.cos(dampedFreq * dt)
                            + coeffB * Math.sin(dampedFreq * dt))
                            * Math.pow(Math.E, -dampingRatio * angularFrequency * dt);
            newVelocity =
                    (dampedFreq * coeffB * Math.cos(dampedFreq * dt)
                            + -dampedFreq * coeffA * Math.sin(dampedFreq * dt))
                            * Math.pow(Math.E, -dampingRatio * angularFrequency * dt)
                            + -angularFrequency * newPosition * dampingRatio;
        }

        // Shift the position back by the final position.
        massState.position = (float) (newPosition + finalPosition);
        massState.velocity = (float) newVelocity;
        return massState;
    }


}
