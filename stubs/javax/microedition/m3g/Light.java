// Stand-in for the M3G (JSR-184) class of the same name.
package javax.microedition.m3g;

public class Light extends Node {

    public static final int OMNI = 129;

    int mode;
    float intensity = 1;

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }
}
