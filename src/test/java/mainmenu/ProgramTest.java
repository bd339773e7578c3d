package mainmenu;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import javafx.scene.Node;
import javafx.scene.control.Labeled;
import javafx.stage.Stage;
import org.testfx.framework.junit5.ApplicationTest;
import org.testfx.util.WaitForAsyncUtils;

/**
 * Starts the program as a user does, on the English main menu, for every test.
 */
public abstract class ProgramTest extends ApplicationTest {

    @Override
    public void start(Stage stage) throws Exception {
        // Runs the real start, so tests see the same first screen a user does.
        new Main().start(stage);
    }

    /**
     * The result type is unchecked: asking for the wrong node type fails with a ClassCastException
     * at the caller.
     */
    protected <T extends Node> T node(String id) {
        return lookup("#" + id).query();
    }

    protected String label(String id) {
        return ((Labeled) node(id)).getText();
    }

    /** Waits, reading the scene on the JavaFX thread, until the condition holds. */
    protected void waitUntil(Callable<Boolean> condition) throws Exception {
        // Each poll runs the condition on the JavaFX thread; after 30 s waitFor throws a
        // TimeoutException.
        WaitForAsyncUtils.waitFor(30, TimeUnit.SECONDS, () -> WaitForAsyncUtils.asyncFx(condition).get());
    }
}
