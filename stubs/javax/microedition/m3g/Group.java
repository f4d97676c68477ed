// Stand-in for the M3G (JSR-184) class of the same name: children, find and pick.
package javax.microedition.m3g;

import java.util.Vector;

public class Group extends Node {

    final Vector children = new Vector();

    public void addChild(Node child) {
        children.addElement(child);
    }

    public void removeChild(Node child) {
        children.removeElement(child);
    }

    public Object3D find(int userID) {
        Object3D found = super.find(userID);
        for (int n = 0; found == null && n < children.size(); n++) {
            found = ((Object3D) children.elementAt(n)).find(userID);
        }
        return found;
    }

    // the stand-in's meshes hold no geometry, so a ray hits nothing: no distance
    public boolean pick(int scope, float ox, float oy, float oz, float dx, float dy, float dz, RayIntersection ri) {
        ri.distance = Float.MAX_VALUE;
        return false;
    }
}
