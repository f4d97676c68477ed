// Stand-in for the M3G (JSR-184) class of the same name: translation, scale and an
// orientation quaternion, each a separate component as in M3G.
package javax.microedition.m3g;

public abstract class Transformable extends Object3D {

    final float[] translation = new float[3];
    final float[] scale = {1, 1, 1};
    // orientation as the quaternion w, x, y, z
    double qw = 1, qx, qy, qz;

    public void setTranslation(float tx, float ty, float tz) {
        translation[0] = tx;
        translation[1] = ty;
        translation[2] = tz;
    }

    // adds to the translation in the parent's axes
    public void translate(float tx, float ty, float tz) {
        setTranslation(translation[0] + tx, translation[1] + ty, translation[2] + tz);
    }

    public void getTranslation(float[] xyz) {
        System.arraycopy(translation, 0, xyz, 0, 3);
    }

    public void setScale(float sx, float sy, float sz) {
        scale[0] = sx;
        scale[1] = sy;
        scale[2] = sz;
    }

    public void setOrientation(float angle, float ax, float ay, float az) {
        qw = 1;
        qx = qy = qz = 0;
        postRotate(angle, ax, ay, az);
    }

    // multiplies the orientation on the right by the rotation about the normalised axis
    public void postRotate(float angle, float ax, float ay, float az) {
        if (angle == 0) {
            return;
        }
        double len = Math.sqrt(ax * ax + ay * ay + az * az);
        double half = Math.toRadians(angle) / 2;
        double s = Math.sin(half) / len;
        double rw = Math.cos(half), rx = ax * s, ry = ay * s, rz = az * s;
        double w = qw * rw - qx * rx - qy * ry - qz * rz;
        double x = qw * rx + qx * rw + qy * rz - qz * ry;
        double y = qw * ry - qx * rz + qy * rw + qz * rx;
        double z = qw * rz + qx * ry - qy * rx + qz * rw;
        qw = w;
        qx = x;
        qy = y;
        qz = z;
    }

    // angle in degrees in [0, 360], then the axis
    public void getOrientation(float[] angleAxis) {
        double w = Math.max(-1, Math.min(1, qw));
        double half = Math.acos(w);
        double s = Math.sin(half);
        angleAxis[0] = (float) Math.toDegrees(2 * half);
        angleAxis[1] = s < 1e-6 ? 0 : (float) (qx / s);
        angleAxis[2] = s < 1e-6 ? 0 : (float) (qy / s);
        angleAxis[3] = s < 1e-6 ? 1 : (float) (qz / s);
    }
}
