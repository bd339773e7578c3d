/*
 * Runs a step-by-step JavaFX animation of one switch. A two-character code such as "2B" is passed
 * to createAnimationsForSimulation, which picks one of three sets of bit texts by its digit and a
 * pair of port labels by its letter. It then builds the ordered list of steps that the next and
 * previous buttons play one at a time. actualAnimation is the shared cursor into that list and
 * velocity is the playback rate. When the last step finishes, twelve switch buttons appear, and
 * picking one rebuilds the list for that code. Every transition sets explicit start and end values
 * on the same injected nodes, so steps are meant to run in list order.
 */
package brimelia;

import java.net.URL;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javafx.animation.Animation;
import javafx.animation.FadeTransition;
import javafx.animation.ParallelTransition;
import javafx.animation.ScaleTransition;
import javafx.animation.SequentialTransition;
import javafx.animation.Transition;
import javafx.animation.TranslateTransition;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.ToggleButton;
import javafx.scene.image.ImageView;
import javafx.scene.shape.Line;
import javafx.scene.shape.Polyline;
import javafx.scene.shape.Rectangle;
import javafx.scene.text.Text;
import javafx.stage.Stage;
import javafx.util.Duration;

public class SwitchControllerFrench implements Initializable {


    /**
     * Hidden together with prevButton while the switch picker is on screen, so no step can be
     * started during a choice.
     */
    @FXML
    private Button nextButton;

    @FXML
    private Button prevButton;

    @FXML
    private Rectangle boxSwitch;

    @FXML
    private Text textSwitch;

    @FXML
    private Text portUp;

    @FXML
    private Text portDown;

    /**
     * First of the three per-level node sets (Level1, Level2, Level3); the digit of the switch
     * code decides which set the steps animate.
     */
    @FXML
    private Text portUp_m0_binLevel1;


    @FXML
    private Text portUp_m2_binLevel1;


    @FXML
    private Text portUp_p0_binLevel1;


    @FXML
    private Text portDown_m0_binLevel1;


    @FXML
    private Text portDown_m2_binLevel1;


    @FXML
    private Text portDown_p2_binLevel1;


    /**
     * Level-2 counterpart of the Level1 texts, chosen when the code starts with "2".
     */
    @FXML
    private Text portUp_m0_binLevel2;


    @FXML
    private Text portUp_m2_binLevel2;


    @FXML
    private Text portUp_p0_binLevel2;


    @FXML
    private Text portDown_m0_binLevel2;


    @FXML
    private Text portDown_m2_binLevel2;


    @FXML
    private Text portDown_p2_binLevel2;


    /**
     * Level-3 counterpart, chosen when the code starts with "3".
     */
    @FXML
    private Text portUp_m0_binLevel3;


    @FXML
    private Text portUp_m2_binLevel3;


    @FXML
    private Text portUp_p0_binLevel3;


    @FXML
    private Text portDown_m0_binLevel3;


    @FXML
    private Text portDown_m2_binLevel3;


    @FXML
    private Text portDown_p2_binLevel3;


    /**
     * Shown only around the two comparisons that use the portUp bit texts; the portDown_from and
     * portDown_to pair plays the same role for the last two.
     */
    @FXML
    private Text portUp_from;

    @FXML
    private Text portUp_to;

    @FXML
    private Text portDown_from;

    @FXML
    private Text portDown_to;

    /**
     * One box per level, faded in with the result text and faded out again when that bit pair is
     * forwarded.
     */
    @FXML
    private Rectangle compareBitsBoxLevel1;


    @FXML
    private Text result0Level1;


    @FXML
    private Text result1Level1;


    @FXML
    private Rectangle compareBitsBoxLevel2;


    @FXML
    private Text result0Level2;


    @FXML
    private Text result1Level2;


    @FXML
    private Rectangle compareBitsBoxLevel3;


    @FXML
    private Text result0Level3;


    @FXML
    private Text result1Level3;


    /**
     * The four port lines each start at scale 0 and are grown during an "open" step, then shrunk
     * back during the following forward step.
     */
    @FXML
    private Line portUp_downPort;

    @FXML
    private Line portUp_upPort;

    @FXML
    private Line portDown_downPort;

    @FXML
    private Line portDown_upPort;




    /**
     * Shown with result0 in the first and fourth comparisons; xorExplain1 is shown with result1 in
     * the second and third.
     */
    @FXML
    private Text xorExplain0;


    @FXML
    private Text xorExplain1;


    /**
     * Faded in and out alongside whichever xorExplain text the current comparison uses.
     */
    @FXML
    private ImageView atentionImage;

    /**
     * One per level, faded in with the from and to texts while a bit pair slides in, and faded out
     * as the pair moves on.
     */
    @FXML
    private Text xValueExplainLevel1;


    @FXML
    private Text xValueExplainLevel2;


    @FXML
    private Text xValueExplainLevel3;


    /**
     * Widened from zero width for each comparison and narrowed back to zero during the forward
     * step that follows.
     */
    @FXML
    private Line lineToFoward;


    @FXML
    private Polyline arrowLineToFoward;

    /**
     * Label over the line in the first and fourth comparisons; switchText takes its place in the
     * second and third.
     */
    @FXML
    private Text forwardText;

    @FXML
    private Text switchText;
    /**
     * The twelve buttonNX fields each start a new simulation whose code is the digit and letter in
     * the name.
     */
    @FXML
    private Button button1A;

    @FXML
    private Button button1B;

    @FXML
    private Button button1C;

    @FXML
    private Button button1D;

    @FXML
    private Button button2A;

    @FXML
    private Button button2B;

    @FXML
    private Button button2C;

    @FXML
    private Button button2D;

    @FXML
    private Button button3A;

    @FXML
    private Button button3B;

    @FXML
    private Button button3C;

    @FXML
    private Button button3D;

    /**
     * Prompt shown above the twelve switch buttons after a simulation ends.
     */
    @FXML
    private Text textSelectSwitch;

    @FXML
    ToggleButton fastModeButton;

    /**
     * Rate applied to every step when it is played: 1 normally, 2 in fast mode, and negated for a
     * reverse replay.
     */
    private double velocity;

    /**
     * Steps of the current simulation in play order. The list is replaced whole when a switch is
     * picked and is empty for a code the builder does not accept.
     */
    ArrayList<Animation> animations;

    /**
     * Cursor into animations, equal to the number of steps played forward. It is the index of the
     * next step to play, and minus one the index of the last one played, ranging from 0 to the
     * list size.
     */
    int actualAnimation;
    
    @FXML
    private Line _p7_1D;

    @FXML
    private Line _p7_1D1;

    @FXML
    private Line _p7_1D2;

    @FXML
    private Line _p7_1D21;

    @FXML
    private Button returnButton;
    
    /**
     * Builds the list of steps for one switch code and also, as a side effect, sets the port and
     * switch labels right away rather than when a step plays. The code needs at least two
     * characters. The first must be a digit, since Integer.parseInt throws NumberFormatException
     * otherwise. A digit other than 1 to 3, or a letter other than A to D, returns an empty list.
     * A valid code yields 21 steps.
     */
    private ArrayList<Animation> createAnimationsForSimulation(String switchString) {
        ParallelTransition parallelTransition;
        // The transition locals are scratch slots reused for every step. Once a transition has
        // been placed into a parent group, reassigning the local does not change what was already
        // stored.
        TranslateTransition translateTransition1, translateTransition2, translateTransition3, 
                translateTransition;
        FadeTransition fadeTransition1, fadeTransition2, fadeTransition3;
        ScaleTransition scaleTransition;
        ParallelTransition parallelTransition1, parallelTransition2, parallelTransition3, 
                parallelTransition4, parallelTransition5, parallelTransition6, parallelTransition7;
        SequentialTransition sequentialTransition1, sequentialTransition2, sequentialTransition;
        // Each call returns a fresh list, so a rebuilt simulation never shares Animation objects
        // with the previous one.
        ArrayList<Animation> animations = new ArrayList();
        //instrucciones FXML
        Rectangle compareBitsBox = null;
        // These locals are bound to one level's node set below, so the rest of the method is
        // written once for all three levels.
        Text result0 = null, result1 = null, xValueExplain = null, portUp_m0_bin = null, portUp_m2_bin = null,
                portUp_p0_bin = null, portDown_p2_bin = null, portDown_m0_bin = null,portDown_m2_bin = null;
        //datos de los parametros
        if (Integer.parseInt(switchString.substring(0, 1)) == 1) {
            // A code starting with "1" binds the Level1 set; for example "1C" animates
            // result0Level1 and compareBitsBoxLevel1.
            compareBitsBox = this.compareBitsBoxLevel1;
            result0 = result0Level1;
            result1 = result1Level1;
            xValueExplain = xValueExplainLevel1;
            portUp_m0_bin = portUp_m0_binLevel1;
            portUp_m2_bin = portUp_m2_binLevel1;
            portUp_p0_bin = portUp_p0_binLevel1;
            portDown_p2_bin = portDown_p2_binLevel1;
            portDown_m0_bin = portDown_m0_binLevel1;
            portDown_m2_bin = portDown_m2_binLevel1;
            
        } else if (Integer.parseInt(switchString.substring(0, 1)) == 2) {
            // A code starting with "2" binds the Level2 set, as with the default "2B".
            compareBitsBox = this.compareBitsBoxLevel2;
            result0 = result0Level2;
            result1 = result1Level2;
            xValueExplain = xValueExplainLevel2;
            portUp_m0_bin = portUp_m0_binLevel2;
            portUp_m2_bin = portUp_m2_binLevel2;
            portUp_p0_bin = portUp_p0_binLevel2;
            portDown_p2_bin = portDown_p2_binLevel2;
            portDown_m0_bin = portDown_m0_binLevel2;
            portDown_m2_bin = portDown_m2_binLevel2;
            
        } else if (Integer.parseInt(switchString.substring(0, 1)) == 3) {
            // A code starting with "3" binds the Level3 set.
            compareBitsBox = this.compareBitsBoxLevel3;
            result0 = result0Level3;
            result1 = result1Level3;
            xValueExplain = xValueExplainLevel3;
            portUp_m0_bin = portUp_m0_binLevel3;
            portUp_m2_bin = portUp_m2_binLevel3;
            portUp_p0_bin = portUp_p0_binLevel3;
            portDown_p2_bin = portDown_p2_binLevel3;
            portDown_m0_bin = portDown_m0_binLevel3;
            portDown_m2_bin = portDown_m2_binLevel3;
        }else {
            // A digit outside 1 to 3 returns before any label is touched, so the screen and
            // actualAnimation keep their previous values.
            return animations;
        }
        //numero de los puertos
        if (switchString.substring(1, 2).compareTo("A") == 0) {
            // The letter picks the two port labels: A gives 0 and 1, B gives 2 and 3, C gives 4
            // and 5, D gives 6 and 7. For example, "2B" shows 2 above and 3 below.
            this.portUp.setText("0");
            this.portDown.setText("1");
        } else if (switchString.substring(1, 2).compareTo("B") == 0) {
            this.portUp.setText("2");
            this.portDown.setText("3");
        } else if (switchString.substring(1, 2).compareTo("C") == 0) {
            this.portUp.setText("4");
            this.portDown.setText("5");
        } else if (switchString.substring(1, 2).compareTo("D") == 0) {
            this.portUp.setText("6");
            this.portDown.setText("7");
        } else {
            // An unknown letter returns after the level was bound only in locals, so no field has
            // changed; textSwitch and actualAnimation are also left as they were.
            return animations;
        }
        //creamos instrucciones
        this.textSwitch.setText(switchString);
        //dejamos la simulación preparada
        actualAnimation = 0;
        //preparamos todas las instrucciones con animaciones y las guardamos es un arraylist
        //coger switch
        translateTransition = createTranslateTransition(2000, this.textSwitch, 0, 0, 0, 130);
        // Step 0 moves the switch label 130 px down over 2000 ms while shrinking it from full to
        // half size, and fades both port labels out in 1000 ms. The parallel group lasts as long
        // as its longest child, so the step takes 2000 ms.
        scaleTransition = createScaleTransition(2000, this.textSwitch, 1.0f, 1f, 0.5f, 0.5f);  
        fadeTransition1 = createFadeTransition(1000, this.portUp, 1, 0);
        fadeTransition2 = createFadeTransition(1000, this.portDown, 1, 0);
        parallelTransition1 = createParallelTransition(fadeTransition1, fadeTransition2);
        parallelTransition = createParallelTransition(translateTransition, scaleTransition, parallelTransition1);
        // Stored at index 0; the last step plays the exact reverse of these values to put the
        // label back.
        animations.add(parallelTransition);
        //comparar
        //puerto alto
        fadeTransition1 = createFadeTransition(500, portUp_m0_bin, 0, 1);
        // Both bits of the first pair fade in over 500 ms while sliding from offset 0 to 130 px
        // right over 1000 ms, so they are fully visible halfway through the slide.
        translateTransition1 = createTranslateTransition(1000, portUp_m0_bin, 0, 0, 130, 0);   
        fadeTransition2 = createFadeTransition(500, portUp_p0_bin, 0, 1);
        translateTransition2 = createTranslateTransition(1000, portUp_p0_bin, 0, 0, 130, 0);
        // Each child sets its own from value, so replaying this step snaps the bits back to
        // opacity 0 and offset 0, whatever a later step left them at.
        parallelTransition1 = createParallelTransition(fadeTransition1, translateTransition1, fadeTransition2, translateTransition2);
        //texto "desde" y "hasta" y valor de la x
        fadeTransition1 = createFadeTransition(500, portUp_to, 0, 1);
        fadeTransition2 = createFadeTransition(500, portUp_from, 0, 1);
        // The x-value explanation for the chosen level fades in with the from and to labels of the
        // upper port.
        fadeTransition3 = createFadeTransition(500, xValueExplain, 0, 1);    
        parallelTransition2 = createParallelTransition(fadeTransition1, fadeTransition2, fadeTransition3);
        //juntamos todas las animaciones
        parallelTransition = createParallelTransition(parallelTransition1, parallelTransition2);
        // Stored at index 1; the slide is the longest child, so the step lasts 1000 ms.
        animations.add(parallelTransition);
        //comparar
        //puertos
        translateTransition1 = createTranslateTransition(1000, portUp_m0_bin, 130, 0, 265, -165);
        // Both bits move from (130,0) to the same offset (265,-165) in 1000 ms, starting exactly
        // where step 1 left them.
        translateTransition2 = createTranslateTransition(1000, portUp_p0_bin, 130, 0, 265, -165);  
        parallelTransition1 = createParallelTransition(translateTransition1, translateTransition2);
        //texto "desde" y "hasta" y valor de la x
        fadeTransition1 = createFadeTransition(500, portUp_to, 1, 0);
        fadeTransition2 = createFadeTransition(500, portUp_from, 1, 0);
        // The labels that came in with the bits fade out in 500 ms, half the time of the move.
        fadeTransition3 = createFadeTransition(500, xValueExplain, 1, 0);
        parallelTransition2 = createParallelTransition(fadeTransition1, fadeTransition2, fadeTransition3);
        //juntamos todas las animaciones
        parallelTransition = createParallelTransition(parallelTransition1, parallelTransition2);
        // Stored at index 2.
        animations.add(parallelTransition);
        //comparar
        //linea donde estara el resultado
        scaleTransition = createScaleTransition(900, lineToFoward, 0.0f, 1.0f, 1.0f, 1.0f);
        // The line widens from zero width to full width over 900 ms, scaling only on X, while
        // shifting from 40 px left to its rest position.
        translateTransition = createTranslateTransition(900, lineToFoward, -40, 0, 0, 0);        
        parallelTransition1 = createParallelTransition(scaleTransition, translateTransition);
        //anadimos flecha encima de linea
        fadeTransition1 = createFadeTransition(100, arrowLineToFoward, 0.0f, 1.0f);
        //texto encima de la linea
        fadeTransition2 = createFadeTransition(100, forwardText, 0.0f, 1.0f);
        // Arrow and forwardText fade in over 100 ms. Because they sit in a sequential group after
        // the line, they appear only once the line is full width, between 900 and 1000 ms.
        parallelTransition2 = createParallelTransition(fadeTransition1, fadeTransition2);
        //juntamos todas las animaciones
        sequentialTransition = createSequentialTransition(parallelTransition1, parallelTransition2);
        //comparar
        //resultado
        fadeTransition1 = createFadeTransition(1000, result0, 0.0f, 1.0f);
        // The level's result0 and its compare box fade in over 1000 ms, alongside the line group.
        fadeTransition2 = createFadeTransition(1000, compareBitsBox, 0.0f, 1.0f);
        parallelTransition1 = createParallelTransition(fadeTransition1, fadeTransition2);
        //explicacion interna
        fadeTransition1 = createFadeTransition(1000, atentionImage, 0.0f, 1.0f);
        // The notice image and xorExplain0 fade in together with the result.
        fadeTransition2 = createFadeTransition(1000, xorExplain0, 0.0f, 1.0f);
        parallelTransition2 = createParallelTransition(fadeTransition1, fadeTransition2);
        //juntamos las 3 instrucciones
        parallelTransition = createParallelTransition(sequentialTransition, parallelTransition1, parallelTransition2);
        // Stored at index 3; the line sequence (900 + 100 ms) and the 1000 ms fades end together,
        // so the step takes 1000 ms.
        animations.add(parallelTransition);
        //comparar
        //se abrira el puerto
        translateTransition = createTranslateTransition(1000, portUp_upPort, -100, 0, 0, 0);
        // Opening the upper port grows portUp_upPort from scale 0 to full size while it slides
        // from (-100,0) to rest over 1000 ms. This is the step stored at index 4.
        scaleTransition = createScaleTransition(1000, portUp_upPort, 0.0f, 0.0f, 1.0f, 1.0f);
        parallelTransition = createParallelTransition(translateTransition, scaleTransition);
        animations.add(parallelTransition);
        //forward
        //ira al puerto
        translateTransition1 = createTranslateTransition(1000, portUp_m0_bin, 265, -165, 120, 0);
        // Forward path for each bit: back from the compare offset (265,-165) to (120,0) in 1000
        // ms, then right to (400,0) in 1400 ms, taking 2400 ms in sequence.
        translateTransition3 = createTranslateTransition(1400, portUp_m0_bin, 120, 0, 400, 0);
        sequentialTransition1 = createSequentialTransition(translateTransition1, translateTransition3);
        translateTransition1 = createTranslateTransition(1000, portUp_p0_bin, 265, -165, 120, 0);
        translateTransition3 = createTranslateTransition(1400, portUp_p0_bin, 120, 0, 400, 0);
        sequentialTransition2 = createSequentialTransition(translateTransition1, translateTransition3);
        parallelTransition1 = createParallelTransition(sequentialTransition1, sequentialTransition2);
        //se ira a la linea
        translateTransition1 = createTranslateTransition(1500, portUp_m0_bin, 400, 0, 600, 0);
        // Both bits then travel from x 400 to 600 while fading from fully visible to transparent
        // over 1500 ms.
        fadeTransition1 = createFadeTransition(1500, portUp_m0_bin, 1.0f, 0.0f);
        translateTransition2 = createTranslateTransition(1500, portUp_p0_bin, 400, 0, 600, 0);
        fadeTransition2 = createFadeTransition(1500, portUp_p0_bin, 1.0f, 0.0f);
        parallelTransition2 = createParallelTransition(translateTransition1, fadeTransition1, translateTransition2, fadeTransition2);
        //se cerrara el puerto
        translateTransition = createTranslateTransition(1000, portUp_upPort, 0, 0, 100, 0);
        // Closing slides the port line on to (100,0) while shrinking it to scale 0. It does not
        // return to (-100,0); the next opening of this line sets that start itself.
        scaleTransition = createScaleTransition(1000, portUp_upPort, 1.0f, 1.0f, 0, 0);
        parallelTransition3 = createParallelTransition(translateTransition, scaleTransition);
        //infomación
        fadeTransition1 = createFadeTransition(1000, result0, 1, 0);
        // The result text and compare box fade out, mirroring their fade-in in step 3.
        fadeTransition2 = createFadeTransition(1000, compareBitsBox, 1, 0);
        parallelTransition4 = createParallelTransition(fadeTransition1, fadeTransition2);
        fadeTransition1 = createFadeTransition(1000, atentionImage, 1, 0);
        fadeTransition2 = createFadeTransition(1000, xorExplain0, 1, 0);
        parallelTransition5 = createParallelTransition(fadeTransition1, fadeTransition2);
        // The line shrinks on X from full width to zero while moving 40 px right, the mirror of
        // its growth in step 3.
        scaleTransition = createScaleTransition(900, lineToFoward, 1.0f, 1.0f, 0.0f, 1.0f);
        translateTransition = createTranslateTransition(900, lineToFoward, 0, 0, 40, 0);  
        parallelTransition6 = createParallelTransition(scaleTransition, translateTransition);
        //texto encima de la linea
        fadeTransition1 = createFadeTransition(100, arrowLineToFoward, 1.0f, 0.0f);
        // Arrow and label fade out in 100 ms, after the 900 ms line shrink because they follow it
        // in the sequential group.
        fadeTransition2 = createFadeTransition(100, forwardText, 1.0f, 0.0f);
        parallelTransition7 = createParallelTransition(fadeTransition1, fadeTransition2);
        //juntamos todo lo anterior con un secuencial
        sequentialTransition = createSequentialTransition(parallelTransition6, parallelTransition7);
        //juntamos las animaciones para tenerlas encuenta cuando vayamos hacia atras
        parallelTransition = createParallelTransition(parallelTransition2, parallelTransition3, parallelTransition4, parallelTransition5, sequentialTransition);
        // The bits first reach the port (2400 ms), then exit, port close and cleanup run in
        // parallel (longest 1500 ms), so index 5 lasts 3900 ms. Keeping it as one entry lets a
        // single reverse click undo all of it.
        sequentialTransition1 = createSequentialTransition(parallelTransition1, parallelTransition); 
        animations.add(sequentialTransition1);
        //comparar
        //puerto bajo
        fadeTransition1 = createFadeTransition(500, portUp_m2_bin, 0, 1);
        // The second comparison pairs the m2 bit with the same p0 bit. Because the fade starts
        // from 0 and the slide from offset 0, p0 reappears at its start even though step 5 left it
        // transparent at x 600.
        translateTransition1 = createTranslateTransition(1000, portUp_m2_bin, 0, 0, 130, 0);   
        fadeTransition2 = createFadeTransition(500, portUp_p0_bin, 0, 1);
        translateTransition2 = createTranslateTransition(1000, portUp_p0_bin, 0, 0, 130, 0);
        parallelTransition1 = createParallelTransition(fadeTransition1, translateTransition1, fadeTransition2, translateTransition2);
        //texto "desde" y "hasta" y valor de la x
        fadeTransition1 = createFadeTransition(500, portUp_to, 0, 1);
        fadeTransition2 = createFadeTransition(500, portUp_from, 0, 1);
        // The from and to labels used here are still the upper port's, the same as in the first
        // comparison.
        fadeTransition3 = createFadeTransition(500, xValueExplain, 0, 1);    
        parallelTransition2 = createParallelTransition(fadeTransition1, fadeTransition2, fadeTransition3);
        //juntamos todas las animaciones
        parallelTransition = createParallelTransition(parallelTransition1, parallelTransition2);
        // Stored at index 6.
        animations.add(parallelTransition);
        //comparar
        //puertos
        translateTransition1 = createTranslateTransition(1000, portUp_m2_bin, 130, 0, 265, -165);
        // Same move to (265,-165) as in step 2, now for m2 and p0.
        translateTransition2 = createTranslateTransition(1000, portUp_p0_bin, 130, 0, 265, -165);  
        parallelTransition1 = createParallelTransition(translateTransition1, translateTransition2);
        //texto "desde" y "hasta" y valor de la x
        fadeTransition1 = createFadeTransition(500, portUp_to, 1, 0);
        fadeTransition2 = createFadeTransition(500, portUp_from, 1, 0);
        fadeTransition3 = createFadeTransition(500, xValueExplain, 1, 0);
        parallelTransition2 = createParallelTransition(fadeTransition1, fadeTransition2, fadeTransition3);
        //juntamos todas las animaciones
        parallelTransition = createParallelTransition(parallelTransition1, parallelTransition2);
        // Stored at index 7.
        animations.add(parallelTransition);
        //comparar
        //linea donde estara el resultado
        scaleTransition = createScaleTransition(900, lineToFoward, 0.0f, 1.0f, 1.0f, 1.0f);
        // Same 900 ms line growth as in step 3, reused for the second comparison.
        translateTransition = createTranslateTransition(900, lineToFoward, -40, 0, 0, 0); 
        parallelTransition1 = createParallelTransition(scaleTransition, translateTransition);
        //anadimos flecha encima de linea
        fadeTransition1 = createFadeTransition(100, arrowLineToFoward, 0.0f, 1.0f);
        //texto encima de la linea
        fadeTransition2 = createFadeTransition(100, switchText, 0.0f, 1.0f);
        // In this comparison switchText is faded in over the line instead of forwardText.
        parallelTransition2 = createParallelTransition(fadeTransition1, fadeTransition2);
        //juntamos todas las animaciones
        sequentialTransition = createSequentialTransition(parallelTransition1, parallelTransition2);
        //comparar
        //resultado
        fadeTransition1 = createFadeTransition(1000, result1, 0.0f, 1.0f);
        // result1, not result0, is shown with the compare box here.
        fadeTransition2 = createFadeTransition(1000, compareBitsBox, 0.0f, 1.0f);
        parallelTransition1 = createParallelTransition(fadeTransition1, fadeTransition2);
        //explicacion interna
        fadeTransition1 = createFadeTransition(1000, atentionImage, 0.0f, 1.0f);
        // xorExplain1 accompanies result1 in this comparison.
        fadeTransition2 = createFadeTransition(1000, xorExplain1, 0.0f, 1.0f);
        parallelTransition2 = createParallelTransition(fadeTransition1, fadeTransition2);
        //juntamos las 3 instrucciones
        parallelTransition = createParallelTransition(sequentialTransition, parallelTransition1, parallelTransition2);
        // Stored at index 8, with the same 1000 ms length as step 3.
        animations.add(parallelTransition);
        //comparar
        //se abrira el puerto
        translateTransition = createTranslateTransition(1000, portUp_downPort, -100, -80, 0, 0);
        // The lower port line of the upper port opens from (-100,-80), so it grows in diagonally,
        // and ends at rest after 1000 ms; this is index 9.
        scaleTransition = createScaleTransition(1000, portUp_downPort, 0.0f, 0.0f, 1.0f, 1.0f);
        parallelTransition = createParallelTransition(translateTransition, scaleTransition);
        animations.add(parallelTransition);
        //forward
        //ira al puerto
        translateTransition1 = createTranslateTransition(1000, portUp_m2_bin, 265, -165, 120, 0);
        // m2 goes to (120,0), then 70 px right to x 190 in 400 ms, then down-right to (400,160) in
        // 1000 ms. p0 follows the same timing but stops at x 140 and ends at (340,160), so both
        // paths take 2400 ms while staying 60 px apart.
        translateTransition2 = createTranslateTransition(400, portUp_m2_bin, 120, 0, 190, 0);
        translateTransition3 = createTranslateTransition(1000, portUp_m2_bin, 190, 0, 400, 160);
        sequentialTransition1 = createSequentialTransition(translateTransition1, translateTransition2, translateTransition3);
        translateTransition1 = createTranslateTransition(1000, portUp_p0_bin, 265, -165, 120, 0);
        translateTransition2 = createTranslateTransition(400, portUp_p0_bin, 120, 0, 140, 0);
        translateTransition3 = createTranslateTransition(1000, portUp_p0_bin, 140, 0, 340, 160);
        sequentialTransition2 = createSequentialTransition(translateTransition1, translateTransition2, translateTransition3);
        parallelTransition1 = createParallelTransition(sequentialTransition1, sequentialTransition2);
        //se ira a la linea
        translateTransition1 = createTranslateTransition(1500, portUp_m2_bin, 400, 160, 600, 160);
        fadeTransition1 = createFadeTransition(1500, portUp_m2_bin, 1.0f, 0.0f);
        translateTransition2 = createTranslateTransition(1500, portUp_p0_bin, 340, 160, 600, 160);
        fadeTransition2 = createFadeTransition(1500, portUp_p0_bin, 1.0f, 0.0f);
        parallelTransition2 = createParallelTransition(translateTransition1, fadeTransition1, translateTransition2, fadeTransition2);
        //se cerrara el puerto
        translateTransition = createTranslateTransition(1000, portUp_downPort, 0, 0, 100, 80);
        scaleTransition = createScaleTransition(1000, portUp_downPort, 1.0f, 1.0f, 0, 0);
        parallelTransition3 = createParallelTransition(translateTransition, scaleTransition);
        //información
        fadeTransition1 = createFadeTransition(1000, result1, 1, 0);
        fadeTransition2 = createFadeTransition(1000, compareBitsBox, 1, 0);
        parallelTransition4 = createParallelTransition(fadeTransition1, fadeTransition2);
        fadeTransition1 = createFadeTransition(1000, atentionImage, 1, 0);
        fadeTransition2 = createFadeTransition(1000, xorExplain1, 1, 0);
        parallelTransition5 = createParallelTransition(fadeTransition1, fadeTransition2);
        // Line shrink identical to step 5's, run after the forward movement.
        scaleTransition = createScaleTransition(900, lineToFoward, 1.0f, 1.0f, 0.0f, 1.0f);
        translateTransition = createTranslateTransition(900, lineToFoward, 0, 0, 40, 0);    
        parallelTransition6 = createParallelTransition(scaleTransition, translateTransition);
        //texto encima de la linea
        fadeTransition1 = createFadeTransition(100, arrowLineToFoward, 1.0f, 0.0f);
        // switchText, not forwardText, is faded out here, matching what step 8 showed.
        fadeTransition2 = createFadeTransition(100, switchText, 1.0f, 0.0f);
        parallelTransition7 = createParallelTransition(fadeTransition1, fadeTransition2);
        //juntamos todo lo anterior con un secuencial
        sequentialTransition = createSequentialTransition(parallelTransition6, parallelTransition7);
        //juntamos las animaciones para tenerlas encuenta cuando vayamos hacia atras
        parallelTransition = createParallelTransition(parallelTransition2, parallelTransition3, parallelTransition4, parallelTransition5, sequentialTransition);
        // Bits travel for 2400 ms, then the 1500 ms cleanup runs, so index 10 takes 3900 ms.
        sequentialTransition1 = createSequentialTransition(parallelTransition1, parallelTransition); 
        animations.add(sequentialTransition1);
        //comparar
        //puerto bajo
        fadeTransition1 = createFadeTransition(500, portDown_m0_bin, 0, 1);
        // The third comparison switches to the lower port's bits, portDown m0 and p2, and to its
        // from and to labels; the level's xValueExplain is reused.
        translateTransition1 = createTranslateTransition(1000, portDown_m0_bin, 0, 0, 130, 0);   
        fadeTransition2 = createFadeTransition(500, portDown_p2_bin, 0, 1);
        translateTransition2 = createTranslateTransition(1000, portDown_p2_bin, 0, 0, 130, 0);
        parallelTransition1 = createParallelTransition(fadeTransition1, translateTransition1, fadeTransition2, translateTransition2);
        //texto "desde" y "hasta" y valor de la x
        fadeTransition1 = createFadeTransition(500, portDown_to, 0, 1);
        fadeTransition2 = createFadeTransition(500, portDown_from, 0, 1);
        fadeTransition3 = createFadeTransition(500, xValueExplain, 0, 1);    
        parallelTransition2 = createParallelTransition(fadeTransition1, fadeTransition2, fadeTransition3);
        //juntamos todas las animaciones
        parallelTransition = createParallelTransition(parallelTransition1, parallelTransition2);
        // Stored at index 11.
        animations.add(parallelTransition);
        //comparar
        //puertos
        translateTransition1 = createTranslateTransition(1000, portDown_m0_bin, 130, 0, 265, -325);
        // The lower port's bits move to (265,-325), the same x as the upper pair but 160 px higher
        // in offset.
        translateTransition2 = createTranslateTransition(1000, portDown_p2_bin, 130, 0, 265, -325);  
        parallelTransition1 = createParallelTransition(translateTransition1, translateTransition2);
        //texto "desde" y "hasta" y valor de la x
        fadeTransition1 = createFadeTransition(500, portDown_to, 1, 0);
        fadeTransition2 = createFadeTransition(500, portDown_from, 1, 0);
        fadeTransition3 = createFadeTransition(500, xValueExplain, 1, 0);
        parallelTransition2 = createParallelTransition(fadeTransition1, fadeTransition2, fadeTransition3);
        //juntamos todas las animaciones
        parallelTransition = createParallelTransition(parallelTransition1, parallelTransition2);
        // Stored at index 12.
        animations.add(parallelTransition);
        //comparar
        //linea donde estara el resultado
        scaleTransition = createScaleTransition(900, lineToFoward, 0.0f, 1.0f, 1.0f, 1.0f);
        // Same 900 ms line growth as in steps 3 and 8.
        translateTransition = createTranslateTransition(900, lineToFoward, -40, 0, 0, 0); 
        parallelTransition1 = createParallelTransition(scaleTransition, translateTransition);
        //anadimos flecha encima de linea
        fadeTransition1 = createFadeTransition(100, arrowLineToFoward, 0.0f, 1.0f);
        //texto encima de la linea
        fadeTransition2 = createFadeTransition(100, switchText, 0.0f, 1.0f);
        // switchText again labels the line, as in the second comparison.
        parallelTransition2 = createParallelTransition(fadeTransition1, fadeTransition2);
        //juntamos todas las animaciones
        sequentialTransition = createSequentialTransition(parallelTransition1, parallelTransition2);
        //comparar
        //resultado
        fadeTransition1 = createFadeTransition(1000, result1, 0.0f, 1.0f);
        // result1 is shown again for this comparison.
        fadeTransition2 = createFadeTransition(1000, compareBitsBox, 0.0f, 1.0f);
        parallelTransition1 = createParallelTransition(fadeTransition1, fadeTransition2);
        //explicacion interna
        fadeTransition1 = createFadeTransition(1000, atentionImage, 0.0f, 1.0f);
        // xorExplain1 appears with result1 once more.
        fadeTransition2 = createFadeTransition(1000, xorExplain1, 0.0f, 1.0f);
        parallelTransition2 = createParallelTransition(fadeTransition1, fadeTransition2);
        //juntamos las 3 instrucciones
        parallelTransition = createParallelTransition(sequentialTransition, parallelTransition1, parallelTransition2);
        // Stored at index 13.
        animations.add(parallelTransition);
        //comparar
        //se abrira el puerto
        translateTransition = createTranslateTransition(1000, portDown_upPort, -100, 80, 0, 0);
        // The lower port's upper line opens from (-100,80), the vertical mirror of step 9's
        // opening.
        scaleTransition = createScaleTransition(1000, portDown_upPort, 0.0f, 0.0f, 1.0f, 1.0f);
        parallelTransition = createParallelTransition(translateTransition, scaleTransition);
        animations.add(parallelTransition);
        //forward
        //ira al puerto
        translateTransition1 = createTranslateTransition(1000, portDown_m0_bin, 265, -325, 120, 0);
        // Mirror of the second forward path with roles swapped and y negated: m0 stops at x 140
        // and ends at (340,-160), while p2 goes via x 190 to (400,-160), both in 2400 ms.
        translateTransition2 = createTranslateTransition(400, portDown_m0_bin, 120, 0, 140, 0);
        translateTransition3 = createTranslateTransition(1000, portDown_m0_bin, 140, 0, 340, -160);
        sequentialTransition1 = createSequentialTransition(translateTransition1, translateTransition2, translateTransition3);
        translateTransition1 = createTranslateTransition(1000, portDown_p2_bin, 265, -325, 120, 0);
        translateTransition2 = createTranslateTransition(400, portDown_p2_bin, 120, 0, 190, 0);
        translateTransition3 = createTranslateTransition(1000, portDown_p2_bin, 190, 0, 400, -160);
        sequentialTransition2 = createSequentialTransition(translateTransition1, translateTransition2, translateTransition3);
        parallelTransition1 = createParallelTransition(sequentialTransition1, sequentialTransition2);
        //se ira a la linea
        translateTransition1 = createTranslateTransition(1500, portDown_m0_bin, 340, -160, 600, -160);
        // Both bits converge on (600,-160) while fading out over 1500 ms.
        fadeTransition1 = createFadeTransition(1500, portDown_m0_bin, 1.0f, 0.0f);
        translateTransition2 = createTranslateTransition(1500, portDown_p2_bin, 400, -160, 600, -160);
        fadeTransition2 = createFadeTransition(1500, portDown_p2_bin, 1.0f, 0.0f);
        parallelTransition2 = createParallelTransition(translateTransition1, fadeTransition1, translateTransition2, fadeTransition2);
        //se cerrara el puerto
        translateTransition = createTranslateTransition(1000, portDown_upPort, 0, 0, 100, -80);
        // Closing continues to (100,-80) while shrinking, the mirror of the (-100,80) opening.
        scaleTransition = createScaleTransition(1000, portDown_upPort, 1.0f, 1.0f, 0, 0);
        parallelTransition3 = createParallelTransition(translateTransition, scaleTransition);
        //información
        fadeTransition1 = createFadeTransition(1000, result1, 1, 0);
        // result1 and xorExplain1 are the ones faded out, matching step 13.
        fadeTransition2 = createFadeTransition(1000, compareBitsBox, 1, 0);
        parallelTransition4 = createParallelTransition(fadeTransition1, fadeTransition2);
        fadeTransition1 = createFadeTransition(1000, atentionImage, 1, 0);
        fadeTransition2 = createFadeTransition(1000, xorExplain1, 1, 0);
        parallelTransition5 = createParallelTransition(fadeTransition1, fadeTransition2);
        scaleTransition = createScaleTransition(900, lineToFoward, 1.0f, 1.0f, 0.0f, 1.0f);
        translateTransition = createTranslateTransition(900, lineToFoward, 0, 0, 40, 0);    
        parallelTransition6 = createParallelTransition(scaleTransition, translateTransition);
        //texto encima de la linea
        fadeTransition1 = createFadeTransition(100, arrowLineToFoward, 1.0f, 0.0f);
        // switchText is cleared here, since steps 13 and 15 used it.
        fadeTransition2 = createFadeTransition(100, switchText, 1.0f, 0.0f);
        parallelTransition7 = createParallelTransition(fadeTransition1, fadeTransition2);
        //juntamos todo lo anterior con un secuencial
        sequentialTransition = createSequentialTransition(parallelTransition6, parallelTransition7);
        //juntamos las animaciones para tenerlas encuenta cuando vayamos hacia atras
        parallelTransition = createParallelTransition(parallelTransition2, parallelTransition3, parallelTransition4, parallelTransition5, sequentialTransition);
        // Kept in sequentialTransition rather than sequentialTransition1. The later reuse of this
        // local does not alter the entry already added, which lasts 3900 ms at index 15.
        sequentialTransition = createSequentialTransition(parallelTransition1, parallelTransition); 
        animations.add(sequentialTransition);
        //comparar
        //puerto bajo
        fadeTransition1 = createFadeTransition(500, portDown_m2_bin, 0, 1);
        // The fourth comparison pairs the lower port's m2 bit with p2, which reappears from
        // opacity 0 at offset 0 after step 15 faded it out.
        translateTransition1 = createTranslateTransition(1000, portDown_m2_bin, 0, 0, 130, 0);   
        fadeTransition2 = createFadeTransition(500, portDown_p2_bin, 0, 1);
        translateTransition2 = createTranslateTransition(1000, portDown_p2_bin, 0, 0, 130, 0);
        parallelTransition1 = createParallelTransition(fadeTransition1, translateTransition1, fadeTransition2, translateTransition2);
        //texto "desde" y "hasta" y valor de la x
        fadeTransition1 = createFadeTransition(500, portDown_to, 0, 1);
        fadeTransition2 = createFadeTransition(500, portDown_from, 0, 1);
        // The from and to labels here are the lower port's, shown again for this last pair.
        fadeTransition3 = createFadeTransition(500, xValueExplain, 0, 1);    
        parallelTransition2 = createParallelTransition(fadeTransition1, fadeTransition2, fadeTransition3);
        //juntamos todas las animaciones
        parallelTransition = createParallelTransition(parallelTransition1, parallelTransition2);
        // Stored at index 16.
        animations.add(parallelTransition);
        //comparar
        //puertos
        translateTransition1 = createTranslateTransition(1000, portDown_m2_bin, 130, 0, 265, -325);
        // Same (265,-325) target as in step 12.
        translateTransition2 = createTranslateTransition(1000, portDown_p2_bin, 130, 0, 265, -325);  
        parallelTransition1 = createParallelTransition(translateTransition1, translateTransition2);
        //texto "desde" y "hasta" y valor de la x
        fadeTransition1 = createFadeTransition(500, portDown_to, 1, 0);
        fadeTransition2 = createFadeTransition(500, portDown_from, 1, 0);
        fadeTransition3 = createFadeTransition(500, xValueExplain, 1, 0);
        parallelTransition2 = createParallelTransition(fadeTransition1, fadeTransition2, fadeTransition3);
        //juntamos todas las animaciones
        parallelTransition = createParallelTransition(parallelTransition1, parallelTransition2);
        // Stored at index 17.
        animations.add(parallelTransition);
        //comparar
        //linea donde estara el resultado
        scaleTransition = createScaleTransition(900, lineToFoward, 0.0f, 1.0f, 1.0f, 1.0f);
        // Same 900 ms line growth used by every comparison step.
        translateTransition = createTranslateTransition(900, lineToFoward, -40, 0, 0, 0); 
        parallelTransition1 = createParallelTransition(scaleTransition, translateTransition);
        //anadimos flecha encima de linea
        fadeTransition1 = createFadeTransition(100, arrowLineToFoward, 0.0f, 1.0f);
        //texto encima de la linea
        fadeTransition2 = createFadeTransition(100, forwardText, 0.0f, 1.0f);
        // forwardText labels the line again, as in the first comparison.
        parallelTransition2 = createParallelTransition(fadeTransition1, fadeTransition2);
        //juntamos todas las animaciones
        sequentialTransition = createSequentialTransition(parallelTransition1, parallelTransition2);
        //comparar
        //resultado
        fadeTransition1 = createFadeTransition(1000, result0, 0.0f, 1.0f);
        // result0 is shown in this comparison, as it was in the first.
        fadeTransition2 = createFadeTransition(1000, compareBitsBox, 0.0f, 1.0f);
        parallelTransition1 = createParallelTransition(fadeTransition1, fadeTransition2);
        //explicacion interna
        fadeTransition1 = createFadeTransition(1000, atentionImage, 0.0f, 1.0f);
        // xorExplain0 accompanies result0 again.
        fadeTransition2 = createFadeTransition(1000, xorExplain0, 0.0f, 1.0f);
        parallelTransition2 = createParallelTransition(fadeTransition1, fadeTransition2);
        //juntamos las 3 instrucciones
        parallelTransition = createParallelTransition(sequentialTransition, parallelTransition1, parallelTransition2);
        // Stored at index 18.
        animations.add(parallelTransition);
        //comparar
        //se abrira el puerto
        translateTransition = createTranslateTransition(1000, portDown_downPort, -100, 0, 0, 0);
        // The lower port's lower line opens straight from (-100,0), like step 4's, as index 19.
        scaleTransition = createScaleTransition(1000, portDown_downPort, 0.0f, 0.0f, 1.0f, 1.0f);
        parallelTransition = createParallelTransition(translateTransition, scaleTransition);
        animations.add(parallelTransition);
        //forward
        //ira al puerto
        translateTransition1 = createTranslateTransition(1000, portDown_m2_bin, 265, -325, 120, 0);
        // Straight path as in step 5: to (120,0) in 1000 ms, then to (400,0) in 1400 ms.
        translateTransition3 = createTranslateTransition(1400, portDown_m2_bin, 120, 0, 400, 0);
        sequentialTransition1 = createSequentialTransition(translateTransition1, translateTransition3);
        translateTransition1 = createTranslateTransition(1000, portDown_p2_bin, 265, -325, 120, 0);
        translateTransition3 = createTranslateTransition(1400, portDown_p2_bin, 120, 0, 400, 0);
        sequentialTransition2 = createSequentialTransition(translateTransition1, translateTransition3);
        parallelTransition1 = createParallelTransition(sequentialTransition1, sequentialTransition2);
        //se ira a la linea
        translateTransition1 = createTranslateTransition(1500, portDown_m2_bin, 400, 0, 600, 0);
        fadeTransition1 = createFadeTransition(1500, portDown_m2_bin, 1.0f, 0.0f);
        translateTransition2 = createTranslateTransition(1500, portDown_p2_bin, 400, 0, 600, 0);
        fadeTransition2 = createFadeTransition(1500, portDown_p2_bin, 1.0f, 0.0f);
        parallelTransition2 = createParallelTransition(translateTransition1, fadeTransition1, translateTransition2, fadeTransition2);
        //se cerrara el puerto
        translateTransition = createTranslateTransition(1000, portDown_downPort, 0, 0, 100, 0);
        // Closing ends at (100,0) and scale 0, as in step 5.
        scaleTransition = createScaleTransition(1000, portDown_downPort, 1.0f, 1.0f, 0, 0);
        parallelTransition3 = createParallelTransition(translateTransition, scaleTransition);
        //información
        fadeTransition1 = createFadeTransition(1000, result0, 1, 0);
        fadeTransition2 = createFadeTransition(1000, compareBitsBox, 1, 0);
        parallelTransition4 = createParallelTransition(fadeTransition1, fadeTransition2);
        fadeTransition1 = createFadeTransition(1000, atentionImage, 1, 0);
        fadeTransition2 = createFadeTransition(1000, xorExplain0, 1, 0);
        parallelTransition5 = createParallelTransition(fadeTransition1, fadeTransition2);
        scaleTransition = createScaleTransition(900, lineToFoward, 1.0f, 1.0f, 0.0f, 1.0f);
        translateTransition = createTranslateTransition(900, lineToFoward, 0, 0, 40, 0);    
        parallelTransition6 = createParallelTransition(scaleTransition, translateTransition);
        //texto encima de la linea
        fadeTransition1 = createFadeTransition(100, arrowLineToFoward, 1.0f, 0.0f);
        // forwardText is cleared here, having been shown in step 18.
        fadeTransition2 = createFadeTransition(100, forwardText, 1.0f, 0.0f);
        parallelTransition7 = createParallelTransition(fadeTransition1, fadeTransition2);
        //juntamos todo lo anterior con un secuencial
        sequentialTransition = createSequentialTransition(parallelTransition6, parallelTransition7);
        //juntamos las animaciones para tenerlas encuenta cuando vayamos hacia atras
        parallelTransition = createParallelTransition(parallelTransition2, parallelTransition3, parallelTransition4, parallelTransition5, sequentialTransition);
        // This forward step is not added alone; it is wrapped below with the move that puts the
        // switch label back.
        sequentialTransition1 = createSequentialTransition(parallelTransition1, parallelTransition); 
        //animacion para volver atras el switch a su lugar
        translateTransition = createTranslateTransition(2000, this.textSwitch, 0, 130, 0, 0);
        // Exact mirror of step 0: the label returns from (0,130) to (0,0) and from half to full
        // size over 2000 ms, and the port labels fade back in over 1000 ms.
        scaleTransition = createScaleTransition(2000,this.textSwitch, 0.5f, 0.5f, 1.0f, 1.0f);  
        fadeTransition1 = createFadeTransition(1000, this.portUp, 0,1);
        fadeTransition2 = createFadeTransition(1000, this.portDown, 0,1);
        parallelTransition1 = createParallelTransition(fadeTransition1, fadeTransition2);
        parallelTransition = createParallelTransition(translateTransition, scaleTransition, parallelTransition1);
        // Forward and cleanup (3900 ms) then the return (2000 ms) run in sequence, so the final
        // entry at index 20 lasts 5900 ms. clickButton attaches the end-of-simulation handler to
        // this entry.
        sequentialTransition = createSequentialTransition(sequentialTransition1, parallelTransition);
        animations.add(sequentialTransition);
        
        // For a valid code the list now holds 21 entries: step 0 plus four groups of five steps,
        // one group per bit pair.
        return animations;
        
    }

    /**
     * The FXML fields are injected before this runs, so the builder can set their text. The screen
     * opens on switch "2B", with port labels 2 and 3, at normal speed.
     */
    @Override
    public void initialize(URL location, ResourceBundle resources) {
        this.animations = createAnimationsForSimulation("2B");
        this.velocity = 1;
        
        // All twelve switch buttons get the same inline style; their visibility is left to the
        // FXML and the show and hide methods.
        button1A.setStyle("-fx-background-color: slateblue; -fx-text-fill: white;");
        button1B.setStyle("-fx-background-color: slateblue; -fx-text-fill: white;");
        button1C.setStyle("-fx-background-color: slateblue; -fx-text-fill: white;");
        button1D.setStyle("-fx-background-color: slateblue; -fx-text-fill: white;");
        button2A.setStyle("-fx-background-color: slateblue; -fx-text-fill: white;");
        button2B.setStyle("-fx-background-color: slateblue; -fx-text-fill: white;");
        button2C.setStyle("-fx-background-color: slateblue; -fx-text-fill: white;");
        button2D.setStyle("-fx-background-color: slateblue; -fx-text-fill: white;");
        button3A.setStyle("-fx-background-color: slateblue; -fx-text-fill: white;");
        button3B.setStyle("-fx-background-color: slateblue; -fx-text-fill: white;");
        button3C.setStyle("-fx-background-color: slateblue; -fx-text-fill: white;");
        button3D.setStyle("-fx-background-color: slateblue; -fx-text-fill: white;");
        
        
    }

    /**
     * Handler of the next button: plays the step at the cursor, then advances it. With the cursor
     * at 0, step 0 plays and the cursor becomes 1.
     */
    @FXML
    protected void clickButton(ActionEvent event) {
        // A step starts only when the previous one is not RUNNING, so rapid clicks cannot overlap
        // two steps that move the same nodes. After the last step has finished, the index wraps to
        // 0 and the switch picker is shown.
        if(actualAnimation < this.animations.size() && ( actualAnimation == 0 || this.animations.get(actualAnimation - 1).getStatus() != Animation.Status.RUNNING)){
            // The rate is set on every play, so a step last replayed in reverse runs forward
            // again, and a fast-mode change made in between is picked up.
            this.animations.get(actualAnimation).setRate(this.velocity);
            this.animations.get(actualAnimation).play();
            actualAnimation++;
            // True only when the step just started is the last one; for 21 steps the cursor is 21,
            // so the guard above rejects further clicks until the handler resets it.
            if(actualAnimation == this.animations.size()){
                this.animations.get(actualAnimation - 1).setOnFinished(e -> {
                    // The picker is shown first, then the cursor returns to 0 so the next click
                    // starts whichever list is current from its first step.
                    showOptionsForNextSimulation();
                    actualAnimation = 0;
                });
            }
        }
    }

    /**
     * Handler of the previous button: undoes the most recent forward step by playing it backwards.
     */
    @FXML
    protected void clickReverseButton(ActionEvent event) {
        // Reverse replays the last finished step at a negative rate, so the step runs from its end
        // back to its start. It is refused while that step or the one after it is still running,
        // which keeps every node in the position where the step left it.
        if(actualAnimation > 0 && this.animations.get(actualAnimation - 1).getStatus() != Animation.Status.RUNNING && this.animations.get(actualAnimation).getStatus() != Animation.Status.RUNNING) {
            // With velocity 2, for example, the rate is -2, so a 1000 ms step is undone in 500 ms.
            this.animations.get(actualAnimation - 1).setRate(-1*this.velocity);
            this.animations.get(actualAnimation - 1).play();
            // The cursor now points at the step being reversed, so the next forward click replays
            // that same step.
            actualAnimation--;
        }
    }
    
    /**
     * Handler of the fast-mode toggle: sets velocity and updates the rate of any step already
     * playing.
     */
    @FXML
    protected void fastMode(ActionEvent event) {
        // Selected means double speed, so step 0's 2000 ms take 1000 ms.
        if(fastModeButton.isSelected()){
            velocity = 2;
        }else{
            velocity = 1;
        }
        // A change of speed reaches a step that is already running, so the toggle takes effect at
        // once. Steps that are not running pick up the new rate when next played. A step running
        // in reverse sits at actualAnimation and keeps its negative sign.
        if(actualAnimation > 0 && this.animations.get(actualAnimation - 1).getStatus() == Animation.Status.RUNNING) {
            this.animations.get(actualAnimation - 1).setRate(this.velocity);
        }
        if(actualAnimation < this.animations.size() && this.animations.get(actualAnimation).getStatus() == Animation.Status.RUNNING) {
            this.animations.get(actualAnimation).setRate(-1*this.velocity);
        }
    }
    
    /**
     * Shown only from the last step's finish handler; the next and previous buttons are hidden so
     * no step can start while a switch is being chosen.
     */
    private void showOptionsForNextSimulation() {
        nextButton.setVisible(false);
        prevButton.setVisible(false);
        textSelectSwitch.setVisible(true);
        // The prompt fades in while rising from an offset of -50 px to its rest position, both
        // over 500 ms.
        FadeTransition fadeTransition = createFadeTransition(500, textSelectSwitch, 0, 1);
        TranslateTransition translateTransition = createTranslateTransition(500, textSelectSwitch, 0, -50, 0, 0);
        ParallelTransition parallelTransition = createParallelTransition(fadeTransition, translateTransition);
        parallelTransition.play();
        // All twelve switch buttons are made visible at once, with no animation.
        button1A.setVisible(true);
        button1B.setVisible(true);
        button1C.setVisible(true);
        button1D.setVisible(true);
        button2A.setVisible(true);
        button2B.setVisible(true);
        button2C.setVisible(true);
        button2D.setVisible(true);
        button3A.setVisible(true);
        button3B.setVisible(true);
        button3C.setVisible(true);
        button3D.setVisible(true);
    }

    /**
     * Undoes showOptionsForNextSimulation once a switch has been chosen.
     */
    private void hideOptionsForNextSimulation() {
        button1A.setVisible(false);
        button1B.setVisible(false);
        button1C.setVisible(false);
        button1D.setVisible(false);
        button2A.setVisible(false);
        button2B.setVisible(false);
        button2C.setVisible(false);
        button2D.setVisible(false);
        button3A.setVisible(false);
        button3B.setVisible(false);
        button3C.setVisible(false);
        button3D.setVisible(false);
        // A zero-length transition returns the prompt to opacity 0 and a -50 px offset, the values
        // it held before the show animation.
        FadeTransition fadeTransition = createFadeTransition(0, textSelectSwitch, 1, 0);
        TranslateTransition translateTransition = createTranslateTransition(0, textSelectSwitch, 0, 0, 0, -50);
        ParallelTransition parallelTransition = createParallelTransition(fadeTransition, translateTransition);
        parallelTransition.play();
        textSelectSwitch.setVisible(false);
        // The next and previous buttons come back only after the picker is hidden.
        nextButton.setVisible(true);
        prevButton.setVisible(true);
    }
    
    /**
     * The switch handlers differ only in their code. Each builds the new list, which also relabels
     * the screen at once, then hides the picker and sets the cursor to 0. Here, code "1A": Level1
     * nodes with port labels 0 and 1.
     */
    @FXML
    protected void clickButton1A(ActionEvent event) {
        this.animations = createAnimationsForSimulation("1A");
        hideOptionsForNextSimulation();
        this.actualAnimation = 0;
    }
    
    /**
     * Code "1B": Level1 nodes, port labels 2 and 3.
     */
    @FXML
    protected void clickButton1B(ActionEvent event) {
        this.animations = createAnimationsForSimulation("1B");
        hideOptionsForNextSimulation();
        this.actualAnimation = 0;
    }
    
    /**
     * Code "1C": Level1 nodes, port labels 4 and 5.
     */
    @FXML
    protected void clickButton1C(ActionEvent event) {
        this.animations = createAnimationsForSimulation("1C");
        hideOptionsForNextSimulation();
        this.actualAnimation = 0;
    }
    
    /**
     * Code "1D": Level1 nodes, port labels 6 and 7.
     */
    @FXML
    protected void clickButton1D(ActionEvent event) {
        this.animations = createAnimationsForSimulation("1D");
        hideOptionsForNextSimulation();
        this.actualAnimation = 0;
    }
    
    /**
     * Code "2A": Level2 nodes, port labels 0 and 1.
     */
    @FXML
    protected void clickButton2A(ActionEvent event) {
        this.animations = createAnimationsForSimulation("2A");
        hideOptionsForNextSimulation();
        this.actualAnimation = 0;
    }
    
    /**
     * Code "2B", the same code initialize builds: Level2 nodes, port labels 2 and 3.
     */
    @FXML
    protected void clickButton2B(ActionEvent event) {
        this.animations = createAnimationsForSimulation("2B");
        hideOptionsForNextSimulation();
        this.actualAnimation = 0;
    }
    
    /**
     * Code "2C": Level2 nodes, port labels 4 and 5.
     */
    @FXML
    protected void clickButton2C(ActionEvent event) {
        this.animations = createAnimationsForSimulation("2C");
        hideOptionsForNextSimulation();
        this.actualAnimation = 0;
    }
    
    /**
     * Code "2D": Level2 nodes, port labels 6 and 7.
     */
    @FXML
    protected void clickButton2D(ActionEvent event) {
        this.animations = createAnimationsForSimulation("2D");
        hideOptionsForNextSimulation();
        this.actualAnimation = 0;
    }
    
    /**
     * Code "3A": Level3 nodes, port labels 0 and 1.
     */
    @FXML
    protected void clickButton3A(ActionEvent event) {
        this.animations = createAnimationsForSimulation("3A");
        hideOptionsForNextSimulation();
        this.actualAnimation = 0;
    }
    
    /**
     * Code "3B": Level3 nodes, port labels 2 and 3.
     */
    @FXML
    protected void clickButton3B(ActionEvent event) {
        this.animations = createAnimationsForSimulation("3B");
        hideOptionsForNextSimulation();
        this.actualAnimation = 0;
    }
    
    /**
     * Code "3C": Level3 nodes, port labels 4 and 5.
     */
    @FXML
    protected void clickButton3C(ActionEvent event) {
        this.animations = createAnimationsForSimulation("3C");
        hideOptionsForNextSimulation();
        this.actualAnimation = 0;
    }
    
    /**
     * Code "3D": Level3 nodes, port labels 6 and 7.
     */
    @FXML
    protected void clickButton3D(ActionEvent event) {
        this.animations = createAnimationsForSimulation("3D");
        hideOptionsForNextSimulation();
        this.actualAnimation = 0;
    }
    
    
    
    /**
     * Moves a node's translate offset, in pixels from its layout position, from (fromX, fromY) to
     * (toX, toY). Because the start is set explicitly, playing the transition first snaps the node
     * to that start, whatever its current offset. The single cycle without auto-reverse restates
     * the Animation defaults.
     */
    private TranslateTransition createTranslateTransition(int milis_duration, Node node, int fromX, int fromY, int toX, int toY) {
        TranslateTransition translateTransition = new TranslateTransition(Duration.millis(milis_duration), node);
        translateTransition.setFromX(fromX);
        translateTransition.setToX(toX);
        translateTransition.setFromY(fromY);
        translateTransition.setToY(toY);
        translateTransition.setCycleCount(1);
        translateTransition.setAutoReverse(false);
        return translateTransition;
    }

    /**
     * Scales a node from (fromScaleX, fromScaleY) to (toScaleX, toScaleY) about its centre. A
     * factor of 0 on an axis makes the node vanish along it, which is how the lines and ports
     * appear and disappear.
     */
    private ScaleTransition createScaleTransition(int milis_duration, Node node, float fromScaleX, float fromScaleY, float toScaleX, float toScaleY) {
        ScaleTransition scaleTransition = new ScaleTransition(Duration.millis(milis_duration), node);
        scaleTransition.setFromX(fromScaleX);
        scaleTransition.setToX(toScaleX);
        scaleTransition.setFromY(fromScaleY);
        scaleTransition.setToY(toScaleY);
        scaleTransition.setCycleCount(1);
        scaleTransition.setAutoReverse(false);
        return scaleTransition;
    }

    /**
     * Animates opacity from fromValue to toValue, where 0 is transparent and 1 is opaque. As with
     * the other helpers, the explicit start value makes replays begin from a known state.
     */
    private FadeTransition createFadeTransition(int milis_duration, Node node, float fromValue, float toValue) {
        FadeTransition fadeTransition = new FadeTransition(Duration.millis(milis_duration), node);
        fadeTransition.setFromValue(fromValue);
        fadeTransition.setToValue(toValue);
        fadeTransition.setCycleCount(1);
        fadeTransition.setAutoReverse(false);
        return fadeTransition;
    }

    private ParallelTransition createParallelTransition(ArrayList<Transition> transitions) {
        ParallelTransition parallelTransition = new ParallelTransition();
        for (Transition anim : transitions) {
            parallelTransition.getChildren().add(anim);
        }
        parallelTransition.setCycleCount(1);
        return parallelTransition;
    }

    /**
     * Groups transitions to run at the same time. The group lasts as long as its longest child, so
     * a 500 ms fade beside a 1000 ms slide gives 1000 ms. Parallel and sequential groups can be
     * passed in, since both extend Transition.
     */
    private ParallelTransition createParallelTransition(Transition... transitions) {
        ParallelTransition parallelTransition = new ParallelTransition();
        parallelTransition.getChildren().addAll(transitions);
        parallelTransition.setCycleCount(1);
        return parallelTransition;
    }
    
    /**
     * Groups transitions to run one after another, so the length is the sum; a 900 ms shrink
     * followed by a 100 ms fade lasts 1000 ms.
     */
    private SequentialTransition createSequentialTransition(Transition... transitions) {
        SequentialTransition sequentialTransition = new SequentialTransition();
        sequentialTransition.getChildren().addAll(transitions);
        return sequentialTransition;
    }
    
    /**
     * Handler of the return button: loads the French main menu from the classpath into a new scene
     * and puts it on the window that holds the clicked node. Any exception from loading propagates
     * out of the handler.
     */
    @FXML
    private void returnMenu(ActionEvent event) throws Exception {
        Parent root = FXMLLoader.load(getClass().getResource("/mainmenu/FXMLMainMenuFrench.fxml"));
        Scene scene = new Scene(root);
        Stage stage = (Stage) ((Node) event.getSource()).getScene().getWindow();
        stage.setScene(scene);
        stage.show();
    }
}
