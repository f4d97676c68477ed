import java.util.Random;
import javax.bluetooth.DiscoveryListener;
import javax.microedition.m3g.Group;
import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.RayIntersection;
import javax.microedition.m3g.Transformable;
import javax.microedition.midlet.MIDlet;

// Game state fields and the per-frame AI routine for the character D, which picks
// targets, avoids and places bombs and moves.
public class Blow3D extends MIDlet
      implements DiscoveryListener {


    //############## Other Characters' Vectors ###############//
    public float[] CAT = new float[3];	//A's Coords
    public float[] CBT = new float[3];	//B's Coords
    public float[] CCT = new float[3];	//C's Coords

    //############## Character D's Model ###############//
    public Group CHD = null;

    //############## Character D's Vectors ###############//
    public float[] CDT = new float[3];	//D's Coords
    public float[] CDO = new float[4];	//D's Orientation

    //################ Ray Casting for Char D ##################/
    RayIntersection CHDRay = new RayIntersection();

    public int CHDAct = 0;

    //############## Board Items ###############//
    public Mesh[] Diam = new Mesh[26];
    public int[] DiamSw = new int[26];
    public Group[] Bombs = new Group[26];
    public int[] BombSw = new int[26];
    public Mesh[] FIRE = new Mesh[26];
    public Group PBomb = null;
    public int PBombSw = 0;
    public Mesh Medit = null;
    public int MeditSw = 0;

    //############## Random ###############//
    public Random RND = new Random();
    public int RTV;

    //############## Energy & Teams ###############//
    public int CHAEn = 10;
    public int CHBEn = 10;
    public int CHCEn = 10;
    public int CHDEn = 10;
    public int CHDHeart = 0;
    public int CHATeam = 1;
    public int CHBTeam = 2;
    public int CHCTeam = 3;
    public int CHDTeam = 4;
    public int CHDPB = 0;
    public int CHDMB = 1;
    public int y;
    public int ADiams = 0;
    public float[] BoT = new float[3];
    public float[] DTr = new float[3];

    //############## Character D ############//
    public int CHDDes = 0;
    public int CHDLD = 25;
    public int CHDDelay = 0;
    public int CHDBDet = 0;
    public int CHDU = 0;
    public int CHDD = 0;
    public int CHDL = 0;
    public int CHDR = 0;

    //################ CHD Animate ###########//
    public void CHDAI() {
        //D's State Machine
        if ((CHDDes == 0)) {
            CHDDes = 1;
        }
        if ((CHDDes == 10)) {
            CHDDes = 1;
        }

        if (((CHDDes == 1) & (CHDDelay < 1))) {
            //Decision Making
            RTV = Math.abs(RND.nextInt() % 500);
            CHDDelay = RTV; //(Animation Delay)
            RTV = Math.abs(RND.nextInt() % 1000);
            //Action Decision
            if (RTV < 250) {
                CHDAct = 1;
            }
            if ((RTV > 240) & (RTV < 500)) {
                CHDAct = 2;
            }
            if ((RTV > 490) & (RTV < 750)) {
                CHDAct = 3;
            }
            if ((RTV > 740)) {
                CHDAct = 4;
            }
            //### Block/Dodge Section ##//

            if ((CHDU > 0) & (CHDD > 0) & (CHDL > 0) & (CHDR > 0)) {
                RTV = Math.abs(RND.nextInt() % 1000);
                if (RTV < 250) {
                    CHDU = 0;
                }
                if ((RTV > 240) & (RTV < 500)) {
                    CHDD = 0;
                }
                if ((RTV > 490) & (RTV < 750)) {
                    CHDL = 0;
                }
                if ((RTV > 740)) {
                    CHDR = 0;
                }
            }
            //D's block controls --> based on CHDAct
            if ((CHDAct == 1) & (CHDU > 0)) {
                CHDDelay = 0;
                CHDDes = 0;
                CHDAct = 0;
            }
            if ((CHDAct == 2) & (CHDD > 0)) {
                CHDDelay = 0;
                CHDDes = 0;
                CHDAct = 0;
            }
            if ((CHDAct == 3) & (CHDL > 0)) {
                CHDDelay = 0;
                CHDDes = 0;
                CHDAct = 0;
            }
            if ((CHDAct == 4) & (CHDR > 0)) {
                CHDDelay = 0;
                CHDDes = 0;
                CHDAct = 0;
            }
            //## End Block/Dodge Section ##//
        }

        //######## D's Animate Delay ########//
        if (CHDDelay > 0) {
            CHDDelay--;
        }
        //D's Block control delay
        if ((CHDRay.getDistance() < 2.8) & (CHDAct == 1)) {
            CHDDelay = 0;
            CHDU = CHDU + 50;
            CHDDes = 10;
        }
        if ((CHDRay.getDistance() < 2.8) & (CHDAct == 2)) {
            CHDDelay = 0;
            CHDD = CHDD + 50;
            CHDDes = 10;
        }
        if ((CHDRay.getDistance() < 2.8) & (CHDAct == 3)) {
            CHDDelay = 0;
            CHDL = CHDL + 50;
            CHDDes = 10;
        }
        if ((CHDRay.getDistance() < 2.8) & (CHDAct == 4)) {
            CHDDelay = 0;
            CHDR = CHDR + 50;
            CHDDes = 10;
        }

        //D's Block Delay
        if (CHDU > 0) {
            CHDU--;
        }
        if (CHDD > 0) {
            CHDD--;
        }
        if (CHDL > 0) {
            CHDL--;
        }
        if (CHDR > 0) {
            CHDR--;
        }

        //############### D's Find Nearest Obj ##########//
        if ((CHDDes == 1) & (CHDDelay < 400)) {
            //Set Nearest Object now
            //### Diamond Search ###//
            for (int n = 0; n < 20; n++) {
                //get pos of diamond and find if it is near D
                ((Transformable) Diam[n]).getTranslation(DTr);
                if (
                        (DiamSw[n] == 1) & (CDT[0] > (DTr[0] - 40)) & (CDT[0] < (DTr[0] + 40))
                                & (CDT[1] > (DTr[1] - 40)) & (CDT[1] < (DTr[1] + 40))) {
                    CHDLD = n;
                    CHDDes = 2;
                    CHDDelay = 0;
                }
            }
        }

        //############# D's Run Obj 2 ######################
        if (CHDDes == 2) {
            ((Transformable) Diam[CHDLD]).getTranslation(DTr);
            //Go to target
            CHDAct = 0;
            //get dir to diamond
            if ((CDT[0] < DTr[0]) & (CHDAct == 0)) {
                CHDAct = 3;
            }
            if ((CDT[0] + 3 > DTr[0] - 4) & (CDT[0] - 3 < DTr[0] + 4) & (CHDAct == 3)) {
                CHDAct = 0;
            }
            if ((CDT[0] > DTr[0]) & (CHDAct == 0)) {
                CHDAct = 4;
            }
            if ((CDT[0] + 3 > DTr[0] - 4) & (CDT[0] - 3 < DTr[0] + 4) & (CHDAct == 4)) {
                CHDAct = 0;
            }
            if ((CDT[1] < DTr[1]) & (CHDAct == 0)) {
                CHDAct = 2;
            }
            if ((CDT[1] + 3 > DTr[1] - 4) & (CDT[1] - 3 < DTr[1] + 4) & (CHDAct == 2)) {
                CHDAct = 0;
            }
            if ((CDT[1] > DTr[1]) & (CHDAct == 0)) {
                CHDAct = 1;
            }
            if ((CDT[1] + 3 > DTr[1] - 4) & (CDT[1] - 3 < DTr[1] + 4) & (CHDAct == 1)) {
                CHDAct = 0;
            }

            if (DiamSw[CHDLD] == 0) {
                CHDDes = 0;
                CHDLD = 25;
                CHDDelay = 0;
            }
            if (CHDRay.getDistance() < 2.8) {
                CHDDes = 0;
                CHDLD = 25;
                CHDDelay = 0;
            }
        }

        //############# D's Move Items ######################
        if (((CHDDes == 1) & (PBombSw == 1)) & (CHDDelay < 250)) {
            CHDDes = 3;
        }
        if (((CHDDes == 1) & (MeditSw == 1)) & (CHDDelay < 250)) {
            CHDDes = 4;
        }
        if (((CHDDes == 1) & (MeditSw == 1)) & (CHDDelay < 350) & (CHDEn < 5)) {
            CHDDes = 4;    //Low PowerUp
        }
        if (CHDDes == 3) {
            //If pbomb exists on board, go to it.
            ((Transformable) PBomb).getTranslation(DTr);
            //Go to target
            CHDAct = 0;
            //get dir to pbomb
            if ((CDT[0] < DTr[0]) & (CHDAct == 0)) {
                CHDAct = 3;
            }
            if ((CDT[0] + 3 > DTr[0] - 4) & (CDT[0] - 3 < DTr[0] + 4) & (CHDAct == 3)) {
                CHDAct = 0;
            }
            if ((CDT[0] > DTr[0]) & (CHDAct == 0)) {
                CHDAct = 4;
            }
            if ((CDT[0] + 3 > DTr[0] - 4) & (CDT[0] - 3 < DTr[0] + 4) & (CHDAct == 4)) {
                CHDAct = 0;
            }
            if ((CDT[1] < DTr[1]) & (CHDAct == 0)) {
                CHDAct = 2;
            }
            if ((CDT[1] + 3 > DTr[1] - 4) & (CDT[1] - 3 < DTr[1] + 4) & (CHDAct == 2)) {
                CHDAct = 0;
            }
            if ((CDT[1] > DTr[1]) & (CHDAct == 0)) {
                CHDAct = 1;
            }
            if ((CDT[1] + 3 > DTr[1] - 4) & (CDT[1] - 3 < DTr[1] + 4) & (CHDAct == 1)) {
                CHDAct = 0;
            }
            if (PBombSw == 0) {
                CHDDes = 0;
                CHDLD = 25;
                CHDDelay = 0;
            }
            if (CHDRay.getDistance() < 2.8) {
                CHDDes = 0;
                CHDLD = 25;
                CHDDelay = 0;
            }
        }
        if (CHDDes == 4) {
            //If Medit exists on board, go to it.
            ((Transformable) Medit).getTranslation(DTr);
            //Go to target
            CHDAct = 0;
            //get dir to medit
            if ((CDT[0] < DTr[0]) & (CHDAct == 0)) {
                CHDAct = 3;
            }
            if ((CDT[0] + 3 > DTr[0] - 4) & (CDT[0] - 3 < DTr[0] + 4) & (CHDAct == 3)) {
                CHDAct = 0;
            }
            if ((CDT[0] > DTr[0]) & (CHDAct == 0)) {
                CHDAct = 4;
            }
            if ((CDT[0] + 3 > DTr[0] - 4) & (CDT[0] - 3 < DTr[0] + 4) & (CHDAct == 4)) {
                CHDAct = 0;
            }
            if ((CDT[1] < DTr[1]) & (CHDAct == 0)) {
                CHDAct = 2;
            }
            if ((CDT[1] + 3 > DTr[1] - 4) & (CDT[1] - 3 < DTr[1] + 4) & (CHDAct == 2)) {
                CHDAct = 0;
            }
            if ((CDT[1] > DTr[1]) & (CHDAct == 0)) {
                CHDAct = 1;
            }
            if ((CDT[1] + 3 > DTr[1] - 4) & (CDT[1] - 3 < DTr[1] + 4) & (CHDAct == 1)) {
                CHDAct = 0;
            }
            if (MeditSw == 0) {
                CHDDes = 0;
                CHDLD = 25;
                CHDDelay = 0;
            }
            if (CHDRay.getDistance() < 2.8) {
                CHDDes = 0;
                CHDLD = 25;
                CHDDelay = 0;
            }
        }
        //############ D's Bomb Detect & Decide Module #########//
        RTV = Math.abs(RND.nextInt() % 1000);
        if (RTV > 500) {
            CHDBDet = 0;

            for (int n = 0; n < 20; n++) {
                if (BombSw[n] > 0) {
                    ((Transformable) Bombs[n]).getTranslation(BoT);
                }    //Pos of Bombs
                if (BombSw[n] == 3) {
                    ((Transformable) FIRE[n]).getTranslation(BoT);
                }
                //Check For Proximal Bombs

                if ((BombSw[n] > 0)
                        & (CDT[0] > (BoT[0] - 40)) & (CDT[0] < (BoT[0] + 40))
                        & (CDT[1] > (BoT[1] - 40)) & (CDT[1] < (BoT[1] + 40))
                        & (CHDBDet == 0)) {
                    CHDDes = 1;
                    CHDDelay = 350;
                    CHDBDet = 0;

                    //If Bomb Detected Avoid It
                    CHDAct = 0;
                    //Do Actions To negate
                    if ((CDT[0] < BoT[0]) & (CHDAct == 0)) {
                        CHDAct = 4;
                        CHDDelay = 500;
                    }    //Set Actions to opposite of bomb pos.
                    if ((CDT[0] < BoT[0] - 40) & (CDT[0] > BoT[0] + 40) & (CHDAct == 4)) {
                        CHDAct = 0;
                        CHDDelay = 0;
                    }
                    if ((CDT[0] > BoT[0]) & (CHDAct == 0)) {
                        CHDAct = 3;
                        CHDDelay = 500;
                    }
                    if ((CDT[0] < BoT[0] - 40) & (CDT[0] > BoT[0] + 40) & (CHDAct == 3)) {
                        CHDAct = 0;
                        CHDDelay = 0;
                    }
                    if ((CDT[1] < BoT[1]) & (CHDAct == 0)) {
                        CHDAct = 1;
                        CHDDelay = 500;
                    }
                    if ((CDT[1] < BoT[1] - 40) & (CDT[1] > BoT[1] + 40) & (CHDAct == 1)) {
                        CHDAct = 0;
                        CHDDelay = 0;
                    }
                    if ((CDT[1] > BoT[1]) & (CHDAct == 0)) {
                        CHDAct = 2;
                        CHDDelay = 500;
                    }
                    if ((CDT[1] < BoT[1] - 40) & (CDT[1] > BoT[1] + 40) & (CHDAct == 2)) {
                        CHDAct = 0;
                        CHDDelay = 0;
                    }
                    if (CHDAct == 0) {
                        CHDDes = 1;
                        CHDDelay = 0;
                    }
                }
            }
        }
        //############ D's Attack PLayers Module #########//
        RTV = Math.abs(RND.nextInt() % 5000);
        //####Detect Enemies####///
        if ((CDT[0] > (CAT[0] - 30)) & (CDT[0] < (CAT[0] + 30))
                & (CDT[1] > (CAT[1] - 30)) & (CDT[1] < (CAT[1] + 30))
                & (CHAEn > 0) & (CHATeam > 0)) {
            RTV = 2500;
            if (CHDTeam == CHATeam) {
                RTV = 0;
            }
        }
        if ((CDT[0] > (CBT[0] - 30)) & (CDT[0] < (CBT[0] + 30))
                & (CDT[1] > (CBT[1] - 30)) & (CDT[1] < (CBT[1] + 30))
                & (CHBEn > 0) & (CHBTeam > 0)) {
            RTV = 2500;
            if (CHDTeam == CHBTeam) {
                RTV = 0;
            }
        }
        if ((CDT[0] > (CCT[0] - 30)) & (CDT[0] < (CCT[0] + 30))
                & (CDT[1] > (CCT[1] - 30)) & (CDT[1] < (CCT[1] + 30))
                & (CHCEn > 0) & (CHCTeam > 0)) {
            RTV = 2500;
            if (CHDTeam == CHCTeam) {
                RTV = 0;
            }
        }
        if ((RTV == 2500) & (CHDPB < CHDMB)) {
            CHDPB = (CHDPB + 1);
            int nn = 0;
            for (int n = 0; n < 20; n++) {
                if ((BombSw[n] == 0) & (nn == 0)) {
                    nn = n;
                    BombSw[n] = 10;
                }
            }
            if (nn > 0) {

                //Set Throw Direction
                if (CDO[0] < 10) {
                    BombSw[nn] = 41;
                }        //Up
                if (CDO[0] > 170 & CDO[0] < 190) {
                    BombSw[nn] = 42;
                }    //Down
                if (CDO[0] > 80 & CDO[0] < 100) {
                    BombSw[nn] = 44;
                }    //Left
                if (CDO[0] > 260) {
                    BombSw[nn] = 43;
                }    //Right
                //Default to up dir
                if (BombSw[nn] == 10) {
                    BombSw[nn] = 41;
                }

            }
        }
        //###################   Start D's AI Moves ######################//
        if ((ADiams < 1) & (CHDBDet == 0) & (CHDDelay < 350) & (CHDDes < 2)) {
            //Move toward enemy players
            int y = 0;
            CHDDes = 0;
            CHDAct = 0;

            y = 1;
            if (CHDTeam == CHATeam) {
                y = 0;
            }
            if (((y == 1) & (CHATeam > 0)) & (CHDAct == 0)) {
                //get dir to player A
                if (((CDT[0] < CAT[0]) & (CHDAct == 0))) {
                    CHDAct = 3;
                    CHDDes = 0;
                }
                if ((CDT[0] + 3 > CAT[0] - 4) & (CDT[0] - 3 < CAT[0] + 4) & (CHDAct == 3)) {
                    CHDAct = 0;
                }
                if ((CDT[0] > CAT[0]) & (CHDAct == 0)) {
                    CHDAct = 4;
                    CHDDes = 0;
                }
                if ((CDT[0] + 3 > CAT[0] - 4) & (CDT[0] - 3 < CAT[0] + 4) & (CHDAct == 4)) {
                    CHDAct = 0;
                }
                if ((CDT[1] < CAT[1]) & (CHDAct == 0)) {
                    CHDAct = 2;
                    CHDDes = 0;
                }
                if ((CDT[1] + 3 > CAT[1] - 4) & (CDT[1] - 3 < CAT[1] + 4) & (CHDAct == 2)) {
                    CHDAct = 0;
                }
                if ((CDT[1] > CAT[1]) & (CHDAct == 0)) {
                    CHDAct = 1;
                    CHDDes = 0;
                }
                if ((CDT[1] + 3 > CAT[1] - 4) & (CDT[1] - 3 < CAT[1] + 4) & (CHDAct == 1)) {
                    CHDAct = 0;
                }
            }
            y = 1;
            if (CHDTeam == CHBTeam) {
                y = 0;
            }
            if (((y == 1) & (CHBTeam > 0)) & (CHDAct == 0)) {
                //get dir to player B
                if (((CDT[0] < CBT[0]) & (CHDAct == 0))) {
                    CHDAct = 3;
                    CHDDes = 0;
                }
                if ((CDT[0] + 3 > CBT[0] - 4) & (CDT[0] - 3 < CBT[0] + 4) & (CHDAct == 3)) {
                    CHDAct = 0;
                }
                if ((CDT[0] > CBT[0]) & (CHDAct == 0)) {
                    CHDAct = 4;
                    CHDDes = 0;
                }
                if ((CDT[0] + 3 > CBT[0] - 4) & (CDT[0] - 3 < CBT[0] + 4) & (CHDAct == 4)) {
                    CHDAct = 0;
                }
                if ((CDT[1] < CBT[1]) & (CHDAct == 0)) {
                    CHDAct = 2;
                    CHDDes = 0;
                }
                if ((CDT[1] + 3 > CBT[1] - 4) & (CDT[1] - 3 < CBT[1] + 4) & (CHDAct == 2)) {
                    CHDAct = 0;
                }
                if ((CDT[1] > CBT[1]) & (CHDAct == 0)) {
                    CHDAct = 1;
                    CHDDes = 0;
                }
                if ((CDT[1] + 3 > CBT[1] - 4) & (CDT[1] - 3 < CBT[1] + 4) & (CHDAct == 1)) {
                    CHDAct = 0;
                }
            }
            y = 1;
            if (CHDTeam == CHCTeam) {
                y = 0;
            }
            if (((y == 1) & (CHCTeam > 0)) & (CHDAct == 0)) {
                //get dir to player C
                if (((CDT[0] < CCT[0]) & (CHDAct == 0))) {
                    CHDAct = 3;
                    CHDDes = 0;
                }
                if ((CDT[0] + 3 > CCT[0] - 4) & (CDT[0] - 3 < CCT[0] + 4) & (CHDAct == 3)) {
                    CHDAct = 0;
                }
                if ((CDT[0] > CCT[0]) & (CHDAct == 0)) {
                    CHDAct = 4;
                    CHDDes = 0;
                }
                if ((CDT[0] + 3 > CCT[0] - 4) & (CDT[0] - 3 < CCT[0] + 4) & (CHDAct == 4)) {
                    CHDAct = 0;
                }
                if ((CDT[1] < CCT[1]) & (CHDAct == 0)) {
                    CHDAct = 2;
                    CHDDes = 0;
                }
                if ((CDT[1] + 3 > CCT[1] - 4) & (CDT[1] - 3 < CCT[1] + 4) & (CHDAct == 2)) {
                    CHDAct = 0;
                }
                if ((CDT[1] > CCT[1]) & (CHDAct == 0)) {
                    CHDAct = 1;
                    CHDDes = 0;
                }
                if ((CDT[1] + 3 > CCT[1] - 4) & (CDT[1] - 3 < CCT[1] + 4) & (CHDAct == 1)) {
                    CHDAct = 0;
                }
            }
        }

        //D's orientation and movement per action
        if ((CHDAct == 1) & (CHDHeart < 21)) {
            ((Transformable) CHD).setOrientation(0f, 0.0f, 0.0f, 1);
            ((Transformable) CHD).translate(0f, -3f, 0.0f);
            CharDAnim();
            CharDAnim();
            CharDAnim();
            CharDAnim();
        }
        if ((CHDAct == 2) & (CHDHeart < 21)) {
            ((Transformable) CHD).setOrientation(180f, 0.0f, 0.0f, 1);
            ((Transformable) CHD).translate(0f, 3f, 0.0f);
            CharDAnim();
            CharDAnim();
            CharDAnim();
            CharDAnim();
        }
        if ((CHDAct == 3) & (CHDHeart < 21)) {
            ((Transformable) CHD).setOrientation(90f, 0.0f, 0.0f, 1);
            ((Transformable) CHD).translate(3f, 0f, 0.0f);
            CharDAnim();
            CharDAnim();
            CharDAnim();
            CharDAnim();
        }
        if ((CHDAct == 4) & (CHDHeart < 21)) {
            ((Transformable) CHD).setOrientation(270f, 0.0f, 0.0f, 1);
            ((Transformable) CHD).translate(-3f, 0f, 0.0f);
            CharDAnim();
            CharDAnim();
            CharDAnim();
            CharDAnim();
        }
    }
}
