/*
 * Animates eight rows of three digit texts through a drawn network of boxes and lines: each row
 * slides into a working slot, is rotated left three times, and after each rotation a result text
 * flashes and a path line lights up. After the third rotation a line into the row's memory box
 * lights, and the digits slide back. initialize calls loadArray and then createTransitions, which
 * builds one full animation per row and the same animation split into five phases. The step button
 * plays one phase per click, and the full button plays from the step cursor to the end. Static
 * counters hold the cursor and a busy flag that both buttons share, and stop and menu reset them
 * before loading a new scene.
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

public class ConstructionFrenchController implements Initializable {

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
    @FXML
    private Button btnPause;
    @FXML
    private Group groupNames;
    /**
     * These are absolute scene positions of the working slot: digit columns at x 270, 295 and 321,
     * and a baseline at y 566. yUpDigit is 24 px higher, so a digit hopping across clears the
     * other two.
     */
    private static int xPosDigitZero = 270;
    private static int xPosDigitOne = xPosDigitZero + 25;
    private static int xPosDigitTwo = xPosDigitZero + 51;
    private static int yPosDigits = 566;
    private static int yUpDigit = 542;
    /**
     * These counters are static, so they outlive a controller instance when the FXML is reloaded.
     * stopAnimation and returnMenu reset them for that reason.
     */
    private static int i = 0;
    /**
     * j is the row from which the full animation resumes, derived from the step cursor i as i/5.
     */
    private static int j = 0;
    /**
     * flag is 1 when the full animation must first finish a partly played row, and 0 when the
     * cursor sits on a row boundary.
     */
    private static int flag = 0;
    private static int controller = 0;
    /**
     * firstClick only ever counts step clicks and is only compared with zero, to tell whether step
     * mode has been used since the last reset.
     */
    private static int firstClick = 0;
    /**
     * controll is the busy flag: 1 while any step or full animation runs, and reset to 0 by that
     * animation's onFinished handler. Both play buttons do nothing while it is 1.
     */
    private static int controll = 0;
    /**
     * paused toggles between 0 and 1 to switch the pause button between pausing and resuming
     * animationFinal.
     */
    private static int paused = 0;
    /**
     * digits has 24 entries: row k, digit d is at index k*3+d.
     */
    private ArrayList<Text> digits;
    /**
     * results is indexed like digits: row k's text for rotation s is at k*3+s. The same Text can
     * appear in several rows.
     */
    private ArrayList<Text> results;
    /**
     * transitionLeftRotate holds eight full row animations, indexed by row.
     */
    private ArrayList<Transition> transitionLeftRotate;
    private ArrayList<Integer> blockNumbers;
    /**
     * lines has 32 entries: row k's three path lines at k*3 to k*3+2, then memory lines at 24+k.
     */
    private ArrayList<Line> lines;
    /**
     * stepByStep holds 40 phases: row k, phase s (forward, three rotations, back) is at index
     * k*5+s.
     */
    private ArrayList<Transition> stepByStep;
    private ArrayList<Transition> restOfTransition;
    /**
     * animationFinal is the full-mode sequence most recently built. It is the only animation that
     * pause and stop act on.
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

    private void loadArray(){
        digits = new ArrayList<>();
        results = new ArrayList<>();
        transitionLeftRotate = new ArrayList<>();
        lines = new ArrayList<>();
        stepByStep = new ArrayList<>();
        restOfTransition = new ArrayList<>();
        animationFinal = new SequentialTransition();

        // Row-major order lets createTransitions reach row i's digits as i*3, i*3+1 and i*3+2.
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

        // Memory lines are added in m0 to m7 order, so index 24+k is the line into box m k and
        // continues from the 3-level box where row k's path ends.
        lines.add(_3A_m0);
        lines.add(_3A_m1);
        lines.add(_3B_m2);
        lines.add(_3B_m3);
        lines.add(_3C_m4);
        lines.add(_3C_m5);
        lines.add(_3D_m6);
        lines.add(_3D_m7);

        // Going by the text names, row k's three entries are k's three-bit value rotated left
        // once, twice and three times. Row 3 (011) gives six (110), five (101) and three (011), so
        // the third entry always equals the row number.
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

    private void createTransitions(){

        // This loop variable shadows the static step cursor i; here it is the row number 0 to 7.
        for(int i = 0; i < 8; i++){

            // The slide into the working slot runs for 1500 ms, as does the slide back.
            TranslateTransition moveZeroForward = new TranslateTransition(Duration.millis(1500.0), digits.get(i*3));
            TranslateTransition moveOneForward = new TranslateTransition(Duration.millis(1500.0), digits.get((i*3)+1));
            TranslateTransition moveTwoForward = new TranslateTransition(Duration.millis(1500.0), digits.get((i*3)+2));

            // A TranslateTransition target is a translation, not a position, so subtracting
            // layoutX lands the digit at the absolute column. A digit laid out at x 100 gets toX
            // 170 and ends at 270. The offsets are computed once, from the layout at initialize
            // time.
            moveZeroForward.setToX(xPosDigitZero - (moveZeroForward.getNode().getLayoutX()));
            moveOneForward.setToX(xPosDigitOne - (moveOneForward.getNode().getLayoutX()));
            moveTwoForward.setToX(xPosDigitTwo - (moveTwoForward.getNode().getLayoutX()));
            moveZeroForward.setToY(yPosDigits - (moveZeroForward.getNode().getLayoutY()));
            moveOneForward.setToY(yPosDigits - (moveOneForward.getNode().getLayoutY()));
            moveTwoForward.setToY(yPosDigits - (moveTwoForward.getNode().getLayoutY()));

            ParallelTransition moveNumbersForward = new ParallelTransition(moveZeroForward, moveOneForward, moveTwoForward);

            // In each rotation, one digit hops up, right and down while the other two shift left
            // one column. The hopping digit is digit 0, then digit 1, then digit 2. After step 1
            // the columns hold d1 d2 d0, after step 2 d2 d0 d1, and after step 3 d0 d1 d2 again,
            // so the slide back starts from the original order.
            TranslateTransition moveZeroUpStep1 = new TranslateTransition(Duration.millis(300), digits.get(i*3));
            TranslateTransition moveZeroRightStep1 = new TranslateTransition(Duration.millis(300), digits.get(i*3));
            TranslateTransition moveZeroDownStep1 = new TranslateTransition(Duration.millis(300), digits.get(i*3));
            TranslateTransition moveOneLeftStep1 = new TranslateTransition(Duration.millis(300), digits.get((i*3)+1));
            TranslateTransition moveTwoLeftStep1 = new TranslateTransition(Duration.millis(300), digits.get((i*3)+2));

            TranslateTransition moveZeroUpStep2 = new TranslateTransition(Duration.millis(300), digits.get((i*3)+1));
            TranslateTransition moveZeroRightStep2 = new TranslateTransition(Duration.millis(300), digits.get((i*3)+1));
            TranslateTransition moveZeroDownStep2 = new TranslateTransition(Duration.millis(300), digits.get((i*3)+1));
            TranslateTransition moveOneLeftStep2 = new TranslateTransition(Duration.millis(300), digits.get((i*3)+2));
            TranslateTransition moveTwoLeftStep2 = new TranslateTransition(Duration.millis(300), digits.get((i*3)));

            TranslateTransition moveZeroUpStep3 = new TranslateTransition(Duration.millis(300), digits.get((i*3)+2));
            TranslateTransition moveZeroRightStep3 = new TranslateTransition(Duration.millis(300), digits.get((i*3)+2));
            TranslateTransition moveZeroDownStep3 = new TranslateTransition(Duration.millis(300), digits.get((i*3)+2));
            TranslateTransition moveOneLeftStep3 = new TranslateTransition(Duration.millis(300), digits.get((i*3)));
            TranslateTransition moveTwoLeftStep3 = new TranslateTransition(Duration.millis(300), digits.get((i*3)+1));

            /* FIRST LEFT ROTATE */
            moveZeroUpStep1.setToY(yUpDigit - (moveZeroUpStep1.getNode().getLayoutY()));
            // Each of these transitions sets only one axis, so chaining up, right and down moves
            // the digit around the others rather than through them.
            moveZeroRightStep1.setToX(xPosDigitTwo - (moveZeroRightStep1.getNode().getLayoutX()));
            moveZeroDownStep1.setToY(yPosDigits - (moveZeroDownStep1.getNode().getLayoutY()));
            moveOneLeftStep1.setToX(xPosDigitZero - (moveOneLeftStep1.getNode().getLayoutX()));
            moveTwoLeftStep1.setToX(xPosDigitOne - (moveTwoLeftStep1.getNode().getLayoutX()));

            /* SECOND LEFT ROTATE */
            moveZeroUpStep2.setToY(yUpDigit - (moveZeroUpStep2.getNode().getLayoutY()));
            // These are the same targets as step 1 but bound to different digits, because the
            // columns changed hands in the previous rotation.
            moveZeroRightStep2.setToX(xPosDigitTwo - (moveZeroRightStep2.getNode().getLayoutX()));
            moveZeroDownStep2.setToY(yPosDigits - (moveZeroDownStep2.getNode().getLayoutY()));
            moveOneLeftStep2.setToX(xPosDigitZero - (moveOneLeftStep2.getNode().getLayoutX()));
            moveTwoLeftStep2.setToX(xPosDigitOne - (moveTwoLeftStep2.getNode().getLayoutX()));

            /* THIRD LEFT ROTATE */
            moveZeroUpStep3.setToY(yUpDigit - (moveZeroUpStep3.getNode().getLayoutY()));
            moveZeroRightStep3.setToX(xPosDigitTwo - (moveZeroRightStep3.getNode().getLayoutX()));
            moveZeroDownStep3.setToY(yPosDigits - (moveZeroDownStep3.getNode().getLayoutY()));
            moveOneLeftStep3.setToX(xPosDigitZero - (moveOneLeftStep3.getNode().getLayoutX()));
            moveTwoLeftStep3.setToX(xPosDigitOne - (moveTwoLeftStep3.getNode().getLayoutX()));

            // With two cycles and autoReverse, the result fades from 0 to 1 and back to 0, 1400 ms
            // in all, so it flashes and disappears. The line fades use one cycle, so lines stay
            // visible.
            FadeTransition resultFirstRotate = new FadeTransition(Duration.millis(700), results.get((i*3)));
            resultFirstRotate.setFromValue(0.0);
            resultFirstRotate.setToValue(1.0);
            resultFirstRotate.setCycleCount(2);
            resultFirstRotate.setAutoReverse(true);

            FadeTransition lineFirstRotate = new FadeTransition(Duration.millis(700), lines.get((i*3)));
            lineFirstRotate.setFromValue(0.0);
            lineFirstRotate.setToValue(1.0);
            lineFirstRotate.setCycleCount(1);

            FadeTransition resultSecondRotate = new FadeTransition(Duration.millis(700), results.get((i*3)+1));
            resultSecondRotate.setFromValue(0.0);
            resultSecondRotate.setToValue(1.0);
            resultSecondRotate.setCycleCount(2);
            resultSecondRotate.setAutoReverse(true);

            FadeTransition lineSecondRotate = new FadeTransition(Duration.millis(700), lines.get((i*3)+1));
            lineSecondRotate.setFromValue(0.0);
            lineSecondRotate.setToValue(1.0);
            lineSecondRotate.setCycleCount(1);

            FadeTransition resultThirdRotate = new FadeTransition(Duration.millis(700), results.get((i*3)+2));
            resultThirdRotate.setFromValue(0.0);
            resultThirdRotate.setToValue(1.0);
            resultThirdRotate.setCycleCount(2);
            resultThirdRotate.setAutoReverse(true);

            FadeTransition lineThirdRotate = new FadeTransition(Duration.millis(700), lines.get((i*3)+2));
            lineThirdRotate.setFromValue(0.0);
            lineThirdRotate.setToValue(1.0);
            lineThirdRotate.setCycleCount(1);

            // Row i's memory line sits at 24+i, after the 24 path lines.
            FadeTransition lineToMemory = new FadeTransition(Duration.millis(700), lines.get((24+i)));
            lineToMemory.setFromValue(0.0);
            lineToMemory.setToValue(1.0);
            lineToMemory.setCycleCount(1);

            // The 900 ms hop runs in parallel with the 300 ms shifts, so the two other digits have
            // moved before the hopping digit comes down into the freed column.
            SequentialTransition movingDigitZeroStep1 = new SequentialTransition(moveZeroUpStep1, moveZeroRightStep1, moveZeroDownStep1);
            ParallelTransition leftRotateStep1 = new ParallelTransition(movingDigitZeroStep1, moveOneLeftStep1, moveTwoLeftStep1);
            SequentialTransition leftRotateCompleteStep1 = new SequentialTransition(leftRotateStep1,resultFirstRotate, lineFirstRotate);

            SequentialTransition movingDigitZeroStep2 = new SequentialTransition(moveZeroUpStep2, moveZeroRightStep2, moveZeroDownStep2);
            ParallelTransition leftRotateStep2 = new ParallelTransition(movingDigitZeroStep2, moveOneLeftStep2, moveTwoLeftStep2);
            SequentialTransition leftRotateCompleteStep2 = new SequentialTransition(leftRotateStep2, resultSecondRotate, lineSecondRotate);

            SequentialTransition movingDigitZeroStep3 = new SequentialTransition(moveZeroUpStep3, moveZeroRightStep3, moveZeroDownStep3);
            ParallelTransition leftRotateStep3 = new ParallelTransition(movingDigitZeroStep3, moveOneLeftStep3, moveTwoLeftStep3);
            // Only the third rotation appends the memory line, so the path into the memory box
            // appears once per row.
            SequentialTransition leftRotateCompleteStep3 = new SequentialTransition(leftRotateStep3, resultThirdRotate, lineThirdRotate, lineToMemory);

            TranslateTransition moveZeroBack = new TranslateTransition(Duration.millis(1500.0), digits.get(i*3));
            TranslateTransition moveOneBack = new TranslateTransition(Duration.millis(1500.0), digits.get((i*3)+1));
            TranslateTransition moveTwoBack = new TranslateTransition(Duration.millis(1500.0), digits.get((i*3)+2));
            moveZeroBack.setToX(0);
            moveOneBack.setToX(0);
            moveTwoBack.setToX(0);
            moveZeroBack.setToY(0);
            moveOneBack.setToY(0);
            moveTwoBack.setToY(0);

            ParallelTransition moveNumbersBack = new ParallelTransition(moveZeroBack, moveOneBack, moveTwoBack);

            // One row takes 12700 ms: 1500 forward, 3000 for each of the first two rotations (900
            // hop, 1400 flash, 700 line), 3700 for the third with the memory line, and 1500 back.
            SequentialTransition finalAnimation =  new SequentialTransition(moveNumbersForward, leftRotateCompleteStep1, leftRotateCompleteStep2, leftRotateCompleteStep3, moveNumbersBack);
            transitionLeftRotate.add(finalAnimation);

            // Each phase is wrapped in its own ParallelTransition so that it can be played alone.
            // The wrapped phases are the same objects already placed in finalAnimation, so both
            // modes move the same nodes.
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

    /* Chains the remaining steps up to the end of the current five-step group. */
    private SequentialTransition createRestOfTransitionStep(int i){

        SequentialTransition transitionAnimation = new SequentialTransition();

        int rest, floor, roof, start, gap;

        // gap is always 5 minus rest, so roof-gap equals i and the sequence starts at step i. For
        // i=7: rest 2, floor 1, roof 10 and gap 3, giving steps 7, 8 and 9.
        rest = (i % 5);
        floor = (i/5);
        roof = (5*floor)+5;
        gap = (roof - (5*floor+rest));
        start = (5*floor) + gap;

        switch(gap){
            case 1 :
                transitionAnimation = new SequentialTransition(stepByStep.get((roof-1)));
                break;
            case 2 :
                transitionAnimation = new SequentialTransition(stepByStep.get((roof-2)), stepByStep.get((roof-1)));
                break;
            case 3 :
                transitionAnimation = new SequentialTransition(stepByStep.get((roof-3)), stepByStep.get((roof-2)), stepByStep.get((roof-1)));
                break;
            case 4 :
                transitionAnimation = new SequentialTransition(stepByStep.get((roof-4)), stepByStep.get((roof-3)), stepByStep.get((roof-2)), stepByStep.get((roof-1)));
                break;
            // When rest is 0, gap is 5 and nothing matches, so an empty sequence is returned.
            // playFullAnimation only calls this method when i%5 is not 0.
            default :
                break;
        }

        return transitionAnimation;
    }

    /**
     * This plays the full row animations from index rest through 7 in order. For example, rest = 5
     * plays rows 5, 6 and 7. A value outside 0 to 7 returns a sequence that plays nothing; its one
     * empty child lets it be chained into another sequence, which an empty sequence can't be.
     */
    private SequentialTransition createRestOfTransition(int rest){

        SequentialTransition transitionAnimation = new SequentialTransition(new ParallelTransition());

        System.out.println("ENTROU NO SWITCH");

        switch(rest){
            case 0 :
                transitionAnimation = new SequentialTransition(transitionLeftRotate.get(0), transitionLeftRotate.get(1), transitionLeftRotate.get(2), transitionLeftRotate.get(3), transitionLeftRotate.get(4), transitionLeftRotate.get(5), transitionLeftRotate.get(6), transitionLeftRotate.get(7));
                break;
            case 1 :
                transitionAnimation = new SequentialTransition(transitionLeftRotate.get(1), transitionLeftRotate.get(2), transitionLeftRotate.get(3), transitionLeftRotate.get(4), transitionLeftRotate.get(5), transitionLeftRotate.get(6), transitionLeftRotate.get(7));
                break;
            case 2 :
                transitionAnimation = new SequentialTransition(transitionLeftRotate.get(2), transitionLeftRotate.get(3), transitionLeftRotate.get(4), transitionLeftRotate.get(5), transitionLeftRotate.get(6), transitionLeftRotate.get(7));
                break;
            case 3 :
                transitionAnimation = new SequentialTransition(transitionLeftRotate.get(3), transitionLeftRotate.get(4), transitionLeftRotate.get(5), transitionLeftRotate.get(6), transitionLeftRotate.get(7));
                break;
            case 4 :
                transitionAnimation = new SequentialTransition(transitionLeftRotate.get(4), transitionLeftRotate.get(5), transitionLeftRotate.get(6), transitionLeftRotate.get(7));
                break;
            case 5 :
                transitionAnimation = new SequentialTransition(transitionLeftRotate.get(5), transitionLeftRotate.get(6), transitionLeftRotate.get(7));

                break;
            case 6 :
                transitionAnimation = new SequentialTransition(transitionLeftRotate.get(6), transitionLeftRotate.get(7));
                break;
            case 7 :
                transitionAnimation = new SequentialTransition(transitionLeftRotate.get(7));
                break;
            default :
                break;

        }
        return transitionAnimation;
    }

    @FXML
    private void playFullAnimation(ActionEvent event) {
        System.out.println("You clicked me!");

        // A nonzero firstClick means step mode moved the cursor, so full mode resumes from step i
        // instead of from row 0.
        if(firstClick > 0 && controll == 0){
            controll = 1;
            flag = 0;
            // When the cursor is mid-row, the rest of that row's phases must play first, because a
            // full row animation would restart the row with its forward slide.
            if(i % 5 != 0){
                animationFinal = createRestOfTransitionStep(i);
                flag = 1;
            }
            // For i=7: rows 0 and 1 start at steps 0 and 5, so j=1 and steps 7 to 9 remain in that
            // row.
            j = i/5;

            if(flag == 0){
                animationFinal = new SequentialTransition(createRestOfTransition((j)));
                animationFinal.play();
            }else{
                // The partial row is already covered by the step sequence, so the full rows start
                // at the next one. For i=7 this plays steps 7 to 9 and then rows 2 to 7. For i=40,
                // after every step, flag is 0 and j is 8, which yields a sequence that plays
                // nothing.
                j++;
                animationFinal = new SequentialTransition(animationFinal, createRestOfTransition((j)));
                animationFinal.play();
            }

            // The handler is attached after play, which still works because the sequence only
            // finishes later. Emptying the first part frees the step phases it embedded, so that a
            // later step can play them alone.
            animationFinal.setOnFinished(new EventHandler<ActionEvent>() {
                @Override
                public void handle(ActionEvent actionEvent) {
                    controll = 0;
                    ((SequentialTransition) animationFinal.getChildren().get(0)).getChildren().clear();
                }
            });

        }else if(firstClick == 0 && controll == 0){
            // Step mode was never used, so every row plays from row 0. This handler only releases
            // the busy flag.
            controll = 1;
            animationFinal = new SequentialTransition(createRestOfTransition((0)));
            animationFinal.play();

            animationFinal.setOnFinished(new EventHandler<ActionEvent>() {
                @Override
                public void handle(ActionEvent actionEvent) {
                    controll = 0;
                }
            });
        }
    }

    @FXML
    private void playStepByStep(ActionEvent event) {
        System.out.println("You clicked me!");

        // The cursor stops at 40 phases, and the busy flag stops a click from starting a phase
        // while another animation is running.
        if(controll == 0 && i < stepByStep.size()){
            controll = 1;
            // Any step click switches later full-mode clicks to resume from the cursor.
            firstClick++;
            stepByStep.get(i).play();

            // The handler is set on the wrapper after play, which still takes effect because the
            // phase finishes later. Releasing controll here allows the next click.
            stepByStep.get(i).setOnFinished(new EventHandler<ActionEvent>() {
                @Override
                public void handle(ActionEvent actionEvent) {
                    controll = 0;
                }
            });
            // i moves on as soon as a phase starts, so it always names the next phase to play.
            // After the first click it is 1.
            i++;
        }
    }

    @FXML
    private void pauseAnimation(ActionEvent event) {
        System.out.println("You clicked me!");

        // Only animationFinal can be paused; step phases are not held in a field. While paused,
        // its onFinished handler cannot fire, so controll stays 1 and both play buttons do nothing
        // until it resumes and finishes.
        if(paused == 0 && animationFinal.getStatus() == Animation.Status.RUNNING){
            paused = 1;
            animationFinal.pause();
            btnPause.setText("Continuer");
        }
        else if(paused == 1){
            paused = 0;
            animationFinal.play();
            btnPause.setText("Pause");
        }
    }

    @FXML
    public void stopAnimation(ActionEvent event) throws Exception {
        // Counters are reset first so the controller created by the reload starts with cursor 0
        // and no busy flag.
        stopAndReset();

        // A path without a leading slash resolves against this class's package.
        Parent root = FXMLLoader.load(getClass().getResource("ConstructionFrench.fxml"));
        Scene scene = new Scene(root);
        // The window is taken from the clicked control. Loading the FXML again creates new nodes
        // and a new controller, so every moved digit and lit line goes back to its initial state.
        Stage stage = (Stage)((Node)event.getSource()).getScene().getWindow();
        stage.setScene(scene);
        stage.show();
    }


    @Override
    public void initialize(URL url, ResourceBundle rb) {
        // createTransitions reads the lists that loadArray fills, so this order is required.
        loadArray();
        createTransitions();


        // The names fade in over 1000 ms. This animation is not tied to the busy flag or the
        // buttons.
        FadeTransition fadeNames = new FadeTransition(Duration.millis(1000.0), groupNames);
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
        // loadArray always assigns a sequence here, so stop has an object to act on even if
        // nothing has played.
        animationFinal.stop();
        i=0;
        j=0;
        flag=0;
        controller=0;
        firstClick=0;
        controll=0;
        paused=0;
    }

    @FXML
    private void returnMenu(ActionEvent event) throws Exception {
        stopAndReset();

        // The leading slash resolves the menu file from the classpath root, unlike the
        // package-relative path in stopAnimation.
        Parent root = FXMLLoader.load(getClass().getResource("/mainmenu/FXMLMainMenuFrench.fxml"));
        Scene scene = new Scene(root);
        Stage stage = (Stage)((Node)event.getSource()).getScene().getWindow();
        stage.setScene(scene);
        stage.show();

    }

}
