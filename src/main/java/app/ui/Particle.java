/*
 * Holds the mutable state of one particle: position, velocity, remaining life with its decay rate,
 * size, and a packed color int. equals, hashCode and toString cover all eight fields in value
 * style. Because every field is mutable, changing a particle while it sits in a hash-based
 * collection stops lookups from finding it.
 */
package app.ui;

public final class Particle {
    public float decay;
    public float life;
    public int color;
    public float posX;
    public float posY;
    public float size;
    public float velX;
    public float velY;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Particle)) {
            return false;
        }
        Particle particle = (Particle) obj;
        // Float.compare is used instead of ==, so NaN equals NaN and 0.0f differs from -0.0f,
        // which matches Float.hashCode.
        if (Float.compare(this.posX, particle.posX) != 0) {
            return false;
        }
        if (Float.compare(this.posY, particle.posY) != 0) {
            return false;
        }
        if (Float.compare(this.velX, particle.velX) != 0) {
            return false;
        }
        if (Float.compare(this.velY, particle.velY) != 0) {
            return false;
        }
        if (Float.compare(this.life, particle.life) != 0) {
            return false;
        }
        if (Float.compare(this.decay, particle.decay) != 0) {
            return false;
        }
        if (Float.compare(this.size, particle.size) != 0) {
            return false;
        }
        return this.color == particle.color;
    }

    @Override
    public final int hashCode() {
        // Folds the fields with the usual multiplier of 31, in the order posX, posY, velX, velY,
        // life, decay, size, color, so equal particles hash equally.
        return Integer.hashCode(this.color) + ((Float.hashCode(this.size) + ((Float.hashCode(this.decay) + ((Float.hashCode(this.life) + ((Float.hashCode(this.velY) + ((Float.hashCode(this.velX) + ((Float.hashCode(this.posY) + (Float.hashCode(this.posX) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "Particle(x=" + this.posX + ", y=" + this.posY + ", vx=" + this.velX + ", vy=" + this.velY + ", life=" + this.life + ", decay=" + this.decay + ", size=" + this.size + ", color=" + this.color + ")";
    }
}
