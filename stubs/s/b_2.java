// Stands for cardview's package-private RoundRectDrawableWithShadow padding helpers
package s;

public final class b_2 {
    public static float a(float shadow, float radius, boolean corners) {
        return corners ? (float) (shadow + (1 - Math.cos(Math.toRadians(45))) * radius) : shadow;
    }

    public static float b(float shadow, float radius, boolean corners) {
        return corners ? (float) (shadow * 1.5f + (1 - Math.cos(Math.toRadians(45))) * radius) : shadow * 1.5f;
    }
}
