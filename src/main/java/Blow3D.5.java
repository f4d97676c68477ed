import java.io.InputStream;
import java.io.OutputStream;
import java.util.Random;
import javax.bluetooth.DiscoveryListener;
import javax.microedition.io.StreamConnection;
import javax.microedition.m3g.Camera;
import javax.microedition.m3g.Group;
import javax.microedition.m3g.Transformable;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

public class Blow3D extends MIDlet
implements DiscoveryListener {

    private Camera Cam = null;
    public Group  CHA = null;
    public float[] CAT = new float[3];
    public float[] CAO = new float[4];
    public Group  CHB = null;
    public float[] CBT = new float[3];
    public float[] CBO = new float[4];
    public Group  CHC = null;
    public float[] CCT = new float[3];
    public float[] CCO = new float[4];
    public Group  CHD = null;
    public float[] CDT = new float[3];
    public float[] CDO = new float[4];
    public int[] DiamSw = new int[26];
    public Random RND  = new Random();
    public int Key, RTV;

    public String State = "MENUL";
    public String MULTI = "OFF";
    public String MUSIC = "ON";
    public String DEMO = "OFF";
    
    public int CHAEn = 10, CHBEn = 10, CHCEn = 10, CHDEn = 10;
    public int CHACD = 0, CHBCD = 0, CHCCD = 0, CHDCD = 0;
    public int CHATeam = 1, CHBTeam = 2, CHCTeam = 3, CHDTeam = 4;
    public int CHAPB = 0, CHBPB = 0, CHCPB = 0, CHDPB = 0;
    public int M = 0, S = 0, MS = 0;
    public int ZOOM = 3;
    public int DEMOT = 1500;
    public int MenuSel = 1;
    public int AG = 0;
    public int BDSp = 0;
    
    public int AT= 0;
    public Player Mp1;
    public StreamConnection Con =null;
    public InputStream input = null;
    public OutputStream output = null;
    
                     
        public void PLAY()
        {
      
            ((Transformable)CHA).getTranslation(CAT);
            ((Transformable)CHA).getOrientation(CAO);   
            if(CHBTeam>0) {((Transformable)CHB).getTranslation(CBT);
            ((Transformable)CHB).getOrientation(CBO);}  
            if(CHCTeam>0){((Transformable)CHC).getTranslation(CCT);
            ((Transformable)CHC).getOrientation(CCO); }
            if(CHDTeam>0){((Transformable)CHD).getTranslation(CDT);
            ((Transformable)CHD).getOrientation(CDO); }
                    ///// Character A ///////////
            if((MULTI=="OFF" | MULTI=="ONS") & DEMO=="OFF" & (CHAEn>0 & CHATeam>0))    {CHAAI();}    
            if(DEMO=="ON"){CHAAID(); AG=0;}        
            if(DEMO=="ON" & Key>0){DEMO="OFF"; DEMOT=1500; Key=0; State="MENUL"; BDSp=0; if(MUSIC=="ON"){try{Mp1.stop();} catch (MediaException me){}}}   
            if(DEMO=="ON" & Key<0){DEMO="OFF"; DEMOT=1500; Key=0; State="MENUL"; BDSp=0; if(MUSIC=="ON"){try{Mp1.stop();} catch (MediaException me){}}}
                                    ///// Character B ////////////  
            if(MULTI=="ONC" & (CHBEn>0 & CHBTeam>0)) {CHBAIM();}
            //////////////////////////zoom/////////////////////////////////////
            if(Key==49){Key=0; ZOOM++;}    if(Key==52){Key=0; ZOOM--;} 
             if(ZOOM==-1){ZOOM=0;} if(ZOOM==04){ZOOM=3;} 
             int y=0;
             if(MULTI=="OFF"){y=1;} if(MULTI=="ONS"){y=1;} if(MULTI=="ONC"){y=2;} 
           
            if(ZOOM==0 & y==1 & DEMO=="OFF"){((Transformable)Cam).setTranslation(CAT[0],CAT[1],210f);}
            if(ZOOM==1 & y==1 & DEMO=="OFF"){((Transformable)Cam).setTranslation(CAT[0],CAT[1],190f);}
            if(ZOOM==2 & y==1 & DEMO=="OFF"){((Transformable)Cam).setTranslation(CAT[0],CAT[1],170f);}
            if(ZOOM==3 & y==1 & DEMO=="OFF"){((Transformable)Cam).setTranslation(CAT[0],CAT[1],150f);}
            
            if(ZOOM==0 & y==2 & DEMO=="OFF"){((Transformable)Cam).setTranslation(CBT[0],CBT[1],210f);}
            if(ZOOM==1 & y==2 & DEMO=="OFF"){((Transformable)Cam).setTranslation(CBT[0],CBT[1],190f);}
            if(ZOOM==2 & y==2 & DEMO=="OFF"){((Transformable)Cam).setTranslation(CBT[0],CBT[1],170f);}
            if(ZOOM==3 & y==2 & DEMO=="OFF"){((Transformable)Cam).setTranslation(CBT[0],CBT[1],150f);}
              if(DEMO=="ON" & M==4){((Transformable)Cam).setTranslation(CAT[0],CAT[1],190f);}
              if(DEMO=="ON" & M==3){((Transformable)Cam).setTranslation(CBT[0],CBT[1],190f);}
              if(DEMO=="ON" & M==2){((Transformable)Cam).setTranslation(CCT[0],CCT[1],190f);}
              if(DEMO=="ON" & M==1){((Transformable)Cam).setTranslation(CDT[0],CDT[1],190f);}
              if(DEMO=="ON" & M==0){((Transformable)Cam).setTranslation(CDT[0],CDT[1],190f);}
            ///////////////////////////////////////////////////////////          
            if(DEMO=="ON")
            {
                 if(CHATeam<1 & M==4){M=3;}
                 if(CHBTeam<1 & M==3){M=2;}
                 if(CHCTeam<1 & M==2){M=1;}
                 if(CHDTeam<1 & M==1){M=0;}
                 if(CHDTeam<1 & M==0){M=0;}                
            }
            if(CHAPB<0){CHAPB=0;}if(CHBPB<0){CHBPB=0;}if(CHCPB<0){CHCPB=0;}if(CHDPB<0){CHDPB=0;}
            if(CHAEn<1 & CHATeam>0 & CAT[2]<210) {((Transformable)CHA).translate(0,0,1);((Transformable)CHA).postRotate(10,0,0,1);}
            if(CHBEn<1 & CHBTeam>0 & CBT[2]<210) {((Transformable)CHB).translate(0,0,1);((Transformable)CHB).postRotate(10,0,0,1);}
            if(CHCEn<1 & CHCTeam>0 & CCT[2]<210) {((Transformable)CHC).translate(0,0,1);((Transformable)CHC).postRotate(10,0,0,1);}
            if(CHDEn<1 & CHDTeam>0 & CDT[2]<210) {((Transformable)CHD).translate(0,0,1);((Transformable)CHD).postRotate(10,0,0,1);}           
            
             if(CAT[2]>200){CHATeam=0;}if(CBT[2]>200){CHBTeam=0;}if(CCT[2]>200){CHCTeam=0;}  if(CDT[2]>200){CHDTeam=0;}
             
              MS--; if(MS<1){MS=10; S--;}
              if(S==0 & M>0){M--; S=59;}   
              if(M<0){M=0;} if(S<0){S=0;}
        ///////////////////////////////////////////////////////////     
        y=0;
        if(MULTI=="OFF"){y=1;} if(MULTI=="ONS"){y=1;} 
        if(y==1)
        {
            TAMC();
              
            if((MULTI=="OFF" & CHAEn<1 & CHATeam<1)){State="GAMEOVER";}    
          if((MULTI=="ONS" & CHAEn<1 & CHATeam<1 & CHBEn<1 & CHBTeam<1)) 
        {try{ input.close(); output.close(); Con.close(); } catch (Exception e){} MULTI="OFF"; State="GAMEOVER"; }    
            if((MULTI=="ONC" & CHAEn<1 & CHATeam<1 & CHBEn<1 & CHBTeam<1)) 
          {try{ input.close(); output.close(); Con.close(); } catch (Exception e){} MULTI="OFF"; State="GAMEOVER"; }
          
          if(AT<2 & ADiams==0 & MULTI=="OFF" & (CHAEn>0 & CHATeam>0)) {State="STATUS";}
          if(AT<2 & ADiams==0 & MULTI=="ONS" & (CHAEn>0 & CHATeam>0)) {BDSp=2; State="STATUS";}
          if(AT<2 & ADiams==0 & MULTI=="ONC" & (CHBEn>0 & CHBTeam>0)) {BDSp=2; State="STATUS";}
          if(M==0 & S==1) {State="STATUS"; M=0; S=0; }  
           if(CHACD<1 & CHBCD<1 & CHCCD<1 & CHDCD<1)  {State="PLAY";}
        }
       //////////////////COLLISION DETECTION //////////
        CollisionDetect();
        if(MULTI=="OFF" & (CHBEn>0 & CHBTeam>0))     {CHBAI();}
     ///////////////////////////////////////////////
        y=0;
        if(MULTI=="OFF"){y=1;} if(MULTI=="ONS"){y=1;}
        if(y==1 & (CHCEn>0 & CHCTeam>0))     {CHCAI();}
        if(y==1 & (CHDEn>0 & CHDTeam>0))     {CHDAI();}
        if(MULTI=="ONS") {SERVERSR();} if(MULTI=="ONC") {CLIENTRS();}         
        if(MULTI=="ONS") {BDSV();} if(MULTI=="ONC") {BDSV();}
        
        DPU();DPU();DPU();DPU();
      BOMBSSw();BOMBSSw();BOMBSSw();BOMBSSw();BOMBSSw();BOMBSSw(); 
      BombsAnimation();BombsAnimation();BombsAnimation();BombsAnimation();
      BombBlow();BombBlow();BombBlow();BombBlow();
      BombDamage();  BombDamage();
      PresentBomb(); PresentMedit();
      DiamCounter();
       
      if(BDSp==1){BDSp=0; MenuSel=1; State="PAUSE";}   
        if(BDSp==2){BDSp=0; State="STATUS";}   
      if(Key==-6){Key=0; BDSp=1;}   if(Key==-7){Key=0; BDSp=1;}
       RTV=0;
      if(Mp1.getState()<400 & MUSIC=="ON")   ////////////AUDIO PLAY
          {
          try{Mp1.stop();} catch (MediaException me){}
         RTV=RND.nextInt()%20; 
           if(RTV<0)
               {
               int w=RTV;
	       w=w-w; w=w-RTV;
	        RTV=w;
               }
           if(RTV==1) {Audio(1);} if(RTV==2) {Audio(2);}
           if(RTV==3) {Audio(3);} if(RTV==4) {Audio(4);}
           if(RTV==5) {Audio(5);} if(RTV==6) {Audio(6);}
           if(RTV==7) {Audio(7);} if(RTV==8) {Audio(8);}
           if(RTV==9) {Audio(9);} if(RTV==10) {Audio(10);}
              if(RTV==11){Audio(1);} if(RTV==12){Audio(2);}
              if(RTV==13){Audio(3);} if(RTV==14){Audio(4);}
              if(RTV==15){Audio(5);} if(RTV==16){Audio(6);}
              if(RTV==17){Audio(7);} if(RTV==18){Audio(8);}
              if(RTV==19){Audio(9);} if(RTV==20){Audio(10);}
          }
          }
        
      public int dc=0,TADiams=0,ADiams=0;
      // counts collected diamonds over 20 frames, then publishes the total in ADiams
      public void DiamCounter()
    {if(DiamSw[dc]==1){TADiams++;}
       dc++;if(dc==20){if(ADiams>TADiams){ADiams=TADiams;} 
       if(ADiams<TADiams){ADiams=TADiams;} dc=0; TADiams=0;}
    }
                    
                   
    public float[] pbt = new float[3];
  
}
