import java.util.Random;
import javax.bluetooth.DiscoveryListener;
import javax.microedition.m3g.Group;
import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.RayIntersection;
import javax.microedition.m3g.Transformable;
import javax.microedition.midlet.MIDlet;

public class Blow3D extends MIDlet implements DiscoveryListener {
    public float[] CAT = new float[3];
    public float[] CBT = new float[3];
    public Group CHC=null;
    public float[] CCT = new float[3];
    public float[] CCO = new float[4];
    RayIntersection CHCRay = new RayIntersection();
    public int CHCAct=0;
    public float[] CDT = new float[3];
    public Mesh[] Diam=new Mesh[26];
    public int[] DiamSw=new int[26];
    public Group[] Bombs=new Group[26];
    public int[] BombSw=new int[26];
    public Mesh[] FIRE=new Mesh[26];
    public Group PBomb=null;
    public int PBombSw=0;
    public Mesh Medit=null;
    public int MeditSw=0;    
    public Random RND=new Random();
    public int RTV;
    public int CHAEn=10;
    public int CHBEn=10;
    public int CHCEn=10;
    public int CHDEn=10;
    public int CHCHeart=0;
    public int CHATeam=1;
    public int CHBTeam=2;
    public int CHCTeam=3;
    public int CHDTeam=4;
    public int CHCPB=0;
    public int CHCMB=1;
    public int y;
    public int ADiams=0;
    public float[] BoT = new float[3];
    public float[] DTr = new float[3];
    
    public int CHCDes=0;
    public int CHCLD=25;
    public int CHCDelay=0;
    public int CHCBDet=0;
    public int CHCU=0;
    public int CHCD=0;
    public int CHCL=0;
    public int CHCR=0;

     // AI for character C: wanders, seeks diamonds and pickups, dodges bombs and drops bombs near enemies
     public void CHCAI(){
                                    if(CHCDes==0){CHCDes=1;}
                                    if(CHCDes==10){CHCDes=1;}

                                    if((CHCDes==1)&(CHCDelay<1)){
                                        RTV=RND.nextInt()%500;
                                        if(RTV<0){int w=RTV;w-=w;w-=RTV;RTV=w;}
                                        CHCDelay=RTV;
                                        RTV=RND.nextInt()%1000;
                                        if(RTV<0){int w=RTV;w-=w;w-=RTV;RTV=w;}
                                        if(RTV<250){CHCAct=1;}
                                        if((RTV>240)&(RTV<500)){CHCAct=2;}
                                        if((RTV>490)&(RTV<750)){CHCAct=3;}
                                        if(RTV>740){CHCAct=4;}
                                        if((CHCU>0)&(CHCD>0)&(CHCL>0)&(CHCR>0)){
                                            RTV=RND.nextInt()%1000;
                                            if(RTV<0){int w=RTV;w-=w;w-=RTV;RTV=w;}
                                            if(RTV<250){CHCU=0;}
                                            if((RTV>240)&(RTV<500)){CHCD=0;}
                                            if((RTV>490)&(RTV<750)){CHCL=0;}
                                            if(RTV>740){CHCR=0;}
                                        }
                                        if((CHCAct==1)&(CHCU>0)){CHCDelay=0;CHCDes=0;CHCAct=0;}
                                        if((CHCAct==2)&(CHCD>0)){CHCDelay=0;CHCDes=0;CHCAct=0;}
                                        if((CHCAct==3)&(CHCL>0)){CHCDelay=0;CHCDes=0;CHCAct=0;}
                                        if((CHCAct==4)&(CHCR>0)){CHCDelay=0;CHCDes=0;CHCAct=0;}
                                    }
                                    if(CHCDelay>0){CHCDelay--;}
                                    if((CHCRay.getDistance()<2.8)&(CHCAct==1)){CHCDelay=0;CHCU=CHCU+50;CHCDes=10;}
                                    if((CHCRay.getDistance()<2.8)&(CHCAct==2)){CHCDelay=0;CHCD=CHCD+50;CHCDes=10;}
                                    if((CHCRay.getDistance()<2.8)&(CHCAct==3)){CHCDelay=0;CHCL=CHCL+50;CHCDes=10;}
                                    if((CHCRay.getDistance()<2.8)&(CHCAct==4)){CHCDelay=0;CHCR=CHCR+50;CHCDes=10;}
                                    if(CHCU>0){CHCU--;}
                                    if(CHCD>0){CHCD--;}
                                    if(CHCL>0){CHCL--;}
                                    if(CHCR>0){CHCR--;}

                                    if((CHCDes==1)&(CHCDelay<400)){
                                        int n=0;
                                        for(n=0;n<20;n++){
                                          ((Transformable)Diam[n]).getTranslation(DTr);
                                          if((DiamSw[n]==1)&(CCT[0]>DTr[0]-40)&(CCT[0]<DTr[0]+40)&(CCT[1]>DTr[1]-40)&(CCT[1]<DTr[1]+40)){CHCLD=n;CHCDes=2;CHCDelay=0;}
                                        }
                                    }
                                    if(CHCDes==2){
                                        ((Transformable)Diam[CHCLD]).getTranslation(DTr);
                                        CHCAct=0;
                                            if((CCT[0]<DTr[0])&(CHCAct==0)){CHCAct=3;}
                                            if((CCT[0]+3>DTr[0]-4)&(CCT[0]-3<DTr[0]+4)&(CHCAct==3)){CHCAct=0;}

                                            if((CCT[0]>DTr[0])&(CHCAct==0)){CHCAct=4;}
                                            if((CCT[0]+3>DTr[0]-4)&(CCT[0]-3<DTr[0]+4)&(CHCAct==4)){CHCAct=0;}

                                            if((CCT[1]<DTr[1])&(CHCAct==0)){CHCAct=2;}
                                            if((CCT[1]+3>DTr[1]-4)&(CCT[1]-3<DTr[1]+4)&(CHCAct==2)){CHCAct=0;}

                                            if((CCT[1]>DTr[1])&(CHCAct==0)){CHCAct=1;}
                                            if((CCT[1]+3>DTr[1]-4)&(CCT[1]-3<DTr[1]+4)&(CHCAct==1)){CHCAct=0;}

                                        if(DiamSw[CHCLD]==0){CHCDes=0;CHCLD=25;CHCDelay=0;}
                                        if(CHCRay.getDistance()<2.8){CHCDes=0;CHCLD=25;CHCDelay=0;}
                                    }

                                    if((CHCDes==1)&(PBombSw==1)&(CHCDelay<250)){CHCDes=3;}
                                    if((CHCDes==1)&(MeditSw==1)&(CHCDelay<250)){CHCDes=4;}
                                    if((CHCDes==1)&(MeditSw==1)&(CHCDelay<350)&(CHCEn<5)){CHCDes=4;}

                                   if(CHCDes==3){
                                        ((Transformable)PBomb).getTranslation(DTr);
                                        CHCAct=0;
                                            if((CCT[0]<DTr[0])&(CHCAct==0)){CHCAct=3;}
                                            if((CCT[0]+3>DTr[0]-4)&(CCT[0]-3<DTr[0]+4)&(CHCAct==3)){CHCAct=0;}

                                            if((CCT[0]>DTr[0])&(CHCAct==0)){CHCAct=4;}
                                            if((CCT[0]+3>DTr[0]-4)&(CCT[0]-3<DTr[0]+4)&(CHCAct==4)){CHCAct=0;}

                                            if((CCT[1]<DTr[1])&(CHCAct==0)){CHCAct=2;}
                                            if((CCT[1]+3>DTr[1]-4)&(CCT[1]-3<DTr[1]+4)&(CHCAct==2)){CHCAct=0;}

                                            if((CCT[1]>DTr[1])&(CHCAct==0)){CHCAct=1;}
                                            if((CCT[1]+3>DTr[1]-4)&(CCT[1]-3<DTr[1]+4)&(CHCAct==1)){CHCAct=0;}

                                        if((PBombSw==0)){CHCDes=0;CHCLD=25;CHCDelay=0;}
                                        if(CHCRay.getDistance()<2.8){CHCDes=0;CHCLD=25;CHCDelay=0;}
                                    }

                                    if(CHCDes==4){
                                        ((Transformable)Medit).getTranslation(DTr);
                                        CHCAct=0;
                                            if((CCT[0]<DTr[0])&(CHCAct==0)){CHCAct=3;}
                                            if((CCT[0]+3>DTr[0]-4)&(CCT[0]-3<DTr[0]+4)&(CHCAct==3)){CHCAct=0;}

                                            if((CCT[0]>DTr[0])&(CHCAct==0)){CHCAct=4;}
                                            if((CCT[0]+3>DTr[0]-4)&(CCT[0]-3<DTr[0]+4)&(CHCAct==4)){CHCAct=0;}

                                            if((CCT[1]<DTr[1])&(CHCAct==0)){CHCAct=2;}
                                            if((CCT[1]+3>DTr[1]-4)&(CCT[1]-3<DTr[1]+4)&(CHCAct==2)){CHCAct=0;}

                                            if((CCT[1]>DTr[1])&(CHCAct==0)){CHCAct=1;}
                                            if((CCT[1]+3>DTr[1]-4)&(CCT[1]-3<DTr[1]+4)&(CHCAct==1)){CHCAct=0;}

                                        if((MeditSw==0)){CHCDes=0;CHCLD=25;CHCDelay=0;}
                                        if(CHCRay.getDistance()<2.8){CHCDes=0;CHCLD=25;CHCDelay=0;}
                                    }

                                RTV=RND.nextInt()%1000;
                                if(RTV<0){int w=RTV;w-=w;w-=RTV;RTV=w;}
                                if(RTV>500){
                                    CHCBDet=0;
                                    int n=0;
                                    for(n=0;n<20;n++){
                                    if(BombSw[n]>0){((Transformable)Bombs[n]).getTranslation(BoT);}
                                    if(BombSw[n]==3){((Transformable)FIRE[n]).getTranslation(BoT);}
                                    if((BombSw[n]>0)&(CCT[0]>BoT[0]-40)&(CCT[0]<BoT[0]+40)&(CCT[1]>BoT[1]-40)&(CCT[1]<BoT[1]+40)&(CHCBDet==0)){
                                        CHCDes=1;
                                        CHCDelay=350;
                                        CHCBDet=0;
                                        CHCAct=0;
                                        if((CCT[0]<BoT[0])&(CHCAct==0)){CHCAct=4;CHCDelay=500;}
                                        if((CCT[0]<BoT[0]-40)&(CCT[0]>BoT[0]+40)&(CHCAct==4)){CHCAct=0;CHCDelay=0;}
                                        if((CCT[0]>BoT[0])&(CHCAct==0)){CHCAct=3;CHCDelay=500;}
                                        if((CCT[0]<BoT[0]-40)&(CCT[0]>BoT[0]+40)&(CHCAct==3)){CHCAct=0;CHCDelay=0;}
                                        if((CCT[1]<BoT[1])&(CHCAct==0)){CHCAct=1;CHCDelay=500;}
                                        if((CCT[1]<BoT[1]-40)&(CCT[1]>BoT[1]+40)&(CHCAct==1)){CHCAct=0;CHCDelay=0;}
                                        if((CCT[1]>BoT[1])&(CHCAct==0)){CHCAct=2;CHCDelay=500;}
                                        if((CCT[1]<BoT[1]-40)&(CCT[1]>BoT[1]+40)&(CHCAct==2)){CHCAct=0;CHCDelay=0;}
                                        if(CHCAct==0){CHCDes=1;CHCDelay=0;}
                                    }
                                    }
                                }

                                RTV=RND.nextInt()%5000;
                                if(RTV<0){int w=RTV;w-=w;w-=RTV;RTV=w;}
                                if((CCT[0]>CAT[0]-30)&(CCT[0]<CAT[0]+30)&(CCT[1]>CAT[1]-30)&(CCT[1]<CAT[1]+30)&(CHAEn>0)&(CHATeam>0)){RTV=2500;if(CHCTeam==CHATeam){RTV=0;}}
                                if((CCT[0]>CBT[0]-30)&(CCT[0]<CBT[0]+30)&(CCT[1]>CBT[1]-30)&(CCT[1]<CBT[1]+30)&(CHBEn>0)&(CHBTeam>0)){RTV=2500;if(CHCTeam==CHBTeam){RTV=0;}}
                                if((CCT[0]>CDT[0]-30)&(CCT[0]<CDT[0]+30)&(CCT[1]>CDT[1]-30)&(CCT[1]<CDT[1]+30)&(CHDEn>0)&(CHDTeam>0)){RTV=2500;if(CHCTeam==CHDTeam){RTV=0;}}
                                if((RTV==2500)&(CHCPB<CHCMB)){CHCPB++;int nn=0;int n=0;
                                for(n=0;n<20;n++){if(BombSw[n]==0&nn==0){nn=n;BombSw[n]=10;}}
                                if(nn>0){if(CCO[0]<10){BombSw[nn]=31;}
                                if((CCO[0]>170)&(CCO[0]<190)){BombSw[nn]=32;}
                                if((CCO[0]>80)&(CCO[0]<100)){BombSw[nn]=34;}
                                if(CCO[0]>260){BombSw[nn]=33;}
                                if(BombSw[nn]==10){BombSw[nn]=31;}
                                }}
                                if((ADiams<1)&(CHCBDet==0)&(CHCDelay<350)&(CHCDes<2)){int y=0;
                                CHCDes=0;
                                CHCAct=0;
                                y=1;                                        
		                        if(CHCTeam==CHATeam){y=0;}
                                if((y==1)&CHATeam>0&CHCAct==0){
                                            if((CCT[0]<CAT[0])&(CHCAct==0)){CHCAct=3;CHCDes=0;}
                                            if((CCT[0]+3>CAT[0]-4)&(CCT[0]-3<CAT[0]+4)&(CHCAct==3)){CHCAct=0;}

                                            if((CCT[0]>CAT[0])&(CHCAct==0)){CHCAct=4;CHCDes=0;}
                                            if((CCT[0]+3>CAT[0]-4)&(CCT[0]-3<CAT[0]+4)&(CHCAct==4)){CHCAct=0;}

                                            if((CCT[1]<CAT[1])&(CHCAct==0)){CHCAct=2;CHCDes=0;}
                                            if((CCT[1]+3>CAT[1]-4)&(CCT[1]-3<CAT[1]+4)&(CHCAct==2)){CHCAct=0;}

                                            if((CCT[1]>CAT[1])&(CHCAct==0)){CHCAct=1;CHCDes=0;}
                                            if((CCT[1]+3>CAT[1]-4)&(CCT[1]-3<CAT[1]+4)&(CHCAct==1)){CHCAct=0;}
                                }
                                y=1;                                        
		                        if(CHCTeam==CHBTeam){y=0;}
                                if((y==1)&CHBTeam>0&CHCAct==0){
                                            if((CCT[0]<CBT[0])&(CHCAct==0)){CHCAct=3;CHCDes=0;}
                                            if((CCT[0]+3>CBT[0]-4)&(CCT[0]-3<CBT[0]+4)&(CHCAct==3)){CHCAct=0;}

                                            if((CCT[0]>CBT[0])&(CHCAct==0)){CHCAct=4;CHCDes=0;}
                                            if((CCT[0]+3>CBT[0]-4)&(CCT[0]-3<CBT[0]+4)&(CHCAct==4)){CHCAct=0;}

                                            if((CCT[1]<CBT[1])&(CHCAct==0)){CHCAct=2;CHCDes=0;}
                                            if((CCT[1]+3>CBT[1]-4)&(CCT[1]-3<CBT[1]+4)&(CHCAct==2)){CHCAct=0;}

                                            if((CCT[1]>CBT[1])&(CHCAct==0)){CHCAct=1;CHCDes=0;}
                                            if((CCT[1]+3>CBT[1]-4)&(CCT[1]-3<CBT[1]+4)&(CHCAct==1)){CHCAct=0;}
                                }
                                y=1;                                        
		                        if(CHCTeam==CHDTeam){y=0;}
                                if((y==1)&(CHDTeam>0)&(CHCAct==0)){
                                            if((CCT[0]<CDT[0])&(CHCAct==0)){CHCAct=3;CHCDes=0;}
                                            if((CCT[0]+3>CDT[0]-4)&(CCT[0]-3<CDT[0]+4)&(CHCAct==3)){CHCAct=0;}

                                            if((CCT[0]>CDT[0])&(CHCAct==0)){CHCAct=4;CHCDes=0;}
                                            if((CCT[0]+3>CDT[0]-4)&(CCT[0]-3<CDT[0]+4)&(CHCAct==4)){CHCAct=0;}

                                            if((CCT[1]<CDT[1])&(CHCAct==0)){CHCAct=2;CHCDes=0;}
                                            if((CCT[1]+3>CDT[1]-4)&(CCT[1]-3<CDT[1]+4)&(CHCAct==2)){CHCAct=0;}

                                            if((CCT[1]>CDT[1])&(CHCAct==0)){CHCAct=1;CHCDes=0;}
                                            if((CCT[1]+3>CDT[1]-4)&(CCT[1]-3<CDT[1]+4)&(CHCAct==1)){CHCAct=0;}
                                }
                                }
                                if((CHCAct==1)&(CHCHeart<21)){((Transformable)CHC).setOrientation( 0f, 0, 0, 1 ); ((Transformable)CHC).translate(0, -3, 0); CharCAnim();CharCAnim();CharCAnim();CharCAnim(); }
                                if((CHCAct==2)&(CHCHeart<21)){((Transformable)CHC).setOrientation( 180f, 0, 0, 1 ); ((Transformable)CHC).translate(0, 3, 0); CharCAnim();CharCAnim();CharCAnim();CharCAnim(); }
                                if((CHCAct==3)&(CHCHeart<21)){((Transformable)CHC).setOrientation( 90f, 0, 0, 1 ); ((Transformable)CHC).translate(3, 0, 0); CharCAnim();CharCAnim();CharCAnim();CharCAnim(); }
                                if((CHCAct==4)&(CHCHeart<21)){((Transformable)CHC).setOrientation( 270f, 0, 0, 1 ); ((Transformable)CHC).translate(-3, 0, 0); CharCAnim();CharCAnim();CharCAnim();CharCAnim(); }
    }

    public int CHDDes=0;
    public int CHDLD=25;
    public int CHDDelay=0;
    public int CHDBDet=0;
    public int CHDOptic=0;
    public int CHDU=0;
    public int CHDD=0;
    public int CHDL=0;
    public int CHDR=0;
    public int CHDSc=0;
}
