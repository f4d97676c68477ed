import java.io.InputStream;
import javax.bluetooth.DiscoveryListener;
import javax.microedition.m3g.Group;
import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.RayIntersection;
import javax.microedition.m3g.Transformable;
import javax.microedition.m3g.World;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

public class Blow3D extends MIDlet implements DiscoveryListener
{
  //Game variables
  public String State = "MENUL";           //GameFlow
  public String DEMO = "OFF";              //Chr AI
  public int CHATeam = 1;
  public int CHBTeam = 2;
  public int CHCTeam = 3;
  public int CHDTeam = 4;
  public int BDSp = 0;                     //Buildin Menu/Dialog

  //--- Collision Detect and movement ----------------------------------------
  public void CollisionDetect()
   {
    //AChr Move
     if(CHATeam > 0)     //AC on play
     {
      //Front
      if(CAO[0] < 10)  { ((Group) Scene).pick(-1, CAT[0],CAT[1],CAT[2],  0.0f,-3.0f, 0.0f, CHARay); }
      //Back
      if(CAO[0] > 170 & CAO[0] < 190){((Group) Scene).pick(-1, CAT[0],CAT[1],CAT[2],  0.0f, 3.0f, 0.0f, CHARay); }
      //Left
      if(CAO[0] > 80 & CAO[0] < 100){((Group) Scene).pick(-1, CAT[0],CAT[1],CAT[2],  3.0f, 0.0f, 0.0f, CHARay); }
      //Right
      if(CAO[0] > 260){((Group) Scene).pick(-1, CAT[0],CAT[1],CAT[2], -3.0f, 0.0f, 0.0f, CHARay); }
      //AI Dir
      if(DEMO == "ON")  CHADir = CHAAct;
      //Move Action
      if((CHARay.getDistance() < 2.8f) & (CHADir==1) ){((Transformable) CHA).translate(0.0f, 3.0f, 0.0f);} //Fwd
      if((CHARay.getDistance() < 2.8f) & (CHADir==2) ){((Transformable) CHA).translate(0.0f,-3.0f, 0.0f);} //Bwd
      if((CHARay.getDistance() < 2.8f) & (CHADir==3) ){((Transformable) CHA).translate(-3.0f, 0.0f, 0.0f);} //Lef
      if((CHARay.getDistance() < 2.8f) & (CHADir==4) ){((Transformable) CHA).translate(3.0f, 0.0f, 0.0f);} //Rig
     }
    //BChr Move
     if(CHBTeam > 0)     //BC on play
     {
      //Front
      if(CBO[0] < 10)  { ((Group) Scene).pick(-1, CBT[0],CBT[1],CBT[2],  0.0f,-3.0f, 0.0f, CHBRay); }
      //Back
      if(CBO[0] > 170 & CBO[0] < 190){((Group) Scene).pick(-1, CBT[0],CBT[1],CBT[2],  0.0f, 3.0f, 0.0f, CHBRay); }
      //Left
      if(CBO[0] > 80 & CBO[0] < 100){((Group) Scene).pick(-1, CBT[0],CBT[1],CBT[2],  3.0f, 0.0f, 0.0f, CHBRay); }
      //Right
      if(CBO[0] > 260){((Group) Scene).pick(-1, CBT[0],CBT[1],CBT[2], -3.0f, 0.0f, 0.0f, CHBRay); }
      //AI     1-Fwd 2-Bwd 3-Lef 4-Rig
       if(CHBDir==1) CHBAct = 1;
       if(CHBDir==2) CHBAct = 2;
       if(CHBDir==3) CHBAct = 3;
       if(CHBDir==4) CHBAct = 4;
       CHBDir=0;
      //Move
       if((CHBRay.getDistance() < 2.8f) & (CHBAct==1) ){((Transformable) CHB).translate(0.0f, 3.0f, 0.0f);} //Fwd
       if((CHBRay.getDistance() < 2.8f) & (CHBAct==2) ){((Transformable) CHB).translate(0.0f,-3.0f, 0.0f);} //Bwd
       if((CHBRay.getDistance() < 2.8f) & (CHBAct==3) ){((Transformable) CHB).translate(-3.0f, 0.0f, 0.0f);} //Lef
       if((CHBRay.getDistance() < 2.8f) & (CHBAct==4) ){((Transformable) CHB).translate(3.0f, 0.0f, 0.0f);} //Rig
     }
    //CChr Move
     if(CHCTeam > 0)     //CC on play
     {
      //Front
      if(CCO[0] < 10)  { ((Group) Scene).pick(-1, CCT[0],CCT[1],CCT[2],  0.0f,-3.0f, 0.0f, CHCRay); }
      //Back
      if(CCO[0] > 170 & CCO[0] < 190){((Group) Scene).pick(-1, CCT[0],CCT[1],CCT[2],  0.0f, 3.0f, 0.0f, CHCRay); }
      //Left
      if(CCO[0] > 80 & CCO[0] < 100){((Group) Scene).pick(-1, CCT[0],CCT[1],CCT[2],  3.0f, 0.0f, 0.0f, CHCRay); }
      //Right
      if(CCO[0] > 260){((Group) Scene).pick(-1, CCT[0],CCT[1],CCT[2], -3.0f, 0.0f, 0.0f, CHCRay); }
            //Move
       if((CHCRay.getDistance() < 2.8f) & (CHCAct==1) ){((Transformable) CHC).translate(0.0f, 3.0f, 0.0f);} //Fwd
       if((CHCRay.getDistance() < 2.8f) & (CHCAct==2) ){((Transformable) CHC).translate(0.0f,-3.0f, 0.0f);} //Bwd
       if((CHCRay.getDistance() < 2.8f) & (CHCAct==3) ){((Transformable) CHC).translate(-3.0f, 0.0f, 0.0f);} //Lef
       if((CHCRay.getDistance() < 2.8f) & (CHCAct==4) ){((Transformable) CHC).translate(3.0f, 0.0f, 0.0f);} //Rig
     }
    //DChr Move
     if(CHDTeam > 0)     //DC on play
     {
      //Front
      if(CDO[0] < 10)  { ((Group) Scene).pick(-1, CDT[0],CDT[1],CDT[2],  0.0f,-3.0f, 0.0f, CHDRay); }
      //Back
      if(CDO[0] > 170 & CDO[0] < 190){((Group) Scene).pick(-1, CDT[0],CDT[1],CDT[2],  0.0f, 3.0f, 0.0f, CHDRay); }
      //Left
      if(CDO[0] > 80 & CDO[0] < 100){((Group) Scene).pick(-1, CDT[0],CDT[1],CDT[2],  3.0f, 0.0f, 0.0f, CHDRay); }
      //Right
      if(CDO[0] > 260){((Group) Scene).pick(-1, CDT[0],CDT[1],CDT[2], -3.0f, 0.0f, 0.0f, CHDRay); }
      //Move
       if((CHDRay.getDistance() < 2.8f) & (CHDAct==1) ){((Transformable) CHD).translate(0.0f, 3.0f, 0.0f);} //Fwd
       if((CHDRay.getDistance() < 2.8f) & (CHDAct==2) ){((Transformable) CHD).translate(0.0f,-3.0f, 0.0f);} //Bwd
       if((CHDRay.getDistance() < 2.8f) & (CHDAct==3) ){((Transformable) CHD).translate(-3.0f, 0.0f, 0.0f);} //Lef
       if((CHDRay.getDistance() < 2.8f) & (CHDAct==4) ){((Transformable) CHD).translate(3.0f, 0.0f, 0.0f);} //Rig
     }
   }
  //--------------------------------------------------------------------------
  World Scene   = null;

  //--- Character A Models ---------------------------------------------------
  public Group        CHA            = null;
  public Mesh         CAHead         = null;
  public Mesh         CALH           = null;
  public Mesh         CARH           = null;
  public Mesh         CALF           = null;
  public Mesh         CARF           = null;
  //--- Vars for character A movement ---
  public float[]      CAT            = new float[3];          //Translation
  public float[]      CAO            = new float[4];          //Orientation
  public int          CHAWSw         = 0;
  public int          CHAWF          = 16;
  public int          CHADir         = 0;
  RayIntersection     CHARay         = new RayIntersection();
  public int          CHAAct         = 0;                     //1-Fwd 2-Bwd 3-Lef 4-Rig
  //--- Character A Anim -----------------------------------------------------
public void CharAAnim()
{
   //Walk reset
    if(CHAWF < 30) CHAWSw = 0;
    if(CHAWF > 30) CHAWSw = 1;
    if(CHAWF > 59) CHAWF  = 0;

    if(CHAWSw==0)
     {
      ((Transformable) CAHead).postRotate(3.0f, 0.0f, 0.0f, 1.0f);
      ((Transformable) CALH).postRotate(3.0f, 0.0f, 0.0f, 1.0f);
      ((Transformable) CARH).postRotate(3.0f, 0.0f, 0.0f,-1.0f);
      ((Transformable) CALF).postRotate(3.0f, 1.0f, 0.0f, 0.0f);
      ((Transformable) CARF).postRotate(3.0f,-1.0f, 0.0f, 0.0f);
     }

    if(CHAWSw==1)
     {
      ((Transformable) CAHead).postRotate(3.0f, 0.0f, 0.0f, -1.0f);
      ((Transformable) CALH).postRotate(3.0f, 0.0f, 0.0f, -1.0f);
      ((Transformable) CARH).postRotate(3.0f, 0.0f, 0.0f, 1.0f);
      ((Transformable) CALF).postRotate(3.0f, -1.0f, 0.0f, 0.0f);
      ((Transformable) CARF).postRotate(3.0f, 1.0f, 0.0f, 0.0f);
     }
    CHAWF++;
}
  //--------------------------------------------------------------------------
  //--- Character B Models ---------------------------------------------------
  public Group        CHB            = null;
  public Mesh         CBHead         = null;
  public Mesh         CBLH           = null;
  public Mesh         CBRH           = null;
  public Mesh         CBLF           = null;
  public Mesh         CBRF           = null;
  //--- Vars for character B movement ---
  public float[]      CBT            = new float[3];          //Translation
  public float[]      CBO            = new float[4];          //Orientation
  public int          CHBWSw         = 0;
  public int          CHBWF          = 16;
  public int          CHBDir         = 0;
  RayIntersection     CHBRay         = new RayIntersection();
  public int          CHBAct         = 0;                     //1-Fwd 2-Bwd 3-Lef 4-Rig
  //--- Character B Anim -----------------------------------------------------
public void CharBAnim()
{
   //Walk reset
    if(CHBWF < 30) CHBWSw = 0;
    if(CHBWF > 30) CHBWSw = 1;
    if(CHBWF > 59) CHBWF  = 0;

    if(CHBWSw==0)
     {
      ((Transformable) CBHead).postRotate(3.0f, 0.0f, 0.0f, 1.0f);
      ((Transformable) CBLH).postRotate(3.0f, 0.0f, 0.0f, 1.0f);
      ((Transformable) CBRH).postRotate(3.0f, 0.0f, 0.0f,-1.0f);
      ((Transformable) CBLF).postRotate(3.0f, 1.0f, 0.0f, 0.0f);
      ((Transformable) CBRF).postRotate(3.0f,-1.0f, 0.0f, 0.0f);
     }

    if(CHBWSw==1)
     {
      ((Transformable) CBHead).postRotate(3.0f, 0.0f, 0.0f, -1.0f);
      ((Transformable) CBLH).postRotate(3.0f, 0.0f, 0.0f, -1.0f);
      ((Transformable) CBRH).postRotate(3.0f, 0.0f, 0.0f, 1.0f);
      ((Transformable) CBLF).postRotate(3.0f, -1.0f, 0.0f, 0.0f);
      ((Transformable) CBRF).postRotate(3.0f, 1.0f, 0.0f, 0.0f);
     }
    CHBWF++;
}
  //--------------------------------------------------------------------------
  //--- Character C Models ---------------------------------------------------
  public Group        CHC            = null;
  public Mesh         CCHead         = null;
  public Mesh         CCLH           = null;
  public Mesh         CCRH           = null;
  public Mesh         CCLF           = null;
  public Mesh         CCRF           = null;
  //--- Vars for character C movement ---
  public float[]      CCT            = new float[3];          //Translation
  public float[]      CCO            = new float[4];          //Orientation
  public int          CHCWSw         = 0;
  public int          CHCWF          = 16;
  RayIntersection     CHCRay         = new RayIntersection();
  public int          CHCAct         = 0;                     //1-Fwd 2-Bwd 3-Lef 4-Rig
  //--- Character C Anim -----------------------------------------------------
public void CharCAnim()
{
   //Walk reset
    if(CHCWF < 30) CHCWSw = 0;
    if(CHCWF > 30) CHCWSw = 1;
    if(CHCWF > 59) CHCWF  = 0;

    if(CHCWSw==0)
     {
      ((Transformable) CCHead).postRotate(3.0f, 0.0f, 0.0f, 1.0f);
      ((Transformable) CCLH).postRotate(3.0f, 0.0f, 0.0f, 1.0f);
      ((Transformable) CCRH).postRotate(3.0f, 0.0f, 0.0f,-1.0f);
      ((Transformable) CCLF).postRotate(3.0f, 1.0f, 0.0f, 0.0f);
      ((Transformable) CCRF).postRotate(3.0f,-1.0f, 0.0f, 0.0f);
     }

    if(CHCWSw==1)
     {
      ((Transformable) CCHead).postRotate(3.0f, 0.0f, 0.0f, -1.0f);
      ((Transformable) CCLH).postRotate(3.0f, 0.0f, 0.0f, -1.0f);
      ((Transformable) CCRH).postRotate(3.0f, 0.0f, 0.0f, 1.0f);
      ((Transformable) CCLF).postRotate(3.0f, -1.0f, 0.0f, 0.0f);
      ((Transformable) CCRF).postRotate(3.0f, 1.0f, 0.0f, 0.0f);
     }
    CHCWF++;
}
  //--------------------------------------------------------------------------
  //--- Character D Models ---------------------------------------------------
  public Group        CHD            = null;
  public Mesh         CDHead         = null;
  public Mesh         CDLH           = null;
  public Mesh         CDRH           = null;
  public Mesh         CDLF           = null;
  public Mesh         CDRF           = null;
  //--- Vars for character D movement ---
  public float[]      CDT            = new float[3];          //Translation
  public float[]      CDO            = new float[4];          //Orientation
  public int          CHDWSw         = 0;
  public int          CHDWF          = 16;
  RayIntersection     CHDRay         = new RayIntersection();
  public int          CHDAct         = 0;                     //1-Fwd 2-Bwd 3-Lef 4-Rig
  //--- Character D Anim -----------------------------------------------------
public void CharDAnim()
{
   //Walk reset
    if(CHDWF < 30) CHDWSw = 0;
    if(CHDWF > 30) CHDWSw = 1;
    if(CHDWF > 59) CHDWF  = 0;

    if(CHDWSw==0)
     {
      ((Transformable) CDHead).postRotate(3.0f, 0.0f, 0.0f, 1.0f);
      ((Transformable) CDLH).postRotate(3.0f, 0.0f, 0.0f, 1.0f);
      ((Transformable) CDRH).postRotate(3.0f, 0.0f, 0.0f,-1.0f);
      ((Transformable) CDLF).postRotate(3.0f, 1.0f, 0.0f, 0.0f);
      ((Transformable) CDRF).postRotate(3.0f,-1.0f, 0.0f, 0.0f);
     }
    if(CHDWSw==1)
     {
      ((Transformable) CDHead).postRotate(3.0f, 0.0f, 0.0f, -1.0f);
      ((Transformable) CDLH).postRotate(3.0f, 0.0f, 0.0f, -1.0f);
      ((Transformable) CDRH).postRotate(3.0f, 0.0f, 0.0f, 1.0f);
      ((Transformable) CDLF).postRotate(3.0f, -1.0f, 0.0f, 0.0f);
      ((Transformable) CDRF).postRotate(3.0f, 1.0f, 0.0f, 0.0f);
     }
    CHDWF++;
}
  //--------------------------------------------------------------------------
//--- Team Alivs Check -----------------------------------------------------
  public int AT = 0;          //Team alivs
  //--- Sound ---
  public InputStream Data;
  public String      Type;
  public Player      Mp1;
  public String      wave;
  public Player      SFX1;
  public Player      SFX2;
  public Player      SFX3;
  public Player      SFX4;
public void TAMC()
{
 AT = 0;
 if(CHATeam > 0) AT++;
 if(CHBTeam > 0) AT++;
 if(CHCTeam > 0) AT++;
 if(CHDTeam > 0) AT++;
//Troops correction
 if((CHATeam > 0) & (CHATeam == CHBTeam)) AT--;
 if((CHATeam > 0) & (CHATeam == CHCTeam)) AT--;
 if((CHATeam > 0) & (CHATeam == CHDTeam)) AT--;
 if((CHBTeam > 0) & (CHBTeam == CHCTeam)) AT--;
 if((CHBTeam > 0) & (CHBTeam == CHDTeam)) AT--;
 if((CHCTeam > 0) & (CHCTeam == CHDTeam)) AT--;

}
//--- Building Menu And Dialog state ---------------------------------------
public void BDSV()
{

 if(BDSp==1) {State = "PAUSE";}

}
}
