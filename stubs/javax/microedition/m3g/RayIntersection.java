// Stand-in for the M3G (JSR-184) class of the same name.
package javax.microedition.m3g;

public class RayIntersection {

    float distance;

    public float getDistance() {
        return distance;
    }
}
