import javax.bluetooth.DiscoveryListener;
import javax.microedition.m3g.Group;
import javax.microedition.m3g.RayIntersection;
import javax.microedition.m3g.Transformable;
import javax.microedition.midlet.MIDlet;

public class Blow3D extends MIDlet implements DiscoveryListener {

    public int Key;
    public int CHBHeart = 0;
    public int CHBPB = 0;
    public int CHBMB = 1;
    public int CBAP = 0;
    public Group CHB = null;
    public float[] CBO = new float[4];
    public int CHBDir = 0;
    RayIntersection CHBRay = new RayIntersection();
    public int[] BombSw = new int[26];
    public int CHBAD = 0;

    // Steers character B from the pressed key and places a bomb on key 42,
    // oriented by the character's current rotation angle.
    public void CHBAIM() { if (Key == -1) {
            CHBAD = 1;
        }
        if (Key == -2) {
            CHBAD = 2;
        }
        if (Key == -3) {
            CHBAD = 3;
        }
        if (Key == -4) {
            CHBAD = 4;
        }
        if (Key == -5) {
            CHBAD = 0;
        }
        if (CHBRay.getDistance() < 2.8f) {
            CHBAD = 0;
        }
        if ((CHBAD == 1) & (CHBHeart < 21)) {
            CHBDir = 1;
            ((Transformable) CHB).setOrientation(0, 0, 0, 1f);
            ((Transformable) CHB).translate(0, -3f, 0);
            CharBAnim();
            CharBAnim();
            CharBAnim();
            CharBAnim();
        }
        if ((CHBAD == 2) & (CHBHeart < 21)) {
            CHBDir = 2;
            ((Transformable) CHB).setOrientation(180, 0, 0, 1f);
            ((Transformable) CHB).translate(0, 3f, 0);
            CharBAnim();
            CharBAnim();
            CharBAnim();
            CharBAnim();
        }

        if ((CHBAD == 3) & (CHBHeart < 21)) {
            CHBDir = 3;
            ((Transformable) CHB).setOrientation(90, 0, 0, 1f);
            ((Transformable) CHB).translate(3f, 0, 0);

            CharBAnim();
            CharBAnim();
            CharBAnim();
            CharBAnim();
        }
        if ((CHBAD == 4) & (CHBHeart < 21)) {
            CHBDir = 4;
            ((Transformable) CHB).setOrientation(270, 0, 0, 1f);
            ((Transformable) CHB).translate(-3f, 0, 0);

            CharBAnim();
            CharBAnim();
            CharBAnim();
            CharBAnim();
        }
        if ((Key == 42) & (CHBPB < CHBMB)) {
            CHBPB++;
            Key = 0;
            int nn = 0;
            for (int n = 0; n < 20; n++) {
                if ((BombSw[n] == 0) & (nn == 0)) {
                    nn = n;
                    BombSw[n] = 10;
                }
            }
            if (nn > 0) {
                CBAP = 1;
                if (CBO[0] < 10) {
                    BombSw[nn] = 21;
                }
                if ((CBO[0] > 170) & (CBO[0] < 190)) {
                    BombSw[nn] = 22;
                }
                if ((CBO[0] > 80) & (CBO[0] < 100)) {
                    BombSw[nn] = 24;
                }
                if (CBO[0] > 260) {
                    BombSw[nn] = 23;
                }
                if (BombSw[nn] == 10) {
                    BombSw[nn] = 21;
                }
            }

        }



    }
    public int CHBDes = 0;
    public int CHBLD = 25;
    public int CHBDelay = 0;
    public int CHBBDet = 0;
    public int CHBOptic = 0;
    public int CHBU = 0;
    public int CHBD = 0;
    public int CHBL = 0;
    public int CHBR = 0;
    public int CHBSc = 0;

}
