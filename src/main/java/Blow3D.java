import java.util.Random;
import javax.bluetooth.DiscoveryListener;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;
import javax.microedition.m3g.Camera;
import javax.microedition.m3g.Graphics3D;
import javax.microedition.m3g.Group;
import javax.microedition.m3g.Light;
import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.RayIntersection;
import javax.microedition.m3g.World;
import javax.microedition.midlet.MIDlet;

public class Blow3D extends MIDlet implements DiscoveryListener {

    Graphics3D My3D = Graphics3D.getInstance();

    Group GScene = null;
    Group Load = null;
    World Scene = null;
    private Camera Cam = null;
    public Light WLightA = null;
    public Light WLightB = null;
    public Light WLightC = null;
    //Character A
    public Group CHA = null;
    public Mesh CAHead = null;
    public Mesh CALH = null;
    public Mesh CARH = null;
    public Mesh CALF = null;
    public Mesh CARF = null;
    public float[] CAT = new float[3];
    public float[] CAO = new float[4];
    public int CHAWSw = 0;
    public int CHAWF = 16;
    public int CHADir = 0;
    RayIntersection CHARay = new RayIntersection();
    public int CHAAct = 0;
    //Character B    
    public Group CHB = null;
    public Mesh CBHead = null;
    public Mesh CBLH = null;
    public Mesh CBRH = null;
    public Mesh CBLF = null;
    public Mesh CBRF = null;
    public float[] CBT = new float[3];
    public float[] CBO = new float[4];
    public int CHBWSw = 0;
    public int CHBWF = 16;
    public int CHBDir = 0;
    RayIntersection CHBRay = new RayIntersection();
    public int CHBAct = 0;
    //Character C
    public Group CHC = null;
    public Mesh CCHead = null;
    public Mesh CCLH = null;
    public Mesh CCRH = null;
    public Mesh CCLF = null;
    public Mesh CCRF = null;
    public float[] CCT = new float[3];
    public float[] CCO = new float[4];
    public int CHCWSw = 0;
    public int CHCWF = 16;
    public int CHCDir = 0;
    RayIntersection CHCRay = new RayIntersection();
    public int CHCAct = 0;
    //Character D
    public Group CHD = null;
    public Mesh CDHead = null;
    public Mesh CDLH = null;
    public Mesh CDRH = null;
    public Mesh CDLF = null;
    public Mesh CDRF = null;
    public float[] CDT = new float[3];
    public float[] CDO = new float[4];
    public int CHDWSw = 0;
    public int CHDWF = 16;
    public int CHDDir = 0;
    RayIntersection CHDRay = new RayIntersection();
    public int CHDAct = 0;
    //Diamonds
    public Mesh[] Diam = new Mesh[26];
    public int[] DiamSw = new int[26];
    //BaseBombs
    public Group[] Bombs = new Group[26];
    public int[] BombSw = new int[26];
    public int[] BombFlag = new int[26];
    public float[] BombTimer = new float[26];
    public Mesh[] FIRE = new Mesh [26];
    public Group PBomb = null;
    public int PBombSw = 0;
    //Medit
    public Mesh Medit = null;
    public int MeditSw = 0;
    private Draw Screen;
    public Random RND = new Random();
    public int Key, RTV;
    public int Width, Height;
    public int Render = 0;
    public String State = "MENUL";
    public String MULTI = "OFF";
    public String MUSIC = "ON";
    public String SFX = "ON";
    public String DEMO = "OFF";
    public int CHAEn = 10;
    public int CHBEn = 10;
    public int CHCEn = 10;
    public int CHDEn = 10;
    public int CHAHeart = 0;
    public int CHBHeart = 0;
    public int CHCHeart = 0;
    public int CHDHeart = 0;
    public int CHACD = 0;
    public int CHBCD = 0;
    public int CHCCD = 0;
    public int CHDCD = 0;
    public int CHATeam = 1;
    public int CHBTeam = 2;
    public int CHCTeam = 3;
    public int CHDTeam = 4;
    public int BCHATeam = 1;
    public int BCHBTeam = 2;
    public int BCHCTeam = 3;
    public int BCHDTeam = 4;
    public int CHAPB = 0;
    public int CHBPB = 0;
    public int CHCPB = 0;
    public int CHDPB = 0;
    public int CHAMB = 1;
    public int CHBMB = 1;
    public int CHCMB = 1;
    public int CHDMB = 1;
    public Image DICA = null;
    public Image DICB = null;
    public Image DICC = null;
    public Image DICD = null;
    public Image Video[] = new Image[90];
    public int LEVEL = 0;
    public int M = 0;
    public int S = 0;
    public int MS = 0;
    public int ZOOM = 3;
    public int FC = 0;
    public int DF = 0;
    public int x, y;
    public int DEMOT = 1500;
    public int Switch = 0;
    public int MenuSel = 1;
    public int CHASc;
    public int Motion = 2;
    public int AG = 0;
    public int RX = 0;
    public int RXA = 0;
    public int RXB = 0;
    public int RXC = 0;
    public int CBAP = 0;
    public int BDSp = 0;
    public int GFX = 0;

    public static class Draw extends Canvas {

        private final Blow3D outer;
        private Blow3D aMid;

        public Draw(final Blow3D outer, Blow3D bMid) {
            this.outer = outer;
            this.aMid = bMid;
        }

        public void keyPressed(int KeyCode) {
            outer.Key = KeyCode;
            repaint();
        }

        public void keyReleased(int KeyCode) {
            outer.Key = 0;
        }
    }
}
