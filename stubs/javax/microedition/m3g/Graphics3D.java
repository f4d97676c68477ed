// Stand-in for the M3G (JSR-184) renderer: it draws nothing of the scene; like M3G with a
// World without Background it clears the bound target's viewport to black. Like M3G, it refuses
// hints that are not an OR of its hint constants.
package javax.microedition.m3g;

import javax.microedition.lcdui.Graphics;

public class Graphics3D {

    public static final int ANTIALIAS = 2, DITHER = 4, TRUE_COLOR = 8, OVERWRITE = 16;

    // one a thread: the game paints in one; the tests run two games, each in its own
    private static final ThreadLocal instance = new ThreadLocal();
    private Graphics target;
    private int vx, vy, vw, vh;

    public static Graphics3D getInstance() {
        if (instance.get() == null) {
            instance.set(new Graphics3D());
        }
        return (Graphics3D) instance.get();
    }

    public void bindTarget(Object target, boolean depthBuffer, int hints) {
        if ((hints & ~(ANTIALIAS | DITHER | TRUE_COLOR | OVERWRITE)) != 0) {
            throw new IllegalArgumentException("hints " + hints);
        }
        // Unlike M3G, which also takes Image2D, a non-Graphics target throws ClassCastException.
        this.target = (Graphics) target;
    }

    public void setViewport(int x, int y, int width, int height) {
        vx = x;
        vy = y;
        vw = width;
        vh = height;
    }

    public void render(World world) {
        target.setColor(0, 0, 0);
        target.fillRect(vx, vy, vw, vh);
    }

    public void releaseTarget() {
        target = null;
    }
}
