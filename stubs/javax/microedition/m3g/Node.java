// Stand-in for the M3G (JSR-184) class of the same name.
package javax.microedition.m3g;

public abstract class Node extends Transformable {

    boolean picking = true;

    public void setPickingEnable(boolean enable) {
        picking = enable;
    }
}
