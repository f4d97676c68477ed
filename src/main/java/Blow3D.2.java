import java.io.IOException;
import javax.bluetooth.DiscoveryListener;
import javax.microedition.io.Connection;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.m3g.Graphics3D;
import javax.microedition.media.MediaException;
import javax.microedition.midlet.MIDlet;

public class Blow3D extends MIDlet implements DiscoveryListener  {

    public int y;

    public static class Draw extends Canvas 
        	{  
                
                private final Blow3D game; 
                
                public Draw(Blow3D game)
                {
                    this.game = game;
                }
               
                public void paint (Graphics g)    
                {
                    
                        game.Width = getWidth();         //find screen Width resolution
                        game.Height = getHeight();       //find screen Height resolution
                    
                        if(game.Key >0)                  //if user press any key then                                        
                        game.DEMOT = 500;                //reset timer for demo screen
                    
                        if(game.Key <0)                  //if user press any key then                                        
                        game.DEMOT = 1500;                //reset timer for demo screen
                    
                        if(game.DEMO =="OFF")            //if not demo mode press
                            game.DEMOT = game.DEMOT -1;  //enable timer        
                        
                        if(game.State =="PLAY")          //if play then stop timer                                                
                        game.DEMOT = 1500;                 
                        
                        if(game.State =="PAUSE")          //if paused then stop timer                                                
                        game.DEMOT = 1500;
                        
                        if(game.State =="STATUSOK")          //if status screen then stop timer                                                
                        game.DEMOT = 1500;                 
                        
                    
                    if( (game.DEMOT < 10) & (game.DEMO =="OFF")  ) //if timer death and demo is false                    
                    {                        
                        game.DEMOT = 1500;     
                        
                        game.DEMO = "ON";                         //activate demo mode

                        game.Key = 0;
                        
                        game.CHATeam = 1; //reset teams
                        game.CHBTeam = 2;
                        game.CHCTeam = 3;
                        game.CHDTeam = 4;
                                           
                        game.MenuSel = 1;   //reset sel from Menu    
                    
                        game.ADiams = 1;
                        
                        game.RTV = game.RND.nextInt() % 7;
                        if(game.RTV < 0) game.RTV -= game.RTV + game.RTV;
                        game.RTV ++;       
                        
                        game.LEVEL = game.RTV; //random level
                        
                        game.M = 5;        //default time for match
                        game.S = 1;
                        game.MS = 1;
                        
                        game.MULTI = "OFF";  //reset Multi Vars / Multiplayer OFF                      
                        game.State = "NGS";  //goto new game setup
                        
                        game.FC = 83; //reload Menu Video
                        
                        game.CHASc = 0; //reset Score
                        game.CHBSc = 0; 
                        game.CHCSc = 0; 
                        game.CHDSc = 0; 

                        game.CHACD = 0;  //reset CD
                        game.CHBCD = 0;  
                        game.CHCCD = 0;  
                        game.CHDCD = 0;  
 
                        game.SFX(2);
                        
                        game.Key = 0; //reset Key
                         
                        game.MenuSel = 1;   //reset sel to Menu          

                        game.State = "LOAD";            //goto Level
                    
                        game.FC = 83; //reload Menu Video 
                        
                    } //end of timer demo
                    
                         
                    if(game.State =="MENUL") 
                    {
                        //reset player stats for new match
                        game.CHAEn = 10;                //Default Energy                        
                        game.CHBEn = 10;
                        game.CHCEn = 10;
                        game.CHDEn = 10;                        
                        game.CHAPB = 0;                 //Reset Power Bomb State
                        game.CHBPB = 0;
                        game.CHCPB = 0;
                        game.CHDPB = 0;                        
                        game.CHAMB = 1;                 //Reset Multi-Bombs
                        game.CHBMB = 1;
                        game.CHCMB = 1;
                        game.CHDMB = 1;                                         
                        
                        
                        game.MenuSel = 1;   //reset sel to Menu        
                        
                        game.State = "MENU"; //goto Menu
                        
                        game.FC = 1; //load Menu Video
                        
                        game.DF = 0; //reset Demo Frame
                        
                        try{game.Video[1] = Image.createImage("/Images/MBA.jpg");} catch (IOException e){}    
                        
                        game.Audio(1);                        
                    }
                        if(game.State =="MENU")
                        {
                            g.drawImage(game.Video[1], 0, 0, Graphics.TOP|Graphics.LEFT);
                            g.setColor(0,0,0);
                            
                                int u = 0;            
                                    
                        //moving stripe pattern over the background
                        game.x++;
                                    
                        if(game.x == 176 )    game.x = 0;       
                                    
                        game.y++;
                        if(game.y == 208 )    game.y = 0;                             
                      
                        for(int n =0; n < 208; n++)                           
                          {      
                            if(n == game.y) u = -5;            
                            
                            if(u == 1) g.drawLine(0,n,176,n);                 
                            u++;
                            if(u==2) u = 0;
                          }

                        for(int n =0; n < 176; n ++)                           
                          {      
                            if(n == game.x) u = -5;                   
                            if(u == 1 ) g.drawLine(n,0,n,208);                 
                            u++;                    
                            if(u==2) u = 0;
                          }                                        
                            
                            g.setFont(Font.getFont(Font.FACE_SYSTEM,  Font.STYLE_BOLD, Font.SIZE_LARGE));                            
               
                        g.setColor(255,100,100); 
                        g.drawString("Start New Game", 10, 55, Graphics.LEFT | Graphics.TOP);   
                        g.drawString("Resume Game", 10, 75, Graphics.LEFT | Graphics.TOP);
                        g.drawString("MultiPlayer", 10, 95, Graphics.LEFT | Graphics.TOP);
                        g.drawString("Configuration", 10, 115, Graphics.LEFT | Graphics.TOP);
                        g.drawString("Help - About", 10, 135, Graphics.LEFT | Graphics.TOP);       
                        g.drawString("Exit", 10, 155, Graphics.LEFT | Graphics.TOP);    
                        
       //key codes: -1 up, -2 down, -3 left, -4 right, -5 select
       if(game.Key == -1)                { game.SFX(1); game.Key = 0; game.MenuSel--; }
       if(game.Key == -2)              { game.SFX(1); game.Key = 0; game.MenuSel++; }
       
                if(game.MenuSel == 0 )          game.MenuSel = 6;
                if(game.MenuSel == 7 )          game.MenuSel = 1;
                    
                        g.setColor(100,255,100);
                        
                if(game.MenuSel == 1 )     g.drawString("Start New Game", 10, 55, Graphics.LEFT | Graphics.TOP);
                if(game.MenuSel == 2 )     g.drawString("Resume Game", 10, 75, Graphics.LEFT | Graphics.TOP);
                if( (game.MenuSel == 2) & (game.AG ==0) )    
                {
                    g.setColor(80,80,80);
                        g.drawString("Resume Game", 10, 75, Graphics.LEFT | Graphics.TOP);
                    
                        g.setColor(100,255,100);                    
                }
                if(game.MenuSel == 3 )     g.drawString("MultiPlayer", 10, 95, Graphics.LEFT | Graphics.TOP);
                if(game.MenuSel == 4 )     g.drawString("Configuration", 10, 115, Graphics.LEFT | Graphics.TOP);
                if(game.MenuSel == 5 )     g.drawString("Help - About", 10, 135, Graphics.LEFT | Graphics.TOP);                 
                if(game.MenuSel == 6 )     g.drawString("Exit", 10, 155, Graphics.LEFT | Graphics.TOP);                    
              
                if( (game.MenuSel == 1) & (game.Key == -5))
                {       
                    game.SFX(2);
                    
                    try{game.Video[1] = Image.createImage("/Images/MBC.jpg");} catch (IOException e){}    
                    
                    game.Key = 0; 
                    game.MenuSel = 1; //reset sel

                    game.ADiams = 1;
                    game.LEVEL = 1;        
                    game.M = 5;        //default time for match
                    game.S = 1;
                    game.MS = 1;
                    
                    game.MULTI = "OFF";  //reset Multi Vars / Multiplayer OFF                      
                    game.State = "NGS";  //goto new Game settup
                    
                    game.FC = 83; //reload Menu Video
                    
                    game.CHASc = 0; //reset Score
                    game.CHBSc = 0; 
                    game.CHCSc = 0; 
                    game.CHDSc = 0; 

                    game.CHACD = 0;  //reset CD
                    game.CHBCD = 0;  
                    game.CHCCD = 0;  
                    game.CHDCD = 0;                 
                    
                }
                if( ((game.MenuSel == 2) & (game.Key == -5)) & (game.AG ==1) & (game.MULTI =="OFF")) 
                    {
                        game.State = "PLAY";
                    }

                if( (game.MenuSel == 3) & (game.Key == -5))
                {       
                    game.SFX(2);
                    
                    try{game.Video[1] = Image.createImage("/Images/MBF.jpg");} catch (IOException e){}    
                    
                    game.Key = 0; 
                    game.MenuSel = 1; //reset sel
                    
                    game.ADiams = 1;
                    game.LEVEL = 1;        
                    game.M = 5;        //default time for match
                    game.S = 1;
                    game.MS = 1;
                    
                    game.Act = "";  
                    
                    game.RX = 0;
                    game.BTDF = "";
                    
                    game.MULTI = "ON";  //reset Multi Vars / Multiplayer ON                      
                    game.CRXD = "";
                    game.State = "MULTIHJ";  //goto Multi Host or Join Game
                    
                    game.FC = 83; //reload Menu Video                 
                    
                }

                if( (game.MenuSel == 4) & (game.Key == -5))
                {       
                    game.SFX(2);
                    
                    try{game.Video[1] = Image.createImage("/Images/MBF.jpg");} catch (IOException e){}    
                    
                    game.Key = 0; 
                    game.MenuSel = 1; //reset sel

                    game.State = "CONFIG";  //goto Configuration
               }

                if( (game.MenuSel == 5) & (game.Key == -5))
                {       
                    game.SFX(2);
                    
                    try{game.Video[1] = Image.createImage("/Images/MBG.jpg");} catch (IOException e){}    //load Help About Video
                    
                    game.Key = 0; 
                    game.MenuSel = 1; //reset sel
                    game.State= "HELPABOUT"; //goto Help / About
                }

                if( (game.MenuSel == 6) & (game.Key == -5))
                {       
                    game.SFX(2);
                    
                    game.notifyDestroyed();   //Quit Game
                    
                }
            }

                        if(game.State =="HELPABOUT")
                        {
                                    game.DEMOT = 1500;
                            
                                    g.drawImage(game.Video[1], 0, 0, Graphics.TOP|Graphics.LEFT); 
                                    
                                    g.setFont(Font.getFont(Font.FACE_SYSTEM,  Font.STYLE_BOLD, Font.SIZE_SMALL)); 
                                    g.setColor(255,255,255); 
                        
                if(game.MenuSel ==1)
                {

                            g.drawString("Blow 3D by PixelForge Co is a", 1, 1, Graphics.LEFT | Graphics.TOP);
                            g.drawString("BomberMan clone game based on", 1, 10, Graphics.LEFT | Graphics.TOP);
                            g.drawString("Java MicroEdition. Game is in real", 1, 20, Graphics.LEFT | Graphics.TOP);
                            g.drawString("3D GFX Mode but not first or 3rd ", 1, 30, Graphics.LEFT | Graphics.TOP);
                            g.drawString("person style, user has a Top View", 1, 40, Graphics.LEFT | Graphics.TOP);
                            g.drawString("Camera with Zoom Adjustment only.", 1, 50, Graphics.LEFT | Graphics.TOP);
                            g.drawString("This is the default view for these", 1, 60, Graphics.LEFT | Graphics.TOP);
                            g.drawString("type of games. So lets play! The", 1, 70, Graphics.LEFT | Graphics.TOP);
                            g.drawString("point is to get all the diamonds", 1, 80, Graphics.LEFT | Graphics.TOP);
                            g.drawString("to collect any presents such as", 1, 90, Graphics.LEFT | Graphics.TOP);
                            g.drawString("Medit Kit or Multi-Bombs Kit and", 1, 100, Graphics.LEFT | Graphics.TOP);
                            g.drawString("then to kill all your opponents to", 1, 110, Graphics.LEFT | Graphics.TOP);
                            g.drawString("pass to the next level before time", 1, 120, Graphics.LEFT | Graphics.TOP);
                            g.drawString("expires. Sounds simple but its not.", 1, 130, Graphics.LEFT | Graphics.TOP);
                            g.drawString("Game has 20 different levels.You can", 1, 140, Graphics.LEFT | Graphics.TOP);
                            g.drawString("also play in MultiPlayer mode over", 1, 150, Graphics.LEFT | Graphics.TOP);
                            g.drawString("Bluetooth against your  friend or", 1, 160, Graphics.LEFT | Graphics.TOP);

                            g.drawString("play in team with your friend", 1, 170, Graphics.LEFT | Graphics.TOP);
                            g.drawString("against CPU-AI players. Game Tested", 1, 180, Graphics.LEFT | Graphics.TOP);
                            g.drawString("by Deleloper on Nokia 3250, N70.", 1, 190, Graphics.LEFT | Graphics.TOP);
                            g.drawString("                                         >>", 1, 200, Graphics.LEFT | Graphics.TOP);
                }
                                    
                if(game.MenuSel ==2)
                {
                                    
                            g.drawString("Its Compatible on (176x208) Screen", 1, 1, Graphics.LEFT | Graphics.TOP);
                            g.drawString("resolution and requires ", 1, 10, Graphics.LEFT | Graphics.TOP);
                            g.drawString("(J2ME MIDP 2.0/CLDC 1.1).", 1, 20, Graphics.LEFT | Graphics.TOP);
                            g.drawString("Use 5 x Navigation PAD (Joystick)", 1, 30, Graphics.LEFT | Graphics.TOP);
                            g.drawString("to control your character. Game has", 1, 40, Graphics.LEFT | Graphics.TOP);
                            g.drawString("the 1-Click'n'Go walking mode. That", 1, 50, Graphics.LEFT | Graphics.TOP);
                            g.drawString("means if you want to go left you must", 1, 60, Graphics.LEFT | Graphics.TOP);
                            g.drawString("just press leftkey once time, not", 1, 70, Graphics.LEFT | Graphics.TOP);
                            g.drawString("to pressing continuity. To stop your", 1, 80, Graphics.LEFT | Graphics.TOP);
                            g.drawString("character at a place press the", 1, 90, Graphics.LEFT | Graphics.TOP);
                            g.drawString("center key. To place a bomb press", 1, 100, Graphics.LEFT | Graphics.TOP);
                            g.drawString("(* Asterisk) and use Left or Right", 1, 110, Graphics.LEFT | Graphics.TOP);
                            g.drawString("Menu Keys to pause or quit the Game.", 1, 120, Graphics.LEFT | Graphics.TOP);
                            g.drawString("You can also adjust the Music and", 1, 130, Graphics.LEFT | Graphics.TOP);
                            g.drawString("SFX ON/OFF State, and you can adjust", 1, 140, Graphics.LEFT | Graphics.TOP);
                            g.drawString("the 3D Engine Smooth Motion. By", 1, 150, Graphics.LEFT | Graphics.TOP);
                            g.drawString("setting Motion to 1 you have better", 1, 160, Graphics.LEFT | Graphics.TOP);
                            g.drawString("Motion but slower gameplay. One more", 1, 170, Graphics.LEFT | Graphics.TOP);
                            g.drawString("Hit by PixelForge Co. ENJOY!", 1, 180, Graphics.LEFT | Graphics.TOP);
                            g.drawString("-----------------------------------", 1, 190, Graphics.LEFT | Graphics.TOP);
                            g.drawString("<<                                  >>", 1, 200, Graphics.LEFT | Graphics.TOP);
                }
                                    
                if(game.MenuSel ==3)
                {
                                    
                            g.drawString("------------------------------------", 1, 1, Graphics.LEFT | Graphics.TOP);
                            g.drawString("Blow 3D! by PixelForge Co (c) 2006", 1, 10, Graphics.LEFT | Graphics.TOP);
                            g.drawString("------------------------------------", 1, 20, Graphics.LEFT | Graphics.TOP);
                            g.drawString("", 1, 30, Graphics.LEFT | Graphics.TOP);
                            g.drawString("Production Design, Program, GFX&SFX", 1, 40, Graphics.LEFT | Graphics.TOP);
                            g.drawString(">>>>>>>>>by Jordan Smith<<<<<<<<<<", 1, 50, Graphics.LEFT | Graphics.TOP);
                            g.drawString("special thanks to Dana Miller for", 1, 60, Graphics.LEFT | Graphics.TOP);
                            g.drawString("     the Game Characters Design     ", 1, 70, Graphics.LEFT | Graphics.TOP);
                            g.drawString("<<                                  >>", 1, 200, Graphics.LEFT | Graphics.TOP);
                }
  
                    if(game.Key == -3)                { game.Key = 0; game.MenuSel--; }
                    if(game.Key == -4)              { game.Key = 0; game.MenuSel++; }
                        
                        if(game.MenuSel == 0 )          
                        {
                            game.Key = 0;
                            game.MenuSel = 1; 
                            game.State = "MENUL"; 
                            game.FC = 83; 
                            
                            if(game.MUSIC == "ON")
                               try{game.Mp1.stop();} catch(MediaException me){} 
                                            
                        }
                        
                        if(game.MenuSel == 4 )          
                        {
                            game.Key = 0;
                            game.MenuSel = 1; 
                            game.State = "MENUL"; 
                            game.FC = 83; 
                            
                            if(game.MUSIC == "ON")
                               try{game.Mp1.stop();} catch(MediaException me){} 
                                                      
                        }
                        

               }
              
            if(game.State == "NGS")
            {
                
            g.drawImage(game.Video[1], 0, 0, Graphics.TOP|Graphics.LEFT);
            g.setColor(0,0,0);
            
                int u = 0;
                
                
                game.x ++ ; //moving stripe pattern over the background
                
                if(game.x == 176 )
                 game.x = 0;
                
                game.y ++ ;

                if(game.y == 208 ) 
                 game.y = 0; 
                
              for(int n =0; n < 208; n++)              
                  {      
                        if(n == game.y) u = -5;            
                        if(u == 1) g.drawLine(0,n,176,n);                 
                    
                    u++;
                    if(u==2) u = 0;
                  }

              for(int n =0; n < 176; n ++)             
                {                
                        if(n == game.x) u = -5;                   
                        if(u == 1 ) 
                            g.drawLine(n,0,n,208);                 
                        u++;                    
                        if(u==2) u = 0;                    
                }
                
                g.setFont(Font.getFont(Font.FACE_SYSTEM,  Font.STYLE_BOLD, Font.SIZE_LARGE)); 
                g.setColor(255,50,70); 
                g.drawString("- Game Setup -", 10, 30, Graphics.LEFT | Graphics.TOP);

                g.setFont(Font.getFont(Font.FACE_SYSTEM,  Font.STYLE_BOLD, Font.SIZE_LARGE)); 
                g.setColor(255,100,100); 
                g.drawString("Start Match", 10, 55, Graphics.LEFT | Graphics.TOP);
                
        if(game.Key == -1)                { game.SFX(1); game.Key = 0; game.MenuSel--; }
        if(game.Key == -2)              { game.SFX(1); game.Key = 0; game.MenuSel++; }
       
                if(game.MenuSel == 0 )          game.MenuSel = 6;
                if(game.MenuSel == 7 )          game.MenuSel = 1;
                    
                      g.setColor(0,0,255);
                g.drawString("Player Team:"+game.CHATeam, 10, 75, Graphics.LEFT | Graphics.TOP);
                
                      g.setColor(255,0,0);
                g.drawString(">CPU A Team:"+game.CHBTeam, 10, 95, Graphics.LEFT | Graphics.TOP);
                
                      g.setColor(199,0,126);
                g.drawString(">CPU B Team:"+game.CHCTeam, 10, 115, Graphics.LEFT | Graphics.TOP);
                
                      g.setColor(0,255,0);
                g.drawString(">CPU C Team:"+game.CHDTeam, 10, 135, Graphics.LEFT | Graphics.TOP);      
                
                      g.setColor(255,100,100); 
                g.drawString("Back", 10, 155, Graphics.LEFT | Graphics.TOP);                   
              
                game.BCHATeam = game.CHATeam;
                game.BCHBTeam = game.CHBTeam;
                game.BCHCTeam = game.CHCTeam;
                game.BCHDTeam = game.CHDTeam;
                
                      g.setColor(100,255,100); 

                if(game.MenuSel == 1 )
                 g.drawString("Start Match", 10, 55, Graphics.LEFT | Graphics.TOP); 
                
                if(game.MenuSel == 2 )
                {
                      g.setColor(100,100,255); 
                g.drawString("Player Team:"+game.CHATeam, 10, 75, Graphics.LEFT | Graphics.TOP);
                }
                if(game.MenuSel == 3 )
                {
                      g.setColor(255,100,100); 
                g.drawString(">CPU A Team:"+game.CHBTeam, 10, 95, Graphics.LEFT | Graphics.TOP);
                }
                if(game.MenuSel == 4 )
                {
                      g.setColor(255,50,176); 
                g.drawString(">CPU B Team:"+game.CHCTeam, 10, 115, Graphics.LEFT | Graphics.TOP);
                }
                if(game.MenuSel == 5 )
                {
                      g.setColor(100,255,100); 
                g.drawString(">CPU C Team:"+game.CHDTeam, 10, 135, Graphics.LEFT | Graphics.TOP);
                }
                if(game.MenuSel == 6 )
                {
                      g.setColor(100,255,100); 
                g.drawString("Back", 10, 155, Graphics.LEFT | Graphics.TOP);
                }
                
                   game.TAMC();

                if( (game.MenuSel == 1) & (game.Key == -5) & (game.AT > 1))
                {       
                    game.DEMO = "OFF";
                    game.SFX(2);
                    game.Key = 0; 
                    game.MenuSel = 1; //reset sel
                                        
                    game.State = "LOAD";  //goto level
                    game.FC = 83; 
                }
                if( (game.MenuSel == 2) & (game.Key == -3))
                   { game.Key = 0; game.CHATeam--; }
                if( (game.MenuSel == 2) & (game.Key == -4))
                   { game.Key = 0; game.CHATeam++; }
                            if(game.CHATeam == 0) game.CHATeam = 1;
                            if(game.CHATeam == 5) game.CHATeam = 4;
                            
                if( (game.MenuSel == 3) & (game.Key == -3))
                   { game.Key = 0; game.CHBTeam--; }
                if( (game.MenuSel == 3) & (game.Key == -4))
                   { game.Key = 0; game.CHBTeam++; }
                            if(game.CHBTeam == -1) game.CHBTeam = 0;
                            if(game.CHBTeam == 5) game.CHBTeam = 4;
                            
                if( (game.MenuSel == 4) & (game.Key == -3))
                   { game.Key = 0; game.CHCTeam--; }
                if( (game.MenuSel == 4) & (game.Key == -4))
                   { game.Key = 0; game.CHCTeam++; }
                            if(game.CHCTeam == -1) game.CHCTeam = 0;
                            if(game.CHCTeam == 5) game.CHCTeam = 4;
                            
                if( (game.MenuSel == 5) & (game.Key == -3))
                   { game.Key = 0; game.CHDTeam--; }
                if( (game.MenuSel == 5) & (game.Key == -4))
                   { game.Key = 0; game.CHDTeam++; }
                            if(game.CHDTeam == -1) game.CHDTeam = 0;
                            if(game.CHDTeam == 5) game.CHDTeam = 4;  
                            
                if( (game.MenuSel == 6) & (game.Key == -5)) 
                {
                    game.SFX(2);
                    game.Key = 0; game.MenuSel = 1;
                    game.State = "MENUL"; game.FC = 83;
                    
                            if(game.MUSIC == "ON")
                               try{game.Mp1.stop();} catch(MediaException me){}                
                }
            }            
            
            if(game.State == "MULTIHJ")
            {
                        game.DEMOT = 1500;
                    
                        g.drawImage(game.Video[1], 0, 0, Graphics.TOP|Graphics.LEFT);
                        g.setColor(0,0,0); 
                        
                      int u = 0;

                    game.x ++ ; //moving stripe pattern over the background
                    
                    if(game.x == 176 )
                     game.x = 0;
                    
                    game.y ++ ;
                    
                    if(game.y == 208 ) 
                     game.y = 0; 
                    
                  for(int k =0; k < 208; k++)              
                  {      
                        if(k == game.y) u = -5;            
                        if(u == 1) g.drawLine(0,k,176,k);                 
                        u++;
                        if(u==2) u = 0;
                  }                    
                  for(int l =0; l < 176; l ++)             
                  {                
                        if(l == game.x) u = -5;                   
                        if(u == 1 ) g.drawLine(l,0,l,208);                 
                        u++;                    
                        if(u==2) u = 0;                    
                    }                

                        g.setFont(Font.getFont(Font.FACE_SYSTEM,  Font.STYLE_BOLD, Font.SIZE_LARGE)); 
                        g.setColor(255,50,70); 
                        g.drawString("- Select Role -", 10, 30, Graphics.LEFT | Graphics.TOP);

                        g.setColor(255,100,100); 
                        g.drawString("Host Game", 10, 55, Graphics.LEFT | Graphics.TOP);

                        g.setColor(255,100,100); 
                        g.drawString("Join Game", 10, 75, Graphics.LEFT | Graphics.TOP);                    

                        g.setColor(255,100,100); 
                        g.drawString("Back", 10, 95, Graphics.LEFT | Graphics.TOP);       
                    
               if(game.Key == -1)                { game.SFX(1); game.Key = 0; game.MenuSel--; }
               if(game.Key == -2)              { game.SFX(1); game.Key = 0; game.MenuSel++; }

                        if(game.MenuSel == 0 )          game.MenuSel = 3;
                        if(game.MenuSel == 4 )          game.MenuSel = 1;

                        g.setColor(100,255,100);

                        if(game.MenuSel == 1 )     g.drawString("Host Game", 10, 55, Graphics.LEFT | Graphics.TOP);
                        if(game.MenuSel == 2 )     g.drawString("Join Game", 10, 75, Graphics.LEFT | Graphics.TOP);
                        if(game.MenuSel == 3 )     g.drawString("Back", 10, 95, Graphics.LEFT | Graphics.TOP);                 

                        if( (game.MenuSel == 1) & (game.Key == -5))
                        {       
                            game.SFX(2);
                            game.Key = 0; game.MenuSel = 1;
                            game.State = "MULTIHGS";   //Host Game Settup  
                        }
                        
                        if( (game.MenuSel == 2) & (game.Key == -5))
                        {       
                            game.SFX(2);
                            game.Key = 0; game.MenuSel = 1;
                            game.State = "MULTICSG"; //Join Game Client
                        }                        

                        if( (game.MenuSel == 3) & (game.Key == -5))
                        {       
                            game.SFX(2);
                            game.Key = 0; game.MenuSel = 1;
                            game.State = "MENUL"; game.FC = 1;
                            
                            if(game.MUSIC == "ON")
                               try{game.Mp1.stop();} catch(MediaException me){} 
                        }
                        
            }
            
            if(game.State == "MULTIHGS")
            {
                        game.DEMOT = 1500;
                    
                        g.drawImage(game.Video[1], 0, 0, Graphics.TOP|Graphics.LEFT);
                        g.setColor(0,0,0); 
                        
                      int u = 0;

                    game.x ++ ; //moving stripe pattern over the background
                    
                    if(game.x == 176 )
                     game.x = 0;
                    
                    game.y ++ ;
                    
                    if(game.y == 208 ) 
                     game.y = 0; 
                    
                  for(int k =0; k < 208; k++)              
                  {      
                        if(k == game.y) u = -5;            
                        if(u == 1) g.drawLine(0,k,176,k);                 
                        u++;
                        if(u==2) u = 0;
                  }                    
                  for(int l =0; l < 176; l ++)             
                  {                
                        if(l == game.x) u = -5;                   
                        if(u == 1 ) g.drawLine(l,0,l,208);                 
                        u++;                    
                        if(u==2) u = 0;                    
                    }                

                        g.setFont(Font.getFont(Font.FACE_SYSTEM,  Font.STYLE_BOLD, Font.SIZE_LARGE)); 
                        g.setColor(255,50,70); 
                        g.drawString("Multi-Game Setup", 10, 30, Graphics.LEFT | Graphics.TOP);

                            g.setColor(255,100,100); 

                            if(game.MULTI =="ON")
                            g.drawString("Start Server", 10, 55, Graphics.LEFT | Graphics.TOP);
                            if(game.MULTI =="CFLC")
                            g.drawString("Start Game", 10, 55, Graphics.LEFT | Graphics.TOP);

                      g.setColor(0,0,100);
                g.drawString("Player 1 Team:"+game.CHATeam, 10, 75, Graphics.LEFT | Graphics.TOP);
                
                      g.setColor(100,0,0);
                g.drawString("Player 2 Team:"+game.CHBTeam, 10, 95, Graphics.LEFT | Graphics.TOP);
                
                      g.setColor(99,0,26);
                g.drawString(">CPU B Team:"+game.CHCTeam, 10, 115, Graphics.LEFT | Graphics.TOP);
                
                      g.setColor(0,100,0);
                g.drawString(">CPU C Team:"+game.CHDTeam, 10, 135, Graphics.LEFT | Graphics.TOP);    
                
                            g.setColor(255,100,100); 
                            g.drawString("Back", 10, 155, Graphics.LEFT | Graphics.TOP);                    
                    game.BCHATeam = game.CHATeam;
                    game.BCHBTeam = game.CHBTeam;
                    game.BCHCTeam = game.CHCTeam;
                    game.BCHDTeam = game.CHDTeam;
               if(game.Key == -1)                { game.SFX(1); game.Key = 0; game.MenuSel--; }
               if(game.Key == -2)              { game.SFX(1); game.Key = 0; game.MenuSel++; }

                        if(game.MenuSel == 0 )          game.MenuSel = 6;
                        if(game.MenuSel == 7 )          game.MenuSel = 1;

                        g.setColor(100,255,100);

                        if( (game.MenuSel == 1) & (game.MULTI =="ON"))     
                        g.drawString("Start Server", 10, 55, Graphics.LEFT | Graphics.TOP);

                        if( (game.MenuSel == 1) & (game.MULTI =="CFLC"))     
                        g.drawString("Start Game", 10, 55, Graphics.LEFT | Graphics.TOP);
                        
                if(game.MenuSel == 2 )
                {
                      g.setColor(0,0,255);
                g.drawString("Player 1 Team:"+game.CHATeam, 10, 75, Graphics.LEFT | Graphics.TOP);
                }
                if(game.MenuSel == 3 )
                {
                      g.setColor(255,0,0);
                g.drawString("Player 2 Team:"+game.CHBTeam, 10, 95, Graphics.LEFT | Graphics.TOP);
                }
                if(game.MenuSel == 4 )
                {
                      g.setColor(199,0,126);
                g.drawString(">CPU B Team:"+game.CHCTeam, 10, 115, Graphics.LEFT | Graphics.TOP);
                }
                if(game.MenuSel == 5 )
                {
                      g.setColor(0,255,0);
                g.drawString(">CPU C Team:"+game.CHDTeam, 10, 135, Graphics.LEFT | Graphics.TOP);
                }                
                if(game.MenuSel == 6 )
                {
                      g.setColor(100,255,100); 
                g.drawString("Back", 10, 155, Graphics.LEFT | Graphics.TOP);
                }       
                
        game.TAMC();
        
                if( (game.MenuSel == 1) & (game.Key == -5) &  (game.MULTI =="ON") & (game.AT > 1))
                {
                    game.SFX(2);
                    game.Key = 0; game.MenuSel = 1;
                    game.SERVER();  

                }                
                if( (game.MenuSel == 1) & (game.Key == -5) &  (game.MULTI =="CFLC") & (game.AT > 1)) 
                {
                    game.SFX(2);
                    game.Key = 0; game.MenuSel = 1;

                    game.IS = "1";
                    try{game.output.write( game.IS.length()); // Write the size
                    game.output.write(game.IS.getBytes());
                    game.output.flush();} catch (Exception e){}

                    game.MULTI = "ONS"; 
                    game.State = "LOAD";                    
                }
                    
                if( (game.MenuSel == 2) & (game.Key == -3))
                   { game.Key = 0; game.CHATeam--; }
                if( (game.MenuSel == 2) & (game.Key == -4))
                   { game.Key = 0; game.CHATeam++; }
                            if(game.CHATeam == 0) game.CHATeam = 1;
                            if(game.CHATeam == 5) game.CHATeam = 4;
                            
                if( (game.MenuSel == 3) & (game.Key == -3))
                   { game.Key = 0; game.CHBTeam--; }
                if( (game.MenuSel == 3) & (game.Key == -4))
                   { game.Key = 0; game.CHBTeam++; }
                            if(game.CHBTeam == 0) game.CHBTeam = 1;
                            if(game.CHBTeam == 5) game.CHBTeam = 4;
                            
                if( (game.MenuSel == 4) & (game.Key == -3))
                   { game.Key = 0; game.CHCTeam--; }
                if( (game.MenuSel == 4) & (game.Key == -4))
                   { game.Key = 0; game.CHCTeam++; }
                            if(game.CHCTeam == -1) game.CHCTeam = 0;
                            if(game.CHCTeam == 5) game.CHCTeam = 4;
                            
                if( (game.MenuSel == 5) & (game.Key == -3))
                   { game.Key = 0; game.CHDTeam--; }
                if( (game.MenuSel == 5) & (game.Key == -4))
                   { game.Key = 0; game.CHDTeam++; }
                            if(game.CHDTeam == -1) game.CHDTeam = 0;
                            if(game.CHDTeam == 5) game.CHDTeam = 4;
                            
                            if(game.CHBTeam == 0) game.CHBTeam = 1;

                if( (game.MenuSel == 6) & (game.Key == -5)) 
                {
                    game.SFX(2);
                    game.Key = 0; game.MenuSel = 1;

                    game.State = "MENUL";  game.FC = 1;
                            if(game.MUSIC == "ON")
                               try{game.Mp1.stop();} catch(MediaException me){}

                }                
            }
 
            if(game.State == "MULTICSG")
            {
                        game.DEMOT = 1500;
                    
                        g.drawImage(game.Video[1], 0, 0, Graphics.TOP|Graphics.LEFT);
                        g.setColor(0,0,0); 
                        
                      int u = 0;


                        g.setFont(Font.getFont(Font.FACE_SYSTEM,  Font.STYLE_BOLD, Font.SIZE_LARGE)); 
                        g.setColor(255,50,70); 
                        g.drawString("- Act as Client -", 10, 30, Graphics.LEFT | Graphics.TOP);

                        g.setColor(255,100,100); 
                        g.drawString("Search Games", 10, 55, Graphics.LEFT | Graphics.TOP);
                        g.setFont(Font.getFont(Font.FACE_SYSTEM,  Font.STYLE_BOLD, Font.SIZE_MEDIUM)); 
                        if(game.Act =="CLIENTOK")
                        g.drawString("Join "+ game.BTDF +"'s Game", 10, 75, Graphics.LEFT | Graphics.TOP);
                        g.setFont(Font.getFont(Font.FACE_SYSTEM,  Font.STYLE_BOLD, Font.SIZE_LARGE)); 
                        
                        g.drawString("Back:", 10, 95, Graphics.LEFT | Graphics.TOP);       
                    
               if(game.Key == -1)                { game.SFX(1); game.Key = 0; game.MenuSel--; }
               if(game.Key == -2)              { game.SFX(1); game.Key = 0; game.MenuSel++; }

                        if(game.MenuSel == 0 )          game.MenuSel = 3;
                        if(game.MenuSel == 4 )          game.MenuSel = 1;

                        g.setColor(100,255,100);

                        if(game.MenuSel == 1 )     g.drawString("Search Games", 10, 55, Graphics.LEFT | Graphics.TOP);
                        
                        g.setFont(Font.getFont(Font.FACE_SYSTEM,  Font.STYLE_BOLD, Font.SIZE_MEDIUM)); 
                        if( (game.MenuSel == 2) & (game.Act =="CLIENTOK"))     g.drawString("Join "+ game.BTDF +"'s Game", 10, 75, Graphics.LEFT | Graphics.TOP);
                        g.setFont(Font.getFont(Font.FACE_SYSTEM,  Font.STYLE_BOLD, Font.SIZE_LARGE)); 
                        
                        if(game.MenuSel == 3 )      g.drawString("Back:", 10, 95, Graphics.LEFT | Graphics.TOP);                 

                        if( (game.MenuSel == 1) & (game.Key == -5))
                        {       
                            game.SFX(2);
                            
                            game.BTDF = "";

                            game.Key = 0;
                            game.Act = "";

                            game.doDeviceDiscovery(); //Start Bluetooth Discovery  

                        }
                        
                        
                        if( (game.MenuSel == 2) & (game.Key == -5) &  (game.BTDF.length() > 0) & (game.Act =="CLIENTOK"))
                        {       
                            game.SFX(2);
                            
                            game.Key = 0;
                            game.Act = "GORX";  

                            game.MULTI = "ONC";
                            
                        }
                        
                        if( (game.MenuSel == 3) & (game.Key == -5))  
                        {       
                            game.SFX(2);
                            game.Key = 0; game.MenuSel = 1;
                            game.State = "MENUL"; game.FC = 1;
                            
                            if(game.MUSIC == "ON")
                               try{game.Mp1.stop();} catch(MediaException me){}                        
                        }
                        
                        if(game.Act =="ServSearch End")
                        {
                            game.CLIENT();
                        }
                        
                        if(game.Act =="GORX")
                        {
                            game.Act = "CLIENT-SERVER";     
                    
                            try{game.Len	= game.input.read();} catch (Exception e) {}
                         
                            try{
			game.data = new byte[game.Len];
			game.Len= 0;
			while (game.Len!= game.data.length) 
                            {
				int ch = game.input.read(game.data, game.Len, game.data.length -game.Len);
				game.Len+= ch;
			    }
                        
                            game.CRXD = new String(game.data);
                            Double DV = Double.valueOf(game.CRXD);
                            game.RX = DV.intValue();
                            }  catch (Exception e) {}                           
                        }
                        
                        if(game.RX == 1)
                        {
                            game.State = "LOAD";
                        }
                        
            }            
                
      
            if(game.State =="PAUSE") 
            {
                game.DEMO = "OFF";
                game.DEMOT = 1500;
                
                    for(int n = 0; n < game.Height ; n ++)                       
                    {
                        g.setColor(n,0,0); 
                        g.drawLine(0,n,game.Width,n);
                    }
                    
                    g.setColor(0,200,0);
                    g.drawString("RETURN TO GAME", game.Width/5, game.Height/4, Graphics.LEFT | Graphics.TOP); 
                    g.drawString("~~QUIT  GAME~~", game.Width/5, game.Height/2, Graphics.LEFT | Graphics.TOP);                
                
                        if(game.Key == -1)
                        {
                                game.SFX(1); 
                                game.MenuSel = 1;        
                        }
                        
                        if(game.Key == -2)
                        {
                                game.SFX(1); 
                                game.MenuSel = 2;        
                        }
                        g.setColor(255,255,0);
                        
                        if(game.MenuSel == 1)
                            g.drawString("RETURN TO GAME", game.Width/5, game.Height/4, Graphics.LEFT | Graphics.TOP);
                        
                        if(game.MenuSel == 2)
                            g.drawString("~~QUIT  GAME~~", game.Width/5, game.Height/2, Graphics.LEFT | Graphics.TOP);
                        
                        if( (game.Key == -5) & (game.MenuSel ==1) )
                        {        
                                game.SFX(2); 
                                
                                game.Key = 0;        
                                game.State = "PLAY";
                                
                                game.BDSp = 0;
                        }
                        
                        if( (game.Key == -5) & (game.MenuSel ==2) )
                        {         
                                game.SFX(2); 
                                game.Key = 0;                         
                             
                                game.State = "MENUL";    
                                game.BDSp = 0; 
                                
                                    if(game.MUSIC == "ON")
                                       try{game.Mp1.stop();} catch(MediaException me){}
                                        
                                    if(game.MULTI == "ONS")
                                    {
                                        try{	game.input.close();
			                game.output.close();
			                ((Connection)game.Con).close();}  catch (Exception e) {}
                                    }
                                        
                                    if(game.MULTI == "ONC")
                                    {
                                        try{	game.input.close();
			                game.output.close();
			                ((Connection)game.Con).close();}  catch (Exception e) {}
                                    }                            
                                
                                game.MULTI = "OFF";
                                
                        }
                        
            } //End State PAUSE
           

                if(game.State =="STATUS")
                    {
                        
                            game.State = "STATUSOK";   
                            
                                        game.CHAEn = game.CHAEn*5; 
                                        game.CHBEn = game.CHBEn*5;
                                        game.CHCEn = game.CHCEn*5;
                                        game.CHDEn = game.CHDEn*5;                        
                                        game.CHACD = game.CHACD*5; 
                                        game.CHBCD = game.CHBCD*5;
                                        game.CHCCD = game.CHCCD*5;
                                        game.CHDCD = game.CHDCD*5;
                    }
                                        
                    if(game.State =="STATUSOK")
                    {
                        if(game.DEMO =="ON")
                           {
                            game.DEMO = "OFF";
                            game.DEMOT = 1500;
                            
                            game.Key = 0;
                            game.State = "MENUL";    
                            game.BDSp = 0;                        

                                    if(game.MUSIC == "ON")
                                       try{game.Mp1.stop();} catch(MediaException me){}                             

                           }
                        
                    for(int n = 0; n < game.Height ; n ++)                       
                    {
                        g.setColor(0,0,n); 
                        g.drawLine(0,n,game.Width,n);
                    }
                                        
                                        g.setColor(255,0,0);
                                        g.setFont(Font.getFont(Font.FACE_SYSTEM,  Font.STYLE_BOLD, Font.SIZE_LARGE)); 
                                        g.drawString("GAME STATUS", game.Width/4, 0, Graphics.LEFT | Graphics.TOP);

                                        g.setColor(50,200,150);
                                        
                            int i =1;

                            if( (game.M == 0) & (game.S == 0))
                            i=0;

                            if(i==1)
                            g.drawString("Level "+game.LEVEL+" Completed", game.Width/6, 40, Graphics.LEFT | Graphics.TOP);  

                            if(i==0)
                            g.drawString("Level "+game.LEVEL+" Incomplete", game.Width/6, 40, Graphics.LEFT | Graphics.TOP);  
                                        
                                        g.setColor(0,0,255);
                                        g.drawString("Player 1:"+game.CHASc, game.Width/4, 60, Graphics.LEFT | Graphics.TOP);   
                                        
                                        g.setColor(255,0,0);
                                        g.drawString("Player 2:"+game.CHBSc, game.Width/4, 80, Graphics.LEFT | Graphics.TOP);
                                        
                                        g.setColor(199,0,126);
                                        g.drawString("Player 3:"+game.CHCSc, game.Width/4, 100, Graphics.LEFT | Graphics.TOP);
                                        
                                        g.setColor(0,255,0);
                                        g.drawString("Player 4:"+game.CHDSc, game.Width/4, 120, Graphics.LEFT | Graphics.TOP);                        
                        
                        int y = 1;
                        
                        if( (game.CHAEn > 0) & (game.CHATeam > 0) ) 
                        {
                            game.CHASc = game.CHASc+50;                            
                            game.CHAEn --;                         
                            y = 0;
                        }

                        if( (game.CHBEn > 0) & (game.CHBTeam > 0) ) 
                        {
                            game.CHBSc = game.CHBSc+50;                            
                            game.CHBEn --;
                            y = 0;                                                        
                        }

                        if( (game.CHCEn > 0) & (game.CHCTeam > 0) ) 
                        {
                            game.CHCSc = game.CHCSc+50;                            
                            game.CHCEn --;
                            y = 0;                                          
                        }

                        if( (game.CHDEn > 0) & (game.CHDTeam > 0) ) 
                        {
                            game.CHDSc = game.CHDSc+50;                            
                            game.CHDEn --;
                            y = 0;                          
                        }                        
                        
                        if( (game.CHACD > 0) & (game.CHATeam > 0) ) 
                        {
                            game.CHASc = game.CHASc+80;                            
                            game.CHACD --;                         
                            y = 0;
                        }

                        if( (game.CHBCD > 0) & (game.CHBTeam > 0) ) 
                        {
                            game.CHBSc = game.CHBSc+80;                            
                            game.CHBCD --;
                            y = 0;                                                        
                        }

                        if( (game.CHCCD > 0) & (game.CHCTeam > 0) ) 
                        {
                            game.CHCSc = game.CHCSc+80;                            
                            game.CHCCD --;
                            y = 0;                                          
                        }

                        if( (game.CHDCD > 0) & (game.CHDTeam > 0) ) 
                        {
                            game.CHDSc = game.CHDSc+80;                            
                            game.CHDCD --;
                            y = 0;                          
                        }

                        try{Thread.sleep (100);   } catch (Exception e) {}
                         
                        if( (y == 1) & (game.MULTI =="OFF"))
                                            {
                                                 g.setColor(0,255,0);
                                                 g.drawString("Press Any Key", game.Width/4, 160, Graphics.LEFT | Graphics.TOP);
                                            }
                         
                        if( (y == 1) & (game.MULTI =="ONS"))
                                            {
                                               g.setColor(0,255,0);
                                                 g.drawString("Press Any Key", game.Width/4, 160, Graphics.LEFT | Graphics.TOP);
                                            }
                        
                        if( (y == 1) & (game.MULTI =="ONC"))
                                            {
                                                 g.setColor(0,255,0);
                                                 g.drawString("Wait for Host", game.Width/4, 160, Graphics.LEFT | Graphics.TOP);
                                            }                        
                       
                        if( (y == 1) & (game.Key == -5) & (game.MULTI =="OFF") )
                            {
                                
                            if( (game.M == 0) & (game.S == 0))
                            { game.LEVEL--;  game.M = 5; game.S = 1; game.MS = 1; }
                                
                            game.SFX(2);                                
                            game.LEVEL++;
                            game.ADiams = 1;                            
                            game.M = 5;     //default time for match                       
                            game.S = 1;                            
                            game.MS = 1;
                            game.CHACD = 0;  //reset CD
                            game.CHBCD = 0;  
                            game.CHCCD = 0;  
                            game.CHDCD = 0;  
                           
                            game.State = "LOAD";
                                                                            
                    game.CHAEn = 10;                //Default Energy                        
                    game.CHBEn = 10;
                    game.CHCEn = 10;
                    game.CHDEn = 10;                        
                    game.CHAPB = 0;                 //Reset Power Bomb State
                    game.CHBPB = 0;
                    game.CHCPB = 0;
                    game.CHDPB = 0;                        
                    game.CHAMB = 1;                 //Reset Multi-Bombs
                    game.CHBMB = 1;
                    game.CHCMB = 1;
                    game.CHDMB = 1;                                             
                            
                            }
                        if( (y == 1) & (game.Key == -5) & (game.MULTI =="ONS") )
                            {
                                
                            if( (game.M == 0) & (game.S == 0))
                            { game.LEVEL--;  game.M = 5; game.S = 1; game.MS = 1; }
                                
                            game.SFX(2);                                
                            game.LEVEL++;
                            game.ADiams = 1;                            
                            game.M = 5;     //default time for match                       
                            game.S = 1;                            
                            game.MS = 1;
                            game.CHACD = 0;  //reset CD
                            game.CHBCD = 0;  
                            game.CHCCD = 0;  
                            game.CHDCD = 0;  
                           
                            game.State = "LOAD";
                                                                            
                    game.CHAEn = 10;                //Default Energy                        
                    game.CHBEn = 10;
                    game.CHCEn = 10;
                    game.CHDEn = 10;                        
                    game.CHAPB = 0;                 //Reset Power Bomb State
                    game.CHBPB = 0;
                    game.CHCPB = 0;
                    game.CHDPB = 0;                        
                    game.CHAMB = 1;                 //Reset Multi-Bombs
                    game.CHBMB = 1;
                    game.CHCMB = 1;
                    game.CHDMB = 1;                                             
                            
                            }

                        if( game.MULTI =="ONS")
                            {
                                game.IS = new StringBuffer().append("").append(y).toString();
                                try{game.output.write( game.IS.length()); // Write the size
                                                                     game.output.write(game.IS.getBytes());
                                                                      game.output.flush();} catch (Exception e){}
                            }
                        if( game.MULTI =="ONC")
                            {
                                try{game.Len	= game.input.read();} catch (Exception e) {}
                            
                                try{
                                        game.data = new byte[game.Len];
                                        game.Len= 0;
                                        while (game.Len!= game.data.length) 
                                            {
                                                    int ch = game.input.read(game.data, game.Len, game.data.length -game.Len);
                                                    game.Len+= ch;
                                                }

                                                    game.CRXD = new String(game.data);
                                                    Double DV = Double.valueOf(game.CRXD);
                                                    game.RXA = DV.intValue();
                                                    }  catch (Exception e) {}
                            }
                        
                        if( (game.RXA ==1) & (game.MULTI =="ONC") )
                            {                                
                            game.LEVEL++;
                            game.ADiams = 1;                            
                            game.M = 5;     //default time for match                       
                            game.S = 1;                            
                            game.MS = 1;
                            game.CHACD = 0;  //reset CD
                            game.CHBCD = 0;  
                            game.CHCCD = 0;  
                            game.CHDCD = 0;  
                           
                            game.State = "LOAD";
                                                                            
                    game.CHAEn = 10;                //Default Energy                        
                    game.CHBEn = 10;
                    game.CHCEn = 10;
                    game.CHDEn = 10;                        
                    game.CHAPB = 0;                 //Reset Power Bomb State
                    game.CHBPB = 0;
                    game.CHCPB = 0;
                    game.CHDPB = 0;                        
                    game.CHAMB = 1;                 //Reset Multi-Bombs
                    game.CHBMB = 1;
                    game.CHCMB = 1;
                    game.CHDMB = 1;                                             
                            
                            }                        
                        
                    }

                    if(game.State =="GAMEOVER")
                    {
                        
                        game.AG = 0;
                        
                        if(game.DEMO =="ON")
                           {
                            game.DEMO = "OFF";
                            game.DEMOT = 1500;
                            
                            game.Key = 0;
                            game.State = "MENUL";    
                            game.BDSp = 0;                        

                                    if(game.MUSIC == "ON")
                                       try{game.Mp1.stop();} catch(MediaException me){}                             

                           }
                        
                    for(int n = 0; n < game.Height ; n ++)                       
                    {
                        g.setColor(0,n,0); 
                        g.drawLine(0,n,game.Width,n);
                    }
                                        
                                        g.setColor(255,0,0);
                                        g.setFont(Font.getFont(Font.FACE_SYSTEM,  Font.STYLE_BOLD, Font.SIZE_LARGE)); 
                                        g.drawString("GAME OVER!", game.Width/4, game.Height/3, Graphics.LEFT | Graphics.TOP);
 

                                    if(game.MULTI == "ONS")
                                    {
                                        try{	game.input.close();
			                game.output.close();
			                ((Connection)game.Con).close();}  catch (Exception e) {}
                                    }
                                        
                                    if(game.MULTI == "ONC")
                                    {
                                        try{	game.input.close();
			                game.output.close();
			                ((Connection)game.Con).close();}  catch (Exception e) {}
                                    }                            
                                
                                
                                game.MULTI = "OFF";                                
                      

                        if(game.Key == -5)                    
                            {
                                game.SFX(2);                             
                            
                                game.Key = 0;
                                game.State = "MENUL";    
                                game.BDSp = 0;                        

                                    if(game.MUSIC == "ON")
                                       try{game.Mp1.stop();} catch(MediaException me){}                             
                            }

                    }

        if(game.State == "CONFIG") 
                {
                    
            g.drawImage(game.Video[1], 0, 0, Graphics.TOP|Graphics.LEFT);
            g.setColor(0,0,0); 
            
                int u = 0;
                
                game.x ++ ; //moving stripe pattern over the background
                
                if(game.x == 176 )
                 game.x = 0;
                
                game.y ++ ;
              
                if(game.y == 208 ) 
                 game.y = 0; 
                
              for(int n =0; n < 208; n++)              
                  {      
                        if(n == game.y) u = -5;            
                        if(u == 1) g.drawLine(0,n,176,n);                 
                    
                    u++;
                    if(u==2) u = 0;
                  }

              for(int n =0; n < 176; n ++)             
                {                
                        if(n == game.x) u = -5;                   
                        if(u == 1 ) 
                            g.drawLine(n,0,n,208);                 
                        u++;                    
                        if(u==2) u = 0;                    
                }
                
                g.setFont(Font.getFont(Font.FACE_SYSTEM,  Font.STYLE_BOLD, Font.SIZE_LARGE)); 
                g.setColor(255,50,70); 
                g.drawString("Configuration", 10, 30, Graphics.LEFT | Graphics.TOP);

                      g.setColor(255,100,100); 
                g.drawString("Music:"+game.MUSIC, 10, 50, Graphics.LEFT | Graphics.TOP);
                
                      g.setColor(255,100,100); 
                g.drawString("SFX:"+game.SFX, 10, 70, Graphics.LEFT | Graphics.TOP);
                
                      g.setColor(255,100,100); 
                      
                      String GFXS = "";
                      if(game.GFX == 0) GFXS = "Low";
                      if(game.GFX == 1) GFXS = "Medium";
                      if(game.GFX == 2) GFXS = "High";
                      
                g.drawString("3D GFX Quality:"+GFXS, 10, 90, Graphics.LEFT | Graphics.TOP);       
                
                      g.setColor(255,100,100); 
                g.drawString("Smooth Motion:"+game.Motion, 10, 110, Graphics.LEFT | Graphics.TOP);       
                
                      g.setColor(255,100,100); 
                g.drawString("Back:", 10, 130, Graphics.LEFT | Graphics.TOP);                
                      
               if(game.Key == -1)                { game.SFX(1); game.Key = 0; game.MenuSel--; }
               if(game.Key == -2)              { game.SFX(1); game.Key = 0; game.MenuSel++; }
       
                if(game.MenuSel == 0 )          game.MenuSel = 5;
                if(game.MenuSel == 6 )          game.MenuSel = 1;
                    
                      g.setColor(100,255,100);
                      
                if(game.MenuSel == 1 )  
                      g.drawString("Music:"+game.MUSIC, 10, 50, Graphics.LEFT | Graphics.TOP);
                      
                if(game.MenuSel == 2 )  
                      g.drawString("SFX:"+game.SFX, 10, 70, Graphics.LEFT | Graphics.TOP);

                if(game.MenuSel == 3 )  
                      g.drawString("3D GFX Quality:"+GFXS, 10, 90, Graphics.LEFT | Graphics.TOP);                      

                if(game.MenuSel == 4 )  
                      g.drawString("Smooth Motion:"+game.Motion, 10, 110, Graphics.LEFT | Graphics.TOP);                      

                if(game.MenuSel == 5 )  
                      g.drawString("Back:", 10, 130, Graphics.LEFT | Graphics.TOP);                      

                    g.setFont(Font.getFont(Font.FACE_SYSTEM,  Font.STYLE_BOLD, Font.SIZE_SMALL)); 
                    g.setColor(255,255,255); 
                    
                    g.drawString("Smooth Motion Note!", 0, 160, Graphics.LEFT | Graphics.TOP); 
                    g.drawString("Low Value Better Motion (Slower)", 0, 170, Graphics.LEFT | Graphics.TOP); 
                    g.drawString("Large Value Pidgin Motion (Faster)", 0, 180, Graphics.LEFT | Graphics.TOP); 
                    g.setFont(Font.getFont(Font.FACE_SYSTEM,  Font.STYLE_BOLD, Font.SIZE_LARGE)); 
                    

                 if( (game.MenuSel == 1) & (game.Key == -3))
                 { 
                     game.MUSIC = "OFF"; 
                     
                        try{game.Mp1.stop();} catch(MediaException me){} 
                 }
                
                if( (game.MenuSel == 1) & (game.Key == -4))
                 { 
                     game.MUSIC = "ON"; 
                 }         
                
                if( (game.MenuSel == 2) & (game.Key == -3))
                 { game.SFX = "OFF";  }
                
                if( (game.MenuSel == 2) & (game.Key == -4))
                 { game.SFX = "ON";  }                 

                if( (game.MenuSel == 3) & (game.Key == -3))
                {game.Key = 0;
                                      game.GFX--;
                  }        
            
                if( (game.MenuSel == 3) & (game.Key == -4))
                   {game.Key = 0;
                       game.GFX++;
                   }
                
                        if(game.GFX == -1) game.GFX = 0;
                        if(game.GFX == 3) game.GFX = 2;                       

                if( (game.MenuSel == 4) & (game.Key == -3))
                   { game.Key = 0; game.Motion--; }
                
                if( (game.MenuSel == 4) & (game.Key == -4))
                   { game.Key = 0; game.Motion++; }
                            
                            if(game.Motion == 0) game.Motion = 1;                               
                            if(game.Motion == 5) game.Motion = 4;                      

                if( (game.MenuSel == 5) & (game.Key == -5)) 
                {
                    game.SFX(2);
                    game.Key = 0; game.MenuSel = 1;
                    game.State = "MENUL"; game.FC =1;
                    
                            if(game.MUSIC == "ON")
                               try{game.Mp1.stop();} catch(MediaException me){}                
                }
                
                
             }
            
        if(game.State == "LOADOK") 
        {   game.State = "";

            for(int n =0; n < 89 ; n++)   game.Video[n] = null;
            System.gc();

            game.GameReset();
        }            
            
        if(game.State == "LOAD") 
                {
                    game.State = "LOADOK";
                    
                    for(int n =0; n < game.Height ; n++)                     
                    {
                        g.setColor(n,n,n/2); 
                        g.drawLine(0,n,game.Width,n);
                    }
                    
                    g.setColor(255,255,255); 
                    g.setFont(Font.getFont(Font.FACE_SYSTEM,  Font.STYLE_BOLD, Font.SIZE_LARGE)); 
                    g.drawString("LOADING...", game.Width/3, game.Height/3, Graphics.LEFT | Graphics.TOP);                  
                }
              
        if( (game.State == "PLAY") & (game.Motion ==1))  
            {
                game.PLAY();

                game.Render = 1;
            }
            
        if( (game.State == "PLAY") & (game.Motion ==2))  
            {
                game.PLAY();
                game.PLAY();

                game.Render = 1;
            }
            
        if( (game.State == "PLAY") & (game.Motion ==3))  
            {
                game.PLAY();
                game.PLAY();
                game.PLAY();

                game.Render = 1;
            }            
            
        if( (game.State == "PLAY") & (game.Motion ==4))  
            {
                game.PLAY();
                game.PLAY();
                game.PLAY();
                game.PLAY();

                game.Render = 1;
            }                
                
                
                
        if(game.Render ==1)
        {
            game.My3D = Graphics3D.getInstance(); 
            game.My3D.bindTarget(g,true,game.GFX);   
            game.My3D.setViewport(0, 0, game.Width, game.Height);   
            game.My3D.render(game.Scene);   
            game.My3D.releaseTarget();

            game.Render = 0;
        }
                    
        if(game.State == "PLAY")
                    {
 
                if(game.CHCTeam == 1) g.setColor(255,255,255);    
                if(game.CHCTeam == 2) g.setColor(255,0,0);    
                if(game.CHCTeam == 3) g.setColor(0,255,0);    
                if(game.CHCTeam == 4) g.setColor(0,0,255);                             
                        
                    g.drawRect(0,0,22,7);
                    
                    if(game.CHCEn >0)
                    {
                        g.setColor(199,0,126); 
                        
                        g.fillRect(1, 1, game.CHCEn*2, 5);
                    }
                    
                if(game.CHDTeam == 1) g.setColor(255,255,255);    
                if(game.CHDTeam == 2) g.setColor(255,0,0);    
                if(game.CHDTeam == 3) g.setColor(0,255,0);    
                if(game.CHDTeam == 4) g.setColor(0,0,255); 
                    
                    g.drawRect(153,0,22,7);
                    
                    if(game.CHDEn >0)
                    {
                        g.setColor(0,255,0); 
                        
                        g.fillRect(154, 1, game.CHDEn*2, 5);
                    }                    
                
                if(game.CHATeam == 1) g.setColor(255,255,255);    
                if(game.CHATeam == 2) g.setColor(255,0,0);    
                if(game.CHATeam == 3) g.setColor(0,255,0);    
                if(game.CHATeam == 4) g.setColor(0,0,255);                 
                    
                    g.drawRect(0,200,22,7);
                    
                    if(game.CHAEn >0)
                    {
                        g.setColor(0,0,255); 
                       
                        g.fillRect(1, 201, game.CHAEn*2, 5);
                    }

                if(game.CHBTeam == 1) g.setColor(255,255,255);    
                if(game.CHBTeam == 2) g.setColor(255,0,0);    
                if(game.CHBTeam == 3) g.setColor(0,255,0);    
                if(game.CHBTeam == 4) g.setColor(0,0,255);  
                    
                g.drawRect(153,200,22,7);
                    
                    if(game.CHBEn >0)
                    {
                        g.setColor(255,0,0); 
                        
                        g.fillRect(154, 201, game.CHBEn*2, 5);
                    }                    
  
                    g.setFont(Font.getFont(Font.FACE_SYSTEM,  Font.STYLE_PLAIN, Font.SIZE_SMALL)); 
                
                    g.drawImage(game.DICC, 1, 8, Graphics.TOP|Graphics.LEFT);
                    g.setColor(255,0,0); 
                    
                    if(game.CHCCD < 10) 
                    g.drawString(""+game.CHCCD, 7, 10, Graphics.LEFT | Graphics.TOP);
                    
                    if(game.CHCCD > 9) 
                    g.drawString(""+game.CHCCD, 4, 10, Graphics.LEFT | Graphics.TOP);
                    
                    g.drawImage(game.DICD, 161, 8, Graphics.TOP|Graphics.LEFT);
                    g.setColor(0,0,255); 
                    
                    if(game.CHDCD < 10) 
                    g.drawString(""+game.CHDCD, 167, 10, Graphics.LEFT | Graphics.TOP);
                    
                    if(game.CHDCD > 9) 
                    g.drawString(""+game.CHDCD, 164, 10, Graphics.LEFT | Graphics.TOP);                    
                    
                    g.drawImage(game.DICA, 1, 185, Graphics.TOP|Graphics.LEFT);
                    g.setColor(199,0,126); 
                    
                    if(game.CHACD < 10) 
                    g.drawString(""+game.CHACD, 6, 186, Graphics.LEFT | Graphics.TOP);    
                    
                    if(game.CHACD > 9) 
                    g.drawString(""+game.CHACD, 3, 186, Graphics.LEFT | Graphics.TOP);  
                    
                    g.drawImage(game.DICB, 161, 185, Graphics.TOP|Graphics.LEFT);
                    g.setColor(0,150,0); 
                    
                    if(game.CHBCD < 10) 
                    g.drawString(""+game.CHBCD, 167, 186, Graphics.LEFT | Graphics.TOP);
                    
                    if(game.CHBCD > 9) 
                    g.drawString(""+game.CHBCD, 164, 186, Graphics.LEFT | Graphics.TOP);                     
                    
                    g.setColor(255,255,255);                    
                    g.drawString(""+game.M+":" + game.S, 78, 1, Graphics.LEFT | Graphics.TOP);
                    
                    } //End State PLAY              
                
 
                this.repaint (); 
        
        } //end of paint void

        
	}



}
