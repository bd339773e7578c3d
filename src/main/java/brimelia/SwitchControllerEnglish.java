/*
 * Animates, step by step, one switch chosen by a level digit 1-3 and a letter A-D, with each user
 * click playing one step. createAnimationsForSimulation builds the whole run in advance as an
 * ordered list of 21 composite transitions for any valid code. The state shared by the handlers is
 * that list, the index actualAnimation of the next step and the playback rate velocity.
 * clickButton plays the step at the index and advances it, clickReverseButton plays the previous
 * step at a negative rate and steps back, and fastMode switches the rate between 1 and 2. When the
 * last step finishes, twelve switch buttons appear; picking one rebuilds the list for that code
 * and shows the step buttons again, while returnMenu replaces the window's scene with the main
 * menu.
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

public class SwitchControllerEnglish implements Initializable {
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
     * Each level has its own set of six moving Text nodes; createAnimationsForSimulation picks the
     * set matching the level digit, so only that level's nodes move in a run.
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
     * Shared by all levels: each from/to pair fades in with the bins of its port and fades out on
     * the following step.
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
     * One compare box and two result texts per level; the box fades in with result0 in the cases
     * that show forwardText and with result1 in the cases that show switchText.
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
     * Four lines, one per port pair; each grows in on its own step and shrinks away during the
     * step after it.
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
     * xorExplain0 appears with result0 and forwardText, xorExplain1 with result1 and switchText;
     * atentionImage comes with either of them.
     */
    @FXML
    private Text xorExplain0;

    @FXML
    private Text xorExplain1;

    @FXML
    private ImageView atentionImage;

    @FXML
    private Text xValueExplainLevel1;

    @FXML
    private Text xValueExplainLevel2;

    @FXML
    private Text xValueExplainLevel3;

    /**
     * lineToFoward and its arrow serve both outcomes; the text that fades in with the arrow is
     * forwardText or switchText, depending on the case.
     */
    @FXML
    private Line lineToFoward;

    @FXML
    private Polyline arrowLineToFoward;

    @FXML
    private Text forwardText;

    @FXML
    private Text switchText;

    /**
     * Twelve picker buttons, one per level 1-3 and letter A-D; each handler rebuilds the run for
     * its own code.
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

    @FXML
    private Text textSelectSwitch;

    /**
     * Its selected state alone decides the value of velocity in fastMode.
     */
    @FXML
    ToggleButton fastModeButton;
    
    /**
     * Rate magnitude, 1 or 2; forward plays use it as is and rewinds use its negative.
     */
    private double velocity;

    /**
     * The current run's steps in play order; the field is only ever replaced by a new list, never
     * added to in place.
     */
    ArrayList<Animation> animations;

    /**
     * Index of the next step to play forward; every step below it has been played forward. It
     * stays between 0 and animations.size().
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

    // switchString is the level digit (1-3) followed by the switch letter (A-D), e.g. "2B"
    private ArrayList<Animation> createAnimationsForSimulation(String switchString){
        // One entry per click; nested Parallel and Sequential transitions let a single play() move
        // many nodes at once.
        ArrayList<Animation> animations = new ArrayList<>();
        // The level-specific nodes start as null and are filled by the level branch; an unknown
        // level returns before any of them is used.
        Rectangle compareBitsBox = null;
        Text result0 = null;
        Text result1 = null;
        Text xValueExplain = null;
        Text portUp_m0_bin = null;
        Text portUp_m2_bin = null;
        Text portUp_p0_bin = null;
        Text portDown_p2_bin = null;
        Text portDown_m0_bin = null;
        Text portDown_m2_bin = null;

        // The first character picks the level. A non-digit makes Integer.parseInt throw
        // NumberFormatException, and a code shorter than two characters makes the letter's
        // substring throw, so callers pass codes shaped like "1A".
        if(Integer.parseInt(switchString.substring(0, 1)) == 1) {
            compareBitsBox = compareBitsBoxLevel1;
            result0 = result0Level1;
            result1 = result1Level1;
            xValueExplain = xValueExplainLevel1;
            portUp_m0_bin = portUp_m0_binLevel1;
            portUp_m2_bin = portUp_m2_binLevel1;
            portUp_p0_bin = portUp_p0_binLevel1;
            portDown_p2_bin = portDown_p2_binLevel1;
            portDown_m0_bin = portDown_m0_binLevel1;
            portDown_m2_bin = portDown_m2_binLevel1;
        }else if(Integer.parseInt(switchString.substring(0, 1)) == 2){
            compareBitsBox = compareBitsBoxLevel2;
            result0 = result0Level2;
            result1 = result1Level2;
            xValueExplain = xValueExplainLevel2;
            portUp_m0_bin = portUp_m0_binLevel2;
            portUp_m2_bin = portUp_m2_binLevel2;
            portUp_p0_bin = portUp_p0_binLevel2;
            portDown_p2_bin = portDown_p2_binLevel2;
            portDown_m0_bin = portDown_m0_binLevel2;
            portDown_m2_bin = portDown_m2_binLevel2;
        }else if(Integer.parseInt(switchString.substring(0, 1)) == 3){
            compareBitsBox = compareBitsBoxLevel3;
            result0 = result0Level3;
            result1 = result1Level3;
            xValueExplain = xValueExplainLevel3;
            portUp_m0_bin = portUp_m0_binLevel3;
            portUp_m2_bin = portUp_m2_binLevel3;
            portUp_p0_bin = portUp_p0_binLevel3;
            portDown_p2_bin = portDown_p2_binLevel3;
            portDown_m0_bin = portDown_m0_binLevel3;
            portDown_m2_bin = portDown_m2_binLevel3;
        }else{
            // A digit outside 1-3 gives an empty list, and clickButton then plays nothing because
            // index 0 is not below size 0.
            return animations;
        }
        
        // The letter fixes the switch's two port numbers: A gives 0 and 1, B 2 and 3, C 4 and 5, D
        // 6 and 7, so for "2B" portUp reads 2 and portDown reads 3.
        if(switchString.substring(1, 2).compareTo("A") == 0){
            portUp.setText("0");
            portDown.setText("1");
        }else if(switchString.substring(1, 2).compareTo("B") == 0){
            portUp.setText("2");
            portDown.setText("3");
        }else if(switchString.substring(1, 2).compareTo("C") == 0){
            portUp.setText("4");
            portDown.setText("5");
        }else if(switchString.substring(1, 2).compareTo("D") == 0){
            portUp.setText("6");
            portDown.setText("7");
        }else{
            // Any other letter returns an empty list before any text is changed.
            return animations;
        }

        textSwitch.setText(switchString);

        // Reset here so that a rebuilt run starts at its first step, including the build done from
        // initialize.
        actualAnimation = 0;

        // These locals are reused for every step; each add() stores the composite built so far, so
        // reassigning them afterwards leaves steps already in the list unchanged.
        TranslateTransition translateTransition;
        ScaleTransition scaleTransition;
        FadeTransition fadeTransition1, fadeTransition2, fadeTransition3;
        ParallelTransition parallelTransition, parallelTransition1, parallelTransition2, parallelTransition3, parallelTransition4, parallelTransition5, parallelTransition6, parallelTransition7;
        SequentialTransition sequentialTransition, sequentialTransition1, sequentialTransition2;
        TranslateTransition translateTransition1, translateTransition2, translateTransition3;

        // Step 1 (2000 ms): the switch label moves down 130 and shrinks to half size while both
        // port numbers fade out during the first 1000 ms; the last step plays the exact inverse.
        translateTransition = createTranslateTransition(2000, textSwitch, 0, 0, 0, 130);
        scaleTransition = createScaleTransition(2000, textSwitch, 1, 1, 0.5f, 0.5f);

        fadeTransition1 = createFadeTransition(1000, portUp, 1f, 0f);
        fadeTransition2 = createFadeTransition(1000, portDown, 1f, 0f);
        parallelTransition1 = createParallelTransition(fadeTransition1, fadeTransition2);

        parallelTransition = createParallelTransition(translateTransition, scaleTransition, parallelTransition1);
        animations.add(parallelTransition);

        // Step 2: portUp_m0_bin and portUp_p0_bin fade in over 500 ms while sliding from x 0 to
        // 130 over 1000 ms, so the whole step lasts 1000 ms.
        fadeTransition1 = createFadeTransition(500, portUp_m0_bin, 0, 1);
        translateTransition1 = createTranslateTransition(1000, portUp_m0_bin, 0, 0, 130, 0);
        fadeTransition2 = createFadeTransition(500, portUp_p0_bin, 0, 1);
        translateTransition2 = createTranslateTransition(1000, portUp_p0_bin, 0, 0, 130, 0);

        parallelTransition1 = createParallelTransition(fadeTransition1, translateTransition1, fadeTransition2, translateTransition2);

        fadeTransition1 = createFadeTransition(500, portUp_to, 0, 1);
        fadeTransition2 = createFadeTransition(500, portUp_from, 0, 1);
        fadeTransition3 = createFadeTransition(500, xValueExplain, 0, 1);

        parallelTransition2 = createParallelTransition(fadeTransition1, fadeTransition2, fadeTransition3);

        parallelTransition = createParallelTransition(parallelTransition1, parallelTransition2);
        animations.add(parallelTransition);

        // Step 3 starts each move at (130, 0), where step 2 left the nodes. Every translate here
        // names its from point, so a from that differs from the previous to would make the node
        // jump as the step starts.
        translateTransition1 = createTranslateTransition(1000, portUp_m0_bin, 130, 0, 265, -165);
        translateTransition2 = createTranslateTransition(1000, portUp_p0_bin, 130, 0, 265, -165);

        parallelTransition1 = createParallelTransition(translateTransition1, translateTransition2);

        fadeTransition1 = createFadeTransition(500, portUp_to, 1, 0);
        fadeTransition2 = createFadeTransition(500, portUp_from, 1, 0);
        fadeTransition3 = createFadeTransition(500, xValueExplain, 1, 0);

        parallelTransition2 = createParallelTransition(fadeTransition1, fadeTransition2, fadeTransition3);

        parallelTransition = createParallelTransition(parallelTransition1, parallelTransition2);
        animations.add(parallelTransition);

        // Step 4: the line grows from scaleX 0 while sliding from x -40 to 0, and only after those
        // 900 ms do the arrow and forwardText fade in for 100 ms. The chain takes 1000 ms,
        // matching the fades it runs beside.
        scaleTransition = createScaleTransition(900, lineToFoward, 0, 1, 1, 1);
        translateTransition = createTranslateTransition(900, lineToFoward, -40, 0, 0, 0);

        parallelTransition1 = createParallelTransition(scaleTransition, translateTransition);

        fadeTransition1 = createFadeTransition(100, arrowLineToFoward, 0, 1);
        fadeTransition2 = createFadeTransition(100, forwardText, 0, 1);

        parallelTransition2 = createParallelTransition(fadeTransition1, fadeTransition2);

        sequentialTransition = createSequentialTransition(parallelTransition1, parallelTransition2);

        fadeTransition1 = createFadeTransition(1000, result0, 0, 1);
        fadeTransition2 = createFadeTransition(1000, compareBitsBox, 0, 1);
        parallelTransition1 = createParallelTransition(fadeTransition1, fadeTransition2);

        fadeTransition1 = createFadeTransition(1000, atentionImage, 0, 1);
        fadeTransition2 = createFadeTransition(1000, xorExplain0, 0, 1);
        parallelTransition2 = createParallelTransition(fadeTransition1, fadeTransition2);

        parallelTransition = createParallelTransition(sequentialTransition, parallelTransition1, parallelTransition2);
        animations.add(parallelTransition);

        // Step 5: the upper port's line grows from zero size while moving from x -100 into place.
        translateTransition = createTranslateTransition(1000, portUp_upPort, -100, 0, -0, 0);
        scaleTransition = createScaleTransition(1000, portUp_upPort, 0, 0, 1, 1);

        parallelTransition = createParallelTransition(translateTransition, scaleTransition);
        animations.add(parallelTransition);

        // Step 6 is sequential. The bins first go from (265, -165) back to (120, 0) and on to x
        // 400, taking 1000 + 1400 = 2400 ms; then everything from earlier steps is removed
        // together over the longest child, 1500 ms. That makes 3900 ms in all, or 1950 ms at
        // velocity 2.
        translateTransition1 = createTranslateTransition(1000, portUp_m0_bin, 265, -165, 120, 0);
        translateTransition3 = createTranslateTransition(1400, portUp_m0_bin, 120, 0, 400, 0);
        sequentialTransition1 = createSequentialTransition(translateTransition1, translateTransition3);

        translateTransition1 = createTranslateTransition(1000, portUp_p0_bin, 265, -165, 120, 0);
        translateTransition3 = createTranslateTransition(1400, portUp_p0_bin, 120, 0, 400, 0);
        sequentialTransition2 = createSequentialTransition(translateTransition1, translateTransition3);

        parallelTransition1 = createParallelTransition(sequentialTransition1, sequentialTransition2);

        // Move and fade share 1500 ms, so each bin reaches x 600 just as it becomes fully
        // transparent.
        translateTransition1 = createTranslateTransition(1500, portUp_m0_bin, 400, 0, 600, 0);
        fadeTransition1 = createFadeTransition(1500, portUp_m0_bin, 1, 0);
        translateTransition2 = createTranslateTransition(1500, portUp_p0_bin, 400, 0, 600, 0);
        fadeTransition2 = createFadeTransition(1500, portUp_p0_bin, 1, 0);

        parallelTransition2 = createParallelTransition(translateTransition1, fadeTransition1, translateTransition2, fadeTransition2);

        // The line shrinks to zero while moving on to x 100 instead of back to -100, so it leaves
        // on the side opposite to where it entered.
        translateTransition = createTranslateTransition(1000, portUp_upPort, 0, 0, 100, 0);
        scaleTransition = createScaleTransition(1000, portUp_upPort, 1, 1, 0, 0);

        parallelTransition3 = createParallelTransition(translateTransition, scaleTransition);

        fadeTransition1 = createFadeTransition(1000, result0, 1, 0);
        fadeTransition2 = createFadeTransition(1000, compareBitsBox, 1, 0);
        parallelTransition4 = createParallelTransition(fadeTransition1, fadeTransition2);

        fadeTransition1 = createFadeTransition(1000, atentionImage, 1, 0);
        fadeTransition2 = createFadeTransition(1000, xorExplain0, 1, 0);
        parallelTransition5 = createParallelTransition(fadeTransition1, fadeTransition2);

        // The forward line collapses with scaleX 1 to 0 while moving from x 0 to 40, the mirror of
        // its growth in step 4; the arrow and text then vanish in 100 ms.
        scaleTransition = createScaleTransition(900, lineToFoward, 1, 1, 0, 1);
        translateTransition = createTranslateTransition(900, lineToFoward, 0, 0, 40, 0);

        parallelTransition6 = createParallelTransition(scaleTransition, translateTransition);

        fadeTransition1 = createFadeTransition(100, arrowLineToFoward, 1, 0);
        fadeTransition2 = createFadeTransition(100, forwardText, 1, 0);

        parallelTransition7 = createParallelTransition(fadeTransition1, fadeTransition2);

        sequentialTransition = createSequentialTransition(parallelTransition6, parallelTransition7);

        parallelTransition = createParallelTransition(parallelTransition2, parallelTransition3, parallelTransition4, parallelTransition5, sequentialTransition);

        sequentialTransition = createSequentialTransition(parallelTransition1, parallelTransition);
        animations.add(sequentialTransition);

        // Steps 7-11 repeat the pattern for portUp_m2_bin and portUp_p0_bin, and this time the
        // outcome is result1 with switchText and xorExplain1.
        fadeTransition1 = createFadeTransition(500, portUp_m2_bin, 0, 1);
        translateTransition1 = createTranslateTransition(1000, portUp_m2_bin, 0, 0, 130, 0);
        fadeTransition2 = createFadeTransition(500, portUp_p0_bin, 0, 1);
        translateTransition2 = createTranslateTransition(1000, portUp_p0_bin, 0, 0, 130, 0);

        parallelTransition1 = createParallelTransition(fadeTransition1, translateTransition1, fadeTransition2, translateTransition2);

        fadeTransition1 = createFadeTransition(500, portUp_to, 0, 1);
        fadeTransition2 = createFadeTransition(500, portUp_from, 0, 1);
        fadeTransition3 = createFadeTransition(500, xValueExplain, 0, 1);

        parallelTransition2 = createParallelTransition(fadeTransition1, fadeTransition2, fadeTransition3);

        parallelTransition = createParallelTransition(parallelTransition1, parallelTransition2);
        animations.add(parallelTransition);

        translateTransition1 = createTranslateTransition(1000, portUp_m2_bin, 130, 0, 265, -165);
        translateTransition2 = createTranslateTransition(1000, portUp_p0_bin, 130, 0, 265, -165);

        parallelTransition1 = createParallelTransition(translateTransition1, translateTransition2);

        fadeTransition1 = createFadeTransition(500, portUp_to, 1, 0);
        fadeTransition2 = createFadeTransition(500, portUp_from, 1, 0);
        fadeTransition3 = createFadeTransition(500, xValueExplain, 1, 0);

        parallelTransition2 = createParallelTransition(fadeTransition1, fadeTransition2, fadeTransition3);

        parallelTransition = createParallelTransition(parallelTransition1, parallelTransition2);
        animations.add(parallelTransition);

        // Same line animation as step 4, except that switchText fades in with the arrow instead of
        // forwardText.
        scaleTransition = createScaleTransition(900, lineToFoward, 0, 1, 1, 1);
        translateTransition = createTranslateTransition(900, lineToFoward, -40, 0, 0, 0);

        parallelTransition1 = createParallelTransition(scaleTransition, translateTransition);

        fadeTransition1 = createFadeTransition(100, arrowLineToFoward, 0, 1);
        fadeTransition2 = createFadeTransition(100, switchText, 0, 1);

        parallelTransition2 = createParallelTransition(fadeTransition1, fadeTransition2);

        sequentialTransition = createSequentialTransition(parallelTransition1, parallelTransition2);

        fadeTransition1 = createFadeTransition(1000, result1, 0, 1);
        fadeTransition2 = createFadeTransition(1000, compareBitsBox, 0, 1);
        parallelTransition1 = createParallelTransition(fadeTransition1, fadeTransition2);

        fadeTransition1 = createFadeTransition(1000, atentionImage, 0, 1);
        fadeTransition2 = createFadeTransition(1000, xorExplain1, 0, 1);
        parallelTransition2 = createParallelTransition(fadeTransition1, fadeTransition2);

        parallelTransition = createParallelTransition(sequentialTransition, parallelTransition1, parallelTransition2);
        animations.add(parallelTransition);

        // Step 10 uses the upper port's other line, which grows in from offset (-100, -80), so it
        // enters diagonally rather than along x alone.
        translateTransition = createTranslateTransition(1000, portUp_downPort, -100, -80, -0, 0);
        scaleTransition = createScaleTransition(1000, portUp_downPort, 0, 0, 1, 1);

        parallelTransition = createParallelTransition(translateTransition, scaleTransition);
        animations.add(parallelTransition);

        // After the shared return to (120, 0) the bins split: m2 pauses at x 190 and ends at (400,
        // 160), p0 pauses at x 140 and ends at (340, 160). Each chain takes 1000 + 400 + 1000 =
        // 2400 ms, so they arrive together, 60 apart.
        translateTransition1 = createTranslateTransition(1000, portUp_m2_bin, 265, -165, 120, 0);
        translateTransition2 = createTranslateTransition(400, portUp_m2_bin, 120, 0, 190, 0);
        translateTransition3 = createTranslateTransition(1000, portUp_m2_bin, 190, 0, 400, 160);
        sequentialTransition1 = createSequentialTransition(translateTransition1, translateTransition2, translateTransition3);

        translateTransition1 = createTranslateTransition(1000, portUp_p0_bin, 265, -165, 120, 0);
        translateTransition2 = createTranslateTransition(400, portUp_p0_bin, 120, 0, 140, 0);
        translateTransition3 = createTranslateTransition(1000, portUp_p0_bin, 140, 0, 340, 160);
        sequentialTransition2 = createSequentialTransition(translateTransition1, translateTransition2, translateTransition3);

        parallelTransition1 = createParallelTransition(sequentialTransition1, sequentialTransition2);

        // The exit moves start from those two end points, x 400 and 340 at y 160, and both finish
        // at x 600, so the pair closes up while fading.
        translateTransition1 = createTranslateTransition(1500, portUp_m2_bin, 400, 160, 600, 160);
        fadeTransition1 = createFadeTransition(1500, portUp_m2_bin, 1, 0);
        translateTransition2 = createTranslateTransition(1500, portUp_p0_bin, 340, 160, 600, 160);
        fadeTransition2 = createFadeTransition(1500, portUp_p0_bin, 1, 0);

        parallelTransition2 = createParallelTransition(translateTransition1, fadeTransition1, translateTransition2, fadeTransition2);

        // Removal mirrors step 10's diagonal entry, continuing by (100, 80) while shrinking.
        translateTransition = createTranslateTransition(1000, portUp_downPort, 0, 0, 100, 80);
        scaleTransition = createScaleTransition(1000, portUp_downPort, 1, 1, 0, 0);

        parallelTransition3 = createParallelTransition(translateTransition, scaleTransition);

        fadeTransition1 = createFadeTransition(1000, result1, 1, 0);
        fadeTransition2 = createFadeTransition(1000, compareBitsBox, 1, 0);
        parallelTransition4 = createParallelTransition(fadeTransition1, fadeTransition2);

        fadeTransition1 = createFadeTransition(1000, atentionImage, 1, 0);
        fadeTransition2 = createFadeTransition(1000, xorExplain1, 1, 0);
        parallelTransition5 = createParallelTransition(fadeTransition1, fadeTransition2);

        scaleTransition = createScaleTransition(900, lineToFoward, 1, 1, 0, 1);
        translateTransition = createTranslateTransition(900, lineToFoward, 0, 0, 40, 0);

        parallelTransition6 = createParallelTransition(scaleTransition, translateTransition);

        fadeTransition1 = createFadeTransition(100, arrowLineToFoward, 1, 0);
        fadeTransition2 = createFadeTransition(100, switchText, 1, 0);

        parallelTransition7 = createParallelTransition(fadeTransition1, fadeTransition2);

        sequentialTransition = createSequentialTransition(parallelTransition6, parallelTransition7);

        parallelTransition = createParallelTransition(parallelTransition2, parallelTransition3, parallelTransition4, parallelTransition5, sequentialTransition);

        sequentialTransition = createSequentialTransition(parallelTransition1, parallelTransition);
        animations.add(sequentialTransition);


        // Steps 12-16 cover the lower port with portDown_m0_bin and portDown_p2_bin; they rise to
        // y -325 instead of -165, and the outcome again uses result1, switchText and xorExplain1.
        fadeTransition1 = createFadeTransition(500, portDown_m0_bin, 0, 1);
        translateTransition1 = createTranslateTransition(1000, portDown_m0_bin, 0, 0, 130, 0);
        fadeTransition2 = createFadeTransition(500, portDown_p2_bin, 0, 1);
        translateTransition2 = createTranslateTransition(1000, portDown_p2_bin, 0, 0, 130, 0);

        parallelTransition1 = createParallelTransition(fadeTransition1, translateTransition1, fadeTransition2, translateTransition2);

        fadeTransition1 = createFadeTransition(500, portDown_to, 0, 1);
        fadeTransition2 = createFadeTransition(500, portDown_from, 0, 1);
        fadeTransition3 = createFadeTransition(500, xValueExplain, 0, 1);

        parallelTransition2 = createParallelTransition(fadeTransition1, fadeTransition2, fadeTransition3);

        parallelTransition = createParallelTransition(parallelTransition1, parallelTransition2);
        animations.add(parallelTransition);

        translateTransition1 = createTranslateTransition(1000, portDown_m0_bin, 130, 0, 265, -325);
        translateTransition2 = createTranslateTransition(1000, portDown_p2_bin, 130, 0, 265, -325);

        parallelTransition1 = createParallelTransition(translateTransition1, translateTransition2);

        fadeTransition1 = createFadeTransition(500, portDown_to, 1, 0);
        fadeTransition2 = createFadeTransition(500, portDown_from, 1, 0);
        fadeTransition3 = createFadeTransition(500, xValueExplain, 1, 0);

        parallelTransition2 = createParallelTransition(fadeTransition1, fadeTransition2, fadeTransition3);

        parallelTransition = createParallelTransition(parallelTransition1, parallelTransition2);
        animations.add(parallelTransition);

        scaleTransition = createScaleTransition(900, lineToFoward, 0, 1, 1, 1);
        translateTransition = createTranslateTransition(900, lineToFoward, -40, 0, 0, 0);

        parallelTransition1 = createParallelTransition(scaleTransition, translateTransition);

        fadeTransition1 = createFadeTransition(100, arrowLineToFoward, 0, 1);
        fadeTransition2 = createFadeTransition(100, switchText, 0, 1);

        parallelTransition2 = createParallelTransition(fadeTransition1, fadeTransition2);

        sequentialTransition = createSequentialTransition(parallelTransition1, parallelTransition2);

        fadeTransition1 = createFadeTransition(1000, result1, 0, 1);
        fadeTransition2 = createFadeTransition(1000, compareBitsBox, 0, 1);
        parallelTransition1 = createParallelTransition(fadeTransition1, fadeTransition2);

        fadeTransition1 = createFadeTransition(1000, atentionImage, 0, 1);
        fadeTransition2 = createFadeTransition(1000, xorExplain1, 0, 1);
        parallelTransition2 = createParallelTransition(fadeTransition1, fadeTransition2);

        parallelTransition = createParallelTransition(sequentialTransition, parallelTransition1, parallelTransition2);
        animations.add(parallelTransition);

        // The +80 mirrors step 10's -80, so this line comes in from the opposite vertical side.
        translateTransition = createTranslateTransition(1000, portDown_upPort, -100, +80, -0, 0);
        scaleTransition = createScaleTransition(1000, portDown_upPort, 0, 0, 1, 1);

        parallelTransition = createParallelTransition(translateTransition, scaleTransition);
        animations.add(parallelTransition);

        // Here the first-named bin pauses at 140 and the second at 190, the reverse of step 11,
        // and the pair heads to y -160: m0 ends at (340, -160) and p2 at (400, -160).
        translateTransition1 = createTranslateTransition(1000, portDown_m0_bin, 265, -325, 120, 0);
        translateTransition2 = createTranslateTransition(400, portDown_m0_bin, 120, 0, 140, 0);
        translateTransition3 = createTranslateTransition(1000, portDown_m0_bin, 140, 0, 340, -160);
        sequentialTransition1 = createSequentialTransition(translateTransition1, translateTransition2, translateTransition3);

        translateTransition1 = createTranslateTransition(1000, portDown_p2_bin, 265, -325, 120, 0);
        translateTransition2 = createTranslateTransition(400, portDown_p2_bin, 120, 0, 190, 0);
        translateTransition3 = createTranslateTransition(1000, portDown_p2_bin, 190, 0, 400, -160);
        sequentialTransition2 = createSequentialTransition(translateTransition1, translateTransition2, translateTransition3);

        parallelTransition1 = createParallelTransition(sequentialTransition1, sequentialTransition2);

        // These start points repeat the ends of the chains above, 340 and 400 at y -160, so
        // nothing jumps between the two halves of the step.
        translateTransition1 = createTranslateTransition(1500, portDown_m0_bin, 340, -160, 600, -160);
        fadeTransition1 = createFadeTransition(1500, portDown_m0_bin, 1, 0);
        translateTransition2 = createTranslateTransition(1500, portDown_p2_bin, 400, -160, 600, -160);
        fadeTransition2 = createFadeTransition(1500, portDown_p2_bin, 1, 0);

        parallelTransition2 = createParallelTransition(translateTransition1, fadeTransition1, translateTransition2, fadeTransition2);

        translateTransition = createTranslateTransition(1000, portDown_upPort, 0, 0, 100, -80);
        scaleTransition = createScaleTransition(1000, portDown_upPort, 1, 1, 0, 0);

        parallelTransition3 = createParallelTransition(translateTransition, scaleTransition);

        fadeTransition1 = createFadeTransition(1000, result1, 1, 0);
        fadeTransition2 = createFadeTransition(1000, compareBitsBox, 1, 0);
        parallelTransition4 = createParallelTransition(fadeTransition1, fadeTransition2);

        fadeTransition1 = createFadeTransition(1000, atentionImage, 1, 0);
        fadeTransition2 = createFadeTransition(1000, xorExplain1, 1, 0);
        parallelTransition5 = createParallelTransition(fadeTransition1, fadeTransition2);

        scaleTransition = createScaleTransition(900, lineToFoward, 1, 1, 0, 1);
        translateTransition = createTranslateTransition(900, lineToFoward, 0, 0, 40, 0);

        parallelTransition6 = createParallelTransition(scaleTransition, translateTransition);

        fadeTransition1 = createFadeTransition(100, arrowLineToFoward, 1, 0);
        fadeTransition2 = createFadeTransition(100, switchText, 1, 0);

        parallelTransition7 = createParallelTransition(fadeTransition1, fadeTransition2);

        sequentialTransition = createSequentialTransition(parallelTransition6, parallelTransition7);

        parallelTransition = createParallelTransition(parallelTransition2, parallelTransition3, parallelTransition4, parallelTransition5, sequentialTransition);

        sequentialTransition = createSequentialTransition(parallelTransition1, parallelTransition);
        animations.add(sequentialTransition);

        // Steps 17-21 handle portDown_m2_bin and portDown_p2_bin, returning to the forward outcome
        // with result0, forwardText and xorExplain0.
        fadeTransition1 = createFadeTransition(500, portDown_m2_bin, 0, 1);
        translateTransition1 = createTranslateTransition(1000, portDown_m2_bin, 0, 0, 130, 0);
        fadeTransition2 = createFadeTransition(500, portDown_p2_bin, 0, 1);
        translateTransition2 = createTranslateTransition(1000, portDown_p2_bin, 0, 0, 130, 0);

        parallelTransition1 = createParallelTransition(fadeTransition1, translateTransition1, fadeTransition2, translateTransition2);

        fadeTransition1 = createFadeTransition(500, portDown_to, 0, 1);
        fadeTransition2 = createFadeTransition(500, portDown_from, 0, 1);
        fadeTransition3 = createFadeTransition(500, xValueExplain, 0, 1);

        parallelTransition2 = createParallelTransition(fadeTransition1, fadeTransition2, fadeTransition3);

        parallelTransition = createParallelTransition(parallelTransition1, parallelTransition2);
        animations.add(parallelTransition);

        translateTransition1 = createTranslateTransition(1000, portDown_m2_bin, 130, 0, 265, -325);
        translateTransition2 = createTranslateTransition(1000, portDown_p2_bin, 130, 0, 265, -325);

        parallelTransition1 = createParallelTransition(translateTransition1, translateTransition2);

        fadeTransition1 = createFadeTransition(500, portDown_to, 1, 0);
        fadeTransition2 = createFadeTransition(500, portDown_from, 1, 0);
        fadeTransition3 = createFadeTransition(500, xValueExplain, 1, 0);

        parallelTransition2 = createParallelTransition(fadeTransition1, fadeTransition2, fadeTransition3);

        parallelTransition = createParallelTransition(parallelTransition1, parallelTransition2);
        animations.add(parallelTransition);

        scaleTransition = createScaleTransition(900, lineToFoward, 0, 1, 1, 1);
        translateTransition = createTranslateTransition(900, lineToFoward, -40, 0, 0, 0);

        parallelTransition1 = createParallelTransition(scaleTransition, translateTransition);

        fadeTransition1 = createFadeTransition(100, arrowLineToFoward, 0, 1);
        fadeTransition2 = createFadeTransition(100, forwardText, 0, 1);

        parallelTransition2 = createParallelTransition(fadeTransition1, fadeTransition2);

        sequentialTransition = createSequentialTransition(parallelTransition1, parallelTransition2);

        fadeTransition1 = createFadeTransition(1000, result0, 0, 1);
        fadeTransition2 = createFadeTransition(1000, compareBitsBox, 0, 1);
        parallelTransition1 = createParallelTransition(fadeTransition1, fadeTransition2);

        fadeTransition1 = createFadeTransition(1000, atentionImage, 0, 1);
        fadeTransition2 = createFadeTransition(1000, xorExplain0, 0, 1);
        parallelTransition2 = createParallelTransition(fadeTransition1, fadeTransition2);


        parallelTransition = createParallelTransition(sequentialTransition, parallelTransition1, parallelTransition2);
        animations.add(parallelTransition);

        // Step 20 grows the lower port's straight line from x -100, as step 5 does for the upper
        // port.
        translateTransition = createTranslateTransition(1000, portDown_downPort, -100, 0, +0, 0);
        scaleTransition = createScaleTransition(1000, portDown_downPort, 0, 0, 1, 1);

        parallelTransition = createParallelTransition(translateTransition, scaleTransition);
        animations.add(parallelTransition);

        // As in step 6, the bins return to (120, 0) and carry straight on to x 400 and then 600,
        // staying at y 0.
        translateTransition1 = createTranslateTransition(1000, portDown_m2_bin, 265, -325, 120, 0);
        translateTransition3 = createTranslateTransition(1400, portDown_m2_bin, 120, 0, 400, 0);
        sequentialTransition1 = createSequentialTransition(translateTransition1, translateTransition3);

        translateTransition1 = createTranslateTransition(1000, portDown_p2_bin, 265, -325, 120, 0);
        translateTransition3 = createTranslateTransition(1400, portDown_p2_bin, 120, 0, 400, 0);
        sequentialTransition2 = createSequentialTransition(translateTransition1, translateTransition3);

        parallelTransition1 = createParallelTransition(sequentialTransition1, sequentialTransition2);

        translateTransition1 = createTranslateTransition(1500, portDown_m2_bin, 400, 0, 600, 0);
        fadeTransition1 = createFadeTransition(1500, portDown_m2_bin, 1, 0);
        translateTransition2 = createTranslateTransition(1500, portDown_p2_bin, 400, 0, 600, 0);
        fadeTransition2 = createFadeTransition(1500, portDown_p2_bin, 1, 0);

        parallelTransition2 = createParallelTransition(translateTransition1, fadeTransition1, translateTransition2, fadeTransition2);

        translateTransition = createTranslateTransition(1000, portDown_downPort, 0, 0, 100, 0);
        scaleTransition = createScaleTransition(1000, portDown_downPort, 1, 1, 0, 0);

        parallelTransition3 = createParallelTransition(translateTransition, scaleTransition);

        fadeTransition1 = createFadeTransition(1000, result0, 1, 0);
        fadeTransition2 = createFadeTransition(1000, compareBitsBox, 1, 0);
        parallelTransition4 = createParallelTransition(fadeTransition1, fadeTransition2);

        fadeTransition1 = createFadeTransition(1000, atentionImage, 1, 0);
        fadeTransition2 = createFadeTransition(1000, xorExplain0, 1, 0);
        parallelTransition5 = createParallelTransition(fadeTransition1, fadeTransition2);

        scaleTransition = createScaleTransition(900, lineToFoward, 1, 1, 0, 1);
        translateTransition = createTranslateTransition(900, lineToFoward, 0, 0, 40, 0);

        parallelTransition6 = createParallelTransition(scaleTransition, translateTransition);

        fadeTransition1 = createFadeTransition(100, arrowLineToFoward, 1, 0);
        fadeTransition2 = createFadeTransition(100, forwardText, 1, 0);

        parallelTransition7 = createParallelTransition(fadeTransition1, fadeTransition2);

        sequentialTransition = createSequentialTransition(parallelTransition6, parallelTransition7);

        parallelTransition = createParallelTransition(parallelTransition2, parallelTransition3, parallelTransition4, parallelTransition5, sequentialTransition);

        // Not added as a step of its own: this cleanup becomes the first half of the last step, so
        // the whole closing sequence plays on one click.
        sequentialTransition1 = createSequentialTransition(parallelTransition1, parallelTransition);

        // Reverse of step 1: the label moves back from y 130 at half size to its rest place and
        // size while the port numbers fade back in, leaving these nodes as step 1 expects them for
        // the next run.
        translateTransition = createTranslateTransition(2000, textSwitch, 0, 130, 0, 0);
        scaleTransition = createScaleTransition(2000, textSwitch, 0.5f, 0.5f, 1, 1);

        fadeTransition1 = createFadeTransition(1000, portUp, 0f, 1f);
        fadeTransition2 = createFadeTransition(1000, portDown, 0f, 1f);

        parallelTransition1 = createParallelTransition(fadeTransition1, fadeTransition2);

        parallelTransition = createParallelTransition(translateTransition, scaleTransition, parallelTransition1);

        // The last step runs 3900 ms of cleanup and then 2000 ms of restore, 5900 ms at velocity
        // 1; clickButton attaches the picker handler to this step's onFinished.
        sequentialTransition = createSequentialTransition(sequentialTransition1, parallelTransition);
        animations.add(sequentialTransition);


        // Holds 21 steps for every valid code; the count depends on neither the level nor the
        // letter.
        return animations;
    }

    public void initialize(URL url, ResourceBundle resourceBundle){
        // Builds the "2B" run before any choice is made, so next works right after loading; portUp
        // reads 2 and portDown 3.
        animations = createAnimationsForSimulation("2B");
        // The build does not read velocity; each step gets the rate when clickButton or
        // clickReverseButton plays it.
        velocity = 1;

        // All twelve picker buttons get the same style; afterwards only their visibility changes.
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

    @FXML
    protected void clickButton(ActionEvent event) {
        // The index check refuses next once every step has been started. The inner check starts a
        // step only when the one before it is not running, and actualAnimation == 0 short-circuits
        // so that index -1 is never read.
        if(actualAnimation < animations.size()) {
            if (actualAnimation == 0 || animations.get(actualAnimation -1).getStatus() != Animation.Status.RUNNING) {
                // Setting a positive rate each time turns forward a step that was last played in
                // reverse and applies any velocity change made since the previous play.
                animations.get(actualAnimation).setRate(velocity);
                animations.get(actualAnimation).play();
                actualAnimation++;
                // When the last step has finished, the switch picker is shown and the index wraps
                // to 0. Until then next is out of range and back is refused, and the picker hides
                // the next and back buttons, so no new step can overlap the last one.
                if(actualAnimation == animations.size()){
                    animations.get(actualAnimation - 1).setOnFinished(e -> {
                        showOptionsForNextSimulation();
                        actualAnimation = 0;
                    });
                }
            }
        }
    }

    @FXML
    protected void clickReverseButton(ActionEvent event) {
        // At index 0 no step has been played forward, so there is nothing to rewind.
        if(actualAnimation > 0) {
            // This guards the step being rewound itself and the one after it. A step that is
            // still playing forward can't be reversed until it ends, and neither can the one
            // before a step that is still rewinding.
            if (animations.get(actualAnimation-1).getStatus() != Animation.Status.RUNNING && animations.get(actualAnimation).getStatus() != Animation.Status.RUNNING) {
                // A negative rate on a step that stopped at its end plays it backward to its from
                // values. For example, at index 3 the step at index 2 rewinds and the index
                // becomes 2, so the next click replays that same step.
                animations.get(actualAnimation-1).setRate(-1 * velocity);
                animations.get(actualAnimation-1).play();
                actualAnimation--;
            }
        }
    }

    @FXML
    protected void fastMode(ActionEvent event) {
        // Rate 2 halves each step's wall time; for example, the 2000 ms opening step takes 1000
        // ms.
        if(fastModeButton.isSelected()){
            velocity = 2;
        }else{
            velocity = 1;
        }

        // Only a step that is running right now picks up the new speed. Later steps receive
        // velocity when they are started in clickButton. A step that is rewinding sits at
        // actualAnimation and keeps its negative sign.
        if (actualAnimation > 0 && animations.get(actualAnimation-1).getStatus() == Animation.Status.RUNNING) {
            animations.get(actualAnimation-1).setRate(velocity);
        }
        if (actualAnimation < animations.size() && animations.get(actualAnimation).getStatus() == Animation.Status.RUNNING) {
            animations.get(actualAnimation).setRate(-1 * velocity);
        }
    }

    /**
     * The switch picker is shown once a simulation's last step has finished. The step buttons are
     * hidden so that no one steps through a finished sequence.
     */
    private void showOptionsForNextSimulation(){
        // The step buttons hide as the picker appears, and hideOptionsForNextSimulation shows them
        // again.
        nextButton.setVisible(false); prevButton.setVisible(false);

        // Made visible before its fade starts, because the fade changes only opacity, not
        // visibility.
        textSelectSwitch.setVisible(true);
        // Fades in over 500 ms while moving from y -50 down to its rest place; the explicit from
        // values make every showing start the same way.
        FadeTransition fadeTransition = createFadeTransition(500, textSelectSwitch, 0, 1);
        TranslateTransition translateTransition = createTranslateTransition(500, textSelectSwitch, 0, -50, 0, 0);
        ParallelTransition parallelTransition = createParallelTransition(fadeTransition, translateTransition);
        parallelTransition.play();

        // All twelve picker buttons appear at once, one per level and letter.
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
     * Undoes showOptionsForNextSimulation: it hides the picker buttons, resets and hides the
     * prompt text, and shows the step buttons again. Each picker handler calls it after building
     * the new run.
     */
    private void hideOptionsForNextSimulation(){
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

        // Zero-length transitions with targets opacity 0 and y -50, the values the fade-in in
        // showOptionsForNextSimulation starts from; setVisible(false) hides the text in any case.
        FadeTransition fadeTransition = createFadeTransition(0, textSelectSwitch, 1, 0);
        TranslateTransition translateTransition = createTranslateTransition(0, textSelectSwitch, 0, 0, 0, -50);
        ParallelTransition parallelTransition = createParallelTransition(fadeTransition, translateTransition);
        parallelTransition.play();
        textSelectSwitch.setVisible(false);

        nextButton.setVisible(true); prevButton.setVisible(true);
    }

    @FXML
    protected void clickButton1A(ActionEvent event) {
        // Replaces the whole list with new Animation objects for the level 1 nodes, with portUp 0
        // and portDown 1; the reset below keeps the index at 0 even when the build returns early.
        animations = createAnimationsForSimulation("1A");
        hideOptionsForNextSimulation();
        actualAnimation = 0;
    }

    @FXML
    protected void clickButton1B(ActionEvent event) {
        animations = createAnimationsForSimulation("1B");
        hideOptionsForNextSimulation();
        actualAnimation = 0;
    }

    @FXML
    protected void clickButton1C(ActionEvent event) {
        // Level 1 nodes, ports 4 and 5.
        animations = createAnimationsForSimulation("1C");
        hideOptionsForNextSimulation();
        actualAnimation = 0;
    }

    @FXML
    protected void clickButton1D(ActionEvent event) {
        // Level 1 nodes, ports 6 and 7.
        animations = createAnimationsForSimulation("1D");
        hideOptionsForNextSimulation();
        actualAnimation = 0;
    }

    @FXML
    protected void clickButton2A(ActionEvent event) {
        // Level 2 nodes, ports 0 and 1.
        animations = createAnimationsForSimulation("2A");
        hideOptionsForNextSimulation();
        actualAnimation = 0;
    }

    @FXML
    protected void clickButton2B(ActionEvent event) {
        // Same code initialize builds, rebuilt here with new Animation objects.
        animations = createAnimationsForSimulation("2B");
        hideOptionsForNextSimulation();
        actualAnimation = 0;
    }

    @FXML
    protected void clickButton2C(ActionEvent event) {
        // Level 2 nodes, ports 4 and 5.
        animations = createAnimationsForSimulation("2C");
        hideOptionsForNextSimulation();
        actualAnimation = 0;
    }

    @FXML
    protected void clickButton2D(ActionEvent event) {
        // Level 2 nodes, ports 6 and 7.
        animations = createAnimationsForSimulation("2D");
        hideOptionsForNextSimulation();
        actualAnimation = 0;
    }

    @FXML
    protected void clickButton3A(ActionEvent event) {
        // Level 3 nodes, ports 0 and 1.
        animations = createAnimationsForSimulation("3A");
        hideOptionsForNextSimulation();
        actualAnimation = 0;
    }

    @FXML
    protected void clickButton3B(ActionEvent event) {
        // Level 3 nodes, ports 2 and 3.
        animations = createAnimationsForSimulation("3B");
        hideOptionsForNextSimulation();
        actualAnimation = 0;
    }

    @FXML
    protected void clickButton3C(ActionEvent event) {
        // Level 3 nodes, ports 4 and 5.
        animations = createAnimationsForSimulation("3C");
        hideOptionsForNextSimulation();
        actualAnimation = 0;
    }

    @FXML
    protected void clickButton3D(ActionEvent event) {
        // Level 3 nodes, ports 6 and 7.
        animations = createAnimationsForSimulation("3D");
        hideOptionsForNextSimulation();
        actualAnimation = 0;
    }

    /**
     * Builds a single-cycle, non-reversing move between two fixed offsets. Because from is set,
     * playing first puts the node at (fromX, fromY) instead of continuing from its current
     * translate, and playing at a negative rate runs back to that point.
     */
    private TranslateTransition createTranslateTransition(int milis_duration, Node node, int fromX, int fromY, int toX, int toY){
        TranslateTransition translateTransition;
        translateTransition = new TranslateTransition(Duration.millis(milis_duration), node);
        translateTransition.setFromX(fromX);
        translateTransition.setToX(toX);
        translateTransition.setFromY(fromY);
        translateTransition.setToY(toY);
        translateTransition.setCycleCount(1);
        translateTransition.setAutoReverse(false);
        return translateTransition;
    }

    /**
     * Scale is set on both axes separately, so a step can scale X alone, as lineToFoward does
     * while holding Y at 1.
     */
    private ScaleTransition createScaleTransition(int milis_duration, Node node, float fromScaleX, float fromScaleY, float toScaleX, float toScaleY){
        ScaleTransition scaleTransition;
        scaleTransition = new ScaleTransition(Duration.millis(milis_duration), node);
        scaleTransition.setFromX(fromScaleX);
        scaleTransition.setToX(toScaleX);
        scaleTransition.setFromY(fromScaleY);
        scaleTransition.setToY(toScaleY);
        scaleTransition.setCycleCount(1);
        scaleTransition.setAutoReverse(false);
        return scaleTransition;
    }

    /**
     * Opacity runs from fromValue to toValue over the duration; every caller here passes 0 and 1
     * in one order or the other.
     */
    private FadeTransition createFadeTransition(int milis_duration, Node node, float fromValue, float toValue){
        FadeTransition fadeTransition;
        fadeTransition = new FadeTransition(Duration.millis(milis_duration), node);
        fadeTransition.setFromValue(fromValue);
        fadeTransition.setToValue(toValue);
        fadeTransition.setCycleCount(1);
        fadeTransition.setAutoReverse(false);
        return fadeTransition;
    }

    /**
     * Adds each transition in list order, giving the same group as the varargs overload below.
     */
    private ParallelTransition createParallelTransition(ArrayList<Transition> transitions){
        ParallelTransition parallelTransition = new ParallelTransition();
        for (Transition anim : transitions){
            parallelTransition.getChildren().add(anim);
        }
        parallelTransition.setCycleCount(1);
        return parallelTransition;
    }

    /**
     * A ParallelTransition lasts as long as its longest child, so a 1000 ms move beside a 500 ms
     * fade makes a 1000 ms group.
     */
    private ParallelTransition createParallelTransition(Transition... transitions){
        ParallelTransition parallelTransition = new ParallelTransition();
        parallelTransition.getChildren().addAll(transitions);
        parallelTransition.setCycleCount(1);
        return parallelTransition;
    }

    /**
     * Children run one after another, so the duration is their sum, as in step 6's 2400 ms chains.
     */
    private SequentialTransition createSequentialTransition(Transition... transitions){
        SequentialTransition sequentialTransition = new SequentialTransition();
        sequentialTransition.getChildren().addAll(transitions);
        return sequentialTransition;
    }

    @FXML
    private void returnMenu(ActionEvent event) throws Exception {
        // The path starts with a slash, so it resolves from the classpath root, not from this
        // class's package.
        Parent root = FXMLLoader.load(getClass().getResource("/mainmenu/FXMLMainMenuEnglish.fxml"));
        Scene scene = new Scene(root);
        // The window is found through the clicked node, so the cast needs the event source to be a
        // Node inside a shown Stage.
        Stage stage = (Stage) ((Node)event.getSource()).getScene().getWindow();
        stage.setScene(scene);
        stage.show();
    }
}
