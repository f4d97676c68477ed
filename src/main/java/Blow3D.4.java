import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Random;
import javax.bluetooth.DiscoveryListener;
import javax.microedition.lcdui.Image;
import javax.microedition.m3g.Camera;
import javax.microedition.m3g.Group;
import javax.microedition.m3g.Light;
import javax.microedition.m3g.Loader;
import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.Node;
import javax.microedition.m3g.Object3D;
import javax.microedition.m3g.Transformable;
import javax.microedition.m3g.World;
import javax.microedition.midlet.MIDlet;

public class Blow3D extends MIDlet implements DiscoveryListener {
    Group GScene = null;
    Group Load = null;
    World Scene = null;
    private Camera Cam = null;
    public Light WLightA = null;
    public Light WLightB = null;
    public Light WLightC = null;

    public Group CHA = null;
    public Mesh CAHead = null;
    public Mesh CALH = null;
    public Mesh CARH = null;
    public Mesh CALF = null;
    public Mesh CARF = null;

    public Group CHB = null;
    public Mesh CBHead = null;
    public Mesh CBLH = null;
    public Mesh CBRH = null;
    public Mesh CBLF = null;
    public Mesh CBRF = null;

    public Group CHC = null;
    public Mesh CCHead = null;
    public Mesh CCLH = null;
    public Mesh CCRH = null;
    public Mesh CCLF = null;
    public Mesh CCRF = null;

    public Group CHD = null;
    public Mesh CDHead = null;
    public Mesh CDLH = null;
    public Mesh CDRH = null;
    public Mesh CDLF = null;
    public Mesh CDRF = null;

    /**
     * Pools of diamonds, bombs and fires; GameLoad fills the first 20 of each.
     */
    public Mesh[] Diam = new Mesh[26];
    public int[] DiamSw = new int[26];

    public Group[] Bombs = new Group[26];
    public int[] BombSw = new int[26];
    public Mesh[] FIRE = new Mesh[26];

    public Group PBomb = null;
    public int PBombSw = 0;

    public Mesh Medit = null;
    public int MeditSw = 0;

    public int x;
    public Random RND = new Random();
    public int Width;
    public int Height;
    public String State = "MENUL";
    public String MULTI = "OFF";
    public int CHAHeart = 0;
    public int CHBHeart = 0;
    public int CHCHeart = 0;
    public int CHDHeart = 0;

    public int CHATeam = 1;
    public int CHBTeam = 2;
    public int CHCTeam = 3;
    public int CHDTeam = 4;
    public int BCHATeam = 1;
    public int BCHBTeam = 2;
    public int BCHCTeam = 3;
    public int BCHDTeam = 4;

    public Image DICA = null;
    public Image DICB = null;
    public Image DICC = null;
    public Image DICD = null;

    public int LEVEL = 0;
    public int Motion = 2;
    public int AG = 0;
    public int RXB = 0;
    public int BDSp = 0;
    public int Len;

    public byte[] data = null;
    public String IS;
    public String CRXD;
    public InputStream input = null;
    public OutputStream output = null;

    public void GameLoad(){
        // CLEAN SHEETS
        CHAHeart = 0;
        CHBHeart = 0;
        CHCHeart = 0;
        CHDHeart = 0;


        /**
         * LOAD SCENE SELECTED
         */

        try{
            GScene = (Group)Loader.load( "/3DScenes/Level"+LEVEL+".m3g")[0];
        }catch(Exception e) { }
        Scene = (World)GScene;
        ((Node)Scene).setPickingEnable(true);
        Cam = (Camera)((Object3D)Scene).find(10);
        Scene.setActiveCamera(Cam);
        float ar = (float)Width/Height;
        Cam.setPerspective( 60, ar, 5.0f, 1000.0f );
        ((Node)Cam).setPickingEnable(false);

        WLightA = new Light();
        WLightA.setMode(Light.OMNI);
        WLightA.setIntensity(0.50f);
        ((Group)Scene).addChild(WLightA);
        ((Transformable)WLightA).setTranslation(0.0f, 0.0f, 125.0f);
        WLightB = new Light();
        WLightB.setMode(Light.OMNI);
        WLightB.setIntensity(0.50f);
        ((Group)Scene).addChild(WLightB);
        ((Transformable)WLightB).setTranslation(-76.65f, 78.002f, 225.00f);
        WLightC = new Light();
        WLightC.setMode(Light.OMNI);
        WLightC.setIntensity(0.50f);
        ((Group)Scene).addChild(WLightC);
        ((Transformable)WLightC).setTranslation(77.694f, -76.868f, 325.00f);
        ((Transformable)Cam).postRotate( 180, 0, 1, 0);

        /**
         * BUILD DIAMOND PROSPECTOR
         */
        for(int n=0; n<20; n++){
            Load = null;
            System.gc();
            try{
                Load = (Group)Loader.load( "/3DProps/Diamond.m3g")[0];
            }catch(Exception e){ }
            Diam[n] = (Mesh)((Object3D)Load).find(50);
            ((Object3D)Diam[n]).setUserID(500+n);
            // extract from group, remove from load, add to Scene
            Load.removeChild(Diam[n]);
            ((Group)Scene).addChild(Diam[n]);
            float x = RND.nextInt()%160;
            float z = RND.nextInt()%160;
                        
            ((Transformable)Diam[n]).setScale(0.4f, 0.4f, 0.4f);
            ((Transformable)Diam[n]).setTranslation(x, z, 5.0f);
            DiamSw[n] = 1;
            ((Node)Diam[n]).setPickingEnable(false);

            /**
             * SYNC Diamond placement: the server sends each location, the client reads it.
             */
            if(MULTI == "ONS"){
                IS = ""+x;
                try {
                    output.write(IS.length());
                    output.write(IS.getBytes());
                    output.flush();
                }catch(Exception e){ }
                IS = ""+z;
                try {
                    output.write(IS.length());
                    output.write(IS.getBytes());
                    output.flush();
                }catch(Exception e){ }

            }
            if(MULTI == "ONC"){
                try{
                    Len = input.read();
                }catch(Exception e){ }
                try{
                    data = new byte[Len];
                    Len = 0;
                    while(Len != data.length){
                        int ch = input.read(data, Len, data.length-Len);
                        Len += ch;
                    }
                    CRXD = new String(data);
                    Double DV = Double.valueOf(CRXD);
                    RXB = DV.intValue();
                }catch(Exception e){ }
                x = RXB;
                try{
                    Len = input.read();
                }catch(Exception e){ }
                try{
                    data = new byte[Len];
                    Len = 0;
                    while(Len != data.length){
                        int ch = input.read(data, Len, data.length-Len);
                        Len += ch;
                    }
                    CRXD = new String(data);
                    Double DV = Double.valueOf(CRXD);
                    RXB = DV.intValue();
                }catch(Exception e){ }
                z = RXB;
                ((Transformable)Diam[n]).setTranslation(x, z, 5.0f);
            }
        }

        /**
         * BUILD BOMBERS
         */
        for(int n=0; n<20; n++){
            Load = null;
            System.gc();
            try{
                Load = (Group)Loader.load( "/3DProps/BOMBA.m3g")[0];
            }catch(Exception e){ }
            Bombs[n] = (Group)((Object3D)Load).find(40);
            ((Object3D)Bombs[n]).setUserID(600+n);
            Load.removeChild(Bombs[n]);
            ((Group)Scene).addChild(Bombs[n]);
            
            ((Transformable)Bombs[n]).setScale(0.5f, 0.5f, 0.5f);
            ((Transformable)Bombs[n]).setTranslation(1500.0f, 0.0f, -25.0f);
            ((Node)Bombs[n]).setPickingEnable(false);
            ((Transformable)Bombs[n]).postRotate( 50, 1, -1, 0 );
            BombSw[n] = 0;
        }

        for(int n=0; n<20; n++){
            Load = null;
            System.gc();
            try{
                Load = (Group)Loader.load( "/3DProps/FIRE.m3g")[0];
            }catch(Exception e){ }
            FIRE[n] = (Mesh)((Object3D)Load).find(30);
            ((Object3D)FIRE[n]).setUserID(800+n);
            Load.removeChild(FIRE[n]);
            ((Group)Scene).addChild(FIRE[n]);
            ((Node)FIRE[n]).setPickingEnable(false);

            ((Transformable)FIRE[n]).setTranslation(1500.0f, 0.0f, -11.0f);
        }

        /**
         * BUILD POWER BLAST MATERIALIZER
         */
        Load = null;
        System.gc();
        try{
            Load = (Group)Loader.load( "/3DProps/PBomb.m3g")[0];
        }catch(Exception e){ }
        PBomb = (Group)((Object3D)Load).find(60);
        Load.removeChild(PBomb);
        ((Group)Scene).addChild(PBomb);
        ((Transformable)PBomb).setScale(0.5f, 0.5f, 0.5f);
        ((Node)PBomb).setPickingEnable(false);
        ((Transformable)PBomb).setTranslation(-800.0f, -800.0f, -7.0f);
        ((Transformable)PBomb).postRotate( 50, 1, 0, 0 );
        ((Transformable)PBomb).postRotate( 25, 0, -1, 0 );
        ((Transformable)PBomb).postRotate( 65, 0, 0, 1 );
        PBombSw = 0;

        /**
         * BUILD EXTRA MEDALION
         */
        Load = null;
        System.gc();
        try{
            Load = (Group)Loader.load( "/3DProps/Medit.m3g")[0];
        }catch(Exception e){ }
        Medit = (Mesh)((Object3D)Load).find(70);
        Load.removeChild(Medit);
        ((Group)Scene).addChild(Medit);
        ((Transformable)Medit).setScale(0.8f, 0.8f, 0.8f);
        ((Node)Medit).setPickingEnable(false);
        ((Transformable)Medit).setTranslation(-800.0f, -800.0f, -17.0f);
        MeditSw = 0;

        /**
         * LOAD IMAGE GEMSTONE COUNT
         */
        try {
            DICA = Image.createImage("/Images/DiamIcon.png");
        } catch (IOException ioe){
        }
        try {
            DICB = Image.createImage("/Images/DiamIcon.png");
        } catch (IOException ioe){
        }
        try {
            DICC = Image.createImage("/Images/DiamIcon.png");
        } catch (IOException ioe){
        }
        try {
            DICD = Image.createImage("/Images/DiamIcon.png");
        } catch (IOException ioe){
        }

        /**
         * SYNC teams and motion: the server sends them, the client reads them.
         */
        if(MULTI == "ONS"){
            IS = ""+CHATeam;
            try {
                output.write(IS.length());
                output.write(IS.getBytes());
                output.flush();
            }catch(Exception e){ }
            IS = ""+BCHATeam;
            try {
                output.write(IS.length());
                output.write(IS.getBytes());
                output.flush();
            }catch(Exception e){ }

            IS = ""+CHBTeam;
            try {
                output.write(IS.length());
                output.write(IS.getBytes());
                output.flush();
            }catch(Exception e){ }
            IS = ""+BCHBTeam;
            try {
                output.write(IS.length());
                output.write(IS.getBytes());
                output.flush();
            }catch(Exception e){ }

            IS = ""+CHCTeam;
            try {
                output.write(IS.length());
                output.write(IS.getBytes());
                output.flush();
            }catch(Exception e){ }
            IS = ""+BCHCTeam;
            try {
                output.write(IS.length());
                output.write(IS.getBytes());
                output.flush();
            }catch(Exception e){ }

            IS = ""+CHDTeam;
            try {
                output.write(IS.length());
                output.write(IS.getBytes());
                output.flush();
            }catch(Exception e){ }
            IS = ""+BCHDTeam;
            try {
                output.write(IS.length());
                output.write(IS.getBytes());
                output.flush();
            }catch(Exception e){ }

            IS = ""+Motion;
            try {
                output.write(IS.length());
                output.write(IS.getBytes());
                output.flush();
            }catch(Exception e){ }
        }

        if(MULTI == "ONC"){
            try{
                Len = input.read();
            }catch(Exception e){ }
            try{
                data = new byte[Len];
                Len = 0;
                while(Len != data.length){
                    int ch = input.read(data, Len, data.length-Len);
                    Len += ch;
                }
                CRXD = new String(data);
                Double DV = Double.valueOf(CRXD);
                RXB = DV.intValue();
            }catch(Exception e){ }
            CHATeam = RXB;
            try{
                Len = input.read();
            }catch(Exception e){ }
            try{
                data = new byte[Len];
                Len = 0;
                while(Len != data.length){
                    int ch = input.read(data, Len, data.length-Len);
                    Len += ch;
                }
                CRXD = new String(data);
                Double DV = Double.valueOf(CRXD);
                RXB = DV.intValue();
            }catch(Exception e){ }
            BCHATeam = RXB;

            try{
                Len = input.read();
            }catch(Exception e){ }
            try{
                data = new byte[Len];
                Len = 0;
                while(Len != data.length){
                    int ch = input.read(data, Len, data.length-Len);
                    Len += ch;
                }
                CRXD = new String(data);
                Double DV = Double.valueOf(CRXD);
                RXB = DV.intValue();
            }catch(Exception e){ }
            CHBTeam = RXB;
            try{
                Len = input.read();
            }catch(Exception e){ }
            try{
                data = new byte[Len];
                Len = 0;
                while(Len != data.length){
                    int ch = input.read(data, Len, data.length-Len);
                    Len += ch;
                }
                CRXD = new String(data);
                Double DV = Double.valueOf(CRXD);
                RXB = DV.intValue();
            }catch(Exception e){ }
            BCHBTeam = RXB;
            
            try{
                Len = input.read();
            }catch(Exception e){ }
            try{
                data = new byte[Len];
                Len = 0;
                while(Len != data.length){
                    int ch = input.read(data, Len, data.length-Len);
                    Len += ch;
                }
                CRXD = new String(data);
                Double DV = Double.valueOf(CRXD);
                RXB = DV.intValue();
            }catch(Exception e){ }
            CHCTeam = RXB;
            try{
                Len = input.read();
            }catch(Exception e){ }
            try{
                data = new byte[Len];
                Len = 0;
                while(Len != data.length){
                    int ch = input.read(data, Len, data.length-Len);
                    Len += ch;
                }
                CRXD = new String(data);
                Double DV = Double.valueOf(CRXD);
                RXB = DV.intValue();
            }catch(Exception e){ }
            BCHCTeam = RXB;
            
            try{
                Len = input.read();
            }catch(Exception e){ }
            try{
                data = new byte[Len];
                Len = 0;
                while(Len != data.length){
                    int ch = input.read(data, Len, data.length-Len);
                    Len += ch;
                }
                CRXD = new String(data);
                Double DV = Double.valueOf(CRXD);
                RXB = DV.intValue();
            }catch(Exception e){ }
            CHDTeam = RXB;
            try{
                Len = input.read();
            }catch(Exception e){ }
            try{
                data = new byte[Len];
                Len = 0;
                while(Len != data.length){
                    int ch = input.read(data, Len, data.length-Len);
                    Len += ch;
                }
                CRXD = new String(data);
                Double DV = Double.valueOf(CRXD);
                RXB = DV.intValue();
            }catch(Exception e){ }
            BCHDTeam = RXB;
            try{
                Len = input.read();
            }catch(Exception e){ }
            try{
                data = new byte[Len];
                Len = 0;
                while(Len != data.length){
                    int ch = input.read(data, Len, data.length-Len);
                    Len += ch;
                }
                CRXD = new String(data);
                Double DV = Double.valueOf(CRXD);
                RXB = DV.intValue();
            }catch(Exception e){ }
            Motion = RXB;
        }
        CharLoad();

    }
    /**
     * CHAR LOAD - loads character A and, for each team above zero,
     * characters B, C and D, then starts play.
     */
    public void CharLoad(){
        BDSp = 0;
        Load = null;
        System.gc();
        try{
            Load = (Group)Loader.load( "/3DCharacters/CHA.m3g")[0];
        }catch(Exception e){ }
        CHA = (Group)((Object3D)Load).find(100);
        CAHead = (Mesh)((Object3D)CHA).find(102);
        CALH = (Mesh)((Object3D)CHA).find(104);
        CARH = (Mesh)((Object3D)CHA).find(105);
        CALF = (Mesh)((Object3D)CHA).find(106);
        CARF = (Mesh)((Object3D)CHA).find(107);
        Load.removeChild(CHA);
        ((Group)Scene).addChild(CHA);
        ((Transformable)CHA).setTranslation(160.516f, 162.949f, 15.0f);
        ((Transformable)CHA).setScale(0.50f, 0.50f, 0.50f);
        ((Transformable)CARH).postRotate(180, 0, 0, 1);
        ((Node)CHA).setPickingEnable(false);

        if(CHBTeam > 0){
            Load = null;
            System.gc();
            try{
                Load = (Group)Loader.load( "/3DCharacters/CHB.m3g")[0];
            }catch(Exception e){ }
            CHB = (Group)((Object3D)Load).find(100);
            ((Object3D)CHB).setUserID(200);
            CBHead = (Mesh)((Object3D)CHB).find(102);
            ((Object3D)CBHead).setUserID(202);
            CBLH = (Mesh)((Object3D)CHB).find(104);
            ((Object3D)CBLH).setUserID(204);
            CBRH = (Mesh)((Object3D)CHB).find(105);
            ((Object3D)CBRH).setUserID(205);
            CBLF = (Mesh)((Object3D)CHB).find(106);
            ((Object3D)CBLF).setUserID(206);
            CBRF = (Mesh)((Object3D)CHB).find(107);
            ((Object3D)CBRF).setUserID(207);
            Load.removeChild(CHB);
            ((Group)Scene).addChild(CHB);
            ((Transformable)CHB).setTranslation(-163.627f, 162.949f, 15.0f);
            ((Transformable)CHB).setScale(0.50f, 0.50f, 0.50f);
            ((Transformable)CBRH).postRotate(180, 0, 0, 1);
            ((Node)CHB).setPickingEnable(false);
        }

        if(CHCTeam > 0){
            Load = null;
            System.gc();
            try{
                Load = (Group)Loader.load( "/3DCharacters/CHC.m3g")[0];
            }catch(Exception e){ }
            CHC = (Group)((Object3D)Load).find(100);
            ((Object3D)CHC).setUserID(300);
            CCHead = (Mesh)((Object3D)CHC).find(102);
            ((Object3D)CCHead).setUserID(302);
            CCLH = (Mesh)((Object3D)CHC).find(104);
            ((Object3D)CCLH).setUserID(304);
            CCRH = (Mesh)((Object3D)CHC).find(105);
            ((Object3D)CCRH).setUserID(305);
            CCLF = (Mesh)((Object3D)CHC).find(106);
            ((Object3D)CCLF).setUserID(306);
            CCRF = (Mesh)((Object3D)CHC).find(107);
            ((Object3D)CCRF).setUserID(307);
            Load.removeChild(CHC);
            ((Group)Scene).addChild(CHC);
            ((Transformable)CHC).setTranslation(161.797f, -160.608f, 15.0f);
            ((Transformable)CHC).setScale(0.50f, 0.50f, 0.50f);
            ((Transformable)CCRH).postRotate(180, 0, 0, 1);
            ((Node)CHC).setPickingEnable(false);
        }

        if(CHDTeam > 0){
            Load = null;
            System.gc();
            try{
                Load = (Group)Loader.load( "/3DCharacters/CHD.m3g")[0];
            }catch(Exception e){ }
            CHD = (Group)((Object3D)Load).find(100);
            ((Object3D)CHD).setUserID(400);
            CDHead = (Mesh)((Object3D)CHD).find(102);
            ((Object3D)CDHead).setUserID(402);
            CDLH = (Mesh)((Object3D)CHD).find(104);
            ((Object3D)CDLH).setUserID(404);
            CDRH = (Mesh)((Object3D)CHD).find(105);
            ((Object3D)CDRH).setUserID(405);
            CDLF = (Mesh)((Object3D)CHD).find(106);
            ((Object3D)CDLF).setUserID(406);
            CDRF = (Mesh)((Object3D)CHD).find(107);
            ((Object3D)CDRF).setUserID(407);
            Load.removeChild(CHD);
            ((Group)Scene).addChild(CHD);
            ((Transformable)CHD).setTranslation(-165.626f, -160.608f, 15.0f);
            ((Transformable)CHD).setScale(0.50f, 0.50f, 0.50f);
            ((Transformable)CDRH).postRotate(180, 0, 0, 1);
            ((Node)CHD).setPickingEnable(false);
        }

        State = "PLAY";
        AG = 1;
    }

}
