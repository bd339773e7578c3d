/*
 * Drives an interactive JavaFX view of a network of eight processors, eight memories and three
 * stages of switch boxes. The user pairs processors with memories by clicking, and the run button
 * then animates each request's path. Click handlers move per-node states through pStates and
 * mStates, record pairs in selection order and give each pair one palette colour.
 * handleButtonAction walks the Network tables for each pair, letting the three bits of the memory
 * index pick a box output at each stage, and builds one SequentialTransition per pair; these then
 * play together inside finalAnimation. With two or more pairs, boxes are claimed in pair order, so
 * a later path reaching a claimed box stops there and flashes red; after a run, selection clicks
 * and the run button are refused until resetAnimation reloads the view.
 */
package valtazo;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.ResourceBundle;

import javafx.animation.Animation;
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

public class NetworkPortugueseController implements Initializable {
    
    @FXML
    private Pane BackgroundPanel;
    
    /**
     * The eight processor rectangles p0 to p7; a rectangle's index is the number stored as a
     * pair's key, and its fill shows hover (cyan), selection and pairing colours.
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
     * The eight memory rectangles m0 to m7; a rectangle's index is stored as a pair's value and,
     * read as three bits, sets the route through the three stages.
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
     * Switch boxes are named by stage number then letter, four per stage, and the Network tables
     * tie each one to two input lines and two output lines.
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
     * Each line field is named _from_to after the two elements it joins, and the same text is its
     * key in network.connections and in the Box and Processor entries, so renaming a field means
     * renaming those key strings too.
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
     * errorMessage1 shows when a free memory is clicked with no processor pending, errorMessage2
     * when a free processor is clicked while another is pending, errorMessage3 when the run button
     * finds no pairs or a pending processor, and errorMessage4 when a selection click or the run
     * button arrives while animationON is set.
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
     * Groups holding each node's printed ID; the single-pair animation moves a group by
     * translation and casts its first three children to Text to flash them, so each group needs at
     * least three Text children at the front.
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
    
    
    
    
    
    /**
     * Set when the run button starts building animations and cleared only by resetAnimation; while
     * it is set, every selection click and the run button show errorMessage4 instead of acting.
     */
    private boolean animationON;
    /**
     * Colour given to the next selected processor and its memory; after a pair is made it advances
     * to availableColors[pairs.size()], so pair i is drawn in availableColors[i].
     */
    private Color availableColor;
    /**
     * Eight-entry palette, one colour per possible pair; eight is also the most pairs there can
     * be, since pairing moves a processor and a memory to state 2 and only state-0 nodes can be
     * picked.
     */
    private Color[] availableColors;
    /**
     * Completed (processor index, memory index) pairs in the order they were made; that order
     * decides which path claims a shared switch box first in the multi-pair run.
     */
    private ArrayList<Pair<Integer, Integer>> pairs;
    /**
     * One SequentialTransition per pair, filled by handleButtonAction and merged into
     * finalAnimation; resetAnimation clears it.
     */
    private ArrayList<SequentialTransition> animations;
    /**
     * Parallel wrapper that plays every per-pair sequence at once; it is null until the first run,
     * which is why resetAnimation checks it before calling stop.
     */
    private ParallelTransition finalAnimation=null;
    
    
    
    
    
    /* Network Controller */
    private Network network;
  
  
   /* Colours to change while mouse choices */
    private Paint p0Color;
    private Paint p1Color;
    private Paint p2Color;
    private Paint p3Color;
    private Paint p4Color;
    private Paint p5Color;
    private Paint p6Color;
    private Paint p7Color;
    
    /**
     * Fills read from the memory rectangles in initialize, like the processor copies above;
     * mouse-out and deselection restore them, so a colour set in the FXML survives hovering.
     */
    private Paint m0Color;
    private Paint m1Color;
    private Paint m2Color;
    private Paint m3Color;
    private Paint m4Color;
    private Paint m5Color;
    private Paint m6Color;
    private Paint m7Color;
    
    
    /* Choices */
    private int pChoosed = -1;
    /**
     * Index of the memory being paired; memory handlers set it and put it back to -1 before
     * returning, so between events it is -1, as pChoosed is when no processor is pending.
     */
    private int mChoosed = -1;
    
    
   
    /* 0-Not Choosed; 1-Only Choosed; 2-Choosed and Paired */
    private int[] pStates;
    /**
     * Memory entries go from 0 straight to 2 within one click: the handler writes 1 and then 2
     * before returning, so the value 1 is not seen for memories between events.
     */
    private int[] mStates;
    
    
    
    
    /**
     * Wiring of the network as string-keyed tables; routing walks it by following a processor's
     * line, each line's outElement, and a box's outLine1 or outLine2, and the only state it
     * changes is each Box's busy flag.
     */
    private class Network{
        
        /**
         * Keys match the field names, such as "p3" or "box2C"; getStringIDFromProcessor builds the
         * processor keys, and a Connection's outElement names a key in stage1, stage2, stage3 or
         * memories.
         */
        public HashMap<String, Processor> processors;
        public HashMap<String, Connection> connections;
        public HashMap<String, Box> stage1;
        public HashMap<String, Box> stage2;
        public HashMap<String, Box> stage3;
        public HashMap<String, Memory> memories;
        
        
        /**
         * Default colours read from the FXML when the Network is built; the casts require plain
         * Color paints on p0, _p0_1A, box1A and m0, otherwise a ClassCastException is thrown
         * during initialize.
         */
        public Color processorColor;
        public Color lineColor;
        public Color boxColor;
        public Color memoryColor;
        
        /**
         * A processor node: its rectangle and the key of its single line into the first stage.
         */
        public class Processor{
            Rectangle rectangle;
            String line;
            
            public Processor(Rectangle rectangle, String line){
                this.rectangle = rectangle;
                this.line = line;
            }
        }
        
        /**
         * A memory node: its rectangle and the key of the single third-stage line that reaches it.
         */
        public class Memory{
            Rectangle rectangle;
            String line;
            
            
            public Memory(Rectangle rectangle, String line){
                this.rectangle = rectangle;
                this.line = line;
            }
        }
        
        /**
         * A two-in, two-out switch: routing takes outLine1 when the current address bit is 0 and
         * outLine2 when it is 1.
         */
        public class Box{
            Rectangle rectangle;
            String inLine1;
            String inLine2;
            String outLine1;
            String outLine2;
            /**
             * Set when a multi-pair path passes through this box, so a later path in the same run
             * that reaches it is drawn as blocked; the constructor starts it false and nothing in
             * this controller sets it back.
             */
            boolean busy;
        
            public Box(Rectangle rectangle, String inLine1, String inLine2, String outLine1, String outLine2){
                this.rectangle = rectangle;
                this.inLine1 = inLine1;
                this.inLine2 = inLine2;
                this.outLine1 = outLine1;
                this.outLine2 = outLine2;
                busy = false;
            }
        }
        
        /**
         * A drawn line with the keys of the elements at its two ends; routing reads outElement to
         * find the next box or memory.
         */
        public class Connection{
            Line line;
            String inElement;
            String outElement;
            
            public Connection(Line line, String inElement, String outElement){
                this.line = line;
                this.inElement = inElement;
                this.outElement = outElement;
            }
        }
        
        
        /**
         * Built from initialize, after FXML injection, because every Rectangle and Line stored
         * here is read from the injected fields at construction time; built any earlier, the
         * tables would hold nulls.
         */
        public Network(){
            /* Add Processors to the network and its line  */
            this.processors = new HashMap<>(); //Initialize HashMap
            // Processors i and i+4 share a first-stage box (p0 and p4 on box1A, p1 and p5 on
            // box1B, and so on), so two such processors in one run compete for the same box.
            processors.put("p0", new Processor(p0, "_p0_1A"));
            processors.put("p1", new Processor(p1, "_p1_1B"));
            processors.put("p2", new Processor(p2, "_p2_1C"));
            processors.put("p3", new Processor(p3, "_p3_1D"));
            processors.put("p4", new Processor(p4, "_p4_1A"));
            processors.put("p5", new Processor(p5, "_p5_1B"));
            processors.put("p6", new Processor(p6, "_p6_1C"));
            processors.put("p7", new Processor(p7, "_p7_1D"));
            
            /* Add Memories to the network and its line */
            this.memories = new HashMap<>();
            // Each third-stage box feeds two consecutive memories, box3A to m0 and m1 up to box3D
            // to m6 and m7, so the last address bit chooses between the even and the odd memory.
            this.memories.put("m0", new Memory(m0, "_3A_m0"));
            this.memories.put("m1", new Memory(m1, "_3A_m1"));
            this.memories.put("m2", new Memory(m2, "_3B_m2"));
            this.memories.put("m3", new Memory(m3, "_3B_m3"));
            this.memories.put("m4", new Memory(m4, "_3C_m4"));
            this.memories.put("m5", new Memory(m5, "_3C_m5"));
            this.memories.put("m6", new Memory(m6, "_3D_m6"));
            this.memories.put("m7", new Memory(m7, "_3D_m7"));
            
            /* Add 1st Stage Boxes to the network and its lines */
            this.stage1 = new HashMap<>();
            // outLine1 of box1A and box1C leads to box2A and outLine1 of box1B and box1D leads to
            // box2C, while outLine2 leads to box2B or box2D; a first bit of 0 therefore lands in
            // 2A or 2C, whose outputs reach m0 to m3, and 1 lands in 2B or 2D, reaching m4 to m7.
            this.stage1.put("box1A", new Box(box1A, "_p0_1A", "_p4_1A", "_1A_2A", "_1A_2B"));
            this.stage1.put("box1B", new Box(box1B, "_p1_1B", "_p5_1B", "_1B_2C", "_1B_2D"));
            this.stage1.put("box1C", new Box(box1C, "_p2_1C", "_p6_1C", "_1C_2A", "_1C_2B"));
            this.stage1.put("box1D", new Box(box1D, "_p3_1D", "_p7_1D", "_1D_2C", "_1D_2D"));
            
            /* Add 2nd Stage Boxes to the network and its lines */
            this.stage2 = new HashMap<>();
            // In the second stage outLine1 leads to box3A (from 2A and 2C) or box3C (from 2B and
            // 2D) and outLine2 to box3B or box3D, so the second bit picks the first or second pair
            // of memories within the half chosen by the first bit.
            this.stage2.put("box2A", new Box(box2A, "_1A_2A", "_1C_2A", "_2A_3A", "_2A_3B"));
            this.stage2.put("box2B", new Box(box2B, "_1A_2B", "_1C_2B", "_2B_3C", "_2B_3D"));
            this.stage2.put("box2C", new Box(box2C, "_1B_2C", "_1D_2C", "_2C_3A", "_2C_3B"));
            this.stage2.put("box2D", new Box(box2D, "_1B_2D", "_1D_2D", "_2D_3C", "_2D_3D"));
            
            /* Add 3rd Stage Boxes to the network and its lines */
            this.stage3 = new HashMap<>();
            // Worked route for p5 to m6 (bits 1, 1, 0): _p5_1B reaches box1B, bit 1 takes outLine2
            // _1B_2D to box2D, bit 1 takes outLine2 _2D_3D to box3D, and bit 0 takes outLine1
            // _3D_m6; these tables send every processor to the memory whose index the bits spell.
            this.stage3.put("box3A", new Box(box3A, "_2A_3A", "_2C_3A", "_3A_m0", "_3A_m1"));
            this.stage3.put("box3B", new Box(box3B, "_2A_3B", "_2C_3B", "_3B_m2", "_3B_m3"));
            this.stage3.put("box3C", new Box(box3C, "_2B_3C", "_2D_3C", "_3C_m4", "_3C_m5"));
            this.stage3.put("box3D", new Box(box3D, "_2B_3D", "_2D_3D", "_3D_m6", "_3D_m7"));
            
            
            /* Add Connection to the network */
            this.connections = new HashMap<>();
            /* Processors to 1st Stage */
            this.connections.put("_p0_1A", new Connection(_p0_1A, "p0", "box1A"));
            this.connections.put("_p1_1B", new Connection(_p1_1B, "p1", "box1B"));
            this.connections.put("_p2_1C", new Connection(_p2_1C, "p2", "box1C"));
            this.connections.put("_p3_1D", new Connection(_p3_1D, "p3", "box1D"));
            this.connections.put("_p4_1A", new Connection(_p4_1A, "p4", "box1A"));
            this.connections.put("_p5_1B", new Connection(_p5_1B, "p5", "box1B"));
            this.connections.put("_p6_1C", new Connection(_p6_1C, "p6", "box1C"));
            this.connections.put("_p7_1D", new Connection(_p7_1D, "p7", "box1D"));
            /* 1st Stage to 2nd Stage */
            this.connections.put("_1A_2A", new Connection(_1A_2A, "box1A", "box2A"));
            this.connections.put("_1A_2B", new Connection(_1A_2B, "box1A", "box2B"));
            this.connections.put("_1B_2C", new Connection(_1B_2C, "box1B", "box2C"));
            this.connections.put("_1B_2D", new Connection(_1B_2D, "box1B", "box2D"));
            this.connections.put("_1C_2A", new Connection(_1C_2A, "box1C", "box2A"));
            this.connections.put("_1C_2B", new Connection(_1C_2B, "box1C", "box2B"));
            this.connections.put("_1D_2C", new Connection(_1D_2C, "box1D", "box2C"));
            this.connections.put("_1D_2D", new Connection(_1D_2D, "box1D", "box2D"));
            /* 2nd Stage to 3rd Stage */
            this.connections.put("_2A_3A", new Connection(_2A_3A, "box2A", "box3A"));
            this.connections.put("_2A_3B", new Connection(_2A_3B, "box2A", "box3B"));
            this.connections.put("_2B_3C", new Connection(_2B_3C, "box2B", "box3C"));
            this.connections.put("_2B_3D", new Connection(_2B_3D, "box2B", "box3D"));
            this.connections.put("_2C_3A", new Connection(_2C_3A, "box2C", "box3A"));
            this.connections.put("_2C_3B", new Connection(_2C_3B, "box2C", "box3B"));
            this.connections.put("_2D_3C", new Connection(_2D_3C, "box2D", "box3C"));
            this.connections.put("_2D_3D", new Connection(_2D_3D, "box2D", "box3D"));
            /* 3rd Stage to Memories */
            this.connections.put("_3A_m0", new Connection(_3A_m0, "box3A", "m0"));
            this.connections.put("_3A_m1", new Connection(_3A_m1, "box3A", "m1"));
            this.connections.put("_3B_m2", new Connection(_3B_m2, "box3B", "m2"));
            this.connections.put("_3B_m3", new Connection(_3B_m3, "box3B", "m3"));
            this.connections.put("_3C_m4", new Connection(_3C_m4, "box3C", "m4"));
            this.connections.put("_3C_m5", new Connection(_3C_m5, "box3C", "m5"));
            this.connections.put("_3D_m6", new Connection(_3D_m6, "box3D", "m6"));
            this.connections.put("_3D_m7", new Connection(_3D_m7, "box3D", "m7"));
            
            
            
            /* Initialize  colours */
            this.processorColor = (Color) p0.getFill();
            this.lineColor = (Color) _p0_1A.getStroke();
            this.boxColor = (Color) box1A.getFill();
            this.memoryColor = (Color) m0.getFill();
        }
    }
    
   
    

    /**
     * Initializes the controller class.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        /**
         * Get initial Colours into Variables
         */
        
        /* Controller */
        network = new Network();
        
        
        // Default fills are copied before any interaction so mouse-out and deselection can put
        // them back; the hover and click handlers rely on these being set.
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
        
        // Palette index follows pair order: the first pair uses LIMEGREEN, the second PERU and the
        // eighth DARKORCHID.
        availableColors = new Color[8];
        availableColors[0] = Color.LIMEGREEN;
        availableColors[1] = Color.PERU;
        availableColors[2] = Color.YELLOW;
        availableColors[3] = Color.DEEPPINK;
        availableColors[4] = Color.ORANGE;
        availableColors[5] = Color.DARKSEAGREEN;
        availableColors[6] = Color.DEEPSKYBLUE;
        availableColors[7] = Color.DARKORCHID;
        // The first selection uses the first palette colour; the memory handlers move it on after
        // each pair.
        availableColor = availableColors[0]; 
        
        animations = new ArrayList<>();
        // All sixteen nodes start in state 0, free to be hovered and picked.
        pStates = new int[] {0,0,0,0,0,0,0,0};
        mStates = new int[] {0,0,0,0,0,0,0,0};
        pairs = new ArrayList<>();
        
        // No animation has been built yet, so selection clicks and the run button are accepted.
        animationON = false;

    }
    
    
    /**
     * Replaces this window's scene with the main menu loaded from the classpath; the Stage is
     * found through the window of the node that fired the event.
     */
    @FXML
    private void returnMenu(ActionEvent event) throws Exception {
       // If the resource is not on the classpath getResource returns null and the load fails; the
       // exception leaves this handler through its throws clause.
       Parent root = FXMLLoader.load(getClass().getResource("/mainmenu/FXMLMainMenuPortuguese.fxml"));
                    
        Scene scene = new Scene(root);
        Stage stage = (Stage)((Node) event.getSource()).getScene().getWindow();

        stage.setScene(scene);
        stage.show();
    }
    
    
    /**
     * The hover highlight applies only to a free processor (state 0); a selected or paired
     * processor keeps its colour.
     */
    @FXML
    protected void p0MouseIn() {
        if(pStates[0]==0)
            p0.setFill(Color.CYAN);
    }
    
    /**
     * Restores the saved default rather than a fixed colour, and again only in state 0, so moving
     * off a selected processor does not erase its pair colour.
     */
    @FXML
    protected void p0MouseOut() {
        if(pStates[0]==0)
            p0.setFill(p0Color); 
    }
    
    /**
     * Index 1 of pStates belongs to p1; each hover handler must read the entry matching its own
     * rectangle, or hovering one node would depend on another node's state.
     */
    @FXML
    protected void p1MouseIn() {
        if(pStates[1]==0)
            p1.setFill(Color.CYAN);
    }
    
    @FXML
    protected void p1MouseOut() {
        if(pStates[1]==0)
            p1.setFill(p1Color); 
    }
    
    @FXML
    protected void p2MouseIn() {
        if(pStates[2]==0)
            p2.setFill(Color.CYAN);
    }
    
    @FXML
    protected void p2MouseOut() {
        if(pStates[2]==0)
            p2.setFill(p2Color); 
    }
    
    
    @FXML
    protected void p3MouseIn() {
        if(pStates[3]==0)
            p3.setFill(Color.CYAN);
    }
    
    @FXML
    protected void p3MouseOut() {
        if(pStates[3]==0)
            p3.setFill(p3Color); 
    }
    
    
    @FXML
    protected void p4MouseIn() {
        if(pStates[4]==0)
            p4.setFill(Color.CYAN);
    }
    
    @FXML
    protected void p4MouseOut() {
        if(pStates[4]==0)
            p4.setFill(p4Color); 
    }
    
    
    @FXML
    protected void p5MouseIn() {
        if(pStates[5]==0)
            p5.setFill(Color.CYAN);
    }
    
    @FXML
    protected void p5MouseOut() {
        if(pStates[5]==0)
            p5.setFill(p5Color); 
    }
    
    
    @FXML
    protected void p6MouseIn() {
        if(pStates[6]==0)
            p6.setFill(Color.CYAN);
    }
    
    @FXML
    protected void p6MouseOut() {
        if(pStates[6]==0)
            p6.setFill(p6Color); 
    }
    
    
    @FXML
    protected void p7MouseIn() {
        if(pStates[7]==0)
            p7.setFill(Color.CYAN);
    }
    
    @FXML
    protected void p7MouseOut() {
        if(pStates[7]==0)
            p7.setFill(p7Color); 
    }
    
    /**
     * Memory hover follows the processor rule using mStates, so paired memories keep their pair
     * colour when hovered.
     */
    @FXML
    protected void m0MouseIn() {
        if(mStates[0]==0)
            m0.setFill(Color.CYAN);
    }
    
    /**
     * Mouse-out restores m0Color saved in initialize, and only while m0 is free.
     */
    @FXML
    protected void m0MouseOut() {
        if(mStates[0]==0)
            m0.setFill(m0Color); 
    }
    
    @FXML
    protected void m1MouseIn() {
        if(mStates[1]==0)
            m1.setFill(Color.CYAN);
    }
    
    @FXML
    protected void m1MouseOut() {
        if(mStates[1]==0)
            m1.setFill(m1Color); 
    }
    
    @FXML
    protected void m2MouseIn() {
        if(mStates[2]==0)
            m2.setFill(Color.CYAN);
    }
    
    @FXML
    protected void m2MouseOut() {
        if(mStates[2]==0)
            m2.setFill(m2Color); 
    }
    
    
    @FXML
    protected void m3MouseIn() {
        if(mStates[3]==0)
            m3.setFill(Color.CYAN);
    }
    
    @FXML
    protected void m3MouseOut() {
        if(mStates[3]==0)
            m3.setFill(m3Color); 
    }
    
    
    @FXML
    protected void m4MouseIn() {
        if(mStates[4]==0)
            m4.setFill(Color.CYAN);
    }
    
    @FXML
    protected void m4MouseOut() {
        if(mStates[4]==0)
            m4.setFill(m4Color); 
    }
    
    
    @FXML
    protected void m5MouseIn() {
        if(mStates[5]==0)
            m5.setFill(Color.CYAN);
    }
    
    @FXML
    protected void m5MouseOut() {
        if(mStates[5]==0)
            m5.setFill(m5Color); 
    }
    
    
    @FXML
    protected void m6MouseIn() {
        if(mStates[6]==0)
            m6.setFill(Color.CYAN);
    }
    
    @FXML
    protected void m6MouseOut() {
        if(mStates[6]==0)
            m6.setFill(m6Color); 
    }
    
    
    @FXML
    protected void m7MouseIn() {
        if(mStates[7]==0)
            m7.setFill(Color.CYAN);
    }
    
    @FXML
    protected void m7MouseOut() {
        if(mStates[7]==0)
            m7.setFill(m7Color); 
    }
    
    /* Processors events */
    @FXML
    protected void p0MouseClicked() {
        
        // Branch order matters: a running animation blocks everything; a free p0 is selected only
        // if no processor is pending; a free p0 while another is pending shows errorMessage2; a
        // selected p0 is deselected; a paired p0 (state 2) matches no branch and the click is
        // ignored.
        if(animationON){
          /* Check if animation is running? */
          errorMessage4.setVisible(true); 
            
        }else if(pStates[0]==0 && pChoosed==-1){
            // State 1 together with pChoosed=0 marks p0 as the pending processor that the next
            // memory click will pair.
            pStates[0] = 1;
            pChoosed = 0;
            // Painted in the colour the pair will use; the memory click paints its rectangle with
            // the same availableColor, so both ends match.
            p0.setFill(availableColor);
            // A fresh selection hides the three selection errors, including errorMessage3 left by
            // a refused run.
            errorMessage1.setVisible(false);
            errorMessage2.setVisible(false);
            errorMessage3.setVisible(false);
        }else if(pStates[0]==0){
            // Only one processor can be pending at a time; the user must deselect the current one
            // or pair it first.
            errorMessage2.setVisible(true);
        }else if(pStates[0]==1){
            // Deselecting returns p0 to free and restores its default fill; availableColor is
            // unchanged, so the next selection reuses it.
            pStates[0] = 0;
            pChoosed = -1;
            p0.setFill(p0Color);
            errorMessage1.setVisible(false);
            errorMessage2.setVisible(false);
            
        }
    }
    
    @FXML
    protected void p1MouseClicked() {
        // Same selection rules as p0MouseClicked with index 1; pStates[1] and pChoosed=1 must
        // match the rectangle being painted, because the memory handlers copy pChoosed into the
        // pair.
        if(animationON){
          /* Check if animation is running? */
          errorMessage4.setVisible(true); 
            
        }else if(pStates[1]==0 && pChoosed==-1){
            pStates[1] = 1;
            pChoosed = 1;
            p1.setFill(availableColor);
            errorMessage1.setVisible(false);
            errorMessage2.setVisible(false);
            errorMessage3.setVisible(false);
        }else if(pStates[1]==0){
            errorMessage2.setVisible(true);
        }else if(pStates[1]==1){
            pStates[1] = 0;
            pChoosed = -1;
            p1.setFill(p1Color);
            errorMessage1.setVisible(false);
            errorMessage2.setVisible(false);
        }     
    }
    
    @FXML
    protected void p2MouseClicked() {
        // For p2; a click while p2 is paired falls through every branch and does nothing.
        if(animationON){
          /* Check if animation is running? */
          errorMessage4.setVisible(true); 
            
        }else if(pStates[2]==0 && pChoosed==-1){
            pStates[2] = 1;
            pChoosed = 2;
            p2.setFill(availableColor);
            errorMessage1.setVisible(false);
            errorMessage2.setVisible(false);
            errorMessage3.setVisible(false);
        }else if(pStates[2]==0){
            errorMessage2.setVisible(true);
        }else if(pStates[2]==1){
            pStates[2] = 0;
            pChoosed = -1;
            p2.setFill(p2Color);
            errorMessage1.setVisible(false);
            errorMessage2.setVisible(false);
        }       
    }
    
    
    
    @FXML
    protected void p3MouseClicked() {
        // For p3; errorMessage3 is hidden only on a fresh selection, not on deselection.
        if(animationON){
          /* Check if animation is running? */
          errorMessage4.setVisible(true); 
            
        }else if(pStates[3]==0 && pChoosed==-1){
            pStates[3] = 1;
            pChoosed = 3;
            p3.setFill(availableColor);
            errorMessage1.setVisible(false);
            errorMessage2.setVisible(false);
            errorMessage3.setVisible(false);
        }else if(pStates[3]==0){
            errorMessage2.setVisible(true);
        }else if(pStates[3]==1){
            pStates[3] = 0;
            pChoosed = -1;
            p3.setFill(p3Color);
            errorMessage1.setVisible(false);
            errorMessage2.setVisible(false);
        }     
        
    }
    
    
    @FXML
    protected void p4MouseClicked() {
        // For p4, which shares box1A with p0, so pairing both sends their paths into the same
        // first-stage box.
        if(animationON){
          /* Check if animation is running? */
          errorMessage4.setVisible(true); 
            
        }else if(pStates[4]==0 && pChoosed==-1){
            pStates[4] = 1;
            pChoosed = 4;
            p4.setFill(availableColor);
            errorMessage1.setVisible(false);
            errorMessage2.setVisible(false);
            errorMessage3.setVisible(false);
        }else if(pStates[4]==0){
            errorMessage2.setVisible(true);
        }else if(pStates[4]==1){
            pStates[4] = 0;
            pChoosed = -1;
            p4.setFill(p4Color);
            errorMessage1.setVisible(false);
            errorMessage2.setVisible(false);
        }     
        
    }
    
    @FXML
    protected void p5MouseClicked() {
        // For p5; selecting p5 while p1 is pending shows errorMessage2 and leaves p1 pending.
        if(animationON){
          /* Check if animation is running? */
          errorMessage4.setVisible(true); 
            
        }else if(pStates[5]==0 && pChoosed==-1){
            pStates[5] = 1;
            pChoosed = 5;
            p5.setFill(availableColor);
            errorMessage1.setVisible(false);
            errorMessage2.setVisible(false);
            errorMessage3.setVisible(false);
        }else if(pStates[5]==0){
            errorMessage2.setVisible(true);
        }else if(pStates[5]==1){
            pStates[5] = 0;
            pChoosed = -1;
            p5.setFill(p5Color);
            errorMessage1.setVisible(false);
            errorMessage2.setVisible(false);
        }     
        
    }
    
    
    @FXML
    protected void p6MouseClicked() {
        // For p6; deselection does not touch pairs, since a pending processor is not in the list
        // until a memory is clicked.
        if(animationON){
          /* Check if animation is running? */
          errorMessage4.setVisible(true); 
            
        }else if(pStates[6]==0 && pChoosed==-1){
            pStates[6] = 1;
            pChoosed = 6;
            p6.setFill(availableColor);
            errorMessage1.setVisible(false);
            errorMessage2.setVisible(false);
            errorMessage3.setVisible(false);
        }else if(pStates[6]==0){
            errorMessage2.setVisible(true);
        }else if(pStates[6]==1){
            pStates[6] = 0;
            pChoosed = -1;
            p6.setFill(p6Color);
            errorMessage1.setVisible(false);
            errorMessage2.setVisible(false);
        }     
        
    }
    
    @FXML
    protected void p7MouseClicked() {
          // For p7, the last index; pStates has exactly eight entries, indexes 0 to 7.
          if(animationON){
          /* Check if animation is running? */
          errorMessage4.setVisible(true); 
            
        }else if(pStates[7]==0 && pChoosed==-1){
            pStates[7] = 1;
            pChoosed = 7;
            p7.setFill(availableColor);
            errorMessage1.setVisible(false);
            errorMessage2.setVisible(false);
            errorMessage3.setVisible(false);
        }else if(pStates[7]==0){
            errorMessage2.setVisible(true);
        }else if(pStates[7]==1){
            pStates[7] = 0;
            pChoosed = -1;
            p7.setFill(p7Color);
            errorMessage1.setVisible(false);
            errorMessage2.setVisible(false);
        }     
        
    }
    
    /* Memories events */
    
    @FXML
    protected void m0MouseClicked() {
        // Pairs m0 with the pending processor: while animating errorMessage4 shows; if m0 is free
        // and a processor is pending the pair is made; if m0 is free with nothing pending
        // errorMessage1 shows; if m0 is already paired the click is ignored.
        if(animationON){
          /* Check if animation is running? */
          errorMessage4.setVisible(true); 
            
        }else if(mStates[0]==0 && pChoosed!=-1){
            // errorMessage1 is left as it is here; it is hidden by the next processor selection or
            // deselection, or by pressing the run button.
            errorMessage2.setVisible(false);
            errorMessage3.setVisible(false);
            // mStates[0] is set to 1 here and then overwritten to 2 below through mChoosed, so m0
            // ends the click paired.
            mStates[0] = 1;
            mChoosed = 0;
            // availableColor still holds the colour painted on the pending processor, so both ends
            // of the pair share it.
            m0.setFill(availableColor);
 
            // The key is the processor index and the value the memory index, the order
            // handleButtonAction reads back with getKey and getValue.
            Pair<Integer, Integer> newPair = new Pair(pChoosed, mChoosed);
            pairs.add(newPair);
            // Both ends move to state 2, so from now on they ignore hover and clicks until reset.
            pStates[pChoosed] = 2;
            mStates[mChoosed] = 2;
            // Moves the colour on for the next pair, with a guard at eight pairs: after the third
            // pair pairs.size() is 3 and the next colour is DEEPPINK, while after the eighth the
            // index 8 would be past the end of the array.
            if(pairs.size()<8) availableColor = availableColors[pairs.size()];
            // Clearing both choices lets the next processor click start a new pair and lets the
            // run button pass its pending-processor check.
            pChoosed = -1;
            mChoosed = -1;
            
        }else if(mStates[0]==0){
            // A free memory clicked with no pending processor only shows errorMessage1; nothing is
            // selected.
            errorMessage1.setVisible(true);
        }
    }
    
    @FXML
    protected void m1MouseClicked() {
        // Same pairing rules as m0MouseClicked with index 1; the memory index stored in the pair
        // becomes the route bits, m1 giving 0, 0, 1.
        if(animationON){
          /* Check if animation is running? */
          errorMessage4.setVisible(true); 
            
        }else if(mStates[1]==0 && pChoosed!=-1){
            errorMessage2.setVisible(false);
            errorMessage3.setVisible(false);
            mStates[1] = 1;
            mChoosed = 1;
            m1.setFill(availableColor);
 
            Pair<Integer, Integer> newPair = new Pair(pChoosed, mChoosed);
            pairs.add(newPair);
            pStates[pChoosed] = 2;
            mStates[mChoosed] = 2;
            if(pairs.size()<8) availableColor = availableColors[pairs.size()];
            pChoosed = -1;
            mChoosed = -1;
            
        }else if(mStates[1]==0){
            errorMessage1.setVisible(true);
        }  
    }
    
      @FXML
    protected void m2MouseClicked() {
        // For m2, whose bits 0, 1, 0 route through box2A or box2C, then outLine2 to box3B, then
        // its outLine1.
        if(animationON){
          /* Check if animation is running? */
          errorMessage4.setVisible(true); 
            
        }else if(mStates[2]==0 && pChoosed!=-1){
            errorMessage2.setVisible(false);
            errorMessage3.setVisible(false);
            mStates[2] = 1;
            mChoosed = 2;
            m2.setFill(availableColor);
 
            Pair<Integer, Integer> newPair = new Pair(pChoosed, mChoosed);
            pairs.add(newPair);
            pStates[pChoosed] = 2;
            mStates[mChoosed] = 2;
            if(pairs.size()<8) availableColor = availableColors[pairs.size()];
            pChoosed = -1;
            mChoosed = -1;
            
        }else if(mStates[2]==0){
            errorMessage1.setVisible(true);
        }  
    }
    
    
    
    @FXML
    protected void m3MouseClicked() {
        // For m3, bits 0, 1, 1, ending on box3B's outLine2.
        if(animationON){
          /* Check if animation is running? */
          errorMessage4.setVisible(true); 
            
        }else if(mStates[3]==0 && pChoosed!=-1){
            errorMessage2.setVisible(false);
            errorMessage3.setVisible(false);
            mStates[3] = 1;
            mChoosed = 3;
            m3.setFill(availableColor);
 
            Pair<Integer, Integer> newPair = new Pair(pChoosed, mChoosed);
            pairs.add(newPair);
            pStates[pChoosed] = 2;
            mStates[mChoosed] = 2;
            if(pairs.size()<8) availableColor = availableColors[pairs.size()];
            pChoosed = -1;
            mChoosed = -1;
            
        }else if(mStates[3]==0){
            errorMessage1.setVisible(true);
        }  
    }
    
    
    
    @FXML
    protected void m4MouseClicked() {
        // For m4, bits 1, 0, 0: first-stage outLine2 to box2B or box2D, then outLine1 to box3C,
        // then outLine1 to m4.
        if(animationON){
          /* Check if animation is running? */
          errorMessage4.setVisible(true); 
            
        }else if(mStates[4]==0 && pChoosed!=-1){
            errorMessage2.setVisible(false);
            errorMessage3.setVisible(false);
            mStates[4] = 1;
            mChoosed = 4;
            m4.setFill(availableColor);
 
            Pair<Integer, Integer> newPair = new Pair(pChoosed, mChoosed);
            pairs.add(newPair);
            pStates[pChoosed] = 2;
            mStates[mChoosed] = 2;
            if(pairs.size()<8) availableColor = availableColors[pairs.size()];
            pChoosed = -1;
            mChoosed = -1;
            
        }else if(mStates[4]==0){
            errorMessage1.setVisible(true);
        }  
    }
    
   
    @FXML
    protected void m5MouseClicked() {
        // For m5, bits 1, 0, 1, ending on box3C's outLine2.
        if(animationON){
          /* Check if animation is running? */
          errorMessage4.setVisible(true); 
            
        }else if(mStates[5]==0 && pChoosed!=-1){
            errorMessage2.setVisible(false);
            errorMessage3.setVisible(false);
            mStates[5] = 1;
            mChoosed = 5;
            m5.setFill(availableColor);
 
            Pair<Integer, Integer> newPair = new Pair(pChoosed, mChoosed);
            pairs.add(newPair);
            pStates[pChoosed] = 2;
            mStates[mChoosed] = 2;
            if(pairs.size()<8) availableColor = availableColors[pairs.size()];
            pChoosed = -1;
            mChoosed = -1;
            
        }else if(mStates[5]==0){
            errorMessage1.setVisible(true);
        }  
    }
    
    
    
    @FXML
    protected void m6MouseClicked() {
        // For m6, bits 1, 1, 0, leaving through box3D's outLine1.
        if(animationON){
          /* Check if animation is running? */
          errorMessage4.setVisible(true); 
            
        }else if(mStates[6]==0 && pChoosed!=-1){
            errorMessage2.setVisible(false);
            errorMessage3.setVisible(false);
            mStates[6] = 1;
            mChoosed = 6;
            m6.setFill(availableColor);
 
            Pair<Integer, Integer> newPair = new Pair(pChoosed, mChoosed);
            pairs.add(newPair);
            pStates[pChoosed] = 2;
            mStates[mChoosed] = 2;
            if(pairs.size()<8) availableColor = availableColors[pairs.size()];
            pChoosed = -1;
            mChoosed = -1;
            
        }else if(mStates[6]==0){
            errorMessage1.setVisible(true);
        }  
    }
    
    
    @FXML
    protected void m7MouseClicked() {
        // For m7, bits 1, 1, 1, taking outLine2 at every stage.
        if(animationON){
          /* Check if animation is running? */
          errorMessage4.setVisible(true); 
            
        }else if(mStates[7]==0 && pChoosed!=-1){
            errorMessage2.setVisible(false);
            errorMessage3.setVisible(false);
            mStates[7] = 1;
            mChoosed = 7;
            m7.setFill(availableColor);
 
            Pair<Integer, Integer> newPair = new Pair(pChoosed, mChoosed);
            pairs.add(newPair);
            pStates[pChoosed] = 2;
            mStates[mChoosed] = 2;
            if(pairs.size()<8) availableColor = availableColors[pairs.size()];
            pChoosed = -1;
            mChoosed = -1;
            
        }else if(mStates[7]==0){
            errorMessage1.setVisible(true);
        }  
    }
    
   
    
    /**
     * Prints both state arrays to standard output, processors first, one value per line in index
     * order.
     */
    protected void printTest(){
        System.out.println("Processors States");
        for(int i=0;i<8;i++){
            System.out.println(pStates[i]);
        }
        System.out.println("Memory States");
        for(int i=0;i<8;i++){
            System.out.println(mStates[i]);
        }
           
    }
    
    
    
    @FXML
    private Button resetButton;
    
    
    /**
     * Stops the running animation, clears the selection state, then replaces the scene with a new
     * load of this view's FXML, so the nodes come back with the FXML's colours and positions.
     */
    @FXML
    public void resetAnimation(ActionEvent event) throws Exception {
        // finalAnimation is null when no run has happened, so stop is called only after one.
        if(finalAnimation!=null){
            finalAnimation.stop();
        }
        
        // Clears pairs and animations and returns all sixteen states to 0, the same values
        // initialize sets.
        animations.clear();
        pairs.clear();
        for(int i=0; i<8; i++) pStates[i] = 0;
        for(int i=0; i<8; i++) mStates[i] = 0;
        // Clearing animationON re-enables selection clicks and the run button on this controller.
        animationON = false;
        errorMessage4.setVisible(false);
        
        
        /* Restart */
        
        Parent root = FXMLLoader.load(getClass().getResource("/valtazo/NetworkPortuguese.fxml"));
                    
        Scene scene = new Scene(root);
        // The window is found through the reset button's scene, as in returnMenu.
        Stage stage = (Stage)((Node) event.getSource()).getScene().getWindow();

        stage.setScene(scene);
        stage.show();
    }
    
    
    /**
     * Builds and plays the path animation for every recorded pair. A single pair gets a full
     * presentation with ID movement and digit flashing but no busy checks; two or more pairs get
     * plain paths with busy checks in pair order. Each accepted press leaves animationON set, so a
     * second press is refused until reset.
     */
    @FXML
    private void handleButtonAction(ActionEvent event) {
      
        // All four messages are hidden first, so only the one chosen below, if any, is visible
        // after the press.
        errorMessage1.setVisible(false);
        errorMessage2.setVisible(false);
        errorMessage3.setVisible(false);
        errorMessage4.setVisible(false);
        
        // A run in progress wins over the other checks; next, since mChoosed is -1 between events,
        // errorMessage3 refuses a run while a processor is still pending or when no pair exists.
        if(animationON){
          /* Check if animation is running? */
          errorMessage4.setVisible(true); 
          
        }else if((pChoosed!=-1 && mChoosed==-1) || pairs.size()==0){
            errorMessage3.setVisible(true);
            
        }else{
            // Set before the animations are built, and no code clears it when they finish; only
            // resetAnimation does.
            animationON = true;
           
            // Exactly one pair takes this branch, which neither reads nor sets Box.busy, since a
            // lone path cannot meet another.
            if(pairs.size()==1){
            
                Pair<Integer, Integer> pm;
                int processor=0;
                int memory=0;
                
                
                // Pair 0 always uses the first palette colour, matching the colour it was given
                // when selected.
                availableColor = availableColors[0];
                pm = pairs.get(0);
                processor = pm.getKey();
                memory = pm.getValue();
                SequentialTransition newAnimation = new SequentialTransition();

                errorMessage3.setVisible(false);
                /* Get number in bits of memory address */
                ArrayList<Integer> bitsFromMemoryAddress = getBitsFromAddress(memory);

                /* Get number in bits of processorID */
                getBitsFromAddress(processor);
                /* Processor to 1st stage */

                /* Processor */
                String processorID = getStringIDFromProcessor(processor);
                // The processor's stored line key leads to its Connection, whose outElement names
                // the first-stage box; processor 6 gives "p6", line "_p6_1C" and box1C.
                Network.Processor p = network.processors.get(processorID);
                String lineToStage1ID = p.line;
                Line lineToStage1 = network.connections.get(lineToStage1ID).line;
                String boxStage1ID = network.connections.get(lineToStage1ID).outElement;
                Rectangle boxStage1 = network.stage1.get(boxStage1ID).rectangle;
                
          
                /* Change colour to the processor line 1st stage to tag for this path */
                StrokeTransition lineToStage1T = new StrokeTransition(Duration.millis(500), lineToStage1, (Color) lineToStage1.getFill(), availableColor);
                
                
                
                /* 1st Stage */
                /* Box stage 1 */
                int bit1 = bitsFromMemoryAddress.get(0);
                String lineToStage2ID;
                Line lineToStage2;
                // The most significant bit of the memory index picks the box output, 0 taking
                // outLine1 and 1 taking outLine2; for memory 5 (bits 1, 0, 1) this is outLine2.
                if(bit1==0){
                    lineToStage2ID = network.stage1.get(boxStage1ID).outLine1;
                    lineToStage2 = network.connections.get(lineToStage2ID).line;
                }else{
                    lineToStage2ID = network.stage1.get(boxStage1ID).outLine2;
                    lineToStage2 = network.connections.get(lineToStage2ID).line;
                }

                /* Change colour to the 1st_stage line to tag for this path */
                FillTransition boxStage1T = new FillTransition(Duration.millis(1000), boxStage1, (Color) boxStage1.getFill(), availableColor);
                StrokeTransition lineToStage2T = new StrokeTransition(Duration.millis(500), lineToStage2, (Color) lineToStage2.getFill(), availableColor);


                /* 2nd Stage */
                /* Box Stage 2 */
                /* Get Line to 3rd stage */
                String boxStage2ID = network.connections.get(lineToStage2ID).outElement;
                Rectangle boxStage2 = network.stage2.get(boxStage2ID).rectangle;

                // The middle bit steers the second-stage box the same way.
                int bit2 = bitsFromMemoryAddress.get(1);
                String lineToStage3ID;
                Line lineToStage3;
                if(bit2==0){
                    lineToStage3ID = network.stage2.get(boxStage2ID).outLine1;
                    lineToStage3 = network.connections.get(lineToStage3ID).line;
                }else{
                    lineToStage3ID = network.stage2.get(boxStage2ID).outLine2;
                    lineToStage3 = network.connections.get(lineToStage3ID).line;
                }
                /* Change colour to the 2nd_stage line to tag for this path */
                FillTransition boxStage2T = new FillTransition(Duration.millis(1000), boxStage2, (Color) boxStage2.getFill(), availableColor);
                StrokeTransition lineToStage3T = new StrokeTransition(Duration.millis(500), lineToStage3, (Color) lineToStage3.getFill(), availableColor);


                /* 3rd Stage */
                /* Box 3rd Stage */
                /* Get Line to Memory */
                String boxStage3ID = network.connections.get(lineToStage3ID).outElement;
                Rectangle boxStage3 = network.stage3.get(boxStage3ID).rectangle;

                // The lowest bit picks between the two memories on the third-stage box, so
                // following outElement below yields the rectangle of the chosen memory.
                int bit3 = bitsFromMemoryAddress.get(2);
                String lineToMemoryID;
                Line lineToMemory;
                if(bit3==0){
                    lineToMemoryID = network.stage3.get(boxStage3ID).outLine1;
                    lineToMemory = network.connections.get(lineToMemoryID).line;
                }else{
                    lineToMemoryID = network.stage3.get(boxStage3ID).outLine2;
                    lineToMemory = network.connections.get(lineToMemoryID).line;
                }
                /* Change colour to the 3rd_stage line to tag for this path */
                FillTransition boxStage3T = new FillTransition(Duration.millis(1000), boxStage3, (Color) boxStage3.getFill(), availableColor);
                StrokeTransition lineToMemoryT = new StrokeTransition(Duration.millis(500), lineToMemory, (Color) lineToMemory.getFill(), availableColor);

                /* --------------------------------MEMORY PART----------------------------- */
                /* Memory */
                String memoryID = network.connections.get(lineToMemoryID).outElement;
                Rectangle memoryRectangle = network.memories.get(memoryID).rectangle;

                // Ten 500 ms cycles with auto-reverse give a 5 s blink between full and 0.3
                // opacity; with an even cycle count the memory ends back at full opacity.
                FadeTransition fadeMemoryT = new FadeTransition(Duration.millis(500), memoryRectangle);
                fadeMemoryT.setFromValue(1.0);
                fadeMemoryT.setToValue(0.3);
                fadeMemoryT.setCycleCount(10);
                fadeMemoryT.setAutoReverse(true);


                /* ----------------------------PROCESSOR PART----------------------------- */
                /* Move Processor ID to the center on the left */

                Group pID = getProcessorGroup(processor);
                // getProcessorGroup and getMemoryGroup return null for an index outside 0 to 7;
                // the click handlers only store indexes 0 to 7 in pairs.
                Group mID = getMemoryGroup(memory);
                TranslateTransition moveProcessorID = new TranslateTransition(Duration.millis(1000),pID);
                // The target is computed from the first child's layout position, so the
                // translation brings that child to x 331, y 563 plus the group's own layout
                // offset; a child at layoutX 40 gives toX 291.
                moveProcessorID.setToX(331-pID.getChildren().get(0).getLayoutX());
                moveProcessorID.setToY(563-pID.getChildren().get(0).getLayoutY());

                /* Move Memory ID next to it */

                TranslateTransition moveMemoryID = new TranslateTransition(Duration.millis(1000),mID);
                // The memory ID uses the same formula with x 420 and the same y target, placing it
                // to the right of the processor ID.
                moveMemoryID.setToX(420-mID.getChildren().get(0).getLayoutX());
                moveMemoryID.setToY(563-mID.getChildren().get(0).getLayoutY());

                /* Change processor Bit colours simultaneously */
                /* Processor */
                                
                Text digit0p = (Text) pID.getChildren().get(0);
                // Each digit turns to the pair colour over 1 s and, with two auto-reversed cycles,
                // back to its original fill, 2 s in all.
                FillTransition colorBit0p = new FillTransition(Duration.millis(1000), digit0p, (Color) digit0p.getFill(),  availableColor);
                colorBit0p.setAutoReverse(true);
                colorBit0p.setCycleCount(2);
                
                
                
                Text digit1p = (Text) pID.getChildren().get(1);
                FillTransition colorBit1p = new FillTransition(Duration.millis(1000), digit1p, (Color) digit1p.getFill(),  availableColor);
                colorBit1p.setAutoReverse(true);
                colorBit1p.setCycleCount(2);
                
                
                Text digit2p = (Text) pID.getChildren().get(2);
                FillTransition colorBit2p = new FillTransition(Duration.millis(1000), digit2p, (Color) digit2p.getFill(),  availableColor);
                colorBit2p.setAutoReverse(true);
                colorBit2p.setCycleCount(2);
               
                
                /* Memory */
                Text digit0m = (Text) mID.getChildren().get(0);
                // Memory digits flash in step with the processor digit of the same child index,
                // one digit pair per stage in parallel1 to parallel3.
                FillTransition colorBit0m = new FillTransition(Duration.millis(1000), digit0m, (Color) digit0m.getFill(), availableColor);
                colorBit0m.setAutoReverse(true);
                colorBit0m.setCycleCount(2);
                
                
                Text digit1m = (Text) mID.getChildren().get(1);
                FillTransition colorBit1m = new FillTransition(Duration.millis(1000), digit1m, (Color) digit1m.getFill(), availableColor);
                colorBit1m.setAutoReverse(true);
                colorBit1m.setCycleCount(2);
                
                
                Text digit2m = (Text) mID.getChildren().get(2);
                FillTransition colorBit2m = new FillTransition(Duration.millis(1000), digit2m, (Color) digit2m.getFill(), availableColor);
                colorBit2m.setAutoReverse(true);
                colorBit2m.setCycleCount(2);
                
                /* Return id'S to previous place */         
                TranslateTransition returnProcessorID = new TranslateTransition(Duration.millis(2000),pID);
                // Translating back to 0, 0 returns both groups to their FXML positions over 2 s
                // while the memory blinks.
                returnProcessorID.setToX(0);
                returnProcessorID.setToY(0);

                TranslateTransition returnMemoryID = new TranslateTransition(Duration.millis(2000),mID);
                returnMemoryID.setToX(0);
                returnMemoryID.setToY(0);


                /* Do animation synchronously */
                /* Merge Animations */
                ParallelTransition parallel0 = new ParallelTransition();
                // The five parallel groups are steps of the sequence: the IDs move while the first
                // line colours, each stage's box then fills while one digit pair flashes, and
                // finally the memory line colours as the memory blinks and the IDs return.
                ParallelTransition parallel1 = new ParallelTransition();
                ParallelTransition parallel2 = new ParallelTransition();
                ParallelTransition parallel3 = new ParallelTransition();
                ParallelTransition parallel4 = new ParallelTransition();

                parallel0.getChildren().addAll(moveProcessorID,moveMemoryID,lineToStage1T);
                parallel1.getChildren().addAll(boxStage1T,colorBit0p,colorBit0m);
                parallel2.getChildren().addAll(boxStage2T,colorBit1p,colorBit1m);
                parallel3.getChildren().addAll(boxStage3T,colorBit2p,colorBit2m);
                parallel4.getChildren().addAll(lineToMemoryT,fadeMemoryT,returnMemoryID,returnProcessorID);

                newAnimation.getChildren().addAll(parallel0,parallel1,lineToStage2T,parallel2,lineToStage3T,parallel3,parallel4);
                // Stored in animations so the shared merge below plays it the same way as the
                // multi-pair sequences.
                animations.add(newAnimation);
                
                
            }else{
                // Each pair gets its own sequence, built in list order; the busy flags set while
                // building earlier pairs decide where later ones stop, before anything plays.
                for(int i=0; i<pairs.size(); i++){
                    
                    Pair<Integer, Integer> pm;
                    int processor=0;
                    int memory=0;
                    
                    
                    
                    // availableColors[i] is the colour pair i received when selected, so each path
                    // matches its two nodes.
                    availableColor = availableColors[i];
                    pm = pairs.get(i);
                    processor = pm.getKey();
                    memory = pm.getValue();
                    SequentialTransition newAnimation = new SequentialTransition();

                    errorMessage3.setVisible(false);
                    /* Get number in bits of memory address */
                    ArrayList<Integer> bitsFromMemoryAddress = getBitsFromAddress(memory);

                    /* Get number in bits of processorID */
                    getBitsFromAddress(processor);
                    /* Processor to 1st stage */

                    /* Processor */
                    String processorID = getStringIDFromProcessor(processor);
                    // Same lookups as the single-pair branch: processor key, line into stage 1,
                    // first-stage box.
                    Network.Processor p = network.processors.get(processorID);
                    String lineToStage1ID = p.line;
                    Line lineToStage1 = network.connections.get(lineToStage1ID).line;
                    String boxStage1ID = network.connections.get(lineToStage1ID).outElement;
                    Rectangle boxStage1 = network.stage1.get(boxStage1ID).rectangle;
                
          
                    /* Change colour to the processor line 1st stage to tag for this path */
                    StrokeTransition lineToStage1T = new StrokeTransition(Duration.millis(500), lineToStage1, (Color) lineToStage1.getFill(), availableColor);
                    // The processor line is always coloured, even when the path is blocked at the
                    // first box.
                    newAnimation.getChildren().add(lineToStage1T);


                    /* Check if box 1st stage is busy */
                    boolean boxStage1Busy = network.stage1.get(boxStage1ID).busy;
                    // A box already claimed by an earlier pair blocks this one: the box blinks for
                    // 5 s while turning red over 2 s, and the sequence ends there.
                    if(boxStage1Busy){ 
                        FadeTransition boxStage1Bloquedf = new FadeTransition(Duration.millis(500), boxStage1);
                        boxStage1Bloquedf.setFromValue(1.0);
                        boxStage1Bloquedf.setToValue(0.3);
                        boxStage1Bloquedf.setCycleCount(10);
                        boxStage1Bloquedf.setAutoReverse(true);
                        FillTransition boxStage1f = new FillTransition(Duration.millis(2000), boxStage1, (Color) boxStage1.getFill(), Color.RED);
                        ParallelTransition boxStage1Bloqued = new ParallelTransition(boxStage1Bloquedf,boxStage1f);
                        newAnimation.getChildren().add(boxStage1Bloqued);

                    }else{
                        // Claiming the box before going on means a later pair whose processor
                        // shares it, such as p0 then p4 on box1A, is drawn as blocked.
                        network.stage1.get(boxStage1ID).busy=true;
                        /* 1st Stage */
                        /* Box stage 1 */
                        int bit1 = bitsFromMemoryAddress.get(0);
                        String lineToStage2ID;
                        Line lineToStage2;
                        if(bit1==0){
                            lineToStage2ID = network.stage1.get(boxStage1ID).outLine1;
                            lineToStage2 = network.connections.get(lineToStage2ID).line;
                        }else{
                            lineToStage2ID = network.stage1.get(boxStage1ID).outLine2;
                            lineToStage2 = network.connections.get(lineToStage2ID).line;
                        }

                        /* Change colour to the 1st_stage line to tag for this path */
                        FillTransition boxStage1T = new FillTransition(Duration.millis(1000), boxStage1, (Color) boxStage1.getFill(), availableColor);
                        StrokeTransition lineToStage2T = new StrokeTransition(Duration.millis(500), lineToStage2, (Color) lineToStage2.getFill(), availableColor);
                        // Unlike the single-pair branch, steps are added one after another with no
                        // parallel groups and no ID movement or digit flashing.
                        newAnimation.getChildren().addAll(boxStage1T,lineToStage2T);

                        /* 2nd Stage */
                        /* Box Stage 2 */
                        /* Get Line to 3rd stage */
                        String boxStage2ID = network.connections.get(lineToStage2ID).outElement;
                        Rectangle boxStage2 = network.stage2.get(boxStage2ID).rectangle;

                        /* Check if box 2nd stage is busy */
                        boolean boxStage2Busy = network.stage2.get(boxStage2ID).busy;
                        // Second-stage conflict check with the same pattern: the first pair to
                        // reach a box claims it, and a later pair stops here with the box blinking
                        // and turning red while its first-stage box stays claimed.
                        if(boxStage2Busy){
                            FadeTransition boxStage2Bloquedf = new FadeTransition(Duration.millis(500), boxStage2);
                            boxStage2Bloquedf.setFromValue(1.0);
                            boxStage2Bloquedf.setToValue(0.3);
                            boxStage2Bloquedf.setCycleCount(10);
                            boxStage2Bloquedf.setAutoReverse(true);
                            FillTransition boxStage2f = new FillTransition(Duration.millis(2000), boxStage2, (Color) boxStage2.getFill(), Color.RED);
                            ParallelTransition boxStage2Bloqued = new ParallelTransition(boxStage2Bloquedf,boxStage2f);
                            newAnimation.getChildren().add(boxStage2Bloqued);

                        }else{
                            network.stage2.get(boxStage2ID).busy=true;

                            int bit2 = bitsFromMemoryAddress.get(1);
                            String lineToStage3ID;
                            Line lineToStage3;
                            if(bit2==0){
                                lineToStage3ID = network.stage2.get(boxStage2ID).outLine1;
                                lineToStage3 = network.connections.get(lineToStage3ID).line;
                            }else{
                                lineToStage3ID = network.stage2.get(boxStage2ID).outLine2;
                                lineToStage3 = network.connections.get(lineToStage3ID).line;
                            }
                            /* Change colour to the 2nd_stage line to tag for this path */
                            FillTransition boxStage2T = new FillTransition(Duration.millis(1000), boxStage2, (Color) boxStage2.getFill(), availableColor);
                            StrokeTransition lineToStage3T = new StrokeTransition(Duration.millis(500), lineToStage3, (Color) lineToStage3.getFill(), availableColor);
                            newAnimation.getChildren().addAll(boxStage2T,lineToStage3T);


                            /* 3rd Stage */
                            /* Box 3rd Stage */
                            /* Get Line to Memory */
                            String boxStage3ID = network.connections.get(lineToStage3ID).outElement;
                            Rectangle boxStage3 = network.stage3.get(boxStage3ID).rectangle;

                            /* Check if box 3rd stage is busy */
                            boolean boxStage3Busy = network.stage3.get(boxStage3ID).busy;
                            // Third-stage conflict: pairs p0 to m0 and p1 to m1 both need box3A
                            // through different second-stage boxes (2A and 2C), so the later of
                            // the two stops here.
                            if(boxStage3Busy){
                                FadeTransition boxStage3Bloquedf = new FadeTransition(Duration.millis(500), boxStage3);
                                boxStage3Bloquedf.setFromValue(1.0);
                                boxStage3Bloquedf.setToValue(0.3);
                                boxStage3Bloquedf.setCycleCount(10);
                                boxStage3Bloquedf.setAutoReverse(true);
                                FillTransition boxStage3f = new FillTransition(Duration.millis(2000), boxStage3, (Color) boxStage3.getFill(), Color.RED);
                                ParallelTransition boxStage3Bloqued = new ParallelTransition(boxStage3Bloquedf,boxStage3f);
                                newAnimation.getChildren().add(boxStage3Bloqued);
                            }else{

                                network.stage3.get(boxStage3ID).busy=true;

                                int bit3 = bitsFromMemoryAddress.get(2);
                                String lineToMemoryID;
                                Line lineToMemory;
                                if(bit3==0){
                                    lineToMemoryID = network.stage3.get(boxStage3ID).outLine1;
                                    lineToMemory = network.connections.get(lineToMemoryID).line;
                                }else{
                                    lineToMemoryID = network.stage3.get(boxStage3ID).outLine2;
                                    lineToMemory = network.connections.get(lineToMemoryID).line;
                                }
                                /* Change colour to the 3rd_stage line to tag for this path */
                                FillTransition boxStage3T = new FillTransition(Duration.millis(1000), boxStage3, (Color) boxStage3.getFill(), availableColor);
                                StrokeTransition lineToMemoryT = new StrokeTransition(Duration.millis(500), lineToMemory, (Color) lineToMemory.getFill(), availableColor);

                                /* ---------------------------MEMORY PART----------------------------- */
                                /* Memory */
                                String memoryID = network.connections.get(lineToMemoryID).outElement;
                                Rectangle memoryRectangle = network.memories.get(memoryID).rectangle;

                                FadeTransition fadeMemoryT = new FadeTransition(Duration.millis(500), memoryRectangle);
                                fadeMemoryT.setFromValue(1.0);
                                fadeMemoryT.setToValue(0.3);
                                fadeMemoryT.setCycleCount(10);
                                fadeMemoryT.setAutoReverse(true);
                                // Only a path that clears all three stages colours its memory line
                                // and blinks the memory.
                                newAnimation.getChildren().addAll(boxStage3T,lineToMemoryT,fadeMemoryT);
         
                            }
                           
                        }
                     }
                   
                    // Blocked sequences are stored too, so their partial paths and red box play
                    // alongside the others.
                    animations.add(newAnimation);
                }
            
            }
            
            
            /* Merge animations */
            finalAnimation = new ParallelTransition();
            
            // All per-pair sequences start together, so paths are drawn at the same time and the
            // run lasts as long as the longest sequence.
            for(int i=0; i<animations.size(); i++){
               finalAnimation.getChildren().add(animations.get(i));
            }
            // play returns at once; the animation runs on the JavaFX timeline while the handlers
            // keep refusing input through animationON.
            finalAnimation.play();   
        }    
    }
    
   //-----------------AUXILIAR FUNCTION------------------------//
    private ArrayList<Integer> getBitsFromAddress(int memory) {
        // Returns the three bits of an index from most to least significant, 6 giving [1, 1, 0];
        // handleButtonAction reads them at positions 0, 1 and 2 for stages one to three.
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
            // An index outside 0 to 7 prints an error and returns an empty list, so a later get(0)
            // on it throws IndexOutOfBoundsException.
            default:
                System.out.println("ERROR: Invalid Memory Choosed");
                break;
        }
        return bitsFromAddress;
    }
    
    /**
     * Builds the processors map key, 3 giving "p3"; an index outside 0 to 7 gives a key with no
     * entry, so the map lookup returns null.
     */
    private String getStringIDFromProcessor(int processor){
        return "p" + processor;
    }
    
    
    @FXML
    private Group groupNames;
    
    /**
     * Maps a processor index to its injected ID group; any index other than 0 to 7 prints an error
     * and returns null.
     */
    private Group getProcessorGroup(int processorID){
        Group group=null;
        switch(processorID){
            case 0:
               group=p0ID;
               break;
            case 1:
                group=p1ID;
               break;
            case 2:
                group=p2ID;
               break;
            case 3:
                group=p3ID;
               break;
            case 4:
                group=p4ID;
               break;
            case 5:
                group=p5ID;
               break;
            case 6:
                group=p6ID;
               break;
            case 7:
                group=p7ID;
               break;
            default:
                System.out.println("ERROR: Invalid Memory Choosed");
                break;
        }
        return group;
    }
    
     /**
      * Memory counterpart of getProcessorGroup, with the same null result for indexes outside 0 to
      * 7.
      */
     private Group getMemoryGroup(int memoryID){
        Group group=null;
        switch(memoryID){
            case 0:
               group=m0ID;
               break;
            case 1:
                group=m1ID;
               break;
            case 2:
                group=m2ID;
               break;
            case 3:
                group=m3ID;
               break;
            case 4:
                group=m4ID;
               break;
            case 5:
                group=m5ID;
               break;
            case 6:
                group=m6ID;
               break;
            case 7:
                group=m7ID;
               break;
            default:
                System.out.println("ERROR: Invalid Memory Choosed");
                break;
        }
        return group;
    }
    
    @FXML
    private Button btnMenu;
}
