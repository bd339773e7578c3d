/*
 * Drives the valtazo screen from the menu. A pair is chosen by clicking a p node and then an m
 * node, btn runs the routing, and results are read from the fill colours of the box shapes. The
 * tests wait for one colour to appear before asserting the rest, because the boxes change after
 * the click returns.
 */
package valtazo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javafx.scene.paint.Color;
import javafx.scene.shape.Shape;
import mainmenu.ProgramTest;
import org.junit.jupiter.api.Test;

class NetworkTest extends ProgramTest {

    private Object fill(String id) {
        return ((Shape) node(id)).getFill();
    }

    private void pair(String processor, String memory) {
        clickOn("#" + processor);
        clickOn("#" + memory);
    }

    @Test
    void aSinglePairRoutesThroughItsThreeSwitches() throws Exception {
        clickOn("#btnNetwork");
        pair("p0", "m5");
        clickOn("#btn");
        // Only box3C is awaited. Once it is green, box1A and box2B are checked without waiting,
        // and the other listed boxes must still be GAINSBORO.
        waitUntil(() -> Color.LIMEGREEN.equals(fill("box3C")));
        assertEquals(Color.LIMEGREEN, fill("box1A"));
        assertEquals(Color.LIMEGREEN, fill("box2B"));
        for (String box : new String[] {"box1B", "box2A", "box3A", "box3D"}) {
            assertEquals(Color.GAINSBORO, fill(box));
        }

        clickOn("#resetButton");
        assertEquals(Color.GAINSBORO, fill("box1A"));
        clickOn("#btnMenu");
        assertTrue(node("btnNetwork").isVisible());
    }

    @Test
    void aLaterPairIsBlockedWhereAnEarlierPairHoldsTheSwitch() throws Exception {
        clickOn("#btnNetwork");
        pair("p0", "m0");
        pair("p2", "m1");
        clickOn("#btn");
        // With two pairs run together, the test waits for box2A to turn RED and box3A LIMEGREEN,
        // then expects box1C in PERU.
        waitUntil(() -> Color.RED.equals(fill("box2A")) && Color.LIMEGREEN.equals(fill("box3A")));
        assertEquals(Color.PERU, fill("box1C"));
    }

    @Test
    void wrongClicksShowTheirMessages() {
        clickOn("#btnNetwork");
        clickOn("#btn");
        assertTrue(node("errorMessage3").isVisible());
        clickOn("#m3");
        assertTrue(node("errorMessage1").isVisible());

        // A p click clears errorMessage1, and a second p click right after shows errorMessage2.
        // Clicking p1 and then p2 again hides it.
        clickOn("#p1");
        assertFalse(node("errorMessage1").isVisible());
        clickOn("#p2");
        assertTrue(node("errorMessage2").isVisible());
        clickOn("#p1");
        clickOn("#p2");
        assertFalse(node("errorMessage2").isVisible());
        clickOn("#m3");

        // btn shows errorMessage3 after p4 alone but not once p4 is clicked again, and p5 then
        // shows errorMessage4.
        clickOn("#p4");
        clickOn("#btn");
        assertTrue(node("errorMessage3").isVisible());
        clickOn("#p4");
        clickOn("#btn");
        assertFalse(node("errorMessage3").isVisible());
        clickOn("#p5");
        assertTrue(node("errorMessage4").isVisible());
    }

    @Test
    void theFrenchScreenRoutes() throws Exception {
        routesFromMenu("btnFrench");
    }

    @Test
    void thePortugueseScreenRoutes() throws Exception {
        routesFromMenu("btnPortuguese");
    }

    private void routesFromMenu(String language) throws Exception {
        clickOn("#" + language);
        clickOn("#btnNetwork");
        pair("p0", "m5");
        clickOn("#btn");
        waitUntil(() -> Color.LIMEGREEN.equals(fill("box3C")));
        assertEquals(Color.LIMEGREEN, fill("box2B"));
    }
}
