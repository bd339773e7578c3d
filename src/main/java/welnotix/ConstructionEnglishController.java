/*
 * Animates eight three-digit numbers, one after another, through three left rotations of their
 * digits, flashing a result digit and fading in connecting lines after each rotation. initialize
 * first calls loadArray to gather the injected nodes into indexed lists, then createTransitions,
 * which builds from those lists one whole animation per number plus five phases that can each be
 * played alone. playStepByStep plays one phase per click and advances the static index i, and
 * playFullAnimation plays from wherever i stands to the end; pauseAnimation pauses and resumes
 * only that full run. The static counters i, controll, firstClick and paused carry state between
 * handlers, and stopAnimation and returnMenu zero them through stopAndReset before they replace
 * the scene.
 */
package welnotix;

import java.net.URL;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javafx.animation.Animation;
import javafx.animation.FadeTransition;
import javafx.animation.ParallelTransition;
import javafx.animation.SequentialTransition;
import javafx.animation.Transition;
import javafx.animation.TranslateTransition;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Group;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.layout.Pane;
import javafx.scene.shape.Line;
import javafx.scene.shape.Rectangle;
import javafx.scene.text.Text;
import javafx.stage.Stage;
import javafx.util.Duration;

public class ConstructionEnglishController implements Initializable {
    
     /**
      * The 24 Text fields from p0d0 to p7d2 are read only through the digits list, where the order
      * of loadArray's adds fixes the index of each one.
      */
     @FXML
    private Text p0d0;
    
    @FXML
    private Text p0d1;
    
    @FXML
    private Text p0d2;
    
    @FXML
    private Text p1d0;
    
    @FXML
    private Text p1d1;
    
    @FXML
    private Text p1d2;
    
    @FXML
    private Text p2d0;
    
    @FXML
    private Text p2d1;
    
    @FXML
    private Text p2d2;
    
    @FXML
    private Text p3d0;
    
    @FXML
    private Text p3d1;
    
    @FXML
    private Text p3d2;
    
    @FXML
    private Text p4d0;
    
    @FXML
    private Text p4d1;
    
    @FXML
    private Text p4d2;
    
    @FXML
    private Text p5d0;
    
    @FXML
    private Text p5d1;
    
    @FXML
    private Text p5d2;
    
    @FXML
    private Text p6d0;
    
    @FXML
    private Text p6d1;
    
    @FXML
    private Text p6d2;
    
    @FXML
    private Text p7d0;
    
    @FXML
    private Text p7d1;
    
    @FXML
    private Text p7d2;
    
    /**
     * The 32 Line fields are read only through the lines list; each fade starts from opacity 0, so
     * a line is made invisible when its fade begins, whatever opacity the FXML gave it.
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
    private Line _1B_2D;
    
    @FXML
    private Line _1C_2B;
    
    @FXML
    private Line _1D_2D;
    
    @FXML
    private Line _1A_2B;
    
    @FXML
    private Line _1B_2C;
    
    @FXML
    private Line _1C_2A;
    
    @FXML
    private Line _1D_2C;
    
    @FXML
    private Line _2A_3B;
    
    @FXML
    private Line _2D_3C;
    
    @FXML
    private Line _2B_3D;
    
    @FXML
    private Line _2D_3D;
    
    @FXML
    private Line _2B_3C;
    
    @FXML
    private Line _2C_3A;
    
    @FXML
    private Line _2A_3A;
    
    @FXML
    private Line _2C_3B;
    
    @FXML
    private Line _3B_m2;
    
    @FXML
    private Line _3C_m4;
    
    @FXML
    private Line _3D_m6;
    
    @FXML
    private Line _3D_m7;
    
    @FXML
    private Line _3C_m5;
    
    @FXML
    private Line _3A_m0;
    
    @FXML
    private Line _3A_m1;
    
    @FXML
    private Line _3B_m3;
    
    /**
     * results points at these eight Text nodes, several of them more than once, and each flash
     * fades one of them in and back out.
     */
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
     * pauseAnimation switches this button's label between Continue and Pause.
     */
    @FXML
    private Button btnPause;
    
    /**
     * initialize fades this group in once, when the screen opens.
     */
    @FXML
    private Group groupNames;
    
      private static int xPosDigitZero = 270; // Is the position X of the first digit
      private static int xPosDigitOne = 295; // Is the position X of the second digit
      private static int xPosDigitTwo = 321; // Is the position X of the third digit
      private static int yPosDigits = 566; // Is the position Y of all the digits
      private static int yUpDigit = 542; // Is the position Y a digit is lifted to while rotating
    
      /**
       * These are static, so a controller created by reloading the FXML sees the same values. That
       * is why stopAnimation and returnMenu reset every one of them before they load a scene.
       */
      private static int i,j;
      /**
       * This is 1 while a full-animation click finishes a partly played number; each such click
       * sets it afresh.
       */
      private static int flag = 0;
      private static int controller;
      /**
       * Counts the phases started by playStepByStep; while it is 0, playFullAnimation runs all
       * eight numbers from the first, otherwise it resumes from i.
       */
      private static int firstClick;
      /**
       * 1 while an animation started by either play button is running; both play handlers ignore
       * clicks until an onFinished handler puts it back to 0.
       */
      private static int controll = 0;
      /**
       * 1 while animationFinal is paused by the pause button, so the next press resumes instead of
       * pausing.
       */
      private static int paused = 0; 
    
    private ArrayList<Text> digits; // store all the digits
    private ArrayList<Text> results; // store the digit that flashes as the result of each rotation step
    private ArrayList<Transition> transitionLeftRotate; // store the animation of all left rotations
    private ArrayList<Integer> blockNumbers;
    /**
     * 32 lines: those of number k at 3k to 3k+2, and its line to memory at 24+k.
     */
    private ArrayList<Line> lines;
    /**
     * 40 phases, five per number: entry 5k+p holds phase p of number k, where 0 moves it forward,
     * 1 to 3 are the rotations and 4 moves it back.
     */
    private ArrayList<Transition> stepByStep;
    private ArrayList<Transition> restOfTransition;
    
    /**
     * The run started by playFullAnimation, and the only animation that pauseAnimation and
     * stopAndReset act on.
     */
    private SequentialTransition animationFinal;
    
    @FXML
    private Pane BackgroundPanel;
    
    @FXML
    private Rectangle box1A;
    
    @FXML
    private Rectangle box1B;
    
    @FXML
    private Rectangle box1D;
    
    @FXML
    private Rectangle box1C;
    
    @FXML
    private Rectangle box2A;
    
    @FXML
    private Rectangle box2B;
    
    @FXML
    private Rectangle box2C;
    
    @FXML
    private Rectangle box2D;
    
    @FXML
    private Rectangle box3A;
    
    @FXML
    private Rectangle box3B;
    
    @FXML
    private Rectangle box3C;
    
    @FXML
    private Rectangle box3D;
    
    @FXML
    private Rectangle p0;
    
    @FXML
    private Rectangle p1;
    
    @FXML
    private Rectangle p2;
    
    @FXML
    private Rectangle p3;
    
    @FXML
    private Rectangle p4;
    
    @FXML
    private Rectangle p5;
    
    @FXML
    private Rectangle p6;
    
    @FXML
    private Rectangle p7;
    
    // Memories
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
    
    @FXML
    private Text text1A;
    
    @FXML
    private Text text1B;
    
    @FXML
    private Text text1C;
    
    @FXML
    private Text text1D;
    
    @FXML
    private Text text2A;
    
    @FXML
    private Text text2B;
    
    @FXML
    private Text text2C;
    
    @FXML
    private Text text2D;
    
    @FXML
    private Text text3A;
    
    @FXML
    private Text text3B;
    
    @FXML
    private Text text3C;
    
    @FXML
    private Text text3D;
    
    @FXML
    private Button btnFullAnimation;
    
    @FXML
    private Button btnNext;
    
    @FXML
    private Button btnStop;
    
    @FXML
    private Button btnMenu;
    
    
    /**
     * Builds fresh lists on each call. createTransitions reaches every node through the index
     * arithmetic 3k+d and 24+k, so the order of the adds below matters as much as their content.
     */
    private void loadArray(){
        
        digits = new ArrayList<>();
        results = new ArrayList<>();
        transitionLeftRotate = new ArrayList<>();
        lines = new ArrayList<>();
        stepByStep = new ArrayList<>();
        restOfTransition = new ArrayList<>();
        
        // It starts empty and stopped, so the pause button does nothing and stopAndReset can call
        // stop before any full run has been built.
        animationFinal = new SequentialTransition();
        
        
        // Insert digits into arrayList digits
        digits.add(p0d0);
        digits.add(p0d1);
        digits.add(p0d2);
        digits.add(p1d0);
        digits.add(p1d1);
        digits.add(p1d2);
        digits.add(p2d0);
        digits.add(p2d1);
        digits.add(p2d2);
        digits.add(p3d0);
        digits.add(p3d1);
        digits.add(p3d2);
        digits.add(p4d0);
        digits.add(p4d1);
        digits.add(p4d2);
        digits.add(p5d0);
        digits.add(p5d1);
        digits.add(p5d2);
        digits.add(p6d0);
        digits.add(p6d1);
        digits.add(p6d2);
        digits.add(p7d0);
        digits.add(p7d1);
        digits.add(p7d2);
        
        // Add lines in the same order as the digits, followed by the lines to the memories
        lines.add(_p0_1A);
        lines.add(_1A_2A);
        lines.add(_2A_3A);
        lines.add(_p1_1B);
        lines.add(_1B_2C);
        lines.add(_2C_3A);
        lines.add(_p2_1C);
        lines.add(_1C_2A);
        lines.add(_2A_3B);
        lines.add(_p3_1D);
        lines.add(_1D_2C);
        lines.add(_2C_3B);
        lines.add(_p4_1A);
        lines.add(_1A_2B);
        lines.add(_2B_3C);
        lines.add(_p5_1B);
        lines.add(_1B_2D);
        lines.add(_2D_3C);
        lines.add(_p6_1C);
        lines.add(_1C_2B);
        lines.add(_2B_3D);
        lines.add(_p7_1D);
        lines.add(_1D_2D);
        lines.add(_2D_3D);
        lines.add(_3A_m0);
        lines.add(_3A_m1);
        lines.add(_3B_m2);
        lines.add(_3B_m3);
        lines.add(_3C_m4);
        lines.add(_3C_m5);
        lines.add(_3D_m6);
        lines.add(_3D_m7);
        
        // Store the result digit shown after each rotation step
        results.add(zero);
        results.add(zero);
        results.add(zero);
        results.add(two);
        results.add(four);
        results.add(one);
        results.add(four);
        results.add(one);
        results.add(two);
        results.add(six);
        results.add(five);
        results.add(three);
        results.add(one);
        results.add(two);
        results.add(four);
        results.add(three);
        results.add(six);
        results.add(five);
        results.add(five);
        results.add(three);
        results.add(six);
        results.add(seven);
        results.add(seven);
        results.add(seven);
        
        
    }
    
    /**
     * For each number k, builds five phases in order: move its digits to the three fixed slots,
     * rotate left three times, and move them back. The whole sequence goes into
     * transitionLeftRotate[k] and each phase into stepByStep[5k..5k+4]. It must run after
     * loadArray, because it reads digits, results and lines, and it computes targets from the
     * layout positions the nodes have at that moment.
     */
    private void createTransitions() {
        
        // This local i hides the static step index, so building the transitions leaves that index
        // unchanged.
        for(int i = 0; i < 8; i++) { 
            TranslateTransition moveZeroForward = new TranslateTransition(Duration.millis(1500),digits.get(i*3));
            TranslateTransition moveOneForward = new TranslateTransition(Duration.millis(1500),digits.get(i*3+1));
            TranslateTransition moveTwoForward = new TranslateTransition(Duration.millis(1500),digits.get(i*3+2));

            // A translation is an offset from the layout position, so the target minus layoutX
            // puts the node at that absolute x; a digit laid out at x = 100 gets toX = 270 - 100 =
            // 170.
            moveZeroForward.setToX((xPosDigitZero) - moveZeroForward.getNode().getLayoutX());
            moveOneForward.setToX((xPosDigitOne) - moveOneForward.getNode().getLayoutX());
            moveTwoForward.setToX((xPosDigitTwo) - moveTwoForward.getNode().getLayoutX());
            moveZeroForward.setToY(yPosDigits - moveZeroForward.getNode().getLayoutY());
            moveOneForward.setToY(yPosDigits - moveOneForward.getNode().getLayoutY());
            moveTwoForward.setToY(yPosDigits - moveTwoForward.getNode().getLayoutY());

            // All three digits move together, so this phase lasts 1500 ms.
            ParallelTransition moveNumbersForward = new ParallelTransition(moveZeroForward, moveOneForward, moveTwoForward);

            // In rotation 1, digit 3k rises, slides to the third slot and drops back, while 3k+1
            // and 3k+2 each shift one slot left at the same time.
            TranslateTransition moveZeroUpStep1 = new TranslateTransition(Duration.millis(300),digits.get(i*3));
            TranslateTransition moveZeroRightStep1 = new TranslateTransition(Duration.millis(300),digits.get(i*3));
            TranslateTransition moveZeroDownStep1 = new TranslateTransition(Duration.millis(300),digits.get(i*3));
            TranslateTransition moveOneLeftStep1 = new TranslateTransition(Duration.millis(300),digits.get(i*3+1));
            TranslateTransition moveTwoLeftStep1 = new TranslateTransition(Duration.millis(300),digits.get(i*3+2));

            // After rotation 1, digit 3k+1 sits in the first slot, so in rotation 2 it is the one
            // lifted, while 3k+2 moves to the first slot and 3k to the second.
            TranslateTransition moveZeroUpStep2 = new TranslateTransition(Duration.millis(300),digits.get(i*3+1));
            TranslateTransition moveZeroRightStep2 = new TranslateTransition(Duration.millis(300),digits.get(i*3+1));
            TranslateTransition moveZeroDownStep2 = new TranslateTransition(Duration.millis(300),digits.get(i*3+1));
            TranslateTransition moveOneLeftStep2 = new TranslateTransition(Duration.millis(300),digits.get(i*3+2));
            TranslateTransition moveTwoLeftStep2 = new TranslateTransition(Duration.millis(300),digits.get(i*3));

            // In rotation 3, digit 3k+2 is lifted, 3k goes to the first slot and 3k+1 to the
            // second, which puts every digit back in its starting slot.
            TranslateTransition moveZeroUpStep3 = new TranslateTransition(Duration.millis(300),digits.get(i*3+2));
            TranslateTransition moveZeroRightStep3 = new TranslateTransition(Duration.millis(300),digits.get(i*3+2));
            TranslateTransition moveZeroDownStep3 = new TranslateTransition(Duration.millis(300),digits.get(i*3+2));
            TranslateTransition moveOneLeftStep3 = new TranslateTransition(Duration.millis(300),digits.get(i*3));
            TranslateTransition moveTwoLeftStep3 = new TranslateTransition(Duration.millis(300),digits.get(i*3+1));

            // The up and down moves set only Y, so TranslateTransition keeps each digit's current
            // X and the right move alone carries it across.
            moveZeroUpStep1.setToY(yUpDigit - moveZeroUpStep1.getNode().getLayoutY());
            moveZeroRightStep1.setToX((xPosDigitTwo) - moveZeroRightStep1.getNode().getLayoutX());
            moveZeroDownStep1.setToY(yPosDigits - moveZeroDownStep1.getNode().getLayoutY());
            moveOneLeftStep1.setToX((xPosDigitZero) - moveOneLeftStep1.getNode().getLayoutX());
            moveTwoLeftStep1.setToX((xPosDigitOne) - moveTwoLeftStep1.getNode().getLayoutX());

            moveZeroUpStep2.setToY(yUpDigit - moveZeroUpStep2.getNode().getLayoutY());
            moveZeroRightStep2.setToX((xPosDigitTwo) - moveZeroRightStep2.getNode().getLayoutX());
            moveZeroDownStep2.setToY(yPosDigits - moveZeroDownStep2.getNode().getLayoutY());
            moveOneLeftStep2.setToX((xPosDigitZero) - moveOneLeftStep2.getNode().getLayoutX());
            moveTwoLeftStep2.setToX((xPosDigitOne) - moveTwoLeftStep2.getNode().getLayoutX());

            moveZeroUpStep3.setToY(yUpDigit - moveZeroUpStep3.getNode().getLayoutY());
            moveZeroRightStep3.setToX((xPosDigitTwo) - moveZeroRightStep3.getNode().getLayoutX());
            moveZeroDownStep3.setToY(yPosDigits - moveZeroDownStep3.getNode().getLayoutY());
            moveOneLeftStep3.setToX((xPosDigitZero) - moveOneLeftStep3.getNode().getLayoutX());
            moveTwoLeftStep3.setToX((xPosDigitOne) - moveTwoLeftStep3.getNode().getLayoutX());

            // With two cycles and auto-reverse, the result fades in and then out again over 1400
            // ms and ends invisible.
            FadeTransition resultFirstRotate = new FadeTransition(Duration.millis(700), results.get(i*3));
            resultFirstRotate.setFromValue(0.0);
            resultFirstRotate.setToValue(1.0);
            resultFirstRotate.setCycleCount(2);
            resultFirstRotate.setAutoReverse(true);

            // A single cycle leaves each line fully visible once its fade ends.
            FadeTransition lineFirstRotate = new FadeTransition(Duration.millis(700), lines.get(i*3));
            lineFirstRotate.setFromValue(0.0);
            lineFirstRotate.setToValue(1.0);
            lineFirstRotate.setCycleCount(1);

            FadeTransition resultSecondRotate = new FadeTransition(Duration.millis(700), results.get(i*3+1));
            resultSecondRotate.setFromValue(0.0);
            resultSecondRotate.setToValue(1.0);
            resultSecondRotate.setCycleCount(2);
            resultSecondRotate.setAutoReverse(true);

            FadeTransition lineSecondRotate = new FadeTransition(Duration.millis(700), lines.get(i*3 + 1));
            lineSecondRotate.setFromValue(0.0);
            lineSecondRotate.setToValue(1.0);
            lineSecondRotate.setCycleCount(1);

            FadeTransition resultThirdRotate = new FadeTransition(Duration.millis(700), results.get(i*3 + 2));
            resultThirdRotate.setFromValue(0.0);
            resultThirdRotate.setToValue(1.0);
            resultThirdRotate.setCycleCount(2);
            resultThirdRotate.setAutoReverse(true);

            FadeTransition lineThirdRotate = new FadeTransition(Duration.millis(700), lines.get(i*3 + 2));
            lineThirdRotate.setFromValue(0.0);
            lineThirdRotate.setToValue(1.0);
            lineThirdRotate.setCycleCount(1);

            // After number k's third rotation, the line from its last box to memory k is faded in.
            FadeTransition lineToMemory = new FadeTransition(Duration.millis(700), lines.get(24 + i));
            lineToMemory.setFromValue(0.0);
            lineToMemory.setToValue(1.0);
            lineToMemory.setCycleCount(1);

            // The lifted digit's three 300 ms moves take 900 ms, while the other two finish their
            // 300 ms shift in parallel, so each rotation's movement lasts 900 ms.
            SequentialTransition movingDigitZeroStep1 = new SequentialTransition(moveZeroUpStep1,
            moveZeroRightStep1, moveZeroDownStep1);

            ParallelTransition leftRotateStep1 = new ParallelTransition(movingDigitZeroStep1,
            moveOneLeftStep1, moveTwoLeftStep1);
            // The result flashes only after the digits have settled, and the line fades in after
            // the flash.
            SequentialTransition leftRotateCompleteStep1 = new SequentialTransition(leftRotateStep1, 
            resultFirstRotate, lineFirstRotate);

            SequentialTransition movingDigitZeroStep2 = new SequentialTransition(moveZeroUpStep2,
            moveZeroRightStep2, moveZeroDownStep2);

            ParallelTransition leftRotateStep2 = new ParallelTransition(movingDigitZeroStep2,
            moveOneLeftStep2, moveTwoLeftStep2);
            SequentialTransition leftRotateCompleteStep2 = new SequentialTransition(leftRotateStep2, 
            resultSecondRotate, lineSecondRotate);

            SequentialTransition movingDigitZeroStep3 = new SequentialTransition(moveZeroUpStep3,
            moveZeroRightStep3, moveZeroDownStep3);

            ParallelTransition leftRotateStep3 = new ParallelTransition(movingDigitZeroStep3,
            moveOneLeftStep3, moveTwoLeftStep3);
            // Rotation 3 also reveals the line to memory, so it lasts 900 + 1400 + 700 + 700 =
            // 3700 ms, against 3000 ms for each of the first two.
            SequentialTransition leftRotateCompleteStep3 = new SequentialTransition(leftRotateStep3, 
            resultThirdRotate, lineThirdRotate, lineToMemory);

            TranslateTransition moveZeroBack = new TranslateTransition(Duration.millis(1500), digits.get(i*3));
            TranslateTransition moveOneBack = new TranslateTransition(Duration.millis(1500), digits.get(i*3+1));
            TranslateTransition moveTwoBack = new TranslateTransition(Duration.millis(1500), digits.get(i*3+2));

            // A translation of 0 returns each digit to its layout position, which is also its
            // starting slot, because three rotations restore the original order.
            moveZeroBack.setToX(0);
            moveOneBack.setToX(0);
            moveTwoBack.setToX(0);
            moveZeroBack.setToY(0);
            moveOneBack.setToY(0);
            moveTwoBack.setToY(0);

            ParallelTransition moveNumbersBack = new ParallelTransition(moveZeroBack, moveOneBack, moveTwoBack);

            // One number takes 1500 + 3000 + 3000 + 3700 + 1500 = 12700 ms, so all eight numbers
            // in turn take 101600 ms.
            SequentialTransition finalAnimation = new SequentialTransition(moveNumbersForward, leftRotateCompleteStep1,
            leftRotateCompleteStep2, leftRotateCompleteStep3, moveNumbersBack);
            transitionLeftRotate.add(finalAnimation);

            // Storing each animation in an array - stepByStep
            ParallelTransition stepByStepMoveNumbersForward = new ParallelTransition(moveNumbersForward);
            ParallelTransition stepByStepLeftRotateCompleteStep1 = new ParallelTransition(leftRotateCompleteStep1);
            ParallelTransition stepByStepLeftRotateCompleteStep2 = new ParallelTransition(leftRotateCompleteStep2);
            ParallelTransition stepByStepLeftRotateCompleteStep3 = new ParallelTransition(leftRotateCompleteStep3);
            ParallelTransition stepByStepMoveNumbersBack = new ParallelTransition(moveNumbersBack);

            stepByStep.add(stepByStepMoveNumbersForward);
            stepByStep.add(stepByStepLeftRotateCompleteStep1);
            stepByStep.add(stepByStepLeftRotateCompleteStep2);
            stepByStep.add(stepByStepLeftRotateCompleteStep3);
            stepByStep.add(stepByStepMoveNumbersBack);
        }
    }
    
    /**
     * stop is the index of the next step, i, with i%5 from 1 to 4. It returns the remaining steps
     * of the current number: indices roof-gap to roof-1. For example, with stop = 7: rest = 2,
     * floor = 1, roof = 10, gap = 3, so the steps played are 7, 8 and 9. Any gap outside 1 to 4
     * returns an empty transition.
     */
    private SequentialTransition createRestOfTransitionStep(int stop) {
        SequentialTransition transitionAnimation = new SequentialTransition();
        int rest = stop%5;
        int floor = (stop/5);
        int roof = 5*floor + 5;
        // This reduces to 5 - rest, so rest 1 gives 4 steps and rest 4 gives 1.
        int gap = roof-(5*floor+rest);
        int start = 5*floor + gap;
        
        switch (gap) {
            case 1: transitionAnimation = new SequentialTransition(stepByStep.get(roof-1));
                break;

            case 2: transitionAnimation = new SequentialTransition(stepByStep.get(roof-2),
                    stepByStep.get(roof-1));
                break;

            case 3: transitionAnimation = new SequentialTransition(stepByStep.get(roof-3),
                    stepByStep.get(roof-2), stepByStep.get(roof-1));
                break;
            case 4: transitionAnimation = new SequentialTransition(stepByStep.get(roof-4),
                    stepByStep.get(roof-3),stepByStep.get(roof-2), stepByStep.get(roof-1));
                    break;
        }                
        return transitionAnimation;
    }
    
    
    /**
     * This plays the whole-number animations from index rest up to 7 in order. Values outside 0 to
     * 7 return a transition that plays nothing; its one empty child lets it be chained into
     * another sequence, which an empty sequence can't be.
     */
    private SequentialTransition createRestOfTransition(int rest) {
        SequentialTransition transitionAnimation = new SequentialTransition(new ParallelTransition());
        System.out.println("ENTROU NO SWITCH");
        // Case k chains the whole-number animations k through 7 in order.
        switch (rest) {
            case 0:
                transitionAnimation = new SequentialTransition(transitionLeftRotate.get(0),
                transitionLeftRotate.get(1), transitionLeftRotate.get(2), 
                transitionLeftRotate.get(3), transitionLeftRotate.get(4), 
                transitionLeftRotate.get(5), transitionLeftRotate.get(6), 
                transitionLeftRotate.get(7));
                break;

            case 1:
                transitionAnimation = new SequentialTransition(transitionLeftRotate.get(1),
                transitionLeftRotate.get(2), transitionLeftRotate.get(3), 
                transitionLeftRotate.get(4), transitionLeftRotate.get(5), 
                transitionLeftRotate.get(6), transitionLeftRotate.get(7));
                break;

            case 2:
                transitionAnimation = new SequentialTransition(transitionLeftRotate.get(2),
                transitionLeftRotate.get(3), transitionLeftRotate.get(4), 
                transitionLeftRotate.get(5), transitionLeftRotate.get(6), 
                transitionLeftRotate.get(7));
                break;

            case 3:
                transitionAnimation = new SequentialTransition(transitionLeftRotate.get(3),
                transitionLeftRotate.get(4), transitionLeftRotate.get(5), 
                transitionLeftRotate.get(6), transitionLeftRotate.get(7));
                break;
            case 4:
                transitionAnimation = new SequentialTransition(transitionLeftRotate.get(4),
                transitionLeftRotate.get(5), transitionLeftRotate.get(6), 
                transitionLeftRotate.get(7));
                break;
                
            case 5:
                transitionAnimation = new SequentialTransition(transitionLeftRotate.get(5),
                transitionLeftRotate.get(6), transitionLeftRotate.get(7));
                break;
                
            case 6:
                transitionAnimation = new SequentialTransition(transitionLeftRotate.get(6),
                transitionLeftRotate.get(7));
                break;
                
            case 7:
                transitionAnimation = new SequentialTransition(transitionLeftRotate.get(7));
                break;
        }                
        return transitionAnimation;
    }
     
    
    /**
     * Handles the full-animation button, and does nothing while controll is 1. Example: after
     * seven step clicks, i = 7, so steps 7, 8 and 9 finish number 1 and numbers 2 to 7 follow.
     * With i = 10, j = 2 and numbers 2 to 7 play. With i = 40, j = 8, which has no case in
     * createRestOfTransition and so plays nothing.
     */
    @FXML

    private void playFullAnimation(ActionEvent event) {
        System.out.println("You clicked me!");

        // At least one phase has been stepped, so the run continues from the static index i.
        if((firstClick > 0) && (controll == 0)) {
            controll = 1;
            flag = 0;
            // A nonzero remainder means number i/5 is partly played and its remaining phases must
            // come first.
            if((i%5) != 0) {
                animationFinal = createRestOfTransitionStep(i);
                flag = 1;
            }
            j = (i/5);

            if(flag == 0){
                // The outer sequence makes child 0 a SequentialTransition in both branches, which
                // the cast in the onFinished handler relies on.
                animationFinal = new SequentialTransition(createRestOfTransition(j));
                animationFinal.play();
            }
            else{
                // The step part already finishes number i/5, so the whole numbers start with the
                // next one; for i = 7 that is number 2.
                j++;
                animationFinal = new SequentialTransition(animationFinal,
                                                    createRestOfTransition(j));
                animationFinal.play();
            }

            // The handler is set after play(). It still runs, because it is read when the
            // animation finishes. Emptying the first part frees the step phases it embedded, so
            // that a later step can play them alone.
            animationFinal.setOnFinished(new EventHandler<ActionEvent>(){
            @Override public void handle(ActionEvent event) {
                // Releases the lock so that either play button works again.
                controll = 0;
                ((SequentialTransition) animationFinal.getChildren().get(0)).getChildren().clear();
              }
            });
        }
        
        else if((firstClick == 0) && (controll == 0)){
            controll = 1;
            animationFinal = new SequentialTransition(createRestOfTransition(0));
            animationFinal.play();
            animationFinal.setOnFinished(new EventHandler<ActionEvent>(){
                @Override public void handle(ActionEvent event){
                    controll = 0;
                }
            });
        }
        
    }
    
    /**
     * Plays the phase at index i and advances i as soon as the phase starts, so the next click
     * plays the following phase. The lock keeps phases from overlapping each other or a full run,
     * and the count in firstClick tells playFullAnimation to resume from i. Once i reaches 40,
     * every click is ignored.
     */
    @FXML
    private void playStepByStep(ActionEvent event) {
            System.out.println("You clicked me!");
            // Ignore clicks once every step has been played
            if(controll == 0 && i < stepByStep.size()) {
                controll = 1;
                firstClick++;
                stepByStep.get(i).play();
                    stepByStep.get(i).setOnFinished(new EventHandler<ActionEvent>(){
                @Override public void handle(ActionEvent event) {
                    controll = 0;
                  }
                });

                i++;
            }
    }
    
    /**
     * Acts only on animationFinal, so a phase started by the step button can't be paused here.
     * Pausing needs a running animation; play on a paused animation resumes it from where it
     * stopped.
     */
    @FXML
    private void pauseAnimation(ActionEvent event) {
        System.out.println("You clicked me!");
            if(paused == 0 && animationFinal.getStatus() == Animation.Status.RUNNING){
                paused = 1;
                animationFinal.pause();
                btnPause.setText("Continue");
            }
            else if(paused == 1){
                paused = 0;
                animationFinal.play();
                btnPause.setText("Pause");
            }
    }
    
    /**
     * Reloading the same FXML creates a new controller whose nodes start at their layout
     * positions. stopAndReset runs first, so the new controller's handlers see zeroed counters and
     * its first step click plays phase 0.
     */
    @FXML
    public void stopAnimation(ActionEvent event) throws Exception
    {
        stopAndReset();
        
        Parent root = FXMLLoader.load(getClass().getResource("ConstructionEnglish.fxml"));
        Scene scene = new Scene(root);
        // The window is reached through the clicked button, so the event source must be a Node
        // shown in a Stage.
        Stage stage = (Stage)((Node)event.getSource()).getScene().getWindow();
        stage.setScene(scene);
        stage.show();
    }
    
    
    
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        
        loadArray(); // Load the ArrayLists of digits, lines and results
        createTransitions(); // Animation of the rotation
        
        // The group fades in once, from invisible to opaque over 1000 ms.
        FadeTransition fadeNames = new FadeTransition(Duration.millis(1000), groupNames);
           fadeNames.setFromValue(0.0);
           fadeNames.setToValue(1.0);
           fadeNames.setCycleCount(1);
        
        fadeNames.play();

    }
    
    /**
     * Stops the animation and zeroes the static counters, which would otherwise survive into the
     * next controller. stopAnimation and returnMenu both call this before they load a scene.
     */
    private void stopAndReset() {
        // Only animationFinal is stopped here, and any step phase that is still running is left as
        // it is.
        animationFinal.stop();
        i = 0;
        j = 0;
        flag = 0;
        controller = 0;
        firstClick = 0;
        controll = 0;
        paused = 0;
    }

    /**
     * Works like stopAnimation, but loads the main menu instead; its path begins with a slash, so
     * it is resolved from the classpath root instead of this class's package.
     */
    @FXML
    private void returnMenu(ActionEvent event) throws Exception {
        stopAndReset();
        
        Parent root = FXMLLoader.load(getClass().getResource("/mainmenu/FXMLMainMenuEnglish.fxml"));
        Scene scene = new Scene(root);
        Stage stage = (Stage)((Node)event.getSource()).getScene().getWindow();
        stage.setScene(scene);
        stage.show();
        
    }
    
}
