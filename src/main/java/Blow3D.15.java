import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

import javax.bluetooth.BluetoothStateException;
import javax.bluetooth.DeviceClass;
import javax.bluetooth.DiscoveryAgent;
import javax.bluetooth.DiscoveryListener;
import javax.bluetooth.LocalDevice;
import javax.bluetooth.RemoteDevice;
import javax.bluetooth.ServiceRecord;
import javax.bluetooth.UUID;
import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;
import javax.microedition.io.StreamConnectionNotifier;
import javax.microedition.m3g.Group;
import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.Transformable;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

public class Blow3D extends MIDlet implements DiscoveryListener   {


	                    public Group CHA=null ; 

	                     public float [] CAT=new float [3]; //Player1 Translate
	                     public float [] CBT=new float [3]; //Player2 Translate
	                     public float [] CBO=new float [4]; //Player2 Orientation

	                    public Group CHC=null ; 

	                     public float [] CCT=new float [3]; //Player3 Translate

	                    public Group CHD=null ; 

	                     public float [] CDT=new float [3]; //Player4 Translate

	                     public int [] BombSw =new int [26];

	                    public Group  PBomb=null ; //Bomb
	                     public int PBombSw=0 ;

	                    public Mesh  Medit=null ; //Medit
	                     public int MeditSw=0 ;



	                     public String MULTI="OFF";
	                     public String MUSIC="ON" ; 
	                     public String SFX="ON" ; 

	                     public int CHATeam=1; 
	                     public int CHBTeam=2; 
	                     public int CHCTeam=3; 
	                     public int CHDTeam=4; 

	                     public int RXA=0 ;
	                     public int RXB=0 ; 
	                     public int RXC=0 ; 

	                     public int CBAP=0 ;

	                     public int BDSp=0 ;

	                     public InputStream Data ;
	                     public String Type ;
	                     public Player Mp1 ;
	                     public String wave ;

	                     public Player SFX1 ;
	                     public Player SFX2 ;
	                     public Player SFX3 ;
	                     public Player SFX4 ;

	public void CLIENTRS(){
  		//CLIENT RECIEVE AND ACT SYSTEM
	   int Zeta=0 ;
  		if (CHATeam>0) 
  			   {
  	 			//Player 1 STRAIGHT
  	  		     try {
  		  		   Len=input.read();     	  	 		 
  	  		 }catch (Exception e){}

  	  		     try {

  		             data = new byte [Len] ;

  	  		  	 Len=0;
  	  		  	 while (Len!=data.length){
  	  		  	 int read =input.read(data,Len,data.length-Len);	  		  		
  	  		  	 Len =Len +read ;                    
  	  		      }              
  	  		   		  
  	  		   		  CRXD = new String (data) ;
  	  		  		  Double Do2 = Double.valueOf(CRXD);
 	  		  		  RXA = Do2.intValue() ;
  	  		     }catch (Exception e){}

  	  		     //Player 1 SIDE
  		     try {
  		   		 Len=input.read();     	  	 		 
  		 }catch (Exception e){}

  		     try {

  	  		     data = new byte [Len] ;

  		  	 Len=0;
  		  	 while (Len!=data.length){
  		  	 int read =input.read(data,Len,data.length-Len);	  		  		
  		  	 Len =Len +read ;                    
  		      }              
  		   		  
  		   		  CRXD = new String (data) ;
  		  		  Double Do4 = Double.valueOf(CRXD);
	  		  		  RXB = Do4.intValue() ;
  		     }catch (Exception e){}

  		     //Player 1 UP DOWN
  	     try {
  			 Len=input.read();     	  	 		 
  		 }catch (Exception e){}

  		     try {

  		             data = new byte [Len] ;

  			  	 Len=0;
  			  	 while (Len!=data.length){
  			  	 int read =input.read(data,Len,data.length-Len);	  		  		
  			  	 Len =Len +read ;                    
  			      }              
  			   		  
  			   		  CRXD = new String (data) ;
  			  		  Double Do6 = Double.valueOf(CRXD);
	  		  		  RXC = Do6.intValue() ;
  			     }catch (Exception e){}




  		   		  //TRANSLATION 1
  		   		((Transformable)CHA).setTranslation(RXA,RXB,RXC);
  		   		//Animate if the position changed
  		   		 Zeta=0 ;
  		   		 if(RXA<CAT[0])      {Zeta=1;}    if(RXA>CAT[0]) {Zeta=1;}
  	  			 if(RXB<CAT[1])      {Zeta=1;}    if(RXB>CAT[1]) {Zeta=1;}
  	  			 if(Zeta==1)  
  	  			 {CharAAnim();CharAAnim();CharAAnim();CharAAnim();Zeta=0;}



  	  		//ROTATION 1 //FRONT BACK
  	 		     try {
  		             Len=input.read();     	  	 		 
  	  		  	 }catch (Exception e){}
  		
  	  		     try {

  	  		             data = new byte [Len] ;

  	  		  		
  		  		  	 Len=0;
  		  		  	 while (Len!=data.length){
  		  		  	 int read =input.read(data,Len,data.length-Len);	  		  		
  		  		  	 Len =Len +read ;                    
  		  		      }              
  		   		  
  		   		  CRXD = new String (data) ;
  		  		  Double Do = Double.valueOf(CRXD);
  		  		  RXA=Do.intValue ();  

  		     }catch (Exception e){}
  		   		  
  		   		((Transformable)CHA).setOrientation(RXA,0.0F,0.0F,1.0F);

  			    }
  		
  		//PLAYER 3
 		if (CHCTeam>0) 
		   {
			//Player 3 STRAIGHT
		     try {
			   Len=input.read();     	  	 		 
				 }catch (Exception e){}
	
			     try {

		           data = new byte [Len] ;
              		 
			  	 Len=0;
			  	 while (Len!=data.length){
			  	 int read =input.read(data,Len,data.length-Len);	  		  		
			  	 Len =Len +read ;                    
			      }              
			   		  
			   		  CRXD = new String (data) ;
			  		  Double Do7 = Double.valueOf(CRXD);
	 	  		  		  RXA = Do7.intValue() ;
				 }catch (Exception e){}
		
				 //Player 3 SIDE
				 try {
				 Len=input.read();     	  	 		 
				 }catch (Exception e){}
			
				 try {
			
				data = new byte [Len] ;
			
				Len=0;
				while (Len!=data.length){
				int read =input.read(data,Len,data.length-Len);	  		  		
				Len =Len +read ;                    
				 }              
				  		  
				  CRXD = new String (data) ;
				 Double Do9 = Double.valueOf(CRXD);
				  RXB = Do9.intValue() ;
				 }catch (Exception e){}
			
				 //Player 3 UP DOWN
				try {
				 Len=input.read();     	  	 		 
				 }catch (Exception e){}
				
				 try {
				
				     data = new byte [Len] ;
				
				 Len=0;
				 while (Len!=data.length){
				 int read =input.read(data,Len,data.length-Len);	  		  		
				 Len =Len +read ;                    
				  }              
				  		  
				  CRXD = new String (data) ;
				 Double Do11 = Double.valueOf(CRXD);
				  RXC = Do11.intValue() ;
				 }catch (Exception e){}
	
	
	
	
				  //TRANSLATION 3
				((Transformable)CHC).setTranslation(RXA,RXB,RXC);
					//Animate if the position changed
					 Zeta=0 ;
					 if(RXA<CCT[0])      {Zeta=1;}    if(RXA>CCT[0]) {Zeta=1;}
	 			 if(RXB<CCT[1])      {Zeta=1;}    if(RXB>CCT[1]) {Zeta=1;}
	 			 if(Zeta==1)  
	 			 {CharCAnim();CharCAnim();CharCAnim();CharCAnim();Zeta=0;}

			//ROTATION 3 //FRONT BACK
			 try {
		         Len=input.read();     	  	 		 
			}catch (Exception e){}
	
			 try {
	
		         data = new byte [Len] ;

			
		 	 Len=0;
		 	 while (Len!=data.length){
		 	 int read =input.read(data,Len,data.length-Len);	  		  		
		 	 Len =Len +read ;                    
		      }              
		  		  
		  		  CRXD = new String (data) ;
		 		  Double Do15 = Double.valueOf(CRXD);
			  		  RXA=Do15.intValue ();  
	
			 }catch (Exception e){}
			  		  
		   		((Transformable)CHC).setOrientation(RXA,0.0F,0.0F,1.0F);
	   		
   			    }

   		//PLAYER 4
   		if (CHDTeam>0) 
  			   {
  	 			//Player 4 STRAIGHT
  	  		     try {
				   Len=input.read();     	  	 		 
  	  		 }catch (Exception e){}

  	  		     try {

  	  		             data = new byte [Len] ;

  	  		  	 Len=0;
  	  		  	 while (Len!=data.length){
  	  		  	 int read =input.read(data,Len,data.length-Len);	  		  		
  	  		  	 Len =Len +read ;                    
  	  		      }              
  	  		   		  
  	  		   		  CRXD = new String (data) ;
  	  		  		  Double Do13 = Double.valueOf(CRXD);
 	  		  		  RXA = Do13.intValue() ;
  	  		     }catch (Exception e){}

  	  		     //Player 4 SIDE
  		     try {
  		   		 Len=input.read();     	  	 		 
  		 }catch (Exception e){}

  		     try {

  	  		     data = new byte [Len] ;
  		  	 Len=0;
  		  	 while (Len!=data.length){
  		  	 int read =input.read(data,Len,data.length-Len);	  		  		
  		  	 Len =Len +read ;                    
  		      }              
  		   		  
  		   		  CRXD = new String (data) ;
  		  		  Double Do16 = Double.valueOf(CRXD);
	  		  		  RXB = Do16.intValue() ;
  		     }catch (Exception e){}

  		     //Player 4 UP DOWN
  	     try {
  			 Len=input.read();     	  	 		 
  		 }catch (Exception e){}

  		     try {

  		             data = new byte [Len] ;

  			  	 Len=0;
  			  	 while (Len!=data.length){
  			  	 int read =input.read(data,Len,data.length-Len);	  		  		
  			  	 Len =Len +read ;                    
  			      }              
  			   		  
  			   		  CRXD = new String (data) ;
  			  		  Double Do17 = Double.valueOf(CRXD);	
	  		  		  RXC = Do17.intValue() ;
  			     }catch (Exception e){}




  		   		  //TRANSLATION 4
  		   		((Transformable)CHD).setTranslation(RXA,RXB,RXC);
  		     //Animate if the position changed
 		   		 Zeta=0 ;
 		   		 
 		   		 if(RXA<CDT[0])      {Zeta=1;}    if(RXA>CDT[0]) {Zeta=1;}
     			 if(RXB<CDT[1])      {Zeta=1;}    if(RXB>CDT[1]) {Zeta=1;}
     			 if(Zeta==1)  
     			 {CharDAnim();CharDAnim();CharDAnim();CharDAnim();Zeta=0;}

  	  		//ROTATION 4 //FRONT BACK
  	 		     try {
  		             Len=input.read();     	  	 		 
  	  		  	 }catch (Exception e){}
  		
  	  		     try {

  	  		             data = new byte [Len] ;

  	  		  		
  		  		  	 Len=0;
  		  		  	 while (Len!=data.length){
  		  		  	 int read =input.read(data,Len,data.length-Len);	  		  		
  		  		  	 Len =Len +read ;                    
  		  		      }              
  		   		  
  		   		  CRXD = new String (data) ;
  		  		  Double Do18 = Double.valueOf(CRXD);
 		  		  RXA=Do18.intValue ();  

  		     }catch (Exception e){}
  		   		  
  		((Transformable)CHD).setOrientation(RXA,0.0F,0.0F,1.0F);
  		  
  			    }


  		 //BOMB
		     try {
			     Len=input.read();     	  	 		 
		  }catch (Exception e){}

		     try {
		             data = new byte [Len] ;
		  	 Len=0;
		  	 while (Len!=data.length){
		  	 int read =input.read(data,Len,data.length-Len);	  		  		
		  	 Len =Len +read ;                    
		      }              
		   		  CRXD = new String (data) ;
		  		  Double Do19 = Double.valueOf(CRXD);
			  		  RXA = Do19.intValue() ;
		     }catch (Exception e){}

		  PBombSw=RXA ;
		     
		   //BOMB switch
		  			     try {
		  			     Len=input.read();     	  	 		 
		  		  }catch (Exception e){}

		  		     try {
		  		             data = new byte [Len] ;
		  		  	 Len=0;
		  		  	 while (Len!=data.length){
		  		  	 int read =input.read(data,Len,data.length-Len);	  		  		
		  		  	 Len =Len +read ;                    
		  		      }              
		  		   		  CRXD = new String (data) ;
		  		  		  Double Dos19 = Double.valueOf(CRXD);	
		  		  		  RXA = Dos19.intValue() ;
		  		     }catch (Exception e){}

		     
		 		  //BOMB Translate 
		     try {
			     Len=input.read();     	  	 		 
		  }catch (Exception e){}

		     try {
		             data = new byte [Len] ;
		  	 Len=0;
		  	 while (Len!=data.length){
		  	 int read =input.read(data,Len,data.length-Len);	  		  		
		  	 Len =Len +read ;                    
		      }              
		   		  CRXD = new String (data) ;
		  		  Double Do20 = Double.valueOf(CRXD);
			  		  RXA = Do20.intValue() ;
		     }catch (Exception e){}
		     try {
			     Len=input.read();     	  	 		 
		  }catch (Exception e){}

		     try {
		             data = new byte [Len] ;
		  	 Len=0;
		  	 while (Len!=data.length){
		  	 int read =input.read(data,Len,data.length-Len);	  		  		
		  	 Len =Len +read ;                    
		      }              
		   		  CRXD = new String (data) ;
		  		  Double Do21 = Double.valueOf(CRXD);
			  		  RXB = Do21.intValue() ;
		     }catch (Exception e){}
		     try {
			     Len=input.read();     	  	 		 
		  }catch (Exception e){}

		     try {
		             data = new byte [Len] ;
		  	 Len=0;
		  	 while (Len!=data.length){
		  	 int read =input.read(data,Len,data.length-Len);	  		  		
		  	 Len =Len +read ;                    
		      }              
		   		  CRXD = new String (data) ;
		  		  Double Do22 = Double.valueOf(CRXD);
			  		  RXC = Do22.intValue() ;
		     }catch (Exception e){}
	
		     ((Transformable)PBomb).setTranslation(RXA,RXB,RXC);
		     
		     Zeta=0 ;
		     
			 //MEDKIT

		     //MEDKIT SWITCH
		     try {
			     Len=input.read();     	  	 		 
		  }catch (Exception e){}

		     try {
		             data = new byte [Len] ;
		  	 Len=0;
		  	 while (Len!=data.length){
		  	 int read =input.read(data,Len,data.length-Len);	  		  		
		  	 Len =Len +read ;                    
		      }              
		   		  CRXD = new String (data) ;
		  		  Double Dos23 = Double.valueOf(CRXD);
			  		  RXA = Dos23.intValue() ;
		     }catch (Exception e){}

		  MeditSw=RXA ;
		     
		     //MEDKIT Translate

		     try {
			     Len=input.read();     	  	 		 
		  }catch (Exception e){}

		     try {
		             data = new byte [Len] ;
		  	 Len=0;
		  	 while (Len!=data.length){
		  	 int read =input.read(data,Len,data.length-Len);	  		  		
		  	 Len =Len +read ;                    
		      }              
		   		  CRXD = new String (data) ;
		  		  Double Do23 = Double.valueOf(CRXD);
			  		  RXA = Do23.intValue() ;
		     }catch (Exception e){}
		     try {
			     Len=input.read();     	  	 		 
		  }catch (Exception e){}

		     try {
		             data = new byte [Len] ;
		  	 Len=0;
		  	 while (Len!=data.length){
		  	 int read =input.read(data,Len,data.length-Len);	  		  		
		  	 Len =Len +read ;                    
		      }              
		   		  CRXD = new String (data) ;
		  		  Double Do24 = Double.valueOf(CRXD);
			  		  RXB = Do24.intValue() ;
		     }catch (Exception e){}
		     try {
			     Len=input.read();     	  	 		 
		  }catch (Exception e){}

		     try {
		             data = new byte [Len] ;
		  	 Len=0;
		  	 while (Len!=data.length){
		  	 int read =input.read(data,Len,data.length-Len);	  		  		
		  	 Len =Len +read ;                    
		      }              
		   		  CRXD = new String (data) ;
		  		  Double Do25 = Double.valueOf(CRXD);
			  		  RXC = Do25.intValue() ;
		     }catch (Exception e){}
		   
		     ((Transformable)Medit).setTranslation(RXA, RXB, RXC);
		     
		     Zeta=0 ;
		     
	//BOMB SWITCHES 
		     		     for (int ZZ9=0;ZZ9<20;ZZ9=ZZ9+1){   
		     		     Zeta=0 ;
		     		  //BOMBi SWITCH 
		  			     try {
		  			     Len=input.read();     	  	 		 
		  		  }catch (Exception e){}

		  		     try {
		  		             data = new byte [Len] ;
		  		  	 Len=0;
		  		  	 while (Len!=data.length){
		  		  	 int read =input.read(data,Len,data.length-Len);	  		  		
		  		  	 Len =Len +read ;                    
		  		      }              
		  		   		  CRXD = new String (data) ;
		  		  		  Double DosCat = Double.valueOf(CRXD);
		  		  		  RXA = DosCat.intValue() ;
		  		     }catch (Exception e){}

		  		  //Keep switches that are between 21 and 27
		  		  if ((BombSw [ZZ9]>20)&(BombSw [ZZ9]<28)){Zeta=1;}   
		  		if(Zeta==0){BombSw [ZZ9]=RXA ;}
		     
		     }
		     
		  //Bomb Action
		  			     try {
		  			     Len=input.read();     	  	 		 
		  		  }catch (Exception e){}

		  		     try {
		  		             data = new byte [Len] ;
		  		  	 Len=0;
		  		  	 while (Len!=data.length){
		  		  	 int read =input.read(data,Len,data.length-Len);	  		  		
		  		  	 Len =Len +read ;                    
		  		      }              
		  		   		  CRXD = new String (data) ;
		  		  		  Double DosasCat = Double.valueOf(CRXD);
		  		  		  RXA = DosasCat.intValue() ;
		  		     }catch (Exception e){}


		  		if(BDSp==0){BDSp=RXA ;}
				
		 //CLIENT SEND SYSTEM
		if (CHBTeam>0) 
		   {
			//X,Y,Z-Axis
		IS=""+CBT[0] ;
		try {
		output.write(IS.length());
		output.write(IS.getBytes());
		output.flush();
		 }catch (Exception e){}
		
		IS=""+CBT[1] ;
		try {
		output.write(IS.length());
		output.write(IS.getBytes());
		output.flush();
		 }catch (Exception e){}
		
		IS=""+CBT[2] ;
		try {
		output.write(IS.length());
		output.write(IS.getBytes());
		output.flush();
		 }catch (Exception e){}
			
		
		IS=""+CBO[0];
		try {
		output.write(IS.length());
		output.write(IS.getBytes());
		output.flush();
		 }catch (Exception e){}



		    }  
//SWITCH VALUE // FALSE     
if(CBAP==0){
    IS="0" ;
    try {
   output.write(IS.length());
   output.write(IS.getBytes());
   output.flush();
    }catch (Exception e){}
    }

//SWITCH VALUE // TRUE
if(CBAP==1){
    IS="1" ;
    try {
   output.write(IS.length());
   output.write(IS.getBytes());
   output.flush();
    }catch (Exception e){}
    }


if (CBAP==1){CBAP=0;for (int ZZ=0;ZZ<20;ZZ=ZZ+1){                            

    IS=""+BombSw [ZZ];
    try {
   output.write(IS.length());
   output.write(IS.getBytes());
   output.flush();
    }catch (Exception e){}

    }}
		
		//PLAYER DEAD ACT
IS=""+BDSp;
try {
  output.write(IS.length());
  output.write(IS.getBytes());
  output.flush();
  }catch (Exception e){}




     }          
  		public void Audio (int TS){
  	    //AUDIO SYSTEM
  	    System.gc();
  	     Type="audio/midi";
  	    if (TS==1) {wave="/Audio/TR1.mid";}
  	    if (TS==2) {wave="/Audio/TR2.mid";}
  	    if (TS==3) {wave="/Audio/TR3.mid";}
  	    if (TS==4) {wave="/Audio/TR4.mid";}
  	    if (TS==5) {wave="/Audio/TR5.mid";}
  	    if (TS==6) {wave="/Audio/TR6.mid";}
  	    if (TS==7) {wave="/Audio/TR7.mid";}
  	    if (TS==8) {wave="/Audio/TR8.mid";}
  	    if (TS==9) {wave="/Audio/TR9.mid";}
  	    if (TS==10) {wave="/Audio/TR10.mid";}
	
	    if (MUSIC=="OFF") {TS=0;}
		
		if (TS>0){
	    Data =getClass().getResourceAsStream(wave);
	    try {
		Mp1=Manager.createPlayer(Data, Type);
		Mp1.realize();
		Mp1.start();
	
	        } catch (IOException ioe) {} catch (MediaException me) {}}

		                                         }
  	
  	//SFX SYSTEM
  	public void SFX (int TS){
	    if (SFX=="OFF") {TS=0;}

    	try {
    	if(TS==1){SFX1.start();}
    	if(TS==2){SFX2.start();}	    	
    	if(TS==3){SFX3.start();}	    	
    	if(TS==4){SFX4.start();}	    	
    	}catch (MediaException me) {} 
  
       }


  	public DiscoveryAgent agent           = null;
    public Vector         devicesFound    = null;
    public LocalDevice    LDevice         = null;

    public String Act ;
    public String BTDF ;

    private void doDeviceDiscovery() {

    	Act="DevSearch";
        
        try {
            LDevice = LocalDevice.getLocalDevice();
        } catch(BluetoothStateException bse) {
            
        }

        //Setup our agent
        agent = LDevice.getDiscoveryAgent();
        devicesFound = new Vector();

        //Issue the inquiry process
        try {
            agent.startInquiry(DiscoveryAgent.GIAC, this);
        } catch(BluetoothStateException bse) {
           
        }
    }


	public void deviceDiscovered(RemoteDevice remoteDevice, DeviceClass deviceClass) {

		Act="DevFound" ;
		
        //Add remoteDevice to devices
        devicesFound.addElement(remoteDevice);

        //Name of the first device found
        try
        {
        	BTDF=( ( (RemoteDevice)devicesFound.elementAt(0) ).getFriendlyName(false) );
        }
        catch(Exception e){}

    }


	public void inquiryCompleted(int param) {

		Act="DevSearch End" ;
		
		RemoteDevice rd = (RemoteDevice)devicesFound.firstElement();

        doServiceSearch(rd);

    }


	public static Vector          Services = new Vector();
    public        ServiceRecord   record   = null;
    public        UUID            ID[]     = new UUID[1];
    public        StreamConnectionNotifier Server;


	public void serviceSearchCompleted(int transID, int respCode) {

		Act="ServSearch End" ;
		
        
    }


	public void servicesDiscovered(int transID, ServiceRecord[] serviceRecord) {

		Act="Serv Found" ;
		
		record = serviceRecord[0];
	       
	    Services.addElement(record);

		 URL=serviceRecord[0].getConnectionURL(ServiceRecord.NOAUTHENTICATE_NOENCRYPT, false);
		
		
    }


	private void doServiceSearch(RemoteDevice btDevice) {

		Act="Serv Search" ;
		// Service ID shared by client and server (32 hex digits)
        ID[0] = new UUID("102030405060708090A0B0C0D0E0F010", false);

        // Now to the search
        try {
            agent.searchServices(null, ID, btDevice, this);
        } catch(BluetoothStateException bse) {
            

        }
   
	}

	

    public StreamConnection Con = null;
    public String URL ;

    public int Len ; 
    public byte[] data = null;

    public InputStream  input   = null;
    public OutputStream output  = null;

    public String SRXD;
    public String IS;
    public String CRXD;

      

    public void SERVER()
    {
    	
    	
    	try {
    		Con=null;
    		URL       = "btspp://localhost:" + "102030405060708090A0B0C0D0E0F010" +";name=" + "rfcommtest" +";authorize=" +"true";
    		
        	LDevice = LocalDevice.getLocalDevice();
            LDevice.setDiscoverable(DiscoveryAgent.GIAC);	
    		Server = (StreamConnectionNotifier)Connector.open(URL);
    		
    		}catch (Exception e){}

    	try{
            Con   = Server.acceptAndOpen();
    		}catch (Exception e){}
  
    	try{
            input   = Con.openInputStream();
    		}catch (Exception e){}
          
    	try{	
            output  = Con.openOutputStream();
    		}catch (Exception e){}

    	
   	MULTI="CFLC";

    	
    }
    	
    	
    public void CLIENT()
    {

        //Set up a client connection
        try {
        	Con = (StreamConnection)Connector.open(URL);
		} catch (Exception e) {}
	
        
        CLIENTIO();

    }


	public void CLIENTIO() 				
	{                       
		 //Set up some I/O for the connection
       
		 try{	
            output  = Con.openOutputStream();
       		}catch (Exception e){}
   
		 try{
            input   = Con.openInputStream();
        	}catch (Exception e){}

      
       Act="CLIENTOK";

		
	}
	

	}
