import java.util.Random;
import javax.bluetooth.DiscoveryListener;
import javax.microedition.m3g.Group;
import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.RayIntersection;
import javax.microedition.m3g.Transformable;
import javax.microedition.midlet.MIDlet;

// Fields and the AI routine for character B. The routine picks actions,
// tracks targets and moves the character.
public class Blow3D extends MIDlet implements DiscoveryListener 
{
  public float[] CAT=new float[3];  // Character A position
  public float[] CBO=new float[4];  // B orientation
  public float[] CBT=new float[3];  //   translate
  public int CHBAct=0;              // 1=up 2=down 3=right 4=left
  public int CHBDes=0;              // decision
                                    //  0 free
                                    //  1 wander
                                    //  2 approach diam
                                    //  3 approach power-up bomb
                                    //  4 approach medkit
                                    // 10 blocked ahead
  public int CHBLD=25;              // last diam
  public int CHBBDet=0;             // bomb detected
  public int CHBU=0;                // blocked-direction counters
  public int CHBD=0;
  public int CHBL=0;
  public int CHBR=0;
  public float[] DTr=new float[3];  // target translation
  public float[] BoT=new float[3];  // bomb translation
  public float[] CCT=new float[3];  // character C
  public float[] CDT=new float[3];  // character D
  public Group CHB=null;            // Char B
  RayIntersection CHBRay=new RayIntersection(); // ray
  public int CHBDelay=0;            // mov delay
  public int CHBEn=10;              // HP
  public Group PBomb=null;          // PowerUp bomb
  public int PBombSw=0;             // visible
  public Mesh Medit=null;           // First aid
  public int MeditSw=0;             // visible
  public Mesh[] Diam=new Mesh[26];  // Diamonds
  public int[] DiamSw=new int[26];  // visible
  public Group[] Bombs=new Group[26]; // Bombs
  public int[] BombSw=new int[26];  // bomb state, 0 empty
  public Mesh[] FIRE=new Mesh[26];  // Fire
  public Random RND=new Random(); // random
  public int RTV;                   // random var
  public int CHAEn=10;             // A HP
  public int CHATeam=1;            // A team
  public int CHBTeam=2;            // B team
  public int CHBHeart=0;
  public int CHCEn=10;             // C HP
  public int CHCTeam=3;            // C team
  public int CHDEn=10;             // D HP
  public int CHDTeam=4;            // D team
  public int CHBPB=0;               // bombs placed
  public int CHBMB=1;               // max bombs
  public int y;
  public int ADiams=0;


    public void CHBAI()
    {
      if(CHBDes==0) CHBDes=1; // free
      if(CHBDes==10) CHBDes=1;
      if(CHBDes==1&CHBDelay<1)
      {
            // ***** ACTION *****************************************
            RTV=RND.nextInt()%500; if(RTV<0) {int w=RTV;w-=w;w-=RTV;RTV=w;}
            CHBDelay=RTV;
            RTV=RND.nextInt()%1000; if(RTV<0) {int w=RTV;w-=w;w-=RTV;RTV=w;}
            if(RTV<250) CHBAct=1;
            if((RTV>240)&(RTV<500)) CHBAct=2;
            if((RTV>490)&(RTV<750)) CHBAct=3;
            if(RTV>740) CHBAct=4;
            // all directions blocked: free one at random
            if(CHBU>0&CHBD>0&CHBL>0&CHBR>0)
            {
              RTV=RND.nextInt()%1000; if(RTV<0) {int w=RTV;w-=w;w-=RTV;RTV=w;}
              if(RTV<250) CHBU=0;
              if((RTV>240)&(RTV<500)) CHBD=0;
              if((RTV>490)&(RTV<750)) CHBL=0;
              if(RTV>740) CHBR=0;
            }
            // skip blocked directions
            if(CHBAct==1&CHBU>0) {CHBDelay=0;CHBDes=0;CHBAct=0;}
            if(CHBAct==2&CHBD>0) {CHBDelay=0;CHBDes=0;CHBAct=0;}
            if(CHBAct==3&CHBL>0) {CHBDelay=0;CHBDes=0;CHBAct=0;}
            if(CHBAct==4&CHBR>0) {CHBDelay=0;CHBDes=0;CHBAct=0;}
      }
      if(CHBDelay>0) CHBDelay--;
      // ***** blocked ahead?
      if(CHBRay.getDistance()<2.8&CHBAct==1) {CHBDelay=0;CHBU+=50;CHBDes=10;}
      if(CHBRay.getDistance()<2.8&CHBAct==2) {CHBDelay=0;CHBD+=50;CHBDes=10;}
      if(CHBRay.getDistance()<2.8&CHBAct==3) {CHBDelay=0;CHBL+=50;CHBDes=10;}
      if(CHBRay.getDistance()<2.8&CHBAct==4) {CHBDelay=0;CHBR+=50;CHBDes=10;}
      if(CHBU>0) CHBU--;
      if(CHBD>0) CHBD--;
      if(CHBL>0) CHBL--;
      if(CHBR>0) CHBR--;
      if(CHBDes==1&CHBDelay<400)
      {
         // ***** autodetect diam 40x40 ********************************
         for(int n=0;n<20;n++)
         {
           ((Transformable)Diam[n]).getTranslation(DTr);
           if(DiamSw[n]==1&CBT[0]>DTr[0]-40&CBT[0]<DTr[0]+40&CBT[1]>DTr[1]-40&CBT[1]<DTr[1]+40)
           {CHBLD=n;CHBDes=2;CHBDelay=0;}
         }
      }
      if(CHBDes==2) // *****approach diam *********************************
      {
          ((Transformable)Diam[CHBLD]).getTranslation(DTr);
          CHBAct=0;
          if(CBT[0]<DTr[0]&CHBAct==0) CHBAct=3;
          if((CBT[0]+3>DTr[0]-4)&(CBT[0]-3<DTr[0]+4)&CHBAct==3) CHBAct=0;
          if(CBT[0]>DTr[0]&CHBAct==0) CHBAct=4;
          if((CBT[0]+3>DTr[0]-4)&(CBT[0]-3<DTr[0]+4)&CHBAct==4) CHBAct=0;
          if(CBT[1]<DTr[1]&CHBAct==0) CHBAct=2;
          if((CBT[1]+3>DTr[1]-4)&(CBT[1]-3<DTr[1]+4)&CHBAct==2) CHBAct=0;
          if(CBT[1]>DTr[1]&CHBAct==0) CHBAct=1;
          if((CBT[1]+3>DTr[1]-4)&(CBT[1]-3<DTr[1]+4)&CHBAct==1) CHBAct=0;
          // **** reset
          if(DiamSw[CHBLD]==0) {CHBDes=0;CHBLD=25;CHBDelay=0;}
          if(CHBRay.getDistance()<2.8) {CHBDes=0;CHBLD=25;CHBDelay=0;}
      }
      // ***PowerUpBomb medit ******************************************
      if(CHBDes==1&PBombSw==1&CHBDelay<250) CHBDes=3;
      if(CHBDes==1&MeditSw==1&CHBDelay<250) CHBDes=4;
      if(CHBDes==1&MeditSw==1&CHBDelay<350&CHBEn<5) CHBDes=4;
      if(CHBDes==3)
      {
          ((Transformable)PBomb).getTranslation(DTr);
          CHBAct=0;
          if(CBT[0]<DTr[0]&CHBAct==0) CHBAct=3;
          if((CBT[0]+3>DTr[0]-4)&(CBT[0]-3<DTr[0]+4)&CHBAct==3) CHBAct=0;
          if(CBT[0]>DTr[0]&CHBAct==0) CHBAct=4;
          if((CBT[0]+3>DTr[0]-4)&(CBT[0]-3<DTr[0]+4)&CHBAct==4) CHBAct=0;
          if(CBT[1]<DTr[1]&CHBAct==0) CHBAct=2;
          if((CBT[1]+3>DTr[1]-4)&(CBT[1]-3<DTr[1]+4)&CHBAct==2) CHBAct=0;
          if(CBT[1]>DTr[1]&CHBAct==0) CHBAct=1;
          if((CBT[1]+3>DTr[1]-4)&(CBT[1]-3<DTr[1]+4)&CHBAct==1) CHBAct=0;
          // **** reset
          if(PBombSw==0) {CHBDes=0;CHBLD=25;CHBDelay=0;}
          if(CHBRay.getDistance()<2.8) {CHBDes=0;CHBLD=25;CHBDelay=0;}
      }
      if(CHBDes==4)
      {
          ((Transformable)Medit).getTranslation(DTr);
          CHBAct=0;
          if(CBT[0]<DTr[0]&CHBAct==0) CHBAct=3;
          if((CBT[0]+3>DTr[0]-4)&(CBT[0]-3<DTr[0]+4)&CHBAct==3) CHBAct=0;
          if(CBT[0]>DTr[0]&CHBAct==0) CHBAct=4;
          if((CBT[0]+3>DTr[0]-4)&(CBT[0]-3<DTr[0]+4)&CHBAct==4) CHBAct=0;
          if(CBT[1]<DTr[1]&CHBAct==0) CHBAct=2;
          if((CBT[1]+3>DTr[1]-4)&(CBT[1]-3<DTr[1]+4)&CHBAct==2) CHBAct=0;
          if(CBT[1]>DTr[1]&CHBAct==0) CHBAct=1;
          if((CBT[1]+3>DTr[1]-4)&(CBT[1]-3<DTr[1]+4)&CHBAct==1) CHBAct=0;
          // **** reset
          if(MeditSw==0) {CHBDes=0;CHBLD=25;CHBDelay=0;}
          if(CHBRay.getDistance()<2.8) {CHBDes=0;CHBLD=25;CHBDelay=0;}
      }
      // **** flee bombs ********************************************************************
      RTV=RND.nextInt()%1000; if(RTV<0) {int w=RTV;w-=w;w-=RTV;RTV=w;}
      if(RTV>500)
      {
            CHBBDet=0;
            for(int n=0;n<20;n++)
            {
              if(BombSw[n]>0) {((Transformable)Bombs[n]).getTranslation(BoT);}
              if(BombSw[n]==3) {((Transformable)FIRE[n]).getTranslation(BoT);}
              if(BombSw[n]>0&CBT[0]>BoT[0]-40&CBT[0]<BoT[0]+40&CBT[1]>BoT[1]-40&CBT[1]<BoT[1]+40&CHBBDet==0)
              {CHBDes=1;CHBDelay=350;CHBBDet=0;CHBAct=0;
               if(CBT[0]<BoT[0]&CHBAct==0) {CHBAct=4;CHBDelay=500;}
               if(CBT[0]<BoT[0]-40&CBT[0]>BoT[0]+40&CHBAct==4) {CHBAct=0;CHBDelay=0;}
               if(CBT[0]>BoT[0]&CHBAct==0) {CHBAct=3;CHBDelay=500;}
               if(CBT[0]<BoT[0]-40&CBT[0]>BoT[0]+40&CHBAct==3) {CHBAct=0;CHBDelay=0;}
               if(CBT[1]<BoT[1]&CHBAct==0) {CHBAct=1;CHBDelay=500;}
               if(CBT[1]<BoT[1]-40&CBT[1]>BoT[1]+40&CHBAct==1) {CHBAct=0;CHBDelay=0;}
               if(CBT[1]>BoT[1]&CHBAct==0) {CHBAct=2;CHBDelay=500;}
               if(CBT[1]<BoT[1]-40&CBT[1]>BoT[1]+40&CHBAct==2) {CHBAct=0;CHBDelay=0;}
               if(CHBAct==0) {CHBDes=1;CHBDelay=0;}}
            }    
      }
      // **** Attack ****
      RTV=RND.nextInt()%5000; if(RTV<0) {int w=RTV;w-=w;w-=RTV;RTV=w;}
      if(CBT[0]>CAT[0]-30&CBT[0]<CAT[0]+30&CBT[1]>CAT[1]-30&CBT[1]<CAT[1]+30&CHAEn>0&CHATeam>0) 
      {
         RTV=2500;
         if(CHBTeam==CHATeam) RTV=0; // never attack team
      }
      if(CBT[0]>CCT[0]-30&CBT[0]<CCT[0]+30&CBT[1]>CCT[1]-30&CBT[1]<CCT[1]+30&CHCEn>0&CHCTeam>0) 
      {
         RTV=2500;
         if(CHBTeam==CHCTeam) RTV=0; // never attack team
      }
      if(CBT[0]>CDT[0]-30&CBT[0]<CDT[0]+30&CBT[1]>CDT[1]-30&CBT[1]<CDT[1]+30&CHDEn>0&CHDTeam>0) 
      {
         RTV=2500;
         if(CHBTeam==CHDTeam) RTV=0; // never attack team
      }
      // place a bomb in the first free slot, facing the current orientation
      if(RTV==2500&CHBPB<CHBMB)
      {
            CHBPB++;
            int nn=0;
            for(int n=0;n<20;n++) {if(BombSw[n]==0&nn==0) {nn=n;BombSw[n]=10;}}
            if(nn>0) // slot found
            {
               if(CBO[0]<10) BombSw[nn]=21;
               if(CBO[0]>170&CBO[0]<190) BombSw[nn]=22;
               if(CBO[0]>80&CBO[0]<100) BombSw[nn]=24;
               if(CBO[0]>260) BombSw[nn]=23;
               if(BombSw[nn]==10) BombSw[nn]=21;
               
            }
      }
      if(ADiams<1&CHBBDet==0&CHBDelay<350&CHBDes<2)
      {
        int y=0;CHBDes=0;CHBAct=0;
        // move toward enemies
        y=1;if(CHBTeam==CHATeam) y=0;
        if(y==1&CHATeam>0&CHBAct==0)
        {
            if(CBT[0]<CAT[0]&CHBAct==0) {CHBAct=3;CHBDes=0;}
            if((CBT[0]+3>CAT[0]-4)&(CBT[0]-3<CAT[0]+4)&CHBAct==3) CHBAct=0;
            if(CBT[0]>CAT[0]&CHBAct==0) {CHBAct=4;CHBDes=0;}
            if((CBT[0]+3>CAT[0]-4)&(CBT[0]-3<CAT[0]+4)&CHBAct==4) CHBAct=0;
            if(CBT[1]<CAT[1]&CHBAct==0) {CHBAct=2;CHBDes=0;}
            if((CBT[1]+3>CAT[1]-4)&(CBT[1]-3<CAT[1]+4)&CHBAct==2) CHBAct=0;
            if(CBT[1]>CAT[1]&CHBAct==0) {CHBAct=1;CHBDes=0;}
            if((CBT[1]+3>CAT[1]-4)&(CBT[1]-3<CAT[1]+4)&CHBAct==1) CHBAct=0;
        }
        y=1;if(CHBTeam==CHCTeam) y=0;
        if(y==1&CHCTeam>0&CHBAct==0)
        {
            if(CBT[0]<CCT[0]&CHBAct==0) {CHBAct=3;CHBDes=0;}
            if((CBT[0]+3>CCT[0]-4)&(CBT[0]-3<CCT[0]+4)&CHBAct==3) CHBAct=0;
            if(CBT[0]>CCT[0]&CHBAct==0) {CHBAct=4;CHBDes=0;}
            if((CBT[0]+3>CCT[0]-4)&(CBT[0]-3<CCT[0]+4)&CHBAct==4) CHBAct=0;
            if(CBT[1]<CCT[1]&CHBAct==0) {CHBAct=2;CHBDes=0;}
            if((CBT[1]+3>CCT[1]-4)&(CBT[1]-3<CCT[1]+4)&CHBAct==2) CHBAct=0;
            if(CBT[1]>CCT[1]&CHBAct==0) {CHBAct=1;CHBDes=0;}
            if((CBT[1]+3>CCT[1]-4)&(CBT[1]-3<CCT[1]+4)&CHBAct==1) CHBAct=0;
        }
        y=1;if(CHBTeam==CHDTeam) y=0;
        if(y==1&CHDTeam>0&CHBAct==0)
        {
            if(CBT[0]<CDT[0]&CHBAct==0) {CHBAct=3;CHBDes=0;}
            if((CBT[0]+3>CDT[0]-4)&(CBT[0]-3<CDT[0]+4)&CHBAct==3) CHBAct=0;
            if(CBT[0]>CDT[0]&CHBAct==0) {CHBAct=4;CHBDes=0;}
            if((CBT[0]+3>CDT[0]-4)&(CBT[0]-3<CDT[0]+4)&CHBAct==4) CHBAct=0;
            if(CBT[1]<CDT[1]&CHBAct==0) {CHBAct=2;CHBDes=0;}
            if((CBT[1]+3>CDT[1]-4)&(CBT[1]-3<CDT[1]+4)&CHBAct==2) CHBAct=0;
            if(CBT[1]>CDT[1]&CHBAct==0) {CHBAct=1;CHBDes=0;}
            if((CBT[1]+3>CDT[1]-4)&(CBT[1]-3<CDT[1]+4)&CHBAct==1) CHBAct=0;
        }
      }
      //******** UP  Move 
      if(CHBAct==1&CHBHeart<21)
      {
        ((Transformable)CHB).setOrientation (0, 0, 0, 1);
        ((Transformable)CHB).translate(0, -3, 0);
        CharBAnim();CharBAnim();CharBAnim();CharBAnim();
      }
      //********  DOWN
      if(CHBAct==2&CHBHeart<21)
      {
        ((Transformable)CHB).setOrientation (180, 0, 0, 1);
        ((Transformable)CHB).translate(0, 3, 0);
        CharBAnim();CharBAnim();CharBAnim();CharBAnim();
      } 
      //********  RIGHT
      if(CHBAct==3&CHBHeart<21)
      {
        ((Transformable)CHB).setOrientation (90, 0, 0, 1);
        ((Transformable)CHB).translate(3, 0, 0);
        CharBAnim();CharBAnim();CharBAnim();CharBAnim();
      }      
      //********  LEFT
      if(CHBAct==4&CHBHeart<21)
      {
        ((Transformable)CHB).setOrientation (270, 0, 0, 1);
        ((Transformable)CHB).translate(-3, 0, 0);
        CharBAnim();CharBAnim();CharBAnim();CharBAnim();
      }      
    } // *****AI
    public int CHCDes=0;  // decision
    public int CHCLD=25;               // last diam
    public int CHCDelay=0;            // mov delay
    public int CHCBDet=0;             // bomb detected
    public int CHCOptic=0;
    public int CHCU=0;               // blocked-direction counters
    public int CHCD=0;
    public int CHCL=0;
    public int CHCR=0;
    public int CHCSc=0;
}
