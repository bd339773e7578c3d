package brimelia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javafx.scene.control.Button;
import javafx.scene.text.Text;
import mainmenu.ProgramTest;
import org.junit.jupiter.api.Test;

class SwitchTest extends ProgramTest {

    /**
     * Text is not Labeled, so label() cannot read these nodes.
     */
    private String text(String id) {
        return ((Text) node(id)).getText();
    }

    @Test
    void allStepsLeadToThePickerAndAPickedSwitchStartsAgain() throws Exception {
        clickOn("#btnSwitch");
        nextUntilThePicker();
        // Once every step has played, the picker replaces Next and Back.
        assertTrue(node("textSelectSwitch").isVisible());
        assertFalse(node("nextButton").isVisible());
        assertFalse(node("prevButton").isVisible());
        // The picker shows only once the last step has put the switch label back.
        assertEquals(1, node("textSwitch").getScaleX());
        assertEquals(1, node("portUp").getOpacity());

        clickOn("#button3D");
        assertEquals("3D", text("textSwitch"));
        assertEquals("6", text("portUp"));
        assertEquals("7", text("portDown"));
        assertFalse(node("button1A").isVisible());
        assertFalse(node("textSelectSwitch").isVisible());
        assertTrue(node("nextButton").isVisible());

        clickOn("#returnButton");
        assertTrue(node("btnSwitch").isVisible());
    }

    @Test
    void backRewindsTheLastStepAndNextWaitsForTheRunningOne() throws Exception {
        clickOn("#btnSwitch");
        clickOn("#nextButton");
        clickOn("#nextButton");
        // The label reaches 130 after the second step; the pause lets that step end before its
        // opacity is read.
        waitUntil(() -> node("textSwitch").getTranslateY() == 130);
        sleep(700);
        assertEquals(0, node("portUp_m0_binLevel2").getOpacity());

        clickOn("#prevButton");
        // Back ends only once the label is at 0 and full width again, with the port shown.
        waitUntil(() -> node("textSwitch").getTranslateY() == 0 && node("textSwitch").getScaleX() == 1);
        assertEquals(1, node("portUp").getOpacity());
    }

    @Test
    void theFrenchScreenSteps() throws Exception {
        stepsFromMenu("btnFrench");
    }

    @Test
    void thePortugueseScreenSteps() throws Exception {
        stepsFromMenu("btnPortuguese");
    }

    private void stepsFromMenu(String language) throws Exception {
        clickOn("#" + language);
        clickOn("#btnSwitch");
        clickOn("#nextButton");
        waitUntil(() -> node("textSwitch").getTranslateY() == 130);
        clickOn("#nextButton");
        waitUntil(() -> node("portUp_m0_binLevel2").getOpacity() == 1);

        // A second Back while the first rewind runs is refused, so step 1 keeps its end.
        sleep(600);
        clickOn("#nextButton");
        waitUntil(() -> node("portUp_m0_binLevel2").getTranslateX() == 265);
        clickOn("#prevButton");
        clickOn("#prevButton");
        // 1200 ms gives the one accepted rewind time to end, so 130 is its final spot.
        sleep(1200);
        assertEquals(130, node("portUp_m0_binLevel2").getTranslateX());
        assertEquals(1, node("portUp_m0_binLevel2").getOpacity());
        // The picker shows only once the last step has put the switch label back.
        nextUntilThePicker();
        assertEquals(1, node("textSwitch").getScaleX());
    }

    private void nextUntilThePicker() {
        clickOn("#fastModeButton");
        // Next is ignored while a step runs, so pressing it until the picker shows plays every step.
        // The check and the press run together on the JavaFX thread, as the last step may hide Next.
        long end = System.currentTimeMillis() + 60_000;
        // Stops when the picker shows or after 60 s; a timeout returns quietly and the caller's
        // asserts then fail.
        while (!node("button3D").isVisible() && System.currentTimeMillis() < end) {
            interact(() -> {
                Button next = node("nextButton");
                if (next.isVisible()) {
                    next.fire();
                }
            });
            // 100 ms between presses keeps the loop from flooding the JavaFX thread.
            sleep(100);
        }
    }
}
