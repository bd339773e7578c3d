/*
 * Drives an animation in which each of eight groups of three digit texts is moved to a shared row,
 * rotated left three times, and moved back. After each rotation a result text flashes and a
 * connecting line fades in, and after the third a final line also fades in. initialize fills the
 * node lists in loadArray, then builds for each group one whole-group sequence and five separately
 * playable phases from the same transition objects. The step button plays one phase per click, and
 * the full-animation button chains whatever remains; both share static counters and a busy flag,
 * so only one of them runs at a time. Pause acts on the chained animation, while stop and menu
 * reset the counters before loading a new scene.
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

    public class ConstructionPortugueseController implements Initializable {

        /**
         * Three digit texts per group, named by group then digit; loadArray lists them in this
         * same order.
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
         * Lines that createTransitions fades in one at a time; loadArray fixes the order in which
         * they appear.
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
         * Result texts; loadArray places each one at the rotation that flashes it, and a text can
         * be used by several rotations.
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
         * Its label switches between Pause and Continue in pauseAnimation.
         */
        @FXML
        private Button btnPause;
        /**
         * Faded in once by initialize over one second.
         */
        @FXML
        private Group groupNames;
        /**
         * Absolute x targets of the three digit slots on the shared row. createTransitions
         * subtracts each node's layoutX, so the translation lands the text here wherever it was
         * laid out.
         */
        private static int xPosDigitZero = 270;
        private static int xPosDigitOne = 295;
        private static int xPosDigitTwo = 321;
        /**
         * y of the shared row that every moved digit settles on.
         */
        private static int yPosDigits = 566;
        /**
         * Raised y, 24 pixels above the row, that a rotating digit climbs to so it can pass over
         * the other two.
         */
        private static int yUpDigit = 542;
        /**
         * These are static, so their values are shared by every instance of this controller and
         * outlive a scene reload until stopAnimation or returnMenu resets them. i is the next
         * step-by-step phase, and j is the block index used when resuming a full animation.
         */
        private static int i;
        private static int j;
        /**
         * Set to 1 when playFullAnimation must first finish a partly played group; it chooses
         * which chain gets built.
         */
        private static int flag = 0;
        private static int controller;
        /**
         * Counts step-button clicks. Zero means the full animation starts from the first group
         * rather than resuming.
         */
        private static int firstClick;
        /**
         * Busy flag: it is 1 while a step phase or a chained animation plays, and the onFinished
         * handler of that animation sets it back to 0. Both play buttons do nothing while it is 1.
         */
        private static int controll = 0;
        /**
         * Set to 1 while animationFinal is paused by the pause button.
         */
        private static int paused = 0;
        /**
         * 24 digit texts, three per group in order, so digit d of group g is at index 3*g + d.
         */
        private ArrayList<Text> digits;
        /**
         * 24 result texts matched to rotations: index 3*g + s is flashed after rotation s of group
         * g, and the same Text may appear at several indexes.
         */
        private ArrayList<Text> results;
        /**
         * One complete sequence per group, with the index equal to the group number, used to chain
         * whole groups.
         */
        private ArrayList<Transition> transitionLeftRotate;
        private ArrayList<Integer> blockNumbers;
        /**
         * The first 24 entries hold three lines per group in fade order, at 3*g + s. Entries 24 to
         * 31 hold the final line of group g, at 24 + g.
         */
        private ArrayList<Line> lines;
        /**
         * 40 single-phase wrappers, five per group. Index 5*g moves the digits forward, 5*g+1 to
         * 5*g+3 are the three rotations, and 5*g+4 moves them back.
         */
        private ArrayList<Transition> stepByStep;
        private ArrayList<Transition> restOfTransition;
        /**
         * The last chained full animation; pause and stop act on it. loadArray sets it to an empty
         * sequence, so it is never null.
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


        /**
         * Builds the lists that createTransitions indexes by position, so the add order here
         * decides which digits, lines and results belong to each group. Reordering a call changes
         * what animates. A null entry would make createTransitions throw when it reads that node's
         * layout.
         */
        private void loadArray(){
            this.digits = new ArrayList<Text>();
            this.results = new ArrayList<Text>();
            this.transitionLeftRotate = new ArrayList<Transition>();
            this.lines = new ArrayList<Line>();
            this.stepByStep = new ArrayList<Transition>();
            this.restOfTransition = new ArrayList<Transition>();
            this.animationFinal = new SequentialTransition();
            //0
            digits.add(p0d0);
            digits.add(p0d1);
            digits.add(p0d2);
            //1
            digits.add(p1d0);
            digits.add(p1d1);
            digits.add(p1d2);
            //2
            digits.add(p2d0);
            digits.add(p2d1);
            digits.add(p2d2);
            //3
            digits.add(p3d0);
            digits.add(p3d1);
            digits.add(p3d2);
            //4
            digits.add(p4d0);
            digits.add(p4d1);
            digits.add(p4d2);
            //5
            digits.add(p5d0);
            digits.add(p5d1);
            digits.add(p5d2);
            //6
            digits.add(p6d0);
            digits.add(p6d1);
            digits.add(p6d2);
            //7
            digits.add(p7d0);
            digits.add(p7d1);
            digits.add(p7d2);

            // Three consecutive entries per group in rotation order, matching the results below,
            // then the eight final lines from index 24 onward.
            this.lines.add(_p0_1A);
            this.lines.add(_1A_2A);
            this.lines.add(_2A_3A);
            this.lines.add(_p1_1B);
            this.lines.add(_1B_2C);
            this.lines.add(_2C_3A);
            this.lines.add(_p2_1C);
            this.lines.add(_1C_2A);
            this.lines.add(_2A_3B);
            this.lines.add(_p3_1D);
            this.lines.add(_1D_2C);
            this.lines.add(_2C_3B);
            this.lines.add(_p4_1A);
            this.lines.add(_1A_2B);
            this.lines.add(_2B_3C);
            this.lines.add(_p5_1B);
            this.lines.add(_1B_2D);
            this.lines.add(_2D_3C);
            this.lines.add(_p6_1C);
            this.lines.add(_1C_2B);
            this.lines.add(_2B_3D);
            this.lines.add(_p7_1D);
            this.lines.add(_1D_2D);
            this.lines.add(_2D_3D);
            this.lines.add(_3A_m0);
            this.lines.add(_3A_m1);
            this.lines.add(_3B_m2);
            this.lines.add(_3B_m3);
            this.lines.add(_3C_m4);
            this.lines.add(_3C_m5);
            this.lines.add(_3D_m6);
            this.lines.add(_3D_m7);

            // Three per group in rotation order; createTransitions reads them at 3*g, 3*g+1 and
            // 3*g+2.
            this.results.add(zero);
            this.results.add(zero);
            this.results.add(zero);
            this.results.add(two);
            this.results.add(four);
            this.results.add(one);
            this.results.add(four);
            this.results.add(one);
            this.results.add(two);
            this.results.add(six);
            this.results.add(five);
            this.results.add(three);
            this.results.add(one);
            this.results.add(two);
            this.results.add(four);
            this.results.add(three);
            this.results.add(six);
            this.results.add(five);
            this.results.add(five);
            this.results.add(three);
            this.results.add(six);
            this.results.add(seven);
            this.results.add(seven);
            this.results.add(seven);
        }

        private void createTransitions(){

            // This loop's i shadows the static step counter, so here i is only the group index, 0
            // to 7.
            for(int i = 0; i < 8; i++){
                TranslateTransition moveZeroForward = new TranslateTransition(Duration.millis(1500), this.digits.get(i*3));
                TranslateTransition moveOneForward = new TranslateTransition(Duration.millis(1500), this.digits.get((i*3) + 1));
                TranslateTransition moveTwoForward = new TranslateTransition(Duration.millis(1500), this.digits.get((i*3) + 2));
                // Each target is given as absolute position minus layoutX, so the translation ends
                // with the node on that slot. For example, a text laid out at x 100 gets toX 170
                // and ends at 270.
                moveZeroForward.setToX(xPosDigitZero - moveZeroForward.getNode().getLayoutX());
                moveOneForward.setToX(xPosDigitOne - moveOneForward.getNode().getLayoutX());
                moveTwoForward.setToX(xPosDigitTwo - moveTwoForward.getNode().getLayoutX());
                moveZeroForward.setToY(yPosDigits - moveZeroForward.getNode().getLayoutY());
                moveOneForward.setToY(yPosDigits - moveOneForward.getNode().getLayoutY());
                moveTwoForward.setToY(yPosDigits - moveTwoForward.getNode().getLayoutY());

                // All three digits travel together for 1500 ms.
                ParallelTransition moveNumbersForward = new ParallelTransition(moveZeroForward, moveOneForward, moveTwoForward);

                // Rotation 1: digit 0 climbs, crosses to slot 2 and drops, while digits 1 and 2
                // slide left into slots 0 and 1. This leaves the order 1, 2, 0.
                TranslateTransition moveZeroUpStep1 = new TranslateTransition(Duration.millis(300), this.digits.get(i*3));
                TranslateTransition moveZeroRightStep1 = new TranslateTransition(Duration.millis(300), this.digits.get(i*3));
                TranslateTransition moveZeroDownStep1 = new TranslateTransition(Duration.millis(300), this.digits.get(i*3));
                TranslateTransition moveOneLeftStep1 = new TranslateTransition(Duration.millis(300), this.digits.get((i*3)+1));
                TranslateTransition moveTwoLeftStep1 = new TranslateTransition(Duration.millis(300), this.digits.get((i*3)+2));

                //Digit 1
                TranslateTransition moveZeroUpStep2 = new TranslateTransition(Duration.millis(300), this.digits.get((i*3)+1));
                TranslateTransition moveZeroRightStep2 = new TranslateTransition(Duration.millis(300), this.digits.get((i*3)+1));
                TranslateTransition moveZeroDownStep2 = new TranslateTransition(Duration.millis(300), this.digits.get((i*3)+1));
                // Rotation 2 applies the same moves to the new order, so digit 1 now climbs and
                // digit 0 slides from slot 2 to slot 1, giving 2, 0, 1.
                TranslateTransition moveOneLeftStep2 = new TranslateTransition(Duration.millis(300), this.digits.get((i*3)+2));
                TranslateTransition moveTwoLeftStep2 = new TranslateTransition(Duration.millis(300), this.digits.get((i*3)));

                //Digit 2
                TranslateTransition moveZeroUpStep3 = new TranslateTransition(Duration.millis(300), this.digits.get((i*3)+2));
                // Rotation 3 lifts digit 2 and restores the order 0, 1, 2, which is why the final
                // move back can simply zero every translation.
                TranslateTransition moveZeroRightStep3 = new TranslateTransition(Duration.millis(300), this.digits.get((i*3)+2));
                TranslateTransition moveZeroDownStep3 = new TranslateTransition(Duration.millis(300), this.digits.get((i*3)+2));
                TranslateTransition moveOneLeftStep3 = new TranslateTransition(Duration.millis(300), this.digits.get((i*3)));
                TranslateTransition moveTwoLeftStep3 = new TranslateTransition(Duration.millis(300), this.digits.get((i*3)+1));

                // These targets are also absolute minus layout, so the up and down moves land on
                // yUpDigit and yPosDigits whatever the starting position.
                moveZeroUpStep1.setToY(yUpDigit - moveZeroUpStep1.getNode().getLayoutY());
                moveZeroRightStep1.setToX(xPosDigitTwo - moveZeroRightStep1.getNode().getLayoutX());
                moveZeroDownStep1.setToY(yPosDigits - moveZeroDownStep1.getNode().getLayoutY());
                moveOneLeftStep1.setToX(xPosDigitZero - moveOneLeftStep1.getNode().getLayoutX());
                moveTwoLeftStep1.setToX(xPosDigitOne - moveTwoLeftStep1.getNode().getLayoutX());

                //Digit 1
                moveZeroUpStep2.setToY(yUpDigit - moveZeroUpStep2.getNode().getLayoutY());
                moveZeroRightStep2.setToX(xPosDigitTwo - moveZeroRightStep2.getNode().getLayoutX());
                moveZeroDownStep2.setToY(yPosDigits - moveZeroDownStep2.getNode().getLayoutY());
                moveOneLeftStep2.setToX(xPosDigitZero - moveOneLeftStep2.getNode().getLayoutX());
                moveTwoLeftStep2.setToX(xPosDigitOne - moveTwoLeftStep2.getNode().getLayoutX());

                //Digit 2
                moveZeroUpStep3.setToY(yUpDigit - moveZeroUpStep3.getNode().getLayoutY());
                moveZeroRightStep3.setToX(xPosDigitTwo - moveZeroRightStep3.getNode().getLayoutX());
                moveZeroDownStep3.setToY(yPosDigits - moveZeroDownStep3.getNode().getLayoutY());
                moveOneLeftStep3.setToX(xPosDigitZero - moveOneLeftStep3.getNode().getLayoutX());
                moveTwoLeftStep3.setToX(xPosDigitOne - moveTwoLeftStep3.getNode().getLayoutX());

                // A cycle count of 2 with auto reverse fades the result in over 700 ms and back
                // out over 700 ms, so it ends hidden. The lines below use one cycle and stay
                // visible.
                FadeTransition resultFirstRotate = new FadeTransition(Duration.millis(700), this.results.get(i*3));
                resultFirstRotate.setFromValue(0.0);
                resultFirstRotate.setToValue(1.0);
                resultFirstRotate.setCycleCount(2);
                resultFirstRotate.setAutoReverse(true);

                // The line index follows the same 3*g + s scheme as the result, so the result and
                // line of one rotation always belong together.
                FadeTransition lineFirstRotate = new FadeTransition(Duration.millis(700), this.lines.get(i*3));
                lineFirstRotate.setFromValue(0.0);
                lineFirstRotate.setToValue(1.0);
                lineFirstRotate.setCycleCount(1);

                FadeTransition resultSecondRotate = new FadeTransition(Duration.millis(700), this.results.get((i*3)+1));
                resultSecondRotate.setFromValue(0.0);
                resultSecondRotate.setToValue(1.0);
                resultSecondRotate.setCycleCount(2);
                resultSecondRotate.setAutoReverse(true);

                FadeTransition lineSecondRotate = new FadeTransition(Duration.millis(700), this.lines.get((i*3)+1));
                lineSecondRotate.setFromValue(0.0);
                lineSecondRotate.setToValue(1.0);
                lineSecondRotate.setCycleCount(1);

                FadeTransition resultThirdRotate = new FadeTransition(Duration.millis(700), this.results.get((i*3)+2));
                resultThirdRotate.setFromValue(0.0);
                resultThirdRotate.setToValue(1.0);
                resultThirdRotate.setCycleCount(2);
                resultThirdRotate.setAutoReverse(true);

                FadeTransition lineThirdRotate = new FadeTransition(Duration.millis(700), this.lines.get((i*3)+2));
                lineThirdRotate.setFromValue(0.0);
                lineThirdRotate.setToValue(1.0);
                lineThirdRotate.setCycleCount(1);



                // The final line sits after the 24 group lines, at 24 + group.
                FadeTransition lineToMemory = new FadeTransition(Duration.millis(700), this.lines.get(24+i));
                lineToMemory.setFromValue(0.0);
                lineToMemory.setToValue(1.0);
                lineToMemory.setCycleCount(1);


                // The climbing digit's three 300 ms moves run one after another, so each
                // rotation's parallel part lasts 900 ms, while the two sliding digits finish after
                // 300 ms.
                SequentialTransition movingDigitZeroStep1 = new SequentialTransition(moveZeroUpStep1, moveZeroRightStep1, moveZeroDownStep1);
                ParallelTransition leftRotateStep1 = new ParallelTransition(movingDigitZeroStep1, moveOneLeftStep1, moveTwoLeftStep1);
                // Each rotation then flashes its result and fades in its line, taking 900 + 1400 +
                // 700 = 3000 ms. Rotation 3 adds the 700 ms final line for 3700 ms.
                SequentialTransition leftRotateCompleteStep1 = new SequentialTransition(leftRotateStep1, resultFirstRotate, lineFirstRotate);

                SequentialTransition movingDigitZeroStep2 = new SequentialTransition(moveZeroUpStep2, moveZeroRightStep2, moveZeroDownStep2);
                ParallelTransition leftRotateStep2 = new ParallelTransition(movingDigitZeroStep2, moveOneLeftStep2, moveTwoLeftStep2);
                SequentialTransition leftRotateCompleteStep2 = new SequentialTransition(leftRotateStep2, resultSecondRotate, lineSecondRotate);

                SequentialTransition movingDigitZeroStep3 = new SequentialTransition(moveZeroUpStep3, moveZeroRightStep3, moveZeroDownStep3);
                ParallelTransition leftRotateStep3 = new ParallelTransition(movingDigitZeroStep3, moveOneLeftStep3, moveTwoLeftStep3);
                SequentialTransition leftRotateCompleteStep3 = new SequentialTransition(leftRotateStep3, resultThirdRotate, lineThirdRotate, lineToMemory);


                // A translation of 0 puts each text back at its layout position.
                TranslateTransition moveZeroBack = new TranslateTransition(Duration.millis(1500), this.digits.get(i*3));
                TranslateTransition moveOneBack = new TranslateTransition(Duration.millis(1500), this.digits.get((i*3) + 1));
                TranslateTransition moveTwoBack = new TranslateTransition(Duration.millis(1500), this.digits.get((i*3) + 2));
                moveZeroBack.setToX(0);
                moveOneBack.setToX(0);
                moveTwoBack.setToX(0);
                moveZeroBack.setToY(0);
                moveOneBack.setToY(0);
                moveTwoBack.setToY(0);

                ParallelTransition moveNumbersBack = new ParallelTransition(moveZeroBack, moveOneBack, moveTwoBack);


                // One group takes 1500 + 3000 + 3000 + 3700 + 1500 = 12700 ms, so the chain of all
                // eight runs about 101.6 seconds.
                SequentialTransition finalAnimation = new SequentialTransition(moveNumbersForward, leftRotateCompleteStep1 , leftRotateCompleteStep2, leftRotateCompleteStep3, moveNumbersBack);
                this.transitionLeftRotate.add(finalAnimation);

                // Each phase is also wrapped on its own, reusing the transition objects that
                // finalAnimation holds. They are added in play order, so entry 5*g + p is phase p
                // of group g.
                ParallelTransition stepByStepMoveNumbersForward = new ParallelTransition(moveNumbersForward);
                ParallelTransition stepByStepLeftRotateCompleteStep1 = new ParallelTransition(leftRotateCompleteStep1);
                ParallelTransition stepByStepLeftRotateCompleteStep2 = new ParallelTransition(leftRotateCompleteStep2);
                ParallelTransition stepByStepLeftRotateCompleteStep3 = new ParallelTransition(leftRotateCompleteStep3);
                ParallelTransition stepByStepMoveNumbersBack = new ParallelTransition(moveNumbersBack);

                this.stepByStep.add(stepByStepMoveNumbersForward);
                this.stepByStep.add(stepByStepLeftRotateCompleteStep1);
                this.stepByStep.add(stepByStepLeftRotateCompleteStep2);
                this.stepByStep.add(stepByStepLeftRotateCompleteStep3);
                this.stepByStep.add(stepByStepMoveNumbersBack);

            }
        }

        /**
         * Chains the phases of k's group from k through the group's last phase, to resume a group
         * part-way. When k % 5 is 0, gap is 5, no case matches and the returned sequence is empty.
         */
        private SequentialTransition createRestOfTransitionStep(int k){
            SequentialTransition transitionAnimation = new SequentialTransition();

            // Worked example with k = 7: rest = 2, floor = 1, roof = 10, gap = 3, so entries 7, 8
            // and 9 of stepByStep are chained. The caller passes i, whose i % 5 is 1 to 4.
            int rest = k % 5;
            int floor = k / 5;
            int roof = 5 * floor + 5;
            // gap reduces to 5 - rest, and roof - gap equals k, so each case starts the chain at
            // entry k and ends it at roof - 1.
            int gap = roof - (5 * floor + rest);
            int start = (5 * floor) + gap;

            switch (gap){
                case 1:
                    transitionAnimation = new SequentialTransition(stepByStep.get(roof-1));
                    break;
                case 2:
                    transitionAnimation = new SequentialTransition(stepByStep.get(roof-2), stepByStep.get(roof-1));
                    break;
                case 3:
                    transitionAnimation = new SequentialTransition(stepByStep.get(roof-3), stepByStep.get(roof-2), stepByStep.get(roof-1));
                    break;
                case 4:
                    transitionAnimation = new SequentialTransition(stepByStep.get(roof-4), stepByStep.get(roof-3), stepByStep.get(roof-2), stepByStep.get(roof-1));
                    break;
            }
            return transitionAnimation;
        }
        /**
         * Case n chains the whole-block animations n through 7, and case 0 chains all eight. Any
         * other value returns a transition that plays nothing; its one empty child lets it be
         * chained into another sequence, which an empty sequence can't be.
         */
        private SequentialTransition createRestOfTransition(int i){
            SequentialTransition transitionAnimation = new SequentialTransition(new ParallelTransition());
            System.out.println("ENTROU NO SWITCH");
            // playFullAnimation passes i / 5, or that plus one. Since i is at most 40 the largest
            // value is 8, which falls to the default and plays nothing.
            switch (i){
                case 0:
                    transitionAnimation = new SequentialTransition(transitionLeftRotate.get(0), transitionLeftRotate.get(1),
                            transitionLeftRotate.get(2), transitionLeftRotate.get(3),
                            transitionLeftRotate.get(4), transitionLeftRotate.get(5),
                            transitionLeftRotate.get(6), transitionLeftRotate.get(7));
                    break;
                case 1:
                    transitionAnimation = new SequentialTransition(transitionLeftRotate.get(1), transitionLeftRotate.get(1+1),
                            transitionLeftRotate.get(2+1), transitionLeftRotate.get(3+1),
                            transitionLeftRotate.get(4+1), transitionLeftRotate.get(5+1),
                            transitionLeftRotate.get(6+1));
                    break;
                case 2:
                    transitionAnimation = new SequentialTransition(transitionLeftRotate.get(1+1), transitionLeftRotate.get(2+1),
                            transitionLeftRotate.get(3+1), transitionLeftRotate.get(4+1),
                            transitionLeftRotate.get(5+1), transitionLeftRotate.get(6+1));
                    break;
                case 3:
                    transitionAnimation = new SequentialTransition(transitionLeftRotate.get(2+1), transitionLeftRotate.get(3+1),
                            transitionLeftRotate.get(4+1), transitionLeftRotate.get(5+1),
                            transitionLeftRotate.get(6+1));
                    break;
                case 4:
                    transitionAnimation = new SequentialTransition(transitionLeftRotate.get(3+1), transitionLeftRotate.get(4+1),
                            transitionLeftRotate.get(5+1), transitionLeftRotate.get(6+1));
                    break;
                case 5:
                    transitionAnimation = new SequentialTransition(transitionLeftRotate.get(4+1), transitionLeftRotate.get(5+1),
                            transitionLeftRotate.get(6+1));
                    break;
                case 6:
                    transitionAnimation = new SequentialTransition(transitionLeftRotate.get(5+1), transitionLeftRotate.get(6+1));
                    break;
                case 7:
                    transitionAnimation = new SequentialTransition(transitionLeftRotate.get(6+1));
                    break;
            }
            return transitionAnimation;
        }

        /**
         * Plays the remaining animation without stopping between phases. It starts from group 0
         * when the step button was never used, and otherwise resumes after the last step played.
         * Clicks are ignored while controll is 1.
         */
        @FXML
        private void playFullAnimation(ActionEvent event) {
            System.out.println("You clicked me!");
            // The step button was used at least once and nothing is playing, so resume from phase
            // i.
            if(firstClick > 0 && controll == 0) {
                controll = 1;
                flag = 0;
                // Mid-group: first finish the current group's remaining phases.
                if((i % 5 != 0)){
                    animationFinal = createRestOfTransitionStep(i);
                    flag = 1;
                }
                // j is the group of the next phase. When mid-group it is raised below, so the
                // whole-group chain begins after the group being finished. Example: i = 7 chains
                // phases 7 to 9 and then groups 2 to 7, while i = 10 chains groups 2 to 7 only.
                j = i/5;
                if(flag == 0){
                    animationFinal = new SequentialTransition(createRestOfTransition(j));
                    animationFinal.play();
                }else{
                    j++;
                    animationFinal = new SequentialTransition(animationFinal, createRestOfTransition(j));
                    animationFinal.play();
                }
                // controll works as a busy lock. It is cleared only when the chained animation
                // ends, so further clicks are ignored while it runs. Emptying the first part then
                // frees the step phases it embedded, so that a later step can play them alone.
                animationFinal.setOnFinished(new EventHandler<ActionEvent>() {
                    @Override
                    public void handle(ActionEvent event) {
                        controll = 0;
                        ((SequentialTransition) animationFinal.getChildren().get(0)).getChildren().clear();
                    }});
            }else if(firstClick == 0 && controll == 0){
                // The step button was never used, so chain all eight groups from the start.
                controll = 1;
                animationFinal = new SequentialTransition(createRestOfTransition(0));
                animationFinal.play();
                animationFinal.setOnFinished(new EventHandler<ActionEvent>() {
                    @Override
                    public void handle(ActionEvent event) {
                        controll = 0;
                    }});
            }
        }



        /**
         * Plays exactly one phase, stepByStep.get(i), and holds controll until it ends, so clicks
         * during a phase are dropped. firstClick records that stepping has begun, so that
         * playFullAnimation resumes from i.
         */
        @FXML
        private void playStepByStep(ActionEvent event){
            System.out.println("You clicked me!");
            if(controll == 0 && i < stepByStep.size()) {
                controll = 1;
                firstClick++;
                // The handler is read when the phase ends, so attaching it right after play still
                // frees controll.
                stepByStep.get(i).play();
                stepByStep.get(i).setOnFinished(new EventHandler<ActionEvent>() {
                    @Override
                    public void handle(ActionEvent event) {
                        controll = 0;
                    }
                });
                // i advances by one phase per click. Five phases make one block, so block = i / 5
                // and phase = i % 5. After 40 clicks, i points past the last entry and clicks are
                // ignored.
                i++;
            }

        }

        /**
         * Only animationFinal is checked and paused. The step button plays stepByStep entries
         * directly and never assigns animationFinal.
         */
        @FXML
        private void pauseAnimation(ActionEvent event){
            System.out.println("You clicked me!");
            // The paused flag toggles between pausing and resuming the same animationFinal while it
            // runs. The button label follows the state.
            if(paused == 0 && animationFinal.getStatus() == Animation.Status.RUNNING){
                paused = 1;
                animationFinal.pause();
                btnPause.setText("Continue");
            }else if(paused == 1){
                // Calling play on a paused animation continues from the paused point rather than
                // restarting.
                paused = 0;
                animationFinal.play();
                btnPause.setText("Pause");
            }
        }

        /**
         * Clears the counters, then replaces the window's scene with a freshly loaded copy of this
         * screen, whose new controller rebuilds every list and transition in initialize.
         */
        @FXML
        public void stopAnimation(ActionEvent event) throws Exception {
            stopAndReset();
            // The relative name resolves against this class's package.
            Parent root = FXMLLoader.load(getClass().getResource("ConstructionPortuguese.fxml"));
            Scene scene = new Scene(root);
            // The window comes from the clicked control's scene, so the new scene replaces the
            // current one in the same stage.
            Stage stage = (Stage)((Node)(event.getSource())).getScene().getWindow();
            stage.setScene(scene);
            stage.show();

        }

        public void initialize(URL url, ResourceBundle rb) {
            // loadArray must run first, because createTransitions reads the lists it fills along
            // with each node's layout position.
            loadArray();
            createTransitions();
            // Fades the names group in over one second, independently of the busy flag.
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
            // loadArray always creates animationFinal, so it is non-null here even if the full
            // animation never ran.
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
         * Resets the shared counters and swaps the main menu scene into the same window.
         */
        @FXML
        private void returnMenu(ActionEvent event) throws Exception {
            stopAndReset();

            // The leading slash makes the path absolute from the classpath root, unlike the
            // relative name in stopAnimation.
            Parent root = FXMLLoader.load(getClass().getResource("/mainmenu/FXMLMainMenuPortuguese.fxml"));
            Scene scene = new Scene(root);

            Stage stage = (Stage)((Node)(event.getSource())).getScene().getWindow();
            stage.setScene(scene);
            stage.show();

        }

    }
