// Stand-in for the M3G (JSR-184) class of the same name: no M3G package is served for
// MicroEmulator, so this holds only what Blow3D calls.
package javax.microedition.m3g;

public abstract class Object3D {

    int userID;

    public void setUserID(int userID) {
        this.userID = userID;
    }

    // this object or the first of its descendants with the user ID
    public Object3D find(int userID) {
        // Unlike M3G, descendants are never searched.
        return this.userID == userID ? this : null;
    }
}
