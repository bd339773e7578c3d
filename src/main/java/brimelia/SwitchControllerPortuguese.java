/*
 * Runs a step-by-step JavaFX animation of one switch: pairs of texts move from two port labels
 * into a compare box and then leave along drawn port lines. The user can step forward, step back,
 * switch to double speed, pick another switch or return to the main menu.
 * createAnimationsForSimulation turns a two-character code such as "2B" into an ordered list of
 * composite transitions, built with the create* helpers. The animations and actualAnimation fields
 * are the shared state that clickButton, clickReverseButton and fastMode read and advance, each
 * checking the status of neighbouring steps before playing. When the last step finishes, the
 * twelve choice buttons appear; each rebuilds the list for its code and resets the index.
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

public class SwitchControllerPortuguese implements Initializable {

    @FXML
    private Button nextButton;
    
    @FXML
    private Button prevButton;
    
    @FXML
    private Rectangle boxSwitch;
    
    /**
     * Shows the current switch code; step 1 moves it down 130 and halves it, and the closing step
     * puts it back.
     */
    @FXML
    private Text textSwitch;
    
    /**
     * Port labels whose text is set from the code's letter; they fade out in step 1 and back in at
     * the end.
     */
    @FXML
    private Text portUp;
    
    @FXML
    private Text portDown;

    /**
     * First of three parallel node sets, one per level. createAnimationsForSimulation binds its
     * locals to the Level1, Level2 or Level3 set by the code's first character, so only that
     * level's nodes move in a run.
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
     * Level 2 counterparts of the nodes above, chosen for codes starting with 2.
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
     * Level 3 counterparts, chosen for codes starting with 3.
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
     * Fade in beside the upper-port pair while it rests at offset (130,0), and fade out as the
     * pair moves to the compare box; the portDown_ pair of labels does the same for the lower
     * port.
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
     * Per-level box and result texts. result0 is shown together with forwardText and xorExplain0,
     * and result1 together with switchText and xorExplain1.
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
     * Output lines drawn before a pair travels along them and retracted afterwards. portUp_upPort
     * and portDown_downPort keep the pair's vertical offset; portUp_downPort carries it 160 down
     * and portDown_upPort 160 up.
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
     * Shown with atentionImage during each scenario's compare step: xorExplain0 beside result0,
     * xorExplain1 beside result1.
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
     * Shared by every scenario: it widens from zero while sliding in from -40, then the arrow and
     * either forwardText or switchText fade in; each cleanup runs this in reverse.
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
     * Twelve choice buttons, one per level/letter code from 1A to 3D; showOptionsForNextSimulation
     * shows them and each handler rebuilds the steps for its code.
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
     * Prompt shown with the choice buttons; it slides down 50 and fades in when they appear.
     */
    @FXML
    private Text textSelectSwitch;
    
    /**
     * Read by fastMode to choose between rate 1.0 and 2.0.
     */
    @FXML
    ToggleButton fastModeButton;
    
    /**
     * Rate magnitude for every play: 1.0 normally, 2.0 in fast mode. Forward plays use it as is
     * and reverse plays negate it, so a 3900 ms step takes 1950 ms in fast mode.
     */
    private double velocity;

    /**
     * Steps of the current scenario in play order; the whole list is replaced when a switch is
     * chosen. When the code is rejected it is empty, and then neither step handler plays anything.
     */
    ArrayList<Animation> animations;
    
    /**
     * Index of the next step to play forward, ranging from 0 to animations.size(). The step just
     * before it is the last one played, and the one a reverse press would undo.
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
     * Builds the step list for a code: the first character picks a level (1 to 3) and the second a
     * port pair (A to D). For a valid code it returns 21 steps: an opening step, then four
     * scenarios of five steps, with the restore of the opening layout chained onto the last
     * scenario's cleanup.
     */
    private ArrayList<Animation> createAnimationsForSimulation(String switchString)
    {
        // Each entry is one press of the step button, and the entries must stay in play order:
        // every step's start values equal the previous step's end values.
        ArrayList<Animation> animations = new ArrayList<>();
        
        //configurations
        Rectangle compareBitsBox = null;
        // Bound below to one level's nodes, so the same build code serves all three levels.
        Text result0 = null;
        Text result1 = null;
        Text xValueExplain = null;
        
        Text portUp_m0_bin = null;
        Text portUp_m2_bin = null;
        Text portUp_p0_bin = null;
        
        Text portDown_p2_bin = null;
        Text portDown_m0_bin = null;
        Text portDown_m2_bin = null;
        
        // A non-digit first character makes parseInt throw NumberFormatException, and a code
        // shorter than two characters makes substring throw. Any digit other than 1 to 3 returns
        // the empty list at the else below, before anything on screen changes.
        if(Integer.parseInt(switchString.substring(0, 1)) == 1)
        {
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
        }
        else if(Integer.parseInt(switchString.substring(0, 1)) == 2)
        {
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
        }
        else if(Integer.parseInt(switchString.substring(0, 1)) == 3)
        {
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
        }
        else
        {
            return animations;
        }
        
        
        // The letter sets the two port labels to 2k and 2k+1, where k counts from 0 at A: A gives
        // 0 and 1, B gives 2 and 3, C gives 4 and 5, D gives 6 and 7.
        if(switchString.substring(1, 2).compareTo("A") == 0)
        {
            portUp.setText("0");
            portDown.setText("1");
        }
        else if(switchString.substring(1, 2).compareTo("B") == 0)
        {
            portUp.setText("2");
            portDown.setText("3");
        }
        else if(switchString.substring(1, 2).compareTo("C") == 0)
        {
            portUp.setText("4");
            portDown.setText("5");
        }
        else if(switchString.substring(1, 2).compareTo("D") == 0)
        {
            portUp.setText("6");
            portDown.setText("7");
        }
        else
        {
            // An unknown letter returns the empty list before portUp, portDown or textSwitch
            // change, so the previous labels stay on screen.
            return animations;
        }
        
            
        // Set only once both characters are accepted.
        textSwitch.setText(switchString); 
        // Reset so the rebuilt list starts at its first step; the switch handlers reset it as
        // well.
        actualAnimation = 0;
        
        // Step 1 lasts 2000 ms, the length of its longest child: the code text moves down 130 and
        // shrinks to half size while both port labels fade out over the first 1000 ms.
        TranslateTransition translateTransition = createTranslateTransition(2000, textSwitch, 0, 0, 0, 130);
        ScaleTransition scaleTransition = createScaleTransition(2000, textSwitch, 1.0f, 1.0f, 0.5f, 0.5f);
        FadeTransition fadeTransition1 = createFadeTransition(1000, portUp,  1.0f, 0.0f);
        FadeTransition fadeTransition2 = createFadeTransition(1000, portDown,  1.0f, 0.0f);
        ParallelTransition parallelTransition1 = createParallelTransition(fadeTransition1, fadeTransition2);
        
        ParallelTransition parallelTransition = createParallelTransition(translateTransition, scaleTransition, parallelTransition1);

        animations.add(parallelTransition);
        
        // Step 2 opens the first scenario, which uses portUp_m0_bin and portUp_p0_bin. Both fade
        // in over 500 ms while sliding 130 right over 1000 ms, so they are fully opaque halfway
        // through the slide.
        fadeTransition1 = createFadeTransition(500, portUp_m0_bin, 0.0f, 1.0f);
        translateTransition = createTranslateTransition(1000, portUp_m0_bin, 0, 0, 130, 0);
        
        fadeTransition2 = createFadeTransition(500, portUp_p0_bin, 0.0f, 1.0f);
        TranslateTransition translateTransition2 = createTranslateTransition(1000, portUp_p0_bin, 0, 0, 130, 0);        
        
        parallelTransition1 = createParallelTransition(fadeTransition1,translateTransition, fadeTransition2, translateTransition2);
        
        // The from/to labels and xValueExplain fade in alongside the pair and stay up until the
        // next step.
        fadeTransition1 = createFadeTransition(500, portUp_to, 0.0f, 1.0f);
        fadeTransition2 = createFadeTransition(500, portUp_from, 0.0f, 1.0f);
        FadeTransition fadeTransition3 = createFadeTransition(500, xValueExplain, 0.0f, 1.0f);
        
        ParallelTransition parallelTransition2 = createParallelTransition(fadeTransition1, fadeTransition2, fadeTransition3);
        
        parallelTransition = createParallelTransition(parallelTransition1, parallelTransition2);
        
        animations.add(parallelTransition); //estado 1
        
        // Step 3: both texts move from (130,0) to (265,-165), starting exactly where step 2 left
        // them, while the labels shown in step 2 fade out in 500 ms.
        translateTransition = createTranslateTransition(1000, portUp_m0_bin, 130, 0, 265, -165);
        translateTransition2 = createTranslateTransition(1000, portUp_p0_bin, 130, 0, 265, -165);
        
        parallelTransition1= createParallelTransition(translateTransition, translateTransition2);
        
        fadeTransition1 = createFadeTransition(500, portUp_to, 1.0f, 0.0f);
        fadeTransition2 = createFadeTransition(500, portUp_from, 1.0f, 0.0f);
        fadeTransition3 = createFadeTransition(500, xValueExplain, 1.0f, 0.0f);
        
        parallelTransition2 = createParallelTransition(fadeTransition1, fadeTransition2, fadeTransition3);
        
        parallelTransition = createParallelTransition(parallelTransition1, parallelTransition2);
        
        animations.add(parallelTransition);
        
        // Step 4, first part: lineToFoward grows in X from zero while sliding from -40 to 0 over
        // 900 ms. Only after that, because the two parts are chained in sequence, do the arrow and
        // forwardText fade in over 100 ms, for 1000 ms in all.
        scaleTransition = createScaleTransition(900, lineToFoward, 0.0f, 1.0f, 1.0f, 1.0f);
        translateTransition = createTranslateTransition(900, lineToFoward, -40, 0, 0, 0);
        
        parallelTransition1 = createParallelTransition(scaleTransition, translateTransition);
        
        fadeTransition1 = createFadeTransition(100, arrowLineToFoward, 0.0f, 1.0f);
        fadeTransition2 = createFadeTransition(100, forwardText, 0.0f, 1.0f);
        
        parallelTransition2 = createParallelTransition(fadeTransition1, fadeTransition2);
        
        SequentialTransition sequentialTransition = createSequentialTransition(parallelTransition1, parallelTransition2);
        
        // In parallel, result0 and the compare box fade in with atentionImage and xorExplain0, so
        // all of step 4 lasts 1000 ms.
        fadeTransition1 = createFadeTransition(1000, result0, 0.0f, 1.0f);                
        fadeTransition2 = createFadeTransition(1000, compareBitsBox, 0.0f, 1.0f);
        
        parallelTransition1 = createParallelTransition(fadeTransition1, fadeTransition2);
                
        fadeTransition1 = createFadeTransition(1000, atentionImage, 0.0f, 1.0f);
        fadeTransition2 = createFadeTransition(1000, xorExplain0, 0.0f, 1.0f);
        
        parallelTransition2 = createParallelTransition(fadeTransition1, fadeTransition2);
        
        parallelTransition = createParallelTransition(sequentialTransition, parallelTransition1, parallelTransition2);
        
        animations.add(parallelTransition);
        
        // Step 5 draws the straight upper output line: it slides from -100 to 0 while scaling from
        // 0 to 1 on both axes.
        translateTransition = createTranslateTransition(1000, portUp_upPort, -100, 0, 0, 0);
        scaleTransition = createScaleTransition(1000, portUp_upPort, 0.0f, 0.0f, 1.0f, 1.0f);
                
        parallelTransition = createParallelTransition(translateTransition, scaleTransition);
        
        animations.add(parallelTransition);
        
        // Step 6 travel: each text returns from (265,-165) to (120,0) in 1000 ms, then runs to
        // (400,0) in 1400 ms, 2400 ms per text, with both texts moving together.
        translateTransition = createTranslateTransition(1000, portUp_m0_bin, 265, -165, 120, 0);
        translateTransition2 = createTranslateTransition(1400, portUp_m0_bin, 120, 0, 400, 0);
                            
        SequentialTransition sequentialTransition1 = createSequentialTransition(translateTransition, translateTransition2);
        
        translateTransition = createTranslateTransition(1000, portUp_p0_bin, 265, -165, 120, 0);
        translateTransition2 = createTranslateTransition(1400, portUp_p0_bin, 120, 0, 400, 0);
                            
        SequentialTransition sequentialTransition2 = createSequentialTransition(translateTransition, translateTransition2);
        
        parallelTransition1 = createParallelTransition(sequentialTransition1, sequentialTransition2);
                
        // The texts continue to (600,0) while fading out over 1500 ms.
        translateTransition = createTranslateTransition(1500, portUp_m0_bin, 400, 0, 600, 0);
        fadeTransition1 = createFadeTransition(1500, portUp_m0_bin, 1.0f, 0.0f);
        
        translateTransition2 = createTranslateTransition(1500, portUp_p0_bin, 400, 0, 600, 0);
        fadeTransition2 = createFadeTransition(1500, portUp_p0_bin, 1.0f, 0.0f);
                
        parallelTransition2 = createParallelTransition(translateTransition, fadeTransition1, translateTransition2, fadeTransition2);
        
        // The output line leaves by the reverse of its entry, sliding to (100,0) while shrinking
        // to zero.
        translateTransition = createTranslateTransition(1000, portUp_upPort, 0, 0, 100, 0);
        scaleTransition = createScaleTransition(1000, portUp_upPort, 1.0f, 1.0f, 0.0f, 0.0f);
                
        ParallelTransition parallelTransition3 = createParallelTransition(translateTransition, scaleTransition);
        
        // Everything shown in step 4 fades out together.
        fadeTransition1 = createFadeTransition(1000, result0, 1.0f, 0.0f);                
        fadeTransition2 = createFadeTransition(1000, compareBitsBox, 1.0f, 0.0f);
        
        ParallelTransition parallelTransition4 = createParallelTransition(fadeTransition1, fadeTransition2);
        
        fadeTransition1 = createFadeTransition(1000, atentionImage, 1.0f, 0.0f);
        fadeTransition2 = createFadeTransition(1000, xorExplain0, 1.0f, 0.0f);
        
        ParallelTransition parallelTransition5 = createParallelTransition(fadeTransition1, fadeTransition2);
        
        // The forward line collapses in X while sliding right 40 over 900 ms; the arrow and label
        // then vanish in 100 ms.
        scaleTransition = createScaleTransition(900, lineToFoward, 1.0f, 1.0f, 0.0f, 1.0f);
        translateTransition = createTranslateTransition(900, lineToFoward, 0, 0, 40, 0);
        
        ParallelTransition parallelTransition6 = createParallelTransition(scaleTransition, translateTransition);
        
        fadeTransition1 = createFadeTransition(100, arrowLineToFoward, 1.0f, 0.0f);
        fadeTransition2 = createFadeTransition(100, forwardText, 1.0f, 0.0f);
        
        ParallelTransition parallelTransition7 = createParallelTransition(fadeTransition1, fadeTransition2);
        
        sequentialTransition = createSequentialTransition(parallelTransition6, parallelTransition7);
        
        // This cleanup lasts as long as its longest child, 1500 ms. Chained after the 2400 ms of
        // travel, step 6 runs 3900 ms at rate 1.
        parallelTransition = createParallelTransition(parallelTransition2, parallelTransition3, parallelTransition4, parallelTransition5, sequentialTransition);
        
        sequentialTransition = createSequentialTransition(parallelTransition1, parallelTransition);
        
        animations.add(sequentialTransition);
        
        // Second scenario, steps 7 to 11: the same five-step pattern, with portUp_m2_bin in place
        // of portUp_m0_bin and still paired with portUp_p0_bin.
        fadeTransition1 = createFadeTransition(500, portUp_m2_bin, 0.0f, 1.0f);
        translateTransition = createTranslateTransition(1000, portUp_m2_bin, 0, 0, 130, 0);
        
        fadeTransition2 = createFadeTransition(500, portUp_p0_bin, 0.0f, 1.0f);
        translateTransition2 = createTranslateTransition(1000, portUp_p0_bin, 0, 0, 130, 0);        
        
        parallelTransition1 = createParallelTransition(fadeTransition1,translateTransition, fadeTransition2, translateTransition2);
        
        fadeTransition1 = createFadeTransition(500, portUp_to, 0.0f, 1.0f);
        fadeTransition2 = createFadeTransition(500, portUp_from, 0.0f, 1.0f);
        fadeTransition3 = createFadeTransition(500, xValueExplain, 0.0f, 1.0f);
        
        parallelTransition2 = createParallelTransition(fadeTransition1, fadeTransition2, fadeTransition3);
        
        parallelTransition = createParallelTransition(parallelTransition1, parallelTransition2);
        
        animations.add(parallelTransition); //estado 1
        
        // Step 8 uses the same path to (265,-165) as step 3.
        translateTransition = createTranslateTransition(1000, portUp_m2_bin, 130, 0, 265, -165);
        translateTransition2 = createTranslateTransition(1000, portUp_p0_bin, 130, 0, 265, -165);
        
        parallelTransition1= createParallelTransition(translateTransition, translateTransition2);
        
        fadeTransition1 = createFadeTransition(500, portUp_to, 1.0f, 0.0f);
        fadeTransition2 = createFadeTransition(500, portUp_from, 1.0f, 0.0f);
        fadeTransition3 = createFadeTransition(500, xValueExplain, 1.0f, 0.0f);
        
        parallelTransition2 = createParallelTransition(fadeTransition1, fadeTransition2, fadeTransition3);
        
        parallelTransition = createParallelTransition(parallelTransition1, parallelTransition2);
        
        animations.add(parallelTransition);
        
        // Unlike step 4, step 9 shows switchText, result1 and xorExplain1.
        scaleTransition = createScaleTransition(900, lineToFoward, 0.0f, 1.0f, 1.0f, 1.0f);
        translateTransition = createTranslateTransition(900, lineToFoward, -40, 0, 0, 0);
        
        parallelTransition1 = createParallelTransition(scaleTransition, translateTransition);
        
        fadeTransition1 = createFadeTransition(100, arrowLineToFoward, 0.0f, 1.0f);
        fadeTransition2 = createFadeTransition(100, switchText, 0.0f, 1.0f);
        
        parallelTransition2 = createParallelTransition(fadeTransition1, fadeTransition2);
        
        sequentialTransition = createSequentialTransition(parallelTransition1, parallelTransition2);
        
        fadeTransition1 = createFadeTransition(1000, result1, 0.0f, 1.0f);                
        fadeTransition2 = createFadeTransition(1000, compareBitsBox, 0.0f, 1.0f);
        
        parallelTransition1 = createParallelTransition(fadeTransition1, fadeTransition2);
                
        fadeTransition1 = createFadeTransition(1000, atentionImage, 0.0f, 1.0f);
        fadeTransition2 = createFadeTransition(1000, xorExplain1, 0.0f, 1.0f);
        
        parallelTransition2 = createParallelTransition(fadeTransition1, fadeTransition2);
        
        parallelTransition = createParallelTransition(sequentialTransition, parallelTransition1, parallelTransition2);
        
        animations.add(parallelTransition);
        
        // Step 10 draws portUp_downPort, which slides in from (-100,-80), so it also moves down 80
        // as it appears.
        translateTransition = createTranslateTransition(1000, portUp_downPort, -100, -80, 0, 0);
        scaleTransition = createScaleTransition(1000, portUp_downPort, 0.0f, 0.0f, 1.0f, 1.0f);
                
        parallelTransition = createParallelTransition(translateTransition, scaleTransition);
        
        animations.add(parallelTransition);
        
        // Step 11 travel: the texts leave the box together but split after (120,0). One goes on to
        // x=190 and the other to x=140 in 400 ms; then both drop 160 over 1000 ms, ending 60 apart
        // at x=400 and x=340. Both sequences total 2400 ms, so they stay in step.
        translateTransition = createTranslateTransition(1000, portUp_m2_bin, 265, -165, 120, 0);
        translateTransition2 = createTranslateTransition(400, portUp_m2_bin, 120, 0, 190, 0);
        TranslateTransition translateTransition3 = createTranslateTransition(1000, portUp_m2_bin, 190, 0, 400, 160);
                            
        sequentialTransition1 = createSequentialTransition(translateTransition, translateTransition2, translateTransition3);
        
        translateTransition = createTranslateTransition(1000, portUp_p0_bin, 265, -165, 120, 0);
        translateTransition2 = createTranslateTransition(400, portUp_p0_bin, 120, 0, 140, 0);
        translateTransition3 = createTranslateTransition(1000, portUp_p0_bin, 140, 0, 340, 160);
                            
        sequentialTransition2 = createSequentialTransition(translateTransition, translateTransition2, translateTransition3);
        
        parallelTransition1 = createParallelTransition(sequentialTransition1, sequentialTransition2);
                
        // Both slide to (600,160) over 1500 ms: the rear text covers 260 and the front text 200 in
        // the same time, so they end at the same point as they fade out.
        translateTransition = createTranslateTransition(1500, portUp_m2_bin, 400, 160, 600, 160);
        fadeTransition1 = createFadeTransition(1500, portUp_m2_bin, 1.0f, 0.0f);
        
        translateTransition2 = createTranslateTransition(1500, portUp_p0_bin, 340, 160, 600, 160);
        fadeTransition2 = createFadeTransition(1500, portUp_p0_bin, 1.0f, 0.0f);
                
        parallelTransition2 = createParallelTransition(translateTransition, fadeTransition1, translateTransition2, fadeTransition2);
        
        // portUp_downPort retracts by the reverse of its entry, sliding to (100,80) while
        // shrinking to zero.
        translateTransition = createTranslateTransition(1000, portUp_downPort, 0, 0, 100, 80);
        scaleTransition = createScaleTransition(1000, portUp_downPort, 1.0f, 1.0f, 0.0f, 0.0f);
                
        parallelTransition3 = createParallelTransition(translateTransition, scaleTransition);
        
        fadeTransition1 = createFadeTransition(1000, result1, 1.0f, 0.0f);                
        fadeTransition2 = createFadeTransition(1000, compareBitsBox, 1.0f, 0.0f);
        
        parallelTransition4 = createParallelTransition(fadeTransition1, fadeTransition2);
        
        fadeTransition1 = createFadeTransition(1000, atentionImage, 1.0f, 0.0f);
        fadeTransition2 = createFadeTransition(1000, xorExplain1, 1.0f, 0.0f);
        
        parallelTransition5 = createParallelTransition(fadeTransition1, fadeTransition2);
        
        scaleTransition = createScaleTransition(900, lineToFoward, 1.0f, 1.0f, 0.0f, 1.0f);
        translateTransition = createTranslateTransition(900, lineToFoward, 0, 0, 40, 0);
        
        parallelTransition6 = createParallelTransition(scaleTransition, translateTransition);
        
        fadeTransition1 = createFadeTransition(100, arrowLineToFoward, 1.0f, 0.0f);
        fadeTransition2 = createFadeTransition(100, switchText, 1.0f, 0.0f);
        
        parallelTransition7 = createParallelTransition(fadeTransition1, fadeTransition2);
        
        sequentialTransition = createSequentialTransition(parallelTransition6, parallelTransition7);
        
        parallelTransition = createParallelTransition(parallelTransition2, parallelTransition3, parallelTransition4, parallelTransition5, sequentialTransition);
        
        sequentialTransition = createSequentialTransition(parallelTransition1, parallelTransition);
        
        animations.add(sequentialTransition);
        
        // Third scenario, steps 12 to 16: the lower-port pair portDown_m0_bin and portDown_p2_bin,
        // again with switchText, result1 and xorExplain1.
        fadeTransition1 = createFadeTransition(500, portDown_m0_bin, 0.0f, 1.0f);
        translateTransition = createTranslateTransition(1000, portDown_m0_bin, 0, 0, 130, 0);
        
        fadeTransition2 = createFadeTransition(500, portDown_p2_bin, 0.0f, 1.0f);
        translateTransition2 = createTranslateTransition(1000, portDown_p2_bin, 0, 0, 130, 0);        
        
        parallelTransition1 = createParallelTransition(fadeTransition1,translateTransition, fadeTransition2, translateTransition2);
        
        fadeTransition1 = createFadeTransition(500, portDown_to, 0.0f, 1.0f);
        fadeTransition2 = createFadeTransition(500, portDown_from, 0.0f, 1.0f);
        fadeTransition3 = createFadeTransition(500, xValueExplain, 0.0f, 1.0f);
        
        parallelTransition2 = createParallelTransition(fadeTransition1, fadeTransition2, fadeTransition3);
        
        parallelTransition = createParallelTransition(parallelTransition1, parallelTransition2);
        
        animations.add(parallelTransition); //estado 1
        
        // Lower-port texts rise to (265,-325), 160 higher than the upper pair's -165; the 606 to
        // 608 labels fade out as they go.
        translateTransition = createTranslateTransition(1000, portDown_m0_bin, 130, 0, 265, -325);
        translateTransition2 = createTranslateTransition(1000, portDown_p2_bin, 130, 0, 265, -325);
        
        parallelTransition1= createParallelTransition(translateTransition, translateTransition2);
        
        fadeTransition1 = createFadeTransition(500, portDown_to, 1.0f, 0.0f);
        fadeTransition2 = createFadeTransition(500, portDown_from, 1.0f, 0.0f);
        fadeTransition3 = createFadeTransition(500, xValueExplain, 1.0f, 0.0f);
        
        parallelTransition2 = createParallelTransition(fadeTransition1, fadeTransition2, fadeTransition3);
        
        parallelTransition = createParallelTransition(parallelTransition1, parallelTransition2);
        
        animations.add(parallelTransition);
        
        scaleTransition = createScaleTransition(900, lineToFoward, 0.0f, 1.0f, 1.0f, 1.0f);
        translateTransition = createTranslateTransition(900, lineToFoward, -40, 0, 0, 0);
        
        parallelTransition1 = createParallelTransition(scaleTransition, translateTransition);
        
        fadeTransition1 = createFadeTransition(100, arrowLineToFoward, 0.0f, 1.0f);
        fadeTransition2 = createFadeTransition(100, switchText, 0.0f, 1.0f);
        
        parallelTransition2 = createParallelTransition(fadeTransition1, fadeTransition2);
        
        sequentialTransition = createSequentialTransition(parallelTransition1, parallelTransition2);
        
        fadeTransition1 = createFadeTransition(1000, result1, 0.0f, 1.0f);                
        fadeTransition2 = createFadeTransition(1000, compareBitsBox, 0.0f, 1.0f);
        
        parallelTransition1 = createParallelTransition(fadeTransition1, fadeTransition2);
                
        fadeTransition1 = createFadeTransition(1000, atentionImage, 0.0f, 1.0f);
        fadeTransition2 = createFadeTransition(1000, xorExplain1, 0.0f, 1.0f);
        
        parallelTransition2 = createParallelTransition(fadeTransition1, fadeTransition2);
        
        parallelTransition = createParallelTransition(sequentialTransition, parallelTransition1, parallelTransition2);
        
        animations.add(parallelTransition);
        
        // portDown_upPort enters from (-100,80), mirroring portUp_downPort.
        translateTransition = createTranslateTransition(1000, portDown_upPort, -100, 80, 0, 0);
        scaleTransition = createScaleTransition(1000, portDown_upPort, 0.0f, 0.0f, 1.0f, 1.0f);
                
        parallelTransition = createParallelTransition(translateTransition, scaleTransition);
        
        animations.add(parallelTransition);
        
        // Mirror of step 11: the texts split at x=140 and x=190 and then climb 160, so after the
        // final 1500 ms slide both end at (600,-160).
        translateTransition = createTranslateTransition(1000, portDown_m0_bin, 265, -325, 120, 0);
        translateTransition2 = createTranslateTransition(400, portDown_m0_bin, 120, 0, 140, 0);
        translateTransition3 = createTranslateTransition(1000, portDown_m0_bin, 140, 0, 340, -160);
                            
        sequentialTransition1 = createSequentialTransition(translateTransition, translateTransition2, translateTransition3);
        
        translateTransition = createTranslateTransition(1000, portDown_p2_bin, 265, -325, 120, 0);
        translateTransition2 = createTranslateTransition(400, portDown_p2_bin, 120, 0, 190, 0);
        translateTransition3 = createTranslateTransition(1000, portDown_p2_bin, 190, 0, 400, -160);
                            
        sequentialTransition2 = createSequentialTransition(translateTransition, translateTransition2, translateTransition3);
        
        parallelTransition1 = createParallelTransition(sequentialTransition1, sequentialTransition2);
                
        translateTransition = createTranslateTransition(1500, portDown_m0_bin, 340, -160, 600, -160);
        fadeTransition1 = createFadeTransition(1500, portDown_m0_bin, 1.0f, 0.0f);
        
        translateTransition2 = createTranslateTransition(1500, portDown_p2_bin, 400, -160, 600, -160);
        fadeTransition2 = createFadeTransition(1500, portDown_p2_bin, 1.0f, 0.0f);
                
        parallelTransition2 = createParallelTransition(translateTransition, fadeTransition1, translateTransition2, fadeTransition2);
        
        // The line retracts to (100,-80), the reverse of its entry.
        translateTransition = createTranslateTransition(1000, portDown_upPort, 0, 0, 100, -80);
        scaleTransition = createScaleTransition(1000, portDown_upPort, 1.0f, 1.0f, 0.0f, 0.0f);
                
        parallelTransition3 = createParallelTransition(translateTransition, scaleTransition);
        
        fadeTransition1 = createFadeTransition(1000, result1, 1.0f, 0.0f);                
        fadeTransition2 = createFadeTransition(1000, compareBitsBox, 1.0f, 0.0f);
        
        parallelTransition4 = createParallelTransition(fadeTransition1, fadeTransition2);
        
        fadeTransition1 = createFadeTransition(1000, atentionImage, 1.0f, 0.0f);
        fadeTransition2 = createFadeTransition(1000, xorExplain1, 1.0f, 0.0f);
        
        parallelTransition5 = createParallelTransition(fadeTransition1, fadeTransition2);
        
        scaleTransition = createScaleTransition(900, lineToFoward, 1.0f, 1.0f, 0.0f, 1.0f);
        translateTransition = createTranslateTransition(900, lineToFoward, 0, 0, 40, 0);
        
        parallelTransition6 = createParallelTransition(scaleTransition, translateTransition);
        
        fadeTransition1 = createFadeTransition(100, arrowLineToFoward, 1.0f, 0.0f);
        fadeTransition2 = createFadeTransition(100, switchText, 1.0f, 0.0f);
        
        parallelTransition7 = createParallelTransition(fadeTransition1, fadeTransition2);
        
        sequentialTransition = createSequentialTransition(parallelTransition6, parallelTransition7);
        
        parallelTransition = createParallelTransition(parallelTransition2, parallelTransition3, parallelTransition4, parallelTransition5, sequentialTransition);
        
        sequentialTransition = createSequentialTransition(parallelTransition1, parallelTransition);
        
        animations.add(sequentialTransition);
        
        // Fourth scenario, steps 17 to 21: portDown_m2_bin with portDown_p2_bin, shown with
        // forwardText, result0 and xorExplain0 as in the first scenario.
        fadeTransition1 = createFadeTransition(500, portDown_m2_bin, 0.0f, 1.0f);
        translateTransition = createTranslateTransition(1000, portDown_m2_bin, 0, 0, 130, 0);
        
        fadeTransition2 = createFadeTransition(500, portDown_p2_bin, 0.0f, 1.0f);
        translateTransition2 = createTranslateTransition(1000, portDown_p2_bin, 0, 0, 130, 0);        
        
        parallelTransition1 = createParallelTransition(fadeTransition1,translateTransition, fadeTransition2, translateTransition2);
        
        fadeTransition1 = createFadeTransition(500, portDown_to, 0.0f, 1.0f);
        fadeTransition2 = createFadeTransition(500, portDown_from, 0.0f, 1.0f);
        fadeTransition3 = createFadeTransition(500, xValueExplain, 0.0f, 1.0f);
        
        parallelTransition2 = createParallelTransition(fadeTransition1, fadeTransition2, fadeTransition3);
        
        parallelTransition = createParallelTransition(parallelTransition1, parallelTransition2);
        
        animations.add(parallelTransition); //estado 1
        
        // Same rise to (265,-325) as step 13.
        translateTransition = createTranslateTransition(1000, portDown_m2_bin, 130, 0, 265, -325);
        translateTransition2 = createTranslateTransition(1000, portDown_p2_bin, 130, 0, 265, -325);
        
        parallelTransition1= createParallelTransition(translateTransition, translateTransition2);
        
        fadeTransition1 = createFadeTransition(500, portDown_to, 1.0f, 0.0f);
        fadeTransition2 = createFadeTransition(500, portDown_from, 1.0f, 0.0f);
        fadeTransition3 = createFadeTransition(500, xValueExplain, 1.0f, 0.0f);
        
        parallelTransition2 = createParallelTransition(fadeTransition1, fadeTransition2, fadeTransition3);
        
        parallelTransition = createParallelTransition(parallelTransition1, parallelTransition2);
        
        animations.add(parallelTransition);
        
        scaleTransition = createScaleTransition(900, lineToFoward, 0.0f, 1.0f, 1.0f, 1.0f);
        translateTransition = createTranslateTransition(900, lineToFoward, -40, 0, 0, 0);
        
        parallelTransition1 = createParallelTransition(scaleTransition, translateTransition);
        
        fadeTransition1 = createFadeTransition(100, arrowLineToFoward, 0.0f, 1.0f);
        fadeTransition2 = createFadeTransition(100, forwardText, 0.0f, 1.0f);
        
        parallelTransition2 = createParallelTransition(fadeTransition1, fadeTransition2);
        
        sequentialTransition = createSequentialTransition(parallelTransition1, parallelTransition2);
        
        fadeTransition1 = createFadeTransition(1000, result0, 0.0f, 1.0f);                
        fadeTransition2 = createFadeTransition(1000, compareBitsBox, 0.0f, 1.0f);
        
        parallelTransition1 = createParallelTransition(fadeTransition1, fadeTransition2);
                
        fadeTransition1 = createFadeTransition(1000, atentionImage, 0.0f, 1.0f);
        fadeTransition2 = createFadeTransition(1000, xorExplain0, 0.0f, 1.0f);
        
        parallelTransition2 = createParallelTransition(fadeTransition1, fadeTransition2);
        
        parallelTransition = createParallelTransition(sequentialTransition, parallelTransition1, parallelTransition2);
        
        animations.add(parallelTransition);
        
        // portDown_downPort enters straight from (-100,0), as portUp_upPort does.
        translateTransition = createTranslateTransition(1000, portDown_downPort, -100, 0, 0, 0);
        scaleTransition = createScaleTransition(1000, portDown_downPort, 0.0f, 0.0f, 1.0f, 1.0f);
                
        parallelTransition = createParallelTransition(translateTransition, scaleTransition);
        
        animations.add(parallelTransition);
                
        // Straight travel as in step 6: 1000 ms back to (120,0), then 1400 ms to (400,0).
        translateTransition = createTranslateTransition(1000, portDown_m2_bin, 265, -325, 120, 0);
        translateTransition3 = createTranslateTransition(1400, portDown_m2_bin, 120, 0, 400, 0);
                            
        sequentialTransition1 = createSequentialTransition(translateTransition, translateTransition3);
        
        translateTransition = createTranslateTransition(1000, portDown_p2_bin, 265, -325, 120, 0);
        translateTransition3 = createTranslateTransition(1400, portDown_p2_bin, 120, 0, 400, 0);
                            
        sequentialTransition2 = createSequentialTransition(translateTransition, translateTransition3);
        
        parallelTransition1 = createParallelTransition(sequentialTransition1, sequentialTransition2);
                
        translateTransition = createTranslateTransition(1500, portDown_m2_bin, 400, 0, 600, 0);
        fadeTransition1 = createFadeTransition(1500, portDown_m2_bin, 1.0f, 0.0f);
        
        translateTransition2 = createTranslateTransition(1500, portDown_p2_bin, 400, 0, 600, 0);
        fadeTransition2 = createFadeTransition(1500, portDown_p2_bin, 1.0f, 0.0f);
                
        parallelTransition2 = createParallelTransition(translateTransition, fadeTransition1, translateTransition2, fadeTransition2);
                
        // The line retracts to (100,0) while shrinking to zero.
        translateTransition = createTranslateTransition(1000, portDown_downPort, 0, 0, 100, 0);
        scaleTransition = createScaleTransition(1000, portDown_downPort, 1.0f, 1.0f, 0.0f, 0.0f);
                
        parallelTransition3 = createParallelTransition(translateTransition, scaleTransition);
        
        fadeTransition1 = createFadeTransition(1000, result0, 1.0f, 0.0f);                
        fadeTransition2 = createFadeTransition(1000, compareBitsBox, 1.0f, 0.0f);
        
        parallelTransition4 = createParallelTransition(fadeTransition1, fadeTransition2);
        
        fadeTransition1 = createFadeTransition(1000, atentionImage, 1.0f, 0.0f);
        fadeTransition2 = createFadeTransition(1000, xorExplain0, 1.0f, 0.0f);
        
        parallelTransition5 = createParallelTransition(fadeTransition1, fadeTransition2);
                
        scaleTransition = createScaleTransition(900, lineToFoward, 1.0f, 1.0f, 0.0f, 1.0f);
        translateTransition = createTranslateTransition(900, lineToFoward, 0, 0, 40, 0);
        
        parallelTransition6 = createParallelTransition(scaleTransition, translateTransition);
        
        fadeTransition1 = createFadeTransition(100, arrowLineToFoward, 1.0f, 0.0f);
        fadeTransition2 = createFadeTransition(100, forwardText, 1.0f, 0.0f);
        
        parallelTransition7 = createParallelTransition(fadeTransition1, fadeTransition2);
        
        sequentialTransition = createSequentialTransition(parallelTransition6, parallelTransition7);
        
        parallelTransition = createParallelTransition(parallelTransition2, parallelTransition3, parallelTransition4, parallelTransition5, sequentialTransition);
        
        // This cleanup is held in sequentialTransition1 rather than added as its own step, so the
        // closing restore can be chained after it in the same final step.
        sequentialTransition1 = createSequentialTransition(parallelTransition1, parallelTransition);
        
        // The restore reverses step 1: the code text moves back up 130 and returns to full size
        // over 2000 ms while the port labels fade back in, returning the screen to its starting
        // layout.
        translateTransition = createTranslateTransition(2000, textSwitch, 0, 130, 0, 0);
        scaleTransition = createScaleTransition(2000, textSwitch, 0.5f, 0.5f, 1.0f, 1.0f);
        
        fadeTransition1 = createFadeTransition(1000, portUp,  0.0f, 1.0f);
        fadeTransition2 = createFadeTransition(1000, portDown,  0.0f, 1.0f);
        parallelTransition1 = createParallelTransition(fadeTransition1, fadeTransition2);
        
        parallelTransition = createParallelTransition(translateTransition, scaleTransition, parallelTransition1);
                
        // Final step length at rate 1 is 2400 + 1500 + 2000 = 5900 ms. clickButton attaches its
        // onFinished handler to this step to show the switch choices.
        sequentialTransition = createSequentialTransition(sequentialTransition1, parallelTransition);
                        
        animations.add(sequentialTransition);
        
        
        // Nothing in the list has played yet; callers assign it to the animations field.
        return animations;
    }
    
        
    /**
     * Runs after FXML injection, so every field used below has been set.
     */
    @Override
    public void initialize(URL location, ResourceBundle resources) {
        
        // Starts with switch 2B, so the first run needs no choice; this also sets the port labels
        // to 2 and 3.
        animations = createAnimationsForSimulation("2B");
        velocity = 1.0;
        
        // All twelve choice buttons get the same inline style, set once here and kept through each
        // show and hide.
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
     * Plays the current step forward at the current speed. It does nothing while the step before
     * it is still running, so the steps cannot overlap. Once the last step has finished, the index
     * wraps to 0 and the switch choices are shown.
     */
    @FXML
    protected void clickButton(ActionEvent event)
    {                
        if(actualAnimation < animations.size())
        {
            // Step 0 has no predecessor to wait for. A step being undone sits at actualAnimation
            // itself, so this check does not catch it; pressing forward then sets its rate
            // positive, play() has no effect on a running animation, and it continues forward from
            // where it is.
            if(actualAnimation == 0 || animations.get(actualAnimation - 1).getStatus() != Animation.Status.RUNNING)
            {
                // The rate is set before play because a step undone earlier still holds a negative
                // rate. Its explicit from values make it start from the same positions each time.
                animations.get(actualAnimation).setRate(velocity);
                animations.get(actualAnimation).play();

                actualAnimation++;
                
                // This fires when the last step finishes, so the choice buttons never appear while
                // that step is still animating.
                if(actualAnimation == animations.size())
                {
                    animations.get(actualAnimation - 1).setOnFinished(e -> {
                        showOptionsForNextSimulation();
                        actualAnimation = 0;
                    });
                }
            }
        }
    }
    
    /**
     * Undoes the most recent step by playing it at negative rate, so it runs from its current
     * position back to its start. It is blocked while that step or the one after it is still
     * running.
     */
    @FXML
    protected void clickReverseButton(ActionEvent event)
    {                
        if(actualAnimation > 0)
        {
            if(animations.get(actualAnimation - 1).getStatus() != Animation.Status.RUNNING && animations.get(actualAnimation).getStatus() != Animation.Status.RUNNING)
            {
                // A negative rate runs the step from its current time back to zero, fully
                // unwinding it; in fast mode a 3900 ms step unwinds in 1950 ms. Decrementing makes
                // it the next forward step again.
                animations.get(actualAnimation - 1).setRate(-1.0 * velocity);
                animations.get(actualAnimation - 1).play();
                actualAnimation--;
            }
        }
    }
    
    @FXML
    protected void fastMode(ActionEvent event)
    {
        // The toggle's state is read rather than flipped, so velocity always matches the button.
        if(fastModeButton.isSelected())
        {
            velocity = 2.0;
        }
        else
        {
            velocity = 1.0;
        }
        
        if(actualAnimation > 0)
        {
            // Only a running step is adjusted; a stopped step picks up the new rate when it is
            // next played, since both step handlers set the rate before calling play.
            if(animations.get(actualAnimation - 1).getStatus() == Animation.Status.RUNNING)
            {                                
                animations.get(actualAnimation - 1).setRate(velocity);                
            }
        }
        
        // A step that is currently undoing sits at actualAnimation and keeps its negative rate.
        if(actualAnimation < animations.size() && animations.get(actualAnimation).getStatus() == Animation.Status.RUNNING)
        {
            animations.get(actualAnimation).setRate(-1.0 * velocity);
        }
    }
    
    /**
     * Called from the last step's onFinished handler: it swaps the step controls for the prompt
     * and the twelve choice buttons.
     */
    private void showOptionsForNextSimulation()
    {       
        // nextButton and prevButton stay hidden while the choices are on screen;
        // hideOptionsForNextSimulation shows them again after a pick.
        nextButton.setVisible(false);
        prevButton.setVisible(false);
        
        textSelectSwitch.setVisible(true);
        // The prompt fades in over 500 ms while dropping 50 into place.
        FadeTransition fadeTransition = createFadeTransition(500, textSelectSwitch, 0.0f, 1.0f);
        TranslateTransition translateTransition = createTranslateTransition(500, textSelectSwitch, 0, -50, 0, 0);
        
        ParallelTransition parallelTransition = createParallelTransition(fadeTransition, translateTransition);
        parallelTransition.play();
        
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
     * Undoes showOptionsForNextSimulation after a pick: it hides the choices and prompt and
     * restores the step controls.
     */
    private void hideOptionsForNextSimulation()
    {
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
        
        // A zero-length transition sets the prompt back to opacity 0 and offset -50, the values
        // showOptionsForNextSimulation animates from.
        FadeTransition fadeTransition = createFadeTransition(0, textSelectSwitch, 1.0f, 0.0f);
        TranslateTransition translateTransition = createTranslateTransition(0, textSelectSwitch, 0, 0, 0, -50);
        
        ParallelTransition parallelTransition = createParallelTransition(fadeTransition, translateTransition);
        parallelTransition.play();
                
        textSelectSwitch.setVisible(false);
        
        nextButton.setVisible(true);
        prevButton.setVisible(true);
    }
    
    @FXML
    protected void clickButton1A(ActionEvent event)
    {
        // Building first updates the port labels and code text for 1A. The index reset is repeated
        // here because createAnimationsForSimulation sets it only for codes it accepts.
        animations = createAnimationsForSimulation("1A");
        hideOptionsForNextSimulation();
        actualAnimation = 0;
    }
    
    @FXML
    protected void clickButton1B(ActionEvent event)
    {
        animations = createAnimationsForSimulation("1B");
        hideOptionsForNextSimulation();
        actualAnimation = 0;
    }
    
    @FXML
    protected void clickButton1C(ActionEvent event)
    {
        animations = createAnimationsForSimulation("1C");
        hideOptionsForNextSimulation();
        actualAnimation = 0;
    }
    
    @FXML
    protected void clickButton1D(ActionEvent event)
    {
        animations = createAnimationsForSimulation("1D");
        hideOptionsForNextSimulation();
        actualAnimation = 0;
    }
    
    @FXML
    protected void clickButton2A(ActionEvent event)
    {
        // Same pattern as clickButton1A: rebuild for this code, restore the step controls, restart
        // at step 0.
        animations = createAnimationsForSimulation("2A");
        hideOptionsForNextSimulation();
        actualAnimation = 0;
    }
    
    @FXML
    protected void clickButton2B(ActionEvent event)
    {
        animations = createAnimationsForSimulation("2B");
        hideOptionsForNextSimulation();
        actualAnimation = 0;
    }
    
    @FXML
    protected void clickButton2C(ActionEvent event)
    {
        animations = createAnimationsForSimulation("2C");
        hideOptionsForNextSimulation();
        actualAnimation = 0;
    }
    
    @FXML
    protected void clickButton2D(ActionEvent event)
    {
        animations = createAnimationsForSimulation("2D");
        hideOptionsForNextSimulation();
        actualAnimation = 0;
    }
    
    @FXML
    protected void clickButton3A(ActionEvent event)
    {
        // Level 3 handlers follow the same pattern, each passing its own code.
        animations = createAnimationsForSimulation("3A");
        hideOptionsForNextSimulation();
        actualAnimation = 0;
    }
    
    @FXML
    protected void clickButton3B(ActionEvent event)
    {
        animations = createAnimationsForSimulation("3B");
        hideOptionsForNextSimulation();
        actualAnimation = 0;
    }
    
    @FXML
    protected void clickButton3C(ActionEvent event)
    {
        animations = createAnimationsForSimulation("3C");
        hideOptionsForNextSimulation();
        actualAnimation = 0;
    }
    
    @FXML
    protected void clickButton3D(ActionEvent event)
    {
        // The last of the twelve handlers, for code 3D.
        animations = createAnimationsForSimulation("3D");
        hideOptionsForNextSimulation();
        actualAnimation = 0;
    }
        
    /**
     * Every translate in the steps is built here with explicit from and to offsets, so a step
     * starts at the same place whether it follows the step before or is replayed after an undo.
     * The offsets are added to each node's layout position.
     */
    private TranslateTransition createTranslateTransition(int milis_duration, Node node, int fromX, int fromY, int toX, int toY)
    {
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
     * Arguments run from X, from Y, to X, to Y; for example (0,1,1,1) widens a node from zero
     * width at full height. JavaFX scales a node about its centre.
     */
    private ScaleTransition createScaleTransition(int milis_duration, Node node,  float fromScaleX,float fromScaleY, float toScaleX, float toScaleY)
    {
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
     * Fades opacity from fromValue to toValue, for one cycle with no auto-reverse.
     */
    private FadeTransition createFadeTransition(int milis_duration, Node node, float fromValue, float toValue)
    {
        FadeTransition fadeTransition = new FadeTransition(Duration.millis(milis_duration), node);
        fadeTransition.setFromValue(fromValue);
        fadeTransition.setToValue(toValue);
        fadeTransition.setCycleCount(1);
        fadeTransition.setAutoReverse(false);
        return fadeTransition;
    }
    
    /**
     * List form of the varargs overload below: the children are added in list order and all run at
     * once.
     */
    private ParallelTransition createParallelTransition(ArrayList<Transition> transitions)
    {
        ParallelTransition parallelTransition = new ParallelTransition();
        
        for (Transition anim : transitions) 
        {
            parallelTransition.getChildren().add(anim);            
        }
        
        parallelTransition.setCycleCount(1);
        return parallelTransition;
    }
    
    /**
     * A ParallelTransition lasts as long as its longest child; step 1, for example, lasts 2000 ms
     * although its fades take only 1000.
     */
    private ParallelTransition createParallelTransition(Transition... transitions)
    {
        ParallelTransition parallelTransition = new ParallelTransition();
        parallelTransition.getChildren().addAll(transitions);
        parallelTransition.setCycleCount(1);
        return parallelTransition;
    }
    
    /**
     * Children run one after another, so the total length is their sum: 900 + 100 = 1000 ms for
     * the forward line and its arrow. No cycle count is set, so the default of one cycle applies.
     */
    private SequentialTransition createSequentialTransition(Transition... transitions)
    {
        SequentialTransition sequentialTransition = new SequentialTransition();
        sequentialTransition.getChildren().addAll(transitions);
        return sequentialTransition;
    }
    
    @FXML
    private void returnMenu(ActionEvent event) throws Exception{
        // The menu layout is loaded from the classpath root; a missing resource or a load error
        // propagates out through the declared Exception.
        Parent root = FXMLLoader.load(getClass().getResource("/mainmenu/FXMLMainMenuPortuguese.fxml"));
        
        Scene scene = new Scene(root);
        
        // The stage is found through the clicked control's scene, so the new scene replaces the
        // one in whatever window holds the button.
        Stage stage = (Stage) ((Node) event.getSource()).getScene().getWindow();
        stage.setScene(scene);
        stage.show();
    }
}
