/*
 * Drives an interactive JavaFX view of a three-stage switching network that links eight processor
 * rectangles to eight memory rectangles through twelve two-output boxes. The user clicks a
 * processor and then a memory to record a pair, and each pair takes the next colour from an
 * eight-entry palette. The state arrays, pChoosed and mChoosed keep that selection consistent
 * across all the click handlers. When the start action fires, each pair's memory index is split
 * into three bits that choose, box by box, which out-line of the inner Network model to follow,
 * and the route becomes chained colour transitions. With several pairs, boxes claimed by an
 * earlier pair block later ones, and all routes play together in one parallel transition until the
 * view is reloaded.
 */
package valtazo;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.ResourceBundle;

import javafx.animation.FadeTransition;
import javafx.animation.FillTransition;
import javafx.animation.ParallelTransition;
import javafx.animation.SequentialTransition;
import javafx.animation.StrokeTransition;
import javafx.animation.TranslateTransition;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Group;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.layout.Pane;
import javafx.scene.paint.Color;
import javafx.scene.paint.Paint;
import javafx.scene.shape.Line;
import javafx.scene.shape.Rectangle;
import javafx.scene.text.Text;
import javafx.stage.Stage;
import javafx.util.Duration;
import javafx.util.Pair;

/**
 * Every FXML field below must match an fx:id in the loaded layout, and the Network constructor
 * reads many of them. They must therefore be injected before initialize builds the model, which
 * FXMLLoader does before calling initialize.
 */
public class NetworkFrenchController implements Initializable {

    @FXML
    private Pane BackgroundPanel;
    /**
     * Rectangles p0 to p7 are registered in Network.processors under the keys "p0" to "p7". Their
     * fills are saved in initialize and changed by the hover, selection and deselection handlers.
     */
    @FXML
    private Rectangle p0;
    @FXML
    private Text p0d0;
    @FXML
    private Text p0d1;
    @FXML
    private Text p0d2;
    @FXML
    private Rectangle p1;
    @FXML
    private Text p1d2;
    @FXML
    private Text p1d1;
    @FXML
    private Text p1d0;
    @FXML
    private Rectangle p2;
    @FXML
    private Text p2d0;
    @FXML
    private Text p2d1;
    @FXML
    private Text p2d2;
    @FXML
    private Rectangle p3;
    @FXML
    private Text p3d0;
    @FXML
    private Text p3d1;
    @FXML
    private Text p3d2;
    @FXML
    private Rectangle p4;
    @FXML
    private Text p4d0;
    @FXML
    private Text p4d1;
    @FXML
    private Text p4d2;
    @FXML
    private Rectangle p5;
    @FXML
    private Text p5d0;
    @FXML
    private Text p5d1;
    @FXML
    private Text p5d2;
    @FXML
    private Rectangle p6;
    @FXML
    private Text p6d0;
    @FXML
    private Text p6d1;
    @FXML
    private Text p6d2;
    @FXML
    private Rectangle p7;
    @FXML
    private Text p7d0;
    @FXML
    private Text p7d1;
    @FXML
    private Text p7d2;
    /**
     * Rectangles m0 to m7 are registered in Network.memories under "m0" to "m7" and are recoloured
     * and blinked the same way as the processors.
     */
    @FXML
    private Rectangle m0;
    @FXML
    private Text m0d0;
    @FXML
    private Text m0d1;
    @FXML
    private Text m0d2;
    @FXML
    private Rectangle m1;
    @FXML
    private Text m1d0;
    @FXML
    private Text m1d1;
    @FXML
    private Text m1d2;
    @FXML
    private Rectangle m2;
    @FXML
    private Text m2d0;
    @FXML
    private Text m2d1;
    @FXML
    private Text m2d2;
    @FXML
    private Rectangle m3;
    @FXML
    private Text m3d0;
    @FXML
    private Text m3d1;
    @FXML
    private Text m3d2;
    @FXML
    private Rectangle m4;
    @FXML
    private Text m4d0;
    @FXML
    private Text m4d1;
    @FXML
    private Text m4d2;
    @FXML
    private Rectangle m5;
    @FXML
    private Text m5d0;
    @FXML
    private Text m5d1;
    @FXML
    private Text m5d2;
    @FXML
    private Rectangle m6;
    @FXML
    private Text m6d0;
    @FXML
    private Text m6d1;
    @FXML
    private Text m6d2;
    @FXML
    private Rectangle m7;
    @FXML
    private Text m7d0;
    @FXML
    private Text m7d1;
    @FXML
    private Text m7d2;
    /**
     * Boxes 1A to 3D are the switch elements of stages 1, 2 and 3. Each is wrapped in a
     * Network.Box, and routing chooses one of that box's two out-lines.
     */
    @FXML
    private Rectangle box1A;
    @FXML
    private Text text1A;
    @FXML
    private Rectangle box1B;
    @FXML
    private Text text1B;
    @FXML
    private Rectangle box1C;
    @FXML
    private Text text1C;
    @FXML
    private Rectangle box1D;
    @FXML
    private Text text1D;
    @FXML
    private Rectangle box2A;
    @FXML
    private Text text2A;
    @FXML
    private Rectangle box2B;
    @FXML
    private Text text2B;
    @FXML
    private Rectangle box2C;
    @FXML
    private Text text2C;
    @FXML
    private Rectangle box2D;
    @FXML
    private Text text2D;
    @FXML
    private Rectangle box3A;
    @FXML
    private Text text3A;
    @FXML
    private Rectangle box3B;
    @FXML
    private Text text3B;
    @FXML
    private Rectangle box3C;
    @FXML
    private Text text3C;
    @FXML
    private Rectangle box3D;
    @FXML
    private Text text3D;
    /**
     * Each line field is named after the two elements it joins and is stored in
     * Network.connections under exactly its own field name. The ID strings kept in Processor,
     * Memory and Box must stay spelled like these fields, or the lookups return null.
     */
    @FXML
    private Line _p0_1A;
    @FXML
    private Line _p1_1B;
    @FXML
    private Line _p2_1C;
    @FXML
    private Line _p3_1D;
    @FXML
    private Line _p4_1A;
    @FXML
    private Line _p5_1B;
    @FXML
    private Line _p6_1C;
    @FXML
    private Line _p7_1D;
    /**
     * Stage-1-to-stage-2 lines: box1A and box1C both feed 2A and 2B, while box1B and box1D both
     * feed 2C and 2D.
     */
    @FXML
    private Line _1A_2A;
    @FXML
    private Line _1D_2D;
    @FXML
    private Line _1A_2B;
    @FXML
    private Line _1B_2C;
    @FXML
    private Line _1B_2D;
    @FXML
    private Line _1C_2A;
    @FXML
    private Line _1C_2B;
    @FXML
    private Line _1D_2C;
    /**
     * Each stage-3 box owns two adjacent memories: 3A reaches m0 and m1, 3B reaches m2 and m3, and
     * so on. The last address bit therefore picks the even or the odd memory.
     */
    @FXML
    private Line _3A_m0;
    @FXML
    private Line _3A_m1;
    @FXML
    private Line _3B_m2;
    @FXML
    private Line _3B_m3;
    @FXML
    private Line _3C_m4;
    @FXML
    private Line _3C_m5;
    @FXML
    private Line _3D_m6;
    @FXML
    private Line _3D_m7;
    /**
     * Stage-2-to-stage-3 lines: 2A and 2C reach 3A and 3B, while 2B and 2D reach 3C and 3D. So the
     * first bit picks a half of the memories and the second bit picks a quarter.
     */
    @FXML
    private Line _2D_3C;
    @FXML
    private Line _2C_3B;
    @FXML
    private Line _2C_3A;
    @FXML
    private Line _2B_3D;
    @FXML
    private Line _2B_3C;
    @FXML
    private Line _2A_3B;
    @FXML
    private Line _2D_3D;
    @FXML
    private Line _2A_3A;
    @FXML
    private Button btn;
    @FXML
    private Text zero;
    @FXML
    private Text one;
    @FXML
    private Text two;
    @FXML
    private Text three;
    @FXML
    private Text four;
    @FXML
    private Text five;
    @FXML
    private Text six;
    @FXML
    private Text seven;
    /**
     * The handlers toggle four error texts. Text 1 is for a memory clicked with no processor
     * pending, 2 for a second processor clicked while one is pending, 3 for starting with no pair
     * or with a pending processor, and 4 for any click while routes animate.
     */
    @FXML
    private Text errorMessage1;
    @FXML
    private Text errorMessage2;
    @FXML
    private Text errorMessage3;
    @FXML
    private Text errorMessage4;
    /**
     * Each group holds the three binary-ID digits of one processor. handleButtonAction casts
     * children 0, 1 and 2 to Text and slides the whole group, so every group needs at least three
     * Text children in that order.
     */
    @FXML
    private Group p0ID;
    @FXML
    private Group p1ID;
    @FXML
    private Group p2ID;
    @FXML
    private Group p3ID;
    @FXML
    private Group p4ID;
    @FXML
    private Group p5ID;
    @FXML
    private Group p6ID;
    @FXML
    private Group p7ID;
    /**
     * The memory ID groups follow the same layout rule as the processor groups: three Text
     * children, read by index.
     */
    @FXML
    private Group m0ID;
    @FXML
    private Group m1ID;
    @FXML
    private Group m2ID;
    @FXML
    private Group m3ID;
    @FXML
    private Group m4ID;
    @FXML
    private Group m5ID;
    @FXML
    private Group m6ID;
    @FXML
    private Group m7ID;
    
    
    
    /*Auxiliar Variables*/
    private boolean animationON;
    
    
    /*Animations Variables*/
    private Color availableColor;
    /**
     * The palette is indexed by pair order. Pair i shows availableColors[i] both when its elements
     * are clicked and when its route is animated, and availableColor holds the colour the next
     * pair will get.
     */
    private Color[] availableColors;
    /**
     * Holds (processor index, memory index) pairs in the order they were made. That order decides
     * which route claims a shared box first.
     */
    private ArrayList<Pair<Integer,Integer>> pairs;
    /**
     * Holds one SequentialTransition per pair, built in handleButtonAction and then wrapped
     * together.
     */
    private ArrayList<SequentialTransition> animations;
    /**
     * Kept so resetAnimation can stop the running routes. It stays null until the first successful
     * start.
     */
    private ParallelTransition finalAnimation = null;
    
    /*internal network model*/
    private Network network;
 
    /*Components Colors*/
    private Paint p0Color;
    /**
     * These are the original fills captured in initialize. Hover-out and deselect restore them, so
     * the layout's colours never need to be written into the code.
     */
    private Paint p1Color;
    private Paint p2Color;
    private Paint p3Color;
    private Paint p4Color;
    private Paint p5Color;
    private Paint p6Color;
    private Paint p7Color;
    private Paint m0Color;
    private Paint m1Color;
    private Paint m2Color;
    private Paint m3Color;
    private Paint m4Color;
    private Paint m5Color;
    private Paint m6Color;
    private Paint m7Color;
    
    
    /*Components States (0-Nothing Clicked; 1-Just Clicked;2-Clicked and with animation*/
    private int[] pStates;
    /**
     * Indexed like the rectangles' digits. A memory passes through state 1 only inside its own
     * click handler, which moves it to 2 once the pair is stored, so a paired memory ignores later
     * clicks.
     */
    private int[] mStates;
    
    
    /**
     * Holds the index 0–7 of the processor waiting for its memory, or -1 when none is pending. The
     * click handlers allow at most one pending processor at a time.
     */
    private int pChoosed=-1;
    /**
     * Set only inside a memory click handler to build the pair, and reset to -1 before that
     * handler returns. Outside those handlers it is therefore always -1.
     */
    private int mChoosed=-1;
    
    /**
     * Graph model keyed by string IDs. Processors and memories know their single line, boxes know
     * their two out-lines, and each connection knows the IDs at both ends, so routing alternates
     * box, out-line ID, connection.outElement, next box. It is an inner class because its
     * constructor reads the enclosing controller's injected nodes.
     */
    private class Network{
        
        public HashMap<String,Processor> processors;
        public HashMap<String,Memory> memories;
        public HashMap<String,Box> stage1;
        public HashMap<String,Box> stage2;
        public HashMap<String,Box> stage3;
        public HashMap<String,Connection> connections;
        
        
        /**
         * Holds the processor rectangle and the ID of its only outgoing line, which is the first
         * hop of every route.
         */
        public class Processor{
            Rectangle rectangle;
            String line;
            public Processor( Rectangle rectangle,String line){
                this.rectangle=rectangle;
                this.line=line;
            }
        }
        
        /**
         * Holds the memory rectangle and the ID of its only incoming line.
         */
        public class Memory{
            Rectangle rectangle;
            String line;
            public Memory(Rectangle rectangle,String line){
                this.rectangle=rectangle;
                this.line=line;
            }
        }
        
        /**
         * A switch element with two inputs and two outputs. Routing takes outLine1 when the
         * current address bit is 0 and outLine2 when it is 1.
         */
        public class Box{
            Rectangle rectangle;
            String inLine1;
            String inLine2;
            String outLine1;
            String outLine2;
            /**
             * Set to true when a multi-pair route passes through the box, after which a later pair
             * that reaches it stops there. Nothing in this file sets it back to false, so it stays
             * set for the life of this Network.
             */
            boolean busy;
            
            public Box(Rectangle rectangle,String inLine1,String inLine2,String outLine1,String outLine2){
                this.rectangle=rectangle;
                this.inLine1=inLine1;
                this.inLine2=inLine2;
                this.outLine1=outLine1;
                this.outLine2=outLine2;
                busy=false;
            }
        }
        
        /**
         * Pairs a drawn line with the IDs of the element it leaves (inElement) and the element it
         * enters (outElement). Routing reads outElement to step forward.
         */
        public class Connection{
            Line line;
            String inElement;
            String outElement;
            
            public Connection(Line line,String inElement,String outElement){
                this.line=line;
                this.inElement=inElement;
                this.outElement=outElement;
            }
        }
        
        /**
         * Reference colours read from sample shapes at construction. The casts throw
         * ClassCastException if those fills or strokes are not plain Color values.
         */
        public Color processorColor;
        public Color lineColor;
        public Color boxColor;
        public Color memoryColor;
        
        /**
         * Must run after FXML injection, because every put stores a reference to an injected node.
         * Every line ID string passed here must also exist as a key in the connections map built
         * below.
         */
        public Network(){
            
            processors = new HashMap<>();
            processors.put("p0",new Processor(p0,"_p0_1A"));
            processors.put("p1",new Processor(p1,"_p1_1B"));
            processors.put("p2",new Processor(p2,"_p2_1C"));
            processors.put("p3",new Processor(p3,"_p3_1D"));
            processors.put("p4",new Processor(p4,"_p4_1A"));
            processors.put("p5",new Processor(p5,"_p5_1B"));
            processors.put("p6",new Processor(p6,"_p6_1C"));
            processors.put("p7",new Processor(p7,"_p7_1D"));
            
            
            memories = new HashMap<>();
            memories.put("m0",new Memory(m0,"_3A_m0"));
            memories.put("m1",new Memory(m1,"_3A_m1"));
            memories.put("m2",new Memory(m2,"_3B_m2"));
            memories.put("m3",new Memory(m3,"_3B_m3"));
            memories.put("m4",new Memory(m4,"_3C_m4"));
            memories.put("m5",new Memory(m5,"_3C_m5"));
            memories.put("m6",new Memory(m6,"_3D_m6"));
            memories.put("m7",new Memory(m7,"_3D_m7"));
            
            
            stage1 = new HashMap<>();
            // Box entries list their two in-lines, then their two out-lines. For example, box1A
            // receives from p0 and p4, sends to 2A on bit 0 and sends to 2B on bit 1.
            stage1.put("box1A",new Box(box1A,"_p0_1A","_p4_1A","_1A_2A","_1A_2B"));
            stage1.put("box1B",new Box(box1B,"_p1_1B","_p5_1B","_1B_2C","_1B_2D"));
            stage1.put("box1C",new Box(box1C,"_p2_1C","_p6_1C","_1C_2A","_1C_2B"));
            stage1.put("box1D",new Box(box1D,"_p3_1D","_p7_1D","_1D_2C","_1D_2D"));
            
              
            stage2 = new HashMap<>();
            // In stage 2, bit 0 leads to the upper box of each target pair (3A or 3C) and bit 1
            // leads to the lower one (3B or 3D).
            stage2.put("box2A",new Box(box2A,"_1A_2A","_1C_2A","_2A_3A","_2A_3B"));
            stage2.put("box2B",new Box(box2B,"_1A_2B","_1C_2B","_2B_3C","_2B_3D"));
            stage2.put("box2C",new Box(box2C,"_1B_2C","_1D_2C","_2C_3A","_2C_3B"));
            stage2.put("box2D",new Box(box2D,"_1B_2D","_1D_2D","_2D_3C","_2D_3D"));
            
           
            stage3 = new HashMap<>();
            // Stage-3 out-lines send bit 0 to the even memory and bit 1 to the odd one. For
            // example, box3C goes to m4 on 0 and to m5 on 1.
            stage3.put("box3A",new Box(box3A,"_2A_3A","_2C_3A","_3A_m0","_3A_m1"));
            stage3.put("box3B",new Box(box3B,"_2A_3B","_2C_3B","_3B_m2","_3B_m3"));
            stage3.put("box3C",new Box(box3C,"_2B_3C","_2D_3C","_3C_m4","_3C_m5"));
            stage3.put("box3D",new Box(box3D,"_2B_3D","_2D_3D","_3D_m6","_3D_m7"));
            
            
            connections = new HashMap<>();
            // Keyed by the same string as the field name. A route from p2 to m5 (bits 1,0,1) reads
            // _p2_1C to box1C, then _1C_2B to box2B, then _2B_3C to box3C, then _3C_m5 to m5.
            connections.put("_p0_1A",new Connection(_p0_1A,"p0","box1A"));
            connections.put("_p1_1B",new Connection(_p1_1B,"p1","box1B"));
            connections.put("_p2_1C",new Connection(_p2_1C,"p2","box1C"));
            connections.put("_p3_1D",new Connection(_p3_1D,"p3","box1D"));
            connections.put("_p4_1A",new Connection(_p4_1A,"p4","box1A"));
            connections.put("_p5_1B",new Connection(_p5_1B,"p5","box1B"));
            connections.put("_p6_1C",new Connection(_p6_1C,"p6","box1C"));
            connections.put("_p7_1D",new Connection(_p7_1D,"p7","box1D"));
            connections.put("_1A_2A",new Connection(_1A_2A,"box1A","box2A"));
            connections.put("_1A_2B",new Connection(_1A_2B,"box1A","box2B"));
            connections.put("_1B_2C",new Connection(_1B_2C,"box1B","box2C"));
            connections.put("_1B_2D",new Connection(_1B_2D,"box1B","box2D"));
            connections.put("_1C_2A",new Connection(_1C_2A,"box1C","box2A"));
            connections.put("_1C_2B",new Connection(_1C_2B,"box1C","box2B"));
            connections.put("_1D_2C",new Connection(_1D_2C,"box1D","box2C"));
            connections.put("_1D_2D",new Connection(_1D_2D,"box1D","box2D"));
            connections.put("_2A_3A",new Connection(_2A_3A,"box2A","box3A"));
            connections.put("_2A_3B",new Connection(_2A_3B,"box2A","box3B"));
            connections.put("_2B_3C",new Connection(_2B_3C,"box2B","box3C"));
            connections.put("_2B_3D",new Connection(_2B_3D,"box2B","box3D"));
            connections.put("_2C_3A",new Connection(_2C_3A,"box2C","box3A"));
            connections.put("_2C_3B",new Connection(_2C_3B,"box2C","box3B"));
            connections.put("_2D_3C",new Connection(_2D_3C,"box2D","box3C"));
            connections.put("_2D_3D",new Connection(_2D_3D,"box2D","box3D"));
            connections.put("_3A_m0",new Connection(_3A_m0,"box3A","m0"));
            connections.put("_3A_m1",new Connection(_3A_m1,"box3A","m1"));
            connections.put("_3B_m2",new Connection(_3B_m2,"box3B","m2"));
            connections.put("_3B_m3",new Connection(_3B_m3,"box3B","m3"));
            connections.put("_3C_m4",new Connection(_3C_m4,"box3C","m4"));
            connections.put("_3C_m5",new Connection(_3C_m5,"box3C","m5"));
            connections.put("_3D_m6",new Connection(_3D_m6,"box3D","m6"));
            connections.put("_3D_m7",new Connection(_3D_m7,"box3D","m7"));
            

            
            
            processorColor = (Color) p0.getFill();
            lineColor = (Color) _p0_1A.getStroke();
            boxColor = (Color) box1A.getFill();
            memoryColor= (Color) m0.getFill();
        }
    }
    
    @FXML
    private Button resetButton;
    @FXML
    private Group groupNames;
    @FXML
    private Button btnMenu;
    
    @FXML
    private void returnMenu (ActionEvent event) throws Exception{
        // Replaces the scene of the window that fired the event with the main menu layout loaded
        // from the classpath. A missing resource makes the load throw, and the exception
        // propagates through the declared throws clause.
        Parent root = FXMLLoader.load(getClass().getResource("/mainmenu/FXMLMainMenuFrench.fxml"));
        Scene scene = new Scene(root);
        // The stage is reached through the clicked node, so the handler works in whichever window
        // hosts this view.
        Stage stage =  (Stage) ((Node) event.getSource()).getScene().getWindow();
        stage.setScene(scene);
        stage.show();
    }
    
    
 
    
   
    
    
    // initialize - method called at every reset or start
    
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        
        // FXML injection happens before initialize, so the Network built here captures the real
        // nodes. The method also resets every selection structure, so a fresh view starts with no
        // pairs, colour index 0, and every element in state 0.
        network = new Network();
        
        // The fills are saved before any hover handler can change them, so they hold the layout's
        // original colours.
        p0Color = p0.getFill();
        p1Color = p1.getFill();
        p2Color = p2.getFill();
        p3Color = p3.getFill();
        p4Color = p4.getFill();
        p5Color = p5.getFill();
        p6Color = p6.getFill();
        p7Color = p7.getFill();
        
        m0Color = m0.getFill();
        m1Color = m1.getFill();
        m2Color = m2.getFill();
        m3Color = m3.getFill();
        m4Color = m4.getFill();
        m5Color = m5.getFill();
        m6Color = m6.getFill();
        m7Color = m7.getFill();
        
        
        // Eight colours, one per possible pair. Each processor can be paired only once, so pairs
        // never exceeds eight and every index used here stays in range.
        availableColors = new Color[8];
        availableColors[0] = Color.LIMEGREEN;
        availableColors[1] = Color.PERU;
        availableColors[2] = Color.YELLOW;
        availableColors[3] = Color.DEEPPINK;
        availableColors[4] = Color.ORANGE;
        availableColors[5] = Color.DARKSEAGREEN;
        availableColors[6] = Color.DEEPSKYBLUE;
        availableColors[7] = Color.DARKORCHID;
        availableColor = availableColors[0];
        
        animations = new ArrayList<>();
        pStates = new int[]{0,0,0,0,0,0,0,0};
        mStates = new int[]{0,0,0,0,0,0,0,0};
        
        pairs = new ArrayList<>();
        
        // Cleared so the click handlers accept input. handleButtonAction sets it, and only
        // resetAnimation clears it again.
        animationON = false;
        
        
 
    }
    
    
     //Components Interaction Methods
    
    @FXML
    protected void p0MouseIn(){
        // Hover highlighting applies only to processors in state 0. A selected or paired rectangle
        // keeps its pair colour while the pointer passes over it.
        if(pStates[0]==0)
            p0.setFill(Color.CYAN);
    }
    
    @FXML
    protected void p0MouseOut(){
        // Restores the saved fill rather than a constant, so whatever colour the layout gave this
        // rectangle returns.
        if(pStates[0]==0)
            p0.setFill(p0Color);
    }
    
     @FXML
    protected void p1MouseIn(){
        // Each processor hover handler follows the same rule, and its pStates slot matches the
        // rectangle's digit.
        if(pStates[1]==0)
        p1.setFill(Color.CYAN);
    }
    @FXML
    protected void p1MouseOut(){
        if(pStates[1]==0)
            p1.setFill(p1Color);
    }
     @FXML
    protected void p2MouseIn(){
        if(pStates[2]==0)
        p2.setFill(Color.CYAN);
        
    }
    @FXML
    protected void p2MouseOut(){
        if(pStates[2]==0)
            p2.setFill(p2Color);
    }
     @FXML
    protected void p3MouseIn(){
        if(pStates[3]==0)
        p3.setFill(Color.CYAN);
    }
    @FXML
    protected void p3MouseOut(){
        if(pStates[3]==0)
            p3.setFill(p3Color);
    }
     @FXML
    protected void p4MouseIn(){
        if(pStates[4]==0)
        p4.setFill(Color.CYAN);
        
    }
    @FXML
    protected void p4MouseOut(){
        if(pStates[4]==0)
            p4.setFill(p4Color);
    }
     @FXML
    protected void p5MouseIn(){
        if(pStates[5]==0)
        p5.setFill(Color.CYAN);
    }
    @FXML
    protected void p5MouseOut(){
        if(pStates[5]==0)
            p5.setFill(p5Color);
    }
     @FXML
    protected void p6MouseIn(){
        if(pStates[6]==0)
        p6.setFill(Color.CYAN);
    }
    @FXML
    protected void p6MouseOut(){
        if(pStates[6]==0)
            p6.setFill(p6Color);
    }
     @FXML
    protected void p7MouseIn(){
        if(pStates[7]==0)
        p7.setFill(Color.CYAN);
        
    }
    @FXML
    protected void p7MouseOut(){
        if(pStates[7]==0)
            p7.setFill(p7Color);
    }
    
    @FXML
    protected void m0MouseIn(){
        // Memory hover follows the processor rule, using mStates, so paired memories keep their
        // colour.
        if(mStates[0]==0)
        m0.setFill(Color.CYAN);
    }
    
    @FXML
    protected void m0MouseOut(){
        if(mStates[0]==0)
            m0.setFill(m0Color);
    }
    
     @FXML
    protected void m1MouseIn(){
        if(mStates[1]==0)
        m1.setFill(Color.CYAN);
    }
    @FXML
    protected void m1MouseOut(){
        if(mStates[1]==0)
            m1.setFill(m1Color);
    }
     @FXML
    protected void m2MouseIn(){
        if(mStates[2]==0)
        m2.setFill(Color.CYAN);
        
    }
    @FXML
    protected void m2MouseOut(){
        if(mStates[2]==0)
            m2.setFill(m2Color);
    }
     @FXML
    protected void m3MouseIn(){
        if(mStates[3]==0)
        m3.setFill(Color.CYAN);
    }
    @FXML
    protected void m3MouseOut(){
        if(mStates[3]==0)
            m3.setFill(m3Color);
    }
     @FXML
    protected void m4MouseIn(){
        if(mStates[4]==0)
        m4.setFill(Color.CYAN);
        
    }
    @FXML
    protected void m4MouseOut(){
        if(mStates[4]==0)
            m4.setFill(m4Color);
    }
     @FXML
    protected void m5MouseIn(){
        if(mStates[5]==0)
        m5.setFill(Color.CYAN);
    }
    @FXML
    protected void m5MouseOut(){
        if(mStates[5]==0)
            m5.setFill(m5Color);
    }
     @FXML
    protected void m6MouseIn(){
        if(mStates[6]==0)
        m6.setFill(Color.CYAN);
    }
    @FXML
    protected void m6MouseOut(){
        if(mStates[6]==0)
            m6.setFill(m6Color);
    }
     @FXML
    protected void m7MouseIn(){
        if(mStates[7]==0)
        m7.setFill(Color.CYAN);
        
    }
    @FXML
    protected void m7MouseOut(){
        if(mStates[7]==0)
            m7.setFill(m7Color);
    }
    
    
    
    
    @FXML
    protected void p0MouseClicked(){
        
        // While the routes animate, every click only shows errorMessage4 and leaves the selection
        // untouched.
        if(animationON)
            errorMessage4.setVisible(true);
        
        else{
            // Selecting needs this processor to be idle and no other processor to be pending. It
            // records index 0 as pending and paints the rectangle with the colour the next pair
            // will use, then clears the messages a selection resolves.
            if(pStates[0]==0 && pChoosed==-1){
                pStates[0]=1;
                pChoosed = 0;
                p0.setFill(availableColor);
                errorMessage1.setVisible(false);
                errorMessage2.setVisible(false);
                errorMessage3.setVisible(false);
            }
            else if (pStates[0]==0)
                errorMessage2.setVisible(true);
            else if (pStates[0]==1){
                // Clicking the pending processor again undoes the selection: its state returns to
                // 0, the pending index is cleared and the saved fill is restored. A processor in
                // state 2 falls through every branch, so a paired processor cannot be changed.
                pStates[0]=0;
                pChoosed = -1;
                p0.setFill(p0Color);
                errorMessage1.setVisible(false);
                errorMessage2.setVisible(false);
            }
        }
    }
    @FXML
    protected void p1MouseClicked(){
        
        if(animationON)
            errorMessage4.setVisible(true);
        
        else{
            // Same three cases as p0 with index 1: select when nothing is pending, show
            // errorMessage2 when another processor is pending, and deselect when this one is
            // pending.
            if(pStates[1]==0 && pChoosed==-1){
                pStates[1]=1;
                pChoosed = 1;
                p1.setFill(availableColor);
                errorMessage1.setVisible(false);
                errorMessage2.setVisible(false);
                errorMessage3.setVisible(false);
            }
            else if (pStates[1]==0)
                errorMessage2.setVisible(true);
            else if (pStates[1]==1){
                pStates[1]=0;
                pChoosed = -1;
                p1.setFill(p1Color);
                errorMessage1.setVisible(false);
                errorMessage2.setVisible(false);
            }
        }
    }
    @FXML
    protected void p2MouseClicked(){
        
        if(animationON)
            errorMessage4.setVisible(true);
        
        else{
            if(pStates[2]==0 && pChoosed==-1){
                pStates[2]=1;
                pChoosed = 2;
                p2.setFill(availableColor);
                errorMessage1.setVisible(false);
                errorMessage2.setVisible(false);
                errorMessage3.setVisible(false);
            }
            else if (pStates[2]==0)
                errorMessage2.setVisible(true);
            else if (pStates[2]==1){
                pStates[2]=0;
                pChoosed = -1;
                p2.setFill(p2Color);
                errorMessage1.setVisible(false);
                errorMessage2.setVisible(false);
            }
        }
    }
    @FXML
    protected void p3MouseClicked(){
        
        if(animationON)
            errorMessage4.setVisible(true);
        
        else{
            if(pStates[3]==0 && pChoosed==-1){
                pStates[3]=1;
                pChoosed = 3;
                p3.setFill(availableColor);
                errorMessage1.setVisible(false);
                errorMessage2.setVisible(false);
                errorMessage3.setVisible(false);
            }
            else if (pStates[3]==0)
                errorMessage2.setVisible(true);
            else if (pStates[3]==1){
                pStates[3]=0;
                pChoosed = -1;
                p3.setFill(p3Color);
                errorMessage1.setVisible(false);
                errorMessage2.setVisible(false);
            }
        }
    }
    @FXML
    protected void p4MouseClicked(){
        
        if(animationON)
            errorMessage4.setVisible(true);
        
        else{
            if(pStates[4]==0 && pChoosed==-1){
                pStates[4]=1;
                pChoosed = 4;
                p4.setFill(availableColor);
                errorMessage1.setVisible(false);
                errorMessage2.setVisible(false);
                errorMessage3.setVisible(false);
            }
            else if (pStates[4]==0)
                errorMessage2.setVisible(true);
            else if (pStates[4]==1){
                pStates[4]=0;
                pChoosed = -1;
                p4.setFill(p4Color);
                errorMessage1.setVisible(false);
                errorMessage2.setVisible(false);
            }
        }
    }
    @FXML
    protected void p5MouseClicked(){
        
        if(animationON)
            errorMessage4.setVisible(true);
        
        else{
            if(pStates[5]==0 && pChoosed==-1){
                pStates[5]=1;
                pChoosed = 5;
                p5.setFill(availableColor);
                errorMessage1.setVisible(false);
                errorMessage2.setVisible(false);
                errorMessage3.setVisible(false);
            }
            else if (pStates[5]==0)
                errorMessage2.setVisible(true);
            else if (pStates[5]==1){
                pStates[5]=0;
                pChoosed = -1;
                p5.setFill(p5Color);
                errorMessage1.setVisible(false);
                errorMessage2.setVisible(false);
            }
        }
    }
    @FXML
    protected void p6MouseClicked(){
        
        if(animationON)
            errorMessage4.setVisible(true);
        
        else{
            if(pStates[6]==0 && pChoosed==-1){
                pStates[6]=1;
                pChoosed = 6;
                p6.setFill(availableColor);
                errorMessage1.setVisible(false);
                errorMessage2.setVisible(false);
                errorMessage3.setVisible(false);
            }
            else if (pStates[6]==0)
                errorMessage2.setVisible(true);
            else if (pStates[6]==1){
                pStates[6]=0;
                pChoosed = -1;
                p6.setFill(p6Color);
                errorMessage1.setVisible(false);
                errorMessage2.setVisible(false);
            }
        }
    }
    @FXML
    protected void p7MouseClicked(){
        
        if(animationON)
            errorMessage4.setVisible(true);
        
        else{
            // The last processor handler mirrors the others, and the pending index it stores is 7.
            if(pStates[7]==0 && pChoosed==-1){
                pStates[7]=1;
                pChoosed = 7;
                p7.setFill(availableColor);
                errorMessage1.setVisible(false);
                errorMessage2.setVisible(false);
                errorMessage3.setVisible(false);
            }
            else if (pStates[7]==0)
                errorMessage2.setVisible(true);
            else if (pStates[7]==1){
                pStates[7]=0;
                pChoosed = -1;
                p7.setFill(p7Color);
                errorMessage1.setVisible(false);
                errorMessage2.setVisible(false);
            }
        }
    }
    
    
    
    //Memory Clicked
    
    @FXML
    protected void m0MouseClicked(){
        if(animationON)
            errorMessage4.setVisible(true);
        
        
        else{
        
            // A memory can be paired only while a processor is pending and this memory is idle.
            // Otherwise, an idle memory shows errorMessage1 and a paired memory ignores the click.
            if(mStates[0]==0 && pChoosed!=-1){
                errorMessage2.setVisible(false);
                errorMessage3.setVisible(false);
                mStates[0]=1;
                this.mChoosed = 0;

                m0.setFill(availableColor);

                // The pair uses pChoosed and mChoosed as they stand, so mChoosed must be set just
                // above.
                Pair<Integer,Integer> newPair = new Pair<>(pChoosed,mChoosed);

                pairs.add(newPair);
                // Both ends move to state 2, which disables their hover, click and deselect
                // branches for the rest of this view.
                pStates[pChoosed]=2;
                mStates[mChoosed]=2;
                // The next colour is indexed by the new pair count. After the third pair,
                // pairs.size() is 3 and availableColor becomes DEEPPINK. At eight pairs the guard
                // keeps the index from reaching 8 and leaves the colour as is.
                if(pairs.size()<8)
                    availableColor=availableColors[pairs.size()];
                // Clearing both selections lets the next processor click start a new pair.
                pChoosed = -1;
                mChoosed = -1;
                
                
                
            }
            else if(mStates[0]==0)
                errorMessage1.setVisible(true);
        }
    }
    
    @FXML
    protected void m1MouseClicked(){
        if(animationON)
            errorMessage4.setVisible(true);
        
        
        else{
        
            // Same pairing logic as m0 with memory index 1, so this memory takes the pending
            // processor and the current palette colour.
            if(mStates[1]==0 && pChoosed!=-1){
                errorMessage2.setVisible(false);
                errorMessage3.setVisible(false);
                mStates[1]=1;
                this.mChoosed = 1;

                m1.setFill(availableColor);

                Pair<Integer,Integer> newPair = new Pair<>(pChoosed,mChoosed);

                pairs.add(newPair);
                pStates[pChoosed]=2;
                mStates[mChoosed]=2;
                if(pairs.size()<8)
                    availableColor=availableColors[pairs.size()];
                pChoosed = -1;
                mChoosed = -1;
                
                
                
            }
            else if(mStates[1]==0)
                errorMessage1.setVisible(true);
        }
    }
    
    @FXML
    protected void m2MouseClicked(){
        if(animationON)
            errorMessage4.setVisible(true);
        
        
        else{
        
            if(mStates[2]==0 && pChoosed!=-1){
                errorMessage2.setVisible(false);
                errorMessage3.setVisible(false);
                mStates[2]=1;
                this.mChoosed = 2;

                m2.setFill(availableColor);

                Pair<Integer,Integer> newPair = new Pair<>(pChoosed,mChoosed);

                pairs.add(newPair);
                pStates[pChoosed]=2;
                mStates[mChoosed]=2;
                if(pairs.size()<8)
                    availableColor=availableColors[pairs.size()];
                pChoosed = -1;
                mChoosed = -1;
                
                
                
            }
            else if(mStates[2]==0)
                errorMessage1.setVisible(true);
        }
    }
    
    @FXML
    protected void m3MouseClicked(){
        if(animationON)
            errorMessage4.setVisible(true);
        
        
        else{
        
            if(mStates[3]==0 && pChoosed!=-1){
                errorMessage2.setVisible(false);
                errorMessage3.setVisible(false);
                mStates[3]=1;
                this.mChoosed = 3;

                m3.setFill(availableColor);

                Pair<Integer,Integer> newPair = new Pair<>(pChoosed,mChoosed);

                pairs.add(newPair);
                pStates[pChoosed]=2;
                mStates[mChoosed]=2;
                if(pairs.size()<8)
                    availableColor=availableColors[pairs.size()];
                pChoosed = -1;
                mChoosed = -1;
                
                
                
            }
            else if(mStates[3]==0)
                errorMessage1.setVisible(true);
        }
    }
    
    @FXML
    protected void m4MouseClicked(){
        if(animationON)
            errorMessage4.setVisible(true);
        
        
        else{
        
            if(mStates[4]==0 && pChoosed!=-1){
                errorMessage2.setVisible(false);
                errorMessage3.setVisible(false);
                mStates[4]=1;
                this.mChoosed = 4;

                m4.setFill(availableColor);

                Pair<Integer,Integer> newPair = new Pair<>(pChoosed,mChoosed);

                pairs.add(newPair);
                pStates[pChoosed]=2;
                mStates[mChoosed]=2;
                if(pairs.size()<8)
                    availableColor=availableColors[pairs.size()];
                pChoosed = -1;
                mChoosed = -1;         
            }
            else if(mStates[4]==0)
                errorMessage1.setVisible(true);
        }
    }
    
    @FXML
    protected void m5MouseClicked(){
        if(animationON)
            errorMessage4.setVisible(true);
        
        
        else{
        
            if(mStates[5]==0 && pChoosed!=-1){
                errorMessage2.setVisible(false);
                errorMessage3.setVisible(false);
                mStates[5]=1;
                this.mChoosed = 5;

                m5.setFill(availableColor);

                Pair<Integer,Integer> newPair = new Pair<>(pChoosed,mChoosed);

                pairs.add(newPair);
                pStates[pChoosed]=2;
                mStates[mChoosed]=2;
                if(pairs.size()<8)
                    availableColor=availableColors[pairs.size()];
                pChoosed = -1;
                mChoosed = -1;         
            }
            else if(mStates[5]==0)
                errorMessage1.setVisible(true);
        }
    }
    
    
    @FXML
    protected void m6MouseClicked(){
        if(animationON)
            errorMessage4.setVisible(true);
        
        
        else{
        
            if(mStates[6]==0 && pChoosed!=-1){
                errorMessage2.setVisible(false);
                errorMessage3.setVisible(false);
                mStates[6]=1;
                this.mChoosed = 6;

                m6.setFill(availableColor);

                Pair<Integer,Integer> newPair = new Pair<>(pChoosed,mChoosed);

                pairs.add(newPair);
                pStates[pChoosed]=2;
                mStates[mChoosed]=2;
                if(pairs.size()<8)
                    availableColor=availableColors[pairs.size()];
                pChoosed = -1;
                mChoosed = -1;         
            }
            else if(mStates[6]==0)
                errorMessage1.setVisible(true);
        }
    }
    
    
    @FXML
    protected void m7MouseClicked(){
        if(animationON)
            errorMessage4.setVisible(true);
        
        
        else{
        
            // The last memory handler mirrors the others with index 7.
            if(mStates[7]==0 && pChoosed!=-1){
                errorMessage2.setVisible(false);
                errorMessage3.setVisible(false);
                mStates[7]=1;
                this.mChoosed = 7;

                m7.setFill(availableColor);

                Pair<Integer,Integer> newPair = new Pair<>(pChoosed,mChoosed);

                pairs.add(newPair);
                pStates[pChoosed]=2;
                mStates[mChoosed]=2;
                if(pairs.size()<8)
                    availableColor=availableColors[pairs.size()];
                pChoosed = -1;
                mChoosed = -1;         
            }
            else if(mStates[7]==0)
                errorMessage1.setVisible(true);
        }
    }
    
   
    
    
    
    
    
    /**
     * Debug dump of both state arrays to standard output, processors first and then memories, one
     * value per line.
     */
    protected void  printTest(){
        System.out.println("Processors States");
        for(int i=0;i<8;i++)
            System.out.println(pStates[i]);
        
        System.out.println("Memory States");
        for(int i=0;i<8;i++)
            System.out.println(mStates[i]);
            
    }
    
    
    
    @FXML
    public void resetAnimation(ActionEvent event) throws Exception{
        
        // Stops the combined transition if a start ever succeeded. The reload below replaces the
        // whole scene anyway.
        if(finalAnimation!=null)
            finalAnimation.stop();
        
        // Clears this controller's pairs, animations, states and lock before the view is swapped
        // out.
        animations.clear();
        pairs.clear();
        
        
            for(int i=0;i<8;i++)
                pStates[i]=0;
        
            for(int i=0;i<8;i++)
                mStates[i]=0;
        
        animationON = false;
        
        errorMessage4.setVisible(false);
        
        // Loads the layout again and sets it on the same window, so every node returns to its
        // layout colours, opacity and position.
        Parent root = FXMLLoader.load(getClass().getResource("/valtazo/NetworkFrench.fxml"));
        Scene scene = new Scene(root);
        Stage stage =  (Stage) ((Node) event.getSource()).getScene().getWindow();
        stage.setScene(scene);
        stage.show();
        
        
        
    }
        
    
    
   @FXML 
   private void handleButtonAction(ActionEvent event) {
       
       // Every error text is hidden first, so only the one matching this attempt is left showing.
       errorMessage1.setVisible(false);
       errorMessage2.setVisible(false);
       errorMessage3.setVisible(false);
       errorMessage4.setVisible(false);
       
        // Java reads the next test as (pChoosed != -1 && mChoosed == -1) || pairs.size() == 0.
        // Because mChoosed is -1 outside the memory handlers, a start is refused whenever a
        // processor is waiting or no pair exists.
        if(animationON)
            errorMessage4.setVisible(true);
        
        else if(pChoosed!=-1  && mChoosed==-1 || pairs.size()==0)
            errorMessage3.setVisible(true);
        
        else{        
            
            // Set before building, so later clicks are locked out. Nothing in this method clears
            // it, so the view takes no further selections until resetAnimation reloads it.
            animationON=true;
            
            
            // A single pair gets a richer animation: the binary IDs slide toward the network and
            // light up bit by bit. The box busy flags are neither read nor set on this path.
            if(pairs.size() == 1){
                // The only pair was coloured with availableColors[0], so the route uses that same
                // colour.
                availableColor = availableColors[0];


                Pair<Integer,Integer> pm = pairs.get(0);
                int processor = pm.getKey();
                int memory = pm.getValue();

                SequentialTransition newAnimation = new SequentialTransition();
                errorMessage3.setVisible(false);

                //Calculate Binary Address Necessary to go to Memory
                ArrayList<Integer> bitsFromMemoryAddress = getBitsFromAddress(memory);
                getBitsFromAddress(processor);

                //p
                String processorID = getStringIDFromProcessor(processor);
                // The processor index becomes the key "pN", whose Processor gives the ID of the
                // first line. That connection's outElement names the stage-1 box.
                Network.Processor p = network.processors.get(processorID);
                String lineToStage1ID = p.line;
                Line lineToStage1 = network.connections.get(lineToStage1ID).line;

                //Box Stage 1
                String boxStage1ID = network.connections.get(lineToStage1ID).outElement;
                Rectangle boxStage1 = network.stage1.get(boxStage1ID).rectangle;


                // The memory's most significant bit chooses the stage-1 out-line: 0 takes outLine1
                // and 1 takes outLine2.
                int bit1 = bitsFromMemoryAddress.get(0);
                String lineToStage2ID;
                Line lineToStage2;
                if(bit1 == 0){
                    lineToStage2ID = network.stage1.get(boxStage1ID).outLine1;
                    lineToStage2 = network.connections.get(lineToStage2ID).line;
                }
                else{
                   lineToStage2ID = network.stage1.get(boxStage1ID).outLine2;
                   lineToStage2 = network.connections.get(lineToStage2ID).line;
                }

                // The chosen line's outElement names the stage-2 box, where the middle bit makes
                // the same choice.
                String boxStage2ID = network.connections.get(lineToStage2ID).outElement;
                Rectangle boxStage2 = network.stage2.get(boxStage2ID).rectangle;

                int bit2 = bitsFromMemoryAddress.get(1);
                String lineToStage3ID;
                Line lineToStage3;
                if(bit2 == 0){
                    lineToStage3ID = network.stage2.get(boxStage2ID).outLine1;
                    lineToStage3 = network.connections.get(lineToStage3ID).line;
                }
                else{
                   lineToStage3ID = network.stage2.get(boxStage2ID).outLine2;
                   lineToStage3 = network.connections.get(lineToStage3ID).line;
                }

                // The least significant bit at stage 3 picks the line to a memory. Since the bits
                // give 4·b1 + 2·b2 + b3, every index 0–7 ends at its own memory; for example, 6 is
                // bits 1,1,0 and goes 2B, 3D, m6 from box1A.
                String boxStage3ID = network.connections.get(lineToStage3ID).outElement;
                Rectangle boxStage3 = network.stage3.get(boxStage3ID).rectangle;

                int bit3 = bitsFromMemoryAddress.get(2);
                String lineToMemoryID;
                Line lineToMemory;
                if(bit3 == 0){
                    lineToMemoryID = network.stage3.get(boxStage3ID).outLine1;
                    lineToMemory = network.connections.get(lineToMemoryID).line;
                }
                else{
                   lineToMemoryID = network.stage3.get(boxStage3ID).outLine2;
                   lineToMemory = network.connections.get(lineToMemoryID).line;
                }


                //Create Animations for each transition

                String memoryID = network.connections.get(lineToMemoryID).outElement;
                // The memory rectangle blinks: ten 500 ms cycles with auto-reverse fade it to 0.3
                // and back five times. Because the cycle count is even, it ends at full opacity
                // after 5 s.
                Rectangle memoryRectangle = network.memories.get(memoryID).rectangle;
                FadeTransition fadeMemoryT = new FadeTransition(Duration.millis(500),memoryRectangle);
                fadeMemoryT.setFromValue(1.0);
                fadeMemoryT.setToValue(0.3);
                fadeMemoryT.setCycleCount(10);
                fadeMemoryT.setAutoReverse(true);


                // Line hops last 500 ms and change the stroke, since lines are drawn by stroke.
                // The stroke stays in the pair colour afterwards.
                StrokeTransition lineToStage1T = new StrokeTransition();
                lineToStage1T.setDuration(Duration.millis(500));
                lineToStage1T.setShape(lineToStage1);
                lineToStage1T.setFromValue((Color) lineToStage1.getFill());
                lineToStage1T.setToValue(availableColor);

                // Box hops last 1000 ms, twice the line time, and the box keeps the pair colour
                // afterwards.
                FillTransition boxStage1T = new FillTransition();
                boxStage1T.setDuration(Duration.millis(1000));
                boxStage1T.setShape(boxStage1);
                boxStage1T.setFromValue((Color) boxStage1.getFill());
                boxStage1T.setToValue(availableColor);




                StrokeTransition lineToStage2T = new StrokeTransition();
                lineToStage2T.setDuration(Duration.millis(500));
                lineToStage2T.setShape(lineToStage2);
                lineToStage2T.setFromValue((Color) lineToStage2.getFill());
                lineToStage2T.setToValue(availableColor);

               FillTransition boxStage2T = new FillTransition();
                boxStage2T.setDuration(Duration.millis(1000));
                boxStage2T.setShape(boxStage2);
                boxStage2T.setFromValue((Color) boxStage2.getFill());
                boxStage2T.setToValue(availableColor);




               StrokeTransition lineToStage3T = new StrokeTransition();
                lineToStage3T.setDuration(Duration.millis(500));
                lineToStage3T.setShape(lineToStage3);
                lineToStage3T.setFromValue((Color) lineToStage3.getFill());
                lineToStage3T.setToValue(availableColor);

               FillTransition boxStage3T = new FillTransition();
                boxStage3T.setDuration(Duration.millis(1000));
                boxStage3T.setShape(boxStage3);
                boxStage3T.setFromValue((Color) boxStage3.getFill());
                boxStage3T.setToValue(availableColor);





               StrokeTransition lineToMemoryT = new StrokeTransition();
                lineToMemoryT.setDuration(Duration.millis(500));
                lineToMemoryT.setShape(lineToMemory);
                lineToMemoryT.setFromValue((Color)lineToMemory.getFill());
                lineToMemoryT.setToValue(availableColor);


                // The index-to-group helpers return null outside 0–7, but pair indexes come from
                // the click handlers and always lie in 0–7.
                Group pID = getProcessorGroup(processor);
                Group mID = getMemoryGroup(memory);


                //Translate the Group ID's of Processor and Memory of the last component visited(Stage3)
                TranslateTransition moveProcessorID = new TranslateTransition(Duration.millis(1000),pID);
                // The offset puts the first digit 331 units right of the group's own layout origin
                // and 563 down. For example, a digit at layoutX 100 needs a translation of 231.
                moveProcessorID.setToX(331 - pID.getChildren().get(0).getLayoutX());
                moveProcessorID.setToY(563 - pID.getChildren().get(0).getLayoutY());

                TranslateTransition moveMemoryID = new TranslateTransition(Duration.millis(1000),mID);
                // The memory ID goes to x 420 on the same row, so the two IDs end up side by side.
                moveMemoryID.setToX(420 - mID.getChildren().get(0).getLayoutX());
                moveMemoryID.setToY(563 - mID.getChildren().get(0).getLayoutY());


                // Each digit flashes to the pair colour and back: two 1000 ms cycles with
                // auto-reverse take 2 s and end at the original fill. Child 0 flashes with the
                // stage-1 box, child 1 with stage 2, and child 2 with stage 3.
                Text digit0p =(Text) pID.getChildren().get(0);
                FillTransition colorBit0p = new FillTransition(Duration.millis(1000),digit0p,(Color) digit0p.getFill(),availableColor);
                colorBit0p.setAutoReverse(true);
                colorBit0p.setCycleCount(2);

                Text digit1p =(Text) pID.getChildren().get(1);
                FillTransition colorBit1p = new FillTransition(Duration.millis(1000),digit1p,(Color) digit1p.getFill(),availableColor);
                colorBit1p.setAutoReverse(true);
                colorBit1p.setCycleCount(2);

                Text digit2p =(Text) pID.getChildren().get(2);
                FillTransition colorBit2p = new FillTransition(Duration.millis(1000),digit2p,(Color) digit2p.getFill(),availableColor);
                colorBit2p.setAutoReverse(true);
                colorBit2p.setCycleCount(2);



                Text digit0m =(Text) mID.getChildren().get(0);
                FillTransition colorBit0m = new FillTransition(Duration.millis(1000),digit0m,(Color) digit0m.getFill(),availableColor);
                colorBit0m.setAutoReverse(true);
                colorBit0m.setCycleCount(2);

                Text digit1m =(Text) mID.getChildren().get(1);
                FillTransition colorBit1m = new FillTransition(Duration.millis(1000),digit1m,(Color) digit1m.getFill(),availableColor);
                colorBit1m.setAutoReverse(true);
                colorBit1m.setCycleCount(2);

                Text digit2m =(Text) mID.getChildren().get(2);
                FillTransition colorBit2m = new FillTransition(Duration.millis(1000),digit2m,(Color) digit2m.getFill(),availableColor);
                colorBit2m.setAutoReverse(true);
                colorBit2m.setCycleCount(2);



                // The IDs glide back to translation 0,0, their layout position, over 2 s while the
                // memory blinks.
                TranslateTransition returnProcessorID = new TranslateTransition(Duration.millis(2000),pID);
                returnProcessorID.setToX(0);
                returnProcessorID.setToY(0);

                TranslateTransition returnMemoryID = new TranslateTransition(Duration.millis(2000),mID);
                returnMemoryID.setToX(0);
                returnMemoryID.setToY(0);




                // parallel0 takes 1000 ms. parallel1, parallel2 and parallel3 each take 2000 ms,
                // because the digit flashes outlast the 1000 ms box fill, and each middle line
                // adds 500 ms. parallel4 lasts 5000 ms for the blink, so the total is
                // 1000+2000+500+2000+500+2000+5000 = 13000 ms.
                ParallelTransition parallel0 = new ParallelTransition();
                parallel0.getChildren().addAll(moveProcessorID,moveMemoryID,lineToStage1T);

                ParallelTransition parallel1 = new ParallelTransition();
                parallel1.getChildren().addAll(boxStage1T,colorBit0p,colorBit0m);

                ParallelTransition parallel2 = new ParallelTransition();
                parallel2.getChildren().addAll(boxStage2T,colorBit1p,colorBit1m);

                ParallelTransition parallel3 = new ParallelTransition();
                parallel3.getChildren().addAll(boxStage3T,colorBit2p,colorBit2m);


                ParallelTransition parallel4 = new ParallelTransition();
                parallel4.getChildren().addAll(lineToMemoryT,fadeMemoryT,returnMemoryID,returnProcessorID);




               // lineToStage2T and lineToStage3T sit between the parallel groups, so each box
               // lights only after the line into it has finished.
               newAnimation.getChildren().addAll(parallel0,parallel1,lineToStage2T,parallel2,lineToStage3T,parallel3,parallel4);

                // The single sequence is stored so the shared code after this branch wraps and
                // plays it.
                animations.add(newAnimation);   
            }
            
            
            else{
        

                //Generate an animation for each p/M pair
                for(int i=0;i<pairs.size();i++){

                    // Pair i uses availableColors[i], the colour its processor and memory were
                    // painted when selected, because that colour was picked when pairs.size() was
                    // i.
                    availableColor = availableColors[i];


                    Pair<Integer,Integer> pm = pairs.get(i);
                    int processor = pm.getKey();
                    int memory = pm.getValue();

                    // Each pair's sequence grows one hop at a time and ends at the first busy box
                    // it meets.
                    SequentialTransition newAnimation = new SequentialTransition();
                    errorMessage3.setVisible(false);

                    //Calculate Binary Address Necessary to go to Memory
                    ArrayList<Integer> bitsFromMemoryAddress = getBitsFromAddress(memory);
                    getBitsFromAddress(processor);

                    //p
                    String processorID = getStringIDFromProcessor(processor);
                    Network.Processor p = network.processors.get(processorID);
                    String lineToStage1ID = p.line;
                    Line lineToStage1 = network.connections.get(lineToStage1ID).line;

                    //Box Stage 1
                    String boxStage1ID = network.connections.get(lineToStage1ID).outElement;
                    Rectangle boxStage1 = network.stage1.get(boxStage1ID).rectangle;
                    
                   


                    //Transitions from Processor to Stage1
                    StrokeTransition lineToStage1T = new StrokeTransition();
                    lineToStage1T.setDuration(Duration.millis(500));
                    lineToStage1T.setShape(lineToStage1);
                    lineToStage1T.setFromValue((Color) lineToStage1.getFill());
                    lineToStage1T.setToValue(availableColor);
                    
                    // The line into stage 1 is always animated, even when the box turns out to be
                    // busy.
                    newAnimation.getChildren().add(lineToStage1T);

                   
                    //If the Box is busy - Stop Animation
                    boolean boxStage1Busy = network.stage1.get(boxStage1ID).busy;
                    // Busy is checked while building, in list order, so the earlier pair claims
                    // the box even though all sequences later play at the same time. For pairs
                    // (p0,m0) and then (p4,m1), both reach box1A, so the second route stops at
                    // stage 1.
                    if(boxStage1Busy){
                        // A blocked box blinks for 5 s while its fill turns red over 2 s. The
                        // sequence gets no further steps, so this pair never reaches its memory.
                        FadeTransition boxStage1Bloquedf = new FadeTransition(Duration.millis(500),boxStage1);
                        boxStage1Bloquedf.setFromValue(1.0);
                        boxStage1Bloquedf.setToValue(0.3);
                        boxStage1Bloquedf.setCycleCount(10);
                        boxStage1Bloquedf.setAutoReverse(true);
                        
                        FillTransition boxStage1f = new FillTransition();
                        boxStage1f.setDuration(Duration.millis(2000));
                        boxStage1f.setShape(boxStage1);
                        boxStage1f.setFromValue((Color) boxStage1.getFill());
                        boxStage1f.setToValue(Color.RED);
                        
                        ParallelTransition boxStage1Bloqued = new ParallelTransition(boxStage1Bloquedf,boxStage1f);

                        newAnimation.getChildren().add(boxStage1Bloqued);
                    }
                    //Continue
                    else{
                        //Box wont be free anymore
                        network.stage1.get(boxStage1ID).busy = true;

                        //Calculate line to follow to the next box
                        int bit1 = bitsFromMemoryAddress.get(0);
                        // The box was marked busy just above, so any later pair routed through it
                        // is blocked. The first address bit then picks the out-line exactly as in
                        // the single-pair path.
                        String lineToStage2ID;
                        Line lineToStage2;
                        if(bit1 == 0){
                            lineToStage2ID = network.stage1.get(boxStage1ID).outLine1;
                            lineToStage2 = network.connections.get(lineToStage2ID).line;
                        }
                        else{
                           lineToStage2ID = network.stage1.get(boxStage1ID).outLine2;
                           lineToStage2 = network.connections.get(lineToStage2ID).line;
                        }

                        //Transitions between Stage 1 and Stage 2
                        FillTransition boxStage1T = new FillTransition();
                        boxStage1T.setDuration(Duration.millis(1000));
                        boxStage1T.setShape(boxStage1);
                        boxStage1T.setFromValue((Color) boxStage1.getFill());
                        boxStage1T.setToValue(availableColor);

                        StrokeTransition lineToStage2T = new StrokeTransition();
                        lineToStage2T.setDuration(Duration.millis(500));
                        lineToStage2T.setShape(lineToStage2);
                        lineToStage2T.setFromValue((Color) lineToStage2.getFill());
                        lineToStage2T.setToValue(availableColor);

                        
                        
                        // The box fill runs before the next line, so the box lights before the
                        // route leaves it.
                        newAnimation.getChildren().addAll(boxStage1T,lineToStage2T);



                        //Box Stage 2
                        String boxStage2ID = network.connections.get(lineToStage2ID).outElement;
                        Rectangle boxStage2 = network.stage2.get(boxStage2ID).rectangle;
                        
                       


                         //If the Box is busy - Stop Animation
                        boolean boxStage2Busy = network.stage2.get(boxStage2ID).busy;
                        // A stage-2 box used by an earlier pair blocks this one too. For example,
                        // p0 to m0 and p2 to m1 both pass box2A (through _1A_2A and _1C_2A), so
                        // the second route stops at stage 2.
                        if(boxStage2Busy){
                            FadeTransition boxStage2Bloquedf = new FadeTransition(Duration.millis(500),boxStage2);
                            boxStage2Bloquedf.setFromValue(1.0);
                            boxStage2Bloquedf.setToValue(0.3);
                            boxStage2Bloquedf.setCycleCount(10);
                            boxStage2Bloquedf.setAutoReverse(true);
                            
                            FillTransition boxStage2f = new FillTransition();
                            boxStage2f.setDuration(Duration.millis(2000));
                            boxStage2f.setShape(boxStage2);
                            boxStage2f.setFromValue((Color) boxStage2.getFill());
                            boxStage2f.setToValue(Color.RED);
                            
                            ParallelTransition boxStage2Bloqued = new ParallelTransition(boxStage2Bloquedf,boxStage2f);

                            newAnimation.getChildren().add(boxStage2Bloqued);
                        }
                         //Continue
                        else{
                            //Box wont be free anymore
                            network.stage2.get(boxStage2ID).busy = true;

                            //Calculate line to follow to the next box
                            int bit2 = bitsFromMemoryAddress.get(1);
                            // The middle address bit selects the stage-2 out-line: 0 for outLine1
                            // and 1 for outLine2.
                            String lineToStage3ID;
                            Line lineToStage3;
                            if(bit2 == 0){
                                lineToStage3ID = network.stage2.get(boxStage2ID).outLine1;
                                lineToStage3 = network.connections.get(lineToStage3ID).line;
                            }
                            else{
                               lineToStage3ID = network.stage2.get(boxStage2ID).outLine2;
                               lineToStage3 = network.connections.get(lineToStage3ID).line;
                            }

                         //Transitions between Stage 2 and Stage 3
                            FillTransition boxStage2T = new FillTransition();
                            boxStage2T.setDuration(Duration.millis(1000));
                            boxStage2T.setShape(boxStage2);
                            boxStage2T.setFromValue((Color) boxStage2.getFill());
                            boxStage2T.setToValue(availableColor);

                            StrokeTransition lineToStage3T = new StrokeTransition();
                            lineToStage3T.setDuration(Duration.millis(500));
                            lineToStage3T.setShape(lineToStage3);
                            lineToStage3T.setFromValue((Color) lineToStage3.getFill());
                            lineToStage3T.setToValue(availableColor);


                            newAnimation.getChildren().addAll(boxStage2T,lineToStage3T);





                            //Box Stage 3
                            String boxStage3ID = network.connections.get(lineToStage3ID).outElement;
                            Rectangle boxStage3 = network.stage3.get(boxStage3ID).rectangle;





                             //If the Box is busy - Stop Animation
                            boolean boxStage3Busy = network.stage3.get(boxStage3ID).busy;
                            // Stage-3 blocking means a route that passed two free boxes can still
                            // stop one box short of its memory.
                            if(boxStage3Busy){
                                FadeTransition boxStage3Bloquedf = new FadeTransition(Duration.millis(500),boxStage3);
                                boxStage3Bloquedf.setFromValue(1.0);
                                boxStage3Bloquedf.setToValue(0.3);
                                boxStage3Bloquedf.setCycleCount(10);
                                boxStage3Bloquedf.setAutoReverse(true);
                                
                                FillTransition boxStage3f = new FillTransition();
                                boxStage3f.setDuration(Duration.millis(2000));
                                boxStage3f.setShape(boxStage3);
                                boxStage3f.setFromValue((Color) boxStage3.getFill());
                                boxStage3f.setToValue(Color.RED);
                                
                                ParallelTransition boxStage3Bloqued = new ParallelTransition(boxStage3Bloquedf,boxStage3f);
                                
                                newAnimation.getChildren().add(boxStage3Bloqued);
                            }
                             //Continue
                            else{
                                //Box wont be free anymore
                                network.stage3.get(boxStage3ID).busy = true;

                                //Calculate line to follow to Memory
                                int bit3 = bitsFromMemoryAddress.get(2);
                                // The least significant bit picks between this box's two memories,
                                // even on 0 and odd on 1.
                                String lineToMemoryID;
                                Line lineToMemory;
                                if(bit3 == 0){
                                    lineToMemoryID = network.stage3.get(boxStage3ID).outLine1;
                                    lineToMemory = network.connections.get(lineToMemoryID).line;
                                }
                                else{
                                   lineToMemoryID = network.stage3.get(boxStage3ID).outLine2;
                                   lineToMemory = network.connections.get(lineToMemoryID).line;
                                }


                                //Create Animations for each transition


                                //Transitions from box3 to Memory
                                FillTransition boxStage3T = new FillTransition();
                                boxStage3T.setDuration(Duration.millis(1000));
                                boxStage3T.setShape(boxStage3);
                                boxStage3T.setFromValue((Color) boxStage3.getFill());
                                boxStage3T.setToValue(availableColor);



                                StrokeTransition lineToMemoryT = new StrokeTransition();
                                lineToMemoryT.setDuration(Duration.millis(500));
                                lineToMemoryT.setShape(lineToMemory);
                                lineToMemoryT.setFromValue((Color)lineToMemory.getFill());
                                lineToMemoryT.setToValue(availableColor);
            
                                // The memory blink runs after the last line, so a route that is
                                // never blocked takes 500+1000+500+1000+500+1000+500+5000 = 10000
                                // ms.
                                String memoryID = network.connections.get(lineToMemoryID).outElement;
                                Rectangle memoryRectangle = network.memories.get(memoryID).rectangle;
                                FadeTransition fadeMemoryT = new FadeTransition(Duration.millis(500),memoryRectangle);
                                fadeMemoryT.setFromValue(1.0);
                                fadeMemoryT.setToValue(0.3);
                                fadeMemoryT.setCycleCount(10);
                                fadeMemoryT.setAutoReverse(true);
            
                                newAnimation.getChildren().addAll(boxStage3T,lineToMemoryT,fadeMemoryT);
                            }
                        }
                    }

                    // Blocked or not, each pair contributes exactly one sequence.
                    animations.add(newAnimation);   
                }

            }
            // A new ParallelTransition starts every sequence at the same instant and runs until
            // the longest one ends. It is kept in the field so resetAnimation can stop it.
            finalAnimation = new ParallelTransition();
            for(int i=0;i<animations.size();i++)
                finalAnimation.getChildren().add(animations.get(i));
            finalAnimation.play();
        }
        

    } 
   
   
   
   
   
    
    //Auxiliar Methods
    private ArrayList<Integer> getBitsFromAddress(int memory) {
        
        // Returns the index as three bits, most significant first, so get(0) drives stage 1 and
        // get(2) drives stage 3; for example, 5 gives [1,0,1]. A value outside 0–7 prints an error
        // and returns an empty list, and the routing's get(0) on that list throws
        // IndexOutOfBoundsException.
        ArrayList<Integer> bitsFromAddress = new ArrayList<>();
        
        switch(memory){
            case 0:
                bitsFromAddress.add(0);
                bitsFromAddress.add(0);
                bitsFromAddress.add(0);
                break;
            case 1:
                bitsFromAddress.add(0);
                bitsFromAddress.add(0);
                bitsFromAddress.add(1);
                break;
            case 2:
                bitsFromAddress.add(0);
                bitsFromAddress.add(1);
                bitsFromAddress.add(0);
                break;
            case 3:
                bitsFromAddress.add(0);
                bitsFromAddress.add(1);
                bitsFromAddress.add(1);
                break;
            case 4:
                bitsFromAddress.add(1);
                bitsFromAddress.add(0);
                bitsFromAddress.add(0);
                break;
            case 5:
                bitsFromAddress.add(1);
                bitsFromAddress.add(0);
                bitsFromAddress.add(1);
                break;
            case 6:
                bitsFromAddress.add(1);
                bitsFromAddress.add(1);
                bitsFromAddress.add(0);
                break;   
            case 7:
                bitsFromAddress.add(1);
                bitsFromAddress.add(1);
                bitsFromAddress.add(1);
                break;
            default:
                System.out.println("ERROR: Invalid Memory Choosed");
                break;
        }
           
        return bitsFromAddress;
    }
    
    /**
     * Builds the Network.processors key for an index, so 3 gives "p3". The range is not checked,
     * and 9 would yield "p9", which has no entry.
     */
    private String getStringIDFromProcessor(int processor) {
        return "p"+processor;
    }

    private Group getProcessorGroup(int processorID) {
        // Maps a processor index to its ID group. Any index outside 0–7 prints a message and
        // returns null.
        Group group = null;
        
        switch(processorID){
            case 0:
                 group =this.p0ID;
                break;
            case 1:
                 group =this.p1ID;
                break;
            case 2:
                 group =this.p2ID;
                break;
            case 3:
                 group =this.p3ID;
                break;
            case 4:
                 group =this.p4ID;
                break;
            case 5:
                 group =this.p5ID;
                break;
            case 6:
                 group =this.p6ID;
                break;
            case 7:
                 group =this.p7ID;
                break;
            default:
                System.out.println("ERROR: Invalid Memory Choosed");
                break;
        }
        return group;
    }

    private Group getMemoryGroup(int memoryID) {
        // Memory counterpart of getProcessorGroup, which also returns null for any index outside
        // 0–7.
        Group group = null;
        
        switch(memoryID){
            case 0:
                 group =this.m0ID;
                break;
            case 1:
                 group =this.m1ID;
                break;
            case 2:
                 group =this.m2ID;
                break;
            case 3:
                 group =this.m3ID;
                break;
            case 4:
                 group =this.m4ID;
                break;
            case 5:
                 group =this.m5ID;
                break;
            case 6:
                 group =this.m6ID;
                break;
            case 7:
                 group =this.m7ID;
                break;
            default:
                System.out.println("ERROR: Invalid Memory Choosed");
                break;
        }
        return group;
    }

    
   
    
}
