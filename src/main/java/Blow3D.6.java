import java.util.Random;
import javax.bluetooth.DiscoveryListener;
import javax.microedition.m3g.Camera;
import javax.microedition.m3g.Group;
import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.Transformable;
import javax.microedition.midlet.MIDlet;

public class Blow3D extends MIDlet implements DiscoveryListener {

    private Camera Cam = null;
    public float[] CAT = new float[3]; //Player Translation
    public float[] CBT = new float[3]; //Player Translation Enemy 1
    public float[] CCT = new float[3]; //Player Translation Enemy 2
    public float[] CDT = new float[3]; //Player Translation Enemy 3

    public Group[] Bombs = new Group[26];
    public int[] BombSw = new int[26];
    public int[] BombFlag = new int[26];
    public float[] BombTimer = new float[26];
    public Mesh[] FIRE = new Mesh[26];

    public Group PBomb = null;
    public int PBombSw = 0;
    public Mesh Medit = null;
    public int MeditSw = 0;
    public Random RND = new Random(); //Create random object
    public int RTV;
    public String MULTI = "OFF";
    public String SFX = "ON";

    public int CHAEn = 10;
    public int CHBEn = 10;
    public int CHCEn = 10;
    public int CHDEn = 10;

    public int CHATeam = 1;
    public int CHBTeam = 2;
    public int CHCTeam = 3;
    public int CHDTeam = 4;

    public int CHAPB = 0;
    public int CHBPB = 0;
    public int CHCPB = 0;
    public int CHDPB = 0;

    public int CHAMB = 1;
    public int CHBMB = 1;
    public int CHCMB = 1;
    public int CHDMB = 1;

    public int x;

    public int CHASc = 0;
    public int CHBSc = 0;
    public int CHCSc = 0;
    public int CHDSc = 0;

    public float[] pbt = new float[3];

    /////// Present Bomb ////////////////////////////////////////////
    public void PresentBomb() {
        RTV = 0;
        if (PBombSw == 0 & MULTI == "OFF") {
            RTV = RND.nextInt() % 2000; //Select randomly
            if (RTV < 0) {
                RTV = (-RTV);
            }
        }
        if (PBombSw == 0 & MULTI == "ONS") {
            RTV = RND.nextInt() % 2000; //Select randomly
            if (RTV < 0) {
                RTV = (-RTV);
            }
        }

        if (RTV == 500) {
            RTV = 1000;
        }
        if (RTV == 1500) {
            RTV = 1000;
        }
        if (RTV == 1000) {
            RTV = 0;
            PBombSw = 1;
            float x = RND.nextInt() % 130;
            float z = RND.nextInt() % 130;
            ((Transformable) PBomb).setTranslation(-800, -800, -7);
            ((Transformable) PBomb).setTranslation(x, z, 7);
        }
        if (PBombSw == 1) {
            ((Transformable) PBomb).postRotate(5, 0, 0, 1);
            ((Transformable) PBomb).getTranslation(pbt);
            if (CAT[0] > pbt[0] - 9 & CAT[0] < pbt[0] + 9 & CAT[1] > pbt[1] - 9 & CAT[1] < pbt[1] + 9 & CHATeam > 0) { //Catch bomb present
                CHAMB++;
                PBombSw = 0;
                ((Transformable) PBomb).setTranslation(-500, -500, -7);
                CHASc = CHASc + 5;
                SFX(2); //SFX on pickup
            }
            if (CBT[0] > pbt[0] - 9 & CBT[0] < pbt[0] + 9 & CBT[1] > pbt[1] - 9 & CBT[1] < pbt[1] + 9 & CHBTeam > 0) { //Catch bomb present
                CHBMB++;
                PBombSw = 0;
                ((Transformable) PBomb).setTranslation(-500, -500, -7);
                CHBSc = CHBSc + 5;
                if (MULTI == "ONC") {
                    SFX(2); //SFX on pickup
                }
            }
            if (CCT[0] > pbt[0] - 9 & CCT[0] < pbt[0] + 9 & CCT[1] > pbt[1] - 9 & CCT[1] < pbt[1] + 9 & CHCTeam > 0) { //Catch bomb present
                CHCMB++;
                PBombSw = 0;
                ((Transformable) PBomb).setTranslation(-500, -500, -7);
                CHCSc = CHCSc + 5;
            }
            if (CDT[0] > pbt[0] - 9 & CDT[0] < pbt[0] + 9 & CDT[1] > pbt[1] - 9 & CDT[1] < pbt[1] + 9 & CHDTeam > 0) { //Catch bomb present
                CHDMB++;
                PBombSw = 0;
                ((Transformable) PBomb).setTranslation(-500, -500, -7);
                CHDSc = CHDSc + 5;
            }
        }
    }
////////////////////////////// PresentMedit///////////////////////////////////////////////
    public float[] pmt = new float[3];

    public void PresentMedit() {
        RTV = 0;
        if (MeditSw == 0 & MULTI == "OFF") {
            RTV = RND.nextInt() % 2000; //Select randomly
            if (RTV < 0) {
                RTV = (-RTV);
            }
        }
        if (MeditSw == 0 & MULTI == "ONS") {
            RTV = RND.nextInt() % 2000; //Select randomly
            if (RTV < 0) {
                RTV = (-RTV);
            }
        }

        if (RTV == 500) {
            RTV = 1000;
        }
        if (RTV == 1500) {
            RTV = 1000;
        }
        if (RTV == 1000) {
            RTV = 0;
            MeditSw = 1;
            float x = RND.nextInt() % 130;
            float z = RND.nextInt() % 130;
            ((Transformable) Medit).setTranslation(-800, -800, -7);
            ((Transformable) Medit).setTranslation(x, z, 7);
        }
        if (MeditSw == 1) {
            ((Transformable) Medit).postRotate(5, 0, 0, 1);
            ((Transformable) Medit).getTranslation(pmt);
            if (CAT[0] > pmt[0] - 9 & CAT[0] < pmt[0] + 9 & CAT[1] > pmt[1] - 9 & CAT[1] < pmt[1] + 9 & CHATeam > 0) { //Catch medit, restore energy
                CHAEn = 10;
                MeditSw = 0;
                ((Transformable) Medit).setTranslation(-500, -500, -17);
                CHASc = CHASc + 5;
                SFX(2); //SFX on pickup
            }
            if (CBT[0] > pmt[0] - 9 & CBT[0] < pmt[0] + 9 & CBT[1] > pmt[1] - 9 & CBT[1] < pmt[1] + 9 & CHBTeam > 0) { //Catch medit, restore energy
                CHBEn = 10;
                MeditSw = 0;
                ((Transformable) Medit).setTranslation(-500, -500, -17);
                CHBSc = CHBSc + 5;
                if (MULTI == "ONC") {
                    SFX(2); //SFX on pickup
                }
            }
            if (CCT[0] > pmt[0] - 9 & CCT[0] < pmt[0] + 9 & CCT[1] > pmt[1] - 9 & CCT[1] < pmt[1] + 9 & CHCTeam > 0) { //Catch medit, restore energy
                CHCEn = 10;
                MeditSw = 0;

                ((Transformable) Medit).setTranslation(-500, -500, -17);
                CHCSc = CHCSc + 5;
            }
            if (CDT[0] > pmt[0] - 9 & CDT[0] < pmt[0] + 9 & CDT[1] > pmt[1] - 9 & CDT[1] < pmt[1] + 9 & CHDTeam > 0) { //Catch medit, restore energy
                CHDEn = 10;
                MeditSw = 0;
                ((Transformable) Medit).setTranslation(-500, -500, -17);
                CHDSc = CHDSc + 5;
            }
        }
    }
    /////////////////////////////LOOP AND TRANSLATE BOMBS///////////////////////////////////////////////

    public int bsc = -1;
    public float[] BoT = new float[3];

    public void BOMBSSw() {
        if (bsc == -1) {
            bsc = 0;
        }
        if (BombSw[bsc] > 9) {
//****** Player Bombs****************************************************************************************************************************
            if (BombSw[bsc] == 11) {
                ((Transformable) Bombs[bsc]).setTranslation(CAT[0], CAT[1] - 10, 5);
                BombFlag[bsc] = 1;
                BombSw[bsc] = 1;
                BombTimer[bsc] = 0.5f;
            }
            if (BombSw[bsc] == 12) {
                ((Transformable) Bombs[bsc]).setTranslation(CAT[0], CAT[1] + 10, 5);
                BombFlag[bsc] = 1;
                BombSw[bsc] = 1;
                BombTimer[bsc] = 0.5f;
            }
            if (BombSw[bsc] == 13) {
                ((Transformable) Bombs[bsc]).setTranslation(CAT[0] - 10, CAT[1], 5);
                BombFlag[bsc] = 1;
                BombSw[bsc] = 1;
                BombTimer[bsc] = 0.5f;
            }
            if (BombSw[bsc] == 14) {
                ((Transformable) Bombs[bsc]).setTranslation(CAT[0] + 10, CAT[1], 5);
                BombFlag[bsc] = 1;
                BombSw[bsc] = 1;
                BombTimer[bsc] = 0.5f;
            }

            //*** Enemy A Bombs *************************************************************************************************************************************
            if (BombSw[bsc] == 21) {
                ((Transformable) Bombs[bsc]).setTranslation(CBT[0], CBT[1] - 10, 5);
                BombFlag[bsc] = 2;
                BombSw[bsc] = 1;
                BombTimer[bsc] = 0.5f;
            }
            if (BombSw[bsc] == 22) {
                ((Transformable) Bombs[bsc]).setTranslation(CBT[0], CBT[1] + 10, 5);
                BombFlag[bsc] = 2;
                BombSw[bsc] = 1;
                BombTimer[bsc] = 0.5f;
            }
            if (BombSw[bsc] == 23) {
                ((Transformable) Bombs[bsc]).setTranslation(CBT[0] - 10, CBT[1], 5);
                BombFlag[bsc] = 2;
                BombSw[bsc] = 1;
                BombTimer[bsc] = 0.5f;
            }
            if (BombSw[bsc] == 24) {
                ((Transformable) Bombs[bsc]).setTranslation(CBT[0] + 10, CBT[1], 5);
                BombFlag[bsc] = 2;
                BombSw[bsc] = 1;
                BombTimer[bsc] = 0.5f;
            }
            //*** Enemy B Bombs *************************************************************************************************************************************
            if (BombSw[bsc] == 31) {
                ((Transformable) Bombs[bsc]).setTranslation(CCT[0], CCT[1] - 10, 5);
                BombFlag[bsc] = 3;
                BombSw[bsc] = 1;
                BombTimer[bsc] = 0.5f;
            }
            if (BombSw[bsc] == 32) {
                ((Transformable) Bombs[bsc]).setTranslation(CCT[0], CCT[1] + 10, 5);
                BombFlag[bsc] = 3;
                BombSw[bsc] = 1;
                BombTimer[bsc] = 0.5f;
            }
            if (BombSw[bsc] == 33) {
                ((Transformable) Bombs[bsc]).setTranslation(CCT[0] - 10, CCT[1], 5);
                BombFlag[bsc] = 3;
                BombSw[bsc] = 1;
                BombTimer[bsc] = 0.5f;
            }
            if (BombSw[bsc] == 34) {
                ((Transformable) Bombs[bsc]).setTranslation(CCT[0] + 10, CCT[1], 5);
                BombFlag[bsc] = 3;
                BombSw[bsc] = 1;
                BombTimer[bsc] = 0.5f;
            }
            //*** Enemy C Bombs *************************************************************************************************************************************
            if (BombSw[bsc] == 41) {
                ((Transformable) Bombs[bsc]).setTranslation(CDT[0], CDT[1] - 10, 5);
                BombFlag[bsc] = 4;
                BombSw[bsc] = 1;
                BombTimer[bsc] = 0.5f;
            }
            if (BombSw[bsc] == 42) {
                ((Transformable) Bombs[bsc]).setTranslation(CDT[0], CDT[1] + 10, 5);
                BombFlag[bsc] = 4;
                BombSw[bsc] = 1;
                BombTimer[bsc] = 0.5f;
            }
            if (BombSw[bsc] == 43) {
                ((Transformable) Bombs[bsc]).setTranslation(CDT[0] - 10, CDT[1], 5);
                BombFlag[bsc] = 4;
                BombSw[bsc] = 1;
                BombTimer[bsc] = 0.5f;
            }
            if (BombSw[bsc] == 44) {
                ((Transformable) Bombs[bsc]).setTranslation(CDT[0] + 10, CDT[1], 5);
                BombFlag[bsc] = 4;
                BombSw[bsc] = 1;
                BombTimer[bsc] = 0.5f;
            }

        }
        bsc++;
        if (bsc == 20) {
            bsc = -1;
        } ////End Loop Array, placed bombs get Swich = 1
    }

    ///////////////////////////////////////////////////////////////////////////////
    public int basc = -1;

    public void BombsAnimation() { //Rotate and grow placed bombs, put Swich = 2 when ready to blow
        if (basc == -1) {
            basc = 0;
        }
        if (BombSw[basc] == 1) {
            ((Transformable) Bombs[basc]).postRotate(10, 0, 0, 1);
            BombTimer[basc] = BombTimer[basc] + 0.08f;
            ((Transformable) Bombs[basc]).setScale(BombTimer[basc], BombTimer[basc], BombTimer[basc]);
        }
        if (BombSw[basc] == 1 & BombTimer[basc] > 0.9f) {
            BombSw[basc] = 2;
        }

        basc++;
        if (basc == 20) {
            basc = -1;
        }

    }
////////////////////////////////////////////////////////////////////////////////////////////
    public int bbsc = -1;

    public void BombBlow() { //Blow Bomb....
        if (bbsc == -1) {
            bbsc = 0;
        }

        if (BombSw[bbsc] == 2) {
            SFX(4);
            ((Transformable) Bombs[bbsc]).getTranslation(BoT);
            ((Transformable) FIRE[bbsc]).setTranslation(BoT[0], BoT[1], 0.5f);
            ((Transformable) Bombs[bbsc]).setTranslation(1500, 0, -25);
            ((Transformable) Bombs[bbsc]).setScale(0.5f, 0.5f, 0.5f);
            BombSw[bbsc] = 3;
            BombTimer[bbsc] = 0.5f;
        }
        if (BombSw[bbsc] == 3) { //Explote Fire Effect
            ((Transformable) FIRE[bbsc]).setScale(BombTimer[bbsc], BombTimer[bbsc], BombTimer[bbsc]);
            ((Transformable) FIRE[bbsc]).postRotate(5, 0, 0, 1);
            BombTimer[bbsc] = BombTimer[bbsc] + 0.5f;
        }

        if (BombSw[bbsc] == 3 & BombTimer[bbsc] > 3f) {
            BombSw[bbsc] = 4;
        }

        if (BombSw[bbsc] == 4 & BombFlag[bbsc] == 1) { //Reset Player Bomb Group
            ((Transformable) FIRE[bbsc]).setTranslation(1500, 0, -11);
            BombSw[bbsc] = 0; //Bomb slot is free again
            BombFlag[bbsc] = 0;
            CHAPB--; //One active bomb less for Player A
        }
        if (BombSw[bbsc] == 4 & BombFlag[bbsc] == 2) { //Reset Enemy A Bomb Group
            ((Transformable) FIRE[bbsc]).setTranslation(1500, 0, -11);
            BombSw[bbsc] = 0; //Bomb slot is free again
            BombFlag[bbsc] = 0;
            CHBPB--; //One active bomb less for Enemy A
        }
        if (BombSw[bbsc] == 4 & BombFlag[bbsc] == 3) { //Reset Enemy B Bomb Group
            ((Transformable) FIRE[bbsc]).setTranslation(1500, 0, -11);
            BombSw[bbsc] = 0; //Bomb slot is free again
            BombFlag[bbsc] = 0;
            CHCPB--; //One active bomb less for Enemy B
        }
        if (BombSw[bbsc] == 4 & BombFlag[bbsc] == 4) { //Reset Enemy C Bomb Group
            ((Transformable) FIRE[bbsc]).setTranslation(1500, 0, -11);
            BombSw[bbsc] = 0; //Bomb slot is free again
            BombFlag[bbsc] = 0;
            CHDPB--; //One active bomb less for Enemy C
        }
        /////////////////////////Camera Shake/////////////////////////////////////
        if (BombSw[bbsc] == 3) {

            RTV = RND.nextInt() % 3;
            ((Transformable) Cam).translate(RTV, 0, 0);

            RTV = RND.nextInt() % 3;
            ((Transformable) Cam).translate(0, RTV, 0);

            RTV = RND.nextInt() % 3;
            ((Transformable) Cam).translate(0, 0, RTV);

        }
        bbsc++;
        if (bbsc == 20) {
            bbsc = -1;
        } //All Bombs Group
    }

    /////////////////////////////////////////////////////////////////////////////
    public int bdsc = -1;


}
