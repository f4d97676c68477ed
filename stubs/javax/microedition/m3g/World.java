// Stand-in for the M3G (JSR-184) class of the same name.
package javax.microedition.m3g;

public class World extends Group {

    Camera activeCamera;

    public void setActiveCamera(Camera camera) {
        activeCamera = camera;
    }
}
