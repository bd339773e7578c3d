package welnotix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.Callable;

import javafx.scene.Node;
import mainmenu.ProgramTest;
import org.junit.jupiter.api.Test;

class ConstructionTest extends ProgramTest {

    // The screen keeps its counters in static fields, so each test starts from Stop.
    private void open(String language) {
        clickOn("#" + language);
        clickOn("#btnConstruction");
        clickOn("#btnStop");
    }

    private Callable<Boolean> shown(String... lines) {
        return () -> {
            for (String line : lines) {
                if (node(line).getOpacity() != 1) {
                    return false;
                }
            }
            return true;
        };
    }

    private boolean inSlots(String digit) {
        Node node = node(digit);
        // 566 is the digit's y in the slots; layout and translate are summed, as either may place
        // it.
        return node.getLayoutY() + node.getTranslateY() == 566;
    }

    private boolean home(String digit) {
        return node(digit).getTranslateX() == 0 && node(digit).getTranslateY() == 0;
    }

    /** The line that fades in last in each rotation step of p0 and p1, by step index. */
    private static final String[] LAST_LINE = {null, "_p0_1A", "_1A_2A", "_3A_m0", null, null, "_p1_1B"};

    /** Plays one of the first seven Steps and waits until it has ended. */
    private void step(int step) throws Exception {
        clickOn("#btnNext");
        // Five steps per number: step / 5 picks it and step % 5 its phase, so step 6 is p1, phase
        // 1, line _p1_1B.
        String p = "p" + step / 5;
        switch (step % 5) {
            // Phase 0 moves the digits into the slots, phase 4 sends all three home, phases 1 to 3
            // fade in one line each.
            case 0: waitUntil(() -> inSlots(p + "d0") && inSlots(p + "d2")); break;
            case 4: waitUntil(() -> home(p + "d0") && home(p + "d1") && home(p + "d2")); break;
            // Indexes 0, 4 and 5 are never read: those steps take the other cases.
            default: waitUntil(shown(LAST_LINE[step]));
        }
        sleep(100);
    }

    @Test
    void fiveStepsBuildTheFirstRoute() throws Exception {
        open("btnEnglish");
        for (int step = 0; step < 5; step++) {
            step(step);
        }
        // After five steps p0's four lines are shown and its digits are home, while p1 has not
        // begun.
        assertTrue(shown("_p0_1A", "_1A_2A", "_2A_3A", "_3A_m0").call());
        assertTrue(home("p0d0") && home("p0d1") && home("p0d2"));
        assertEquals(0, node("_p1_1B").getOpacity());
    }

    @Test
    void fullAfterStepsFinishesThePartlyPlayedNumber() throws Exception {
        finishesAPartlyPlayedNumber("btnEnglish");
        waitUntil(shown("_3A_m1"));
        clickOn("#btnStop");
    }

    @Test
    void pauseHoldsTheAnimationAndStopGivesAFreshScreen() throws Exception {
        open("btnEnglish");
        clickOn("#btnFullAnimation");
        sleep(300);
        clickOn("#btnPause");
        assertEquals("Continue", label("btnPause"));
        // While paused, p0d0 must hold this spot through the 500 ms wait.
        double held = node("p0d0").getTranslateX();
        sleep(500);
        assertEquals(held, node("p0d0").getTranslateX());

        clickOn("#btnPause");
        assertEquals("Pause", label("btnPause"));
        waitUntil(() -> node("p0d0").getTranslateX() != held);

        clickOn("#btnStop");
        // Stop puts p0d0 home at once, with no wait.
        assertTrue(home("p0d0"));
        clickOn("#btnMenu");
        assertTrue(node("btnConstruction").isVisible());
    }

    @Test
    void theFrenchScreenFinishesAPartlyPlayedNumber() throws Exception {
        finishesAPartlyPlayedNumber("btnFrench");
        clickOn("#btnStop");
    }

    @Test
    void thePortugueseScreenFinishesAPartlyPlayedNumber() throws Exception {
        finishesAPartlyPlayedNumber("btnPortuguese");
        clickOn("#btnStop");
    }

    private void finishesAPartlyPlayedNumber(String language) throws Exception {
        open(language);
        for (int step = 0; step < 7; step++) {
            step(step);
        }
        clickOn("#btnFullAnimation");
        waitUntil(shown("_2C_3A"));
    }

    @Test
    void thePortugueseScreenIgnoresAStepPastTheLast() throws Exception {
        open("btnPortuguese");
        // Forty real steps take minutes: the step counter is put where they would leave it.
        var counter = ConstructionPortugueseController.class.getDeclaredField("i");
        counter.setAccessible(true);
        // 40 = 8 numbers × 5 steps, the count left after p7's last step.
        counter.setInt(null, 40);
        clickOn("#btnNext");
        // With every step used, Full moves p0d0 again, so it plays from the first number.
        clickOn("#btnFullAnimation");
        waitUntil(() -> node("p0d0").getTranslateX() != 0);
        // Leaving by Menu mid-way resets the counters, so the screen opens again at its first step.
        clickOn("#btnMenu");
        clickOn("#btnConstruction");
        step(0);
        clickOn("#btnStop");
    }

    @Test
    void theFrenchScreenStepsAgainAfterFinishingAPartlyPlayedNumber() throws Exception {
        stepsAgainAfterFinishingAPartlyPlayedNumber("btnFrench", ConstructionFrenchController.class);
    }

    @Test
    void thePortugueseScreenStepsAgainAfterFinishingAPartlyPlayedNumber() throws Exception {
        stepsAgainAfterFinishingAPartlyPlayedNumber("btnPortuguese", ConstructionPortugueseController.class);
    }

    /** Step 37, Full for the rest of p7, Steps 38 and 39 once more, then Full on the last row boundary. */
    private void stepsAgainAfterFinishingAPartlyPlayedNumber(String language, Class<?> controller) throws Exception {
        open(language);
        // As above, the counter is put where 37 real steps would leave it.
        var counter = controller.getDeclaredField("i");
        counter.setAccessible(true);
        // 37 = 7 × 5 + 2, so Next plays phase 2 of p7, whose last line is _1D_2D.
        counter.setInt(null, 37);
        clickOn("#btnNext");
        waitUntil(shown("_1D_2D"));
        sleep(100);
        clickOn("#btnFullAnimation");
        // Full has ended p7 once its last line is shown and its three digits are home.
        waitUntil(() -> shown("_3D_m7").call() && home("p7d0") && home("p7d1") && home("p7d2"));
        sleep(100);

        clickOn("#btnNext");
        waitUntil(() -> !home("p7d0"));
        // Gives step 38 time to end before Next plays step 39.
        sleep(3800);
        clickOn("#btnNext");
        waitUntil(() -> home("p7d0") && home("p7d1") && home("p7d2"));
        sleep(100);
        clickOn("#btnFullAnimation");
        // Every number is done, so Full resumes at row 8 and skips none.
        var row = controller.getDeclaredField("j");
        row.setAccessible(true);
        // Eight numbers, p0 to p7, so 8 is one past the last row.
        assertEquals(8, row.getInt(null));
        clickOn("#btnStop");
    }
}
